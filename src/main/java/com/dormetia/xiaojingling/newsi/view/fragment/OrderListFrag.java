/*
 * Shows a merchant's food orders as a paged list and lets staff act on each order: copy its
 * number, print, call the receiver, accept, deliver, cancel delivery and approve or refuse
 * refunds. OrderListPresenter holds the filter state and runs every operation. The fragment only
 * sets filter values or the current order on it and then asks the host activity to refresh, which
 * comes back through onRefresh/onLoadMore and ends in onLoadPageData. When the list type is 1, a
 * two-entry segment tab and a status tab both rewrite the presenter's filters, and status counts
 * are shown as badges. For accounts that are not headquarters, a refund approval first passes a
 * login check: inspectPermissionByLogin leads to a credential dialog, then onConfirmClick, then
 * onStorePermissionPass, which uses mClickViewId to pick the refund dialog to open.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.DeliveryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodType;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodStatus;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderStatusInfo;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.presenter.OrderListPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsOrderRefundActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderListDetailActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.OrderListAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.OrderListOperateDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.ReceiveTelDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundReasonDgFrag;
import com.dormetia.xiaojingling.newsi.view.iview.OnOrderLoadListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(OrderListPresenter.class)
public class OrderListFrag extends BaseFragment<OrderListPresenter> implements OnOrderLoadListener, OrderListPresenter.IFoodMenuView
        , BaseDialogFragment.OnDialogClickListener<View>, OrderBillFilterFrag.OnItemCheckedListener {

    /**
     * Bundle keys for the merchant code and the list type; onCreate reads the values back under
     * the same keys, so the keys here and there must match.
     */
    private static final String ARG_ARG_MERCHANT_CODE = "arg_merchant_code";
    private static final String ARG_PARAM2 = "arg_param2";
    private String mMerchantCode;
    /**
     * List type from the arguments. Only 1 builds the tab layouts and fetches status counts; any
     * other value, including the default 0 from the no-argument factory, sets order type "2".
     */
    private int mType;

    @BindView(R.id.ctl_order_classify)
    CommonTabLayout ctlOrderClassify;
    @BindView(R.id.stl_order_classify)
    SegmentTabLayout stlOrderClassify;
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListRv;
    private OrderListAdapter mAdapter;

    /**
     * Tab entities for the status tab, built once in onCreateStatusTabLayout; switchStatusTab
     * shows this list for segment 0 and the self list below for segment 1.
     */
    private List<CustomTabEntity> mTabEntityList = new ArrayList<>();
    private List<CustomTabEntity> mSelfTabEntityList = new ArrayList<>();
    private OptionPicker<DeliveryInfo> mDeliveryOptions;
    /**
     * Id of the last tapped child view, stored on every child click, so that onStorePermissionPass
     * can tell which button started the permission flow.
     */
    private int mClickViewId;
    /**
     * Receipt amount of the order whose refund button was last tapped, passed as text to prefill
     * the refund edit dialog; for example 12.5 becomes "12.5".
     */
    private double mReceiptAmount;
    /**
     * Kept so that onStorePermissionPass can save and dismiss the same credential dialog; it is
     * only assigned in onInspectStorePermission or onInspectPermissionFirst.
     */
    private RefundConfirmFragDg mRefundConfirmFragDg;
    /**
     * 1 while the refund status tab is selected (position 3 on segment 0, position 2 on segment
     * 1), otherwise 0; it is passed to the adapter and to OrderActivity.
     */
    private int mLocalOrderStatus;

    public OrderListFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param merchantCode 商家号
     * @param type         列表类型
     * @return A new instance of fragment OrderListFrag.
     */
    public static OrderListFrag newInstance(String merchantCode, int type) {
        OrderListFrag fragment = new OrderListFrag();
        Bundle args = new Bundle();
        // onCreate reads both values back, and the merchant code reaches the presenter there.
        args.putString(ARG_ARG_MERCHANT_CODE, merchantCode);
        args.putInt(ARG_PARAM2, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static OrderListFrag newInstance() {
        // Without arguments, onCreate skips the bundle, so the merchant code stays null and mType
        // stays 0, which later selects order type "2".
        return new OrderListFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter already exists in onCreate, so the merchant code is passed to it at once,
        // before any view setup.
        if (getArguments() != null) {
            mMerchantCode = getArguments().getString(ARG_ARG_MERCHANT_CODE);
            mPresenter.setMerchantCode(mMerchantCode);
            mType = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The segment tabs are set up before the status tabs because switchStatusTab reads the
        // segment's current tab. The starting filters "1" and "4" are the same values that
        // position 0 of the segment and position 0 of the status tab set.
        if (mType == 1) {
            onCreateTypeTabLayout();
            onCreateStatusTabLayout();
            mPresenter.setOrderType("1");
            mPresenter.setOrderStatus("4");
        } else {
            mPresenter.setOrderType("2");
        }
        onCreateRecyclerView();
        onInitDeliveryOptionPicker();
    }

    private void onInitDeliveryOptionPicker() {
        // The picker sends only the first-level index back to the presenter; the list that index
        // refers to is supplied in onBindDelivery.
        OptionPickerBuilder builder = new OptionPickerBuilder(mContext, (options1, options2, options3, v) -> {
            mPresenter.onOptionsSelect(options1);
        });
        mDeliveryOptions = builder.build();
    }

    /**
     * 创建RecyclerView
     */
    private void onCreateRecyclerView() {
        mOrderListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderListRv.setHasFixedSize(true);

        // Adds a 10dp gap on every side, including before the first and after the last card.
        mOrderListRv.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_f2f2f7)
                .widthDp(10)
                .showLeft(true).showRight(true).showFirstDivider(true).showLastDiveder(true)
                .setOrientation(LinearLayout.VERTICAL).createLinear());

        mAdapter = new OrderListAdapter();
        mOrderListRv.setAdapter(mAdapter);

        // The empty view is inflated without a parent and hidden until onLoadPageData receives an
        // empty list.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_order, null));
        mAdapter.getEmptyLayout().setVisibility(View.GONE);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderFoodInfo orderFoodInfo = mAdapter.getData().get(position);
            Log.e("json", ApiFactory.getInstance().getGson().toJson(orderFoodInfo));
            String id = orderFoodInfo.orderNo;
            // Takeaway and self-help orders open OrderActivity by order number, together with the
            // merchant code and the current local status. Every other order type opens the detail
            // screen with the presenter's JSON for that position.
            if (orderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_TAKE_AWAY || orderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_SELF_HELP) {
                OrderActivity.jumpTo(mContext, id, mMerchantCode, mLocalOrderStatus);
            } else {
                String val = mPresenter.getOrderFoodInfoJson(position);
                OrderListDetailActivity.jumpTo(mContext, val);
            }
        });

        //操作（复制单号
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored before any branch runs, so the permission flow can later find which button
            // started it.
            mClickViewId = view.getId();
            OrderFoodInfo orderFoodInfo = mAdapter.getData().get(position);
            String copData = orderFoodInfo.orderNo;
            String tel = orderFoodInfo.receiveTel;
            // The presenter acts on this current order in print, receiving, bindDelivery, refund
            // and the delivery calls, so it has to be set before any branch that calls them.
            mPresenter.setOrderFoodInfo(orderFoodInfo);
            if (view.getId() == R.id.iv_cope) {
                UIUtils.setPrimaryClip(mContext, copData);
                showToast(R.string.text_cope_sucessed);
            } else if(view.getId() == R.id.tv_print_order) {//打印
                mPresenter.print(position);
            } else if (view.getId() == R.id.tv_order_refund) {//退款
                mPresenter.setOrderFoodInfo(orderFoodInfo);
                String val = mPresenter.getOrderFoodInfoJson(position);
                GoodsOrderRefundActivity.jumpTo(mContext, val);
            } else if (view.getId() == R.id.iv_tel) {
                ReceiveTelDgFrag.newInstance(tel).show(getChildFragmentManager());
            } else if (view.getId() == R.id.tv_order_receiving) {
                // An order whose refundStatus equals 4 cannot be accepted; the user only sees a
                // toast and nothing is sent.
                if (orderFoodInfo.refundStatus == 4) {
                    showToast("请先处理退款审批");
                    return;
                }
                // For delivery types 1 and 0, an order in ORDER_STATUS_STAY_DELIVERY gets a
                // confirmation dialog (mode 2 or mode 1) whose confirm calls deliveryUpdateStatus.
                // Otherwise type 1 calls receiving, and type 0 calls bindDelivery, which returns
                // through onBindDelivery to the picker.
                if (orderFoodInfo.deliveryType() == 1) {
                    if(orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_DELIVERY) {
                        OrderListOperateDgFrag
                                .newInstance(2, dialogInterface -> {
                                    mPresenter.deliveryUpdateStatus();
                                })
                                .show(getChildFragmentManager());
                    } else {
                        mPresenter.receiving();
                    }
                } else if (orderFoodInfo.deliveryType() == 0) {
                    if(orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_DELIVERY) {
                        OrderListOperateDgFrag
                                .newInstance(1, dialogInterface -> {
                                    mPresenter.deliveryUpdateStatus();
                                })
                                .show(getChildFragmentManager());
                    } else {
                        mPresenter.bindDelivery();
                    }
                } else {
                    // For any other delivery type, the presenter is told the type before
                    // bindDelivery, so the option list it loads can depend on it.
                    mPresenter.setDeliveryType(orderFoodInfo.deliveryType());
                    mPresenter.bindDelivery();
                }
            } else if (view.getId() == R.id.tv_refund_confirm) {
                mReceiptAmount = orderFoodInfo.receiptAmount;
                mPresenter.setOrderFoodInfo(orderFoodInfo);
                // Headquarters accounts edit the amount directly in mode 1. Confirm sets verify
                // status "1" and the amount and then asks for confirmation. Refuse asks for a
                // reason and calls orderRefund with verify status "2" and no further confirmation.
                // Other accounts go through the login permission check first.
                if (mPresenter.isHeadquarters()) {
                    RefundEditDgFrag.newInstance(1, mReceiptAmount + "", (isConfirmClick, refundAmount) -> {
                        if (isConfirmClick) {
                            mPresenter.setVerifyStatus("1");//退款审批 同意
                            mPresenter.setRefundAmount(refundAmount);
                            confirmRefund();
                        } else {
                            mPresenter.setRefundAmount(refundAmount);
                            RefundReasonDgFrag.newInstance(editText -> {
                                String content = editText.getText().toString().trim();
                                mPresenter.setRefundRefuseReason(content);
                                mPresenter.setVerifyStatus("2");//退款审批 拒绝
                                mPresenter.orderRefund();
                            }).show(getChildFragmentManager());
                        }
                    }).show(getChildFragmentManager());
                } else {
                    mPresenter.inspectPermissionByLogin();
                }
            } else if (view.getId() == R.id.tv_order_delivery_cancle) {
                // Mode 0 confirmation; confirming cancels the delivery of the current order.
                OrderListOperateDgFrag
                        .newInstance(0, dialogInterface -> {
                            mPresenter.deliveryCancelOrder();
                        })
                        .show(getChildFragmentManager());
            } else if (view.getId() == R.id.tv_call_delivery) {
                // Mode 3 also shows the order's delivery-type detail text; confirming requests a
                // manual pickup by the courier.
                OrderListOperateDgFrag
                        .newInstance(3, orderFoodInfo.showDeliveryTypeDetail(), dialogInterface -> {
                            mPresenter.deliveryManualReceiving();
                        })
                        .show(getChildFragmentManager());
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int countSize, boolean isCheckAll, EmployeeInfo employeeInfo) {
        // countSize, isCheckAll and employeeInfo are ignored. Status counts are only fetched for
        // type 1, because only that type has badges to fill.
        mPresenter.onRefresh(refreshLayout);
        if (mType == 1) {
            mPresenter.getStatusCountByType();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.onLoadMore(refreshLayout);
    }

    @Override
    public void onLoadPageData(boolean isRefresh, List<OrderFoodInfo> orderFoodInfoList) {
        // A refresh replaces the adapter's list. Load-more only redraws, so new rows appear only
        // if they are already in the list the adapter holds.
        if (isRefresh) {
            mAdapter.setList(orderFoodInfoList);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Visibility follows the list passed in, so a load-more that returns an empty page also
        // shows the empty view.
        mAdapter.getEmptyLayout().setVisibility(orderFoodInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // All four event names do the same thing, a refresh through the host activity; the event
        // bus delivers them on the main thread.
        if (event.equals("event_order_list_notify")) {
            autoRefresh();
        } else if (event.equals("event_on_receive_push_order")) {
            autoRefresh();
        } else if (event.equals("event_goods_refund_succeed")) {
            autoRefresh();
        } else if (event.equals("event_delivery_goods_refund_succeed")) {
            autoRefresh();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scan_order_list;
    }

    @Override
    public void onGetStatusCount(OrderStatusInfo orderStatusInfo) {
        // Badge positions follow the segment and match the badges that switchStatusTab set up. On
        // segment 0 the refunding count goes on position 3; on the self segment, which has no
        // delivery-fail tab, it goes on position 2.
        if (stlOrderClassify.getCurrentTab() == 0) {
            ctlOrderClassify.showMsg(0, orderStatusInfo.orderStatusWaitingCount);
            ctlOrderClassify.showMsg(1, orderStatusInfo.deliveryFailCount);
            ctlOrderClassify.showMsg(3, orderStatusInfo.refundingCount);
        } else if (stlOrderClassify.getCurrentTab() == 1) {
            ctlOrderClassify.showMsg(0, orderStatusInfo.orderStatusWaitingCount);
            ctlOrderClassify.showMsg(2, orderStatusInfo.refundingCount);
        }
    }

    @Override
    public void onBindDelivery(List<DeliveryInfo> deliveryInfos) {
        // The picker opens with the first entry preselected; the final choice comes back through
        // the picker callback to onOptionsSelect.
        mDeliveryOptions.setPicker(deliveryInfos);
        mDeliveryOptions.setSelectOptions(0);
        mDeliveryOptions.show();
    }

    @Override
    public void onReceiving() {
        // Each finished presenter action reloads the list so that the order's new state is shown.
        autoRefresh();
    }

    @Override
    public void onDeliveryManualReceiving() {
        autoRefresh();
    }

    @Override
    public void onRefund() {
        autoRefresh();
    }

    @Override
    public void onInspectStorePermission() {
        // A new credential dialog is created each time, with this fragment as its click listener,
        // so that onConfirmClick receives its view.
        mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(this);
        mRefundConfirmFragDg.show(getChildFragmentManager());
    }

    @Override
    public void onStorePermissionPass() {
        // The credentials are saved and the dialog is closed before the refund dialog opens.
        // mClickViewId selects the dialog: tv_order_refund opens mode 0 with confirm only,
        // tv_refund_confirm opens mode 1 with the refuse path, and any other id does nothing more.
        mRefundConfirmFragDg.savePW();
        mRefundConfirmFragDg.dismiss();
        if (mClickViewId == R.id.tv_order_refund) {
            RefundEditDgFrag.newInstance(0, "" + mReceiptAmount, (isConfirmClick, refundAmount) -> {
                if (isConfirmClick) {
                    mPresenter.setVerifyStatus("1");
                    mPresenter.setRefundAmount(refundAmount);
                    confirmRefund();
                }
            }).show(getChildFragmentManager());
        } else if (mClickViewId == R.id.tv_refund_confirm) {
            RefundEditDgFrag.newInstance(1, "" + mReceiptAmount, (isConfirmClick, refundAmount) -> {
                if (isConfirmClick) {
                    mPresenter.setVerifyStatus("1");
                    mPresenter.setRefundAmount(refundAmount);
                    confirmRefund();
                } else {
                    mPresenter.setRefundAmount(refundAmount);
                    RefundReasonDgFrag.newInstance(editText -> {
                        String content = editText.getText().toString().trim();
                        mPresenter.setRefundRefuseReason(content);
                        mPresenter.setVerifyStatus("2");
                        mPresenter.orderRefund();
                    }).show(getChildFragmentManager());
                }
            }).show(getChildFragmentManager());
        }
    }

    @Override
    public void onDeliveryUpdateStatus() {
        autoRefresh();
    }

    @Override
    public void onDeliveryCancelOrder() {
        autoRefresh();
    }

    @Override
    public void onInspectPermissionFirst() {
        mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(this);
        // Same credential dialog as onInspectStorePermission; both paths end in onConfirmClick.
        mRefundConfirmFragDg.show(getChildFragmentManager());
    }

    private void onCreateStatusTabLayout() {
        ctlOrderClassify.setVisibility(View.VISIBLE);
        stlOrderClassify.setVisibility(View.VISIBLE);

        // Tab titles come from string arrays; the badge positions 0 to 3 used elsewhere assume
        // these arrays have enough entries.
        for (String title : UIUtils.getStringArray(R.array.text_order_list_status_title)) {
            mTabEntityList.add(new TabEntity(title));
        }

        for (String title : UIUtils.getStringArray(R.array.text_order_list_status_title_self)) {
            mSelfTabEntityList.add(new TabEntity(title));
        }

        // The tab data is filled before the listener is attached, so the first display does not
        // trigger a refresh.
        switchStatusTab();
        ctlOrderClassify.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each position sets order, refund and delivery status on the presenter, passing
                // the values unchanged. For example, segment 0 position 1 sends "4", "" and -1,
                // while position 0 sends the same except -100. On the self segment, positions 2
                // and 3 leave the delivery status as it was.
                if (stlOrderClassify.getCurrentTab() == 0) {
                    if (position == 0) {
                        mPresenter.setOrderStatus("4");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-100);
                    } else if (position == 1) {
                        mPresenter.setOrderStatus("4");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-1);
                    } else if (position == 2) {
                        mPresenter.setOrderStatus("5");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-100);
                    } else if (position == 3) {
                        mPresenter.setOrderStatus("");
                        mPresenter.setRefundStatus("4");
                        mPresenter.setDeliveryStatus(-100);
                    } else if (position == 4) {
                        mPresenter.setOrderStatus("1");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-100);
                    }
                    // Position 3 is the refund tab on segment 0, so only that position sets the
                    // local status to 1.
                    mLocalOrderStatus = position == 3 ? 1 : 0;
                    mAdapter.setLocalOrderStatus(mLocalOrderStatus);
                } else if (stlOrderClassify.getCurrentTab() == 1) {
                    if (position == 0) {
                        mPresenter.setOrderStatus("4");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-100);
                    } else if (position == 1) {
                        mPresenter.setOrderStatus("5");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-100);
                    } else if (position == 2) {
                        mPresenter.setOrderStatus("");
                        mPresenter.setRefundStatus("4");
                    } else if (position == 3) {
                        mPresenter.setOrderStatus("1");
                        mPresenter.setRefundStatus("");
                    }
                    // On the self segment the refund tab is position 2.
                    mLocalOrderStatus = position == 2 ? 1 : 0;
                    mAdapter.setLocalOrderStatus(mLocalOrderStatus);
                }
                // Any new selection reloads the list with the new filters; selecting the same tab
                // again does nothing.
                autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void switchStatusTab() {
        // Loads the tab list that matches the segment and resets its badges to 0 with fixed
        // margins. Any segment index other than 0 or 1 is treated like 0.
        if (stlOrderClassify.getCurrentTab() == 0) {
            ctlOrderClassify.setTabData(mTabEntityList);
            ctlOrderClassify.showMsg(0, 0);
            ctlOrderClassify.setMsgMargin(0, -15, 15);
            ctlOrderClassify.showMsg(1, 0);
            ctlOrderClassify.setMsgMargin(1, -22, 15);
            ctlOrderClassify.showMsg(3, 0);
            ctlOrderClassify.setMsgMargin(3, -15, 15);
        } else if (stlOrderClassify.getCurrentTab() == 1) {
            ctlOrderClassify.setTabData(mSelfTabEntityList);
            ctlOrderClassify.showMsg(0, 0);
            ctlOrderClassify.setMsgMargin(0, -15, 15);
            ctlOrderClassify.showMsg(2, 0);
            ctlOrderClassify.setMsgMargin(2, -10, 15);
        } else {
            ctlOrderClassify.setTabData(mTabEntityList);
            ctlOrderClassify.showMsg(0, 0);
            ctlOrderClassify.setMsgMargin(0, -15, 15);
            ctlOrderClassify.showMsg(1, 0);
            ctlOrderClassify.setMsgMargin(1, -22, 15);
            ctlOrderClassify.showMsg(3, 0);
            ctlOrderClassify.setMsgMargin(3, -15, 15);
        }
    }

    private void onCreateTypeTabLayout() {
        // Two fixed segment entries. Position 0 sends 1 to setOrderTypeOut and setOrderTypeStatus,
        // and position 1 sends 0.
        String[] stringArray = {"外卖", "自提"};
        if (stlOrderClassify != null) {
            stlOrderClassify.setTabData(stringArray);
            stlOrderClassify.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                    // Changing the segment moves the status tab back to position 0, reloads its
                    // tab data and clears the local status. The filters are reset to the
                    // position-0 values so they match the tab now shown.
                    ctlOrderClassify.setCurrentTab(0);
                    switchStatusTab();
                    mLocalOrderStatus = 0;
                    mAdapter.setLocalOrderStatus(mLocalOrderStatus);
                    if (position == 0) {
                        mPresenter.setOrderTypeOut(1);
                        mPresenter.setOrderTypeStatus(1);
                        mPresenter.setOrderStatus("4");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-100);
                    } else if (position == 1) {
                        mPresenter.setOrderTypeOut(0);
                        mPresenter.setOrderTypeStatus(0);
                        mPresenter.setOrderStatus("4");
                        mPresenter.setRefundStatus("");
                        mPresenter.setDeliveryStatus(-100);
                    }
                    autoRefresh();
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
    }

    /**
     * Refresh is handed to the host activity, which must be an OrderBillActivity; with any other
     * host the cast throws ClassCastException.
     */
    public void autoRefresh() {
        ((OrderBillActivity) mContext).autoRefresh();
    }

    @Override
    public void onConfirmClick(View dialogView) {
        // Reads the account and password fields from the credential dialog's view; the presenter's
        // check continues the flow through onStorePermissionPass.
        String account = ((EditText) dialogView.findViewById(R.id.et_account)).getText().toString();
        String pwd = ((EditText) dialogView.findViewById(R.id.et_pwd)).getText().toString();
        mPresenter.inspectStorePermissionByLogin(account, pwd);
    }

    private void confirmRefund() {
        // Last confirmation before a refund is approved. Callers must already have set verify
        // status "1" and the amount, because confirm calls orderRefund directly.
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {

            @Override
            public boolean isSingleButton() {
                return false;
            }

            @Override
            public String getTitle() {
                return "温馨提示";
            }

            @Override
            public String getContent() {
                return "退款成功后金额将原路返回";
            }

            @Override
            public void onConfirmClick(View v) {
                mPresenter.orderRefund();
            }
        }).show(getChildFragmentManager());
    }

    @Override
    public void onItemChecked(int selfId, IOrderFilterEntity entity) {
        // Passes the filter selection to the presenter without refreshing; the new value is used
        // on the next load.
        mPresenter.setFilterValue(selfId, entity);
    }
}
