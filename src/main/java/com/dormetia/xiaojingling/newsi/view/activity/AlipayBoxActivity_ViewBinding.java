/*
 * Binds AlipayBoxActivity's annotated view fields and click handler in the pattern ButterKnife
 * uses. The constructor finds each required view in the source view, assigns it to the activity
 * and routes clicks on the activate and unbind views to onViewClicked. unbind reverses this and
 * can run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class AlipayBoxActivity_ViewBinding implements Unbinder {
    private AlipayBoxActivity target;

    private View viewTvToActivate;
    private View viewTvUnbind;

    public AlipayBoxActivity_ViewBinding(AlipayBoxActivity target) {
        // The one-argument form searches the whole window's decor view, so it must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public AlipayBoxActivity_ViewBinding(final AlipayBoxActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has the
        // wrong type, so a mismatch between layout and fields shows up at bind time.
        target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
        target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
        target.tvOwnedEmployee = Utils.findRequiredViewAsType(source, R.id.tv_owned_employee, "field 'tvOwnedEmployee'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_to_activate, "field 'tvToActivate' and method 'onViewClicked'");
        target.tvToActivate = Utils.castView(view, R.id.tv_to_activate, "field 'tvToActivate'", TextView.class);
        // Kept so unbind can detach the listener later.
        viewTvToActivate = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap does not trigger two activations or scans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onViewClicked'");
        target.tvUnbind = Utils.castView(view2, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
        viewTvUnbind = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlipayBoxActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceSn = null;
        target.tvMerchant = null;
        target.tvOwnedEmployee = null;
        target.tvToActivate = null;
        target.titleCommon = null;
        target.tvUnbind = null;
        target.llBottom = null;

        // Removing the listeners drops their reference to the activity, so the released bindings
        // no longer keep it reachable.
        viewTvToActivate.setOnClickListener(null);
        viewTvToActivate = null;
        viewTvUnbind.setOnClickListener(null);
        viewTvUnbind = null;
    }
}
