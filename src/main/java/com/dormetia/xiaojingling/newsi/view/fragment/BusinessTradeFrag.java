/*
 * Shows trade statistics for one date type, which newInstance stores in the fragment arguments and
 * onCreate reads into mDateType. Host screens, listeners and event-bus posts change the
 * presenter's merchant code or date range, then call getTradeByDate(mDateType). The presenter
 * answers through onTrade, onTradePaidMember and getRepurchaseRateData, which write the results
 * into the bound views. operatorInfo is loaded in onCreate and must be present before
 * onActivityCreated and onTrade, because both branch on iSGasStation. For gas stations,
 * onActivityCreated builds the oil-gun and oil grids, and onTrade refills them.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RepurchaseRateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.BusinessDataPresenter;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.BusinessTardeOilGunAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.BusinessTradeOilAdapter;
import com.dormetia.xiaojingling.newsi.view.iview.OnDatePageSelectListener;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation names the presenter class that provides mPresenter; every listener method below
 * only forwards state to that presenter and, in most cases, asks it to reload.
 */
@CreatePresenter(BusinessDataPresenter.class)
public class BusinessTradeFrag extends BaseFragment<BusinessDataPresenter>
        implements BusinessDataPresenter.IBusinessDataView,
        BusinessDateTradeFrag.OnSelectDateListener,
        OnDatePageSelectListener, TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener {
    /**
     * Bundle key that newInstance writes and onCreate reads. Both sides must use the same key, or
     * mDateType silently stays 0.
     */
    private static final String ARG_DATE_TYPE = "arg_date_type";

    /**
     * The total* views hold the overall summary that onTrade fills on every result. Amounts pass
     * through NumUtils.formatByTwo, and counts are written as plain numbers.
     */
    @BindView(R.id.tv_total_order_amt)
    TextView tvTotalOrderAmt;//订单金额总计
    @BindView(R.id.tv_total_trade_amt)
    TextView tvTotalTradeAmt;//收款净额总计
    @BindView(R.id.tv_total_order_cnt)
    TextView tvTotalOrderCnt;//订单笔数总计
    @BindView(R.id.tv_total_refund_amt)
    TextView tvTotalRefundAmt;//退款金额总计
    @BindView(R.id.tv_total_refund_cnt)
    TextView tvTotalRefundCnt;//退款笔数总计
    @BindView(R.id.tv_total_trade_fee)
    TextView tvTotalTradeFee;//交易手续费总计
    /**
     * This view is not bound to a single bean field: onTrade fills it with the sum of the WeChat,
     * Alipay, QP and POS settle amounts.
     */
    @BindView(R.id.tv_settle_amt)
    TextView tvSettleAmt;
    @BindView(R.id.tv_total_discountable_amt)
    TextView tvTotalDiscountableAmt;
    /**
     * Views named "AmtVsCnt" or "MoneyVsNum" show an amount and a count together, formatted by the
     * text_segmentation string resource with two arguments.
     */
    @BindView(R.id.tv_wx_money_vs_num)
    TextView tvWxMoneyVsNum;
    @BindView(R.id.tv_wx_discountable_amt_vs_cnt)
    TextView tvWxDiscountableAmtVsCnt;
    @BindView(R.id.tv_wechat_refund_amt_vs_cnt)
    TextView tvWechatRefundAmtVsCnt;
    @BindView(R.id.tv_wechat_trade_amt_vs_cnt)
    TextView tvWechatTradeAmtVsCnt;
    @BindView(R.id.tv_wechat_trade_fee)
    TextView tvWechatTradeFee;
    @BindView(R.id.tv_wechat_settle_amt)
    TextView tvWechatSettleAmt;
    @BindView(R.id.tv_alipay_order_amt_vs_cnt)
    TextView tvAlipayOrderAmtVsCnt;
    @BindView(R.id.tv_alipay_discountable_amt_cnt)
    TextView tvAlipayDiscountableAmtCnt;
    @BindView(R.id.tv_alipay_refund_amt_vs_cnt)
    TextView tvAlipayRefundAmtVsCnt;
    @BindView(R.id.tv_alipay_trade_amt_vs_cnt)
    TextView tvAlipayTradeAmtVsCnt;
    @BindView(R.id.tv_alipay_trade_fee)
    TextView tvAlipayTradeFee;
    @BindView(R.id.tv_alipay_settle_amt)
    TextView tvAlipaySettleAmt;
    @BindView(R.id.tv_member_order_amt)
    TextView tvMemberOrderAmt;
    @BindView(R.id.tv_member_order_cnt)
    TextView tvMemberOrderCnt;
    @BindView(R.id.tv_member_refund_amt)
    TextView tvMemberRefundAmt;
    @BindView(R.id.tv_member_refund_cnt)
    TextView tvMemberRefundCnt;
    @BindView(R.id.tv_member_trade_amt_vs_cnt)
    TextView tvMemberTradeAmtVsCnt;
    @BindView(R.id.tv_member_discountable_amt_vs_cnt)
    TextView tvMemberDiscountableAmtVsCnt;
    @BindView(R.id.tv_pos_order_amt_vs_cnt)
    TextView tvPosOrderAmtVsCnt;
    @BindView(R.id.tv_pos_discountable_amt_vs_cnt)
    TextView tvPosDiscountableAmtVsCnt;
    @BindView(R.id.tv_pos_refund_amt_vs_cnt)
    TextView tvPosRefundAmtVsCnt;
    @BindView(R.id.tv_pos_trade_amt_vs_cnt)
    TextView tvPosTradeAmtVsCnt;
    @BindView(R.id.tv_pos_trade_fee)
    TextView tvPosTradeFee;
    @BindView(R.id.tv_pos_settle_amt)
    TextView tvPosSettleAmt;
    @BindView(R.id.tv_qp_order_amt_vs_cnt)
    TextView tvQpOrderAmtVsCnt;
    @BindView(R.id.tv_qp_discountable_amt_cnt)
    TextView tvQpDiscountableAmtCnt;
    @BindView(R.id.tv_qp_refund_amt_vs_cnt)
    TextView tvQpRefundAmtVsCnt;
    @BindView(R.id.tv_qp_trade_amt_vs_cnt)
    TextView tvQpTradeAmtVsCnt;
    @BindView(R.id.tv_qp_trade_fee)
    TextView tvQpTradeFee;
    @BindView(R.id.tv_qp_settle_amt)
    TextView tvQpSettleAmt;
    @BindView(R.id.tv_cash_order_amt_vs_cnt)
    TextView tvCashOrderAmtVsCnt;
    @BindView(R.id.tv_cash_discountable_amt_vs_cnt)
    TextView tvCashDiscountableAmtVsCnt;
    @BindView(R.id.tv_cash_refund_amt_vs_cnt)
    TextView tvCashRefundAmtVsCnt;
    @BindView(R.id.tv_cash_trade_amt_vs_cnt)
    TextView tvCashTradeAmtVsCnt;
    @BindView(R.id.tv_cash_giveChange_amt_vs_cnt)
    TextView tvCashGiveChangeAmtVsCnt;
    /**
     * The tvOrder* views are filled only by onTradePaidMember, and only when that result has shift
     * staff data, so they can keep older text between loads.
     */
    @BindView(R.id.tv_order_money_vs_num)
    TextView tvOrderMoneyVsNum;
    @BindView(R.id.tv_order_discountable_amt_vs_cnt)
    TextView tvOrderDiscountableAmtVsCnt;
    @BindView(R.id.tv_order_refund_amt_vs_cnt)
    TextView tvOrderRefundAmtVsCnt;
    @BindView(R.id.tv_order_trade_amt_vs_cnt)
    TextView tvOrderTradeAmtVsCnt;
    @BindView(R.id.tv_order_trade_fee)
    TextView tvOrderTradeFee;
    @BindView(R.id.tv_order_settle_amt)
    TextView tvOrderSettleAmt;

    /**
     * Filled by getRepurchaseRateData as a percentage, with "0%" when the presenter passes no
     * data.
     */
    @BindView(R.id.tv_repurchase_rate)
    TextView tv_repurchase_rate;

    /**
     * Both adapters are created in onActivityCreated only when the operator is a gas station.
     * onTrade passes them the gun and oil lists whenever those lists are non-empty.
     */
    private BusinessTradeOilAdapter businessTradeOilAdapter;
    private BusinessTardeOilGunAdapter businessTardeOilGunAdapter;

    /**
     * Both grids sit inside ll_oil, so hiding that container hides the gun and oil statistics
     * together.
     */
    @BindView(R.id.rv_oilGun)
    RecyclerView rv_oilGun;
    @BindView(R.id.rv_oil)
    RecyclerView rv_oil;

    @BindView(R.id.iv_arrow_gun)
    ImageView iv_arrow_gun;
    @BindView(R.id.iv_arrow_oil)
    ImageView iv_arrow_oil;
    @BindView(R.id.ll_oil)
    LinearLayout ll_oil;



    /**
     * Passed unchanged to every getTradeByDate call. It stays 0 when the fragment has no
     * arguments, and 0 is also the only value for which onFragChangeMerchantSelect reloads.
     */
    private int mDateType;//日期类型

    /**
     * Set once in onCreate and read in onActivityCreated and onTrade to choose the gas-station
     * layout and fields.
     */
    private OperatorInfo operatorInfo;//当前操作员信息

    /**
     * Use this factory rather than the constructor, so the date type travels in the arguments
     * Bundle, which Android restores when it re-creates the fragment.
     */
    public static BusinessTradeFrag newInstance(int dateType) {
        BusinessTradeFrag fragment = new BusinessTradeFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the read is skipped, and mDateType keeps its default of 0.
        if (getArguments() != null) {
            mDateType = getArguments().getInt(ARG_DATE_TYPE);
        }
        // Fetched here, before the views are created, so that onActivityCreated can already decide
        // whether to build the oil grids.
        operatorInfo = mPresenter.queryLatestOperator();//获取当前操作员
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_trade;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    /**
     * Precondition: info and info.statistics must be non-null, because both are dereferenced
     * without a check. Each amount/count pair is rendered through the text_segmentation resource.
     */
    @Override
    public void onTrade(StatisticsInfo info) {
        StatisticsBean tradeBean = info.statistics;


        //油枪统计
        if (info.gunStatistics != null && info.gunStatistics.size() > 0) {
            // The grid scrolls horizontally, so the span count is the number of rows. Three or
            // fewer entries fit one row of up to three columns; four or more are split into two
            // rows, so five guns take three columns.
            if(info.gunStatistics.size() <= 3){
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
                rv_oilGun.setLayoutManager(layoutManager);
            }else{
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
                rv_oilGun.setLayoutManager(layoutManager);
            }

            // Gun entries alone are enough to show the oil container.
            ll_oil.setVisibility(View.VISIBLE);
            businessTardeOilGunAdapter.setList(info.gunStatistics);
        } else {
            // Hidden for now, but the oil block below can show it again if oil entries exist.
            ll_oil.setVisibility(View.GONE);
        }
        //油品统计
        if (info.oilStatistics != null && info.oilStatistics.size() > 0) {
            // Same sizing rule as the gun grid. For example, two oil types give one row and four
            // give two rows of two columns.
            if(info.oilStatistics.size() <= 3){
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
                rv_oil.setLayoutManager(layoutManager);
            }else{
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
                rv_oil.setLayoutManager(layoutManager);
            }

            // This block runs after the oil-gun block, so it hides ll_oil only when there are no
            // oil-gun entries either.
            ll_oil.setVisibility(View.VISIBLE);
            businessTradeOilAdapter.setList(info.oilStatistics);
        } else if (info.gunStatistics == null || info.gunStatistics.size() == 0) {
            ll_oil.setVisibility(View.GONE);
        }

        //交易汇总
        tvTotalOrderAmt.setText(NumUtils.formatByTwo(tradeBean.totalOrderAmt));
        tvTotalTradeAmt.setText(NumUtils.formatByTwo(tradeBean.totalTradeAmt));
        // Concatenating with an empty string turns the int count into text without going through
        // formatByTwo.
        tvTotalOrderCnt.setText(tradeBean.totalOrderCnt + "");
        //加油站用 getTotalRefundAmt / getTotalDiscountableAmt 取值
        if (operatorInfo.iSGasStation()) {
            // Gas stations read refunds and discounts through the getters, while other merchants
            // read the raw fields. Either way Math.abs shows the value without its sign, so a
            // refund of -12.5 appears as 12.50.
            tvTotalRefundAmt.setText(NumUtils.formatByTwo(Math.abs(tradeBean.getTotalRefundAmt())));
            tvTotalDiscountableAmt.setText(NumUtils.formatByTwo(Math.abs(tradeBean.getTotalDiscountableAmt())));
        } else {
            tvTotalRefundAmt.setText(NumUtils.formatByTwo(Math.abs(tradeBean.totalRefundAmt)));
            tvTotalDiscountableAmt.setText(NumUtils.formatByTwo(Math.abs(tradeBean.totalDiscountableAmt)));
        }
        // The refund count is also shown unsigned, matching how the refund amount is displayed.
        tvTotalRefundCnt.setText(Math.abs(tradeBean.totalRefundCnt) + "");
        // Only the total fee is made absolute; the per-channel fees further down are formatted as
        // they arrive.
        tvTotalTradeFee.setText(NumUtils.formatByTwo(Math.abs(tradeBean.totalTradeFee)));

        //结算总计(微信结算+支付宝结算+QP+POS)
        double wxAliQpPos_SettleAmt = SomeUtils.keepTwoSecimalDouble(tradeBean.wechatSettleAmt +
                tradeBean.alipaySettleAmt +
                tradeBean.qpSettleAmt +
                tradeBean.posSettleAmt);
        // Cash and member settle amounts are not part of this total. Example: WeChat 100.10,
        // Alipay 50.20, QP 0 and POS 20.00 sum to 170.30. The double sum goes through
        // keepTwoSecimalDouble before formatting to hold it to two decimals.
        tvSettleAmt.setText(NumUtils.formatByTwo(wxAliQpPos_SettleAmt));

        //微信金额笔数
        tvWxMoneyVsNum.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.wechatOrderAmt),tradeBean.wechatOrderCnt));
        //微信优惠金额笔数
        tvWxDiscountableAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getWechatDiscountableAmt()),tradeBean.getWechatDiscountableCnt()));
        //微信退款金额笔数
        tvWechatRefundAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(Math.abs(tradeBean.wechatRefundAmt)),tradeBean.wechatRefundCnt));
        //微信交易金额笔数
        tvWechatTradeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.wechatTradeAmt),tradeBean.wechatTradeCnt));
        //微信交易手续费
        tvWechatTradeFee.setText(NumUtils.formatByTwo(tradeBean.wechatTradeFee));
        //微信结算金额
        tvWechatSettleAmt.setText(NumUtils.formatByTwo(tradeBean.wechatSettleAmt));
        //支付宝订单金额笔数
        tvAlipayOrderAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.alipayOrderAmt),tradeBean.alipayOrderCnt));
        //支付宝优惠金额笔数
        tvAlipayDiscountableAmtCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getAlipayDiscountableAmt()),tradeBean.getAlipayDiscountableCnt()));
        //支付宝退款金额笔数
        tvAlipayRefundAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(Math.abs(tradeBean.alipayRefundAmt)),tradeBean.alipayRefundCnt));
        //支付宝交易金额笔数
        tvAlipayTradeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.alipayTradeAmt),tradeBean.alipayTradeCnt));
        //支付宝交易手续费
        tvAlipayTradeFee.setText(NumUtils.formatByTwo(tradeBean.alipayTradeFee));
        //支付宝结算金额
        tvAlipaySettleAmt.setText(NumUtils.formatByTwo(tradeBean.alipaySettleAmt));
        //会员订单金额
        tvMemberOrderAmt.setText(NumUtils.formatByTwo(tradeBean.memberOrderAmt));
        //会员订单笔数
        tvMemberOrderCnt.setText(String.valueOf(tradeBean.memberOrderCnt));
        //会员退款金额
        tvMemberRefundAmt.setText(NumUtils.formatByTwo(Math.abs(tradeBean.memberRefundAmt)));
        //会员退款笔数
        tvMemberRefundCnt.setText(String.valueOf(tradeBean.memberRefundActualCnt));
        //会员交易金额/笔数
        tvMemberTradeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.memberTradeAmt),tradeBean.memberTradeCnt));
        //会员优惠金额/笔数
        tvMemberDiscountableAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getMemberDiscountableAmt()),tradeBean.getMemberDiscountableCnt()));
        //POS订单金额/笔数
        tvPosOrderAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.posOrderAmt),tradeBean.posOrderCnt));
        //POS优惠金额/笔数
        tvPosDiscountableAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getPosDiscountableAmt()),tradeBean.getPosDiscountableCnt()));
        //POS退款金额/笔数
        tvPosRefundAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(Math.abs(tradeBean.posRefundAmt)),tradeBean.posRefundCnt));
        //POS交易金额/笔数
        tvPosTradeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.posTradeAmt),tradeBean.posTradeCnt));
        //POS交易手续费
        tvPosTradeFee.setText(NumUtils.formatByTwo(tradeBean.posTradeFee));
        //POS结算金额
        tvPosSettleAmt.setText(NumUtils.formatByTwo(tradeBean.posSettleAmt));
        //QP订单金额/笔数
        tvQpOrderAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.qpOrderAmt),tradeBean.qpOrderCnt));
        //QP优惠金额/笔数
        tvQpDiscountableAmtCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getQpDiscountableAmt()),tradeBean.getQpDiscountableCnt()));
        //QP退款金额/笔数
        tvQpRefundAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(Math.abs(tradeBean.qpRefundAmt)),tradeBean.qpRefundCnt));
        //QP交易金额/笔数
        tvQpTradeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.qpTradeAmt),tradeBean.qpTradeCnt));
        //QP交易手续费
        tvQpTradeFee.setText(NumUtils.formatByTwo(tradeBean.qpTradeFee));
        //QP结算金额
        tvQpSettleAmt.setText(NumUtils.formatByTwo(tradeBean.qpSettleAmt));
        //现金交易 订单金额/笔数
        tvCashOrderAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.cashOrderAmt),tradeBean.cashOrderCnt));
        //现金交易 优惠金额/笔数
        tvCashDiscountableAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getCashDiscountableAmt()),tradeBean.getCashDiscountableCnt()));
        //现金交易 退款金额/笔数
        tvCashRefundAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(Math.abs(tradeBean.cashRefundAmt)),tradeBean.cashRefundCnt));
        //现金实际 交易实收/笔数
        tvCashTradeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.cashTradeAmt),tradeBean.cashTradeCnt));
        //现金交易 找零金额/笔数
        tvCashGiveChangeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.cashGiveChangeAmt),tradeBean.cashGiveChangeCnt));
    }

    //员工业绩信息
    @Override
    public void onTradePaidMember(StatisticsInfo info) {
        // Without shift staff data, nothing is updated and the views keep their previous text.
        // When staff data is present, info.statistics must also be non-null.
        if (info != null && info.shiftStaff != null) {
            // Unlike onTrade, this path reads totals through the getters for every operator, with
            // no gas-station branch.
            StatisticsBean tradeBean = info.statistics;

            //订单金额/笔数
            tvOrderMoneyVsNum.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getTotalOrderAmt()),tradeBean.getTotalOrderCnt()));
            //优惠金额/笔数
            tvOrderDiscountableAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getTotalDiscountableAmt()),tradeBean.getTotalDiscountableCnt()));
            //退款金额/笔数
            tvOrderRefundAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(Math.abs(tradeBean.getTotalRefundAmt())),tradeBean.getTotalRefundCnt()));
            //交易金额/笔数
            tvOrderTradeAmtVsCnt.setText(UIUtils.getString(R.string.text_segmentation,NumUtils.formatByTwo(tradeBean.getTotalTradeAmt()),tradeBean.getTotalTradeCnt()));
            //交易手续费
            tvOrderTradeFee.setText(NumUtils.formatByTwo(tradeBean.totalTradeFee));
            //结算总计
            tvOrderSettleAmt.setText(NumUtils.formatByTwo(tradeBean.getTotalSettleAmt()));
        }
    }

    /**
     * Turns a rate fraction into a percentage by multiplying by the string "100" through
     * BigDecimalUtils, which avoids double arithmetic. For example, a rate of 0.25 shows as 25 (in
     * multiply's output format) followed by "%".
     */
    @Override
    public void getRepurchaseRateData(RepurchaseRateInfo info) {
        if(null != info){
            tv_repurchase_rate.setText(BigDecimalUtils.multiply(info.getRepurchaseRate(),String.valueOf(100)) + "%");
        } else {
            // A missing result is shown as a zero rate instead of leaving earlier text on screen.
            tv_repurchase_rate.setText("0%");
        }
    }

    /**
     * Runs after the views are bound, so the RecyclerViews can receive adapters here. onTrade may
     * later replace these default two-row layout managers according to list size.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only gas-station operators get the gun and oil grids; for everyone else the container
        // starts hidden.
        if (operatorInfo.iSGasStation()) {
            ll_oil.setVisibility(View.VISIBLE);
            businessTardeOilGunAdapter = new BusinessTardeOilGunAdapter();
            rv_oilGun.setAdapter(businessTardeOilGunAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
            rv_oilGun.setLayoutManager(layoutManager);

            businessTradeOilAdapter = new BusinessTradeOilAdapter();
            rv_oil.setAdapter(businessTradeOilAdapter);
            GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
            rv_oil.setLayoutManager(layoutManager1);
        } else {
            ll_oil.setVisibility(View.GONE);
        }

    }

    /**
     * Branches on CommonEvent.equals against two event names. A selection from "more" stores the
     * merchant and reloads at once, while a selection from the title only stores it.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_select_merchant_more")) {
            // Only Pair payloads are handled; their second element, converted with toString, is
            // taken as the merchant code. Any other payload type is ignored without a reload.
            if (event.data instanceof Pair) {
                String merchantCode = ((Pair) event.data).second.toString();
                mPresenter.setMerchantCode(merchantCode);
                mPresenter.getTradeByDate(mDateType);
            }
        } else if (event.equals("event_select_merchant_form_title")){
            // The payload must be non-null because toString is called on it directly. No reload is
            // requested here, so the new code takes effect on the next getTradeByDate.
            String merchantCode = event.data.toString();
            mPresenter.setMerchantCode(merchantCode);
        }
    }

    @Override
    public void onDateSelect(String start, String end, boolean isCustom) {
        // The date range must be stored before the reload, so the query uses the newly selected
        // range.
        mPresenter.setTradeDate(start, end, isCustom);
        mPresenter.getTradeByDate(mDateType);
    }

    @Override
    public void onDatePageSelect(int position) {
        LogUtils.i("BusinessTradeFrag-->onDatePageSelect-->position:" + position);
        // Only date pages 0 and 1 trigger a reload; for example, position 2 is logged and ignored.
        if (position == 0 || position == 1) {
            mPresenter.getTradeByDate(mDateType);
        }
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        // Unlike the title event in onEvent, this listener stores the merchant code and reloads
        // immediately.
        mPresenter.setMerchantCode(merchantCode);
        mPresenter.getTradeByDate(mDateType);
    }

    /**
     * Stores the merchant code without reloading, so the caller must trigger a later load itself.
     */
    public void setMerchantCode(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
    }

    /**
     * 处理dataReportFrag商户改变的事件，要通过父类activity的监听来调用本方法
     */
    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
        // Only the fragment with date type 0 reloads at once; fragments for other date types just
        // keep the new code for their next load.
        if (mDateType == 0) {
            mPresenter.getTradeByDate(mDateType);
        }
    }
}
