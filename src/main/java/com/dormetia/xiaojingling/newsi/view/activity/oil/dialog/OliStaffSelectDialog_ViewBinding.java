/*
 * Connects an OliStaffSelectDialog to its layout: the constructor finds the employee RecyclerView
 * and assigns it to the dialog, then attaches debouncing listeners to the back, back-title and
 * submit views, each forwarding to onViewClicked, which tells them apart by id. unbind detaches
 * all three listeners and clears the references; it can run once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OliStaffSelectDialog_ViewBinding implements Unbinder {

    private OliStaffSelectDialog target;

    public OliStaffSelectDialog_ViewBinding(OliStaffSelectDialog target, View source) {
        this.target = target;
        // Fails immediately with a message naming staffSelectList if the layout lacks the id or
        // the view has another type.
        target.staffSelectList = Utils.findRequiredViewAsType(source,R.id.oil_staff_select_list, "field 'staffSelectList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.oil_staff_select_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on submit does
        // not deliver the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_staff_select_back_title, "method 'onViewClicked'");
        backTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_staff_select_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OliStaffSelectDialog target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.staffSelectList = null;
        backView.setOnClickListener(null);
        backView = null;
        backTitleView.setOnClickListener(null);
        backTitleView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    private View backView;

    private View backTitleView;

    private View submitView;
}
