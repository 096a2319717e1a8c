/*
 * A full-screen dialog that reads an eight-character physical card number. Cancel dismisses the
 * dialog and then reports onCancel. OK trims the text and checks its length and the all-zero
 * value, showing a toast when either check fails. Otherwise it passes the number to the listener
 * and leaves the dialog open.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * 输入实体卡号弹框
 */
public class OilPhysicalCardNumberDialog extends BaseDialogFragment {

    /**
     * May be null; each use is guarded.
     */
    private OnOkClickListener okListener;
    @BindView(R.id.dialog_oil_physical_number)
    EditText cardNumber;

    public OilPhysicalCardNumberDialog(OnOkClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * Does nothing beyond the base class.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.dialog_oil_physical_cancel, R.id.dialog_oil_physical_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_oil_physical_cancel:
                dismiss();
                if (okListener != null) {
                    okListener.onCancel();
                }
                break;
            case R.id.dialog_oil_physical_ok:
                String number = cardNumber.getText().toString().trim();
                // Only length and the all-zero value are checked here. " 1234567 " trims to 7
                // characters and is rejected, while "12345678" passes both checks.
                if (number.length() != 8) {
                    Toast.makeText(getContext(), "请输入正确的实体卡号", Toast.LENGTH_LONG).show();
                } else if ("00000000".equals(number)) {
                    Toast.makeText(getContext(), "卡号不能全部为0!", Toast.LENGTH_LONG).show();
                } else {
                    // No dismiss on success, so closing the dialog after a valid number is left to
                    // the listener.
                    if (okListener != null) {
                        okListener.onOkClick(number);
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_physical_card_number;
    }

    @Override
    protected int initTheme() {
        // Makes the dialog fill the screen rather than use the base class's own theme.
        return R.style.BaseDialog_FullScreen;
    }

    public interface OnOkClickListener {
        void onOkClick(String value);

        void onCancel();
    }
}
