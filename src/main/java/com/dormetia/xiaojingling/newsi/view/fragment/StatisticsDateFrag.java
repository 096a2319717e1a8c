/*
 * Shows the day or date range a statistics page is looking at, and lets the user step one day back
 * or forward with two arrow buttons. The integer date type from the arguments picks the first text
 * in onActivityCreated: yesterday, today, the last 7 or 30 days, or a begin/end range passed in. A
 * parent calls changeDateType when its tabs change, and onEvent replaces the text with a range
 * picked elsewhere and, for matching types, hides the arrows. Each accepted arrow click moves
 * mShowDate by one day. It then tells the OnDateChangeListener whether the new day is yesterday
 * (-1), today (0) or another day (1), so the parent can move its own tabs.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:统计日期控制
 */
public class StatisticsDateFrag extends BaseFragment implements IStatisticsDate {
    /**
     * Bundle keys shared by the newInstance factories and onCreate; ARG_PARAM1 carries the date
     * type that ends up in mDateType.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_HIDE_BUTTON = "arg_hide_button";
    private static final String ARG_SHOW_BEGIN_DATE = "arg_show_begin_date";
    private static final String ARG_SHOW_END_DATE = "arg_show_end_date";
    private static final String ARG_IS_ALL_DAY = "arg_is_all_day";
    /**
     * Date type driving every switch below; the arrow handlers can rewrite it to 10, 13, 16 or 1
     * once the user steps away from today and yesterday.
     */
    private int mDateType;
    private boolean mHide;
    /**
     * Used only by types 10, 13 and 16 in onActivityCreated, and only when both are non-empty;
     * when mIsAllDay is set, the begin value is parsed as "yyyy-MM-dd HH:mm".
     */
    private String mShowBeginDate;
    private String mShowEndDate;
    private boolean mIsAllDay;
    /**
     * mShowDate is the shown day as "yyyy-MM-dd", and the arrows step from it. When it is empty
     * they derive the day from mDayCount instead. mUseDate is that same day reformatted to
     * "yyyy-MM-dd HH:mm:ss" and handed to the listener.
     */
    private String mUseDate, mShowDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_last_date)
    ImageView ivLastDate;
    @BindView(R.id.iv_next_date)
    ImageView ivNextDate;

    /**
     * Times of the last accepted back and forward clicks, kept apart so each arrow is throttled on
     * its own; starting at 0 lets the first click through.
     */
    private long mLastIncreaseTime = 0;
    private long mLastDecreaseTime = 0;
    /**
     * Milliseconds that must pass between two accepted clicks on the same arrow.
     */
    private static int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Day offset from today, where -1 is yesterday and 0 is today. It is changed on every accepted
     * click but read only while mShowDate is empty.
     */
    private int mDayCount = -1;
    private OnDateChangeListener mOnDateChangeListener;


    /**
     * Factory for a fixed range; with isAllDay the display shows only the begin day and the arrows
     * stay usable, otherwise both arrows are hidden.
     */
    public static StatisticsDateFrag newInstance(int param1, String beginDate, String endDate, boolean isAllDay) {
        StatisticsDateFrag fragment = new StatisticsDateFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_SHOW_BEGIN_DATE, beginDate);
        args.putString(ARG_SHOW_END_DATE, endDate);
        args.putBoolean(ARG_IS_ALL_DAY, isAllDay);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With only the type stored, onCreate reads the hide and all-day flags as false and both range
     * strings as null.
     */
    public static StatisticsDateFrag newInstance(int param1) {
        StatisticsDateFrag fragment = new StatisticsDateFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When hide is true, both arrows are removed after the first display is set, whatever the type
     * chose.
     */
    public static StatisticsDateFrag newInstance(int param1, boolean hide) {
        StatisticsDateFrag fragment = new StatisticsDateFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putBoolean(ARG_HIDE_BUTTON, hide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_statistics_date;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the arguments into fields before onActivityCreated runs, since that method reads
        // only the fields.
        if (getArguments() != null) {
            mDateType = getArguments().getInt(ARG_PARAM1);
            mHide = getArguments().getBoolean(ARG_HIDE_BUTTON);
            mShowBeginDate = getArguments().getString(ARG_SHOW_BEGIN_DATE);
            mShowEndDate = getArguments().getString(ARG_SHOW_END_DATE);
            mIsAllDay = getArguments().getBoolean(ARG_IS_ALL_DAY);
        }
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any type not listed here, such as 1 or 4, leaves the text and arrows as the layout has
        // them.
        switch (mDateType) {
            // types starting at yesterday
            case -1:
            case 5:
            case 11:
            case 14:
            case 8:
                mDayCount = -1;
                // mShowDate is left empty here, so the first arrow click computes its day from
                // mDayCount, e.g. back from -1 gives -2, two days ago.
                tvDate.setText(DateUtils.calculateDateByDay(mDayCount, "yyyy-MM-dd"));
                ivNextDate.setVisibility(View.VISIBLE);
                break;
            // types starting at today
            case 0:
            case 6:
            case 9:
            case 12:
            case 15:
                mDayCount = 0;
                tvDate.setText(DateUtils.calculateDateByDay(mDayCount, "yyyy-MM-dd"));
                // Today is the latest reachable day, so there is no forward step.
                ivNextDate.setVisibility(View.GONE);
                break;
            // last 7 days
            case 2:
                // Offsets -6 through 0 cover seven days counting today; -6 is six days before
                // today, shown as the start of the range.
                String lastWeek = DateUtils.calculateDateByDay(-6, "yyyy-MM-dd");
                String curdWeek = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");
                tvDate.setText(UIUtils.getString(R.string.text_date_to_date, lastWeek, curdWeek));
                break;
            // last 30 days
            case 3:
                // Offsets -29 through 0 cover 30 days counting today.
                String lastMouth = DateUtils.calculateDateByDay(-29, "yyyy-MM-dd");
                String curdMouth = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");
                tvDate.setText(UIUtils.getString(R.string.text_date_to_date, lastMouth, curdMouth));
                break;
            // custom range given by arguments
            case 13:
            case 16:
            case 10:
                // If either date is empty, these types show nothing new and keep both arrows.
                if (!TextUtils.isEmpty(mShowBeginDate) && !TextUtils.isEmpty(mShowEndDate)) {
                    if (mIsAllDay) {
                        // Keeps only the day part of the begin value and stores it in mShowDate,
                        // so arrow clicks step from that day rather than from mDayCount.
                        mShowDate = TimeUtils.timeToTime(mShowBeginDate, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                        tvDate.setText(mShowDate);
                    } else {
                        // A range of several days cannot be stepped a day at a time, so both
                        // arrows are hidden.
                        tvDate.setText(UIUtils.getString(R.string.text_date_to_date, mShowBeginDate, mShowEndDate));
                        ivNextDate.setVisibility(View.GONE);
                        ivLastDate.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // Applied after the switch, so it overrides any arrow visibility set there.
        if (mHide) {
            hideDateButton();
        }
    }

    @Subscribe
    public void onEvent(CommonEvent params) {
        LogUtils.i("onEvent:" + params.what);
        if (params.equals("event_select_time_member_pair")) {
            if (params.data instanceof Pair) {
                Pair pair = (Pair) params.data;
                String startTime = pair.first.toString();
                String endTime = pair.second.toString();
                // Only type 1 takes a picked member range; other types ignore the event.
                if (mDateType == 1) {
                    tvDate.setText(UIUtils.getString(R.string.text_date_to_date, startTime, endTime));
                    hideDateButton();
                }
            }
        } else if (params.equals("event_select_time_business_pair")) {
            if (params.data instanceof Pair) {
                Pair pair = (Pair) params.data;
                String startTime = pair.first.toString();
                String endTime = pair.second.toString();
                if (mDateType == 1) {
                    tvDate.setText(UIUtils.getString(R.string.text_date_to_date, startTime, endTime));
                    hideDateButton();
                }
            }
        } else if (params.equals("event_select_time_consume_pair")) {
            if (params.data instanceof Pair) {
                Pair pair = (Pair) params.data;
                String startTime = pair.first.toString();
                String endTime = pair.second.toString();
                // A picked consume range is shown for any type, with type 4 using the range string
                // resource and the rest "start~end"; the arrows are hidden in both cases.
                if (mDateType == 4) {
                    tvDate.setText(UIUtils.getString(R.string.text_date_to_date, startTime, endTime));
                } else {
                    tvDate.setText(startTime + "~" + endTime);
                }
                hideDateButton();
            }
        } else if (params.equals("event_select_time_more_pair")) {
            // For a picked "more" range, every type from 8 to 16 shows "start~end" and loses both
            // arrows, and any other type ignores it.
            switch (mDateType) {
                case 9:
                case 12:
                case 15:
                    if (params.data instanceof Pair) {
                        Pair pair = (Pair) params.data;
                        String startTime = pair.first.toString();
                        String endTime = pair.second.toString();
                        tvDate.setText(startTime + "~" + endTime);
                        ivLastDate.setVisibility(View.GONE);
                        ivNextDate.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                case 11:
                case 14:
                    if (params.data instanceof Pair) {
                        Pair pair = (Pair) params.data;
                        String startTime = pair.first.toString();
                        String endTime = pair.second.toString();
                        tvDate.setText(startTime + "~" + endTime);
                        ivLastDate.setVisibility(View.GONE);
                        ivNextDate.setVisibility(View.GONE);
                    }
                    break;
                case 13:
                case 16:
                case 10:
                    if (params.data instanceof Pair) {
                        Pair pair = (Pair) params.data;
                        String startTime = pair.first.toString();
                        String endTime = pair.second.toString();
                        tvDate.setText(startTime + "~" + endTime);
                        ivLastDate.setVisibility(View.GONE);
                        ivNextDate.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Resets the control for a new tab. Unlike onActivityCreated, the yesterday and today groups
     * also set mShowDate and turn the back arrow on. Types 2 and 3 change only the text. Any other
     * type, such as 1, only stores the number and leaves text and arrows as they are.
     */
    public void changeDateType(int type) {
        mDateType = type;
        switch (mDateType) {
            // types starting at yesterday
            case -1:
            case 5:
            case 8:
            case 11:
            case 14:
                mDayCount = -1;
                mShowDate = DateUtils.calculateDateByDay(mDayCount, "yyyy-MM-dd");
                tvDate.setText(mShowDate);
                // From yesterday both directions are open: back to older days, forward to today.
                ivNextDate.setVisibility(View.VISIBLE);
                ivLastDate.setVisibility(View.VISIBLE);
                break;
            // types starting at today
            case 0:
            case 6:
            case 9:
            case 12:
            case 15:
                mDayCount = 0;
                ivNextDate.setVisibility(View.GONE);
                mShowDate = DateUtils.calculateDateByDay(mDayCount, "yyyy-MM-dd");
                tvDate.setText(DateUtils.calculateDateByDay(mDayCount, "yyyy-MM-dd"));
                ivLastDate.setVisibility(View.VISIBLE);
                break;
            // last 7 days
            case 2:
                String lastWeek = DateUtils.calculateDateByDay(-6, "yyyy-MM-dd");
                String curdWeek = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");
                tvDate.setText(UIUtils.getString(R.string.text_date_to_date, lastWeek, curdWeek));
                break;
            // last 30 days
            case 3:
                String lastMouth = DateUtils.calculateDateByDay(-29, "yyyy-MM-dd");
                String curdMouth = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");
                tvDate.setText(UIUtils.getString(R.string.text_date_to_date, lastMouth, curdMouth));
                break;
        }
    }

    /**
     * One handler for both arrows; the view id picks the direction.
     */
    @OnClick({R.id.iv_last_date, R.id.iv_next_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last_date:
                long nowDecrease = Calendar.getInstance().getTimeInMillis();
                // Drops a click that comes within MIN_CLICK_DELAY_TIME of the last accepted back
                // click, leaving the date and count unchanged.
                if (nowDecrease - mLastDecreaseTime < MIN_CLICK_DELAY_TIME) {
                    return;
                }
                mLastDecreaseTime = nowDecrease;

                mDayCount--;
                if (TextUtils.isEmpty(mShowDate)) {
                    mShowDate = DateUtils.calculateDateByDay(mDayCount, "yyyy-MM-dd");
                } else {
                    // Steps from the shown day, so the result follows wherever the display
                    // started; e.g. from yesterday it gives the day before yesterday.
                    mShowDate = TimeUtils.calculateTime(-1, mShowDate, "yyyy-MM-dd");
                }

                tvDate.setText(mShowDate);
                // isYesterday and isToday are called with the "yyyy-MM-dd HH:mm:ss" pattern, and
                // the listener receives the same string.
                mUseDate = TimeUtils.timeToTime(mShowDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                // Tells the listener -1 for yesterday, 0 for today and 1 for any other day,
                // setting the forward arrow to match.
                if (DateUtils.isYesterday(mUseDate, "yyyy-MM-dd HH:mm:ss")) {
                    ivNextDate.setVisibility(View.VISIBLE);
                    if (mOnDateChangeListener != null) {
                        mOnDateChangeListener.onDateChange(-1, mUseDate);
                    }
                } else if (DateUtils.isToday(mUseDate, "yyyy-MM-dd HH:mm:ss")) {
                    ivNextDate.setVisibility(View.GONE);
                    if (mOnDateChangeListener != null) {
                        mOnDateChangeListener.onDateChange(0, mUseDate);
                    }
                } else {
                    ivNextDate.setVisibility(View.VISIBLE);
                    // switch to the matching single-day custom type
                    switch (mDateType) {
                        case 12:
                        case 11:
                            mDateType = 13;
                            break;
                        case 15:
                        case 14:
                            mDateType = 16;
                            break;
                        case 9:
                        case 8:
                            mDateType = 10;
                            break;
                        case 13:
                            mDateType = 13;
                            break;
                        case 16:
                            mDateType = 16;
                            break;
                        case 10:
                            mDateType = 10;
                            break;
                        default:
                            // Type 1 matches no case in changeDateType, so this only stores 1 and
                            // leaves the text and arrows set above.
                            changeDateType(1);
                            break;
                    }
                    if (mOnDateChangeListener != null) {
                        // The listener learns the type change only through index 1; mDateType
                        // itself is not passed.
                        mOnDateChangeListener.onDateChange(1, mUseDate);
                    }
                }

                break;
            case R.id.iv_next_date:
                long now = Calendar.getInstance().getTimeInMillis();
                // Has its own timestamp, so a back click followed at once by a forward click still
                // counts.
                if (now - mLastIncreaseTime < MIN_CLICK_DELAY_TIME) {
                    return;
                }

                mLastIncreaseTime = now;

                mDayCount++;
                if (TextUtils.isEmpty(mShowDate)) {
                    mShowDate = DateUtils.calculateDateByDay(mDayCount, "yyyy-MM-dd");
                } else {
                    // Steps forward from the shown day; e.g. from yesterday it reaches today,
                    // which hides this arrow below.
                    mShowDate = TimeUtils.calculateTime(1, mShowDate, "yyyy-MM-dd");
                }
                tvDate.setText(mShowDate);
                mUseDate = TimeUtils.timeToTime(mShowDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");

                if (DateUtils.isYesterday(mUseDate, "yyyy-MM-dd HH:mm:ss")) {
                    ivNextDate.setVisibility(View.VISIBLE);
                    if (mOnDateChangeListener != null) {
                        mOnDateChangeListener.onDateChange(-1, mUseDate);
                    }
                } else if (DateUtils.isToday(mUseDate, "yyyy-MM-dd HH:mm:ss")) {
                    if (mOnDateChangeListener != null) {
                        mOnDateChangeListener.onDateChange(0, mUseDate);
                    }
                    ivNextDate.setVisibility(View.GONE);
                } else {
                    // switch to the matching single-day custom type
                    switch (mDateType) {
                        case 12:
                        case 11:
                            mDateType = 13;
                            break;
                        case 15:
                        case 14:
                            mDateType = 16;
                            break;
                        case 9:
                        case 8:
                            mDateType = 10;
                            break;
                        case 13:
                            mDateType = 13;
                            break;
                        case 16:
                            mDateType = 16;
                            break;
                        case 10:
                            mDateType = 10;
                            break;
                        default:
                            changeDateType(1);
                            break;
                    }
                    if (mOnDateChangeListener != null) {
                        mOnDateChangeListener.onDateChange(1, mUseDate);
                    }
                    // Days before yesterday can still move forward, so the arrow stays visible.
                    ivNextDate.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Holds a single listener that a later call replaces; every callback checks for null first, so
     * passing null simply stops notifications.
     */
    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        mOnDateChangeListener = onDateChangeListener;
    }

    /**
     * Used after a picked range is shown and for the hide flag, since a range or a fixed view
     * cannot be stepped a day at a time.
     */
    private void hideDateButton() {
        ivLastDate.setVisibility(View.GONE);
        ivNextDate.setVisibility(View.GONE);
    }

    /**
     * index is -1 for yesterday, 0 for today and 1 for any other day; date is the "yyyy-MM-dd
     * HH:mm:ss" form of that day.
     */
    public interface OnDateChangeListener {
        void onDateChange(int index, String date);
    }
}
