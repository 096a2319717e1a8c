/*
 * Shows the switches that choose what a voice broadcast includes, and saves each one to app
 * preferences as soon as it changes. onCreate first reads every switch's stored value, then
 * attaches one listener per switch that writes the new value back under the same key. The oil gun,
 * oil type and cashier rows are hidden unless the latest operator is a gas station. The order
 * total and received amount switches check each other so that at least one of them stays on.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.widget.SwitchButton;

/**
 * Every field below is a view that the matching _ViewBinding class assigns by id and clears on
 * unbind.
 */
public class VoicePlayContentActivity extends BaseXjlActivity {
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.rl_oil_gun)
    RelativeLayout rl_oil_gun;
    @BindView(R.id.rl_oil_type)
    RelativeLayout rl_oil_type;
    @BindView(R.id.rl_cashier)
    RelativeLayout rl_cashier;
    @BindView(R.id.cb_oil)
    SwitchButton cb_oil;
    @BindView(R.id.cb_oil_type)
    SwitchButton cb_oil_type;
    @BindView(R.id.rb_total_amount)
    SwitchButton rb_total_amount;
    @BindView(R.id.rb_receive_amount)
    SwitchButton rb_receive_amount;
    @BindView(R.id.cb_discount_amount)
    SwitchButton cb_discount_amount;
    @BindView(R.id.cb_cashier)
    SwitchButton cb_cashier;
    @BindView(R.id.cb_pay_type)
    SwitchButton cb_pay_type;

    /**
     * The latest operator, read once in onCreate and used only to decide whether the gas-station
     * rows are shown.
     */
    private OperatorInfo mOperator;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_play_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        // Gives the status bar dark text and the navigation bar dark icons, and lets ImmersionBar
        // keep title_common clear of the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common).init();
        mOperator = queryLatestOperator();
        // Hiding a row does not unbind its switch: the value is still loaded below and its
        // listener is still attached, but the user cannot reach it.
        if (!mOperator.iSGasStation()){
            rl_oil_gun.setVisibility(View.GONE);
            rl_oil_type.setVisibility(View.GONE);
            rl_cashier.setVisibility(View.GONE);
        }
        //获取存放数据
        boolean isCheckedPayType = (boolean) SystemSPUtil.getData(getApplication(), "key_voice_content_pay_type", true);
        // Every stored value is applied before any listener is attached further down, so restoring
        // the saved state cannot write to storage or set off the amount rule. The cast assumes
        // each stored value is a Boolean.
        cb_pay_type.setChecked(isCheckedPayType);
        boolean isCheckedOperator = (boolean) SystemSPUtil.getData(getApplication(), "key_voice_content_operator", true);
        cb_cashier.setChecked(isCheckedOperator);
        boolean isCheckedOilGun = (boolean) SystemSPUtil.getData(getApplication(), "key_voice_content_oil_gun", true);
        cb_oil.setChecked(isCheckedOilGun);
        boolean isCheckedOilType = (boolean) SystemSPUtil.getData(getApplication(), "key_voice_content_oil_type", true);
        cb_oil_type.setChecked(isCheckedOilType);
        boolean isCheckedAmountTypeTotal= (boolean) SystemSPUtil.getData(getApplication(), "key_voice_content_amount_type_total", true);
        rb_total_amount.setChecked(isCheckedAmountTypeTotal);
        // Receipt defaults to off while total defaults to on, so a first open already meets the
        // rule that at least one amount is on.
        boolean isCheckedAmountTypeReceipt = (boolean) SystemSPUtil.getData(getApplication(), "key_voice_content_amount_type_receipt", false);
        rb_receive_amount.setChecked(isCheckedAmountTypeReceipt);
        boolean isCheckedDiscountAmount = (boolean) SystemSPUtil.getData(getApplication(), "key_voice_content_discount_amount", false);
        cb_discount_amount.setChecked(isCheckedDiscountAmount);
        //监听
        cb_cashier.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                // Saved under "key_voice_content_operator", the same key that cb_cashier is loaded
                // from above; the key does not follow the view's name.
                SystemSPUtil.saveData(getApplication(), "key_voice_content_operator", isChecked);
            }

            // Every listener in this class does all of its work in onCheckedChanged and leaves
            // this touch callback empty.
            @Override
            public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

            }
        });
        cb_oil.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                SystemSPUtil.saveData(getApplication(), "key_voice_content_oil_gun", isChecked);
            }

            @Override
            public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

            }
        });
        cb_oil_type.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                SystemSPUtil.saveData(getApplication(), "key_voice_content_oil_type", isChecked);
            }

            @Override
            public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

            }
        });
        rb_total_amount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                // Total and receive amount may not both be off. Turning this one off while receive
                // is off shows a toast and switches it back on, so the stored value stays on.
                if(!isChecked&&!rb_receive_amount.isChecked()){
                    showToast("订单和实收金额至少选择一项!");
                    rb_total_amount.setChecked(true);
                }else {
                    // Example: with both amounts on, turning total off passes the check and saves
                    // false. From then on receive is the only amount that is on, and its own
                    // listener keeps it on.
                    SystemSPUtil.saveData(getApplication(), "key_voice_content_amount_type_total", isChecked);
                }
            }

            @Override
            public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

            }
        });
        rb_receive_amount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                // This is the same rule seen from the receive side: when both amounts would be off,
                // this one is switched back on.
                if(!isChecked&&!rb_total_amount.isChecked()){
                    showToast("订单和实收金额至少选择一项!");
                    rb_receive_amount.setChecked(true);
                }else {
                    // Mirror of the total listener: this key is written only when the change keeps
                    // at least one amount on.
                    SystemSPUtil.saveData(getApplication(), "key_voice_content_amount_type_receipt", isChecked);
                }
            }

            @Override
            public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

            }
        });
        cb_discount_amount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                // The discount switch has no rule tied to the other switches and defaults to off
                // when nothing is stored.
                SystemSPUtil.saveData(getApplication(), "key_voice_content_discount_amount", isChecked);
            }

            @Override
            public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

            }
        });
        cb_pay_type.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                // Uses the same key that was read into cb_pay_type at the start of onCreate, where
                // it defaults to on.
                SystemSPUtil.saveData(getApplication(), "key_voice_content_pay_type", isChecked);
            }

            @Override
            public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

            }
        });
    }
}
