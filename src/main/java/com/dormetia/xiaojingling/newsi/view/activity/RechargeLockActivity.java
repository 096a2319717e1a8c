/*
 * Shows the recharge lock discount activities available to a member and opens the detail screen
 * for the one tapped. The launcher passes the member's card type, ids, card number, balance, pay
 * type and openId as extras. initView must run before initData because initData attaches a click
 * listener to the adapter that initView creates. Each onResume triggers a pull-to-refresh whose
 * handler asks the presenter for the discount list, and the presenter answers through
 * onGetRechargeActivitySuccess, which keeps only activities whose suitShops contain the current
 * operator's merchantId. The screen closes on a 200 result from a child screen or on an
 * event_recharge_finish bus event.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockEntity;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.RechargeLockPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.RechargeLockAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值锁优惠列表
 */
@CreatePresenter(RechargeLockPresenter.class)
public class RechargeLockActivity extends BaseXjlActivity<RechargeLockPresenter> implements RechargeLockPresenter.RechargeLockView {

    @BindView(R.id.rv_recharge_list)
    RecyclerView rv_recharge_list;

    @BindView(R.id.title_common)
    TitleView title_common;
    
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    RechargeLockAdapter rechargeLockAdapter;
    /**
     * Callback handed to the adapter; it receives an activity id and opens the detail screen with
     * the same extras as the row click in initData, or shows a toast when the id is empty.
     */
    private RechargeLockAdapter.rechargeClick rechargeClick;
    /**
     * Defaults used when an extra is absent; payType falls back to -1 both here and in initData.
     */
    private int cardType = 0;
    private String memberId;
    private String memberName;
    private String cardNo;
    private int payType = -1;
    private String balance;
    private String openId;

    /**
     * Backing list shared with the adapter through setList; onGetRechargeActivitySuccess clears
     * and refills it, and the row click listener indexes into it by adapter position, so both must
     * stay in step.
     */
    private List<RechargeLockInfo> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView builds the adapter first, so initData can attach its row listener without
        // meeting a null adapter.
        initView();
        initData();
    }

    public void initData() {
        Intent intent = getIntent();
        cardType = intent.getIntExtra("cardType", 0);
        memberId = intent.getStringExtra("memberId");
        memberName = intent.getStringExtra("memberName");
        cardNo = intent.getStringExtra("cardNo");
        payType = intent.getIntExtra("payType", -1);
        balance = intent.getStringExtra("balance");
        openId = intent.getStringExtra("openId");
        // A row tap reads the id at the tapped position in dataList and forwards all member extras
        // unchanged to the detail screen.
        rechargeLockAdapter.setOnItemClickListener((adapter, view, position) -> {
            String activityId = dataList.get(position).getId();
            if (TextUtils.isEmpty(activityId)) {
                showToast("活动Id为空!");
            } else {
                RechargeLockDetailsActivity.intentActivity(RechargeLockActivity.this, activityId, cardType, memberId, memberName, cardNo, balance, payType, openId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen reporting 200 means the recharge flow finished, so this screen passes 200
        // back to its own caller and closes, unwinding the screens in one step.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, not only on create, reloads the list after returning from
        // the detail or pay screens.
        srlRefreshLayout.autoRefresh();
    }

    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();
        title_common.setTitleText("充值锁优惠");
        title_common.setOnBackListener(v -> finish());

        srlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page counter is reset before the page request so each refresh starts from
                // the first page; the list itself is fetched by getRechargeDiscountList with the
                // member id and card type.
                mPresenter.resetCurrentPage();
                mPresenter.executePageRequest();
                mPresenter.getRechargeDiscountList(memberId, cardType);
                // Ends the spinner right away, without waiting for the presenter's response; the
                // success callback also calls finishRefresh.
                srlRefreshLayout.finishRefresh();
            }
        });
        rv_recharge_list.setLayoutManager(new LinearLayoutManager(this));
        rechargeClick = activityId -> {
            if (TextUtils.isEmpty(activityId)) {
                showToast("活动Id为空!");
            } else {
                RechargeLockDetailsActivity.intentActivity(RechargeLockActivity.this, activityId, cardType, memberId, memberName, cardNo, balance, payType,openId);
            }
        };
        rechargeLockAdapter = new RechargeLockAdapter(rechargeClick);
        rv_recharge_list.setAdapter(rechargeLockAdapter);
        // The adapter starts on the still-empty dataList, so it holds the same list object that
        // later loads fill.
        rechargeLockAdapter.setList(dataList);
        srlRefreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_lock;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    /**
     * Starts this screen with the extras that initData reads back; the key names must match on
     * both sides.
     */
    public static void intentActivity(Activity activity, int cardType, String memberId, String memberName, String cardNo, String balance, int payType,String openId) {
        Intent intent = new Intent(activity, RechargeLockActivity.class);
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
    public void onGetRechargeActivitySuccess(RechargeLockEntity response) {
        // A null response or a null activityList leaves the current list and spinner state as they
        // are.
        if (response != null && response.activityList != null) {
            dataList.clear();
            OperatorInfo operator = mPresenter.queryLatestOperator();
            for (int i = 0; i < response.activityList.size(); i++) {
                // Filters by shop: with merchantId "A", an activity whose suitShops is ["A","B"]
                // is kept, and one with ["B"] is dropped.
                if (response.activityList.get(i).suitShops.contains(operator.merchantId)) {
                    dataList.add(response.activityList.get(i));
                }
            }
            rechargeLockAdapter.setList(dataList);
            rechargeLockAdapter.notifyDataSetChanged();
            srlRefreshLayout.finishRefresh();
        }
    }


    @Subscribe
    public void onEvent(CommonEvent commonEvent) {
        LogUtils.i("onEvent:" + commonEvent.what);
        // Any screen in the flow can post event_recharge_finish to close this list along with
        // other listeners such as the detail screen.
        if (commonEvent.what.equals("event_recharge_finish")) {
            finish();
        }
    }

}
