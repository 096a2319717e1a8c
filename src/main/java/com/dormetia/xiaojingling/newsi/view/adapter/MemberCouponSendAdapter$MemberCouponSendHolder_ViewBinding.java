/*
 * Attaches the title, subtitle and CreaseView of a coupon-send row to MemberCouponSendHolder's
 * fields and clears them again on unbind. Each lookup is required and throws, naming the field, if
 * the id is missing or the view has another type. unbind nulls the stored holder first, so it
 * works once and throws on a second call.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.crease.CreaseView;

public class MemberCouponSendAdapter$MemberCouponSendHolder_ViewBinding implements Unbinder {
    private MemberCouponSendAdapter.MemberCouponSendHolder target;

    public MemberCouponSendAdapter$MemberCouponSendHolder_ViewBinding(MemberCouponSendAdapter.MemberCouponSendHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.cvCrease = Utils.findRequiredViewAsType(source, R.id.cv_crease, "field 'cvCrease'", CreaseView.class);
    }

    @Override
    public void unbind() {
        MemberCouponSendAdapter.MemberCouponSendHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.cvCrease = null;
    }
}
