/*
 * Sets up the option list, two statistics tabs and the figure labels once the activity exists,
 * then fires the startup requests. Each resume, refresh tap and tab press asks the presenter for
 * the period's figures through executePageRequest. The presenter holds the statistics type ("1"
 * takings, "2" members); onTabSelect sets it from the tab index, and both showLabels and
 * getHomeDataSuccess read it, so the labels and the figures follow the same switch.
 * getHomeDataSuccess fills four figure slots with their yesterday and last-week rates; the other
 * callbacks open screens or store pay types as HomeFrag does.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.HomeData;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.PreparationCouponInfo;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.NewHomePresenter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.AboutActivity;
import com.dormetia.xiaojingling.newsi.view.activity.HomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NewStatisticalIntervalActivity;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerifyDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.NewHomeCardAdapter;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of NewHomeActivity: four figures of the period (takings or members, by the tab) with
 * their rates against yesterday and last week, and the option cards (NewHomeCardAdapter).
 */
@CreatePresenter(NewHomePresenter.class)
public class HomeNewFrag extends BaseFragment<NewHomePresenter> implements NewHomePresenter.IHomePageView,
        NewHomeCardAdapter.HomeOptionListener, OnTabSelectListener, CustomQrManager.OnScanStopCallback {
    @BindView(R.id.ctl_tablayout)
    CommonTabLayout ctlTablayout;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    /**
     * Four figure slots are reused by both types: these fields are named after the takings figures
     * but show member figures when the type is "2".
     */
    @BindView(R.id.tv_amount_receivable)
    TextView tv_amount_receivable;
    @BindView(R.id.ll_yesterday_percentage)
    LinearLayout ll_yesterday_percentage;
    @BindView(R.id.iv_yesterday_percentage)
    ImageView iv_yesterday_percentage;
    @BindView(R.id.tv_yesterday_percentage)
    TextView tv_yesterday_percentage;
    @BindView(R.id.last_week_receivable)
    LinearLayout last_week_receivable;
    @BindView(R.id.iv_last_week_receivable)
    ImageView iv_last_week_receivable;
    @BindView(R.id.tv_last_week_percentage)
    TextView tv_last_week_percentage;
    @BindView(R.id.tv_valid_orders_count)
    TextView tv_valid_orders_count;
    @BindView(R.id.ll_valid_orders)
    LinearLayout ll_valid_orders;
    @BindView(R.id.iv_yesterday_valid_orders)
    ImageView iv_yesterday_valid_orders;
    @BindView(R.id.tv_yesterday_valid_orders)
    TextView tv_yesterday_valid_orders;
    @BindView(R.id.ll_last_week_valid_orders)
    LinearLayout ll_last_week_valid_orders;
    @BindView(R.id.iv_last_week_valid_orders)
    ImageView iv_last_week_valid_orders;
    @BindView(R.id.tv_last_week_valid_orders)
    TextView tv_last_week_valid_orders;
    @BindView(R.id.tv_amount_receipt)
    TextView tv_amount_receipt;
    @BindView(R.id.ll_yesterday_recepit)
    LinearLayout ll_yesterday_recepit;
    @BindView(R.id.iv_yesterday_receipt)
    ImageView iv_yesterday_receipt;
    @BindView(R.id.tv_yesterday_receipt)
    TextView tv_yesterday_receipt;
    @BindView(R.id.ll_last_week_receipt)
    LinearLayout ll_last_week_receipt;
    @BindView(R.id.iv_last_week_receipt)
    ImageView iv_last_week_receipt;
    @BindView(R.id.tv_last_week_receipt)
    TextView tv_last_week_receipt;
    /**
     * tv_orders_count holds the fourth figure, which in both types is an amount passed through
     * amount().
     */
    @BindView(R.id.tv_orders_count)
    TextView tv_orders_count;
    @BindView(R.id.ll_yesterday_orders_count)
    LinearLayout ll_yesterday_orders_count;
    @BindView(R.id.iv_yesterday_orders_count)
    ImageView iv_yesterday_orders_count;
    @BindView(R.id.tv_yesterday_orders_count)
    TextView tv_yesterday_orders_count;
    @BindView(R.id.ll_last_week_orders_count)
    LinearLayout ll_last_week_orders_count;
    @BindView(R.id.iv_last_week_orders_count)
    ImageView iv_last_week_orders_count;
    @BindView(R.id.tv_last_week_orders_count)
    TextView tv_last_week_orders_count;
    /**
     * Store counts with and without trades. They are shown only to headquarters operators and
     * their employees, as set in onActivityCreated.
     */
    @BindView(R.id.ll_revenue_gate)
    LinearLayout ll_revenue_gate;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    @BindView(R.id.tv_login_merchant)
    TextView tv_login_merchant;
    @BindView(R.id.rv_home_options)
    RecyclerView rvHomeOptions;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_today_content)
    RelativeLayout rl_today_content;
    @BindView(R.id.tv_left_one)
    TextView tv_left_one;
    @BindView(R.id.tv_left_two)
    TextView tv_left_two;
    @BindView(R.id.tv_right_one)
    TextView tv_right_one;
    @BindView(R.id.tv_right_two)
    TextView tv_right_two;
    @BindView(R.id.tv_revenue_gate_store_count)
    TextView tv_revenue_gate_store_count;
    @BindView(R.id.tv_not_revenue_gate_store_count)
    TextView tv_not_revenue_gate_store_count;
    @BindView(R.id.iv_home_refresh)
    ImageView iv_home_refresh;
    /**
     * Labels of the four slots, tv_2 to tv_5 in slot order, rewritten by showLabels on every type
     * change.
     */
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;

    /** Figure labels of statisticsType "1" (takings) and "2" (members). */
    private static final String[][] LABELS = {{"应收金额(元)", "实收金额(元)", "有效订单(笔)", "总余额(元)"},
            {"新增会员(人)", "消费会员(人)", "充值笔数(笔)", "充值金额(元)"}};

    public static Fragment newInstance() {
        return new HomeNewFrag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_new_frag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OperatorInfo operator = mPresenter.queryLatestOperator();
        tv_login_merchant.setText(operator.merchantName);
        // Visibility is fixed here from the operator and is not rechecked on later refreshes.
        ll_revenue_gate.setVisibility(operator.isHeadquarters() || operator.isHeadquartersEmployee() ? View.VISIBLE : View.GONE);
        NewHomeCardAdapter adapter = new NewHomeCardAdapter();
        adapter.setHomeOptionListener(this);
        rvHomeOptions.setLayoutManager(new LinearLayoutManager(mContext));
        rvHomeOptions.setNestedScrollingEnabled(false);
        rvHomeOptions.setAdapter(adapter);
        // onTabSelect maps tab 0 to statisticsType "1" and tab 1 to "2", so this order must match
        // the rows of LABELS.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("交易数据"));
        tabs.add(new TabEntity("会员数据"));
        ctlTablayout.setTabData(tabs);
        ctlTablayout.setOnTabSelectListener(this);
        // Labels are read from the presenter's type, not from the selected tab.
        showLabels();

        // The same startup round as HomeFrag but without billLoop, so this home does not reload on
        // new bills.
        mPresenter.getCustomPayTypeList();
        mPresenter.mixedPayStatus();
        mPresenter.UpdatePrintTemplate();
        mPresenter.getAdConfigDetail();
        mPresenter.appUpdateQuery();
    }

    /** Loads the figures on show, also after the interval settings. */
    @Override
    public void onResume() {
        super.onResume();
        autoRefresh();
    }

    /** Reloads the figures of the chosen period and type. */
    public void autoRefresh() {
        // Returns until the presenter and the bound views exist, so a call before binding does
        // nothing.
        if (mPresenter == null || tv_select_type == null) {
            return;
        }
        // Period text from the interval settings: state "2" shows the stored interval time, "3" a
        // fixed since-last-shift text, and any other value, including none, shows today. The keys
        // come from StatisticalIntervalActivity, the same ones HomeFrag uses.
        String state = SPUtils.get(XjlApp.app, StatisticalIntervalActivity.getIntervalState());
        tv_select_type.setText("2".equals(state) ? SPUtils.get(XjlApp.app, StatisticalIntervalActivity.getIntervalTime())
                : "3".equals(state) ? "上次交班至今" : "今日");
        // The figures arrive later in getHomeDataSuccess, or an error message in getHomeDataError.
        mPresenter.executePageRequest();
    }

    private void showLabels() {
        // "2" picks the member row of LABELS; any other type, null included, picks the takings
        // row.
        String[] labels = LABELS["2".equals(mPresenter.getStatisticsType()) ? 1 : 0];
        tv_2.setText(labels[0]);
        tv_3.setText(labels[1]);
        tv_4.setText(labels[2]);
        tv_5.setText(labels[3]);
    }

    @Override
    public void onTabSelect(int position) {
        // Position 0 becomes "1" and 1 becomes "2". The labels change at once, while the old
        // figures stay until the new response replaces them.
        mPresenter.setStatisticsType(String.valueOf(position + 1));
        showLabels();
        mPresenter.executePageRequest();
    }

    @Override
    public void onTabReselect(int position) {
        // A reselect keeps the type and only reloads.
        mPresenter.executePageRequest();
    }

    @OnClick({R.id.rl_today_content, R.id.iv_home_refresh, R.id.rl_switch_old})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_today_content) {
            startActivity(new Intent(mContext, NewStatisticalIntervalActivity.class));
        } else if (id == R.id.iv_home_refresh) {
            autoRefresh();
        } else if (id == R.id.rl_switch_old) {
            HomeActivity.jumpTo(mContext);
            getActivity().finish();
        }
    }

    @Override
    public void onHomeOptionClick(HomeOptionsEntity mContent) {
        WorkbenchFragment.onOptionClick(this, mContent.name, mPresenter.getMerchantCodes());
    }

    /**
     * A code read at the write-off cell: a food order's 6-character fetch code, else a group-buy
     * coupon, which the backend refuses when it is none.
     */
    @Override
    public void onScanSuccess(String code) {
        // Unlike HomeFrag, member card numbers are not told apart here. "801245" fails the
        // first-character test and goes to the coupon query, as does any code that is not 6
        // characters starting with 0 to 3.
        if (code.length() == 6 && "0123".indexOf(code.charAt(0)) >= 0) {
            mPresenter.updateStatusForApp(code);
        } else {
            mPresenter.couponExchangeQuery(code);
        }
    }

    /** Backing out of the write-off scan types the code instead. */
    @Override
    public void onStopScan() {
        VerificationCouponActivity.jumpTo(mContext, 0);
    }

    @Override
    public void getHomeDataSuccess(HomeData info) {
        // The type is read when the response arrives, not when the request was made.
        boolean member = "2".equals(mPresenter.getStatisticsType());
        HomeData.YesterdayCompareRateBean y = info.getYesterdayCompareRate();
        HomeData.LastWeekCompareRateBean w = info.getLastWeekCompareRate();
        // Missing rate objects are replaced with fresh empty beans, so every showRate call gets
        // its value from a bean instead of failing on null.
        if (y == null) y = new HomeData.YesterdayCompareRateBean();
        if (w == null) w = new HomeData.LastWeekCompareRateBean();
        if (member) {
            // Member mode: new members, consuming members and the recharge count are counts shown
            // through String.valueOf, while the recharge amount goes through amount().
            tv_amount_receivable.setText(String.valueOf(info.getNewMemberCount()));
            tv_amount_receipt.setText(String.valueOf(info.getConsumeMemberCount()));
            tv_valid_orders_count.setText(String.valueOf(info.getRechargeOrderCount()));
            tv_orders_count.setText(amount(info.getRechargeAmount()));
            // Each slot gets two rates, one against yesterday and one against last week, with the
            // arrow and text views paired by slot.
            showRate(y.getNewMemberCountCompareRate(), iv_yesterday_percentage, tv_yesterday_percentage);
            showRate(w.getNewMemberCountCompareRate(), iv_last_week_receivable, tv_last_week_percentage);
            showRate(y.getConsumeMemberCountCompareRate(), iv_yesterday_receipt, tv_yesterday_receipt);
            showRate(w.getConsumeMemberCountCompareRate(), iv_last_week_receipt, tv_last_week_receipt);
            showRate(y.getRechargeOrderCountCompareRate(), iv_yesterday_valid_orders, tv_yesterday_valid_orders);
            showRate(w.getRechargeOrderCountCompareRate(), iv_last_week_valid_orders, tv_last_week_valid_orders);
            showRate(y.getRechargeAmountCompareRate(), iv_yesterday_orders_count, tv_yesterday_orders_count);
            showRate(w.getRechargeAmountCompareRate(), iv_last_week_orders_count, tv_last_week_orders_count);
        } else {
            // Takings mode: the receivable, receipt and total figures are amounts passed through
            // amount(), and valid orders is a count.
            tv_amount_receivable.setText(amount(info.getReceivableAmount()));
            tv_amount_receipt.setText(amount(info.getReceiptAmount()));
            tv_valid_orders_count.setText(String.valueOf(info.getValidOrderCount()));
            tv_orders_count.setText(amount(info.getTotalAmount()));
            showRate(y.getReceivableAmountCompareRate(), iv_yesterday_percentage, tv_yesterday_percentage);
            showRate(w.getReceivableAmountCompareRate(), iv_last_week_receivable, tv_last_week_percentage);
            showRate(y.getReceiptAmountCompareRate(), iv_yesterday_receipt, tv_yesterday_receipt);
            showRate(w.getReceiptAmountCompareRate(), iv_last_week_receipt, tv_last_week_receipt);
            showRate(y.getValidOrderCountCompareRate(), iv_yesterday_valid_orders, tv_yesterday_valid_orders);
            showRate(w.getValidOrderCountCompareRate(), iv_last_week_valid_orders, tv_last_week_valid_orders);
            showRate(y.getTotalAmountCompareRate(), iv_yesterday_orders_count, tv_yesterday_orders_count);
            showRate(w.getTotalAmountCompareRate(), iv_last_week_orders_count, tv_last_week_orders_count);
        }
        // Written in both modes, but visible only to operators that passed the headquarters check
        // in onActivityCreated.
        tv_revenue_gate_store_count.setText(String.valueOf(info.getHasTradeMerchantCount()));
        tv_not_revenue_gate_store_count.setText(String.valueOf(info.getNoTradeMerchantCount()));
    }

    private static String amount(String value) {
        // TextUtils.isEmpty is true for both null and "", and both show as 0.00. Any other text,
        // such as "12.5", is shown unchanged, not reformatted.
        return TextUtils.isEmpty(value) ? "0.00" : value;
    }

    /** The arrow points up for a rise and down for a fall. */
    private static void showRate(double rate, ImageView arrow, TextView text) {
        // Only a negative rate turns the arrow down, so zero keeps it pointing up. The sign is
        // carried by the arrow alone: a rate of -0.125 rotates it 180 degrees and formats 0.125
        // through NumUtils.formatPercent.
        arrow.setRotation(rate < 0 ? 180 : 0);
        text.setText(NumUtils.formatPercent(Math.abs(rate)));
    }

    @Override
    public void getHomeDataError(String msg) {
        // The message is shown as a toast, and the figures on screen are left as they were.
        showToast(msg);
    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean info) {
    }

    @Override
    public void getPhysicalCardDetailsError(String msg) {
        showToast(msg);
    }

    @Override
    public void onNewMemberCount(String result) {
    }

    @Override
    public void onAppUpdate() {
        AboutActivity.update(this, mPresenter.getDownloadUrl());
    }

    @Override
    public void onSummaryMerchant(double totalTradeAmt, int totalTradeCnt, double totalOrderAmt) {
    }

    @Override
    public void onGetMerber(MemberInfo member) {
        // The member id is passed to the member screen as a String.
        MemberInfoActivity.jumpTo(mContext, String.valueOf(member.member.memberId));
    }

    @Override
    public void onUpdateStatusForApp(String code) {
        // The response text goes unchanged to the verification details screen.
        VerifyDetailsActivity.jumpTo(mContext, code);
    }

    @Override
    public void getCustomPayTypeList(List<CustomPayTypeEntity> result) {
        // Reuses HomeFrag's clear-and-refill store, so both homes keep the same custom pay types.
        HomeFrag.saveCustomPayTypes(result);
    }

    @Override
    public void getMerchantCodesSuccess(String merchantCodes) {
        // Posted under the same event key as HomeFrag, so subscribers cannot tell which home
        // posted the codes.
        CommonEventBus.postSticky(new CommonEvent<>("event_data_merchants", merchantCodes));
    }

    @Override
    public void querySuccess(PreparationCouponInfo.DataBean dataBean, String code) {
        // Only the coupon data is passed on, under the couponInfo extra, as in HomeFrag.
        startActivity(new Intent(mContext, VerificationCouponsActivity.class).putExtra("couponInfo", dataBean));
    }
}
