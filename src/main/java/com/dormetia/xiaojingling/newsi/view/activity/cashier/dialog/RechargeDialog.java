/*
 * Shows a bottom sheet that confirms a recharge. It lists the amount paid, the bonus amount and
 * their sum to two decimals, with a close control and a next-step button. The constructor with
 * arguments stores the amounts and the listener. onStart sizes the window, and onActivityCreated
 * fills the three text views once the bound views exist. Pressing next dismisses the sheet and
 * then passes control back to the caller through OnRechargeClickListener.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.evtevex.presenter.view.BaseDialogFragment;

public class RechargeDialog extends BaseDialogFragment {

    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_give_money)
    TextView tvGiveMoney;
    @BindView(R.id.tv_recharge_activity_money)
    TextView tvRechargeActivityMoney;
    private OnRechargeClickListener listener;
    /**
     * Defaults to "0" so the bonus line and the sum still have a number when the caller passes no
     * bonus.
     */
    private String manualGiveMoney = "0";
    private String rechargeMoney;//充值金额
    public RechargeDialog() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_recharge_show_dialog;
    }

    /**
     * Only this constructor sets rechargeMoney and the listener; a null or empty bonus keeps the
     * "0" default, so ("100", "", l) shows ￥100 and ￥0.
     */
    public RechargeDialog(String rechargeMoney, String manualGiveMoney, OnRechargeClickListener rechargeNextClickListener) {
        this.listener = rechargeNextClickListener;
        this.rechargeMoney = rechargeMoney;
        if (!TextUtils.isEmpty(manualGiveMoney)) {
            this.manualGiveMoney = manualGiveMoney;
        }
    }

    @Override
    public void onStart() {
        // The width fills the screen and the height follows the content, so the sheet spans the
        // bottom edge; these attributes are set before super.onStart shows the dialog.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);

        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the framework (e.g. after a rotation) through the empty constructor, the amount
        // and the listener are gone, so the dialog closes rather than show ￥null and go nowhere.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        tvRechargeMoney.setText("￥" + rechargeMoney);
        tvGiveMoney.setText("￥" + manualGiveMoney);
        String string;
        // The bonus and the recharge amount are added to scale 2 by BigDecimalUtils.add; a null or
        // non-numeric amount throws in Double.parseDouble, lands in the catch, and the total line
        // shows ￥0.
        try {
            string = BigDecimalUtils.add(Double.parseDouble(manualGiveMoney), Double.parseDouble(rechargeMoney), 2);
        } catch (Exception e) {
            e.printStackTrace();
            string = "0";
        }
        tvRechargeActivityMoney.setText("￥" + string);
    }

    @OnClick({R.id.iv_close, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Next always closes the sheet; the listener is told only when one was passed in.
            case R.id.btn_next_step:
                dismiss();
                if (listener != null) {
                    dismiss();
                    listener.OnRechargeNextClickListener();
                }
                break;
        }
    }

    /**
     * Callback run after the next-step button has dismissed the sheet.
     */
    public interface OnRechargeClickListener {
        void OnRechargeNextClickListener();
    }
}
