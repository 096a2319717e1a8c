/*
 * Keeps the mode, the receivable text and the listener in plain fields set by newInstance.
 * onViewCreated fills the input with the full amount and sends both buttons through answer, which
 * parses the typed text, checks it only on confirm, dismisses, then calls the listener. Nothing
 * goes into instance state, so a re-created dialog closes itself.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.NumUtils;

/**
 * Asks the refund amount of an order, at most what was received. Mode 0 refunds (cancel/confirm);
 * mode 1 answers a customer's refund request (reject/agree), both passing the amount.
 */
public class RefundEditDgFrag extends BaseDialogFragment {
    /**
     * Only the value 1 changes behaviour: it sets the reject/agree title and labels and lets the
     * left button report to the listener. Any other value keeps the layout's own button texts.
     */
    private int mMode;
    private String mReceiptAmount;
    private OnRefundListener mListener;

    /**
     * The fields are set directly on the new instance rather than through an arguments bundle, so
     * they live only as long as this object.
     */
    public static RefundEditDgFrag newInstance(int mode, String receiptAmount, OnRefundListener listener) {
        RefundEditDgFrag fragment = new RefundEditDgFrag();
        fragment.mMode = mode;
        fragment.mReceiptAmount = receiptAmount;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_edit;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt by the framework (e.g. after a rotation) through the empty constructor, the
        // amount and the listener are gone, so the dialog closes rather than refuse every amount and
        // answer no one.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        // Parsed once here and captured by both click handlers as the cap. Text that does not
        // parse gives 0, and with a cap of 0 no amount can be confirmed.
        double max = parse(mReceiptAmount);
        EditText input = view.findViewById(R.id.et_dialog_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(NumUtils.formatByTwo(max));
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mMode == 1 ? "退款审核" : "退款金额");
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("最多可退 ￥" + NumUtils.formatByTwo(max));
        TextView left = view.findViewById(R.id.tv_btn_left);
        TextView right = view.findViewById(R.id.tv_btn_right);
        if (mMode == 1) {
            left.setText("拒绝");
            right.setText("同意");
        }
        left.setOnClickListener(v -> answer(false, input, max));
        right.setOnClickListener(v -> answer(true, input, max));
    }

    private void answer(boolean confirm, EditText input, double max) {
        double amount = parse(input.getText().toString().trim());
        // Only the right button is checked: with a cap of 100, typing 120 or 0 shows the toast and
        // keeps the dialog open. A left-button answer skips the check and passes whatever was
        // typed.
        if (confirm && (amount <= 0 || amount > max)) {
            showToast("退款金额不能超过实收金额");
            return;
        }
        dismiss();
        // The left button in any mode other than 1 only closes the dialog. Every other click
        // passes the amount, reformatted through NumUtils.formatByTwo.
        if (mListener != null && (confirm || mMode == 1)) {
            mListener.onClick(confirm, NumUtils.formatByTwo(amount));
        }
    }

    /**
     * Double.parseDouble throws NullPointerException for null and NumberFormatException for bad
     * text, and both are RuntimeExceptions, so null, empty and non-numeric input all read as 0.
     */
    private static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public interface OnRefundListener {
        void onClick(boolean isConfirmClick, String refundAmount);
    }
}
