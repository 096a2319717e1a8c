/*
 * Shows merchant statistics under a three-tab segment bar with a date header fragment above it,
 * opened through jumpTo with a trade type, a date type and an optional date range. onCreate picks
 * the page title and the header's mode from the trade type and date type, builds one list fragment
 * per tab and selects the tab that matches the date type. Tab picks and header date changes keep
 * the header mode and the tab in step and refresh the shown list. The last tab launches a time
 * picker, and a failed pick restores mLastSelectPosition.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.MoreStatisticalFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.StatisticsDateFrag;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;

public class MoreStatisticalActivity extends BaseXjlActivity
        implements OnTabSelectListener, IStatisticsDate {

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.st_tablayout)
    SegmentTabLayout stTablayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Tab labels; index i shows mFragments.get(i), so both must keep the same order and a length
     * of three.
     */
    private String[] mTitles = {"昨日", "今日", "其他"};
    private ArrayList<Fragment> mFragments;
    private static final String ARG_TRADE_TYPE = "arg_trade_type";
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";
    private static final String ARG_DATE_TYPE = "arg_date_type";
    private static final String ARG_SHOW_BEGIN_DATE = "arg_show_begin_date";
    private static final String ARG_SHOW_END_DATE = "arg_show_end_date";
    private static final String ARG_IS_ALL_DAY = "arg_is_all_day";

    private StatisticsDateFrag mDateFrag;
    private int mTradeType;
    private int mDateType;
    private String mShowBeginDate;
    private String mShowEndDate;
    private String mMerchantCode;
    private boolean mIsAllDay;
    /**
     * Tab to return to when the time picker fails. It starts at 1 and is set by tab 0 and 1 picks,
     * by reselects, and to 0 when the screen opens with date type -1.
     */
    private int mLastSelectPosition = 1;

    /**
     * Each argument goes into an extra under an ARG_ key, and onCreate reads it back under the
     * same key.
     */
    public static void jumpTo(Context context, int tradeType, String merchantCode,
                              int dateType, String showBeginDate, String showEndDate, boolean isAllDay) {
        Intent intent = new Intent(context, MoreStatisticalActivity.class);
        intent.putExtra(ARG_TRADE_TYPE, tradeType);
        intent.putExtra(ARG_MERCHANT_CODE, merchantCode);
        intent.putExtra(ARG_DATE_TYPE, dateType);
        intent.putExtra(ARG_SHOW_BEGIN_DATE, showBeginDate);
        intent.putExtra(ARG_SHOW_END_DATE, showEndDate);
        intent.putExtra(ARG_IS_ALL_DAY, isAllDay);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int extras default to 0 and the flag defaults to false, so an intent without
        // extras takes trade type 0 and date type 0.
        mTradeType = getIntent().getIntExtra(ARG_TRADE_TYPE, 0);
        mMerchantCode = getIntent().getStringExtra(ARG_MERCHANT_CODE);
        mDateType = getIntent().getIntExtra(ARG_DATE_TYPE, 0);
        mShowBeginDate = getIntent().getStringExtra(ARG_SHOW_BEGIN_DATE);
        mShowEndDate = getIntent().getStringExtra(ARG_SHOW_END_DATE);
        mIsAllDay = getIntent().getBooleanExtra(ARG_IS_ALL_DAY, false);

        // The trade type sets the title and, together with the date type, the header mode. Date
        // types -1 and 0 give a plain mode, and any other value gives a range mode fed the begin,
        // end and all-day values. For example, trade type 1 with date type 1 gives newInstance(16,
        // begin, end, allDay).
        if (mTradeType == 0) {
            titleCommon.setTitleText("款台统计");
            if (mDateType == -1) {
                mDateFrag = StatisticsDateFrag.newInstance(11);
            } else if (mDateType == 0) {
                mDateFrag = StatisticsDateFrag.newInstance(12);
            } else {
                mDateFrag = StatisticsDateFrag.newInstance(13, mShowBeginDate, mShowEndDate, mIsAllDay);
            }
        } else if (mTradeType == 1) {
            titleCommon.setTitleText("收银员统计");
            if (mDateType == -1) {
                mDateFrag = StatisticsDateFrag.newInstance(14);
            } else if (mDateType == 0) {
                mDateFrag = StatisticsDateFrag.newInstance(15);
            } else {
                mDateFrag = StatisticsDateFrag.newInstance(16, mShowBeginDate, mShowEndDate, mIsAllDay);
            }

        } else if (mTradeType == 2) {
            titleCommon.setTitleText("门店统计");
            if (mDateType == -1) {
                mDateFrag = StatisticsDateFrag.newInstance(8);
            } else if (mDateType == 0) {
                mDateFrag = StatisticsDateFrag.newInstance(9);
            } else {
                mDateFrag = StatisticsDateFrag.newInstance(10, mShowBeginDate, mShowEndDate, mIsAllDay);
            }
        }

        // One list fragment per tab, with date types -1, 0 and 1 in tab order; only the third gets
        // the begin and end dates.
        mFragments = new ArrayList<>();
        mFragments.add(MoreStatisticalFrag.newInstance(mTradeType, -1, mMerchantCode));
        mFragments.add(MoreStatisticalFrag.newInstance(mTradeType, 0, mMerchantCode));
        mFragments.add(MoreStatisticalFrag.newInstance(mTradeType, 1, mMerchantCode, mShowBeginDate, mShowEndDate));

        // 绑定数据
        stTablayout.setTabData(mTitles, this, R.id.fl_container, mFragments);
        stTablayout.setOnTabSelectListener(this);
        // Tab 2 is the starting selection; the date type check at the end of onCreate may move it.
        stTablayout.setCurrentTab(2);

        // Header date changes drive the tabs. -1 and 0 select tab 0 or 1 and refresh that list.
        // Any other value selects tab 2 and posts the begin and end dates taken from the intent,
        // not the date passed in.
        mDateFrag.setOnDateChangeListener((dateType, date) -> {
            if (dateType == -1) {
                stTablayout.setCurrentTab(0);
                ((MoreStatisticalFrag) mFragments.get(0)).autoRefresh();
            } else if (dateType == 0) {
                stTablayout.setCurrentTab(1);
                ((MoreStatisticalFrag) mFragments.get(1)).autoRefresh();
            } else {
                stTablayout.setCurrentTab(2);
                CommonEventBus.post(new CommonEvent<Pair<String, String>>(
                        "event_add_time_merchant_pair",
                        new Pair(mShowBeginDate, mShowEndDate)));
            }
        });

        // commitAllowingStateLoss lets the header commit go through even after state has been
        // saved; the commit can then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_more_statistical_date, mDateFrag)
                .commitAllowingStateLoss();

        LogUtils.i("mDateType" + mDateType);
        // The final tab follows the date type. For -1 the last selection is also set to 0, so a
        // failed pick returns there. Types other than -1, 0 and 1 keep the tab chosen earlier.
        if (mDateType == -1) {
            mLastSelectPosition = 0;
            stTablayout.setCurrentTab(0);
        } else if (mDateType == 0) {
            stTablayout.setCurrentTab(1);
        } else if (mDateType == 1) {
            stTablayout.setCurrentTab(2);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_statistical;
    }

    @Override
    public void onTabSelect(int position) {
        // Tab 2 neither changes the header nor records the position; it only opens the picker,
        // whose result decides the tab.
        if (position == 2) {
            SelectTimeActivity.jumpToForResult(this);
        } else {
            // Recorded so that onActivityResult can come back to this tab.
            mLastSelectPosition = position;
            // Tab 0 and tab 1 each set their own header mode per trade type, and then the list
            // under the current tab reloads.
            if (position == 0) {
                if (mTradeType == 0) {
                    mDateFrag.changeDateType(11);
                } else if (mTradeType == 1) {
                    mDateFrag.changeDateType(14);
                } else if (mTradeType == 2) {
                    mDateFrag.changeDateType(8);
                }

                ((MoreStatisticalFrag) mFragments.get(stTablayout.getCurrentTab())).autoRefresh();
            } else if (position == 1) {
                if (mTradeType == 0) {
                    mDateFrag.changeDateType(12);
                } else if (mTradeType == 1) {
                    mDateFrag.changeDateType(15);
                } else if (mTradeType == 2) {
                    mDateFrag.changeDateType(9);
                }

                ((MoreStatisticalFrag) mFragments.get(stTablayout.getCurrentTab())).autoRefresh();
            }
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Unlike onTabSelect, a reselect records any position, 2 included, and reselecting tab 2
        // opens the picker again.
        mLastSelectPosition = position;
        if (position == 2) {
            SelectTimeActivity.jumpToForResult(this);
        }
    }

    /**
     * Lets callers force tab 1 from outside the activity.
     */
    public void setCurrentTab() {
        stTablayout.setCurrentTab(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's error code moves back to mLastSelectPosition; other results leave tab
        // 2 selected.
        if (resultCode == SelectTimeActivity.RESULT_CODE_ERROR) {
            stTablayout.setCurrentTab(mLastSelectPosition);
        }
    }

    public int getCurrentTab() {
        return stTablayout.getCurrentTab();
    }
}
