/*
 * Builds the home tab once the activity exists: the option list, two child pages kept in mPages
 * and switched by show/hide instead of replace, and a round of presenter startup requests. Each
 * resume, and each non-empty bill-loop result, runs autoRefresh, which asks the presenter for the
 * head figures and tells the shown page to reload; a tab change reloads only the newly shown page.
 * The presenter reports back through the IHomePageView callbacks, which fill the head, open the
 * screens a scan leads to and store custom pay types. onDestroy stops the bill loop started here.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PreparationCouponInfo;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.HomePagePresenter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.AboutActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NewHomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PreAuthActivity;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerifyDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.HomeCardAdatper;
import com.dormetia.xiaojingling.newsi.view.iview.OnStatisticsPageSelectListener;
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
 * Home tab of HomeActivity: today's takings, the cashier/pre-auth/write-off/marketing buttons, the
 * option cards (HomeCardAdatper) and a pager of today's data and the workbench.
 */
@CreatePresenter(HomePagePresenter.class)
public class HomeFrag extends BaseFragment<HomePagePresenter> implements HomePagePresenter.IHomePageView,
        HomeCardAdatper.HomeOptionListener, OnTabSelectListener, CustomQrManager.OnScanStopCallback {
    @BindView(R.id.rv_home_options)
    RecyclerView rvHomeOptions;
    @BindView(R.id.title_common)
    RelativeLayout titleCommon;
    @BindView(R.id.iv_sht_icon)
    ImageView iv_sht_icon;
    @BindView(R.id.iv_merchant_name)
    TextView iv_merchant_name;
    @BindView(R.id.ll_btn_options)
    LinearLayout llBtnOptions;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_todayOrderCnt)
    TextView tvTodayOrderCnt;
    @BindView(R.id.tv_todayTradeAmt)
    TextView tvTodayTradeAmt;
    @BindView(R.id.tv_top_today)
    TextView tvTopToday;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_head_content)
    LinearLayout llHeadContent;
    @BindView(R.id.tv_home_money)
    LinearLayout tvHomeMoney;
    @BindView(R.id.tv_home_pre_authorization)
    LinearLayout tvHomePreAuthorization;
    @BindView(R.id.tv_home_verification)
    LinearLayout tvHomeVerification;
    @BindView(R.id.tv_marketing_activities)
    LinearLayout tvMarketingActivities;
    @BindView(R.id.rl_bg_image)
    RelativeLayout rlBgImage;
    @BindView(R.id.ll_today_content)
    LinearLayout llTodayContent;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.ctl_tablayout)
    CommonTabLayout ctlTablayout;
    @BindView(R.id.fl_pager_content)
    FrameLayout fl_pager_content;
    @BindView(R.id.rl_switch_new)
    RelativeLayout rl_switch_new;

    /**
     * The index matches the tab index: 0 is today's data and 1 the workbench. The list is empty
     * until onActivityCreated fills it, which autoRefresh checks.
     */
    private final List<Fragment> mPages = new ArrayList<>();

    public static Fragment newInstance() {
        return new HomeFrag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_frag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // queryLatestOperator is called again on the cashier click rather than cached here.
        OperatorInfo operator = mPresenter.queryLatestOperator();
        iv_merchant_name.setText(operator.merchantName);
        HomeCardAdatper adapter = new HomeCardAdatper();
        adapter.setHomeOptionListener(this);
        rvHomeOptions.setLayoutManager(new LinearLayoutManager(mContext));
        rvHomeOptions.setNestedScrollingEnabled(false);
        rvHomeOptions.setAdapter(adapter);

        // Cleared first so that a repeated call still leaves exactly two pages, at indices 0 and
        // 1.
        mPages.clear();
        // After a re-creation the child fragment manager has restored the pages under these tags,
        // and reusing them avoids stacking a second pair in the same container. Both tags must be
        // found, or a new pair is made.
        Fragment today = getChildFragmentManager().findFragmentByTag("page_today");
        Fragment workbench = getChildFragmentManager().findFragmentByTag("page_workbench");
        if (today != null && workbench != null) {
            mPages.add(today);
            mPages.add(workbench);
        } else {
            mPages.add(TodayDataFragment.newInstance());
            mPages.add(WorkbenchFragment.newInstance());
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Both pages share one container; these tags are the ones looked up above.
            ft.add(R.id.fl_pager_content, mPages.get(0), "page_today");
            ft.add(R.id.fl_pager_content, mPages.get(1), "page_workbench");
            // The workbench is hidden so that tab 0 shows first. commitNow makes both pages added
            // before the first onTabReselect checks isAdded.
            ft.hide(mPages.get(1)).commitNow();
        }
        // The tab order must match mPages: tab 0 is today's data, tab 1 the workbench.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("今日数据"));
        tabs.add(new TabEntity("工作台"));
        ctlTablayout.setTabData(tabs);
        ctlTablayout.setOnTabSelectListener(this);

        // Startup requests fired in one round; the billLoop started here is disposed in onDestroy.
        mPresenter.getCustomPayTypeList();
        mPresenter.mixedPayStatus();
        mPresenter.UpdatePrintTemplate();
        mPresenter.getAdConfigDetail();
        mPresenter.appUpdateQuery();
        mPresenter.billLoop();
    }

    /** The head and the shown page load their figures here, also after the interval settings. */
    @Override
    public void onResume() {
        super.onResume();
        autoRefresh();
    }

    /** Reloads today's figures of the head and of the shown page. */
    public void autoRefresh() {
        // Empty before onActivityCreated has built the pages; without this check, onTabReselect
        // would index an empty list.
        if (mPages.isEmpty()) {
            return;
        }
        // Only the current tab's page is told to reload; the hidden page reloads when it is next
        // selected.
        mPresenter.executePageRequest();
        onTabReselect(ctlTablayout.getCurrentTab());
    }

    @Override
    public void onTabSelect(int position) {
        // Shows the chosen page and hides the rest in one transaction, so both stay added and keep
        // their state. commitNow applies the change before the page is notified.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.size(); i++) {
            if (i == position) ft.show(mPages.get(i));
            else ft.hide(mPages.get(i));
        }
        ft.commitNow();
        onTabReselect(position);
    }

    @Override
    public void onTabReselect(int position) {
        // A page that is not yet added, or does not implement OnStatisticsPageSelectListener, is
        // skipped. The listener gets the tab index, 0 or 1.
        Fragment page = mPages.get(position);
        if (page.isAdded() && page instanceof OnStatisticsPageSelectListener) {
            ((OnStatisticsPageSelectListener) page).onStatisticsPageSelect(position);
        }
    }

    @OnClick({R.id.tv_top_today, R.id.tv_home_money, R.id.tv_home_pre_authorization, R.id.tv_home_verification,
            R.id.tv_marketing_activities, R.id.rl_switch_new, R.id.iv_member_search})
    public void onViewClicked(View view) {
        // The cashier, pre-auth and interval screens open directly. Write-off, marketing and
        // member search go through WorkbenchFragment.onOptionClick with the string resource as the
        // option name, the same path the option cards use.
        int id = view.getId();
        if (id == R.id.tv_top_today) {
            startActivity(new Intent(mContext, StatisticalIntervalActivity.class));
        } else if (id == R.id.tv_home_money) {
            // The operator's iSGasStation flag is passed to the cashier screen.
            CollectMoneyActivityV1.jumpTo(mContext, mPresenter.queryLatestOperator().iSGasStation());
        } else if (id == R.id.tv_home_pre_authorization) {
            PreAuthActivity.jumpTo(mContext);
        } else if (id == R.id.tv_home_verification) {
            WorkbenchFragment.onOptionClick(this, getString(R.string.home_transaction_write_off), mPresenter.getMerchantCodes());
        } else if (id == R.id.tv_marketing_activities) {
            WorkbenchFragment.onOptionClick(this, getString(R.string.home_marketing_activities), mPresenter.getMerchantCodes());
        } else if (id == R.id.iv_member_search) {
            WorkbenchFragment.onOptionClick(this, getString(R.string.home_member_manage), mPresenter.getMerchantCodes());
        } else if (id == R.id.rl_switch_new) {
            // Switches to the new home and finishes this activity, so the old home does not stay
            // on the back stack.
            NewHomeActivity.jumpTo(mContext);
            getActivity().finish();
        }
    }

    @Override
    public void onHomeOptionClick(HomeOptionsEntity homeOptionsEntity) {
        // Option cards go through the same WorkbenchFragment.onOptionClick as the buttons, keyed
        // by the card's name.
        WorkbenchFragment.onOptionClick(this, homeOptionsEntity.name, mPresenter.getMerchantCodes());
    }

    /**
     * A code read at the write-off: a food order's 6-character fetch code, a member card or member
     * coupon number (getMerber), else a group-buy coupon, which the backend refuses when it is
     * none.
     */
    @Override
    public void onScanSuccess(String code) {
        // Checked in order: a 6-character code whose first character is 0, 1, 2 or 3, such as
        // "301245", goes to updateStatusForApp. "801245" fails the first-character test and falls
        // through.
        if (code.length() == 6 && "0123".indexOf(code.charAt(0)) >= 0) {
            mPresenter.updateStatusForApp(code);
        } else if (code.startsWith("80") || code.startsWith("81") && code.length() == 18 || code.length() == 11
                || code.startsWith("90") && code.length() == 18) {
            // Because && binds tighter than ||, the test matches any code starting "80" whatever
            // its length, an 18-character code starting "81" or "90", or any 11-character code. A
            // 17-character code starting "81" therefore reaches the coupon query.
            mPresenter.getMerber(code);
        } else {
            // Everything else, including an empty code, is queried as a coupon.
            mPresenter.couponExchangeQuery(code);
        }
    }

    /** Backing out of the write-off scan types the code instead. */
    @Override
    public void onStopScan() {
        VerificationCouponActivity.jumpTo(mContext, 0);
    }

    @Override
    public void onBillLoop(List<OrderDetailInfo> dataList) {
        // Only a non-empty poll result triggers a reload; each such result refreshes the head and
        // the shown page.
        if (!dataList.isEmpty()) {
            autoRefresh();
        }
    }

    @Override
    public void onGetMerber(MemberInfo memberInfo) {
        // The member id is passed to the member screen as a String, whatever its numeric type.
        MemberInfoActivity.jumpTo(mContext, String.valueOf(memberInfo.member.memberId));
    }

    @Override
    public void onBill() {
        // tvCount is also written by onNewMemberCount, so whichever callback arrives last decides
        // what it shows.
        tvCount.setText(String.valueOf(mPresenter.getBillInfo().totalCount));
    }

    @Override
    public void onSummaryMerchant(double mTotalTradeAmt, int mTotalTradeCnt, double mTotalOrderAmt) {
        // money type "1" shows the receivable (trade) amount, else the received one (net of refunds)
        boolean receivable = "1".equals(SPUtils.get(XjlApp.app, StatisticalIntervalActivity.getMoneyType()));
        // With a trade amount of 500 and an order amount of 480, money type "1" shows 500, and any
        // other stored value shows 480; both go through NumUtils.formatByTwo. The count is shown
        // as is.
        tvTodayTradeAmt.setText(NumUtils.formatByTwo(receivable ? mTotalTradeAmt : mTotalOrderAmt));
        tvTodayOrderCnt.setText(String.valueOf(mTotalTradeCnt));
    }

    @Override
    public void onNewMemberCount(String newMemberCount) {
        tvCount.setText(newMemberCount);
    }

    @Override
    public void onAppUpdate() {
        AboutActivity.update(this, mPresenter.getDownloadUrl());
    }

    @Override
    public void getCustomPayTypeList(List<CustomPayTypeEntity> list) {
        saveCustomPayTypes(list);
    }

    /** Keeps the merchant's custom pay types for the cashier's pay-type choice. */
    static void saveCustomPayTypes(List<CustomPayTypeEntity> list) {
        // Clears the stored pay types before adding, so the store mirrors the latest list. A null
        // list leaves the store empty, and duplicates in the list are added as given. HomeNewFrag
        // calls this too, so a change here affects both homes.
        XjlApp.app.mGreenDB.cleanCustomPay();
        if (list != null) {
            for (CustomPayTypeEntity entity : list) {
                XjlApp.app.mGreenDB.addCustomPay(entity);
            }
        }
    }

    @Override
    public void getMerchantCodesSuccess(String merchantCodes) {
        // Posted sticky under event_data_merchants, the same key HomeNewFrag posts to, so both
        // homes feed the same subscribers.
        CommonEventBus.postSticky(new CommonEvent<>("event_data_merchants", merchantCodes));
    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean physicalCardDetailsInfo) {
    }

    @Override
    public void getPhysicalCardDetailsError(String throwable) {
        showToast(throwable);
    }

    @Override
    public void onUpdateStatusForApp(String response) {
        // The response text is passed unchanged to the verification details screen.
        VerifyDetailsActivity.jumpTo(mContext, response);
    }

    @Override
    public void querySuccess(PreparationCouponInfo.DataBean dataList, String coupon) {
        // The coupon data goes to VerificationCouponsActivity under the couponInfo extra key,
        // which that screen has to read by the same name.
        startActivity(new Intent(mContext, VerificationCouponsActivity.class).putExtra("couponInfo", dataList));
    }

    @Override
    public void onDestroy() {
        // Guarded against a null presenter; stops the bill loop begun in onActivityCreated before
        // the base class tears down.
        if (mPresenter != null) {
            mPresenter.disposeBillLoop();
        }
        super.onDestroy();
    }
}
