/*
 * Edits the fuel-dispenser settings: operator selection and which payment methods are allowed.
 * onCreate loads the settings as JSON from SPUtils under "key_oil_engine_setting". If nothing is
 * stored yet, it creates a fresh object stamped with the latest operator's id. initView copies the
 * stored values into the checkboxes and only then attaches this class as their listener. Each
 * later toggle updates one flag and writes the whole object back as JSON.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.entity.OilEngineSettingInfo;
import com.evtevex.presenter.view.BaseActivity;

public class OilEngineSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.cb_select_operator)
    CheckBox cb_select_operator;
    @BindView(R.id.cb_pay_scan)
    CheckBox cb_pay_scan;
    @BindView(R.id.cb_pay_bank)
    CheckBox cb_pay_bank;
    @BindView(R.id.cb_pay_member)
    CheckBox cb_pay_member;
    @BindView(R.id.cb_pay_secondary_card)
    CheckBox cb_pay_secondary_card;
    @BindView(R.id.cb_pay_cash)
    CheckBox cb_pay_cash;
    private OilEngineSettingInfo info;
    private OperatorInfo operatorInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The latest operator is read before the settings so that a first run can record its id.
        operatorInfo = XjlApp.app.queryLatestOperator();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.c_f4f4f4)
                .statusBarColorTransform(R.color.c_f4f4f4)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true)
                .init();
        String oilEngineSettingJson = SPUtils.get(XjlApp.app, "key_oil_engine_setting", "");

        if (TextUtils.isEmpty(oilEngineSettingJson)) {
            info = new OilEngineSettingInfo();
            info.setOperatorId(operatorInfo.operatorId);
        } else {
            // gson is usable here even though it is declared further down. Field initializers run
            // before onCreate, so it is already set.
            info = gson.fromJson(oilEngineSettingJson, OilEngineSettingInfo.class);
        }
        initView();
    }


    private void initView() {
        // The boxes are checked before any listener is attached, so restoring saved values does
        // not trigger a save.
        if (info != null) {
            cb_pay_scan.setChecked(info.isPayScan());
            cb_pay_bank.setChecked(info.isPayBank());
            cb_pay_member.setChecked(info.isPayMember());
            cb_pay_secondary_card.setChecked(info.isPaySecondaryCard());
            cb_pay_cash.setChecked(info.isPayCash());
            cb_select_operator.setChecked(info.isSelectOperator());
        }

        cb_pay_scan.setOnCheckedChangeListener(this);
        cb_pay_bank.setOnCheckedChangeListener(this);
        cb_pay_member.setOnCheckedChangeListener(this);
        cb_pay_secondary_card.setOnCheckedChangeListener(this);
        cb_pay_cash.setOnCheckedChangeListener(this);
        cb_select_operator.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_engine_setting;
    }


    Gson gson = new Gson();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox id maps to one setter on the shared settings object.
        switch (buttonView.getId()) {
            case R.id.cb_select_operator:
                info.setSelectOperator(isChecked);
                break;
            case R.id.cb_pay_scan:
                info.setPayScan(isChecked);
                break;
            case R.id.cb_pay_bank:
                info.setPayBank(isChecked);
                break;
            case R.id.cb_pay_member:
                info.setPayMember(isChecked);
                break;
            case R.id.cb_pay_secondary_card:
                info.setPaySecondaryCard(isChecked);
                break;
            case R.id.cb_pay_cash:
                info.setPayCash(isChecked);
                break;
            default:
        }
        // The whole object is saved after every change. An unknown id leaves the object unchanged
        // but still rewrites it.
        SPUtils.put(XjlApp.app, "key_oil_engine_setting", gson.toJson(info));
    }
}
