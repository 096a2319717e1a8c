/*
 * Printer settings screen. onCreate loads the latest operator and restores the print line text and
 * every switch from SPUtils under fixed keys. Each later change is written back at once under the
 * same key, so the stored values are the state other code reads. The POS printer item is shown
 * only on the listed smart devices, and headquarters operators lose the Bluetooth item and the
 * bottom switches. Clicks on the four items reach onViewClicked, which opens the POS, Bluetooth,
 * network or paper setting screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.widget.ClearEditText;

/**
 * @Description: 打印设置
 */
public class PrinterSettingActivity extends BaseXjlActivity {

    @BindView(R.id.iiv_pos_printer)
    IconItemView iivPosPrinter;
    @BindView(R.id.switch_cashier_setting)
    CheckBox cashierPrinter;
    @BindView(R.id.iiv_bluetooth_printer)
    IconItemView iiv_bluetooth_printer;
    @BindView(R.id.ll_bottom_sw)
    LinearLayout ll_bottom_sw;
    @BindView(R.id.switch_shifts_setting)
    CheckBox shiftsPrinter;
    @BindView(R.id.switch_mapai_setting)
    CheckBox mapaiOrderPrinter;
    @BindView(R.id.switch_chajian_setting)
    CheckBox chajianOrderPrinter;
    @BindView(R.id.switch_bank_setting)
    CheckBox switchBankSetting;
    @BindView(R.id.switch_old_order)
    CheckBox switch_old_order;

    @BindView(R.id.printLine)
    ClearEditText printLine;

    /**
     * Read once in onCreate and used only to decide whether the Bluetooth item and bottom switches
     * are hidden.
     */
    private OperatorInfo mOperator;

    /**
     * Opens this screen with a plain explicit intent and no extras.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, PrinterSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOperator = GreenDB.getInstance(this).queryLatestOperator();

        // Restores the saved text before the watcher is attached, so this initial setText does not
        // trigger a write.
        printLine.setText(SPUtils.get(this, "printLine"));
        printLine.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. When BaseXjlActivity.isNull(printLine) is true nothing is
                // stored, and the earlier stored value stays.
                if (!BaseXjlActivity.isNull(printLine)) {

                    SPUtils.put(PrinterSettingActivity.this,"printLine",printLine.getText().toString());
                }
            }
        });

        // Visible if any one of the four device checks is true. Otherwise GONE, so the item takes
        // no space in the layout.
        iivPosPrinter.setVisibility(SmartDeviceUtils.isPosDevice() ||
                SmartDeviceUtils.isSunMiV2SDevices() ||
                SmartDeviceUtils.isSunMiV1SDevices() ||
                SmartDeviceUtils.isYiMinDevice() ? View.VISIBLE : View.GONE);

        // Defaults to true when nothing is stored, so the switch starts checked. Each listener is
        // attached after setChecked so that restoring does not write the value back.
        cashierPrinter.setChecked(SPUtils.getBoolean("key_cashier_printer_switch", true));
        cashierPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.putBoolean("key_cashier_printer_switch", isChecked);
            }
        });
        shiftsPrinter.setChecked(SPUtils.getBoolean("key_shifts_printer_switch", true));
        shiftsPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.putBoolean("key_shifts_printer_switch", isChecked);
            }
        });
        mapaiOrderPrinter.setChecked(SPUtils.getBoolean("key_mapai_printer_switch", true));
        mapaiOrderPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.putBoolean("key_mapai_printer_switch", isChecked);
            }
        });
        // This switch reads and writes the key "user_plugin_voice_broadcasting", not a
        // printer-specific key like its neighbours.
        chajianOrderPrinter.setChecked(SPUtils.getBoolean("user_plugin_voice_broadcasting", true));
        chajianOrderPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.putBoolean("user_plugin_voice_broadcasting", isChecked);
            }
        });

        //总部及总部员工隐藏蓝牙打印和底部开关
        if(mOperator.isHeadquarters() || mOperator.isHeadquartersEmployee()){
            // Only hides views; the switches inside ll_bottom_sw keep their restored values and
            // listeners.
            iiv_bluetooth_printer.setVisibility(View.GONE);
            ll_bottom_sw .setVisibility(View.GONE);
        }

        //银行交易凭证打印
        switchBankSetting.setChecked(SPUtils.getBoolean("user_bank_print", true));
        // Same pattern as above: defaults to checked, and every toggle is stored immediately.
        switchBankSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.putBoolean("user_bank_print", isChecked);
            }
        });

        // Inverted int flag: 0 means checked, 1 means unchecked. The default is 0, so the switch
        // starts checked; unchecking it stores 1.
        int isSpeak = SPUtils.getInt("key_speak_local_old_order", 0);
        switch_old_order.setChecked(isSpeak == 0);
        switch_old_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    SPUtils.putInt(PrinterSettingActivity.this, "key_speak_local_old_order", 0);
                }else {
                    SPUtils.putInt(PrinterSettingActivity.this, "key_speak_local_old_order", 1);
                }
            }
        });
    }

    /**
     * One handler for four item ids, all wired by the view binding. Any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.iiv_pos_printer,R.id.iiv_bluetooth_printer, R.id.iiv_net_printer, R.id.iiv_paper_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iiv_pos_printer:
                PrinterPrintSettingActivity.jumpTo(mContext);
                break;
            case R.id.iiv_bluetooth_printer:
                BluetoothPrinterSettingActivity.jumpTo(this);
                break;
            case R.id.iiv_net_printer:
                NetPrinterActivity.jumpTo(this);
                break;
            case R.id.iiv_paper_setting:
                PrintPaperSettingActivity.jumpTo(this);
                break;
        }
    }
}
