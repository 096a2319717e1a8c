/*
 * Shows a full-width dialog at the bottom of the screen while an oil engine payment is pending;
 * its only control is a close icon that dismisses it.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

public class OilEnginePayWaitDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    public void onStart() {
        // Only the width and gravity change; the height stays as the layout gives it.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The close icon just dismisses the dialog, with no callback to the caller.
        iv_close.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_engine_wait;
    }

}
