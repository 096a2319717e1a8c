/*
 * Tabbed container for the data-report pages. It builds child fragments and matching tab titles
 * from the page type, then hands both to CommonTabLayout, which shows the selected child in
 * fl_pager_content. It reports the current tab index to the host DataReportActivity. Tab
 * selections and merchant choices are forwarded to the current child when it implements the
 * matching listener. The host must be a DataReportActivity, because setStatisticsPagePosition
 * casts getActivity.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.iview.OnStatisticsPageSelectListener;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据报表： 容器
 */

public class DataReportFarg extends BaseFragment implements OnTabSelectListener,TitleFrag.OnMerchantSelectListener {
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_PAGE_TYPE = "arg_page_type";

    @BindView(R.id.ctl_tablayout)
    CommonTabLayout ctlTablayout;
    @BindView(R.id.fl_pager_content)
    FrameLayout fl_pager_content;
    /**
     * Index i of mTabs titles the fragment at index i of mFragments, so both must have the same
     * length.
     */
    private String[] mTabs;
    private List<Fragment> mFragments;

    /**
     * Stays 0 without arguments, which gives the two-tab layout.
     */
    private int mPageType;

    public static DataReportFarg newInstance(int pageType) {

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, pageType);

        DataReportFarg fragment = new DataReportFarg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageType = getArguments().getInt(ARG_PAGE_TYPE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showDataReportContent();
    }

    public void showDataReportContent() {
        // A fresh list on each call, so calling it again creates new child instances.
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(StatisticsBusinessFrag.newInstance());
        mFragments.add(StatisticsMemberFrag.newInstance());
        mTabs = UIUtils.getStringArray(R.array.array_date_report_title_a);
        // With page type 1 there are three fragments (business, member, consume) and titles come
        // from array b. Any other value gives two fragments with titles from array a.
        if (mPageType == 1) {
            mFragments.add(StatisticsConsumeFrag.newInstance(""));
            mTabs = UIUtils.getStringArray(R.array.array_date_report_title_b);
        }

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One TabEntity per title, so the title array decides the tab count.
        for (int i = 0; i < mTabs.length; i++) {
            mTabEntities.add(new TabEntity(mTabs[i]));
        }

        ctlTablayout.setTabData(mTabEntities, mContext, R.id.fl_pager_content, mFragments);

        ctlTablayout.setOnTabSelectListener(this);
        //默认展示 营业数据
        ctlTablayout.setCurrentTab(0);
        // Tells the activity the starting tab, index 0.
        setStatisticsPagePosition(ctlTablayout.getCurrentTab());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data_report_farg;
    }

    @Override
    public void onTabSelect(int position) {
        LogUtils.i("DataReportActivity-->onTabSelect-->position:" + position);
        // The activity learns the new index first; then the child at that same index is notified
        // if it implements the listener.
        setStatisticsPagePosition(position);
        if (mFragments.get(position) instanceof OnStatisticsPageSelectListener) {
            OnStatisticsPageSelectListener statisticsPageSelectListener = (OnStatisticsPageSelectListener) mFragments.get(position);
            statisticsPageSelectListener.onStatisticsPageSelect(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegEventBus();
    }

    public void setStatisticsPagePosition(int position) {
        ((DataReportActivity) getActivity()).setStatisticsPagePosition(position);
    }

    public void setCurrentTab(int position) {
        // Switches tabs from code; the fragment at that index is shown.
        ctlTablayout.setCurrentTab(position);
    }

    public int getPageType() {
        return mPageType;
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        // Only the child on the current tab gets the merchant code; the other tabs are not told.
        Fragment currentFragment = mFragments.get(ctlTablayout.getCurrentTab());
        if (currentFragment instanceof TitleFrag.OnMerchantSelectListener){
            ((TitleFrag.OnMerchantSelectListener) currentFragment).onMerchantSelect(merchantCode);
        }

    }

    public void setMerchantCode(String merchantCode) {
    }
}
