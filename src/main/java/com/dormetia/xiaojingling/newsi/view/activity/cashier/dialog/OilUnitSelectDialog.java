/*
 * Bottom-sheet dialog that lets the user pick a unit of measure, either cubic metres or kilograms.
 * A tap dismisses the dialog and then hands the chosen unit label text to the listener given at
 * construction.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

@SuppressLint("ValidFragment")
public class OilUnitSelectDialog extends BaseDialogFragment {

    /**
     * Set only by the one-argument constructor. When the no-argument constructor is used it stays
     * null, and a tap just dismisses the dialog.
     */
    private OnPaySelectListener     listener;

    @BindView(R.id.llt_m)
    LinearLayout                    llt_m;
    @BindView(R.id.llt_kg)
    LinearLayout                    llt_kg;

    public interface OnPaySelectListener {
        void onPaySelect(String whetherMember);
    }

    public OilUnitSelectDialog() {}

    public OilUnitSelectDialog(OnPaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_unit_select;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        // Window sizing is applied before super.onStart, so the dialog shows at full width, dp_250
        // tall and pinned to the bottom.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = UIUtils.getDimensionPixelSize(R.dimen.dp_250);
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);
        super.onStart();

    }

    @OnClick({R.id.llt_m, R.id.llt_kg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llt_m:
                // The dialog is dismissed before the callback, so the listener runs after
                // dismissal has already been requested.
                dismiss();
                if (listener != null) {
                    listener.onPaySelect("m³(立方米)");
                }
                break;
            case R.id.llt_kg:
                dismiss();
                if (listener != null) {
                    listener.onPaySelect("kg(千克)");
                }
                break;
        }
    }
}
