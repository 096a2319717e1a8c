/*
 * Shows a centred yes/no prompt before a pre-authorisation is revoked. Confirm dismisses the
 * dialog and then calls the listener, which takes no arguments. Cancel only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * Asks before revoking a pre-authorisation (the deposit is unfrozen in full).
 */
public class PreAuthRevokedDgFrag extends BaseDialogFragment {
    /**
     * Set only through newInstance. When it is null, confirm just closes the dialog.
     */
    private OnDialogClickListener mListener;

    public static PreAuthRevokedDgFrag newInstance(OnDialogClickListener listener) {
        PreAuthRevokedDgFrag fragment = new PreAuthRevokedDgFrag();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_confirm;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("撤销预授权");
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("撤销后冻结的押金将全部解冻，确认撤销？");
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        // The dialog is dismissed before onConfirmClick runs, so the revoke request starts after
        // the prompt has closed.
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onConfirmClick();
        });
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
