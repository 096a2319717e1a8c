/*
 * Wires an OliSelectDialog to its layout: the constructor finds the list view and stores it on the
 * dialog, then routes clicks on two back views to the dialog's onViewClicked through debouncing
 * listeners. unbind reverses each step and can run once; a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OliSelectDialog_ViewBinding implements Unbinder {

    private OliSelectDialog target;

    public OliSelectDialog_ViewBinding(OliSelectDialog target, View source) {
        this.target = target;
        // Fails at once with a message naming oilSelectList if the id is absent from source or the
        // view is not a RecyclerView.
        target.oilSelectList = Utils.findRequiredViewAsType(source,R.id.oil_select_list, "field 'oilSelectList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.oil_select_back, "method 'onViewClicked'");
        // Kept in a field so unbind can detach this listener later.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_select_back_title, "method 'onViewClicked'");
        backTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OliSelectDialog target = this.target;
        // A null target means unbind already ran; target is the only bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.oilSelectList = null;
        backView.setOnClickListener(null);
        backView = null;
        backTitleView.setOnClickListener(null);
        backTitleView = null;
    }

    private View backView;

    private View backTitleView;
}
