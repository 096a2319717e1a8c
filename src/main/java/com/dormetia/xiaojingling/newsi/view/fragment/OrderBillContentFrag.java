/*
 * Hosts the order and bill list screen: a dropdown filter menu whose popups are
 * OrderBillFilterFrag children, above a content child (OrderBillFrag or OrderListFrag) that does
 * the actual loading. The content type from the arguments picks the layout in getLayoutResId, and
 * in onActivityCreated it picks which popups and which content child are built; that child becomes
 * mOnOrderLoadListener. A filter choice sets the tab text, is passed to the content child and ends
 * with the host activity's autoRefresh. The host drives refresh and load-more through onRefresh,
 * onRefreshOil and onLoadMore. These reload the filter popups, reset the tabs when the order type
 * position changes, and record the position in mOrderTypePosition, which startScan and onSerch
 * read later.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillActivity;
import com.dormetia.xiaojingling.newsi.view.iview.OnOrderLoadListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.dropdown.DropdownMenu;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.serchview.SerchView;
import com.evtevex.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 账单列表
 */
public class OrderBillContentFrag extends BaseFragment implements SerchView.OnSerchListener {
    /**
     * Argument keys; ARG_PARAM1 carries the content type that onCreate reads into mContentType.
     */
    private static final String ARG_PARAM1 = "arg_param1";
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";
    @BindView(R.id.dropDownMenu)
    DropdownMenu dropDownMenu;
    @BindView(R.id.ctl_type)
    CommonTabLayout ctlType;
    /**
     * Tab titles for the four-popup menu, in the same order as mFilterCodes and layoutIds: source,
     * status, terminal, pay type. mHeadersB drops the terminal tab for content types 1 and 2.
     */
    private String[] mHeaders = {"全部来源", "全部状态", "全部款台", "全部支付方式"};
    private String[] mHeadersB = {"全部来源", "全部状态", "全部支付方式"};
    /**
     * Filter type for each popup index, parallel to layoutIds. The terminal code sits at index 2,
     * the same number as FILTER_TERMINAL, and the type 1/2 loop relies on that to skip it.
     */
    private int[] mFilterCodes = {OrderBillFilterFrag.FILTER_ORDER_SOURCE, OrderBillFilterFrag
            .FILTER_ORDER_STATUS, OrderBillFilterFrag.FILTER_TERMINAL, OrderBillFilterFrag.FILTER_PAY_TYPE};
    /**
     * Popup views and their filter fragments are kept at matching indices, and the refresh methods
     * reach each filter by its position in mPopupFragments.
     */
    private List<View> mPopupViews = new ArrayList<>();
    private List<Fragment> mPopupFragments = new ArrayList<>();
    private List<String> mHeaderList = new ArrayList<>();
    private int[] layoutIds = new int[]{R.layout.layout_order_source, R.layout.layout_pay_status, R.layout
            .layout_pay_terminal, R.layout.layout_pay_way};
    private String mMerchantCode;
    /**
     * Order type position of the last onRefresh or onRefreshOil call. The next call compares
     * against it to decide whether to reset the tabs, and startScan and onSerch check it.
     */
    private int mOrderTypePosition;
    private int mContentType;
    private OrderBillFrag mOrderBillFrag;
    private OrderListFrag mOrderListFrag;
    /**
     * The content child that receives load-more and refresh calls. It stays null for content type
     * 4 and for unknown types, so those calls reach no child.
     */
    private OnOrderLoadListener mOnOrderLoadListener;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * item条目选中之后的回调接口
     */
    private OrderBillFilterFrag.OnItemCheckedListener mOnItemCheckedListener = new OrderBillFilterFrag.OnItemCheckedListener() {
        @Override
        public void onItemChecked(int filterType, IOrderFilterEntity selectedItem) {
            if (filterType == OrderBillFilterFrag.FILTER_ORDER_SOURCE) {
                //订单来源
                dropDownMenu.setTabText(selectedItem.filterTypeName());
            } else if (OrderBillFilterFrag.FILTER_TERMINAL == filterType) {
                //款台
                dropDownMenu.setTabText(selectedItem.filterTypeName());
            } else if (OrderBillFilterFrag.FILTER_PAY_TYPE == filterType) {
                //支付方式
                dropDownMenu.setTabText(selectedItem.filterTypeName());
            }  else if (OrderBillFilterFrag.FILTER_ORDER_STATUS == filterType) {
                //订单状态
                dropDownMenu.setTabText(selectedItem.filterTypeName());
            }
            closeMenu();
            if (mOrderBillFrag != null) {
                mOrderBillFrag.onItemChecked(filterType, selectedItem);
            }
            if (mOrderListFrag != null) {
                mOrderListFrag.onItemChecked(filterType, selectedItem);
            }
            ((OrderBillActivity) mContext).autoRefresh();
        }
    };
    /**
     * Staff selection from the latest refresh; it is stored and passed on to the content child.
     */
    private EmployeeInfo selectStaffBean;
    private View mContentView;

    public OrderBillContentFrag() {
        // Required empty public constructor
    }

    /**
     * Sets an explicit content type. 0 or 5 gives a bill list with four filters, 1 a bill list and
     * 2 an order list with three filters, 3 an order list without filters, and 4 a placeholder.
     */
    public static OrderBillContentFrag newInstance(int param1, String merchantCode) {
        OrderBillContentFrag fragment = new OrderBillContentFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_MERCHANT_CODE, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves ARG_PARAM1 unset, so onCreate reads the int default 0 and the fragment behaves as
     * content type 0.
     */
    public static OrderBillContentFrag newInstance(String merchantCode) {
        OrderBillContentFrag fragment = new OrderBillContentFrag();
        Bundle args = new Bundle();
        args.putString(ARG_MERCHANT_CODE, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mContentType stays 0 and mMerchantCode stays null.
        if (getArguments() != null) {
            mContentType = getArguments().getInt(ARG_PARAM1);
            mMerchantCode = getArguments().getString(ARG_MERCHANT_CODE);
        }
    }

    @Override
    protected int getLayoutResId() {
        // Content type 3 uses the list container layout, 4 the empty placeholder, and every other
        // value the dropdown bill layout.
        if (mContentType == 3) {
            return R.layout.fragment_order_list_content;
        } else if (mContentType == 4) {
            return R.layout.layout_empty_order;
        } else {
            return R.layout.fragment_order_bill_content;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Content types 0 and 5 build one popup view and one filter fragment per layoutIds entry,
        // four in all.
        if (mContentType == 0 || mContentType == 5) {
            mPopupViews.clear();
            mPopupFragments.clear();
            for (int i = 0; i < layoutIds.length; i++) {
                // Each filter fragment is added into the container whose id this inflated popup
                // layout carries. commitAllowingStateLoss lets the transaction go through even
                // after the fragment state has been saved.
                View inflate = LayoutInflater.from(mContext).inflate(layoutIds[i], null);
                mPopupViews.add(inflate);
                OrderBillFilterFrag orderBillFilterFrag = OrderBillFilterFrag.newInstance(mFilterCodes[i],
                        mOnItemCheckedListener, mMerchantCode);
                mPopupFragments.add(orderBillFilterFrag);
                getChildFragmentManager().beginTransaction().add(mPopupViews.get(i).getId(), mPopupFragments.get(i)).commitAllowingStateLoss();
            }
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_bill, null);
            // Headquarters operators and their employees get a child built with the merchant code;
            // any other operator gets the no-argument instance. Each check reads the operator from
            // the database again.
            if (queryLatestOperator().isHeadquarters() || queryLatestOperator().isHeadquartersEmployee()) {
                mOrderBillFrag = OrderBillFrag.newInstance(mMerchantCode);
            } else {
                mOrderBillFrag = OrderBillFrag.newInstance();
            }
            mOnOrderLoadListener = mOrderBillFrag;
            getChildFragmentManager().beginTransaction().add(mContentView.getId(), mOrderBillFrag).commitAllowingStateLoss();
            mHeaderList.clear();
            mHeaderList.addAll(Arrays.asList(mHeaders));
            // dropDownMenu is bound optionally and may be null. Headers, popups and content are
            // handed over together, four headers and four popups here.
            if (dropDownMenu != null) {
                dropDownMenu.setDropDownMenu(mHeaderList, mPopupViews, mContentView);
            }
        } else if (mContentType == 1 || mContentType == 2) {
            mPopupViews.clear();
            mPopupFragments.clear();
            for (int i = 0; i < layoutIds.length; i++) {
                // Skips index 2, the terminal popup, which leaves source, status and pay type to
                // match the three headers in mHeadersB.
                if (i == OrderBillFilterFrag.FILTER_TERMINAL) {
                    continue;
                }
                View inflate = LayoutInflater.from(mContext).inflate(layoutIds[i], null);
                mPopupViews.add(inflate);
                OrderBillFilterFrag orderBillFilterFrag = OrderBillFilterFrag.newInstance(mFilterCodes[i],
                        mOnItemCheckedListener, mMerchantCode);
                mPopupFragments.add(orderBillFilterFrag);
                getChildFragmentManager().beginTransaction().add(inflate.getId(), orderBillFilterFrag).commitAllowingStateLoss();
            }
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_bill, null);
            // Type 2 shows an OrderListFrag, built with 0 for headquarters operators, and type 1
            // shows an OrderBillFrag. Whichever is built becomes the load listener.
            if (mContentType == 2) {
                if (queryLatestOperator().isHeadquarters() || queryLatestOperator().isHeadquartersEmployee()) {
                    mOrderListFrag = OrderListFrag.newInstance(mMerchantCode, 0);
                } else {
                    mOrderListFrag = OrderListFrag.newInstance();
                }
                getChildFragmentManager().beginTransaction().add(mContentView.getId(), mOrderListFrag).commitAllowingStateLoss();
                mOnOrderLoadListener = mOrderListFrag;
            } else {
                if (queryLatestOperator().isHeadquarters() || queryLatestOperator().isHeadquartersEmployee()) {
                    mOrderBillFrag = OrderBillFrag.newInstance(mMerchantCode);
                } else {
                    mOrderBillFrag = OrderBillFrag.newInstance();
                }
                getChildFragmentManager().beginTransaction().add(mContentView.getId(), mOrderBillFrag).commitAllowingStateLoss();
                mOnOrderLoadListener = mOrderBillFrag;
            }
            mHeaderList.clear();
            mHeaderList.addAll(Arrays.asList(mHeadersB));
            if (dropDownMenu != null) {
                dropDownMenu.setDropDownMenu(mHeaderList, mPopupViews, mContentView);
            }
        } else if (mContentType == 3) {
            // Type 3 has no dropdown. A single OrderListFrag built with 1 goes straight into
            // fl_container_list, and operators outside headquarters pass an empty merchant code.
            OrderListFrag orderListFrag;
            if (queryLatestOperator().isHeadquarters() || queryLatestOperator().isHeadquartersEmployee()) {
                orderListFrag = OrderListFrag.newInstance(mMerchantCode, 1);
            } else {
                orderListFrag = OrderListFrag.newInstance("", 1);
            }
            getChildFragmentManager().beginTransaction().add(R.id.fl_container_list, orderListFrag)
                    .commitAllowingStateLoss();
            mOnOrderLoadListener = orderListFrag;
        } else if (mContentType == 4) {
            // Type 4 only shows the placeholder text saying the feature will be updated soon.
            if (tvEmpty != null) {
                tvEmpty.setText("该功能即将更新！");
            }
        }

    }

    /**
     * The null check lets this be called for content types whose layout has no dropdown.
     */
    public void closeMenu() {
        if (dropDownMenu != null && dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        }
    }

    public boolean isShowing() {
        return dropDownMenu != null && dropDownMenu.isShowing();
    }

    /**
     * Reads the latest stored operator from the app-wide database on every call.
     */
    public OperatorInfo queryLatestOperator() {
        return XjlApp.app.mGreenDB.queryLatestOperator();
    }

    /**
     * Closes the menu and passes load-more to the content child; does nothing at all when no child
     * was created.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mOnOrderLoadListener != null) {
            closeMenu();
            mOnOrderLoadListener.onLoadMore(refreshLayout);
        }
    }

    public void onRefresh(RefreshLayout refreshLayout, int orderTypePosition, boolean merchantSelf,
                          EmployeeInfo selectStaffBean) {
        this.selectStaffBean = selectStaffBean;
        closeMenu();
        // For positions 3 to 5, the tabs are reset and the first three filters reloaded only when
        // the host reports a position different from its current one. The isEmpty check covers
        // content types that built no popups.
        if (orderTypePosition == 3 || orderTypePosition == 4 || orderTypePosition == 5) {
            if (!isSameOrderTypePosition(orderTypePosition)) {
                if (dropDownMenu != null) {
                    //恢复 tab
                    dropDownMenu.recoverMenuTab();
                }
                if (!mPopupFragments.isEmpty()) {
                    // Indices 0 to 2 hold source, status and terminal when four popups exist. They
                    // hold source, status and pay type when the terminal popup was skipped.
                    OrderBillFilterFrag orderBillFilterFrag0 = (OrderBillFilterFrag) mPopupFragments.get(0);
                    OrderBillFilterFrag orderBillFilterFrag1 = (OrderBillFilterFrag) mPopupFragments.get(1);
                    OrderBillFilterFrag orderBillFilterFrag2 = (OrderBillFilterFrag) mPopupFragments.get(2);
                    orderBillFilterFrag0.onRefresh(orderTypePosition);
                    orderBillFilterFrag1.onRefresh(orderTypePosition);
                    orderBillFilterFrag2.onRefresh(orderTypePosition);
                }
            }
        } else if (orderTypePosition == 6 || orderTypePosition == 7) {
            // Positions 6 and 7 touch no filters. The refresh indicator is finished after 500 ms
            // and load-more is finished at once, and the content child still receives the refresh
            // below.
            refreshLayout.finishRefresh(500);
            refreshLayout.finishLoadMore();
        } else if (orderTypePosition == 0 || orderTypePosition == 1 || orderTypePosition == 2) {
            // Positions 0 to 2 reload source, status and pay type, which are indices 0, 1 and 3 in
            // the popups built for content types 0 and 5; these lookups expect that layout.
            OrderBillFilterFrag orderBillFilterFrag0 = (OrderBillFilterFrag) mPopupFragments.get(0);
            OrderBillFilterFrag orderBillFilterFrag1 = (OrderBillFilterFrag) mPopupFragments.get(1);
            OrderBillFilterFrag orderBillFilterFrag2 = (OrderBillFilterFrag) mPopupFragments.get(3);
            orderBillFilterFrag0.onRefresh(orderTypePosition);
            orderBillFilterFrag1.onRefresh(orderTypePosition);
            orderBillFilterFrag2.onRefresh(orderTypePosition);
            // Compares against the stored position instead of asking the host. For example, going
            // from 0 to 2 resets the tabs, while 2 to 2 keeps the chosen tab texts.
            if (mOrderTypePosition != orderTypePosition) {
                if (dropDownMenu != null) {
                    //恢复 tab
                    dropDownMenu.recoverMenuTab();
                }
            }
        }
        // The content child always gets the original position, merchantSelf and staff selection,
        // whichever branch ran.
        if (mOnOrderLoadListener != null) {
            mOnOrderLoadListener.onRefresh(refreshLayout, orderTypePosition, merchantSelf, this.selectStaffBean);
        }
        // Recorded last, so the comparisons above see the previous position.
        this.mOrderTypePosition = orderTypePosition;
    }
    /**
     * Variant of onRefresh: positions 3 and 4 behave the same, while positions 5 to 7 skip filter
     * work and go straight to the content child. Positions 0 to 2 give the filters a mapped
     * position.
     */
    public void onRefreshOil(RefreshLayout refreshLayout, int orderTypePosition, boolean merchantSelf,
                          EmployeeInfo selectStaffBean) {
        this.selectStaffBean = selectStaffBean;
        closeMenu();
        if (orderTypePosition == 3 || orderTypePosition == 4 ) {
            if (!isSameOrderTypePosition(orderTypePosition)) {
                if (dropDownMenu != null) {
                    //恢复 tab
                    dropDownMenu.recoverMenuTab();
                }
                if (!mPopupFragments.isEmpty()) {
                    OrderBillFilterFrag orderBillFilterFrag0 = (OrderBillFilterFrag) mPopupFragments.get(0);
                    OrderBillFilterFrag orderBillFilterFrag1 = (OrderBillFilterFrag) mPopupFragments.get(1);
                    OrderBillFilterFrag orderBillFilterFrag2 = (OrderBillFilterFrag) mPopupFragments.get(2);
                    orderBillFilterFrag0.onRefresh(orderTypePosition);
                    orderBillFilterFrag1.onRefresh(orderTypePosition);
                    orderBillFilterFrag2.onRefresh(orderTypePosition);
                }
            }
        }   else if (orderTypePosition == 0 || orderTypePosition == 1 || orderTypePosition == 2) {
            OrderBillFilterFrag orderBillFilterFrag0 = (OrderBillFilterFrag) mPopupFragments.get(0);
            OrderBillFilterFrag orderBillFilterFrag1 = (OrderBillFilterFrag) mPopupFragments.get(1);
            OrderBillFilterFrag orderBillFilterFrag2 = (OrderBillFilterFrag) mPopupFragments.get(3);
            // Filters receive 0 for positions 0 and 1, and 1 for position 2. For example,
            // orderTypePosition 2 calls onRefresh(1) on each filter, while the content child still
            // gets 2 and mOrderTypePosition becomes 2.
            int mTempOrderType = 0;
            if (orderTypePosition == 0 || orderTypePosition == 1) {
                mTempOrderType = 0;
            } else if (orderTypePosition == 2) {
                mTempOrderType = 1;
            }
            orderBillFilterFrag0.onRefresh(mTempOrderType);
            orderBillFilterFrag1.onRefresh(mTempOrderType);
            orderBillFilterFrag2.onRefresh(mTempOrderType);
            if (mOrderTypePosition != orderTypePosition) {
                if (dropDownMenu != null) {
                    //恢复 tab
                    dropDownMenu.recoverMenuTab();
                }
            }
        }
        if (mOnOrderLoadListener != null) {
            mOnOrderLoadListener.onRefresh(refreshLayout, orderTypePosition, merchantSelf, this.selectStaffBean);
        }
        this.mOrderTypePosition = orderTypePosition;
    }
    /**
     * Tells whether the position equals the one the host currently holds; with no context it
     * returns true, so callers skip the reset. If the preference NEW_OLD_HOME_VERSION is "1", the
     * OrderBillActivity answers. Otherwise the parent HomeOrderFrag answers, or the activity when
     * there is no parent. The casts assume those host types.
     */
    public boolean isSameOrderTypePosition(int orderTypePosition) {
        if (mContext == null) {
            return true;
        }
        if ("1".equals(SPUtils.get(getContext(), "NEW_OLD_HOME_VERSION"))) {
            return ((OrderBillActivity) mContext).isSameOrderTypePosition(orderTypePosition);
        } else {
            if (getParentFragment() == null) {
                return ((OrderBillActivity) mContext).isSameOrderTypePosition(orderTypePosition);
            } else {
                return ((HomeOrderFrag) getParentFragment()).isSameOrderTypePosition(orderTypePosition);
            }
        }

    }

    /**
     * Scanning is forwarded only for positions 0 to 4, and only when a bill list child exists
     * (content types 0, 1 and 5). Other positions show a toast saying this order type does not
     * support search.
     */
    public void startScan() {
        if (mOrderTypePosition == 0 || mOrderTypePosition == 1 || mOrderTypePosition == 2 ||
                mOrderTypePosition == 3 || mOrderTypePosition == 4) {
            if (mOrderBillFrag != null) {
                mOrderBillFrag.startScan();
            }
        } else {
            showToast("该类型订单不支持搜索");
        }
    }

    @Override
    public void onSerch(String query) {
        // The query goes to the bill list child for positions 0 to 5. Other positions, and content
        // types without a bill list, ignore it.
        if (mOrderTypePosition == 0 || mOrderTypePosition == 1 || mOrderTypePosition == 2 || mOrderTypePosition
                == 3 || mOrderTypePosition == 4 || mOrderTypePosition == 5) {
            if (mOrderBillFrag != null) {
                mOrderBillFrag.onSerch(query);
            }
        }
    }

    /**
     * Clearing the search needs no work here.
     */
    @Override
    public void onClearSerch() {

    }
}
