package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * Asks a store manager's account and password (et_account, et_pwd) before a refund or another
 * guarded action; confirm hands the dialog's view to the listener, which checks them. savePW keeps
 * the account, and the password when "remember" is ticked, for the next time.
 */
public class RefundConfirmFragDg extends BaseDialogFragment {
    private static final String KEY_ACCOUNT = "key_refund_confirm_account";
    private static final String KEY_PWD = "key_refund_confirm_pwd";

    private OnDialogClickListener<View> mListener;

    public static RefundConfirmFragDg newInstance(OnDialogClickListener<View> listener) {
        RefundConfirmFragDg fragment = new RefundConfirmFragDg();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_refund_confirm;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt by the framework (e.g. after a rotation) through the empty constructor, the
        // listener is gone, so the dialog closes rather than confirm to no one.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        String pwd = SPUtils.get(XjlApp.app, KEY_PWD, "");
        ((EditText) view.findViewById(R.id.et_account)).setText(SPUtils.get(XjlApp.app, KEY_ACCOUNT, ""));
        ((EditText) view.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) view.findViewById(R.id.cb_save_pw)).setChecked(!TextUtils.isEmpty(pwd));
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            if (mListener != null) mListener.onConfirmClick(view);
        });
    }

    /** Keeps what was typed once the check has passed. */
    public void savePW() {
        View view = getView();
        if (view == null) {
            return;
        }
        boolean remember = ((CheckBox) view.findViewById(R.id.cb_save_pw)).isChecked();
        SPUtils.put(XjlApp.app, KEY_ACCOUNT, ((EditText) view.findViewById(R.id.et_account)).getText().toString().trim());
        SPUtils.put(XjlApp.app, KEY_PWD, remember ? ((EditText) view.findViewById(R.id.et_pwd)).getText().toString() : "");
    }
}
