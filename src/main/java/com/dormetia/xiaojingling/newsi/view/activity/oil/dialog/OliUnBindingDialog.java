/*
 * Asks the user to confirm an unbinding in a full-width dialog pinned to the bottom of the screen,
 * whose confirm button shows the text given to the constructor. Confirm notifies the registered
 * OnOilUnbindingListener and closes; cancel only closes.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * 油改  - 解绑 弹窗
 */
public class OliUnBindingDialog extends BaseDialogFragment {

    @BindView(R.id.oil_unbinding_ok)
    TextView unbindingOk;

    /**
     * Held until onActivityCreated, when the bound view exists to receive it.
     */
    private String okText;
    private OnOilUnbindingListener onOilUnbindingListener;

    public OliUnBindingDialog(String ok) {
        okText = ok;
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
        // unbindingOk is bound only once the view is created, so the text cannot be set in the
        // constructor.
        unbindingOk.setText(okText);
    }

    @OnClick({R.id.oil_unbinding_cancel, R.id.oil_unbinding_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_unbinding_cancel:
                dismiss();
                break;
            case R.id.oil_unbinding_ok:
                // Expects a listener set through setOnOilSelectListener; it is notified before the
                // dialog closes.
                onOilUnbindingListener.onOilUnbinding();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnOilSelectListener(OnOilUnbindingListener onOilSelectListener) {
        this.onOilUnbindingListener = onOilSelectListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so the dialog stops referencing the caller.
        onOilUnbindingListener = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.oil_unbinding_dialog;
    }

    public interface OnOilUnbindingListener {
        void onOilUnbinding();
    }
}
