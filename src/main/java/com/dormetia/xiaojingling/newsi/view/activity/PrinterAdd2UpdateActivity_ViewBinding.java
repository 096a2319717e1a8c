/*
 * Binds PrinterAdd2UpdateActivity's segment tab bar, title view and fragment container by id, and
 * clears them in unbind. Field names do not follow the ids. titleCommon comes from
 * titleView_printer_add_title and stTablayout from st_printer_tablayout.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.titleview.TitleView;

public final class PrinterAdd2UpdateActivity_ViewBinding implements Unbinder {
    private PrinterAdd2UpdateActivity target;

    public PrinterAdd2UpdateActivity_ViewBinding(PrinterAdd2UpdateActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PrinterAdd2UpdateActivity_ViewBinding(PrinterAdd2UpdateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or its view is not a
        // SegmentTabLayout.
        target.stTablayout = Utils.findRequiredViewAsType(source, R.id.st_printer_tablayout, "field 'stTablayout'", SegmentTabLayout.class);
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.titleView_printer_add_title, "field 'titleCommon'", TitleView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PrinterAdd2UpdateActivity target = this.target;
        // Nulling target first makes any later unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stTablayout = null;
        target.titleCommon = null;
        target.flContainer = null;
    }
}
