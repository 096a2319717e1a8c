/*
 * Hosts a member's coupon screen: a four-tab filter bar above a child MemberCouponListFrag, plus
 * buttons to redeem selected coupons and to give coupons. CouponListPresenter holds the data and
 * receives the coupon number in onCreate and the member id in onActivityCreated. Its view callback
 * onCouponList filters by the current tab and pushes the result into the child list. Redemption
 * goes through a confirm dialog to executeCouponConsumeRequest, with outcomes handled in
 * onConsumeType2 and onExecuteConsumeTake. Bus events and onActivityTabSelect trigger reloads.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.CouponListPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationSucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.MemberCouponSendDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.dormetia.xiaojingling.newsi.view.widget.dialog.CommDialog;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(CouponListPresenter.class)
public class MemberCouponTabFrag extends BaseFragment<CouponListPresenter> implements OnTabSelectListener, CouponListPresenter.ICouponListView {
    @BindView(R.id.ctl_coupon)
    CommonTabLayout ctlCoupon;
    @BindView(R.id.btn_take)
    TextView btnTake;
    @BindView(R.id.btn_give)
    TextView btnGive;

    private static final String ARG_PARAM1 = "arg_param1";
    private static final String ARG_PARAM2 = "arg_param2";

    /**
     * Holds the member id passed to the presenter; an empty value hides the give button and loads
     * without member info.
     */
    private String mParam1;
    private MemberCouponListFrag mMemberCouponListFrag;
    private RefundConfirmFragDg mRefundConfirmFragDg;

    /*提供一个静态方法，返回一个当前fragment对象*/
    public static MemberCouponTabFrag newInstance(String title, String param2) {
        MemberCouponTabFrag fragment = new MemberCouponTabFrag();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, title);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*提供一个静态方法，返回一个当前fragment对象*/
    public static MemberCouponTabFrag newInstance(String couponNo) {
        MemberCouponTabFrag fragment = new MemberCouponTabFrag();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM2, couponNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // The coupon number from either factory goes to the presenter.
            mPresenter.setCouponNo(getArguments().getString(ARG_PARAM2));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.setMemberId(mParam1);

        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        // Tab order fixes the index passed to filterDataList: 0 all types, 1 exchange coupons, 2
        // single-item coupons, 3 store-wide coupons.
        customTabEntities.add(new TabEntity("全部类型"));
        customTabEntities.add(new TabEntity("兑换券"));
        customTabEntities.add(new TabEntity("单品券"));
        customTabEntities.add(new TabEntity("全场券"));
        ctlCoupon.setTabData(customTabEntities);

        // After recreation the child manager already holds the list fragment, and reusing it
        // avoids adding a second one to the same container.
        Object restoredListFrag = getChildFragmentManager().findFragmentById(R.id.fl_container_coupon);
        if (restoredListFrag instanceof MemberCouponListFrag) {
            mMemberCouponListFrag = (MemberCouponListFrag) restoredListFrag;
        } else {
            mMemberCouponListFrag = MemberCouponListFrag.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fl_container_coupon, mMemberCouponListFrag).commitAllowingStateLoss();
        }
        ctlCoupon.setCurrentTab(0);
        ctlCoupon.setOnTabSelectListener(this);

        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // Headquarters operators cannot redeem, matching the list fragment, which ignores
        // selection taps for them.
        btnTake.setVisibility(operator.isHeadquarters() ? View.GONE : View.VISIBLE);
        // With no member id, only the redeem button can show, so it takes its own background and
        // the page loads at once.
        if (UIUtils.isEmpty(mParam1)) {
            btnGive.setVisibility(View.GONE);
            if (btnGive.getVisibility() == View.GONE) {
                btnTake.setBackgroundResource(R.drawable.sp_rec_r4_c_00bb9c);
            }
            mPresenter.executePageRequest();
        } else {
            if (btnTake.getVisibility() == View.GONE) {
                btnGive.setBackgroundResource(R.drawable.sp_rec_r4_c_ff7461);
            }
            // With a member id, the page loads here only when the host is MemberInfoActivity and
            // already has the member info. On its tab 1 without that info, loading is abandoned
            // with a toast. Otherwise nothing is requested here, and onGetMember and
            // onActivityTabSelect can supply the info and reload.
            if (mContext instanceof MemberInfoActivity) {
                final MemberInfoActivity activity = (MemberInfoActivity) mContext;
                if (activity.getCurrentTab() == 1 && activity.getMemberBeanInfo() == null) {
                    showToast("获取会员信息失败");
                    return;
                }

                if (activity.getMemberBeanInfo() != null) {
                    mPresenter.setMemberBeanInfo(activity.getMemberBeanInfo());
                    mPresenter.executePageRequest();
                }
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Passes the list filtered for the chosen tab index, with the merchant list, to the child
        // fragment.
        mMemberCouponListFrag.onGetData(mPresenter.getMerchantList(), mPresenter.filterDataList(position));
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onCouponList() {
        mMemberCouponListFrag.onGetData(mPresenter.getMerchantList(), mPresenter.filterDataList(ctlCoupon.getCurrentTab()));
    }

    @Override
    public void onConsumeType2(ArrayList<CouponListInfo> couponServiceList, CouponMember free) {
        // Reloads the list, then opens the success screen with the redeemed coupons and the member
        // record.
        mPresenter.requestCouponList();
        VerificationSucceedActivity.jumpTo(mContext, couponServiceList, free);
    }

    @Override
    public void onExecuteConsumeTake(ArrayList<CouponListInfo> arrayList, String amount, String phoneNo) {
        // Opens the cashier screen with the coupons, amount and phone number; the last two strings
        // are passed empty.
        CollectMoneyActivityV1.jumpTo(mContext, true, arrayList, amount, phoneNo, "", "");
    }

    @Override
    public void onInspectPermission(boolean isPermission) {
        // A failed check does nothing.
        if (isPermission) {
            onStorePermissionPass();
        }
    }

    @Override
    public void onStorePermissionPass() {
        // When present, the password dialog is saved and closed before the give dialog opens.
        if(mRefundConfirmFragDg!=null){
            mRefundConfirmFragDg.savePW();
            mRefundConfirmFragDg.dismiss();
        }
        MemberCouponSendDgFrag.newInstance(mParam1).show(getChildFragmentManager());
    }

    @OnClick({R.id.btn_give, R.id.btn_take})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_give:
                // Without give permission, a login-based check runs and its result arrives at
                // onInspectPermission.
                if (mPresenter.isGivePermission()) {
                    MemberCouponSendDgFrag.newInstance(mParam1).show(getChildFragmentManager());
                } else {
                    mPresenter.inspectPermissionByLogin();
                }
                break;
            case R.id.btn_take:
                // Redemption acts on what the presenter reports as selected. The confirm dialog
                // states the count, and only OK starts the request.
                List<CouponListInfo> couponSelectList = mPresenter.getSelectCoupon();
                if (couponSelectList.isEmpty()) {
                    showToast("请选择需要核销的优惠券");
                    return;
                }
                new CommDialog("卡券核销", "总共核销 " + couponSelectList.size() + " 张卡券", "取消", "确定", new CommDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        mPresenter.executeCouponConsumeRequest();
                    }
                }, null).show(getChildFragmentManager());
                break;
        }
    }

    @Override
    protected boolean usedEventBus() {
        // Opts in to event delivery, so onEvent receives CommonEvent posts.
        return true;
    }

    public void onActivityTabSelect() {
        // Resets the filter to all types and requests the page again.
        ctlCoupon.setCurrentTab(0);
        mPresenter.executePageRequest();
    }

    @Override
    public void onGetMerber(MemberBeanInfo memberInfo) {

    }

    public void onGetMember(MemberBeanInfo memberInfo) {
        mPresenter.setMemberBeanInfo(memberInfo);
    }

    /*接收消息*/
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // Each of the three matching events reloads the coupon list, with matching done through
        // CommonEvent.equals against a name string.
        if (event.equals("event_send_prize_give_coupon")) {
            mPresenter.requestCouponList();
        } else if (event.equals("event_consumed_on_member")) {
            mPresenter.requestCouponList();
        } else if (event.equals("event_bank_collect_money_succeed")) {
            mPresenter.requestCouponList();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_coupon_tab;
    }
}
