/*
 * Binds StaffList2Fragment's view fields and click handling to a layout root. The constructor
 * looks up each required view by id, stores it on the target, and routes clicks on OK, select-all
 * and the remark label to onViewClicked through debouncing listeners. unbind reverses this once,
 * clearing the target's fields and detaching the listeners.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class StaffList2Fragment_ViewBinding implements Unbinder {
    private StaffList2Fragment target;

    /**
     * These views are kept so that unbind can remove their click listeners.
     */
    private View okButtonClick;
    private View selectAllClick;
    private View remarkClick;

    @UiThread
    public StaffList2Fragment_ViewBinding(final StaffList2Fragment target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing from the layout, and the quoted text
        // names the field in the error.
        target.staffRecycle = Utils.findRequiredViewAsType(source, R.id.dialog_staff_list, "field 'staffRecycle'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.dialog_staff_ok, "field 'okButton' and method 'onViewClicked'");
        target.okButton = Utils.castView(view, R.id.dialog_staff_ok, "field 'okButton'", Button.class);
        okButtonClick = view;
        // The debouncing listener drops repeated taps that arrive before the first one finishes,
        // so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.dialog_staff_title, "field 'title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onViewClicked'");
        target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", Button.class);
        selectAllClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The remark label is both a field and a click source, so it is looked up, cast and given
        // a listener like the buttons.
        view = Utils.findRequiredView(source, R.id.tv_remark,"field 'tv_remark' and method 'onViewClicked'");
        target.tv_remark = Utils.castView(view,R.id.tv_remark,"field 'tv_remark'", TextView.class);
        remarkClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



    }

    @Override
    @CallSuper
    public void unbind() {
        StaffList2Fragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first makes any later unbind call hit the check above.
        this.target = null;

        target.staffRecycle = null;
        target.okButton = null;
        target.title = null;
        target.select_all = null;
        target.tv_remark = null;

        // Detaching the listeners stops the views from holding the fragment through the click
        // callbacks.
        okButtonClick.setOnClickListener(null);
        okButtonClick = null;

        selectAllClick.setOnClickListener(null);
        selectAllClick = null;

        remarkClick.setOnClickListener(null);
        remarkClick = null;

    }
}
