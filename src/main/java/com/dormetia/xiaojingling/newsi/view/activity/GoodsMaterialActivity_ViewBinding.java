/*
 * Binds rv_common of a GoodsMaterialActivity to its rvCommon field and tv_ok to onViewClicked,
 * through a listener that ignores repeated taps until the first has been handled. unbind clears
 * the field and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsMaterialActivity_ViewBinding implements Unbinder {
    private GoodsMaterialActivity target;

    /**
     * Holds tv_ok, which has no field on the activity, so unbind can still detach the listener
     * that references the activity.
     */
    private View view2131299160;

    public GoodsMaterialActivity_ViewBinding(GoodsMaterialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsMaterialActivity_ViewBinding(final GoodsMaterialActivity target, View source) {
        this.target = target;

        View view;
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view2131299160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsMaterialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommon = null;

        view2131299160.setOnClickListener(null);
        view2131299160 = null;
    }
}
