/*
 * Lets the user choose an interval mode ("1" for cb_nature, "2" for cb_custom, "3" for cb_classes)
 * and a money type for statistics. Both are stored in preferences under keys prefixed with the
 * latest operator's id. The interval mode is written as soon as it changes, while the money type
 * is held in a field and written only when confirm is pressed. Choosing cb_custom stores "2",
 * shows the stored or default range and opens a DateSelectDialog, whose result updates the label
 * through back.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.DateSelectDialog;
import com.dormetia.xiaojingling.newsi.view.widget.NestRadioGroup;

public class StatisticalIntervalActivity extends BaseXjlActivity implements NestRadioGroup.OnCheckedChangeListener, View.OnClickListener, DateSelectDialog.OnDataSelectBack {

    @BindView(R.id.nrg)
    NestRadioGroup nrg;
    @BindView(R.id.cb_nature)
    RadioButton cb_nature;
    @BindView(R.id.cb_custom)
    RadioButton cb_custom;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.cb_classes)
    RadioButton cb_classes;
    @BindView(R.id.rg_money_type)
    NestRadioGroup rg_money_type;
    @BindView(R.id.cb_amount_receivable)
    RadioButton cb_amount_receivable;
    @BindView(R.id.cb_received_amount)
    RadioButton cb_received_amount;
    private String moneyType;//0 已收金额 1应收金额

    @Override
    protected int getLayoutResId() {
        return R.layout.statistical_interval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nrg.setOnCheckedChangeListener(this);
        rg_money_type.setOnCheckedChangeListener(this);
        cb_custom.setOnClickListener(this);
        // An empty state counts as "1", and any value other than "1", "2" or "3" leaves every
        // option unchecked.
        String state = SPUtils.get(this, getIntervalState());
        moneyType = SPUtils.get(this, getMoneyType());
        if (TextUtils.isEmpty(state) || state.equals("1")) {
            cb_nature.setChecked(true);
        } else if (state.equals("2")) {
            cb_custom.setChecked(true);
            setTvCustomText();
        } else if (state.equals("3")) {
            cb_classes.setChecked(true);
        }
        // Read again from the same key as moneyType; an empty value or "0" selects the received
        // amount, and anything else selects the receivable amount.
        String type = SPUtils.get(this, getMoneyType());
        if (TextUtils.isEmpty(type) || "0".equals(type)) {
            cb_received_amount.setChecked(true);
        } else {
            cb_amount_receivable.setChecked(true);
        }
    }

    private void setTvCustomText() {
        String intervalTime = SPUtils.get(this, getIntervalTime());
        if (TextUtils.isEmpty(intervalTime)) {
            // A custom state with no stored range gets a default range, which is also saved so
            // that later reads match the label.
            intervalTime = "00:00-06:00";
            SPUtils.put(this, getIntervalTime(), "00:00-06:00");
        }
        tv_custom.setText(timeCustomTxt(intervalTime));
    }

    /**
     * Marks a range that crosses midnight: when the start is not before the end, the next-day
     * marker is added before the end time. For example, "22:00-06:00" becomes "22:00-次日06:00",
     * "08:00-08:00" is treated the same way, and "00:00-06:00" is returned unchanged.
     */
    private String timeCustomTxt(String customText) {
        if (!StringUtil.isEmpty(customText)) {
            String[] split = customText.split("-");
            if (split != null && split.length >= 2) {
                String startTxt = split[0];
                String endTxt = split[1];
                // Each side must be in hh:mm form. A part that is not a number makes parseInt
                // throw, and a side without a colon fails on index 1.
                int startHour = Integer.parseInt(startTxt.split(":")[0]);
                int startMinute = Integer.parseInt(startTxt.split(":")[1]);
                int endHour = Integer.parseInt(endTxt.split(":")[0]);
                int endMinute = Integer.parseInt(endTxt.split(":")[1]);
                if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                    customText = startTxt + "-次日" + endTxt;
                }
            }
        }
        return customText;
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // The money type is saved only here, so leaving the screen without confirming keeps
            // the old stored value.
            SPUtils.put(view.getContext(), getMoneyType(), moneyType);
            finish();
        }
    }


    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        // cb_custom has no case here; its state is saved in onClick, so the dialog opens only on a
        // tap.
        switch (checkedId) {
            case R.id.cb_nature:
                SPUtils.put(group.getContext(), getIntervalState(), "1");
                // Leaving custom mode clears the stored range and its label, so returning to
                // custom later starts from the default range.
                SPUtils.put(group.getContext(), getIntervalTime(), "");
                tv_custom.setText("");
                break;
            case R.id.cb_classes:
                SPUtils.put(group.getContext(), getIntervalState(), "3");
                SPUtils.put(group.getContext(), getIntervalTime(), "");
                tv_custom.setText("");
                break;
            case R.id.cb_amount_receivable:
                moneyType = "1";
                break;
            case R.id.cb_received_amount:
                moneyType = "0";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb_custom) {
            SPUtils.put(v.getContext(), getIntervalState(), "2");
            setTvCustomText();
            showDateSelectDialog();
        }
    }


    private void showDateSelectDialog() {
        //自定义选择时间区间
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this, this);
        dateSelectDialog.show();
    }

    @Override
    public void back(String currFromTime) {
        // Only the label is updated here; this method writes nothing to preferences.
        tv_custom.setText(timeCustomTxt(currFromTime));
    }

    /**
     * Each key getter looks up the latest operator again on every call. Prefixing the operator id
     * keeps each operator's settings apart, and with no operator the bare constant is used as the
     * key.
     */
    public static String getMoneyType(){
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (operatorInfo != null) {
            return operatorInfo.getOperatorId() + StaticValue.statisticalMoneyType;
        }
        return StaticValue.statisticalMoneyType;
    }

    public static String getIntervalState(){
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (operatorInfo != null) {
            return operatorInfo.getOperatorId() + StaticValue.statisticalIntervalState;
        }
        return StaticValue.statisticalIntervalState;
    }

    public static String getIntervalTime(){
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (operatorInfo != null) {
            return operatorInfo.getOperatorId() + StaticValue.statisticalIntervalTime;
        }
        return StaticValue.statisticalIntervalTime;
    }
}
