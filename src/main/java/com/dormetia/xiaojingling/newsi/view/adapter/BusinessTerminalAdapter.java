/*
 * Fills one list row per StatisticsBean: a header with a name and the total amount and count, plus
 * an expandable section. That section holds order, trade and refund amount/count pairs for each
 * payment channel and a total. convert writes the texts on every bind, and onItemClick toggles the
 * section when a row is tapped. Both consult the latest operator stored in XjlApp.app.mGreenDB,
 * and employees always see the section open and cannot toggle it. setTradeType decides whether the
 * row name comes from the terminal or the operator.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.evtevex.expand.ExpandLayout;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

/**
 * 营业统计 - 终端统计Adapter
 */
public class BusinessTerminalAdapter extends BaseQuickAdapter<StatisticsBean, BusinessTerminalAdapter.BusinessTerminalVH> implements OnItemClickListener {
    /**
     * Selects where the row name comes from: 0 uses terminalName and 1 uses operatorName. Any
     * other value leaves the name view untouched, so a recycled row keeps its earlier text. The
     * default is 0.
     */
    private int mTradeType;

    /**
     * Registers itself as the item click handler, so onItemClick below receives every row tap.
     */
    public BusinessTerminalAdapter() {
        super(R.layout.item_business_terminal);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BusinessTerminalVH helper, StatisticsBean item) {
        if (mTradeType == 0) { // 终端统计
            helper.tvTerminalName.setText(item.terminalName);
        } else if (mTradeType == 1) { // 员工统计
            helper.tvTerminalName.setText(item.operatorName);
        }
        // The amount goes through NumUtils.formatByTwo and is combined with the count through the
        // text_amt_vs_cnt string resource. Every amount line below uses the same pattern.
        helper.tvTotalAmtVsCnt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.totalTradeAmt), item.totalTradeCnt));
        // Reads the operator from the database on each bind. Because initExpand runs every time, a
        // row that a non-employee had opened starts collapsed again when it is rebound, and its
        // arrow resets to point right.
        if (XjlApp.app.mGreenDB.queryLatestOperator().isEmployee()) {
            helper.elExpandLayout.initExpand(true);
            helper.ivArrow.setVisibility(View.GONE);
        } else {
            helper.elExpandLayout.initExpand(false);
            helper.ivArrow.setImageResource(R.drawable.sales_jiantou_right);
            helper.ivArrow.setVisibility(View.VISIBLE);
        }
        //微信
        helper.tvWechatOrderAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.wechatOrderAmt), item.wechatOrderCnt));
        helper.tvWechatTradeAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.wechatTradeAmt), item.wechatTradeCnt));
        // Refund amounts are shown as magnitudes: a stored value of -12.5 is passed to formatByTwo
        // as 12.5, while the count is shown as stored.
        helper.tvWechatRefundAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(Math.abs(item.wechatRefundAmt)), item.wechatRefundCnt));
        //支付宝
        helper.tvAlipayOrderAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.alipayOrderAmt), item.alipayOrderCnt));
        helper.tvAlipayTradeAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.alipayTradeAmt), item.alipayTradeCnt));
        helper.tvAlipayRefundAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(Math.abs(item.alipayRefundAmt)), item.alipayRefundCnt));
        //会员支付
        helper.tvMemberOrderAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.memberOrderAmt), item.memberOrderCnt));
        // The actual-paid line pairs memberTradeAmt with memberActualCnt.
        helper.tvMemberActualAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.memberTradeAmt), item.memberActualCnt));
        helper.tvMemberRefundAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(Math.abs(item.memberRefundAmt)), item.memberRefundCnt));
        //POS收款
        helper.tvPosOrderAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.posOrderAmt), item.posOrderCnt));
        helper.tvPosTradeAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.posTradeAmt), item.posTradeCnt));
        helper.tvPosRefundAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(Math.abs(item.posRefundAmt)), item.posRefundCnt));
        //合计
        helper.tvTotalOrderAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.totalOrderAmt), item.totalOrderCnt));
        helper.tvTotalTradeAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.totalTradeAmt), item.totalTradeCnt));
        // The total refund amount comes from getTotalRefundAmt() rather than from a field, unlike
        // the channel refund lines.
        helper.tvTotalRefundAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(Math.abs(item.getTotalRefundAmt())), item.totalRefundCnt));
        //云闪付
        helper.tvQpOrderAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.qpOrderAmt), item.qpOrderCnt));
        helper.tvQpTradeAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.qpTradeAmt), item.qpTradeCnt));
        helper.tvQpRefundAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(Math.abs(item.qpRefundAmt)), item.qpRefundCnt));

        //现金
        helper.tvCashOrderAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.cashOrderAmt), item.cashOrderCnt));
        helper.tvCashTradeAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.cashTradeAmt), item.cashTradeCnt));
        helper.tvCashRefundAmt.setText(UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(Math.abs(item.cashRefundAmt)), item.cashRefundCnt));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing for employees, which matches convert keeping their section expanded and
        // hiding the arrow.
        if (XjlApp.app.mGreenDB.queryLatestOperator().isEmployee()) {
            return;
        }
        // Views are found in the tapped row view itself instead of through the holder.
        ExpandLayout elExpandLayout = view.findViewById(R.id.el_expand_layout);
        elExpandLayout.toggleExpand();
        ImageView ivArrow = view.findViewById(R.id.iv_arrow);
        // The state is read after toggling, so the arrow shows the new state: pointing down when
        // open, right when closed.
        if (elExpandLayout.isExpand()) {
            ivArrow.setImageResource(R.drawable.sales_jiantou_bottom);
        } else {
            ivArrow.setImageResource(R.drawable.sales_jiantou_right);
        }
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in its constructor. The
     * field ids must stay in step with the item layout.
     */
    static class BusinessTerminalVH extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_terminal_name)
        TextView tvTerminalName;
        @BindView(R.id.tv_total_amt_vs_cnt)
        TextView tvTotalAmtVsCnt;
        @BindView(R.id.el_expand_layout)
        ExpandLayout elExpandLayout;
        //微信
        @BindView(R.id.tv_wechat_order_amt)
        TextView tvWechatOrderAmt;
        @BindView(R.id.tv_wechat_trade_amt)
        TextView tvWechatTradeAmt;
        @BindView(R.id.tv_wechat_refund_amt)
        TextView tvWechatRefundAmt;
        //支付宝
        @BindView(R.id.tv_alipay_order_amt)
        TextView tvAlipayOrderAmt;
        @BindView(R.id.tv_alipay_trade_amt)
        TextView tvAlipayTradeAmt;
        @BindView(R.id.tv_alipay_refund_amt)
        TextView tvAlipayRefundAmt;
        //会员支付
        @BindView(R.id.tv_member_order_amt)
        TextView tvMemberOrderAmt;
        @BindView(R.id.tv_member_actual_amt)
        TextView tvMemberActualAmt;
        @BindView(R.id.tv_member_refund_amt)
        TextView tvMemberRefundAmt;
        //POS收款
        @BindView(R.id.tv_pos_order_amt)
        TextView tvPosOrderAmt;
        @BindView(R.id.tv_pos_trade_amt)
        TextView tvPosTradeAmt;
        @BindView(R.id.tv_pos_refund_amt)
        TextView tvPosRefundAmt;
        //合计
        @BindView(R.id.tv_total_order_amt)
        TextView tvTotalOrderAmt;
        @BindView(R.id.tv_total_trade_amt)
        TextView tvTotalTradeAmt;
        @BindView(R.id.tv_total_refund_amt)
        TextView tvTotalRefundAmt;
        //云闪付
        @BindView(R.id.tv_qp_order_amt)
        TextView tvQpOrderAmt;
        @BindView(R.id.tv_qp_trade_amt)
        TextView tvQpTradeAmt;
        @BindView(R.id.tv_qp_refund_amt)
        TextView tvQpRefundAmt;
        //现金
        @BindView(R.id.tv_cash_order_amt)
        TextView tvCashOrderAmt;
        @BindView(R.id.tv_cash_trade_amt)
        TextView tvCashTradeAmt;
        @BindView(R.id.tv_cash_refund_amt)
        TextView tvCashRefundAmt;


        BusinessTerminalVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the value. Rows already on screen keep their name until they are bound again, so
     * the list must be refreshed for the change to show.
     */
    public void setTradeType(int type) {
        this.mTradeType = type;
    }

}
