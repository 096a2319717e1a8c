/*
 * Looks up each view field of PrinterSettingActivity in the source view, using Utils to fail when
 * a view is missing or has the wrong type. Four items get a debouncing click listener that calls
 * onViewClicked. Those four views are kept in fields so unbind can detach their listeners after
 * nulling the activity's fields; a second unbind throws. The network printer and paper setting
 * items are bound for clicks only and have no activity field.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.widget.ClearEditText;

/**
 * 打印设置
 */
public class PrinterSettingActivity_ViewBinding implements Unbinder {
    private PrinterSettingActivity target;
    /**
     * One field per view that receives a click listener, so unbind can detach each one.
     */
    private View view7f090378;
    private View view7f090348;
    private View view7f090366;
    private View view7f090373;

    /**
     * Uses the whole window's decor view as the root for every lookup.
     */
    public PrinterSettingActivity_ViewBinding(PrinterSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrinterSettingActivity_ViewBinding(final PrinterSettingActivity target, View source) {
        this.target = target;

        // Views without a click method are found and cast in one call. The quoted text appears
        // only in the failure message.
        target.printLine = Utils.findRequiredViewAsType(source, R.id.printLine, "field 'printLine'", ClearEditText.class);
        View view = Utils.findRequiredView(source, R.id.iiv_pos_printer, "field 'iivPosPrinter' and method 'onViewClicked'");
        target.iivPosPrinter = Utils.castView(view, R.id.iiv_pos_printer, "field 'iivPosPrinter'", IconItemView.class);
        view7f090378 = view;
        // Captures target, so the listener keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Checkboxes are only found and cast here. Their checked-change listeners are set by the
        // activity in onCreate.
        view = Utils.findRequiredView(source, R.id.switch_cashier_setting, "field 'cashierPrinter'");
        target.cashierPrinter = Utils.castView(view, R.id.switch_cashier_setting, "field 'cashierPrinter'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.switch_shifts_setting, "field 'shiftsPrinter'");
        target.shiftsPrinter = Utils.castView(view, R.id.switch_shifts_setting, "field 'shiftsPrinter'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.switch_mapai_setting, "field 'mapaiOrderPrinter'");
        target.mapaiOrderPrinter = Utils.castView(view, R.id.switch_mapai_setting, "field 'mapaiOrderPrinter'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.switch_chajian_setting, "field 'chajianOrderPrinter'");
        target.chajianOrderPrinter = Utils.castView(view, R.id.switch_chajian_setting, "field 'chajianOrderPrinter'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.switch_bank_setting, "field 'switchBankSetting'");
        target.switchBankSetting = Utils.castView(view, R.id.switch_bank_setting, "field 'switchBankSetting'", CheckBox.class);
        target.switch_old_order = Utils.findRequiredViewAsType(source, R.id.switch_old_order, "field 'switch_old_order'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iiv_bluetooth_printer, "field 'iiv_bluetooth_printer' and method 'onViewClicked'");
        target.iiv_bluetooth_printer = Utils.castView(view, R.id.iiv_bluetooth_printer, "field 'iiv_bluetooth_printer'", IconItemView.class);
        view7f090348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_bottom_sw = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sw, "field 'll_bottom_sw'", LinearLayout.class);
        // Bound only for its click, so the view is kept solely in view7f090366 for unbind.
        view = Utils.findRequiredView(source, R.id.iiv_net_printer, "method 'onViewClicked'");
        view7f090366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iiv_paper_setting, "method 'onViewClicked'");
        view7f090373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrinterSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's fields so they no longer point at views after unbinding.
        target.printLine = null;
        target.iivPosPrinter = null;
        target.cashierPrinter = null;
        target.shiftsPrinter = null;
        target.mapaiOrderPrinter = null;
        target.chajianOrderPrinter = null;
        target.switchBankSetting = null;
        target.switch_old_order = null;
        target.iiv_bluetooth_printer = null;
        target.ll_bottom_sw = null;

        // Detaches each listener before dropping the reference, so the views stop holding the
        // activity through the captured target.
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
        view7f090366.setOnClickListener(null);
        view7f090366 = null;
        view7f090373.setOnClickListener(null);
        view7f090373 = null;
    }
}
