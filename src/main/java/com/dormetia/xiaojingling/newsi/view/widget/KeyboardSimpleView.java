/*
 * On-screen number pad that builds a digit string in result and reports every change to a
 * listener. Digit keys append, then the value is checked against limitCount and the allowed
 * decimal places, and the last digit is undone when a limit is broken. Clean, delete, OK and the
 * bottom-right key each send a different listener call, and key presses do nothing until a
 * listener is set. initVal, clearVal and the getters let the host seed and read the same string
 * outside key presses.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.utils.ToastUtil;

public class KeyboardSimpleView extends FrameLayout {

    private Context mContext;
    /**
     * Current entry. Empty means no input, which the OK key and both numeric getters read as 0.
     */
    private StringBuilder result = new StringBuilder("");

    @BindView(R.id.simple_keyboard_key_ok)
    TextView keyboardKeyOk;
    @BindView(R.id.simple_keyboard_key_point)
    TextView keyboardKeyPoint;
    private boolean pointEnable = true;
    /**
     * Upper bound checked after each digit when isLimitNum is true; the int setter stores it as a
     * double.
     */
    private double limitCount = 9999;
    /**
     * Maximum number of digits allowed after a '.'.
     */
    private int limitPoint = 2;
    /**
     * When false, a 0 cannot be the first character.
     */
    private boolean startWithZero = true;
    private boolean isLimitNum = true;

    private Unbinder unbinder;

    public KeyboardSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with the application context rather than the constructor's and attached as this
        // view's child, so ButterKnife can bind the keys from it.
        LayoutInflater.from(XjlApp.app).inflate(R.layout.view_keyboard_simple, this, true);
        unbinder = ButterKnife.bind(this, this);

        // Used only for toasts, which take its application context.
        mContext = context;
    }


    /**
     * One handler for all fourteen keys. Digit keys fall through to the limit checks after the
     * switch; every other key returns inside it.
     */
    @OnClick({R.id.simple_keyboard_key_0, R.id.simple_keyboard_key_1, R.id.simple_keyboard_key_2, R.id.simple_keyboard_key_3,
            R.id.simple_keyboard_key_4, R.id.simple_keyboard_key_5, R.id.simple_keyboard_key_6, R.id.simple_keyboard_key_7,
            R.id.simple_keyboard_key_8, R.id.simple_keyboard_key_9, R.id.simple_keyboard_key_clean, R.id.simple_keyboard_key_delete, R.id.simple_keyboard_key_ok, R.id.simple_keyboard_key_point
    })
    public void onClick(View v) {
        if (onCountKeyboardItemClickListener == null) {
            return;
        }
        int input;
        switch (v.getId()) {
            case R.id.simple_keyboard_key_0:
                // With startWithZero off, a 0 on empty input is refused with a toast; a 0 after
                // other digits is still allowed.
                if (!startWithZero) {
                    // 首位是否可以为0
                    if (TextUtils.isEmpty(this.result.toString())) {
                        ToastUtil.showToast(mContext.getApplicationContext(), "数字不能以0开头");
                        return;
                    } else {
                        input = 0;
                    }
                } else {
                    input = 0;
                }
                break;
            case R.id.simple_keyboard_key_1:
                input = 1;
                break;
            case R.id.simple_keyboard_key_2:
                input = 2;
                break;
            case R.id.simple_keyboard_key_3:
                input = 3;
                break;
            case R.id.simple_keyboard_key_4:
                input = 4;
                break;
            case R.id.simple_keyboard_key_5:
                input = 5;
                break;
            case R.id.simple_keyboard_key_6:
                input = 6;
                break;
            case R.id.simple_keyboard_key_7:
                input = 7;
                break;
            case R.id.simple_keyboard_key_8:
                input = 8;
                break;
            case R.id.simple_keyboard_key_9:
                input = 9;
                break;
            case R.id.simple_keyboard_key_clean:
                // Replaces the builder and reports digit 0 with both flags false, unlike
                // cleanData, which reports flag true.
                this.result = new StringBuilder("");
                onCountKeyboardItemClickListener.onCountKeyboardItemClick(0, false, false, this.result.toString());
                return;
            case R.id.simple_keyboard_key_point:
                // This key appends nothing. It only asks the listener to cancel, and its label
                // comes from setBottomRightKeyText.
                onCountKeyboardItemClickListener.onKeyBoardCancel();
                return;
            case R.id.simple_keyboard_key_delete:
                keyDelete();
                return;
            case R.id.simple_keyboard_key_ok:
                // An empty entry is confirmed as "0".
                onCountKeyboardItemClickListener.onKeyboardOkClick(TextUtils.isEmpty(this.result.toString()) ? "0" : this.result.toString());
                return;
            default:
                input = 0;
                break;
        }
        // The digit is appended first and removed again if a check fails, so the builder is left
        // holding only accepted input.
        this.result.append(input);
        double s;
        if (isLimitNum) {
            // Example: with limit 9999, "999" plus 9 gives 9999 and stays. "9999" plus 1 parses to
            // 99991, so the 1 is removed, a toast shows, and the listener is not told.
            s = this.result.length() == 0 ? 0 : Double.valueOf(this.result.toString());
            if (s > limitCount) { // 超出上限
                this.result.deleteCharAt(this.result.length() - 1);
                ToastUtil.showToast(mContext.getApplicationContext(), "输入数量不能大于" + limitCount);
                return;
            }
        }

        // 小数位数判断
        int index = this.result.indexOf(".");
        if ((index > 0)) {
            if (this.result.length() - (index + 1) > limitPoint) { // 小数点后面可输入位数
                this.result.deleteCharAt(this.result.length() - 1);
            }
        }

        onCountKeyboardItemClickListener.onCountKeyboardItemClick(input, false, false, this.result.toString());
    }

    /**
     * Removes the last character if there is one and reports flag true. Unlike key presses, it
     * calls the listener without a null check, so a listener must be set first.
     */
    public void keyDelete() {
        if (this.result.length() > 0) {
            this.result.deleteCharAt(this.result.length() - 1);
        }
        onCountKeyboardItemClickListener.onCountKeyboardItemClick(0, true, false, this.result.toString());
    }

    /**
     * Empties the same builder in place and reports the same way keyDelete does; it also needs a
     * listener set.
     */
    public void cleanData() {
        if (result.length() > 0) {
          result.setLength(0);
        }
        onCountKeyboardItemClickListener.onCountKeyboardItemClick(0, true, false, result.toString());
    }


    private OnCountKeyboardItemClickListener onCountKeyboardItemClickListener;

    public void setOnCountKeyboardItemClickListener(OnCountKeyboardItemClickListener onCountKeyboardItemClickListener) {
        this.onCountKeyboardItemClickListener = onCountKeyboardItemClickListener;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    /**
     * 是否展示点（未开发）
     *
     * @param pointEnable
     */
    public void setPointEnable(boolean pointEnable) {
        this.pointEnable = pointEnable;
    }

    /**
     * Unbinds the ButterKnife views and drops the binder, so it must be called only once, and the
     * key-label setters must not be used afterwards.
     */
    public void destroy(){
        unbinder.unbind();
        unbinder=null;
    }

    /**
     * Appends rather than replaces, so call clearVal first to seed a fresh value. No limit or
     * decimal checks run here, and no listener is called.
     */
    public void initVal(int val) {
        result.append(val);
    }

    public void initVal(String val) {
        result.append(val);
    }

    public void clearVal() {
        // Resets silently, with no listener call.
        this.result= new StringBuilder("");
    }

    public String getResult() {
        return result.toString();
    }

    public static interface OnCountKeyboardItemClickListener {
        /**
         * digit is the key pressed (0 for non-digit actions), flag is true on delete and
         * cleanData, clean is false in every call shown, and totalCount is the whole current
         * entry.
         */
        public void onCountKeyboardItemClick(int digit, boolean flag, boolean clean, String totalCount);

        public void onKeyboardOkClick(String totalCount);

        public void onKeyBoardCancel();
    }

    /**
     * Parses with Double.valueOf, so non-numeric content set through initVal(String) throws
     * NumberFormatException.
     */
    public double getResultDouble() {
        if (result.length() == 0) {
            return 0;
        } else {
            return Double.valueOf(result.toString());
        }
    }

    /**
     * Works only when the entry is a whole number within int range; a '.' or too many digits makes
     * Integer.valueOf throw NumberFormatException.
     */
    public int getResultInt() {
        if (result.length() == 0) {
            return 0;
        } else {
            return Integer.valueOf(result.toString());
        }
    }

    public void setLimitPoint(int limitPoint) {
        this.limitPoint = limitPoint;
    }

    public void setStartWithZero(boolean startWithZero) {
        this.startWithZero = startWithZero;
    }

    public void setBottomLeftKeyText(String text) {
        // Sets the OK key's label; the "" + concatenation turns a null argument into the text
        // "null".
        keyboardKeyOk.setText(  "" + text);
    }

    public void setBottomRightKeyText(String text) {
        keyboardKeyPoint.setText("" + text);
    }

    /**
     * Turns the limitCount check on or off; the decimal-place check runs either way.
     */
    public void setLimitNum(boolean bool) {
        isLimitNum = bool;
    }
}
