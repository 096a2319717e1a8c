/*
 * Binds StaffListDialog's view fields and click handling to a layout root. The constructor finds
 * each required view by id, assigns the list, buttons and texts to the target, and routes clicks
 * on OK, select-all and close to onViewClicked through debouncing listeners. unbind may run only
 * once: it clears the target's fields and detaches all three listeners.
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

public class StaffListDialog_ViewBinding implements Unbinder {
    private StaffListDialog target;

    private View okButtonClick;
    private View selectAllClick;
    /**
     * The close button has no field on the target and is kept here only so its listener can be
     * removed.
     */
    private View closeClick;

    @UiThread
    public StaffListDialog_ViewBinding(final StaffListDialog target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing from the layout, and the quoted text
        // names the field in the error.
        target.staffRecycle = Utils.findRequiredViewAsType(source, R.id.dialog_staff_list, "field 'staffRecycle'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.dialog_staff_ok, "field 'okButton' and method 'onViewClicked'");
        target.okButton = Utils.castView(view, R.id.dialog_staff_ok, "field 'okButton'", Button.class);
        okButtonClick = view;
        // Debouncing drops repeated taps that arrive before the first one finishes, so a double
        // tap on OK reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.dialog_staff_title, "field 'title'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.dialog_staff_des, "field 'des'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onViewClicked'");
        target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", Button.class);
        selectAllClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only. The description mentions just the method because no field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.dialog_staff_close, "method 'onViewClicked'");
        closeClick = view;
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
        StaffListDialog target = this.target;
        // Calling unbind twice throws, because the target is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first so any later unbind call fails at the check above.
        this.target = null;

        target.staffRecycle = null;
        target.okButton = null;
        target.title = null;
        target.des = null;
        target.select_all = null;

        // Removing the listeners stops the views from keeping the dialog reachable through click
        // callbacks.
        okButtonClick.setOnClickListener(null);
        okButtonClick = null;
        selectAllClick.setOnClickListener(null);
        selectAllClick = null;
        closeClick.setOnClickListener(null);
        closeClick = null;
    }
}
