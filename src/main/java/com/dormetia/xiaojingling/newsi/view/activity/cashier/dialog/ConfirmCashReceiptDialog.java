/*
 * Asks the cashier to confirm that a cash amount was received, in a dialog pinned to the bottom of
 * the screen. The caller passes the amount as a string and a listener through a constructor.
 * onStart sizes and places the window, and onActivityCreated fills in the title and the message
 * with the formatted amount. Each button dismisses the dialog and then reports back: confirm hands
 * back the amount run through SomeUtils.keepTwoSecimalDou, while cancel and the close icon both
 * end in onCancelDialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.presenter.view.BaseDialogFragment;

public class ConfirmCashReceiptDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title_text)
    TextView tv_title_text;

    @BindView(R.id.tv_confirm_receipt)
    TextView tvConfirmReceipt;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_cash_close)
    ImageView ivCashClose;
    /**
     * Null when the dialog is built through the empty constructor, so every callback site checks
     * it first.
     */
    private OnPayContinueClickListener listener;
    private String totalAmount;
    /**
     * Window width in pixels; 0, the value the empty and two-argument constructors leave, means
     * full width.
     */
    int dialogWidth;
    String title;
    String content;

    public ConfirmCashReceiptDialog() {

    }

    public ConfirmCashReceiptDialog(String total, OnPayContinueClickListener listener) {
        this.listener = listener;
        this.totalAmount = total;
    }

    public ConfirmCashReceiptDialog(String total, OnPayContinueClickListener listener, int dialogWidth, String title, String content) {
        this.listener = listener;
        this.totalAmount = total;
        this.dialogWidth = dialogWidth;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Only 0 becomes MATCH_PARENT; any other value is used as given, including a negative
        // LayoutParams constant.
        if (dialogWidth == 0) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.width = dialogWidth;
        }
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Attributes are set before super.onStart(), where DialogFragment shows the dialog, so it
        // appears already at its final width and position.
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework (e.g. after a rotation) through the empty constructor, the amount
        // and the listener are gone, so the dialog closes rather than confirm ￥0.00 to no one.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        // The string amount is converted here only for display; the confirm click runs the same
        // conversion again on totalAmount rather than reusing this value.
        double amout = SomeUtils.keepTwoSecimalDou(totalAmount);
        String receipt1 = "￥" + SomeUtils.keepTwoSecimalStr(amout);
        if (!TextUtils.isEmpty(title)) {
            tv_title_text.setText(title);
        } else {
            tv_title_text.setText("现金收款");
        }
        // A custom content string replaces only the tail after the amount, so the amount is shown
        // either way.
        if (!TextUtils.isEmpty(content)) {
            tvConfirmReceipt.setText("确认已收到" + receipt1 + content);
        } else {
            tvConfirmReceipt.setText("确认已收到" + receipt1 + "元现金,否则将造成损失!");
        }

        // The close icon is not in the @OnClick list, so it is wired here by hand, without the
        // debounced listener the binding gives the two buttons.
        ivCashClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancelDialog();
                }
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Dismiss is requested before the listener runs, and the first argument passed is
                // always true.
                dismiss();
                if (listener != null) {
                    listener.OnPayContinueClickListener(true, SomeUtils.keepTwoSecimalDou(totalAmount));
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancelDialog();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_cash_pay_confirm;
    }

    public interface OnPayContinueClickListener {
        void OnPayContinueClickListener(boolean isContinue, double total);

        void onCancelDialog();
    }
}
