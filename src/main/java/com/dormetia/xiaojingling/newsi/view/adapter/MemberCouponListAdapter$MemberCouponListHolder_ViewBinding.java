/*
 * Attaches the views of one member-coupon row to the fields of MemberCouponListHolder and detaches
 * them later. The constructor looks up each id in the row's view tree and stores the typed view in
 * the holder field of the same name. unbind clears those fields and the stored holder reference.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs the
 * constructor, so the field names here must match the holder's fields one to one.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberCouponListAdapter$MemberCouponListHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views. The constructor sets it and unbind clears it, which is how a
     * second unbind is detected.
     */
    private MemberCouponListAdapter.MemberCouponListHolder target;

    /**
     * Every lookup is required. If an id is absent from source, or the view is not of the stated
     * class, Utils.findRequiredViewAsType throws and puts the quoted field name in the message. A
     * layout change that drops or retypes one of these views therefore fails when the row is first
     * created, not when the field is later used.
     */
    public MemberCouponListAdapter$MemberCouponListHolder_ViewBinding(MemberCouponListAdapter.MemberCouponListHolder target, View source) {
        this.target = target;

        // These ids must exist in the item layout the adapter inflates; the holder's @BindView
        // fields declare the same ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        target.llBottomCoupon = Utils.findRequiredViewAsType(source, R.id.ll_bottom_coupon, "field 'llBottomCoupon'", LinearLayout.class);
        target.tvCouponDetails = Utils.findRequiredViewAsType(source, R.id.tv_coupon_details, "field 'tvCouponDetails'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.rvCardTimes = Utils.findRequiredViewAsType(source, R.id.rv_card_times, "field 'rvCardTimes'", RecyclerView.class);
        target.tvSuitShops = Utils.findRequiredViewAsType(source, R.id.tv_suitShops, "field 'tvSuitShops'", TextView.class);
        target.rlBrandName = Utils.findRequiredViewAsType(source, R.id.rl_brandName, "field 'rlBrandName'", RelativeLayout.class);
        target.rlCoupeTop = Utils.findRequiredViewAsType(source, R.id.rl_coupe_top, "field 'rlCoupeTop'", RelativeLayout.class);
        target.tvEmptyCardTimes = Utils.findRequiredViewAsType(source, R.id.tv_empty_card_times, "field 'tvEmptyCardTimes'", TextView.class);
        target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
        target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
        target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
        target.rlTopBrandName = Utils.findRequiredViewAsType(source, R.id.rl_top_brandName, "field 'rlTopBrandName'", RelativeLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        MemberCouponListAdapter.MemberCouponListHolder target = this.target;
        // Copying the field into a local and nulling it first lets unbind run only once; a second
        // call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the views be released even while the holder object is still
        // referenced. Any later read of these fields on the holder gets null.
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvLeftName = null;
        target.ivLogo = null;
        target.tvLogo = null;
        target.cbCheck = null;
        target.llBottomCoupon = null;
        target.tvCouponDetails = null;
        target.ivArrow = null;
        target.tvNotice = null;
        target.tvDescription = null;
        target.rvCardTimes = null;
        target.tvSuitShops = null;
        target.rlBrandName = null;
        target.rlCoupeTop = null;
        target.tvEmptyCardTimes = null;
        target.rlCheck = null;
        target.tvRmb = null;
        target.tvZhe = null;
        target.llLogo = null;
        target.tvGift = null;
        target.llGift = null;
        target.rlTopBrandName = null;
        target.ivCheck = null;
    }
}
