/*
 * Connects the views of the coupon verification screen to the activity's fields and sends
 * iv_reduce and iv_add clicks to onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind undoes all of this. The two clickable views are kept in fields so unbind can
 * remove their listeners.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class VerificationCouponsActivity_ViewBinding implements Unbinder {
    private VerificationCouponsActivity target;

    private View view7f090444;
    private View view7f0903cd;

    public VerificationCouponsActivity_ViewBinding(VerificationCouponsActivity target) {
        // Searches the whole window, so the views must already be in the activity's content when
        // this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationCouponsActivity_ViewBinding(final VerificationCouponsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails here rather than later.
        target.tv_coupons_name = Utils.findRequiredViewAsType(source, R.id.tv_coupons_name, "field 'tv_coupons_name'", TextView.class);
        target.tv_coupons_price = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'tv_coupons_price'", TextView.class);
        target.iv_coupons_view = Utils.findRequiredViewAsType(source, R.id.iv_coupons_view, "field 'iv_coupons_view'", ImageView.class);
        target.tv_consumption_count = Utils.findRequiredViewAsType(source, R.id.tv_consumption_count, "field 'tv_consumption_count'", TextView.class);
        target.tv_coupons_count = Utils.findRequiredViewAsType(source, R.id.tv_coupons_count, "field 'tv_coupons_count'", TextView.class);
        target.btn_write_off = Utils.findRequiredViewAsType(source, R.id.btn_write_off, "field 'btn_write_off'", Button.class);
        // iv_reduce is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce' and method 'onViewClicked'");
        target.iv_reduce = Utils.castView(view, R.id.iv_reduce, "field 'iv_reduce'", ImageView.class);
        view7f090444 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
        // iv_add has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view7f0903cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerificationCouponsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means this binding no longer holds the activity.
        this.target = null;

        target.tv_coupons_name = null;
        target.tv_coupons_price = null;
        target.iv_coupons_view = null;
        target.tv_consumption_count = null;
        target.tv_coupons_count = null;
        target.btn_write_off = null;
        target.iv_reduce = null;
        target.title_common = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // click handlers.
        view7f090444.setOnClickListener(null);
        view7f090444 = null;
        view7f0903cd.setOnClickListener(null);
        view7f0903cd = null;
    }
}
