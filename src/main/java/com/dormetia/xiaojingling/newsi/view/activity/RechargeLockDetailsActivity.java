/*
 * Shows the rules of one recharge lock discount activity and starts the payment screen for it. It
 * receives the activity id plus the member extras that RechargeLockActivity forwards. initData
 * asks the presenter for the activity's details, and onGetRechargeDetailsSuccess fills the two
 * validity labels, the rule list and meetMoney. The recharge button then passes those extras, the
 * activity id and meetMoney on to RechargeLockPayActivity. An event_recharge_finish bus event
 * closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockDetailsEntity;
import com.dormetia.xiaojingling.newsi.presenter.RechargeLockDetailsPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.RechargeLockDetailsAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值锁详情
 */
@CreatePresenter(RechargeLockDetailsPresenter.class)
public class RechargeLockDetailsActivity extends BaseXjlActivity<RechargeLockDetailsPresenter> implements RechargeLockDetailsPresenter.RechargeLockDetailsView, View.OnClickListener {

    @BindView(R.id.rv_recharge_details_list)
    RecyclerView rv_recharge_details_list;

    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.tv_activity_period_validity)
    TextView tv_activity_period_validity;

    @BindView(R.id.tv_use_period_validity)
    TextView tv_use_period_validity;

    @BindView(R.id.btn_recharge)
    Button btn_recharge;

    RechargeLockDetailsAdapter rechargeLockDetailsAdapter;

    /**
     * Id of the activity shown; it is read from the extras and forwarded to the pay screen.
     */
    String activityId;
    private int cardType = 0;
    private String memberId;
    private String memberName;
    private String cardNo;
    private int payType;
    private String openId;
    private String balance;
    /**
     * Threshold amount of the first discount rule, kept from the last details response; it stays
     * null until a response with at least one rule arrives and is passed as is to the pay screen.
     */
    private String meetMoney;

    /**
     * The same list object is given to the adapter in initView; each response clears and refills
     * it.
     */
    List<RechargeLockDetailsEntity.DetailBean.RechargeDiscountRulesBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the adapter made in initView must exist before a details response can
        // write into it.
        initView();
        initData();
    }

    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        LogUtils.i("onEvent:" + commonEvent.what);
        if (commonEvent.what.equals("event_recharge_finish")) {
            finish();
        }
    }

    public void initView() {
        title_common.setTitleText("活动详情");
        title_common.setOnBackListener(v -> finish());

        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();
        // This second call replaces the title and back listener set at the top of the method, so
        // the bar reads 充值锁优惠.
        title_common.setTitleText("充值锁优惠");
        title_common.setOnBackListener(v -> finish());

        rv_recharge_details_list.setLayoutManager(new LinearLayoutManager(this));
        rechargeLockDetailsAdapter = new RechargeLockDetailsAdapter();
        rv_recharge_details_list.setAdapter(rechargeLockDetailsAdapter);
        rechargeLockDetailsAdapter.setList(dataList);
        btn_recharge.setOnClickListener(this);
    }

    public void initData() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        cardType = intent.getIntExtra("cardType", 0);
        memberId = intent.getStringExtra("memberId");
        memberName = intent.getStringExtra("memberName");
        cardNo = intent.getStringExtra("cardNo");
        payType = intent.getIntExtra("payType", -1);
        balance = intent.getStringExtra("balance");
        openId = intent.getStringExtra("openId");
        // Without an activity id no request is sent, and the screen stays empty apart from the
        // toast.
        if (TextUtils.isEmpty(activityId)) {
            showToast("活动ID为空!");
        } else {
            mPresenter.getRechargeDiscountDetailsList(activityId);
        }
    }

    @Override
    public void onGetRechargeDetailsSuccess(RechargeLockDetailsEntity response) {
        if (response != null && response.getDetail() != null && response.getDetail().getRechargeDiscountRules() != null) {
            // dateLimitType 3 gives a span in days after purchase, so fixedTerm 30 shows 购买后30天内.
            // A value of 1 shows a start–end hour window, and any other value shows 不限制.
            if (response.getDetail().getDateLimitType() == 3) {
                tv_use_period_validity.setText("使用有效期 : " + "购买后" + response.getDetail().getFixedTerm() + "天内");
            } else if (response.getDetail().getDateLimitType() == 1) {
                tv_use_period_validity.setText("使用有效期 : " + response.getDetail().getStartHours() + " - " + response.getDetail().getEndHours());
            } else {
                tv_use_period_validity.setText("使用有效期 : " + "不限制");
            }
            // Both dates must be non-null and non-empty to show a range; otherwise the activity is
            // labelled permanent.
            if (response.getDetail().getStartTime() != null && response.getDetail().getEndTime() != null && (!TextUtils.isEmpty(response.getDetail().getStartTime())) && (!TextUtils.isEmpty(response.getDetail().getEndTime()))) {
                tv_activity_period_validity.setText("活动有效期 : " + response.getDetail().getStartTime() + " - " + response.getDetail().getEndTime());
            } else {
                tv_activity_period_validity.setText("活动有效期 : " + "永久有效");
            }
            if (response.getDetail().getRechargeDiscountRules() != null && response.getDetail().getRechargeDiscountRules().size() > 0) {
                // Only the first rule's meetMoney is kept for the pay screen.
                meetMoney = response.getDetail().getRechargeDiscountRules().get(0).getMeetMoney();
            }
            dataList.clear();
            // The adapter's type text and unit are both derived from the detail's type before the
            // rows are bound, so every row renders with them.
            rechargeLockDetailsAdapter.rechargeTypeDetails = response.getDetail().getTypeDetails(response.getDetail().getType());
            rechargeLockDetailsAdapter.rechargeActivityUnit = response.getDetail().getUnit(response.getDetail().getType());
            dataList.addAll(response.getDetail().getRechargeDiscountRules());
            rechargeLockDetailsAdapter.setList(dataList);
            rechargeLockDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_details;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    /**
     * The extras written here are the ones initData reads back; the keys must match.
     */
    public static void intentActivity(Activity activity, String activityId, int cardType, String memberId, String memberName, String cardNo, String balance, int payType,String openId) {
        Intent intent = new Intent(activity, RechargeLockDetailsActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("cardType", cardType);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("balance", balance);
        intent.putExtra("payType", payType);
        intent.putExtra("openId", openId);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                // Opens payment with the fixed arguments 1 and 101 alongside the member extras,
                // activity id and meetMoney; meetMoney may still be null if no details have
                // arrived.
                RechargeLockPayActivity.intentActivity(RechargeLockDetailsActivity.this, 1, cardType, memberId, memberName, cardNo, balance, payType, activityId,openId,meetMoney,101);
                break;
        }
    }

}
