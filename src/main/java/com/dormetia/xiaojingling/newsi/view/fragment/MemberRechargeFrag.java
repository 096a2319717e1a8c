/*
 * Shows member recharge statistics for one date type. The data is loaded by
 * MemberRechargePresenter and comes back through onRecharge and onNewMemberCount. Loads are
 * started by the parent page (getData, onMerchantSelect) or by time events from the event bus,
 * which only the date-type-1 instance handles. Some selection paths only store a merchant code on
 * the presenter, and the next load uses it. Part of the views are bound by Butter Knife and the
 * rest are looked up in onActivityCreated; onRecharge writes to both groups, so it needs both to
 * be done.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberRechargePresenter;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.NumUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 会员充值信息
 */
@CreatePresenter(MemberRechargePresenter.class)
public class MemberRechargeFrag extends BaseFragment<MemberRechargePresenter>
        implements IStatisticsDate, MemberRechargePresenter.IMemberRechargeView,
        TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener {
    private static final String ARG_DATE_TYPE = "arg_date_type";
    @BindView(R.id.tv_total_order_amt)
    TextView tvTotalOrderAmt;
    @BindView(R.id.tv_member_total_order_amt_num)
    TextView tvMemberTotalOrderAmtNum;
    @BindView(R.id.tv_member_total_order_amt)
    TextView tvMemberTotalOrderAmt;
    @BindView(R.id.tv_member_total_refund_actual_amt)
    TextView tvMemberTotalrefundActualAmt;
    @BindView(R.id.tv_member_total_refund_give_amt)
    TextView tvMemberTotalrefundGiveAmt;
    @BindView(R.id.tv_wechat_trade_amt)
    TextView tvWechatTradeAmt;
    @BindView(R.id.tv_wechat_trade_cnt)
    TextView tvWechatTradeCnt;
    @BindView(R.id.tv_wechat_trade_fee)
    TextView tvWechatTradeFee;
    @BindView(R.id.text_wxRechargeSettlementAmt)
    TextView textWxRechargeSettlementAmt;
    @BindView(R.id.tv_wechat_refund_actual_amt)
    TextView tvWechatRefundActualAmt;
    @BindView(R.id.tv_wechat_refund_give_amt)
    TextView tvWechatRefundGiveAmt;
    @BindView(R.id.text_posRealRechargeAmt)
    TextView text_posRealRechargeAmt;
    @BindView(R.id.text_posRechargeCount)
    TextView text_posRechargeCount;
    @BindView(R.id.text_posRechargeFeesAmt)
    TextView text_posRechargeFeesAmt;
    @BindView(R.id.text_posRechargeSettlementAmt)
    TextView text_posRechargeSettlementAmt;
    @BindView(R.id.tv_alipay_refund_actual_amt)
    TextView tvAlipayRefundActualAmt;
    @BindView(R.id.tv_alipay_refund_give_amt)
    TextView tvAlipayRefundGiveAmt;
    @BindView(R.id.text_xjRealRechargeAmt)
    TextView text_xjRealRechargeAmt;
    @BindView(R.id.text_xjRechargeCount)
    TextView text_xjRechargeCount;
    @BindView(R.id.tv_member_total_give_amt)
    TextView tvMemberTotalGiveAmt;
    @BindView(R.id.tv_member_total_trade_amt)
    TextView tvMemberTotalTradeAmt;
    @BindView(R.id.tv_member_total_trade_fee)
    TextView tvMemberTotalTradeFee;
    @BindView(R.id.tv_recharge_settlement_amt)
    TextView tvRechargeSettlementAmt;

    @BindView(R.id.tv_new_member_count)
    TextView tvNewMemberCount;
    /**
     * These seven views have no BindView annotation. They stay null until onActivityCreated looks
     * them up by id, and onRecharge writes to them directly.
     */
    TextView text_zfbRealRechargeAmt;
    TextView text_zfbRechargeCount;
    TextView text_zfbRechargeFeesAmt;
    TextView text_zfbRechargeSettlementAmt;

    TextView text_sendBackRealMoney;
    TextView text_sendBackFavorableMoney;
    TextView text_backAmountBackCount;

    /**
     * Read from the arguments, with 0 if none are given. It is passed to every presenter load and
     * decides whether time events are handled.
     */
    private int mDateType;

    public static MemberRechargeFrag newInstance(int dateType) {
        MemberRechargeFrag fragment = new MemberRechargeFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mDateType = getArguments().getInt(ARG_DATE_TYPE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text_zfbRealRechargeAmt = getView().findViewById(R.id.text_zfbRealRechargeAmt);
        text_zfbRechargeCount = getView().findViewById(R.id.text_zfbRechargeCount);
        text_zfbRechargeFeesAmt = getView().findViewById(R.id.text_zfbRechargeFeesAmt);
        text_zfbRechargeSettlementAmt = getView().findViewById(R.id.text_zfbRechargeSettlementAmt);

        text_backAmountBackCount = getView().findViewById(R.id.text_backAmountBackCount);
        text_sendBackRealMoney = getView().findViewById(R.id.text_sendBackRealMoney);
        text_sendBackFavorableMoney = getView().findViewById(R.id.text_sendBackFavorableMoney);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_recharge;
    }

    @Override
    public void onNewMemberCount(String newMemberCount) {
        tvNewMemberCount.setText(newMemberCount);
    }

    @Override
    public void onRecharge(RechargeInfo.RechargeStatisticsBean data) {
        tvTotalOrderAmt.setText(SomeUtils.keepTwoSecimalStr(data.getTotalOrderAmt()));
        tvMemberTotalOrderAmt.setText(SomeUtils.keepTwoSecimalStr(data.totalOrderAmt));
        tvMemberTotalOrderAmtNum.setText(data.totalOrderCnt + "");
        tvMemberTotalTradeAmt.setText(NumUtils.formatByTwo(data.totalTradeAmt));
        tvMemberTotalGiveAmt.setText(NumUtils.formatByTwo(data.totalGiveAmt));
        tvMemberTotalTradeFee.setText(NumUtils.formatByTwo(data.totalTradeFee));
        // Settlement total is the sum, over the WeChat, Alipay, qp and POS channels, of trade
        // amount minus fee minus actual refund. For example, WeChat 100 − 0.6 − 10 = 89.4 plus
        // Alipay 50 − 0.3 − 0 = 49.7, with the others 0, gives 139.1 before formatting.
        tvRechargeSettlementAmt.setText(SomeUtils.keepTwoSecimalStr((data.wechatTradeAmt - data.wechatTradeFee
                - data.wechatRefundActualAmt) + (data.alipayTradeAmt - data.alipayTradeFee
                - data.alipayRefundActualAmt) + (data.qpTradeAmt - data.qpTradeFee
                - data.qpRefundActualAmt) + (data.posTradeAmt - data.posTradeFee - data.posRefundActualAmt)));
        tvMemberTotalrefundActualAmt.setText(NumUtils.formatByTwo(data.totalRefundActualAmt));
        tvMemberTotalrefundGiveAmt.setText(NumUtils.formatByTwo(data.totalRefundGiveAmt));

        // Each of these rows shows the formatted amount, a slash, then the count. Despite its
        // name, the second row shows the WeChat give amount and give count.
        tvWechatTradeAmt.setText(SomeUtils.keepTwoSecimalStr(data.wechatTradeAmt) + "/" + data.wechatTradeCnt);
        tvWechatTradeCnt.setText(SomeUtils.keepTwoSecimalStr(data.wechatGiveAmt) + "/" + data.wechatGiveCnt);
        tvWechatTradeFee.setText(SomeUtils.keepTwoSecimalStr(data.wechatTradeFee));
        // Per-channel settlement uses the same rule as the total. For example, WeChat trade 100,
        // fee 0.6 and refund 10 give 89.4.
        textWxRechargeSettlementAmt.setText(SomeUtils.keepTwoSecimalStr(data.wechatTradeAmt
                - data.wechatTradeFee - data.wechatRefundActualAmt));

        text_zfbRealRechargeAmt.setText(SomeUtils.keepTwoSecimalStr(data.alipayTradeAmt) + "/" + data.alipayTradeCnt);
        text_zfbRechargeCount.setText(SomeUtils.keepTwoSecimalStr(data.alipayGiveAmt) + "/" + data.alipayGiveCnt);
        text_zfbRechargeFeesAmt.setText(SomeUtils.keepTwoSecimalStr(data.alipayTradeFee));
        text_zfbRechargeSettlementAmt.setText(SomeUtils.keepTwoSecimalStr(data.alipayTradeAmt
                - data.alipayTradeFee - data.alipayRefundActualAmt));

        tvWechatRefundActualAmt.setText(SomeUtils.keepTwoSecimalStr(data.wechatRefundActualAmt));
        tvWechatRefundGiveAmt.setText(SomeUtils.keepTwoSecimalStr(data.wechatRefundGiveAmt));

        tvAlipayRefundActualAmt.setText(SomeUtils.keepTwoSecimalStr(data.alipayRefundActualAmt));
        tvAlipayRefundGiveAmt.setText(SomeUtils.keepTwoSecimalStr(data.alipayRefundGiveAmt));

        // Back-card figures: the amount and count on one row, then its actual part and its give
        // part.
        text_backAmountBackCount.setText(SomeUtils.keepTwoSecimalStr(data.backCardAmt) + "/" + data.backCardCnt);
        text_sendBackRealMoney.setText(SomeUtils.keepTwoSecimalStr(data.backCardActualAmt));
        text_sendBackFavorableMoney.setText(SomeUtils.keepTwoSecimalStr(data.backCardGiveAmt));

        text_posRealRechargeAmt.setText(NumUtils.formatByTwo(
                data.posTradeAmt));
        text_posRechargeCount.setText(data.posTradeCnt + "");
        text_posRechargeFeesAmt.setText(NumUtils.formatByTwo(data.posTradeFee));
        // The POS settlement shown here is trade amount minus fee only, without the POS refund
        // that the combined total subtracts.
        text_posRechargeSettlementAmt.setText(SomeUtils.keepTwoSecimalStr(
                data.posTradeAmt - data.posTradeFee));

        // text_xjRealRechargeAmt 实充金额 = memberActualAmt (会员实际充值金额) - memberRefundActualAmt (会员充值退款实际金额)
        text_xjRealRechargeAmt.setText(BigDecimalUtils.
                subtract(NumUtils.formatByTwo(data.memberActualAmt),
                        NumUtils.formatByTwo(data.memberRefundActualAmt),
                        2));
        // text_xjRechargeCount 充值笔数 = memberActualCnt (会员实际充值笔数)
        text_xjRechargeCount.setText(data.memberActualCnt + "");
    }

    /**
     * Receives every CommonEvent while this fragment is registered, because usedEventBus returns
     * true. The event is matched against names with equals.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);

        if (event.equals("event_select_time_member_pair")
                || event.equals("event_add_time_member_pair")) {
            // Only the date-type-1 instance reacts to time events, and only when the data is a
            // Pair. The pair's first and second values are passed as strings to setTradeDate
            // before reloading.
            if (mDateType == 1 && event.data instanceof Pair) {
                Pair pair = (Pair) event.data;
                mPresenter.setTradeDate(pair.first.toString(), pair.second.toString());
                mPresenter.getData(mDateType);
            }
        } else if (event.equals("event_change_time_member_pair")) {
            // A change event uses only the pair's first value, through setTradeDateAllDay, and
            // then reloads.
            if (mDateType == 1 && event.data instanceof Pair) {
                Pair pair = (Pair) event.data;
                mPresenter.setTradeDateAllDay(pair.first.toString());
                mPresenter.getData(mDateType);
            }
        } else if (event.equals("event_select_merchant_form_title")) {
            // The merchant event only stores the code; nothing reloads until the next getData.
            String data = event.data.toString();
            mPresenter.setMerchantCode(data);
        }
    }

    /**
     * Called by the parent page when a date page is selected; it loads with the current date type.
     */
    public void getData() {
        mPresenter.getData(mDateType);
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        // The code is set before loading, so the load already uses the new merchant.
        mPresenter.setMerchantCode(merchantCode);
        mPresenter.getData(mDateType);
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        // Only stores the merchant code; the next getData or time event loads with it.
        mPresenter.setMerchantCode(merchantCode);
    }

    @Override
    public void unRegEventBus() {
        // Public entry point that lets the parent page take this fragment off the event bus; the
        // work is done by the base class.
        super.unRegEventBus();
    }

    @Override
    protected boolean usedEventBus() {
        // Returning true opts this fragment into BaseFragment's event bus handling, which onEvent
        // relies on to be called.
        return true;
    }
}
