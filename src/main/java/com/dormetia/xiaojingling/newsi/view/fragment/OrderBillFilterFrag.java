/*
 * Shows one kind of order filter as a single-choice list in a dropdown popup: status, pay type,
 * terminal or source, chosen by the filter type argument. onActivityCreated builds the
 * RecyclerView with an OrderBillFilterAdapter and fills it for position 0. For the terminal type
 * it also asks the presenter for terminals, which come back through onTerminalList. A tap marks
 * the row and reports the item, together with this filter type, to the OnItemCheckedListener given
 * at creation. onRefresh refills the items when the parent's order type position changes.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.dormetia.xiaojingling.newsi.presenter.OrderBillFilterPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.OrderBillFilterAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.List;

/**
 * 账单筛选框
 */
@CreatePresenter(OrderBillFilterPresenter.class)
public class OrderBillFilterFrag extends BaseFragment<OrderBillFilterPresenter> implements OrderBillFilterPresenter
        .IOrderBillFilterView {
    private static final String ARG_FILTER_TYPE = "arg_filter_type";
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";
    /**
     * Filter type codes, passed to OrderBillFilterAdapter. The value 2 of FILTER_TERMINAL also
     * equals its index in OrderBillContentFrag's mFilterCodes.
     */
    public static final int FILTER_ORDER_STATUS = 0;
    public static final int FILTER_PAY_TYPE = 1;
    public static final int FILTER_TERMINAL = 2;
    public static final int FILTER_ORDER_SOURCE = 3;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private int mFilterType;
    private OrderBillFilterAdapter mAdapter;
    private OnItemCheckedListener mOnItemCheckedListener;
    private String mMerchantCode;
    private int mOrderTypePosition;

    public OrderBillFilterFrag() {
        // Required empty public constructor
    }

    /**
     * The listener is set on the instance and not stored in the arguments. An instance recreated
     * through the empty constructor therefore has none, and taps then only move the selection.
     */
    public static OrderBillFilterFrag newInstance(int param1, OnItemCheckedListener onItemCheckedListener) {
        OrderBillFilterFrag fragment = new OrderBillFilterFrag();
        fragment.mOnItemCheckedListener = onItemCheckedListener;
        Bundle args = new Bundle();
        args.putInt(ARG_FILTER_TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }
    public static OrderBillFilterFrag newInstance(int param1, OnItemCheckedListener onItemCheckedListener,String merchantCode) {
        OrderBillFilterFrag fragment = new OrderBillFilterFrag();
        fragment.mOnItemCheckedListener = onItemCheckedListener;
        Bundle args = new Bundle();
        args.putInt(ARG_FILTER_TYPE, param1);
        args.putString(ARG_MERCHANT_CODE, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFilterType = getArguments().getInt(ARG_FILTER_TYPE);
            mMerchantCode = getArguments().getString(ARG_MERCHANT_CODE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_status;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The merchant code must reach the presenter before terminalList below runs.
        mPresenter.setMerchantCode(mMerchantCode);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getContext()).bgColor(R.color.c_edf4f8).widthDp(1)
                .setOrientation(1).createLinear());
        rvCommon.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new OrderBillFilterAdapter(mFilterType);
        rvCommon.setAdapter(mAdapter);
        // Starts with the items for order type position 0 until onRefresh supplies another
        // position.
        mAdapter.updateData(0);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records the tapped position and redraws the whole list before reporting the choice.
            mAdapter.setClickPosition(position);
            adapter.notifyDataSetChanged();
            if (mOnItemCheckedListener != null) {
                IOrderFilterEntity selectedItem = mAdapter.getItem(position);
                // A null item is not reported to the listener.
                if (selectedItem != null) {
                    mOnItemCheckedListener.onItemChecked(mFilterType, selectedItem);
                }
            }
        });
        if (mFilterType == FILTER_TERMINAL) {
            //查询款台
            mPresenter.terminalList();
        }
    }

    @Override
    public void onTerminalList(List<IOrderFilterEntity> terminalList) {
        // Replaces the adapter's items with the loaded terminals; only the terminal filter type
        // requests them.
        mAdapter.setList(terminalList);
    }

    /**
     * Refills the items for the given order type position and stores that position.
     */
    public void onRefresh(int orderTypePosition) {
        mAdapter.updateData(orderTypePosition);
        this.mOrderTypePosition = orderTypePosition;
    }

    public interface OnItemCheckedListener {
        /**
         * 选中了某个条目
         */
        public void onItemChecked(int filterType, IOrderFilterEntity selectedItem);
    }
}
