/*
 * Shows a list of today's statistic cards (fuelling, payments, coupons and member activity) for
 * the current operator and fills them from the presenter's results. onStatisticsPageSelect clears
 * the list and rebuilds zero-valued cards through initData. It then asks the presenter for trade
 * or last-shift data, recharge, repurchase rate and new-member count. Each result arrives through
 * its TodayDataView callback, which writes into the card objects held in the fields and hands the
 * shared list back to the adapter. A sticky event-bus subscription passes the selected merchant
 * codes to the presenter.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RepurchaseRateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.presenter.TodayDataPresenter;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.TodayDataAdapter;
import com.dormetia.xiaojingling.newsi.view.entity.HomeTodayDataInfo;
import com.dormetia.xiaojingling.newsi.view.iview.OnStatisticsPageSelectListener;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(TodayDataPresenter.class)
public class TodayDataFragment extends BaseFragment<TodayDataPresenter> implements TodayDataPresenter.TodayDataView, OnStatisticsPageSelectListener {
    @BindView(R.id.rv_today_data)
    RecyclerView rv_today_data;
    /**
     * Card fields point into dataInfoList. oil and collect are only assigned in the role branches
     * of initData, so for a headquarters gas-station operator they stay null and onTrade skips
     * them.
     */
    HomeTodayDataInfo oil;//加油
    HomeTodayDataInfo collect;//收款
    HomeTodayDataInfo couponWrite;//优惠券核销
    HomeTodayDataInfo couponReceive;//计次卡核销
    HomeTodayDataInfo recharge;//会员充值
    HomeTodayDataInfo memberConsumption;//会员消费
    HomeTodayDataInfo addMember;//新增会员
    HomeTodayDataInfo repurchaseRate;//复购率
    private List<HomeTodayDataInfo> dataInfoList = new ArrayList<>();
    TodayDataAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_today_data;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    public static TodayDataFragment newInstance() {
        return new TodayDataFragment();
    }

    /**
     * Sticky, so the last merchant-code event is delivered even if it was posted before this
     * fragment registered. Only String data replaces the presenter's merchantCodes.
     */
    @Subscribe(sticky = true)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_data_merchants")) {
            if (event.data != null && event.data instanceof String)
                mPresenter.merchantCodes = event.data.toString();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only sets up the empty list here; the cards are created later by onStatisticsPageSelect.
        rv_today_data.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TodayDataAdapter();
        rv_today_data.setAdapter(adapter);
    }

    private void initData() {
        // Role decides the first cards. With isHead false and iSGasStation true, a fuelling card
        // comes before the payment card; a non-gas-station operator gets only the payment card; a
        // gas station with isHead true gets neither.
        if (!XjlApp.app.queryLatestOperator().isHead() && XjlApp.app.queryLatestOperator().iSGasStation()) {
            oil = new HomeTodayDataInfo();
            oil.setTitleImage(TodayDataAdapter.OIL);
            oil.setTodayTitle("加油");
            oil.setCount("0笔");
            oil.setPrice("￥0.00");
            dataInfoList.add(oil);
            collect = new HomeTodayDataInfo();
            collect.setTitleImage(TodayDataAdapter.COLLECT);
            collect.setTodayTitle("收款");
            collect.setCount("0笔");
            collect.setPrice("￥0.00");
            dataInfoList.add(collect);
        } else if (!XjlApp.app.queryLatestOperator().iSGasStation()) {
            collect = new HomeTodayDataInfo();
            collect.setTitleImage(TodayDataAdapter.COLLECT);
            collect.setTodayTitle("收款");
            collect.setCount("0笔");
            collect.setPrice("￥0.00");
            dataInfoList.add(collect);
        }

        // The remaining cards are added in this fixed order, each starting at zero until its
        // callback fills it.
        couponWrite = new HomeTodayDataInfo();
        couponWrite.setTitleImage(TodayDataAdapter.COUPON_WRITE_OFF);
        couponWrite.setTodayTitle("优惠券核销");
        couponWrite.setCount("0张");
        couponWrite.setPrice("领取0张");
        dataInfoList.add(couponWrite);

        couponReceive = new HomeTodayDataInfo();
        couponReceive.setTitleImage(TodayDataAdapter.COUPON_RECEIVE);
        couponReceive.setTodayTitle("计次卡核销");
        couponReceive.setCount("0笔");
        couponReceive.setPrice("领取0张");
        dataInfoList.add(couponReceive);

        recharge = new HomeTodayDataInfo();
        recharge.setTitleImage(TodayDataAdapter.MEMBER_RECHARGE);
        recharge.setTodayTitle("会员充值");
        recharge.setCount("0笔");
        recharge.setPrice("￥0.00");
        recharge.setTitleDetails("赠充￥0.00");
        dataInfoList.add(recharge);

        memberConsumption = new HomeTodayDataInfo();
        memberConsumption.setTitleImage(TodayDataAdapter.MEMBER_CONSUMPTION);
        memberConsumption.setTodayTitle("会员消费");
        memberConsumption.setCount("0笔");
        memberConsumption.setPrice("￥0.00");
        memberConsumption.setTitleDetails("实收￥0.00");
        dataInfoList.add(memberConsumption);

        addMember = new HomeTodayDataInfo();
        addMember.setTitleImage(TodayDataAdapter.MEMBER_CONSUMPTION);
        addMember.setTodayTitle("新增会员");
        addMember.setCount("0");
        dataInfoList.add(addMember);

        repurchaseRate = new HomeTodayDataInfo();
        repurchaseRate.setTitleImage(TodayDataAdapter.REPURCHASE_RATE);
        repurchaseRate.setTodayTitle("复购率");
        repurchaseRate.setCount("0%");
        dataInfoList.add(repurchaseRate);

        // The adapter gets the same list object that the callbacks later change in place, and it
        // is set on the RecyclerView again to redraw.
        adapter.setNewInstance(dataInfoList);
        rv_today_data.setAdapter(adapter);
    }

    @Override
    public void onTrade(StatisticsInfo statisticsInfo) {
        // Sums over the per-oil entries; with no oilStatistics every sum stays zero.
        double orderAmtSum = 0.0d;
        double refundAmtSum = 0.0d;
        int tradeCntSum = 0;
        double discountableRefundSum = 0.0d;
        if (statisticsInfo.oilStatistics != null) {
            int i = 0;
            while (i < statisticsInfo.oilStatistics.size()) {
                double tradeAmt = statisticsInfo.oilStatistics.get(i).tradeAmt;
                statisticsInfo.oilStatistics.get(i).getDataWeight();
                orderAmtSum += statisticsInfo.oilStatistics.get(i).getOrderAmtDetails();
                refundAmtSum += statisticsInfo.oilStatistics.get(i).refundAmt;
                discountableRefundSum += statisticsInfo.oilStatistics.get(i).refundDiscountableAmt;
                tradeCntSum += statisticsInfo.oilStatistics.get(i).tradeCnt.intValue();
                i++;
            }
        }

        // The fuelling amount is the oil order total minus both refund sums, to two decimals.
        // Example: orders 100, refunds 10 and discountable refunds 5 give dou = 15 and dou1 = 85.
        String dou = BigDecimalUtils.add(refundAmtSum, discountableRefundSum, 2);
        String dou1 = BigDecimalUtils.subtract(Double.valueOf(orderAmtSum), Double.valueOf(Double.parseDouble(dou)), 2);
        String dou2 = BigDecimalUtils.subtract(Double.valueOf(statisticsInfo.statistics.totalOrderAmt), Double.valueOf(orderAmtSum), 2);
        String dou3 = BigDecimalUtils.subtract(Double.valueOf(statisticsInfo.statistics.getTotalRefundAmtDetails()), Double.valueOf(Math.abs(refundAmtSum)), 2);
        String dou4 = BigDecimalUtils.subtract(Double.valueOf(Math.abs(statisticsInfo.statistics.totalDiscountableRefundAmt)), Double.valueOf(discountableRefundSum), 2);
        String dou5 = BigDecimalUtils.subtract(BigDecimalUtils.subtract(dou2, dou3, 2), dou4, 2);

        if (oil != null) {
            oil.setTitleImage(TodayDataAdapter.OIL);
            oil.setTodayTitle("加油");
            // When the operator's isAB is "1", the fuelling card shows the overall trade totals
            // instead of the summed oil figures.
            if ("1".equals(mPresenter.queryLatestOperator().isAB)) {
                oil.setCount(statisticsInfo.statistics.getTotalTradeCnt() + "笔");
                oil.setPrice("￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.getTotalTradeAmt()));
            } else {
                oil.setCount(tradeCntSum + "笔");
                oil.setPrice("￥" + dou1);
            }
        }
        if (collect != null) {
            collect.setTitleImage(TodayDataAdapter.COLLECT);
            collect.setTodayTitle("收款");
            // A gas station's payment card counts only non-oil orders; other operators see the
            // overall trade totals.
            if (mPresenter.queryLatestOperator().iSGasStation()) {
                collect.setCount(statisticsInfo.statistics.getUnOilOrderCnt() + "笔");
                collect.setPrice("￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.getUnOilOrderAmt()));
            } else {
                collect.setCount(statisticsInfo.statistics.getTotalTradeCnt() + "笔");
                collect.setPrice("￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.getTotalTradeAmt()));
            }
        }

        // Coupon and timecard counts default to 0 when memberStatistics is missing. couponWrite,
        // couponReceive and memberConsumption are used without null checks, so initData must have
        // run first.
        int couponConsumeCnt = 0;
        int couponReceiveCnt = 0;
        if (statisticsInfo.memberStatistics != null) {
            couponConsumeCnt = statisticsInfo.memberStatistics.getCouponConsumeCnt();
            couponReceiveCnt = statisticsInfo.memberStatistics.getCouponReceiveCnt();
        }
        couponWrite.setTitleImage(TodayDataAdapter.COUPON_WRITE_OFF);
        couponWrite.setTodayTitle("优惠券核销");
        couponWrite.setCount(couponConsumeCnt + "张");
        couponWrite.setPrice("领取" + couponReceiveCnt + "张");


        int mtimecardConsume = 0;
        int mtimecardRece = 0;
        if (statisticsInfo.memberStatistics != null) {
            mtimecardConsume = statisticsInfo.memberStatistics.getTimecardConsumeCnt();
            mtimecardRece = statisticsInfo.memberStatistics.getTimecardReceiveCnt();
        }
        couponReceive.setTitleImage(TodayDataAdapter.COUPON_RECEIVE);
        couponReceive.setTodayTitle("计次卡核销");
        couponReceive.setCount(mtimecardConsume + "笔");
        couponReceive.setPrice("领取" + mtimecardRece + "张");

        memberConsumption.setTitleImage(TodayDataAdapter.MEMBER_CONSUMPTION);
        memberConsumption.setTodayTitle("会员消费");
        memberConsumption.setCount(statisticsInfo.statistics.getMemberOrderCnt() + "笔");
        memberConsumption.setPrice("￥" + statisticsInfo.statistics.getMemberOrderAmt());
        memberConsumption.setTitleDetails("实收￥" + statisticsInfo.statistics.getMemberTradeAmt());
        adapter.setNewInstance(dataInfoList);
        rv_today_data.setAdapter(adapter);
    }

    @Override
    public void onRecharge(RechargeInfo.RechargeStatisticsBean rechargeInfo) {
        recharge.setTitleImage(TodayDataAdapter.MEMBER_RECHARGE);
        recharge.setTodayTitle("会员充值");
        recharge.setCount(rechargeInfo.totalTradeCnt + "笔");
        recharge.setPrice("￥" + rechargeInfo.totalTradeAmt);
        // The gift shown is the amount given minus the refunded gift, to two decimals; for
        // example, 50 given and 10 refunded shows 40.
        recharge.setTitleDetails("赠充￥" + BigDecimalUtils.subtract(Double.valueOf(rechargeInfo.getTotalGiveAmt()), Double.valueOf(rechargeInfo.getTotalRefundGiveAmt()), 2));
        adapter.setNewInstance(dataInfoList);
        rv_today_data.setAdapter(adapter);
    }

    @Override
    public void getRepurchaseRateData(RepurchaseRateInfo repurchaseRateInfo) {
        if (repurchaseRateInfo != null) {
            repurchaseRate.setTitleImage(TodayDataAdapter.REPURCHASE_RATE);
            repurchaseRate.setTodayTitle("复购率");
            // The rate is scaled to a percentage, so 0.25 becomes 25 followed by %; when the info
            // is null, nothing changes.
            repurchaseRate.setCount(BigDecimalUtils.multiply(repurchaseRateInfo.getRepurchaseRate(), String.valueOf(100)) + "%");
        }
    }

    @Override
    public void onNewMemberCount(String count) {
        addMember.setTitleImage(TodayDataAdapter.MEMBER_CONSUMPTION);
        addMember.setTodayTitle("新增会员");
        // count is shown exactly as received, with no unit added.
        addMember.setCount(count);
        adapter.setNewInstance(dataInfoList);
        rv_today_data.setAdapter(adapter);
    }

    @Override
    public void onStatisticsPageSelect(int intervalType) {
        // Clearing first keeps cards from being added twice, since initData appends to the list.
        dataInfoList.clear();
        initData();
        String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState());
        // A stored interval state of "3" requests last-shift data instead of trade and recharge.
        // The repurchase-rate and new-member requests run in every case.
        if (!TextUtils.isEmpty(intervalState) && "3".equals(intervalState)) {
            mPresenter.getLastShift();
        } else {
            mPresenter.trade();
            mPresenter.recharge();
        }
        mPresenter.getRepurchaseRate();
        mPresenter.newMemberCount();
    }
}
