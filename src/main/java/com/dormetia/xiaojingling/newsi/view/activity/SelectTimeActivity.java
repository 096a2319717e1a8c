/*
 * Lets the user pick a start and end date-time within a window reaching back about 91 days from
 * now, then hands the pair back to the screen that opened it. Tapping either row sets mClickedId,
 * rebuilds the CustomDatePicker bounds and opens the picker. The picker then calls handle, which
 * stores the full time for the clicked row and shows only its date part. Pressing OK requires both
 * rows to show text, then delivers mStartTime and mEndTime either as a CommonEventBus event or,
 * for one request code, as an activity result, chosen by the request code read in onCreate. Back
 * press reports RESULT_CODE_ERROR instead.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeActivity extends BaseXjlActivity implements CustomDatePicker.ResultHandler {

    /**
     * Source-only retention, so this only lets lint check the argument passed to jumpToForResult;
     * at runtime the codes are plain ints.
     */
    @IntDef({REQUEST_CODE_BUSINESS_OTHER, REQUEST_CODE_MEMBER_OTHER, REQUEST_CODE_CONSUME_OTHER, REQUEST_CODE_SHIEF_RECORD_OIL, REQUEST_CODE_MORE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {
    }

    public static final int REQUEST_CODE_MORE_OTHER = 0;
    public static final int REQUEST_CODE_BUSINESS_OTHER = 1;
    public static final int REQUEST_CODE_MEMBER_OTHER = 2;
    public static final int REQUEST_CODE_CONSUME_OTHER = 3;
    public static final int REQUEST_CODE_SHIEF_RECORD_OIL = 4;

    /**
     * Extra key carrying the request code; onCreate falls back to REQUEST_CODE_MORE_OTHER when the
     * extra is absent.
     */
    private static final String ARG_REQUEST_CODE = "requestCode";

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.iiv_start_time)
    IconItemView iivStartTime;
    @BindView(R.id.iiv_end_time)
    IconItemView iivEndTime;

    private CustomDatePicker mCustomDatePicker;

    private int mRequestCode;

    /**
     * Result code set on back press, letting the caller tell a cancelled selection apart from the
     * record-oil result code 4.
     */
    public static final int RESULT_CODE_ERROR = 400;

    /**
     * 点击的id
     */
    private int mClickedId;

    String formatTime = "yyyy-MM-dd HH:mm";
    /**
     * Lower bound of the picker window in epoch milliseconds, recomputed by every
     * initCustomDatePicker call; it is also the position the picker opens at when the start row is
     * tapped.
     */
    long maxTime1 = 0;
    /**
     * Upper bound of the window, set to the current time on each initCustomDatePicker call and
     * used as the opening position for the end row.
     */
    long endTime1;

    private String mStartTime;
    private String mEndTime;

    /**
     * Uses REQUEST_CODE_MORE_OTHER as the request code and sends no extra, which onCreate reads
     * back as that same code.
     */
    public static void jumpToForResult(Activity mActivity) {
        mActivity.startActivityForResult(new Intent(mActivity, SelectTimeActivity.class), REQUEST_CODE_MORE_OTHER);
    }

    public static void jumpToForResult(Activity mActivity, @SelectTimeActivity.RequestType int requestCode) {
        Intent intent = new Intent(mActivity, SelectTimeActivity.class);
        intent.putExtra(ARG_REQUEST_CODE, requestCode);
        // The request code doubles as the startActivityForResult code, so the caller's
        // onActivityResult sees the same value.
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestCode = getIntent().getIntExtra(ARG_REQUEST_CODE, REQUEST_CODE_MORE_OTHER);
        initCustomDatePicker();
    }

    private void initTimeSelector() {

    }

    /**
     * Builds a fresh picker spanning from midnight about 91 days ago to the current minute; called
     * from onCreate and again on every row tap, so the upper bound follows the clock.
     */
    private void initCustomDatePicker() {
        int month_limit = 3;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1 * (month_limit * 30 - 1));
        calendar.setTime(new Date());
        calendar.setTime(new Date());
        // Goes back one day, then sets DATE to that day minus 90; Calendar is lenient, so a
        // negative day of month rolls into earlier months. Example: on the 5th the first step
        // gives the 4th, and setting day -86 lands 91 days before today.
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - month_limit * 30);
        // Truncates to midnight so the window starts at the beginning of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        maxTime1 = calendar.getTimeInMillis();

        // Resets the calendar to now so endTime1 holds the current time, not the shifted start.
        calendar.setTime(new Date());
        endTime1 = calendar.getTimeInMillis();

        /**
         * 格式化时间
         */
        String afterTime = DateUtils.transferLongToDate(formatTime, maxTime1);
        // Both bounds are formatted to minute precision in the same pattern before being handed to
        // the picker.
        String endTime = DateUtils.transferLongToDate(formatTime, endTime1);

        mCustomDatePicker = new CustomDatePicker(this, this, afterTime, endTime);
        mCustomDatePicker.showSpecificTime(true); // 显示时和分
        mCustomDatePicker.setIsLoop(true); // 允许循环滚动
        mCustomDatePicker.isTimeShow(true); //允许显示时间

    }

    @OnClick({R.id.btn_ok, R.id.iiv_end_time, R.id.iiv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iiv_start_time:
            case R.id.iiv_end_time:
                mClickedId = view.getId();
                initCustomDatePicker();
                // The start row opens at the window's lower bound and the end row at now, whatever
                // was picked before.
                String lastTime = DateUtils.transferLongToDate(formatTime, view.getId() == R.id.iiv_start_time ? maxTime1 : endTime1);
                mCustomDatePicker.show(lastTime);
                break;
            case R.id.btn_ok:
                // Both checks read the displayed text, which handle sets after a pick, so both
                // rows must have been chosen at least once.
                if (UIUtils.isEmpty(iivStartTime.getRightText())) {
                    showToast("请选择开始时间");
                    return;
                }
                if (UIUtils.isEmpty(iivEndTime.getRightText())) {
                    showToast("请选择结束时间");
                    return;
                }

                // Each request code maps to its own event name carrying Pair(start, end), both
                // strings in "yyyy-MM-dd HH:mm:ss" form.
                if (mRequestCode == REQUEST_CODE_BUSINESS_OTHER) {
                    CommonEventBus.post(new CommonEvent<Pair<String, String>>("event_select_time_business_pair", new Pair<>(mStartTime, mEndTime)));
                } else if (mRequestCode == REQUEST_CODE_MORE_OTHER) {
                    CommonEventBus.post(new CommonEvent<Pair<String, String>>("event_select_time_more_pair", new Pair<>(mStartTime, mEndTime)));
                } else if (mRequestCode == REQUEST_CODE_MEMBER_OTHER) {
                    CommonEventBus.post(new CommonEvent<Pair<String, String>>("event_select_time_member_pair", new Pair<>(mStartTime, mEndTime)));
                } else if (mRequestCode == REQUEST_CODE_CONSUME_OTHER) {
                    CommonEventBus.post(new CommonEvent<Pair<String, String>>("event_select_time_consume_pair", new Pair<>(mStartTime, mEndTime)));
                } else if (mRequestCode == REQUEST_CODE_SHIEF_RECORD_OIL) {
                    // The record-oil caller gets the times as startTime and endTime extras with
                    // result code REQUEST_CODE_SHIEF_RECORD_OIL, not through an event.
                    Intent data = new Intent();
                    data.putExtra("startTime", mStartTime);
                    data.putExtra("endTime", mEndTime);
                    setResult(REQUEST_CODE_SHIEF_RECORD_OIL, data);
                }
                // Runs for every code, so a code matched by none of the branches above closes the
                // screen without delivering anything.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void handle(String time) {
        if (mClickedId == R.id.iiv_start_time) {
            // Appends seconds to make a full "yyyy-MM-dd HH:mm:ss" value. Only the date part is
            // displayed; the full value is what OK delivers.
            mStartTime = time + ":00";
            String startTime = TimeUtils.timeToTime(mStartTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

            iivStartTime.setRightText(startTime);
            LogUtils.i("iivStartTime-->" + mStartTime);
        } else if (mClickedId == R.id.iiv_end_time) {
            mEndTime = time + ":00";
            String endTime = TimeUtils.timeToTime(mEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            iivEndTime.setRightText(endTime);
            LogUtils.i("iivEndTime-->" + mEndTime);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        setResult(RESULT_CODE_ERROR);
        super.onBackPressed();
    }
}
