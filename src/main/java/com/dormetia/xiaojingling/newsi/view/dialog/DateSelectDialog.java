/*
 * Lets the user pick a start and end time of day with two 24-hour TimePickers, seeded from an
 * "HH:mm-HH:mm" string stored through SPUtils, or from 00:00-06:00 when nothing is stored.
 * Whenever either picker changes, timeCompare checks the pair, and the end label turns red with a
 * cross-day caption unless the end is strictly later than the start. The confirm button formats
 * both times back into the same zero-padded string. It hands that string to the OnDataSelectBack
 * callback, stores it under the same key and closes the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.evtevex.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSelectDialog extends Dialog implements View.OnClickListener {

    Button btn_yes;
    TextView tv_endText;
    TimePicker t1, t2;
    /**
     * Receives the chosen interval; when null, the confirm button does nothing and does not even
     * close the dialog.
     */
    OnDataSelectBack click;
    /**
     * Interval read in onCreate as "HH:mm-HH:mm", used only to seed the pickers.
     */
    String time;

    public DateSelectDialog(Context context, OnDataSelectBack click) {
        super(context);
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_select_dialog);
        t1 = (TimePicker) findViewById(R.id.t1);
        t2 = (TimePicker) findViewById(R.id.t2);
        tv_endText = findViewById(R.id.tv_endText);
        btn_yes = (Button) findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(this);
        t1.setIs24HourView(true);
        t2.setIs24HourView(true);
        // The key comes from StatisticalIntervalActivity, so that screen and this dialog share one
        // stored value, which onClick later overwrites.
        time = SPUtils.get(getContext(), StatisticalIntervalActivity.getIntervalTime());
        if (TextUtils.isEmpty(time))
            time = "00:00-06:00";
        // Splits e.g. "22:30-06:15" into "22:30" and "06:15", then each part on ":", giving start
        // 22:30 and end 6:15. The stored value must hold both separators and numeric parts,
        // because this indexing and parsing sits outside any try.
        String[] t = time.split("-");
        String startText = t[0];
        String endText = t[1];
        int startHour = Integer.parseInt(startText.split(":")[0]);
        int startMinute = Integer.parseInt(startText.split(":")[1]);

        int endHour = Integer.parseInt(endText.split(":")[0]);
        int endMinute = Integer.parseInt(endText.split(":")[1]);

        t1.setCurrentHour(startHour);
        t1.setCurrentMinute(startMinute);

        t2.setCurrentHour(endHour);
        t2.setCurrentMinute(endMinute);

        // The label is set here once because the listeners are attached only after seeding.
        // Unpadded values such as "6:5" still parse as 06:05 under "HH:mm".
        try {
            int bj = timeCompare(t1.getCurrentHour() + ":" + t1.getCurrentMinute(), t2.getCurrentHour() + ":" + t2.getCurrentMinute());
            // Every result other than 3 counts as cross-day: 22:00 to 06:00 gives 1 and 08:00 to
            // 08:00 gives 2, so both show red, as does 0 from a failed parse.
            if (bj != 3) {
                tv_endText.setTextColor(UIUtils.getColor(R.color.red));
                tv_endText.setText("结束时间(跨天)");
            } else {
                tv_endText.setTextColor(UIUtils.getColor(R.color.color_969192));
                tv_endText.setText("结束时间");
            }
        } catch (Exception e) {
        }
        t1.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Compares this picker's new value with the other picker's current value; the t2
                // listener below mirrors this with the roles swapped.
                int bj1 = timeCompare(view.getCurrentHour() + ":" + view.getCurrentMinute(), t2.getCurrentHour() + ":" + t2.getCurrentMinute());
                if (bj1 != 3) {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.red));
                    tv_endText.setText("结束时间(跨天)");
                } else {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.color_969192));
                    tv_endText.setText("结束时间");
                }
                Log.e("TAG", view.getCurrentHour() + "---" + view.getCurrentMinute());
            }
        });
        t2.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                int bj1 = timeCompare(t1.getCurrentHour() + ":" + t1.getCurrentMinute(), view.getCurrentHour() + ":" + view.getCurrentMinute());
                if (bj1 != 3) {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.red));
                    tv_endText.setText("结束时间(跨天)");

                } else {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.color_969192));
                    tv_endText.setText("结束时间");
                }
                Log.e("TAG", view.getCurrentHour() + "---" + view.getCurrentMinute());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                if (click != null){
                    // Zero-pads each field, so 9:5 to 18:0 becomes "09:05-18:00", the same shape
                    // onCreate parses on the next open.
                    String s = String.format("%02d", t1.getCurrentHour()) + ":" + String.format("%02d", t1.getCurrentMinute()) + "-" + String.format("%02d", t2.getCurrentHour()) + ":" + String.format("%02d", t2.getCurrentMinute());
                    click.back(s);
                    // Stored after the callback runs, under the key read in onCreate.
                    SPUtils.put(v.getContext(), StatisticalIntervalActivity.getIntervalTime(), s);
                    cancel();
                }
                break;

        }
    }

    /**
     * Callback that receives the interval string in "HH:mm-HH:mm" form.
     */
    public interface OnDataSelectBack {
        void back(String data);
    }

    /**
     * 字符串的时间转换成Long类型比较大小
     */
    public static int timeCompare(String startTime, String endTime) {
        //注：传过来的时间格式必须要和这里填入的时间格式相同
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Stays 0 when either string fails to parse, so callers see 0 as not comparable.
        int i = 0;
        try {
            // Both strings parse to times on the same base day, so comparing getTime() compares
            // clock time only; for example, start "23:00" and end "01:00" gives an earlier end and
            // result 1.
            Date date1 = dateFormat.parse(startTime);//开始时间
            Date date2 = dateFormat.parse(endTime);//结束时间
            // 1 结束时间小于开始时间 2 开始时间与结束时间相同 3 结束时间大于开始时间
            if (date2.getTime() < date1.getTime()) {
                i = 1;
            } else if (date2.getTime() == date1.getTime()) {
                i = 2;
            } else if (date2.getTime() > date1.getTime()) {
                i = 3;
            }
        } catch (Exception e) {
            Log.e("TAG", "转换异常!");
        }
        return i;
    }
}
