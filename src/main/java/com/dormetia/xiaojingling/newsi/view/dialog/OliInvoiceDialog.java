/*
 * Shows a bottom-anchored dialog offering two invoice types plus cancel. Tapping oil_invoice
 * reports 0 and oil_invoice_vat reports 1 to the listener, then dismisses. Cancel only dismisses.
 * Clicks reach onViewClicked through OliInvoiceDialog_ViewBinding via the @OnClick ids.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

public class OliInvoiceDialog extends BaseDialogFragment {

    /**
     * Supplied only by the constructor; it must be non-null, because either invoice choice calls
     * it directly.
     */
    private OnOilRechargeTypeSelectListener listener;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_invoice;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView oilRechargeScan = mRootView.findViewById(R.id.oil_recharge_scan);
        mRootView.findViewById(R.id.oil_invoice);
        mRootView.findViewById(R.id.oil_invoice_vat);
    }

    @Override
    public void onStart() {
        // The window is adjusted before super.onStart; getDialog() and its window are assumed
        // non-null here.
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        //宽度铺满屏幕，显示在底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);

        super.onStart();
    }

    public OliInvoiceDialog(OnOilRechargeTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface  OnOilRechargeTypeSelectListener {
        void onOilInvoiceListener(int type);
    }

    /**
     * The ids here must match those wired in OliInvoiceDialog_ViewBinding.
     */
    @OnClick({ R.id.oil_invoice_cancel, R.id.oil_invoice_vat, R.id.oil_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_invoice:
                // The type codes are 0 for oil_invoice and 1 for oil_invoice_vat.
                listener.onOilInvoiceListener(0);
                dismiss();
                break;
            case R.id.oil_invoice_vat:
                listener.onOilInvoiceListener(1);
                dismiss();
                break;
            case R.id.oil_invoice_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
