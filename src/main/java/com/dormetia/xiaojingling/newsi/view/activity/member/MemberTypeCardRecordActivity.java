/*
 * Shows one member's card records in three tabs (consume, recharge and refund records) and lets
 * the operator start a consume or recharge flow after logging in again. onCreate reads the extras
 * that intentActivity writes and picks the pages by oilType: "-1" uses three MemberBillListFrag
 * pages and hides the bottom bar, while any other value uses OilTypeCardRecordInfoFrag pages with
 * the bar shown. The bottom buttons call loginCheck, which checks the returned permission flags
 * before opening the next screen. A result with code 102 switches to a tab and reloads that page,
 * and a CommonEvent keeps the cached balance current.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.view.activity.OilCardConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilCardRechargeOrConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.OliRechargeTypeSelectDialog;
import com.dormetia.xiaojingling.newsi.view.fragment.MemberBillListFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.OilTypeCardRecordInfoFrag;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * description：member bill
 */
public class MemberTypeCardRecordActivity extends BaseXjlActivity implements OnTabSelectListener {

    @BindView(R.id.ctl_member_bill)
    CommonTabLayout ctlMemberBill;
    @BindView(R.id.fl_member_bill)
    FrameLayout flMemberBill;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.tv_hand)
    TextView tv_hand;

    @BindView(R.id.tv_crash)
    TextView tv_crash;

    @BindView(R.id.card_record_bottom)
    LinearLayout cardRecordBottom;

    private OperatorInfo operator;

    /**
     * Card type code from the launch intent: "-1" selects member-card mode, and loginCheck parses
     * it with Integer.valueOf, so the consume and recharge paths need a numeric code.
     */
    private String oilType;
    /**
     * Balance handed to the consume and recharge screens; it starts from the "balance" extra and
     * onEvent may overwrite it.
     */
    private String balance;
    private String memberId;
    private String memberName;
    private String cardNo;
    private MemberBeanInfo mem;
    /**
     * Subscription of the most recent login check, kept so that onDestroy can cancel a request
     * that is still pending.
     */
    private Disposable loginDisposable;
    /**
     * Tab pages in tab order (index 0 consume, 1 recharge, 2 refund), matching the titles added in
     * onCreate; onActivityResult and onTabSelect index into this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    UserTypeCardListInfo.ItemsBean itemsBean;
    /**
     * layout id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_type_card_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent, every launch field stays null.
        if (intent != null) {
            mem = (MemberBeanInfo) intent.getSerializableExtra("mem");
            itemsBean = (UserTypeCardListInfo.ItemsBean) intent.getSerializableExtra("itemsBean");
            memberId = intent.getStringExtra("memberId");
            memberName = intent.getStringExtra("memberName");
            cardNo = intent.getStringExtra("cardNo");
            oilType = intent.getStringExtra("oilType");
            balance = intent.getStringExtra("balance");
        }

        operator = queryLatestOperator();

        // In member-card mode all three pages are built from the same mem; each page learns its
        // tab index only when selected, through onTabSelect calling autoRefresh.
        if ("-1".equals(oilType)) {
            titleCommon.setTitleText("会员卡管理");
            cardRecordBottom.setVisibility(View.GONE);

            fragments.add(MemberBillListFrag.newInstance(mem,false));
            fragments.add(MemberBillListFrag.newInstance(mem,false));
            fragments.add(MemberBillListFrag.newInstance(mem,false));
        } else {
            /**
             * 添加3个子Fragment
             */
            fragments.add(OilTypeCardRecordInfoFrag.newInstance(memberId, cardNo, 1));
            // The third argument follows tab order (1, 2, 3), so each page loads one kind of
            // record for the same member and card.
            fragments.add(OilTypeCardRecordInfoFrag.newInstance(memberId, cardNo, 2));
            fragments.add(OilTypeCardRecordInfoFrag.newInstance(memberId, cardNo, 3));

            cardRecordBottom.setVisibility(View.VISIBLE);

            // Codes other than 0, 1, 2 and 4 keep the title the layout sets.
            if ("0".equals(oilType)) {
                titleCommon.setTitleText("汽油卡管理");
            } else if ("1".equals(oilType)) {
                titleCommon.setTitleText("柴油卡管理");
            } else if ("2".equals(oilType)) {
                titleCommon.setTitleText("天然气卡管理");
            } else if ("4".equals(oilType)) {
                titleCommon.setTitleText("通用卡管理");
            }
        }

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("消费记录"));
        tabEntities.add(new TabEntity("充值记录"));
        tabEntities.add(new TabEntity("退款记录"));
        // The tab layout places these fragments in fl_member_bill; both lists hold three entries
        // in the same order.
        ctlMemberBill.setTabData(tabEntities, this, R.id.fl_member_bill, fragments);
        ctlMemberBill.setCurrentTab(0);
        ctlMemberBill.setOnTabSelectListener(this);

        TextView tv = new TextView(this);
        tv.setBackgroundResource(R.drawable.sp_rec_full_r11_c_ccf1eb_sign_in);
        tv.setText("签到");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        titleCommon.setOnBackListener(new TitleView.OnBackListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // tv_hand starts the consume path (payType 0) and tv_crash the recharge path (payType 1).
        this.tv_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginCheck(0);
            }
        });

        this.tv_crash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginCheck(1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 is handled. rechargeOrConsume 0, which is also the default when the
        // extra is missing, selects tab 0; any other value selects tab 1. The selected page then
        // reloads through updateData.
        if (resultCode == 102){
            if (data != null) {
                int rechargeOrConsume = data.getIntExtra("rechargeOrConsume", 0);
                if (rechargeOrConsume == 0) {
                    ctlMemberBill.setCurrentTab(0);
                    if (fragments != null && fragments.get(0) != null) {
                        OilTypeCardRecordInfoFrag fragment = (OilTypeCardRecordInfoFrag) fragments.get(0);
                        fragment.updateData();
                    }
                }else {
                    ctlMemberBill.setCurrentTab(1);
                    if (fragments != null && fragments.get(1) != null) {
                        OilTypeCardRecordInfoFrag fragment = (OilTypeCardRecordInfoFrag) fragments.get(1);
                        fragment.updateData();
                    }
                }
            }
        }
    }

    /**
     * Writes the extras that onCreate reads back under the same keys; totalBalance is stored under
     * "balance".
     */
    public static void intentActivity(Context context, MemberBeanInfo mem, String memberId, String memberName, String cardNo, String oilType, String totalBalance, UserTypeCardListInfo.ItemsBean itemsBean) {
        Intent intent = new Intent(context, MemberTypeCardRecordActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("oilType", oilType);
        intent.putExtra("balance", totalBalance);
        intent.putExtra("mem", mem);
        intent.putExtra("itemsBean",itemsBean);
        context.startActivity(intent);
    }

    /**
     * Only MemberBillListFrag pages refresh on selection and receive the tab index;
     * OilTypeCardRecordInfoFrag pages are left as they are.
     */
    @Override
    public void onTabSelect(int position) {
        if (fragments.get(position) instanceof MemberBillListFrag) {
            MemberBillListFrag memberBillListFrag = (MemberBillListFrag) fragments.get(position);
            memberBillListFrag.autoRefresh(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a login response still in flight from showing toasts or starting
        // screens after the activity is gone.
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        switch (event.what) {

            // The event data is a list of card items. The last item whose oilsType equals this
            // screen's oilType sets balance, and if no item matches the balance stays unchanged.
            case "event_modify_card_type_recharge_or_consume_temp":
                List<UserTypeCardListInfo.ItemsBean> list = (List<UserTypeCardListInfo.ItemsBean>) event.data;
                for (int i = 0; i < list.size(); i++) {
                    UserTypeCardListInfo.ItemsBean itemsBean = list.get(i);
                    if (itemsBean.oilsType != null && itemsBean.oilsType.equals(oilType)) {
                        balance = itemsBean.totalBalance;
                    }
                }
                break;
        }
    }

    /**
     * Logs in again with the latest user stored in mGreenDB before any money action. payType 0
     * opens OilCardConsumeActivity only if permissionJson.balancePayConfig is "0". Any other
     * payType needs balanceConfig "0" and first asks for a recharge type in
     * OliRechargeTypeSelectDialog. Both screens get request code 101 and the member's openId, or
     * userId when openId is empty.
     */
    private void loginCheck(int payType) {
        final UserEntity user = ((XjlApp) XjlApp.getApplication()).mGreenDB.queryLatestUser();
        Observer<OperatorInfo> observer = new Observer<OperatorInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator shown here is closed in onError or onComplete.
                loginDisposable = d;
                showLoading();
            }

            @Override
            public void onNext(OperatorInfo operatorInfo) {
                if (operatorInfo.succeed()) {
                    // For example, oilType "4" becomes cardType 4, which is passed as the card
                    // type to both screens.
                    int cardType = Integer.valueOf(oilType);
                    if (payType == 0) {
                        if ("0".equals(operatorInfo.permissionJson.balancePayConfig)) {
                            String openIdOrUserId = !TextUtils.isEmpty(mem.openId) ? mem.openId : mem.userId;
                            OilCardConsumeActivity.intentActivity(MemberTypeCardRecordActivity.this, 0, cardType, memberId, memberName, cardNo, balance, 1, openIdOrUserId,101);
                        } else {
                            showToast("无消费权限");
                        }
                    } else {
                        if ("0".equals(operatorInfo.permissionJson.balanceConfig)) {
                            new OliRechargeTypeSelectDialog(new OliRechargeTypeSelectDialog.OnOilRechargeTypeSelectListener() {
                                @Override
                                public void onOilRechargeTypeSelectListener(int type, String rechargeTypeName) {
                                    String openIdOrUserId = !TextUtils.isEmpty(mem.openId) ? mem.openId : mem.userId;
                                    OilCardRechargeOrConsumeActivity.intentActivity(MemberTypeCardRecordActivity.this, 1, cardType, memberId, memberName, cardNo, balance, type, rechargeTypeName, openIdOrUserId,101);

                                }
                            }, true).show(getSupportFragmentManager());
                        } else {
                            showToast("无充值权限");
                        }
                    }
                } else {
                    showToast("登录验证失败，请重新登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                closeLoading();
                showToast("系统异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                closeLoading();
            }
        };

        // The request runs on the io scheduler, and results come back on the main thread because
        // the observer touches views and starts activities.
        ApiFactory.getInstance().getMerchantApi().login(user.userName, user.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
