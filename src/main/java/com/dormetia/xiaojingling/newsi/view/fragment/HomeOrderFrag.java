/*
 * Shows the home order screen: a header with the merchant or operator title, a four-column grid of
 * order types, a pull-to-refresh area, and one of six order-list child fragments placed in the
 * list container. onActivityCreated reads the selected merchant name and code from preferences and
 * the latest operator from the database. It then sets up the title, search popup, type grid, child
 * lists and refresh layout in that order. Tapping a type swaps the visible list and triggers a
 * refresh, and the refresh listener forwards to the current list with the tapped position, whether
 * it matches the last refreshed position, and the chosen staff. Merchant switches arrive as bus
 * events, which update the title and merchant code and refresh again.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.SummaryMerchantActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.OrderTypeAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffListDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.popup.EasyPopup;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.serchview.SerchView;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the tab listener so that each selection of its tab reapplies the status bar setup
 * and, for head-office accounts, opens a way to choose a merchant.
 */
public class HomeOrderFrag extends BaseFragment implements OnTabSelectListener {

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
    @BindView(R.id.order_head)
    RelativeLayout orderHead;
    //员工列表
    @BindView(R.id.order_staff_select)
    TextView orderStaffSelect;

    /**
     * Merchant popup built lazily in setPopupWindow; isShowPopuwindow tracks whether it is on
     * screen, so a second tab selection hides it instead of showing it again.
     */
    private PopupWindow popupWindow;
    private boolean isShowPopuwindow;
    //搜索弹框
    private EasyPopup mBillSearchPop;

    //收银订单列表
    private OrderBillContentFrag mContentFragA;
    //订单类型位置
    private int mOrderTypePosition;
    //充值订单列表
    private OrderBillContentFrag mContentFragB;
    //扫码点餐列表
    private OrderBillContentFrag mContentFragC;
    //外卖自提列表
    private OrderBillContentFrag mContentFragD;
    //在线商城列表
    private OrderBillContentFrag mContentFragE;
    //加油订单列表
    private OrderBillContentFrag mContentFragF;
    //当前显示那个列表
    private OrderBillContentFrag mOrderBillContentFrag;
    //当前商户名称
    private String mMerchantName;
    //当前商户号
    private String mMerchantCode;
    //当前选中的员工
    private EmployeeInfo selectStaffBean;
    // 判断是否开启油站
    private OperatorInfo mOperator;
    // 当前点击的位置
    private int mCurrcentPosition;

    /**
     * No arguments are stored; the merchant code and operator are read later, in
     * onActivityCreated.
     */
    public static HomeOrderFrag newInstance() {
        return new HomeOrderFrag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_order;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // orderHead is passed as the title bar so the header does not overlap the status bar;
        // onTabSelect repeats the same setup when this tab is selected again.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)  //状态栏字体是否深色
                .navigationBarDarkIcon(false)  //指定导航栏是否亮色模式  (底部导航是否亮色)
                .titleBar(orderHead)  //解决状态栏和布局重叠问题
                .init();

        // These preference values hold the last chosen merchant, for example as saved by the
        // core-merchant button in setPopupWindow; the code is passed to every child list and to
        // the staff dialog.
        mMerchantName = SPUtils.get(getContext(), "key_select_merchant_name");
        mMerchantCode = SPUtils.get(getContext(), "key_select_merchant_code");
        // mOperator is read once here and decides which list is shown first and which refresh call
        // is made; onEvent and onInitTitle query the operator again instead of using it.
        mOperator = XjlApp.app.mGreenDB.queryLatestOperator();

        // Order matters: the search click handler set in onInitTitle uses mBillSearchPop, which
        // initBottomPop creates next, and onInitContent must set mOrderBillContentFrag before
        // onInitSmartRefreshLayout calls autoRefresh, whose listener forwards to that list.
        onInitTitle();
        initBottomPop();
        onInitRecyclerView();
        onInitContent();
        onInitSmartRefreshLayout();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // 切换商户 刷新对应的商户
        if (event.equals("event_preauth_merchant_switch")) {
            // The event data carries the new merchant code, which replaces mMerchantCode below;
            // the name is reread from preferences because the sender saves it there before
            // posting.
            String data = event.data.toString();
            //保存当前的商户名称
            mMerchantName = SPUtils.get(getContext(), "key_select_merchant_name");
            // The title is only updated while the fragment is visible, and the update is posted to
            // the UI thread because a bus event may be delivered on the thread that posted it.
            if (this.isVisible()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OperatorInfo info = XjlApp.app.queryLatestOperator();
                        // Head-office operators and their employees see the selected merchant
                        // name, with the old title kept when that name is empty; every other
                        // operator sees their own operator name.
                        if (info.isHeadquarters() || info.isHeadquartersEmployee()) {
                            if (!UIUtils.isEmpty(mMerchantName))
                                titleView.setText(mMerchantName);
                        } else {
                            titleView.setText(info.operatorName);
                        }
                    }
                });
            }
            Log.e("TAG", "选择的是:" + mMerchantName + "---" + data);
            mMerchantCode = data;
            // The refresh runs whether or not the fragment is visible.
            autoRefresh();
        }
    }

    /**
     * 标题信息
     */
    private void onInitTitle() {
        // Shows the search popup under orderHead, passing 2 and 0 as its position arguments;
        // mBillSearchPop is created in initBottomPop, which runs right after this method and
        // before any click can arrive.
        orderSearch.setOnClickListener(v -> {
            mBillSearchPop.showAtAnchorView(orderHead, 2, 0);
        });

        OperatorInfo info = XjlApp.app.queryLatestOperator();
        if (info.isHeadquarters() || info.isHeadquartersEmployee()) {
            if (!UIUtils.isEmpty(mMerchantName))
                titleView.setText(mMerchantName);
        } else {
            titleView.setText(info.operatorName);
        }

        if (!info.isStoreEmployee()) {
            //员工：当身份为员工的时候，隐藏此选择框；员工不可查看其他员工单据
            //店长 | 老板 | 门店 可查看全部员工，并可筛选员工
            orderStaffSelect.setVisibility(View.VISIBLE);
            orderStaffSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the current selection and the merchant code; its callback
                    // stores the chosen staff, which the refresh listener then passes to the
                    // current list.
                    StaffListDialog dialog = new StaffListDialog(selectStaffBean, mMerchantCode);
                    dialog.setOnSelectStaffListener(new StaffListDialog.OnSelectStaffListener() {
                        @Override
                        public void onSelectStaffListener(EmployeeInfo selectStaff, List<EmployeeInfo> employeeInfos) {
                            selectStaffBean = selectStaff;
                          // A null selection leaves the old label on screen but still clears
                          // selectStaffBean and refreshes; a manager selection is labeled as all
                          // staff, any other shows that employee's name.
                          if (selectStaffBean != null){
                              if (selectStaffBean.isManager()) {
                                  orderStaffSelect.setText("全部员工");
                              }else {
                                  orderStaffSelect.setText(selectStaffBean.getOperatorName()+"");

                              }
                          }
                            //选中员工后刷新列表
                            autoRefresh();

                        }
                    });
                    dialog.show(getChildFragmentManager());
                }
            });
        } else {
            orderStaffSelect.setVisibility(View.GONE);
        }
    }

    private void initBottomPop() {
        // Full-width popup that closes on an outside touch; it holds the cancel button, the scan
        // button and the search field wired below.
        mBillSearchPop = EasyPopup.create()
                .setContentView(getContext(), R.layout.fragment_order_bill_search_dg)
                .setFocusAndOutsideEnable(true)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .apply();

        mBillSearchPop.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            mBillSearchPop.dismiss();
        });

        mBillSearchPop.findViewById(R.id.iv_scan).setOnClickListener(v -> {
            mBillSearchPop.dismiss();
            // Scan and search both go to whichever list is in mOrderBillContentFrag at that
            // moment, so they act on the currently selected order type.
            mOrderBillContentFrag.startScan();
        });

        SerchView serchView = (SerchView) mBillSearchPop.findViewById(R.id.sv_serch_view);
        serchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Only ASCII letters and digits can be typed; for example, typing "AB-12" leaves "AB12" in
        // the field.
        serchView.getSerchEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        serchView.setOnSerchListener(new SerchView.OnSerchListener() {
            @Override
            public void onSerch(String keyword) {
                LogUtils.i("onSerch:--->" + keyword);
                // Keywords shorter than six characters keep the popup open and show a toast:
                // "AB12" (4 characters) is rejected, while "AB1234" (6 characters) closes the
                // popup and goes to the current list.
                if (keyword.length() < 6) {
                    showToast("最少输入6位字符");
                    return;
                }
                mBillSearchPop.dismiss();
                mOrderBillContentFrag.onSerch(keyword);
            }

            @Override
            public void onClearSerch() {
            }
        });
    }

    /**
     * 订单标签
     */
    private void onInitRecyclerView() {
        // The grid has four columns, a fixed size and nested scrolling turned off, so the type
        // buttons do not scroll on their own inside the refresh layout.
        rvOrderType.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvOrderType.setHasFixedSize(true);
        rvOrderType.setNestedScrollingEnabled(false);//禁止嵌套滑动
        OrderTypeAdapter mAdapter = new OrderTypeAdapter();
        // Each tap stores the position for the refresh listener, closes the menu on the list being
        // left, swaps lists by the type's display name, and then sets refresh and load-more.
        mAdapter.setOrderTypeChangeListener((orderTypeEntity, position) -> {
            //刷新切换popupwindow的关闭
            mCurrcentPosition = position;
            if (mOrderBillContentFrag != null) {
                mOrderBillContentFrag.closeMenu();
            }
            switchContentFrag(position, orderTypeEntity.name);
            // Gas-station operators always get refresh on and an immediate refresh; for other
            // operators, position 7 turns refresh and load-more off and skips the refresh, while
            // any other position turns both on and refreshes.
            if (mOperator.iSGasStation()) {
                srlRefreshLayout.setEnableRefresh(true);
                srlRefreshLayout.setEnableLoadMore(true);
                autoRefresh();
            } else {
                if (position == 7) {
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

    /**
     * 订单详情内容
     */
    private void onInitContent() {
        // All six lists are created up front with the merchant code known at this point;
        // mContentFragA uses the overload without an index, and B to F get indices 1 to 5. Only
        // the first list shown is added here; the others are added on their first switch.
        mContentFragA = OrderBillContentFrag.newInstance(mMerchantCode);
        mContentFragB = OrderBillContentFrag.newInstance(1,mMerchantCode);
        mContentFragC = OrderBillContentFrag.newInstance(2,mMerchantCode);
        mContentFragD = OrderBillContentFrag.newInstance(3,mMerchantCode);
        mContentFragE = OrderBillContentFrag.newInstance(4,mMerchantCode);
        mContentFragF = OrderBillContentFrag.newInstance(5,mMerchantCode);
        // Gas-station operators start on mContentFragF, all other operators on mContentFragA.
        if (mOperator.iSGasStation()){
            mOrderBillContentFrag = mContentFragF;
        }else {
            mOrderBillContentFrag = mContentFragA;
        }
        // commitAllowingStateLoss lets the add go ahead even after the host state was saved, at
        // the cost that this transaction may not survive a state restore.
        getChildFragmentManager().beginTransaction().add(R.id.fl_order_list, mOrderBillContentFrag).commitAllowingStateLoss();
    }

    private void onInitSmartRefreshLayout() {
        srlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mOrderBillContentFrag.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mOperator.iSGasStation()) {
                    // Gas-station operators go through onRefreshOil and others through onRefresh;
                    // both receive the tapped position, whether it equals the last refreshed
                    // position, and the selected staff, which may be null.
                    mOrderBillContentFrag.onRefreshOil(refreshLayout, mCurrcentPosition, isSameOrderTypePosition(mCurrcentPosition), selectStaffBean);
                }else {
                    mOrderBillContentFrag.onRefresh(refreshLayout, mCurrcentPosition, isSameOrderTypePosition(mCurrcentPosition), selectStaffBean);
                }
                // The position is recorded after dispatch, so the next refresh at the same
                // position reports true: refreshing position 2 after position 0 passes false, and
                // pulling again at 2 passes true.
                mOrderTypePosition = mCurrcentPosition;

            }
        });
        // Starts the first load as soon as the listener is in place.
        autoRefresh();
    }

    /**
     * Pull gestures, merchant switches, staff changes and type taps all reach the lists through
     * this layout and its onRefresh listener.
     */
    public void autoRefresh() {
        srlRefreshLayout.autoRefresh();
    }

    /**
     * Compares against the position of the last dispatched refresh. Both fields start at the int
     * default 0, so the very first refresh, at position 0, reports true.
     */
    public boolean isSameOrderTypePosition(int currPosition) {
        return (mOrderTypePosition == currPosition);
    }


    /**
     * 切换订单列表
     */
    private void switchContentFrag(int mCurrcentPosition, String name) {
        //收银订单 充值订单 押金订单
        if ("收银订单".equals(name) || "充值订单".equals(name) || "押金订单".equals(name)) {
            // Each branch hides the current list, adds the target on its first use or shows it
            // later, and records it as current; choosing the list already shown does nothing. A
            // name that matches no branch leaves the current list in place, though the caller
            // still sets refresh.
            if (mOrderBillContentFrag != mContentFragA) {
                if (!mContentFragA.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragA)
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(mOrderBillContentFrag).show(mContentFragA).commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragA;
            }
            // Only this branch returns early; the other branches reach the end of the method,
            // which has the same effect.
            return;
        }//付费卡券   付费会员
        else if ("付费卡券".equals(name)|| "付费会员".equals(name)) {
            // The two paid types share mContentFragB, so switching between them keeps the same
            // list and relies on the refresh that follows to reload it.
            if (mOrderBillContentFrag != mContentFragB) {
                if (!mContentFragB.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragB)
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(mOrderBillContentFrag).show(mContentFragB).commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragB;

            }
        } else if ("扫码点餐".equals(name)) {
            if (mOrderBillContentFrag != mContentFragC) {
                if (!mContentFragC.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragC)
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(mOrderBillContentFrag).show(mContentFragC).commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragC;

            }
        } else if ("外卖自提".equals(name)) {
            if (mOrderBillContentFrag != mContentFragD) {
                if (!mContentFragD.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragD)
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(mOrderBillContentFrag).show(mContentFragD).commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragD;

            }
        } else if ("在线商城".equals(name)) {
            if (mOrderBillContentFrag != mContentFragE) {
                if (!mContentFragE.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragE)
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(mOrderBillContentFrag).show(mContentFragE).commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragE;

            }
        } else if ("加油订单".equals(name)) {
            // Fuel orders use mContentFragF, the same list that gas-station operators start on.
            if (mOrderBillContentFrag != mContentFragF) {
                if (!mContentFragF.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .hide(mOrderBillContentFrag)
                            .add(R.id.fl_order_list, mContentFragF)
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(mOrderBillContentFrag).show(mContentFragF).commitAllowingStateLoss();
                }
                mOrderBillContentFrag = mContentFragF;

            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)  //状态栏字体是否深色
                .navigationBarDarkIcon(false)  //指定导航栏是否亮色模式  (底部导航是否亮色)
                .titleBar(orderHead)  //解决状态栏和布局重叠问题
                .init();
        // Head-office operators toggle the merchant popup; head-office employees open the merchant
        // list only when a group name is saved and otherwise get a toast; other operators get only
        // the status bar setup.
        if (mOperator.isHeadquarters()) {
            setPopupWindow();
        } else if (mOperator.isHeadquartersEmployee()) {
            String merchantCodesGroupName = SPUtils.get(XjlApp.app,"key_merchantCodes_groupName","");
            if (TextUtils.isEmpty(merchantCodesGroupName)){
                showToast("此帐号未分组，请联系管理员");
            }else {
                //已经分组了,跳转商户列表
                SummaryMerchantActivity.jumpTo(mContext, "",true);
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }


    private void setPopupWindow() {
        // The first call builds the popup and its listeners and shows it; later calls only toggle
        // it based on isShowPopuwindow.
        if (popupWindow == null) {
            //加载布局
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_core_type_merchant, null);

            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        isShowPopuwindow = false;
                    }
                }
            });

            TextView tvMerchant = (TextView) view.findViewById(R.id.tv_merchant);
            tvMerchant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        isShowPopuwindow = false;
                    }
                    SummaryMerchantActivity.jumpTo(mContext, "",true);
                }
            });

            TextView tvMerchantCore = view.findViewById(R.id.tv_merchant_core);
            tvMerchantCore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        isShowPopuwindow = false;
                    }
                    //保存核心商户   (保存名称和商户号)
                    SPUtils.put(mContext, "key_select_merchant_name", mOperator.getMerchantName());
                    SPUtils.put(mContext, "key_select_merchant_code", mOperator.getMerchantCode());
                    // Posting the switch event makes this fragment's own onEvent update the title
                    // and refresh with the core merchant code; the name is saved first so that
                    // onEvent can read it back.
                    CommonEventBus.post(new CommonEvent<>("event_preauth_merchant_switch", mOperator.getMerchantCode()));
                }
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            //设置动画
            popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            popupWindow.showAtLocation(rvOrderType, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            // Dims the whole activity window to 0.7 opacity while the popup is open.
            setBackgroundAlpha(getContext(), 0.7f);
            // The dismiss listener resets the flag and restores full opacity however the popup
            // closes, including an outside touch.
            popupWindow.setOnDismissListener(() -> {
                isShowPopuwindow = false;
                setBackgroundAlpha(getContext(), 1f);
            });
            isShowPopuwindow = true;
        } else {
            if (isShowPopuwindow) {
                popupWindow.dismiss();
                isShowPopuwindow = false;
            } else {
                // Showing it again reuses the same view and listeners; the dismiss listener set at
                // creation still restores the opacity.
                popupWindow.showAtLocation(rvOrderType, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                setBackgroundAlpha(getContext(), 0.7f);
                isShowPopuwindow = true;
            }

        }
    }

    //设置屏幕的背景透明度 0.0-1.0，数值越小越透明
    public void setBackgroundAlpha(Context context, float alpha) {
        // The context must be an Activity for this cast; here it is the fragment's host activity,
        // obtained through getContext().
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
