/*
 * Collects a short typed value, such as a card number, in a bottom dialog that brings up the soft
 * keyboard on open and hides it on dismiss. Constructor arguments set the length limit, text or
 * number keyboard, the title, and whether a button that fills in a random eight-digit number is
 * shown. onActivityCreated applies them and then focuses the field. With a positive length limit,
 * OK closes the dialog only when the trimmed text has exactly that length; without one, any text
 * is passed on.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.Random;

public class CustomInputDialog extends BaseDialogFragment {

    private OnOkClickListener okListener;

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_automatically)
    TextView tv_automatically;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_ok)
    TextView btn_ok;

    /**
     * Zero or below means no length filter and no length check on OK.
     */
    int maxLength;

    boolean inputText;//是否输入文本

    // 是否显示随机生成卡号按钮
    boolean isRandomCardNo = true;

    public CustomInputDialog() {

    }

    public CustomInputDialog(OnOkClickListener okListener, int maxLength) {
        this.okListener = okListener;
        this.maxLength = maxLength;
    }

    String title;

    public CustomInputDialog(OnOkClickListener okListener, int maxLength, boolean isRandomCardNo, String title) {
        this.okListener = okListener;
        this.maxLength = maxLength;
        this.isRandomCardNo = isRandomCardNo;
        this.title = title;
    }

    public CustomInputDialog(OnOkClickListener okListener, int maxLength, boolean isRandomCardNo, String title, boolean inputText) {
        this.okListener = okListener;
        this.maxLength = maxLength;
        this.isRandomCardNo = isRandomCardNo;
        this.title = title;
        this.inputText = inputText;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isRandomCardNo) {
            tv_automatically.setVisibility(View.VISIBLE);
        } else {
            tv_automatically.setVisibility(View.GONE);
        }
        if (inputText) {
            et_input.setInputType(InputType.TYPE_CLASS_TEXT);
        }else{
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // LengthFilter stops typing beyond maxLength, so the OK check below mostly rejects input
        // that is too short or empty.
        if (maxLength > 0) {
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The listener is attached before requestFocus at the end, so the focus gained on open
        // passes through it and shows the keyboard.
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                //此处为得到焦点时的处理内容
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    //此处为失去焦点时的处理内容
                    imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
                }
            }
        });
        et_input.requestFocus();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before super.onDismiss runs, while the view is still attached to
        // its window.
        hideKeyboard(getView());
        super.onDismiss(dialog);
    }

    public static void hideKeyboard(View v) {
        // Skips null views, since getView() can return null.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.tv_automatically})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (okListener != null) {
                    okListener.onCancelClick();
                }
                break;
            case R.id.btn_ok:
                String s = et_input.getText().toString().trim();
                if (maxLength > 0) {
                    // A null listener also leads to the toast. For example, with maxLength 8 the
                    // input " 1234567 " trims to seven characters, so the toast is shown and the
                    // dialog stays open.
                    if (okListener != null && !TextUtils.isEmpty(s) && s.length() == maxLength) {
                        dismiss();
                        okListener.onOkClick(s);
                    } else {
                        showToast("卡号输入格式不正确!");
                    }
                } else {
                    // Without a limit, OK always dismisses the dialog, even when the text is
                    // empty.
                    dismiss();
                    if (okListener != null) {
                        okListener.onOkClick(s);
                    }
                }
                break;
            case R.id.tv_automatically:
                Random r = new Random();
                // nextInt(90000000) yields 0 to 89999999, so adding 10000000 gives 10000000 to
                // 99999999, always eight digits; if maxLength is neither 0 nor 8, the OK check
                // rejects this number.
                String cardNo = String.valueOf(r.nextInt(90000000) + 10000000);
                et_input.setText(cardNo);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_custom_input;
    }

    @Override
    protected int initTheme() {
        return R.style.BottomDialog;
    }

    public interface OnOkClickListener {
        void onCancelClick();

        void onOkClick(String s);
    }
}
