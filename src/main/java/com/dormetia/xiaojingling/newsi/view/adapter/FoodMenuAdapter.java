/*
 * Shows a list of food orders (OrderFoodInfo) as collapsible cards. convert() fills one recycled
 * row from one order: its header texts, two nested GoodsAdapter lists (ordered goods and refunded
 * goods), four amount lines, a colored remark and three action buttons. Tapping the whole row goes
 * to onItemClick(), which toggles the detail area and writes the new state into the order's
 * isExpand. convert() reads that flag back, so a recycled row shows the right state. The three
 * buttons report through the nested OnItemClickListener, which is separate from the library's
 * item-click listener used for expanding.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodStatus;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

public class FoodMenuAdapter extends BaseQuickAdapter<OrderFoodInfo, FoodMenuAdapter.FoodMenuHolder>
        implements com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * Read once in the constructor from the app's database helper and never refreshed while this
     * adapter lives.
     */
    private final OperatorInfo mOperator;

    public FoodMenuAdapter() {
        super(R.layout.item_food_menu);
        // This resolves to the base adapter's setter, not the nested overload below, because this
        // class implements the library's listener interface rather than the nested one.
        setOnItemClickListener(this);

        mOperator = XjlApp.app.mGreenDB.queryLatestOperator();
    }

    @Override
    protected void convert(FoodMenuHolder helper, OrderFoodInfo item) {
        helper.tv_fetch_code.setText("取餐号:"+item.fetchCode);
        // An empty pay time leaves the time text blank. Otherwise the time is read as
        // "yyyyMMddHHmmss" and shown as "MM-dd HH:mm:ss", dropping the year.
        if (!UIUtils.isEmpty(item.payTime)) {
            String s = TimeUtils.timeToTime(item.payTime, "yyyyMMddHHmmss", "MM-dd HH:mm:ss");
            helper.tvTime.setText(s);
        } else {
            helper.tvTime.setText("");
        }

        helper.tvOrderType.setText(OrderFoodInfo.showOrderType(item.orderType));
        helper.tvOrderStatus.setText(OrderFoodInfo.showOrderStatus(item.orderStatus));
        helper.tvOrderStatus.setTextColor(OrderFoodInfo.showOrderStatusColor(item.orderStatus));

        // With no table name, only the table number is formatted. Otherwise both are put into the
        // two-argument string.
        if (UIUtils.isEmpty(item.tableName)) {
            helper.tvTableNameVsTableNum.setText(UIUtils.getString(R.string.text_table_num, item.tableNum));
        } else {
            helper.tvTableNameVsTableNum.setText(UIUtils.getString(R.string.text_table_name_vs_table_num, item.tableName, item.tableNum));
        }

        helper.rvCommon.setNestedScrollingEnabled(false);
        // A new layout manager is attached on every bind, but the goods adapter is reused once it
        // exists. The cast below assumes nothing but a GoodsAdapter is ever set on rvCommon.
        helper.rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        helper.rvCommon.setHasFixedSize(true);
        if (helper.rvCommon.getAdapter() == null) {
            GoodsAdapter goodsAdapter = new GoodsAdapter();
            goodsAdapter.setList(item.orderMallGoodsList);
            helper.rvCommon.setAdapter(goodsAdapter);
        } else {
            GoodsAdapter goodsAdapter = (GoodsAdapter) helper.rvCommon.getAdapter();
            goodsAdapter.setList(item.orderMallGoodsList);
            helper.rvCommon.setAdapter(goodsAdapter);
        }

        //退款
        if (item.orderStatus == IOrderFoodStatus.ORDER_STATUS_REFUNDE) {
            // The refund section shows only when the order status equals the refund constant. For
            // any other status it is GONE and takes no space.
            helper.llRefundItem.setVisibility(View.VISIBLE);
        } else {
            helper.llRefundItem.setVisibility(View.GONE);
        }

        helper.rvRefund.setNestedScrollingEnabled(false);
        helper.rvRefund.setLayoutManager(new LinearLayoutManager(getContext()));
        helper.rvRefund.setHasFixedSize(true);
        // The refund list is built with GoodsAdapter(1) rather than the no-argument form used for
        // ordinary goods. If some other adapter type were attached, this branch would leave the
        // list unchanged.
        if (helper.rvRefund.getAdapter() == null) {
            GoodsAdapter refundGoodsAdapter = new GoodsAdapter(1);
            refundGoodsAdapter.setList(item.refundOrderMallGoodsList);
            helper.rvRefund.setAdapter(refundGoodsAdapter);
        } else if (helper.rvRefund.getAdapter() instanceof GoodsAdapter) {
            GoodsAdapter refundGoodsAdapter = (GoodsAdapter) helper.rvRefund.getAdapter();
            refundGoodsAdapter.setList(item.refundOrderMallGoodsList);
            helper.rvRefund.setAdapter(refundGoodsAdapter);
        }


        helper.iivTotalAmount.setRightText("¥".concat(NumUtils.formatByTwo(item.totalAmount)));
        helper.iivDiscountAmount.setRightText("¥".concat(NumUtils.formatByTwo(item.discountAmount)));
        helper.iivRefundAmount.setRightText("¥".concat(NumUtils.formatByTwo(item.refundAmount)));
        helper.iivReceiptAmount.setRightText("¥".concat(NumUtils.formatByTwo(item.receiptAmount)));

        // Character 0 keeps the TextView's default color, character 1 gets c_a0a1a1, and
        // characters from index 2 to the end get c_101010. The formatted remark must therefore be
        // at least two characters long.
        String renmark = UIUtils.getString(R.string.text_order_remark, item.orderRemark);
        SpannableString spannableString = new SpannableString(renmark);
        spannableString.setSpan(
                new ForegroundColorSpan(UIUtils.getColor(R.color.c_a0a1a1))
                , 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(UIUtils.getColor(R.color.c_101010))
                , 2, renmark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.tvOrderRemark.setText(spannableString);

        helper.tvOrderNo.setText(UIUtils.getString(R.string.text_order_number, item.orderNo));

        // Holders are recycled, so the detail area's visibility is set from the order's isExpand
        // flag each time rather than trusted from the last order shown. The status arrow points up
        // when the area is expanded and down when it is collapsed.
        if (item.isExpand) {
            if (helper.elExpandLayout.getVisibility() != View.VISIBLE) {
                helper.elExpandLayout.setVisibility(View.VISIBLE);
            }
            TVUtil.drawableRight(helper.tvOrderStatus, R.drawable.ic_arrow_top);
        } else {
            if (helper.elExpandLayout.getVisibility() == View.VISIBLE) {
                helper.elExpandLayout.setVisibility(View.GONE);
            }
            TVUtil.drawableRight(helper.tvOrderStatus, R.drawable.sales_jiantou_bottom);
        }
        // Click handlers are replaced on every bind, and the listener field is read only at click
        // time, so a listener set later still applies. The position passed on is one less than the
        // holder's adapter position: adapter position 3 is reported as 2.
        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition() - 1);
                }
            }
        });
        helper.getView(R.id.tv_order_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition() - 1);
                }
            }
        });
        helper.getView(R.id.tv_print_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition() - 1);
                }
            }
        });

        // The refund button and its spacer appear only when the received amount is positive. An
        // amount of 0 or less hides both.
        if (item.receiptAmount > 0) {
            helper.tvOrderRefund.setVisibility(View.VISIBLE);
            helper.spaceOrderRefund.setVisibility(View.VISIBLE);
        } else {
            helper.tvOrderRefund.setVisibility(View.GONE);
            helper.spaceOrderRefund.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row view's current visibility is the source of truth. It is flipped first, then the
        // arrow and the stored isExpand flag are set from the result, so all three stay in
        // agreement.
        LinearLayout elExpandLayout = view.findViewById(R.id.el_expandLayout);
        if (elExpandLayout.getVisibility() == View.VISIBLE) {
            elExpandLayout.setVisibility(View.GONE);
        } else {
            elExpandLayout.setVisibility(View.VISIBLE);
        }

        TextView tvOrderStatus = view.findViewById(R.id.tv_order_status);

        if (elExpandLayout.getVisibility() == View.VISIBLE) {
            TVUtil.drawableRight(tvOrderStatus, R.drawable.ic_arrow_top);
        } else {
            TVUtil.drawableRight(tvOrderStatus, R.drawable.sales_jiantou_bottom);
        }
        // Saving the flag lets convert() restore the same expanded or collapsed state when this
        // row is scrolled away and rebound.
        getData().get(position).isExpand = elExpandLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Row holder whose annotated fields are filled by ButterKnife in the constructor, so they are
     * ready before convert() runs.
     */
    static class FoodMenuHolder extends BaseViewHolder {
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_fetch_code)
        TextView tv_fetch_code;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_table_name_vs_table_num)
        TextView tvTableNameVsTableNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_remark)
        TextView tvOrderRemark;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_print_order)
        TextView tvPrintOrder;
        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.tv_receipt_amount)
        TextView tvReceiptAmount;
        @BindView(R.id.rv_common)
        RecyclerView rvCommon;
        @BindView(R.id.el_expandLayout)
        LinearLayout elExpandLayout;
        @BindView(R.id.rv_refund)
        RecyclerView rvRefund;
        @BindView(R.id.iiv_totalAmount)
        IconItemView iivTotalAmount;
        @BindView(R.id.iiv_discountAmount)
        IconItemView iivDiscountAmount;
        @BindView(R.id.iiv_refundAmount)
        IconItemView iivRefundAmount;
        @BindView(R.id.iiv_receiptAmount)
        IconItemView iivReceiptAmount;
        @BindView(R.id.tv_order_refund)
        TextView tvOrderRefund;
        @BindView(R.id.space_order_refund)
        Space spaceOrderRefund;
        @BindView(R.id.ll_refund_item)
        LinearLayout llRefundItem;

        FoodMenuHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receiver for copy, refund and print button taps. This is separate from the library's
     * item-click listener used for expanding rows, and it may be null, in which case those taps do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    /**
     * Overload that takes the nested interface. Because it has the same name as the base adapter's
     * setter, the argument's type decides which of the two is called.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
