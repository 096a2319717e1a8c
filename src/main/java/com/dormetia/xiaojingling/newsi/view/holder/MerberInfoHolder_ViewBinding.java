/*
 * Binds each of MerberInfoHolder's text-view fields to its id in the source view, then nulls them
 * all in unbind. The constructor does every lookup in sequence, and any missing or mistyped view
 * aborts it with an exception. unbind must follow a successful bind and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Holds the target between bind and unbind; null means bindings are already cleared.
 */
public class MerberInfoHolder_ViewBinding implements Unbinder {
    private MerberInfoHolder target;

    /**
     * Assigns the holder's fields directly, so the field names and their package-private access
     * must match the holder.
     */
    public MerberInfoHolder_ViewBinding(MerberInfoHolder target, View source) {
        this.target = target;

        // Each findRequiredViewAsType checks both presence and TextView type; the quoted field
        // name appears in the exception message.
        target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_totalBalance, "field 'tvTotalBalance'", TextView.class);
        target.tvCaBalance = Utils.findRequiredViewAsType(source, R.id.tv_caBalance, "field 'tvCaBalance'", TextView.class);
        target.tvGiftBalance = Utils.findRequiredViewAsType(source, R.id.tv_giftBalance, "field 'tvGiftBalance'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_couponCount, "field 'tvCouponCount'", TextView.class);
        target.tvAccumulationRecharge = Utils.findRequiredViewAsType(source, R.id.tv_accumulationRecharge, "field 'tvAccumulationRecharge'", TextView.class);
        target.tvAccumulationGiveRecharge = Utils.findRequiredViewAsType(source, R.id.tv_accumulationGiveRecharge, "field 'tvAccumulationGiveRecharge'", TextView.class);
        target.tvRechargeTimes = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTimes, "field 'tvRechargeTimes'", TextView.class);
        target.tvLastConsumDate = Utils.findRequiredViewAsType(source, R.id.tv_lastConsumDate, "field 'tvLastConsumDate'", TextView.class);
        target.tvLastConsumAmount = Utils.findRequiredViewAsType(source, R.id.tv_lastConsumAmount, "field 'tvLastConsumAmount'", TextView.class);
        target.tvLastConsumShopName = Utils.findRequiredViewAsType(source, R.id.tv_lastConsumShopName, "field 'tvLastConsumShopName'", TextView.class);
        target.tvLastBuyGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_lastBuyGoodsNum, "field 'tvLastBuyGoodsNum'", TextView.class);
        target.tvMemberCardNo = Utils.findRequiredViewAsType(source, R.id.tv_memberCardNo, "field 'tvMemberCardNo'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvMerchatName = Utils.findRequiredViewAsType(source, R.id.tv_merchatName, "field 'tvMerchatName'", TextView.class);
        target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_levelName, "field 'tvLevelName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        // Binds field tv to id tv_ exactly as named in the holder.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
        target.tvOpenCardDate = Utils.findRequiredViewAsType(source, R.id.tv_openCardDate, "field 'tvOpenCardDate'", TextView.class);
        target.tvPhysicalCardUid = Utils.findRequiredViewAsType(source, R.id.tv_physicalCardUid, "field 'tvPhysicalCardUid'", TextView.class);
    }

    @Override
    public void unbind() {
        MerberInfoHolder target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected while the holder instance lives on.
        target.tvTotalBalance = null;
        target.tvCaBalance = null;
        target.tvGiftBalance = null;
        target.tvPoint = null;
        target.tvExp = null;
        target.tvCouponCount = null;
        target.tvAccumulationRecharge = null;
        target.tvAccumulationGiveRecharge = null;
        target.tvRechargeTimes = null;
        target.tvLastConsumDate = null;
        target.tvLastConsumAmount = null;
        target.tvLastConsumShopName = null;
        target.tvLastBuyGoodsNum = null;
        target.tvMemberCardNo = null;
        target.tvMobile = null;
        target.tvMerchatName = null;
        target.tvLevelName = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvEmail = null;
        target.tv = null;
        target.tvOpenCardDate = null;
        target.tvPhysicalCardUid = null;
    }
}
