/*
 * Screen that lets the user pick a start and end time for a query and returns both to the caller.
 * initView() works out the allowed range from the current clock and two intent extras.
 * showTimeDialog() opens a picker held to that range and writes the choice into a text view. The
 * ok handler checks both texts and sends them back as extras. The two radio buttons switch the
 * shared select mode, which changes the picker's lower bound and how the texts are parsed, and
 * they clear any earlier choice.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectActivity extends BaseXjlActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    String formatTime = "yyyy-MM-dd HH:mm";
    /**
     * endTime is the lower bound in the 48-hour mode, and endTime1 is the upper bound in both
     * modes. maxTime1 is the lower bound in the 90-day mode.
     */
    long endTime, endTime1;
    long maxTime = 0L, maxTime1 = 0L;
    RadioButton radio1, radio2;
    TextView text_begin, text_end, tv_content;
    /**
     * 0 for the 90-day mode (radio1), 1 for the 48-hour mode (radio2).
     */
    int select = 0;
    /**
     * When true, the picker shows dates only and the chosen text is stored as yyyy-MM-dd.
     */
    private boolean hintTime;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.time_select);
        initView();
    }

    private void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.lin_begin).setOnClickListener(this);
        findViewById(R.id.lin_end).setOnClickListener(this);

        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio1.setOnCheckedChangeListener(this);
        radio2.setOnCheckedChangeListener(this);

        text_begin = findViewById(R.id.text_begin);
        text_end = findViewById(R.id.text_end);
        tv_content = findViewById(R.id.tv_content);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -89);
        maxTime = calendar.getTimeInMillis();

        calendar.setTime(new Date());
        // With the flag set, the mode radios are hidden and endTime stays at now. Otherwise it
        // moves back two days, so a picker opened in the 48-hour mode spans from two days ago at
        // this time of day up to now.
        if(getIntent().getBooleanExtra("flag", false)){

            findViewById(R.id.radio).setVisibility(View.GONE);

        }else {

           calendar.add(Calendar.DATE, -2);
        }
        endTime = calendar.getTimeInMillis();


        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1);

        // Together with the line above, this moves 91 days back; for example, day 100 becomes day
        // 9. A lenient Calendar rolls a negative day into earlier months, and the time fields
        // below then snap the result to midnight.
        calendar.set(calendar.DATE, calendar.get(calendar.DATE) - 90);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        maxTime1 = calendar.getTimeInMillis();
        calendar.setTime(new Date());

        endTime1 = calendar.getTimeInMillis();
        hintTime = getIntent().getBooleanExtra("hintTime", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                finish();
                break;
            }
            case R.id.lin_begin: {
                showTimeDialog(0, this.text_begin);
                break;
            }
            case R.id.lin_end: {
                showTimeDialog(1, this.text_end);
                break;
            }
            case R.id.ok: {

                String begin, end;
                // Mode 0 appends a midnight time so that a date-only text parses with formatTime.
                if(select==0) {
                    begin = getText(text_begin) + " 00:00";
                    end = getText(text_end) + " 00:00";
                }else {
                    begin = getText(text_begin);
                    end = getText(text_end);
                }

                if (isNull(text_begin)) {
                    XjlApp.toast("请选择开始时间");
                    return;
                }
                if (isNull(text_end)) {
                    XjlApp.toast("请选择结束时间");
                    return;
                }
                // Equal times pass; only a start strictly later than the end is rejected. The
                // extras below carry the texts as shown, without the appended time.
                if (DateUtils.str2Long(begin, formatTime) > DateUtils.str2Long(end, formatTime))  {

                    XjlApp.toast("开始时间不能大于结束时间");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("beginTime", getText(text_begin));
                intent.putExtra("endTime", getText(text_end));
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    private void showTimeDialog(int i, TextView textView) {
        // The lower bound depends on the mode. The upper bound is always endTime1, the moment
        // initView() ran.
        long startBound = select == 1 ? endTime : maxTime1;
        CustomDatePicker datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {

                try {


                    // Converts the picked value to a date-only string. If that throws, the empty
                    // catch leaves the text view as it was.
                    if (hintTime) {

                        time = TimeUtils.timeToTime(time, formatTime, "yyyy-MM-dd");

                    }

                    textView.setText(time);
                } catch (Exception e) {

                }
            }
        }, DateUtils.transferLongToDate(formatTime, startBound), DateUtils.transferLongToDate(formatTime, endTime1));
        if (hintTime) {
            datePicker.showSpecificTime(false);
        } else {
            datePicker.showSpecificTime(true);
        }
        datePicker.setIsLoop(false);
        datePicker.isTimeShow(true);
        // An empty field opens the picker at the range start for the begin field and at the range
        // end for the end field. A filled field reopens at its current value.
        if (isNull(textView)) {
            if (i == 0) {
                datePicker.show(DateUtils.transferLongToDate(formatTime, startBound));

            } else {
                datePicker.show(DateUtils.transferLongToDate(formatTime, endTime1));

            }
        } else {
            datePicker.show(getText(textView));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the newly checked button acts, so the uncheck event of the other radio is ignored.
        // Both texts are cleared because a value picked under one mode's bounds may fall outside
        // the other's.
        if(isChecked)
            if(buttonView.getId()==R.id.radio1){

                select =0;
                text_begin.setText("");
                text_end.setText("");
                tv_content.setText("最多可支持查询90天数据");
            }else{

                select =1;
                text_begin.setText("");
                text_end.setText("");
                tv_content.setText("最多可支持查询48小时内数据");
            }
    }
}
