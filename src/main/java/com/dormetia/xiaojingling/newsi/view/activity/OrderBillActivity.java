/*
 * Shows a merchant's order list, split by order type, under a title bar with search, back and an
 * optional staff filter. onCreate reads the merchant name and code from the launch intent and
 * loads the latest operator. It then builds the title, search popup, type grid, six content
 * fragments and the refresh listener, in that order. Picking a type in the grid swaps the visible
 * fragment and, for most types, starts a refresh. Refresh, load-more, search, scan and back
 * actions are all forwarded to whichever fragment is current, together with the selected position
 * and staff.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.OrderTypeAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffListDialog;
import com.dormetia.xiaojingling.newsi.view.fragment.OrderBillContentFrag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.popup.EasyPopup;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.serchview.SerchView;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 订单页面
 */
public class OrderBillActivity extends BaseXjlActivity {

    /**
     * Intent extra keys; jumpTo writes them and onCreate reads them back, so the two sides must
     * use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.order_title)
    TextView titleView;
    @BindView(R.id.rv_order_type)
    RecyclerView rvOrderType;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.order_search)
    ImageView orderSearch;
    @BindView(R.id.order_back)
    ImageView orderBack;
    @BindView(R.id.order_head)
    RelativeLayout orderHead;
    @BindView(R.id.order_staff_select)
    TextView orderStaffSelect;
    /**
     * Loaded once in onCreate; its gas-station flag picks the default fragment and decides which
     * refresh method the current fragment gets.
     */
    private OperatorInfo operator;
    /**
     * One content fragment per group of order types, each built once in onInitContent and added to
     * the container only the first time its type is chosen.
     */
    private OrderBillContentFrag mContentFragA;
    private OrderBillContentFrag mContentFragB;
    private OrderBillContentFrag mContentFragC;
    private OrderBillContentFrag mContentFragD;
    private OrderBillContentFrag mContentFragE;
    private OrderBillContentFrag mContentFragF;
    /**
     * The fragment currently shown. Every refresh, load-more, search, scan and back action goes to
     * it, so it must be set before any of those callbacks fire.
     */
    private OrderBillContentFrag mOrderBillContentFrag;
    private String mMerchantName;
    private String mMerchantCode;
    /**
     * Position that was current at the last refresh, compared with mCurrcentPosition to tell the
     * fragment whether the type changed since then.
     */
    private int mOrderTypePosition;
    private EasyPopup mBillSearchPop;
    /**
     * Position last picked in the grid, starting at 0; it is stored before the refresh that the
     * pick triggers, so onRefresh reads the new value.
     */
    private int mCurrcentPosition;
    //选中的员工Bean
    private EmployeeInfo selectStaffBean;

    /**
     * Passes merchant name and code as extras. The no-argument overload leaves both null, so
     * headquarters operators keep the layout's title text and every fragment gets a null merchant
     * code.
     */
    public static void jumpTo(Context context, String merchantName, String merchantCode) {
        Intent intent = new Intent(context, OrderBillActivity.class);
        intent.putExtra(ARG_PARAM1, merchantName);
        intent.putExtra(ARG_PARAM2, merchantCode);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, OrderBillActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_bill;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before any init step because the title, the staff dialog and the
        // fragments all use them.
        mMerchantName = getIntent().getStringExtra(ARG_PARAM1);
        mMerchantCode = getIntent().getStringExtra(ARG_PARAM2);
        // Must come before onInitContent, which reads operator to choose the default fragment.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        onInitTitle();
        initBottomPop();
        onInitRecyclerView();
        onInitContent();
        // Comes last because it calls autoRefresh, whose callback forwards to
        // mOrderBillContentFrag, which onInitContent has just set.
        onInitSmartRefreshLayout();
    }

    /**
     * Wires search and back, sets the title by operator role, and shows the staff filter to every
     * role except store employees.
     */
    private void onInitTitle() {
        //搜索
        orderSearch.setOnClickListener(v -> mBillSearchPop.showAtAnchorView(orderHead, 2, 0));
        //返回
        orderBack.setOnClickListener(v -> finish());
        //标题
        OperatorInfo operator = XjlApp.app.queryLatestOperator();
        //集团操作员,集团店员
        if (operator.isHeadquarters() || operator.isHeadquartersEmployee()) {
            // Headquarters roles see the merchant name passed in, if any; with none, the title
            // keeps its layout text.
            if (!UIUtils.isEmpty(mMerchantName)) {
                titleView.setText(mMerchantName);
            }
        } else {
            // Other operators see their own operator name.
            titleView.setText(operator.operatorName);//其他
        }
        if (!operator.isStoreEmployee()) {
            //显示员工选择按钮
            orderStaffSelect.setVisibility(View.VISIBLE);
            // A new dialog is made on each click, seeded with the current selection and merchant
            // code.
            orderStaffSelect.setOnClickListener(v -> {
                //点击--->加载员工列表
                StaffListDialog staffListDialog = new StaffListDialog(selectStaffBean, mMerchantCode);
                staffListDialog.setOnSelectStaffListener((selectBean, allList) -> {
                    // A manager selection is shown as all staff. A null selection clears the
                    // filter but leaves the previous label, and the list is refreshed in every
                    // case so it matches the new filter.
                    selectStaffBean = selectBean;
                    if (selectStaffBean != null) {
                        if (selectStaffBean.isManager()) {
                            orderStaffSelect.setText("全部员工");
                        } else {
                            orderStaffSelect.setText("" + selectStaffBean.getOperatorName());
                        }
                    }
                    //刷新
                    autoRefresh();
                });
                staffListDialog.show(getSupportFragmentManager());
            });
        } else {
            //隐藏员工选择按钮
            orderStaffSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Fragment A is built from the merchant code alone; B to F get type indices 1 to 5. Only the
     * default fragment is added here; switchContentFrag adds the others on demand.
     */
    private void onInitContent() {
        //注意C是扫码点餐，D是外卖自提
        mContentFragA = OrderBillContentFrag.newInstance(mMerchantCode);
        mContentFragB = OrderBillContentFrag.newInstance(1, mMerchantCode);
        mContentFragC = OrderBillContentFrag.newInstance(2, mMerchantCode);
        mContentFragD = OrderBillContentFrag.newInstance(3, mMerchantCode);
        mContentFragE = OrderBillContentFrag.newInstance(4, mMerchantCode);
        mContentFragF = OrderBillContentFrag.newInstance(5, mMerchantCode);
        //默认的Frag
        if (operator.iSGasStation()) {
            mOrderBillContentFrag = mContentFragF;//加油的时候
        } else {
            mOrderBillContentFrag = mContentFragA;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_order_list, mOrderBillContentFrag)
                .commitAllowingStateLoss();
    }

    /**
     * Maps a type name to its fragment: cashier, recharge and deposit orders share A, while paid
     * coupons and paid membership share B. C to F each serve one type, and an unknown name leaves
     * the current fragment in place. The current fragment is hidden and the target is added or
     * shown depending on isAdded, so each is added at most once and keeps its list while hidden.
     * Example: choosing scan-to-order first hides A and adds C, and choosing it again does nothing
     * because C is already current.
     */
    private void switchContentFrag(int mCurrentPosition, String orderType) {
        //按订单类型切换Frag
        if ("收银订单".equals(orderType) || "充值订单".equals(orderType) || "押金订单".equals(orderType)) {
            // Choosing the fragment already on screen commits no transaction.
            if (mOrderBillContentFrag != mContentFragA) {
                if (!mContentFragA.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragA)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .show(mContentFragA)
                            .commitAllowingStateLoss();
                }
                // Updated after the commit so the next switch hides this fragment.
                mOrderBillContentFrag = mContentFragA;
            }
        } else if ("付费卡券".equals(orderType) || "付费会员".equals(orderType)) {
            if (mOrderBillContentFrag != mContentFragB) {
                if (!mContentFragB.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragB)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .show(mContentFragB)
                            .commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragB;
            }
        } else if ("扫码点餐".equals(orderType)) {
            if (mOrderBillContentFrag != mContentFragC) {
                if (!mContentFragC.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragC)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .show(mContentFragC)
                            .commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragC;
            }
        } else if ("外卖自提".equals(orderType)) {
            if (mOrderBillContentFrag != mContentFragD) {
                if (!mContentFragD.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragD)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .show(mContentFragD)
                            .commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragD;
            }
        } else if ("在线商城".equals(orderType)) {
            if (mOrderBillContentFrag != mContentFragE) {
                if (!mContentFragE.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragE)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .show(mContentFragE)
                            .commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragE;
            }
        } else if ("加油订单".equals(orderType)) {
            if (mOrderBillContentFrag != mContentFragF) {
                if (!mContentFragF.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragF)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .show(mContentFragF)
                            .commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragF;
            }
        }
    }

    private void onInitRecyclerView() {
        // Four-column grid of order types.
        rvOrderType.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvOrderType.setHasFixedSize(true);
        rvOrderType.setNestedScrollingEnabled(false);
        OrderTypeAdapter mAdapter = new OrderTypeAdapter();
        // Runs on each pick: it stores the position, closes the old fragment's menu, swaps
        // fragments and then decides whether to refresh.
        mAdapter.setOrderTypeChangeListener((orderTypeEntity, currentPositon) -> {
            mCurrcentPosition = currentPositon;
            //修改为关闭状态
            if (mOrderBillContentFrag != null) {
                mOrderBillContentFrag.closeMenu();
            }
            //切换Frag
            switchContentFrag(currentPositon, orderTypeEntity.name);
            //内容Frag是否需要刷新
            if (operator.iSGasStation()) {
                srlRefreshLayout.setEnableRefresh(true);
                srlRefreshLayout.setEnableLoadMore(true);
                autoRefresh();
            } else {
                // Outside gas stations, position 7 turns refresh and load-more off and skips the
                // refresh. Every other position, and every position for gas-station operators,
                // turns both back on and refreshes. mCurrcentPosition is still updated at 7.
                if (currentPositon == 7) {
                    srlRefreshLayout.setEnableRefresh(false);
                    srlRefreshLayout.setEnableLoadMore(false);
                } else {
                    srlRefreshLayout.setEnableRefresh(true);
                    srlRefreshLayout.setEnableLoadMore(true);
                    autoRefresh();
                }
            }
        });
        rvOrderType.setAdapter(mAdapter);
    }

    private void onInitSmartRefreshLayout() {
        srlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more goes to the current fragment with only the layout; the fragment
                // manages its own paging.
                mOrderBillContentFrag.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both branches pass the current position, whether it equals the position of the
                // previous refresh, and the staff filter (null when none is chosen).
                if (operator.iSGasStation()) {//加油的时候特殊处理
                    mOrderBillContentFrag.onRefreshOil(refreshLayout, mCurrcentPosition, isSameOrderTypePosition(mCurrcentPosition), selectStaffBean);
                } else {
                    mOrderBillContentFrag.onRefresh(refreshLayout, mCurrcentPosition, isSameOrderTypePosition(mCurrcentPosition), selectStaffBean);
                }
                // Recorded after the call so the fragment sees the comparison with the previous
                // refresh. Example: switching from 0 to 3 passes false on that refresh, and a
                // later pull on 3 passes true. The very first refresh passes true because both
                // fields start at 0.
                mOrderTypePosition = mCurrcentPosition;
            }
        });
        // Initial load of the default fragment.
        autoRefresh();
    }

    //自动刷新
    public void autoRefresh() {
        srlRefreshLayout.autoRefresh();
    }

    //菜单打开时先关闭菜单
    @Override
    public void onBackPressed() {
        // Back first closes an open menu in the current fragment and leaves the page only when no
        // menu is showing.
        if (mOrderBillContentFrag.isShowing()) {
            mOrderBillContentFrag.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True when the given position is the one used by the last refresh.
     */
    public boolean isSameOrderTypePosition(int currcentPosition) {
        return mOrderTypePosition == currcentPosition;
    }


    /**
     * 搜索
     * 初始化
     */
    private void initBottomPop() {
        // Full-width popup that takes focus and is dismissed by an outside touch.
        mBillSearchPop = EasyPopup.create()
                .setContentView(this, R.layout.fragment_order_bill_search_dg)
                .setFocusAndOutsideEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .apply();
        //点击取消
        View cancelView = mBillSearchPop.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> mBillSearchPop.dismiss());
        //点击扫一扫
        View viewScan = mBillSearchPop.findViewById(R.id.iv_scan);
        // The popup is dismissed first, then the current fragment starts scanning.
        viewScan.setOnClickListener(v -> {
            mBillSearchPop.dismiss();
            //扫描
            mOrderBillContentFrag.startScan();
        });
        //点击搜索
        SerchView viewSv = (SerchView) mBillSearchPop.findViewById(R.id.sv_serch_view);
        viewSv.setInputType(InputType.TYPE_CLASS_TEXT);
        // Limits typed input to ASCII letters and digits.
        viewSv.getSerchEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        viewSv.setOnSerchListener(new SerchView.OnSerchListener() {
            @Override
            public void onSerch(String keyword) {
                LogUtils.i("onSerch:--->" + keyword);
                // Keywords under six characters are rejected with a toast, and the popup stays
                // open.
                if (keyword.length() < 6) {
                    showToast("最少输入6位字符");
                    return;
                }
                // Valid keywords close the popup and go to the current fragment.
                mBillSearchPop.dismiss();
                mOrderBillContentFrag.onSerch(keyword);
            }

            @Override
            public void onClearSerch() {

            }
        });
    }

    /**
     * Delivered on the main thread because the handler may call autoRefresh, which touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent commonEvent) {
        LogUtils.i("onEvent:" + commonEvent.what);
        if (commonEvent.equals("event_notify_order_after_push") || commonEvent.equals("event_on_receive_push_order")) {
            //推送订单后刷新
            autoRefresh();
        }
    }
}
