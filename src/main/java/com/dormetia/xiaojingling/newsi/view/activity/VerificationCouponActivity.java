/*
 * Takes a typed code and routes it by prefix and length. Certain 18-digit codes open CardActivity,
 * 6-digit codes starting 0 to 3 go to the presenter for coupon verification, and member-style
 * numbers open MemberInfoActivity in mode 0 or 1. The verify button is enabled only while the
 * field holds text. When the presenter reports onUpdateStatusForApp, the screen opens
 * VerifyDetailsActivity and closes. The other IConsumeView callbacks have empty bodies.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.presenter.ConsumePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(ConsumePresenter.class)
public class VerificationCouponActivity extends BaseXjlActivity<ConsumePresenter> implements ConsumePresenter.IConsumeView {

    private static final String ARG_REQUEST_CODE = "arg_request_code";

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.et_coupon)
    ClearEditText et_coupon;
    @BindView(R.id.btn_verification)
    Button btn_verification;

    private int mRequestCode;

    public static void jumpTo(Context context, int requestCode) {
        Intent intent = new Intent(context, VerificationCouponActivity.class);
        intent.putExtra(ARG_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the caller passed no request code.
        mRequestCode = getIntent().getIntExtra(ARG_REQUEST_CODE, 0);
        et_coupon.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so clearing the field disables the button again.
                btn_verification.setEnabled(!TextUtils.isEmpty(getText(et_coupon)));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verificationcoupon;
    }

    @OnClick({R.id.btn_verification, R.id.parent})
    public void onViewClicked(View view) {
        // Clicks on the parent view also reach this method but do nothing, because only the button
        // id is handled.
        if (view.getId() == R.id.btn_verification) {
            String couponNo = et_coupon.getText().toString().trim();
            // Needed because spaces alone enable the button but trim to an empty string.
            if (TextUtils.isEmpty(couponNo)) {
                showToast("请输入核券券号");
                return;
            }
            // startsWith("1", 1) tests the second character. For example, 18-digit codes beginning
            // 91 or 92 both open CardActivity with the code.
            if (couponNo.startsWith("9") && couponNo.startsWith("1", 1) && couponNo.length() == 18) {
                CardActivity.jumpTo(mContext, couponNo);
                return;
            } else if (couponNo.startsWith("9") && couponNo.startsWith("2", 1) && couponNo.length() == 18) {
                CardActivity.jumpTo(mContext, couponNo);
                return;
            } else if ((couponNo.startsWith("0")
                    || couponNo.startsWith("1")
                    || couponNo.startsWith("2")
                    || couponNo.startsWith("3")) && couponNo.length() == 6) {
                mPresenter.updateStatusForApp(couponNo);
                return;
            } else if (couponNo.startsWith("80")
                    || couponNo.startsWith("81") && couponNo.length() == 18
                    || couponNo.length() == 11) {
                MemberInfoActivity.jumpTo(mContext, couponNo, 0);
                return;
            } else if (couponNo.startsWith("90") && couponNo.length() == 18) {
                MemberInfoActivity.jumpTo(mContext, couponNo, 1);
                return;
            }
            // Reached for any code that no branch accepted, such as a 6-digit code starting 5.
            showToast("券号或者会员号不正确");
        }
    }

    @Override
    public void getOilSuccess() {

    }

    @Override
    public void getCustomPaySuccess() {

    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean oilPhysicalCardDetailsBean) {

    }

    @Override
    public void onBankCouponConsume() {

    }

    @Override
    public void toLockScanPay() {

    }

    @Override
    public void getFailOilGun() {

    }

    @Override
    public void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> physicalCardListBean) {

    }

    @Override
    public void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean detailBean, String cardNo) {

    }

    @Override
    public void onPayQuery(boolean isPaySucess, String type, String month) {

    }

    @Override
    public void getMemberCardPriceSuccess(double amount, String memberNo) {

    }

    @Override
    public void getMemberByCardUidSuccess(MemberBeanInfo memberBeanInfo, String cardNo) {

    }

    @Override
    public void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> itemsBeanList) {

    }

    @Override
    public void getMemberSuccess(MemberBeanInfo memberBeanInfo) {

    }

    @Override
    public void getMemberInfoDetailsSuccess(MemberBeanInfo memberBeanInfo, String phoneNo) {

    }

    @Override
    public void onPay(String userInfo, MemberBeanInfo memberBeanInfo) {

    }

    @Override
    public void onCouponConsumeSuccess(ArrayList<CouponListInfo> couponListInfoArrayList) {

    }

    @Override
    public void getDiscountInfoSuccess(CashierDiscountInfo cashierDiscountInfo, String money) {

    }

    @Override
    public void getCashierDiscountInfoSuccess(CashierDiscountInfo cashierDiscountInfo, String amount) {

    }

    @Override
    public void onUpdateStatusForApp(String can) {
        // Passes the returned string to the details screen, then finishes so going back skips this
        // screen.
        VerifyDetailsActivity.jumpTo(mContext, can);
        finish();
    }

}
