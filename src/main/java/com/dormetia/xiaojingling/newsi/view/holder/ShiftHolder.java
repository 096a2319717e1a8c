/*
 * Displays one shift's statistics for a single payment category. The caller sets a heading with
 * shiftTitle, then calls shiftContent with a type code and a StatisticsBean. The code picks the
 * matching group of counts and amounts from the bean and writes each one into a formatted string
 * resource on its text view. Every branch fills the same eight views in the same order, and only
 * the cash branch also fills the two give-change views.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

public class ShiftHolder extends BaseHolder {
	
	/**
	 * Each of these views is written by shiftContent, so they must be bound before it is called;
	 * the give-change pair is written only for type 6.
	 */
	@BindView(R.id.tv_shift_title)
	TextView tvShiftTitle;
	@BindView(R.id.tv_OrderCnt)
	TextView tvOrderCnt;
	@BindView(R.id.tv_OrderAmt)
	TextView tvOrderAmt;
	@BindView(R.id.tv_TradeCnt)
	TextView tvTradeCnt;
	@BindView(R.id.tv_TradeAmt)
	TextView tvTradeAmt;
	@BindView(R.id.tv_RefundCnt)
	TextView tvRefundCnt;
	@BindView(R.id.tv_RefundAmt)
	TextView tvRefundAmt;
	@BindView(R.id.tv_DiscountableCnt)
	TextView tvDiscountableCnt;
	@BindView(R.id.tv_DiscountableAmt)
	TextView tvDiscountableAmt;
	@BindView(R.id.tv_GiveChangeCnt)
	TextView tvGiveChangeCnt;
	@BindView(R.id.tv_GiveChangeAmt)
	TextView tvGiveChangeAmt;
	
	/**
	 * Two constructors let the holder be created from an activity or a fragment.
	 */
	public ShiftHolder(BaseActivity baseActivity) {
		super(baseActivity);
	}
	
	public ShiftHolder(BaseFragment baseFragment) {
		super(baseFragment);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.holder_shift;
	}
	
	/**
	 * Sets only the heading text; the statistics views are untouched until shiftContent runs.
	 */
	public void shiftTitle(String title) {
		tvShiftTitle.setText(title);
	}
	
	/**
	 * @param type 0-总计；1-微信；2-支付宝；3-qp；4-会员；5-POS；6-现金
	 */
	public void shiftContent(int type, StatisticsBean statisticsBean) {
		// Type 0 reads the bean's total figures. For a type outside 0 to 6 no branch matches and
		// every view keeps its previous text.
		if (type == 0) {
			// Counts become plain decimal text, amounts go through NumUtils.formatByTwo, and both
			// fill a format string; for example a totalOrderCnt of 15 is passed as "15" to
			// text_total_cnt.
			tvOrderCnt.setText(UIUtils.getString(R.string.text_total_cnt, String.valueOf(statisticsBean.totalOrderCnt)));
			tvOrderAmt.setText(UIUtils.getString(R.string.text_total_amt, NumUtils.formatByTwo(statisticsBean.totalOrderAmt)));
			tvTradeCnt.setText(UIUtils.getString(R.string.text_trade_cnt, String.valueOf(statisticsBean.totalTradeCnt)));
			tvTradeAmt.setText(UIUtils.getString(R.string.text_trade_amt, NumUtils.formatByTwo(statisticsBean.totalTradeAmt)));
			tvRefundCnt.setText(UIUtils.getString(R.string.text_refund_cnt, String.valueOf(statisticsBean.totalRefundCnt)));
			// Math.abs keeps the sign of the stored refund amount off the screen: a value of -12.5
			// and one of 12.5 are both passed to formatByTwo as 12.5.
			tvRefundAmt.setText(UIUtils.getString(R.string.text_refund_amt, NumUtils.formatByTwo(Math.abs(statisticsBean.getTotalRefundAmt()))));
			// Unlike the fields above, the discountable count and amount come from getters on the
			// bean, in this branch and in every other one.
			tvDiscountableCnt.setText(UIUtils.getString(R.string.text_discountable_cnt, String.valueOf(statisticsBean.getTotalDiscountableCnt())));
			tvDiscountableAmt.setText(UIUtils.getString(R.string.text_discountable_amt, NumUtils.formatByTwo(statisticsBean.getTotalDiscountableAmt())));
		} else if (type == 1) {
			tvOrderCnt.setText(UIUtils.getString(R.string.text_total_cnt, String.valueOf(statisticsBean.wechatOrderCnt)));
			tvOrderAmt.setText(UIUtils.getString(R.string.text_total_amt, NumUtils.formatByTwo(statisticsBean.wechatOrderAmt)));
			tvTradeCnt.setText(UIUtils.getString(R.string.text_trade_cnt, String.valueOf(statisticsBean.wechatTradeCnt)));
			tvTradeAmt.setText(UIUtils.getString(R.string.text_trade_amt, NumUtils.formatByTwo(statisticsBean.wechatTradeAmt)));
			tvRefundCnt.setText(UIUtils.getString(R.string.text_refund_cnt, String.valueOf(statisticsBean.wechatRefundCnt)));
			// The refund amount is again taken as an absolute value, but here it is read straight
			// from the field, where type 0 goes through getTotalRefundAmt.
			tvRefundAmt.setText(UIUtils.getString(R.string.text_refund_amt, NumUtils.formatByTwo(Math.abs(statisticsBean.wechatRefundAmt))));
			tvDiscountableCnt.setText(UIUtils.getString(R.string.text_discountable_cnt, String.valueOf(statisticsBean.getWechatDiscountableCnt())));
			tvDiscountableAmt.setText(UIUtils.getString(R.string.text_discountable_amt, NumUtils.formatByTwo(statisticsBean.getWechatDiscountableAmt())));
		} else if (type == 2) {
			tvOrderCnt.setText(UIUtils.getString(R.string.text_total_cnt, String.valueOf(statisticsBean.alipayOrderCnt)));
			tvOrderAmt.setText(UIUtils.getString(R.string.text_total_amt, NumUtils.formatByTwo(statisticsBean.alipayOrderAmt)));
			tvTradeCnt.setText(UIUtils.getString(R.string.text_trade_cnt, String.valueOf(statisticsBean.alipayTradeCnt)));
			tvTradeAmt.setText(UIUtils.getString(R.string.text_trade_amt, NumUtils.formatByTwo(statisticsBean.alipayTradeAmt)));
			tvRefundCnt.setText(UIUtils.getString(R.string.text_refund_cnt, String.valueOf(statisticsBean.alipayRefundCnt)));
			tvRefundAmt.setText(UIUtils.getString(R.string.text_refund_amt, NumUtils.formatByTwo(Math.abs(statisticsBean.alipayRefundAmt))));
			tvDiscountableCnt.setText(UIUtils.getString(R.string.text_discountable_cnt, String.valueOf(statisticsBean.getAlipayDiscountableCnt())));
			tvDiscountableAmt.setText(UIUtils.getString(R.string.text_discountable_amt, NumUtils.formatByTwo(statisticsBean.getAlipayDiscountableAmt())));
		} else if (type == 3) {
			tvOrderCnt.setText(UIUtils.getString(R.string.text_total_cnt, String.valueOf(statisticsBean.qpOrderCnt)));
			tvOrderAmt.setText(UIUtils.getString(R.string.text_total_amt, NumUtils.formatByTwo(statisticsBean.qpOrderAmt)));
			tvTradeCnt.setText(UIUtils.getString(R.string.text_trade_cnt, String.valueOf(statisticsBean.qpTradeCnt)));
			tvTradeAmt.setText(UIUtils.getString(R.string.text_trade_amt, NumUtils.formatByTwo(statisticsBean.qpTradeAmt)));
			tvRefundCnt.setText(UIUtils.getString(R.string.text_refund_cnt, String.valueOf(statisticsBean.qpRefundCnt)));
			tvRefundAmt.setText(UIUtils.getString(R.string.text_refund_amt, NumUtils.formatByTwo(Math.abs(statisticsBean.qpRefundAmt))));
			tvDiscountableCnt.setText(UIUtils.getString(R.string.text_discountable_cnt, String.valueOf(statisticsBean.getQpDiscountableCnt())));
			tvDiscountableAmt.setText(UIUtils.getString(R.string.text_discountable_amt, NumUtils.formatByTwo(statisticsBean.getQpDiscountableAmt())));
		} else if (type == 4) {
			tvOrderCnt.setText(UIUtils.getString(R.string.text_total_cnt, String.valueOf(statisticsBean.memberOrderCnt)));
			tvOrderAmt.setText(UIUtils.getString(R.string.text_total_amt, NumUtils.formatByTwo(statisticsBean.memberOrderAmt)));
			tvTradeCnt.setText(UIUtils.getString(R.string.text_trade_cnt, String.valueOf(statisticsBean.memberTradeCnt)));
			tvTradeAmt.setText(UIUtils.getString(R.string.text_trade_amt, NumUtils.formatByTwo(statisticsBean.memberTradeAmt)));
			tvRefundCnt.setText(UIUtils.getString(R.string.text_refund_cnt, String.valueOf(statisticsBean.memberRefundCnt)));
			tvRefundAmt.setText(UIUtils.getString(R.string.text_refund_amt, NumUtils.formatByTwo(Math.abs(statisticsBean.memberRefundAmt))));
			tvDiscountableCnt.setText(UIUtils.getString(R.string.text_discountable_cnt, String.valueOf(statisticsBean.getMemberDiscountableCnt())));
			tvDiscountableAmt.setText(UIUtils.getString(R.string.text_discountable_amt, NumUtils.formatByTwo(statisticsBean.getMemberDiscountableAmt())));
		} else if (type == 5) {
			tvOrderCnt.setText(UIUtils.getString(R.string.text_total_cnt, String.valueOf(statisticsBean.posOrderCnt)));
			tvOrderAmt.setText(UIUtils.getString(R.string.text_total_amt, NumUtils.formatByTwo(statisticsBean.posOrderAmt)));
			tvTradeCnt.setText(UIUtils.getString(R.string.text_trade_cnt, String.valueOf(statisticsBean.posTradeCnt)));
			tvTradeAmt.setText(UIUtils.getString(R.string.text_trade_amt, NumUtils.formatByTwo(statisticsBean.posTradeAmt)));
			tvRefundCnt.setText(UIUtils.getString(R.string.text_refund_cnt, String.valueOf(statisticsBean.posRefundCnt)));
			tvRefundAmt.setText(UIUtils.getString(R.string.text_refund_amt, NumUtils.formatByTwo(Math.abs(statisticsBean.posRefundAmt))));
			tvDiscountableCnt.setText(UIUtils.getString(R.string.text_discountable_cnt, String.valueOf(statisticsBean.getPosDiscountableCnt())));
			tvDiscountableAmt.setText(UIUtils.getString(R.string.text_discountable_amt, NumUtils.formatByTwo(statisticsBean.getPosDiscountableAmt())));
		} else if (type == 6) {
			tvOrderCnt.setText(UIUtils.getString(R.string.text_total_cnt, String.valueOf(statisticsBean.cashOrderCnt)));
			tvOrderAmt.setText(UIUtils.getString(R.string.text_total_amt, NumUtils.formatByTwo(statisticsBean.cashOrderAmt)));
			tvTradeCnt.setText(UIUtils.getString(R.string.text_trade_cnt, String.valueOf(statisticsBean.cashTradeCnt)));
			tvTradeAmt.setText(UIUtils.getString(R.string.text_trade_amt, NumUtils.formatByTwo(statisticsBean.cashTradeAmt)));
			tvRefundCnt.setText(UIUtils.getString(R.string.text_refund_cnt, String.valueOf(statisticsBean.cashRefundCnt)));
			tvRefundAmt.setText(UIUtils.getString(R.string.text_refund_amt, NumUtils.formatByTwo(Math.abs(statisticsBean.cashRefundAmt))));
			tvDiscountableCnt.setText(UIUtils.getString(R.string.text_discountable_cnt, String.valueOf(statisticsBean.getCashDiscountableCnt())));
			tvDiscountableAmt.setText(UIUtils.getString(R.string.text_discountable_amt, NumUtils.formatByTwo(statisticsBean.getCashDiscountableAmt())));
			// Both give-change views are made visible here, and no branch in this method sets them
			// back, so they stay visible if the same holder later shows another type.
			tvGiveChangeCnt.setVisibility(View.VISIBLE);
			tvGiveChangeAmt.setVisibility(View.VISIBLE);
			// Unlike the refund amount, the give-change amount is formatted without Math.abs, so a
			// stored sign is kept.
			tvGiveChangeCnt.setText(UIUtils.getString(R.string.text_givechange_cnt, String.valueOf(statisticsBean.cashGiveChangeCnt)));
			tvGiveChangeAmt.setText(UIUtils.getString(R.string.text_givechange_amt, NumUtils.formatByTwo(statisticsBean.cashGiveChangeAmt)));
		}
	}
}
