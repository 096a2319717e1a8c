/*
 * Shows a bottom-anchored dialog with two 24-hour TimePickers for the start and end of a daily
 * interval. The pickers are prefilled from the "HH:mm-HH:mm" string stored through SPUtils under
 * StatisticalIntervalActivity.getIntervalTime(). Each time either picker changes, timeCompare
 * re-evaluates the pair, and the end label turns red with a cross-day note unless the end is
 * strictly later than the start. Confirming formats the pair, hands it to the callback, saves it,
 * broadcasts a home-data refresh event and dismisses. setupTimePicker restyles each picker through
 * reflection and must run before the stored times are applied.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDateSelectDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Filled in by NewDateSelectDialog_ViewBinding from R.id.t1; t1 is the start time and t2 the
     * end time.
     */
    @BindView(R.id.t1)
    TimePicker t1;
    @BindView(R.id.t2)
    TimePicker t2;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.tv_endText)
    TextView tv_endText;


    /**
     * Receives the confirmed interval; it stays null after the no-arg constructor, and then the
     * confirm button does nothing at all, not even dismiss.
     */
    OnDataSelectBack click;

    /**
     * Leaves click null, which is also the state of an instance the system recreates through this
     * constructor.
     */
    public NewDateSelectDialog() {
    }

    public NewDateSelectDialog(OnDataSelectBack click) {
        this.click = click;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_date_select_dialog;
    }

    @Override
    public void onStart() {
        // The window is adjusted before super.onStart; getDialog() and its window are assumed
        // non-null at this point.
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        //宽度铺满屏幕，显示在底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);

        super.onStart();
    }

    /**
     * Holds the stored interval, or the default; onClick declares its own local of the same name
     * and never touches this field.
     */
    String time;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second register of the same object, so the check keeps a repeated
        // onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This runs before the stored times are set because on API 21-23 the reflection path
        // resets the picker to the current clock time, and setIs24HourView below must reach the
        // replaced delegate.
        setupTimePicker(t1);
        setupTimePicker(t2);

        btn_yes.setOnClickListener(this);
        t1.setIs24HourView(true);
        t2.setIs24HourView(true);


        // Expects the exact "HH:mm-HH:mm" shape that onClick saves; a null or empty value falls
        // back to the default.
        time = SPUtils.get(getContext(), StatisticalIntervalActivity.getIntervalTime());
        if (TextUtils.isEmpty(time)) {
            time = "00:00-06:00";
        }

        // For "00:00-06:00" this gives "00:00" and "06:00"; a value without "-" would make
        // split[1] throw.
        String[] split = time.split("-");

        String time1 = split[0];
        String time2 = split[1];


        // Integer.parseInt accepts the leading zero, so "06" becomes 6.
        int hour1 = Integer.parseInt(time1.split(":")[0]);
        int minute1 = Integer.parseInt(time1.split(":")[1]);

        int hour2 = Integer.parseInt(time2.split(":")[0]);
        int minute2 = Integer.parseInt(time2.split(":")[1]);

        t1.setCurrentHour(hour1);
        t1.setCurrentMinute(minute1);


        t2.setCurrentHour(hour2);
        t2.setCurrentMinute(minute2);

        // The label starts with the same rule the listeners apply later. Unpadded text such as
        // "6:5" still parses, because SimpleDateFormat ignores the pattern width when a literal
        // separates the fields.
        try {
            int result = timeCompare(
                    t1.getCurrentHour() + ":" + t1.getCurrentMinute(),
                    t2.getCurrentHour() + ":" + t2.getCurrentMinute()
            );

            // Any result other than 3 counts as crossing midnight: 22:00 to 06:00 gives 1 and a
            // red label, equal times give 2 and a red label, a parse failure gives 0 and a red
            // label, and 00:00 to 06:00 gives 3 and a black label.
            if (result != 3) {
                tv_endText.setTextColor(UIUtils.getColor(R.color.red));
                tv_endText.setText("结束时间(跨天)");
            } else {
                tv_endText.setTextColor(UIUtils.getColor(R.color.black));
                tv_endText.setText("结束时间");
            }
        } catch (Exception e) {

        }


        // In this listener the changed picker is the start and t2 supplies the end; the t2
        // listener mirrors it with the roles swapped.
        t1.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int i, int i1) {

                int result = timeCompare(
                        timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute(),
                        t2.getCurrentHour() + ":" + t2.getCurrentMinute()
                );

                if (result != 3) {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.red));
                    tv_endText.setText("结束时间(跨天)");
                } else {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.black));
                    tv_endText.setText("结束时间");
                }

                Log.e("TAG", timePicker.getCurrentHour() + "---" + timePicker.getCurrentMinute());
            }
        });


        t2.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int i, int i1) {

                int result = timeCompare(
                        t1.getCurrentHour() + ":" + t1.getCurrentMinute(),
                        timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute()
                );

                if (result != 3) {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.red));
                    tv_endText.setText("结束时间(跨天)");
                } else {
                    tv_endText.setTextColor(UIUtils.getColor(R.color.black));
                    tv_endText.setText("结束时间");
                }

                Log.e("TAG", timePicker.getCurrentHour() + "---" + timePicker.getCurrentMinute());

            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEvent(CommonEvent commonEvent) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // With no callback the tap is ignored entirely; nothing is saved and the dialog
                // stays open.
                if (click != null) {


                    // Zero-padding keeps the saved shape parseable on the next open; for example
                    // 6:5 and 22:0 become "06:05-22:00".
                    String time = String.format("%02d", t1.getCurrentHour()) + ":"
                            + String.format("%02d", t1.getCurrentMinute()) + "-"
                            + String.format("%02d", t2.getCurrentHour()) + ":"
                            + String.format("%02d", t2.getCurrentMinute());

                    // The value is saved before the refresh event is posted, so receivers that
                    // read SPUtils see the new interval.
                    click.back(time);
                    SPUtils.put(view.getContext(), StatisticalIntervalActivity.getIntervalTime(), time);

                    CommonEventBus.post(new CommonEvent<String>("event_refresh_new_home_data"));

                    dismiss();
                }
                break;

        }
    }


    /**
     * back receives the zero-padded "HH:mm-HH:mm" interval.
     */
    public interface OnDataSelectBack {
        void back(String time);
    }

    /**
     * 时间大小比较
     * 返回1: time1大于time2
     * 返回2: time1等于time2
     * 返回3: time1小于time2
     * 返回0: 解析失败
     */
    public static int timeCompare(String time1, String time2) {
        int result = 0;
        // Both strings are parsed against the same base day, so comparing millisecond values
        // compares minutes of the day; for "22:00" against "06:00", d2 is smaller and the result
        // is 1.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = sdf.parse(time1);
            Date d2 = sdf.parse(time2);
            if (d2.getTime() < d1.getTime()) {
                result = 1;
            } else if (d2.getTime() == d1.getTime()) {
                result = 2;
            } else if (d2.getTime() > d1.getTime()) {
                result = 3;
            }
        } catch (Exception e) {
            // A failed parse leaves result at 0, which the callers above treat the same as a
            // cross-day interval.
            Log.e("TAG", "转换异常!");
        }
        return result;
    }


    // API 21-23 下将 TimePicker 强制替换为滚轮样式
    private void setupTimePicker(TimePicker timePicker) {
        // LOLLIPOP is 21 and M is 23. The private mDelegate is swapped for a
        // TimePickerSpinnerDelegate only when a different delegate is installed. The picker's
        // child views are cleared so that the new delegate can inflate its own layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                Field mDelegateField = TimePicker.class.getDeclaredField("mDelegate");
                mDelegateField.setAccessible(true);
                Object mDelegate = mDelegateField.get(timePicker);
                Class<?> spinnerTimePickerDelegateClass = Class.forName("android.widget.TimePickerSpinnerDelegate");
                if (mDelegate != null && mDelegate.getClass() != spinnerTimePickerDelegateClass) {
                    mDelegateField.set(timePicker, null);
                    timePicker.removeAllViews();

                    // 使用反射创建 TimePickerSpinnerDelegate 实例
                    Constructor<?> constructor = spinnerTimePickerDelegateClass.getDeclaredConstructor(
                            TimePicker.class,
                            Context.class,
                            AttributeSet.class,
                            int.class,
                            int.class
                    );
                    constructor.setAccessible(true);

                    Object delegateInstance = constructor.newInstance(
                            timePicker,
                            timePicker.getContext(),
                            null,
                            android.R.attr.timePickerStyle,
                            0
                    );

                    mDelegateField.set(timePicker, delegateInstance);

                    // 设置当前时间
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        timePicker.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                        timePicker.setMinute(Calendar.getInstance().get(Calendar.MINUTE));
                    } else {
                        timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                        timePicker.setCurrentMinute(Calendar.getInstance().get(Calendar.MINUTE));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 调整 NumberPicker 的颜色和文字大小
        updateDividerColor(timePicker);
    }


    private void updateDividerColor(TimePicker timePicker) {
        try {
            // Assumes the first child is a LinearLayout whose NumberPickers sit either directly
            // inside it or one LinearLayout deeper. Any other structure either yields no pickers
            // or throws a ClassCastException, which is caught and printed.
            LinearLayout spinner = (LinearLayout) timePicker.getChildAt(0);

            for (int i = 0; i < spinner.getChildCount(); i++) {
                View child = spinner.getChildAt(i);

                if (child instanceof NumberPicker) {
                    setDividerColor((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    LinearLayout subSpinner = (LinearLayout) child;
                    for (int j = 0; j < subSpinner.getChildCount(); j++) {
                        View subChild = subSpinner.getChildAt(j);
                        if (subChild instanceof NumberPicker) {
                            setDividerColor((NumberPicker) subChild);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setDividerColor(NumberPicker picker) {
        try {
            // The private mSelectionDivider is looked up by name among NumberPicker's declared
            // fields. If the field is absent the divider stays unchanged, but the text size is
            // still applied.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if ("mSelectionDivider".equals(pf.getName())) {
                    pf.setAccessible(true);
                    Drawable colorDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.time_picker_custom_divider);
                    pf.set(picker, colorDrawable);
                    break;
                }
            }

            // This call shares the try block, so an exception while setting the divider skips the
            // resize.
            setNumberPickerTextSize(picker, 16);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only EditText children are resized, and textSize is read as scaled pixels.
     */
    private void setNumberPickerTextSize(NumberPicker picker, float textSize) {
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }

    }
}
