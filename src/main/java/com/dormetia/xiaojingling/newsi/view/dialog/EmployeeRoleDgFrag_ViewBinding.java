/*
 * Binds EmployeeRoleDgFrag's title, close icon, confirm text, divider and RecyclerView by id from
 * the given root. Clicks on the close icon and the confirm text go to onViewClicked through
 * debounced listeners. unbind nulls those fields and detaches the listeners, and it may run only
 * once.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class EmployeeRoleDgFrag_ViewBinding implements Unbinder {
    private EmployeeRoleDgFrag target;

    /**
     * Held here because unbind nulls the target's fields before it detaches the listeners.
     */
    private View ivColseView;
    private View tvOkView;

    public EmployeeRoleDgFrag_ViewBinding(final EmployeeRoleDgFrag target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the listener; the string names both in the
        // exception raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onViewClicked'");
        target.ivColse = Utils.castView(view, R.id.iv_colse, "field 'ivColse'", ImageView.class);
        ivColseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // Debounced, so a rapid second tap on confirm does not call onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // The fragment's onInitRecyclerView configures this RecyclerView, so the layout must
        // contain it.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EmployeeRoleDgFrag target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivColse = null;
        target.tvOk = null;
        target.vLine = null;
        target.rv = null;

        ivColseView.setOnClickListener(null);
        ivColseView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
