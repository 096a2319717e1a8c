/*
 * Date picker that reports its choice as a start/end string pair on CommonEventBus and then
 * closes. The ARG_TYPE extra selects the mode: 2 and 3 use the week or month TimeSelectView
 * layouts, 1 a single-day calendar pick, and any other value, including the default 0, a range
 * calendar confirmed from the title bar. ARG_ENTER_TYPE 1 sends the sell_rank events and any other
 * value the sell_report events; range mode posts one event of its own.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.calendar.CalendarSelectView;
import com.evtevex.calendar.TimeSelectView;
import com.evtevex.calendar.entity.DayTimeEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.Calendar;

/**
 * 数据管理日期选择
 *
 */
public class AccountCalendarActivity extends BaseXjlActivity {

    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_ENTER_TYPE = "arg_enter_type";

    /**
     * Mode from ARG_TYPE; it also decides the layout, so it has to be set before the layout is
     * requested.
     */
    private int mType;
    private int mEnterType;
    @BindView(R.id.title_view)
    TitleView titleCommon;
    @BindView(R.id.csv_calendar)
    CalendarSelectView csvCalendar;
    @BindView(R.id.tsv_view)
    TimeSelectView tsvView;
    private String mStartDate;
    private String mEndDate;

    public static void jumpTo(Context activity, int type, int enterType) {
        Intent intent = new Intent(activity, AccountCalendarActivity.class);
        intent.putExtra(ARG_TYPE, type);
        intent.putExtra(ARG_ENTER_TYPE, enterType);
        activity.startActivity(intent);
    }

    public static void jumpTo(Context activity, int type) {
        Intent intent = new Intent(activity, AccountCalendarActivity.class);
        intent.putExtra(ARG_TYPE, type);
        activity.startActivity(intent);
    }

    public static void jumpTo(Context activity) {
        Intent intent = new Intent(activity, AccountCalendarActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        if (mType == 2) {
            return R.layout.activity_week_select;
        } else if (mType == 3) {
            return R.layout.activity_month_select;
        }
        return R.layout.activity_account_calendar;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that mType is already set if the base class
        // asks getLayoutResId for the layout during creation.
        mType = getIntent().getIntExtra(ARG_TYPE, 0);
        mEnterType = getIntent().getIntExtra(ARG_ENTER_TYPE, 0);
        super.onCreate(savedInstanceState);
        onInitTitle();
        onInitSelectView();
    }

    private void onInitSelectView() {
        // Each branch touches one selector only; both bindings are optional, so the selector
        // missing from the current layout is null.
        if (mType == 2 || mType == 3) {
            onInitTimeSelectView();
        } else {
            onInitCalendarSelectView();
        }
    }

    private void onInitTimeSelectView() {
        // Dates are formatted as yyyy-MM-dd from the item's start and end fields, and the event
        // name comes from mode and mEnterType, e.g. mode 3 with enter type 1 posts
        // event_sell_rank_month_select_pair.
        tsvView.timeClickListener(item -> {
            String start = TimeUtils.getTimeByCalendar(item.startYear, item.startMonth, item.startDay,
                    "yyyy-MM-dd");
            String end = TimeUtils.getTimeByCalendar(item.endYear, item.endMonth, item.endDay,
                    "yyyy-MM-dd");
            Pair<String, String> pair = new Pair<>(start, end);
            if (mType == 2) {
                if(mEnterType == 1){
                    //销售排行榜
                    CommonEventBus.post(new CommonEvent<>("event_sell_rank_week_select_pair", pair));
                }else{
                    //销售报表
                    CommonEventBus.post(new CommonEvent<>("event_sell_report_week_select_pair", pair));
                }
            } else if (mType == 3) {
                if(mEnterType == 1){
                    //销售排行榜
                    CommonEventBus.post(new CommonEvent<>("event_sell_rank_month_select_pair", pair));
                }else{
                    //销售报表
                    CommonEventBus.post(new CommonEvent<>("event_sell_report_month_select_pair", pair));
                }
            }
            finish();
        });
    }

    private void onInitCalendarSelectView() {
        // The earliest selectable date is fixed; the upper bound is now, moved back one day below
        // in single-day mode.
        Calendar minDate = CalendarSelectView.getCalendar(2016, 6, 1);
        Calendar maxDate = Calendar.getInstance();
        //设置不可选中（控件的属性）事件
        DayTimeEntity unSelectBefore = new DayTimeEntity(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 0, 0,
                0);
        //当前时间
        DayTimeEntity unSelectAfter = new DayTimeEntity(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), 0, 0, 0);

        if (mType == 1) {
            csvCalendar.setSelectType(1);
            // Steps back one day; Calendar is lenient by default, so on the first of a month day 0
            // rolls to the last day of the previous month.
            maxDate.set(Calendar.DAY_OF_MONTH, maxDate.get(Calendar.DAY_OF_MONTH) - 1);
            csvCalendar.setCalendarRange(minDate, maxDate, unSelectBefore, unSelectAfter);
            csvCalendar.selectDateCallback(dayTime -> {
                // The posted pair spans from the day before the tapped day to the tapped day, e.g.
                // tapping day 15 builds the start from day 14 and the end from day 15.
                mStartDate = TimeUtils.getTimeByCalendar(dayTime.year, dayTime.month, dayTime.day - 1, "yyyy-MM-dd");
                mEndDate = TimeUtils.getTimeByCalendar(dayTime.year, dayTime.month, dayTime.day, "yyyy-MM-dd");

                LogUtils.i(mStartDate+"----->"+mEndDate);
                Pair<String, String> pair = new Pair<>(mStartDate, mEndDate);
                if(mEnterType == 1){
                    //销售排行榜
                    CommonEventBus.post(new CommonEvent<>("event_sell_rank_day_select_pair", pair));
                }else{
                    //销售报表
                    CommonEventBus.post(new CommonEvent<>("event_sell_report_day_select_pair", pair));
                }
                finish();
            });
        } else {
            csvCalendar.setCalendarRange(minDate, maxDate, unSelectBefore, unSelectAfter);
            csvCalendar.setMultSelectedErrorCallback((distanceDay, limitDay) -> {
                // limitDay is shown plus one, e.g. a limit of 30 produces a message of 31 days.
                showToast("最多查询跨度" + (limitDay + 1) + "天内的交易");
            });
        }
    }

    private void onInitTitle() {
        // Day, week and month modes commit on tap, so they get only a title; range mode needs the
        // confirm button added below.
        if (mType == 1 || mType == 2 || mType == 3) {
            titleCommon.setTitleText("选择时间");
            return;
        }
        TextView mRightText = new TextView(this);
        mRightText.setText("确定");
        mRightText.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        mRightText.setOnClickListener(v -> {
            // Confirming reads whatever range the calendar holds now and posts it as
            // event_account_date_select_pair, with no branch on enter type.
            DayTimeEntity start = csvCalendar.getStartDayTime();
            DayTimeEntity end = csvCalendar.getEndDayTime();

            mStartDate = TimeUtils.getTimeByCalendar(start.year, start.month, start.day, "yyyy-MM-dd");
            mEndDate = TimeUtils.getTimeByCalendar(end.year, end.month, end.day, "yyyy-MM-dd");

            Pair<String, String> pair = new Pair<>(mStartDate, mEndDate);
            //日历控件选择时间
            CommonEventBus.post(new CommonEvent<>("event_account_date_select_pair", pair));
            finish();
        });
        titleCommon.addRightView(mRightText);
    }

}
