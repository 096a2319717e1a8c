/*
 * Shows one member's details screen. The launch intent carries a member id, card number, coupon
 * number or mobile number, and onCreate hands that value to the presenter before requesting the
 * page. When the presenter answers through onGetMember, the header is filled and five tab
 * fragments are built. If the member lookup did not succeed, the header and tabs are hidden and a
 * single coupon fragment is shown instead. Event-bus events for profile edits and balance top-ups
 * make the presenter reload, and isBalanceRefresh decides whether that reload only rebroadcasts a
 * refresh event or redraws the header.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberInfoPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.SignInDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.MemberBillTabFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.MemberCouponTabFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.MerberBalanceFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.MerberInfoFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.MerberPointsFrag;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Desc 会员详情
 */
@CreatePresenter(MemberInfoPresenter.class)
public class MemberInfoActivity extends BaseXjlActivity<MemberInfoPresenter> implements MemberInfoPresenter.IMemberInfoView {
    /**
     * Intent extra keys. ARG_PARAM1 holds the lookup value and ARG_PARAM2 the type that says how
     * onCreate reads it. ARG_MOBILE holds the number passed by jumpToWithMobile.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_MOBILE = "mobile";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.iv_head_img_url)
    ImageView ivHeadImgUrl;
    @BindView(R.id.tv_return_card)
    TextView tvReturnCard;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.rl_member_info)
    RelativeLayout rlMemberInfo;
    @BindView(R.id.ctl_tablayout)
    CommonTabLayout ctlTablayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Latest operator record, read once in onCreate. Its iSGasStation() decides which fragment
     * sits at tab index 3 and which tab opens by default.
     */
    private OperatorInfo operator;
    private String mParam1;
    /**
     * Stays -1 when the launching intent carries no type extra, as with both single-value jumpTo
     * variants.
     */
    private int type;
    private String mMemberCardNo;

    /**
     * Filled by onInitTablayout in tab order. Indexes 0 to 4 are later cast to concrete fragment
     * types in the tab listener and in onGetMember, so the insertion order must stay in step with
     * those casts.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 是否刷新余额
     */
    private boolean isBalanceRefresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_info;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    /**
     * The type decides how memberId is interpreted (see onCreate) and which tab opens first after
     * loading.
     */
    public static void jumpTo(Context activity, String memberId, int type) {
        Intent intent = new Intent(activity, MemberInfoActivity.class);
        intent.putExtra(ARG_PARAM1, memberId);
        intent.putExtra(ARG_PARAM2, type);
        activity.startActivity(intent);
    }
    /**
     * Sends no type extra, so type reads as -1 and memberId is used as a member id.
     */
    public static void jumpTo(Context activity, String memberId) {
        Intent intent = new Intent(activity, MemberInfoActivity.class);
        intent.putExtra(ARG_PARAM1, memberId);
        activity.startActivity(intent);
    }

    /**
     * 从手机号进入
     */
    public static void jumpToWithMobile(Context activity, String mobileNo) {
        // Only the mobile extra is set, so onCreate finds param1 null and looks the member up by
        // this number.
        Intent intent = new Intent(activity, MemberInfoActivity.class);
        intent.putExtra(ARG_MOBILE, mobileNo);
        activity.startActivity(intent);
    }

    /**
     * Tells the base activity that this screen uses the event bus; onEvent below depends on it.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        type = getIntent().getIntExtra(ARG_PARAM2, -1);
        mMemberCardNo = getIntent().getStringExtra(ARG_MOBILE);
        // Read before the page request, because onGetMember and onInitTablayout both branch on
        // this operator.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();

        // Exactly one lookup key is set on the presenter. A mobile extra without param1 uses the
        // mobile. Otherwise types 2, -1 and any other value all fall back to member id.
        if (type == 0) {
            mPresenter.setMemberCardNo(mParam1);
        } else if (type == 1) {
            mPresenter.setCouponNo(mParam1);
        } else if (type == 3) {
            mPresenter.setMobileNo(mParam1);
        } else if (mParam1 == null && mMemberCardNo != null) {
            mPresenter.setMobileNo(mMemberCardNo);
        } else {
            mPresenter.setMemberId(mParam1);
        }

        // The title is set up before the request is sent; the answer arrives later through
        // onGetMember.
        onInitTitle();
        mPresenter.executePageRequest();
    }

    @Override
    public void onBackPressed() {
        // Posted before the activity finishes, so listening screens reload member data.
        CommonEventBus.post(new CommonEvent<>("event_member_refresh"));
        super.onBackPressed();
    }

    /**
     * Tab titles come from the string array and are paired by position with the five fragments
     * added below. It needs the member data already loaded, so it is called from the successful
     * branch of onGetMember.
     */
    private void onInitTablayout() {
        String[] stringArray = getResources().getStringArray(R.array.array_merber_info_tabs);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            tabEntities.add(new TabEntity(stringArray[i]));
        }

        fragments.add(MerberInfoFrag.newInstance(mPresenter.getMemberId()));
        fragments.add(MemberCouponTabFrag.newInstance(mPresenter.getMemberId(), mParam1));
        fragments.add(MerberBalanceFrag.newInstance(mPresenter.getMemberId()));
        // Index 3 holds either the oil-card fragment or the bill fragment. The listener checks the
        // same flag before casting, so both places must agree.
        if (operator.iSGasStation()) {
            fragments.add(OilTypeCardFrag.newInstance(mPresenter.getMemberInfo().member));
        } else {
            fragments.add(MemberBillTabFrag.newInstance(mPresenter.getMemberInfo().member));
        }
        fragments.add(MerberPointsFrag.newInstance(mPresenter.getMemberId()));
        ctlTablayout.setTabData(tabEntities, this, R.id.fl_content, fragments);

        ctlTablayout.setCurrentTab(0);//进入当前
        ctlTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each selection calls the chosen fragment's refresh hook. Every cast relies on
                // the positions set above; for example, position 4 must be the points fragment.
                if (position == 4) {
                    MerberPointsFrag pointsFrag = (MerberPointsFrag) fragments.get(position);
                    pointsFrag.autoRefresh();
                } else if (position == 1) {
                    MemberCouponTabFrag tabFrag = (MemberCouponTabFrag) fragments.get(position);
                    tabFrag.onActivityTabSelect();
                } else if (position == 3) {
                    if (operator.iSGasStation()) {
                        OilTypeCardFrag tabFrag = (OilTypeCardFrag) fragments.get(position);
                        tabFrag.onActivityTabSelect();
                    } else {
                        MemberBillTabFrag tabFrag = (MemberBillTabFrag) fragments.get(position);
                        tabFrag.onActivityTabSelect();
                    }
                } else if (position == 0) {
                    MerberInfoFrag infoFrag = (MerberInfoFrag) fragments.get(position);
                    infoFrag.onActivityTabSelect();
                } else if (position == 2) {
                    MerberBalanceFrag tabFrag = (MerberBalanceFrag) fragments.get(position);
                    tabFrag.onActivityTabSelect();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    private void onInitTitle() {
        // The sign-in button is added only when the operator's appId equals this fixed string. A
        // click asks the presenter for the sign-in record, and the answer comes back through
        // onSignInRecord.
        if ("YOUR_APP_ID".equals(queryLatestOperator().appId)) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.sp_rec_full_r11_c_ccf1eb_sign_in);
            textView.setText("签到");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.signInRecord();
                }
            });
            titleCommon.addRightView(textView);
        }
    }


    @Override
    public void onGetMember(boolean isModife) {
        // After a top-up reload the header is not redrawn; only a member refresh event is posted.
        // The flag is cleared so the next reload takes the normal path.
        if (isBalanceRefresh) {
            isBalanceRefresh = false;
            //余额充值后刷新我的余额和会员列表
            CommonEventBus.post(new CommonEvent<>("event_modify_member_refresh"));
            return;
        }
        // The edit path refreshes the text fields and the info fragment at index 0 but not the
        // avatar. It does not rebuild the tabs, which already exist from the first load.
        if (isModife) {
            //修改升级返回
            MemberBeanInfo memberBeanInfo = mPresenter.getMemberInfo().member;
            tvMemberName.setText("姓名:" + memberBeanInfo.memberName);
            tvMobile.setText("手机:" + memberBeanInfo.mobile);
            tvLevelName.setText("昵称:" + memberBeanInfo.nickName);
            tvLevel.setText(memberBeanInfo.levelName);
            MerberInfoFrag infoFrag = (MerberInfoFrag) fragments.get(0);
            infoFrag.showMemberInfo();
        } else {
            // First load. The tabs are built only here, after the presenter reports success.
            if (mPresenter.getMemberInfo().succeed()) {
                MemberBeanInfo memberBeanInfo = mPresenter.getMemberInfo().member;
                Glide.with(this).
                        load(memberBeanInfo.headImgUrl)
                        .apply(new RequestOptions().error(R.drawable.img_header_shop).placeholder(R.drawable.img_header_shop).circleCrop())
                        .into(ivHeadImgUrl);
                tvMemberName.setText("姓名:" + memberBeanInfo.memberName);
                tvMobile.setText("手机:" + memberBeanInfo.mobile);
                tvLevelName.setText("昵称:" + memberBeanInfo.nickName);
                tvLevel.setText(memberBeanInfo.levelName);
                onInitTablayout();
                // Type 0 opens tab 0 and type 1 opens the coupon tab. Any other type opens tab 3
                // at a gas station and tab 0 elsewhere; for example, type -1 at a gas station
                // opens the oil-card tab.
                if (type == 0) {
                    ctlTablayout.setCurrentTab(0);//进入当前
                } else if (type == 1) {
                    ctlTablayout.setCurrentTab(1);
                } else if (operator.iSGasStation()) {
                    ctlTablayout.setCurrentTab(3);
                } else {
                    ctlTablayout.setCurrentTab(0);//进入当前
                }
            } else {
                // A failed member lookup falls back to a coupon view. The header and tabs are
                // hidden, and a coupon fragment built from the raw param1 value is added to
                // fl_content. commitAllowingStateLoss lets the commit go through even after the
                // state has been saved.
                rlMemberInfo.setVisibility(View.GONE);
                ctlTablayout.setVisibility(View.GONE);
                titleCommon.setTitleText("卡券详情");
                MemberCouponTabFrag tabFrag = MemberCouponTabFrag.newInstance(mParam1);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabFrag).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSignInRecord(String mMemberId) {
        // The presenter supplies the member id once signInRecord has been answered.
        SignInDetailsActivity.jumpTo(mContext, mMemberId);
    }

    @OnClick({R.id.tv_return_card, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_card:
                break;
            case R.id.tv_edit:
                // Opens the editor with the currently loaded member bean; saved edits come back as
                // the modify event handled in onEvent.
                MemberEditActivity.jumpTo(this, mPresenter.getMemberInfo().member);
                break;
        }
    }

    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        LogUtils.i("onEvent:" + commonEvent.what);
        if (commonEvent.equals("event_modify_member_mobile_birthday_memberlevel")) {
            //修改个人升级
            mPresenter.setIsModify(true);
            mPresenter.executePageRequest();
        } else if (commonEvent.equals("event_modify_member_balance")) {
            //冲值刷新
            isBalanceRefresh = true;
            mPresenter.executePageRequest();
        }
    }
    public int getCurrentTab(){
        // Exposes the selected tab index to other callers. It assumes the view has been bound.
        return ctlTablayout.getCurrentTab();
    }

    public MemberBeanInfo getMemberBeanInfo() {
        // Returns null while the presenter holds no member info, for example before the first
        // response.
        return mPresenter.getMemberInfo() != null ? mPresenter.getMemberInfo().member : null;
    }
}
