/*
 * Shows a full-width dialog with a title, an optional message and an optional text field, and
 * reports either cancel or OK with the trimmed field text to a listener. Constructor arguments and
 * the two setters are only stored. onStart applies the position and onActivityCreated applies the
 * rest, so the setters must run before the dialog's view is created to take effect.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

public class CustomDialog extends BaseDialogFragment {

    private OnOkClickListener okListener;
    /**
     * An InputType value; 0, the default, leaves the input field as the layout defines it.
     */
    private int inputType;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_dialog_content)
    TextView tv_dialog_content;

    @BindView(R.id.et_input)
    EditText et_input;


    /**
     * True unless the four-argument constructor says otherwise; onStart uses it to choose centered
     * or bottom placement.
     */
    boolean center = true;
    String title;
    String content;
    /**
     * False by default, so the message stays hidden even when content is given, unless
     * setContentVisible(true) is called.
     */
    private boolean contentVisible;

    public CustomDialog() {

    }

    public CustomDialog(OnOkClickListener okListener) {
        this.okListener = okListener;
    }

    public CustomDialog(OnOkClickListener okListener, String title,String content,boolean center) {
        this.okListener = okListener;
        this.title=title;
        this.content=content;
        this.center=center;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (center) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    public void setInputType(int inputType) {
        this.inputType=inputType;
    }

    public void setContentVisible(boolean contentVisible) {
        this.contentVisible=contentVisible;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or null title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_dialog_content.setText(content);
        }
        if(contentVisible==true){
            tv_dialog_content.setVisibility(View.VISIBLE);
        }else{
            tv_dialog_content.setVisibility(View.GONE);
        }
        // Any positive input type both shows the field and sets its keyboard type; this code never
        // hides the field.
        if(inputType>0){
            et_input.setVisibility(View.VISIBLE);
            et_input.setInputType(inputType);
        }

    }

    @OnClick({R.id.tv_card_cancel, R.id.tv_card_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_card_cancel:
                dismiss();
                if (okListener != null) {
                    okListener.onCancelClick();
                }
                break;
            case R.id.tv_card_ok:
                dismiss();
                if (okListener != null) {
                    // The field is read even if it was never shown, and its text is trimmed before
                    // it is passed on.
                    okListener.onOkClick(et_input.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_custom;
    }

    public interface OnOkClickListener {
        void onCancelClick();

        void onOkClick(String s);
    }
}
