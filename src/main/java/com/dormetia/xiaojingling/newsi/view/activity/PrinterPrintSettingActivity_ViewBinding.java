/*
 * Binds the switch and the POS printer item of PrinterPrintSettingActivity to their views, and
 * sends clicks on the item to the activity's onViewClicked through a debouncing listener. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and removes
 * the listener, and it may run only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.widget.SwitchButton;

public class PrinterPrintSettingActivity_ViewBinding implements Unbinder {
    private PrinterPrintSettingActivity target;
    /**
     * Holds the clickable item so unbind can remove the listener it installed.
     */
    private View view7f090378;

    public PrinterPrintSettingActivity_ViewBinding(PrinterPrintSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrinterPrintSettingActivity_ViewBinding(final PrinterPrintSettingActivity target, View source) {
        this.target = target;

        // The description string only serves the error Utils raises when the view is missing or
        // has the wrong type.
        target.sbPos = Utils.findRequiredViewAsType(source, R.id.sb_pos, "field 'sbPos'", SwitchButton.class);
        View view = Utils.findRequiredView(source, R.id.iiv_pos_printer, "field 'iivPosPrinter' and method 'onViewClicked'");
        target.iivPosPrinter = Utils.castView(view, R.id.iiv_pos_printer, "field 'iivPosPrinter'", IconItemView.class);
        view7f090378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrinterPrintSettingActivity target = this.target;
        // The first unbind sets target to null, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbPos = null;
        target.iivPosPrinter = null;

        view7f090378.setOnClickListener(null);
        view7f090378 = null;
    }
}
