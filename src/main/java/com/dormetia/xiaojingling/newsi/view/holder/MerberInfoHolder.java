/*
 * Holder that shows one MemberBeanInfo record as a block of labelled text views. Its binding class
 * fills the annotated fields, and setData then copies each value into its view. Money amounts go
 * through NumUtils.formatByTwo, counts get a unit suffix, and several optional strings fall back
 * to "--" when empty. It can be hosted by either an activity or a fragment.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

public class MerberInfoHolder extends BaseHolder<MemberBeanInfo> {

    @BindView(R.id.tv_totalBalance)
    TextView tvTotalBalance;
    @BindView(R.id.tv_caBalance)
    TextView tvCaBalance;
    @BindView(R.id.tv_giftBalance)
    TextView tvGiftBalance;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.tv_couponCount)
    TextView tvCouponCount;
    @BindView(R.id.tv_accumulationRecharge)
    TextView tvAccumulationRecharge;
    @BindView(R.id.tv_accumulationGiveRecharge)
    TextView tvAccumulationGiveRecharge;
    @BindView(R.id.tv_rechargeTimes)
    TextView tvRechargeTimes;
    @BindView(R.id.tv_lastConsumDate)
    TextView tvLastConsumDate;
    @BindView(R.id.tv_lastConsumAmount)
    TextView tvLastConsumAmount;
    @BindView(R.id.tv_lastConsumShopName)
    TextView tvLastConsumShopName;
    @BindView(R.id.tv_lastBuyGoodsNum)
    TextView tvLastBuyGoodsNum;
    @BindView(R.id.tv_memberCardNo)
    TextView tvMemberCardNo;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_merchatName)
    TextView tvMerchatName;
    @BindView(R.id.tv_levelName)
    TextView tvLevelName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_)
    TextView tv;
    @BindView(R.id.tv_openCardDate)
    TextView tvOpenCardDate;
    @BindView(R.id.tv_physicalCardUid)
    TextView tvPhysicalCardUid;

    /**
     * Constructor for use inside a BaseActivity.
     */
    public MerberInfoHolder(BaseActivity context) {
        super(context);
    }

    /**
     * Constructor for use inside a BaseFragment; both forward to the matching BaseHolder
     * constructor.
     */
    public MerberInfoHolder(BaseFragment context) {
        super(context);
    }

    /**
     * Requires a non-null merberInfo and already-bound views, since every field is dereferenced
     * directly. super.setData runs first so the base class records the data before the views are
     * filled.
     */
    @Override
    public void setData(MemberBeanInfo merberInfo) {
        super.setData(merberInfo);

        // Balances and recharge or consumption amounts are all rendered through
        // NumUtils.formatByTwo.
        tvTotalBalance.setText(NumUtils.formatByTwo(merberInfo.totalBalance));
        tvCaBalance.setText(NumUtils.formatByTwo(merberInfo.caBalance));

        // Numeric counts are turned into text by string concatenation, some with a unit: point
        // gets "分", couponCount "张", lastBuyGoodsNum "件". For example, couponCount 3 shows as
        // "3张".
        tvPoint.setText(merberInfo.point + "分");
        tvExp.setText(merberInfo.exp + "");
        tvCouponCount.setText(merberInfo.couponCount + "张");
        tvAccumulationRecharge.setText(NumUtils.formatByTwo(merberInfo.accumulationRecharge));
        tvAccumulationGiveRecharge.setText(NumUtils.formatByTwo(merberInfo.accumulationGiveRecharge));
        tvRechargeTimes.setText(merberInfo.rechargeTimes + "");
        // UIUtils.isEmpty selects "--" for a missing last consumption date; the same fallback
        // applies to shop name, birthday, email and physical card uid.
        tvLastConsumDate.setText(UIUtils.isEmpty(merberInfo.lastConsumDate) ? "--" : merberInfo.lastConsumDate);
        tvLastConsumAmount.setText(NumUtils.formatByTwo(merberInfo.lastConsumAmount));
        tvLastConsumShopName.setText(UIUtils.isEmpty(merberInfo.lastConsumShopName) ? "--" : merberInfo.lastConsumShopName);
        tvLastBuyGoodsNum.setText(merberInfo.lastBuyGoodsNum + "件");
        // Card number, mobile, merchant name, level name and open-card date are set as given, with
        // no "--" fallback.
        tvMemberCardNo.setText(merberInfo.memberCardNo);
        tvMobile.setText(merberInfo.mobile);
        tvMerchatName.setText(merberInfo.merchantName);
        tvLevelName.setText(merberInfo.levelName);
        // sex 1 shows "男" (male), 2 shows "女" (female), and any other value, e.g. 0, shows "--".
        tvSex.setText(merberInfo.sex == 1 ? "男" : (merberInfo.sex == 2 ? "女" : "--"));
        tvBirthday.setText(UIUtils.isEmpty(merberInfo.birthday) ? "--" : merberInfo.birthday);
        tvEmail.setText(UIUtils.isEmpty(merberInfo.email) ? "--" : merberInfo.email);
        tvOpenCardDate.setText(merberInfo.openCardDate);
        tvPhysicalCardUid.setText(UIUtils.isEmpty(merberInfo.physicalCardUid) ? "--" : merberInfo.physicalCardUid);
        tvGiftBalance.setText(NumUtils.formatByTwo(merberInfo.giftBalance));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_merber_info;
    }
}
