/*
 * Shows a centred amount prompt for completing a pre-authorisation, prefilled with the maximum and
 * limited to the range (0, max]. A valid amount is passed to the listener as a string formatted to
 * two places.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
 * Completes a pre-authorisation: asks the amount to collect, at most the frozen deposit.
 */
public class PreAuthConfirmDgFrag extends BaseDialogFragment {
    private double mMaxAmount;
    private OnDialogClickListener mListener;

    /**
     * The maximum is stored both on the field and in the arguments, so it can be read back after
     * recreation. The listener is kept only on the field.
     */
    public static PreAuthConfirmDgFrag newInstance(double maxAmount, OnDialogClickListener listener) {
        PreAuthConfirmDgFrag fragment = new PreAuthConfirmDgFrag();
        fragment.mMaxAmount = maxAmount;
        fragment.mListener = listener;
        Bundle args = new Bundle();
        args.putDouble("max_amount", maxAmount);
        fragment.setArguments(args);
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
        // Reads the maximum back from the arguments, using the field's value when the key is
        // missing.
        if (getArguments() != null) mMaxAmount = getArguments().getDouble("max_amount", mMaxAmount);
        // When no listener was set, the parent fragment is tried first, then the activity, if
        // either implements the interface.
        if (mListener == null && getParentFragment() instanceof OnDialogClickListener) {
            mListener = (OnDialogClickListener) getParentFragment();
        } else if (mListener == null && getActivity() instanceof OnDialogClickListener) {
            mListener = (OnDialogClickListener) getActivity();
        }
        EditText input = view.findViewById(R.id.et_dialog_input);
        // Switches the field to a numeric keyboard that allows a decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(NumUtils.formatByTwo(mMaxAmount));
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("预授权完成");
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("完成金额不能超过押金 ￥" + NumUtils.formatByTwo(mMaxAmount));
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            double amount;
            try {
                // Empty or unparseable text becomes 0, which the range check below rejects.
                amount = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // Accepts amounts above 0 up to the maximum inclusive. With a maximum of 100, 100
            // passes, while 0 and 100.01 show the toast and leave the dialog open.
            if (amount <= 0 || amount > mMaxAmount) {
                showToast("请输入正确的完成金额");
                return;
            }
            dismiss();
            // The listener gets the amount as text formatted by NumUtils.formatByTwo, not as a
            // double.
            if (mListener != null) mListener.onConfirmClick(NumUtils.formatByTwo(amount));
        });
    }

    public interface OnDialogClickListener {
        void onConfirmClick(String amount);
    }
}
