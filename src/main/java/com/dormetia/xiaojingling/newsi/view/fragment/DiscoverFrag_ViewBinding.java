/*
 * Connects a DiscoverFrag to its inflated layout. The constructor looks up views by id in source,
 * stores title_view and ll_application into the fragment's fields, and routes clicks from four
 * views to the fragment's onClick. unbind reverses all of this and may be called only once per
 * instance.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class DiscoverFrag_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks a binding that has already been released.
     */
    private DiscoverFrag target;
    /**
     * The clicked views are kept only so that unbind can detach their listeners.
     */
    private View llApplicationView;
    private View btnByStagesView;
    private View btnOreignMoneyView;
    private View btnShengBeiView;

    public DiscoverFrag_ViewBinding(final DiscoverFrag target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // broken layout fails here rather than on first use.
        target.title_view= Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", RelativeLayout.class);
        // ll_application is both a field and a click source, so it is looked up once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.ll_application, "field 'll_application' and method 'onClick'");
        target.ll_application = Utils.castView(view, R.id.ll_application, "field 'll_application'", LinearLayout.class);
        llApplicationView = view;
        // DebouncingOnClickListener drops clicks that follow too closely. The clicked view is
        // passed on so that onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining three buttons have no field in the fragment; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.btn_by_stages, "method 'onClick'");
        btnByStagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_oreign_money, "method 'onClick'");
        btnOreignMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sheng_bei, "method 'onClick'");
        btnShengBeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverFrag target = this.target;
        // A second unbind throws instead of failing on the already nulled view references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields and listeners are cleared so that the views and the fragment no longer reference
        // each other once the view is gone.
        target.title_view = null;
        target.ll_application = null;

        llApplicationView.setOnClickListener(null);
        llApplicationView = null;
        btnByStagesView.setOnClickListener(null);
        btnByStagesView = null;
        btnOreignMoneyView.setOnClickListener(null);
        btnOreignMoneyView = null;
        btnShengBeiView.setOnClickListener(null);
        btnShengBeiView = null;
    }
}
