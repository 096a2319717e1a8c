/*
 * Binds an OliUnBindingDialog to its layout: the confirm view serves as both the unbindingOk field
 * and a click source, the cancel view only as a click source, and both forward to onViewClicked
 * through debouncing listeners. unbind clears everything and throws if already run.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OliUnBindingDialog_ViewBinding implements Unbinder {

    private OliUnBindingDialog target;

    public OliUnBindingDialog_ViewBinding(OliUnBindingDialog target, View source) {
        this.target = target;
        // One lookup serves both the field and the listener, so the id must exist and castView
        // must find a TextView, or binding fails naming the field.
        View view = Utils.findRequiredView(source, R.id.oil_unbinding_ok, "field 'unbindingOk' and method 'onViewClicked'");
        target.unbindingOk = Utils.castView(view, R.id.oil_unbinding_ok, "field 'unbindingOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_unbinding_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OliUnBindingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent, so a second unbind hits the exception
        // above.
        this.target = null;
        target.unbindingOk = null;
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    private View okView;
    private View cancelView;
}
