/*
 * Lets a fuel-station operator pick a pending pump order and send it on to
 * OilEngineOrderCollectActivity as JSON, or first pick a cashier for it. The screen has three
 * panels: gun selection, with a category strip over a grid of guns; order list; and operator grid.
 * selectGunView, selectOilOrderView and selectOperatorView switch between them by toggling
 * visibility. User actions call OilEngineHomePresenter, and its results come back through the
 * OilEngineHomeView callbacks, which refill the shared lists (orderList, gunList,
 * employeeInfoList) that the adapters show. Each order refresh here calls cleanDisposable first
 * and then getOilRefreshOrder, and onPause calls cleanDisposable again.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OilEngineHomePresenter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.OilEngineOrderAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.member.adapter.OilEngineAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.member.adapter.OilEngineGunAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.member.adapter.OilEngineOperatorAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.dormetia.xiaojingling.newsi.view.entity.OilEngineSettingInfo;
import com.dormetia.xiaojingling.newsi.view.widget.CanScrollHorizontallyRecycleView;
import com.dormetia.xiaojingling.newsi.view.widget.CustomOilEngineProgressDialog;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(OilEngineHomePresenter.class)
public class OilEngineOrderActivity extends BaseXjlActivity<OilEngineHomePresenter> implements OilEngineHomePresenter.OilEngineHomeView, View.OnClickListener {

    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.gasoline_classify)
    CanScrollHorizontallyRecycleView classifyRecycle;

    @BindView(R.id.gasoline_list)
    RecyclerView oilRecycle;

    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;

    @BindView(R.id.tv_selected_gun)
    TextView tv_selected_gun;

    @BindView(R.id.tv_selected_order)
    TextView tv_selected_order;

    @BindView(R.id.ll_oil_gun)
    LinearLayout ll_oil_gun;

    @BindView(R.id.ll_oil_order)
    LinearLayout ll_oil_order;

    @BindView(R.id.iv_order)
    ImageView iv_order;

    @BindView(R.id.tv_order_title)
    TextView tv_order_title;

    @BindView(R.id.tv_order_refresh)
    TextView tv_order_refresh;

    @BindView(R.id.tv_add_spec)
    TextView tv_add_spec;

    @BindView(R.id.ll_no_order)
    LinearLayout ll_no_order;

    @BindView(R.id.rv_operator_list)
    RecyclerView rv_operator_list;

    /**
     * Grid of guns for the chosen category; getSelectItem returns the tapped gun, or null when no
     * gun is selected.
     */
    OilEngineAdapter oilAdapter;

    /**
     * Horizontal category strip fed with classifyItemList; despite its type name it lists
     * categories, not guns.
     */
    OilEngineGunAdapter oilEngineGunAdapter;
    private OilEngineOrderAdapter orderAdapter;

    /**
     * Built in initView and handed to orderAdapter's constructor in initData, so initView must run
     * first or the adapter would receive null.
     */
    private OilEngineOrderAdapter.OnCollectionClick OnCollectionClick;

    private Gson gson = new Gson();

    /**
     * Note text from SpecManageActivity, copied onto an order just before it is sent; reset to ""
     * after a refresh event.
     */
    private String remark;

    /**
     * Settings reloaded from the cache on every onResume, without an operator check; its
     * isSelectOperator flag decides whether tapping an order goes to the operator grid first.
     */
    private OilEngineSettingInfo info;

    /**
     * Single backing list for orderAdapter; every order callback clears and refills this same
     * instance before handing it back to the adapter.
     */
    private List<OilEngineEntity.GasStationTradeRecordVoListBean> orderList = new ArrayList<>();

    private CustomOilEngineProgressDialog mProgressDialog;

    /**
     * Gun number of the current filter; null until a gun or the "all" category is picked, and ""
     * after the "all" category is picked.
     */
    private String selectGunNo;

    private List<OilClassifyItem> classifyItemList;

    /**
     * Copy of the guns last loaded, used by getGunOilOrderSuccess to keep only orders whose gun is
     * in this set.
     */
    List<EmployeeOilGunEntity.OilsListBean> gunList = new ArrayList<>();

    private OilEngineOperatorAdapter operatorAdapter;
    private List<EmployeeInfo> employeeInfoList = new ArrayList<>();

    /**
     * Order that is waiting for an operator choice; set only when the order has no operator and
     * the settings ask for one.
     */
    private OilEngineEntity.GasStationTradeRecordVoListBean orderBean;
    /**
     * Same cached settings as info, but set back to null in initData when they were saved for a
     * different operator than the latest one.
     */
    private OilEngineSettingInfo settingInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_engine_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the order panel before the adapters exist; initView runs before initData so the
        // collection callback is ready when orderAdapter is built.
        selectOilOrderView();
        initView();
        initData();
    }

    private void initData() {
        String cache = SPUtils.get(XjlApp.app, "key_oil_engine_setting", "");
        if (!TextUtils.isEmpty(cache)) {
            settingInfo = gson.fromJson(cache, OilEngineSettingInfo.class);
            // Cached settings are only kept if they belong to the operator currently logged in.
            if (settingInfo == null || !settingInfo.getOperatorId().equals(XjlApp.app.queryLatestOperator().operatorId)) {
                settingInfo = null;
            }
        }

        orderAdapter = new OilEngineOrderAdapter(orderList, OnCollectionClick);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_order_list.setAdapter(orderAdapter);

        operatorAdapter = new OilEngineOperatorAdapter(this);
        rv_operator_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_operator_list.setAdapter(operatorAdapter);

        oilEngineGunAdapter = new OilEngineGunAdapter(this);
        classifyRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classifyRecycle.setAdapter(oilEngineGunAdapter);
        classifyItemList = new ArrayList<>();
        // Id -1 is the "all guns" entry and is always first; only store operators also get the
        // three numbered categories 0, 1 and 2.
        classifyItemList.add(new OilClassifyItem(-1));
        if (mPresenter.queryLatestOperator().isStore()) {
            classifyItemList.add(new OilClassifyItem(0,"0"));
            classifyItemList.add(new OilClassifyItem(1,"1"));
            classifyItemList.add(new OilClassifyItem(2,"2"));
        }
        oilEngineGunAdapter.setNewInstance(classifyItemList);
        oilEngineGunAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                oilEngineGunAdapter.selectItem(position);
                OilClassifyItem item = oilEngineGunAdapter.getItem(position);
                // Any category change clears the gun selection, so the gun grid never shows a gun
                // that has been filtered away.
                oilAdapter.selectItem(-1);
                if (item.id < 0) {
                    // For the "all" entry, reloads every gun, clears the gun number filter both
                    // here and in the presenter, and restarts the order refresh without a gun
                    // filter.
                    mPresenter.getEmployeeOilGun();
                    selectGunNo = "";
                    tv_selected_gun.setText("油枪号");
                    mPresenter.setGunNo(selectGunNo);
                    mPresenter.cleanDisposable();
                    mPresenter.getOilRefreshOrder();
                } else {
                    mPresenter.getEmployeeOilGun(item.oilsType);
                }
            }
        });

        oilAdapter = new OilEngineAdapter();
        oilRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        oilRecycle.setAdapter(oilAdapter);
        oilAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a gun jumps straight back to the order panel; a null selection after
                // selectItem stops here without changing the filter.
                oilAdapter.selectItem(position);
                selectOilOrderView();
                if (oilAdapter.getSelectItem() == null) {
                    return;
                }
                selectGunNo = String.valueOf(oilAdapter.getSelectItem().getGun());
                // Label example: gun 3 named "92#" gives "3号枪/92#", and an empty name gives "3号枪".
                tv_selected_gun.setText(selectGunNo + "号枪" + (TextUtils.isEmpty(oilAdapter.getSelectItem().getName()) ? "" : "/" + oilAdapter.getSelectItem().getName()));
                mPresenter.setGunNo(selectGunNo);
                // Loads this gun's orders, then cancels the running refresh and starts a new one,
                // now scoped by the gun number just passed to setGunNo.
                mPresenter.getGunOilOrder(selectGunNo);
                mPresenter.cleanDisposable();
                mPresenter.getOilRefreshOrder();
            }
        });
        operatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes employeeInfoList directly, because that same list was given to
                // operatorAdapter in getEmployeeSuccess.
                operatorAdapter.selectItem(position);
                if (orderBean != null) {
                    // Stamps the chosen cashier onto the pending order, then sends it on with the
                    // current remark; with no pending order the tap only moves the highlight.
                    orderBean.setOperatorId(String.valueOf(employeeInfoList.get(position).getOperatorId()));
                    orderBean.setOperatorName(employeeInfoList.get(position).getOperatorName());

                    if (remark != null && !TextUtils.isEmpty(remark)) {
                        orderBean.setRemark(remark);
                    }
                    OilEngineOrderCollectActivity.toOilEngineOrderCollectActivity(OilEngineOrderActivity.this,gson.toJson(orderBean));
                }
            }
        });
        selectOilOrderView();
        mPresenter.getEmployeeOilGun();
        mPresenter.getEmployeeList();
    }

    private void initView() {
        // Adds a "设置" text button to the title bar that opens OilEngineSettingActivity; onResume
        // then picks up any saved changes.
        TextView setting = new TextView(this);
        setting.setText("设置");
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OilEngineOrderActivity.this, OilEngineSettingActivity.class));
            }
        });
        setting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setting.setTextColor(UIUtils.getColor(R.color.white));
        title_common.addRightView(setting);
        title_common.setFontTypeBold();
        // Status bar tinted with the screen's green at 30% alpha, with the content laid out inside
        // the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_0ec695)
                .statusBarColorTransform(R.color.color_0ec695)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true)
                .init();

        OnCollectionClick = new OilEngineOrderAdapter.OnCollectionClick() {
            @Override
            public void CollectionClickListener(OilEngineEntity.GasStationTradeRecordVoListBean info) {

                // Operator selection is asked for only when the order has no operator id and the
                // loaded settings require it. If no settings have been cached, info stays null and
                // the order goes straight on.
                if (TextUtils.isEmpty(info.getOperatorId()) && OilEngineOrderActivity.this.info != null && OilEngineOrderActivity.this.info.isSelectOperator()) {
                    orderBean = info;
                    selectOperatorView();
                } else {
                    if (remark != null && !TextUtils.isEmpty(remark)) {
                        info.setRemark(remark);
                    }
                    OilEngineOrderCollectActivity.toOilEngineOrderCollectActivity(OilEngineOrderActivity.this,gson.toJson(info));
                }

            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so changes made in the settings screen apply as soon as the
        // user comes back.
        String cache = SPUtils.get(XjlApp.app, "key_oil_engine_setting", "");
        if (!TextUtils.isEmpty(cache)) {
            info = gson.fromJson(cache, OilEngineSettingInfo.class);
        }
        // Restarts the order refresh that onPause cancelled.
        mPresenter.getOilRefreshOrder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.cleanDisposable();
    }

    @Override
    public void showLoading() {
        // Dialog calls must run on the main thread, so calls from other threads are posted to the
        // main looper. The dialog is created once and reused, and it can be dismissed by a touch
        // outside it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mProgressDialog == null) {
                mProgressDialog = new CustomOilEngineProgressDialog(this);
            }
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog == null) {
                        mProgressDialog = new CustomOilEngineProgressDialog(OilEngineOrderActivity.this);
                    }
                    mProgressDialog.setCanceledOnTouchOutside(true);
                    mProgressDialog.show();
                }
            });
        }
    }

    @Override
    public void closeLoading() {
        // Dismisses the dialog on the main thread too; a null dialog means showLoading was never
        // called, so there is nothing to close.
        super.closeLoading();

        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    @OnClick({R.id.ll_oil_gun, R.id.ll_oil_order, R.id.tv_order_refresh, R.id.tv_add_spec})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_oil_gun:
                selectGunView();
                break;
            case R.id.ll_oil_order:
                // Returns to the order list and reloads the orders for selectGunNo, which can
                // still be null here if no gun or category was ever picked.
                selectOilOrderView();
                mPresenter.cleanDisposable();
                mPresenter.getGunOilOrder(selectGunNo);
                mPresenter.getOilRefreshOrder();
                break;
            case R.id.tv_order_refresh:
                mPresenter.cleanDisposable();
                mPresenter.getOilRefreshOrder();
                break;
            case R.id.tv_add_spec:
                Intent intent = new Intent(this, SpecManageActivity.class);
                intent.putExtra("specContent", remark);
                // Request code 787 is matched in onActivityResult; the current remark is passed in
                // so the note screen can show it for editing.
                startActivityForResult(intent, 787);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent with data updates the remark.
        switch (requestCode) {

            case 787:
                // 备注规格
                if (data != null) {
                    // Non-empty text becomes the remark and the button reads "备注:" plus the text;
                    // an empty or missing extra clears the remark. A null Intent leaves the remark
                    // as it was.
                    String content = data.getStringExtra("specContent");
                    if (!TextUtils.isEmpty(content)) {
                        remark = content;
                        if (TextUtils.isEmpty(remark)) {
                            tv_add_spec.setText("添加备注");
                        } else {
                            tv_add_spec.setText("备注:" + remark);
                        }
                    } else {
                        remark = "";
                        tv_add_spec.setText("添加备注");
                    }
                }
                break;

            default:
                break;

        }
    }

    public void selectGunView() {
        // Hides the order and operator lists and shows the category strip and gun grid, marking
        // the gun tab as selected; the note button is made visible here.
        rv_order_list.setVisibility(View.GONE);
        rv_operator_list.setVisibility(View.GONE);
        iv_order.setBackgroundResource(R.drawable.icon_select_oil_engine_gun);
        tv_order_title.setText("选择油枪");
        tv_order_refresh.setVisibility(View.GONE);
        tv_add_spec.setVisibility(View.VISIBLE);
        classifyRecycle.setVisibility(View.VISIBLE);
        oilRecycle.setVisibility(View.VISIBLE);
        ll_oil_order.setBackground(getDrawable(R.drawable.oil_engine_unselected_bg));
        ll_oil_gun.setBackground(getDrawable(R.drawable.oil_engine_selected_bg));
    }

    public void selectOilOrderView() {
        // Order panel; the note button's visibility is left as the other panels set it.
        classifyRecycle.setVisibility(View.GONE);
        oilRecycle.setVisibility(View.GONE);
        rv_operator_list.setVisibility(View.GONE);
        rv_order_list.setVisibility(View.VISIBLE);
        iv_order.setBackgroundResource(R.drawable.icon_oil_engine_title_order);
        tv_order_title.setText("订单选择");
        tv_order_refresh.setVisibility(View.VISIBLE);
        ll_oil_order.setBackground(getDrawable(R.drawable.oil_engine_selected_bg));
        ll_oil_gun.setBackground(getDrawable(R.drawable.oil_engine_unselected_bg));
    }

    public void selectOperatorView() {
        // Operator grid only; the tab backgrounds are left as they were, so the order tab still
        // looks selected.
        rv_operator_list.setVisibility(View.VISIBLE);
        classifyRecycle.setVisibility(View.GONE);
        oilRecycle.setVisibility(View.GONE);
        rv_order_list.setVisibility(View.GONE);
        iv_order.setBackgroundResource(R.drawable.icon_oil_engine_operator);
        tv_order_refresh.setVisibility(View.GONE);
        tv_order_title.setText("选择收银员");
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // On the refresh event, returns to the order list, clears the remark and its label, and
        // restarts the order refresh.
        if (event.equals("event_refresh_oil_engine_order")) {
            selectOilOrderView();
            remark = "";
            tv_add_spec.setText("添加备注");
            mPresenter.cleanDisposable();
            mPresenter.getOilRefreshOrder();
        }
    }

    @Override
    public void getOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> bean) {
        // Unlike the other order callbacks, this one has no null check on bean before addAll.
        orderList.clear();
        orderList.addAll(bean);
        // The empty-state view is shown whenever the refilled list has no orders.
        if (orderList.size() > 0) {
            ll_no_order.setVisibility(View.GONE);
        } else {
            ll_no_order.setVisibility(View.VISIBLE);
        }
        orderAdapter.setNewInstance(orderList);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAllOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> bean) {
        orderList.clear();
        // A null result is treated as an empty list, which shows the empty-state view.
        if (bean != null) {
            orderList.addAll(bean);
        }
        if (orderList.size() > 0) {
            ll_no_order.setVisibility(View.GONE);
        } else {
            ll_no_order.setVisibility(View.VISIBLE);
        }
        orderAdapter.setNewInstance(orderList);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getEmployeeOilGunSuccess(List<EmployeeOilGunEntity.OilsListBean> bean) {
        // gunList gets a copy for filtering, while the adapter gets the result list itself, which
        // may be null.
        gunList.clear();
        if (bean != null) {
            gunList.addAll(bean);
        }
        oilAdapter.setNewInstance(bean);
    }

    @Override
    public void getGunOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> bean) {
        orderList.clear();
        if (bean != null) {
            // Keeps orders whose gun number equals any loaded gun, once per matching gun entry.
            // Example: guns [1, 3] and orders on guns 1, 2 and 3 keep the orders for 1 and 3. With
            // no guns loaded, every order is kept.
            for (int i = 0; i < bean.size(); i++) {
                if (gunList != null && gunList.size() > 0) {
                    for (int j = 0; j < gunList.size(); j++) {
                        if (bean.get(i).getGunNo() == gunList.get(j).getGun()) {
                            orderList.add(bean.get(i));
                        }
                    }
                } else {
                    orderList.add(bean.get(i));
                }
            }
        }
        if (orderList.size() > 0) {
            ll_no_order.setVisibility(View.GONE);
        } else {
            ll_no_order.setVisibility(View.VISIBLE);
        }
        orderAdapter.setNewInstance(orderList);
        orderAdapter.notifyDataSetChanged();
        // Jumps back to the top so the newest filtered result is in view.
        rv_order_list.scrollToPosition(0);
    }

    @Override
    public void getEmployeeSuccess(List<EmployeeInfo> beanList) {
        employeeInfoList.clear();
        // An empty or null result leaves employeeInfoList empty and does not update the adapter.
        if (beanList != null && beanList.size() > 0) {
            employeeInfoList.addAll(beanList);

            operatorAdapter.setNewInstance(employeeInfoList);
        }
    }

    /**
     * The view callbacks from here on, apart from usedEventBus, have empty bodies: payment, member
     * and card results from the presenter have no effect on this screen.
     */
    @Override
    public void getMemberCardPriceSuccess(double price, String cardUid) {

    }

    @Override
    public void getCustomPaySuccess() {

    }

    @Override
    public void getCustomPayTypeList(List<CustomPayTypeEntity> bean) {

    }

    @Override
    public void toLockScanPay() {

    }

    @Override
    public void onSelectOrderPayWait() {

    }

    @Override
    public void onBankPaySuccess(NewSi_Pay bean) {

    }

    @Override
    public void onCashPay(OrderDetailInfo orderDetailInfo) {

    }

    @Override
    public void onPay(String transId, MemberBeanInfo memberBeanInfo) {

    }

    @Override
    public void getMemberByCardUidSuccess(MemberBeanInfo memberBeanInfo, String cardUid) {

    }

    @Override
    public void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> bean) {

    }

    @Override
    public void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean data, String gunNo) {

    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean detail) {

    }

    @Override
    public void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> physicalCardListBeans) {

    }

    /**
     * Returns true for the base activity's event-bus flag, which onEvent relies on to receive
     * CommonEvent posts.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void getDiscountInfoSuccess(CashierDiscountInfo bean) {

    }


}
