/*
 * Member statistics page: a three-segment tab bar switches among MemberDatePageFrag pages built
 * with -1, 0 and 1, and a child StatisticsDateFrag above them shows the date. Tabs and date are
 * kept in step both ways. Choosing tab 0 or 1 resets the date control to yesterday or today, while
 * arrow clicks in the date control select tab 0, 1 or 2 through its listener. Tab 2 opens
 * SelectTimeActivity for a custom range, and mPosition remembers the last other tab so the bar can
 * return there when a result with request code 400 comes back.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.SelectTimeActivity;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.dormetia.xiaojingling.newsi.view.iview.OnDatePageSelectListener;
import com.dormetia.xiaojingling.newsi.view.iview.OnStatisticsPageSelectListener;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 描述:统计+会员
 */
public class StatisticsMemberFrag extends BaseFragment implements IStatisticsDate, OnTabSelectListener, OnStatisticsPageSelectListener, TitleFrag.OnMerchantSelectListener {

    @BindView(R.id.st_tablayout)
    SegmentTabLayout stTablayout;

    /**
     * Pages indexed by tab position, so the entry at the current tab is the page in view.
     */
    private ArrayList<Fragment> mFragments;
    private StatisticsDateFrag mStatisticsDateFrag;
    /**
     * Last tab other than 2; it starts at 0 and is never set to 2, so returning from the picker
     * never lands on the custom tab.
     */
    private int mPosition;

    public static StatisticsMemberFrag newInstance() {
        return new StatisticsMemberFrag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_date;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mFragments = new ArrayList<>();
        mFragments.add(MemberDatePageFrag.newInstance(-1));
        mFragments.add(MemberDatePageFrag.newInstance(0));
        mFragments.add(MemberDatePageFrag.newInstance(1));
        // setTabData needs the activity; without one the tabs get no data, though the listener
        // below is still set.
        if (getActivity() != null) {
            stTablayout.setTabData(mTitles, getActivity(), R.id.fl_container_member, mFragments);
        }
        stTablayout.setOnTabSelectListener(this);


        mStatisticsDateFrag = StatisticsDateFrag.newInstance(0);
        // Maps the date control's index to a tab: -1 goes to tab 0 and 0 to tab 1, each followed
        // by an explicit page notice. Any other value goes to tab 2 and posts the day as a (date,
        // date) pair under the member event name, giving a one-day range.
        mStatisticsDateFrag.setOnDateChangeListener((index, date) -> {
            if (index == -1) {
                stTablayout.setCurrentTab(0);
                ((MemberDatePageFrag) (mFragments.get(stTablayout.getCurrentTab()))).onDatePageSelect(0);
            } else if (index == 0) {
                stTablayout.setCurrentTab(1);
                ((MemberDatePageFrag) (mFragments.get(stTablayout.getCurrentTab()))).onDatePageSelect(1);
            } else {
                stTablayout.setCurrentTab(2);
                CommonEventBus.post(new CommonEvent("event_change_time_member_pair", new Pair(date, date)));
            }
        });

        // commitAllowingStateLoss lets the add go through even after the host state was saved, at
        // the risk of losing it on restore.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container_date, mStatisticsDateFrag).commitAllowingStateLoss();

        // Tab 1 matches the date control built with type 0, both meaning today.
        stTablayout.setCurrentTab(1);
    }

    @Override
    public CharSequence getPageTitle() {
        mPageTitle = "会员统计";
        return super.getPageTitle();
    }

    @Override
    public void onTabSelect(int position) {
        // Tells the chosen page its own tab index before the date control is reset.
        if (mFragments.get(position) instanceof OnDatePageSelectListener) {
            ((OnDatePageSelectListener) mFragments.get(position)).onDatePageSelect(position);
        }

        // Tab 2 switches the date control to type 1 and opens the picker without touching
        // mPosition, so a return goes back to the previous tab.
        if (position == 2) {
            mStatisticsDateFrag.changeDateType(1);
            SelectTimeActivity.jumpToForResult(getActivity(), SelectTimeActivity.REQUEST_CODE_MEMBER_OTHER);
        } else {
            mPosition = position;
        }

        if (position == 0) {
            mStatisticsDateFrag.changeDateType(-1);
        } else if (position == 1) {
            mStatisticsDateFrag.changeDateType(0);
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Only the custom tab reacts to reselection, reopening the picker; reselecting tab 0 or 1
        // does nothing.
        if (position == 2) {
            SelectTimeActivity.jumpToForResult(getActivity(), SelectTimeActivity.REQUEST_CODE_MEMBER_OTHER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns to mPosition for request code 400 whatever the result code; any other request
        // leaves the tab as it is.
        if (requestCode == 400) {
            stTablayout.setCurrentTab(mPosition);
        }
    }

    @Override
    public void onStatisticsPageSelect(int position) {
        LogUtils.i(getClass().getSimpleName() + "-->onStatisticsPageSelect-->position:" + position);
        stTablayout.setCurrentTab(1);
        mStatisticsDateFrag.changeDateType(0);
        if (mFragments.get(stTablayout.getCurrentTab()) instanceof MemberDatePageFrag) {
            ((MemberDatePageFrag) mFragments.get(stTablayout.getCurrentTab())).onDatePageSelect(stTablayout.getCurrentTab());
        }
    }

    @Override
    public void onMerchantSelect(String merchantName) {
        if (mFragments.get(stTablayout.getCurrentTab()) instanceof MemberDatePageFrag) {
            ((MemberDatePageFrag) mFragments.get(stTablayout.getCurrentTab())).onMerchantSelect(merchantName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Calls unRegisterEventBus on each MemberDatePageFrag when this view goes away; the null
        // check covers a view destroyed before onActivityCreated filled the list.
        if (mFragments != null) {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof MemberDatePageFrag) {
                    ((MemberDatePageFrag) fragment).unRegisterEventBus();
                }
            }
        }
    }
}
