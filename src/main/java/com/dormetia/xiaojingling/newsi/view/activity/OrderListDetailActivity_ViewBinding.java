/*
 * Binds the order-detail screen's views into the fields of an OrderListDetailActivity and routes
 * clicks on three views to its onViewClicked. The constructor looks up each view by id in the
 * source tree. It keeps the clickable ones in private fields so that unbind can detach their
 * listeners. unbind then clears the activity's fields along with those listeners. Each binding can
 * be unbound once; a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class OrderListDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value marks the binding as already cleared.
     */
    private OrderListDetailActivity target;

    /**
     * These three references exist only so unbind can remove the click listeners it attached.
     */
    private View viewTvOrderRefund;
    private View viewTvPrintOrder;
    private View viewIvCopy;

    /**
     * Looks views up under the window's decor view, so the activity's content view must be set
     * before this runs, or the required lookups fail.
     */
    public OrderListDetailActivity_ViewBinding(OrderListDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderListDetailActivity_ViewBinding(final OrderListDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted text names
        // the field in the error raised when the view is absent or of another type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvFetchCode = Utils.findRequiredViewAsType(source, R.id.tv_fetch_code, "field 'tvFetchCode'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTableNameVsTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_name_vs_table_num, "field 'tvTableNameVsTableNum'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
        target.iivTotalAmount = Utils.findRequiredViewAsType(source, R.id.iiv_totalAmount, "field 'iivTotalAmount'", IconItemView.class);
        target.iivDiscountAmount = Utils.findRequiredViewAsType(source, R.id.iiv_discountAmount, "field 'iivDiscountAmount'", IconItemView.class);
        target.iivRefundAmount = Utils.findRequiredViewAsType(source, R.id.iiv_refundAmount, "field 'iivRefundAmount'", IconItemView.class);
        target.iivReceiptAmount = Utils.findRequiredViewAsType(source, R.id.iiv_receiptAmount, "field 'iivReceiptAmount'", IconItemView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_amount, "field 'tvReceiptAmount'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // The view is found once and then cast, so one instance serves both as the activity's
        // field and as the click source; the error text names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_order_refund, "field 'tvOrderRefund' and method 'onViewClicked'");
        target.tvOrderRefund = Utils.castView(view, R.id.tv_order_refund, "field 'tvOrderRefund'", TextView.class);
        viewTvOrderRefund = view;
        // The refund, print and copy views all call the same onViewClicked, which must tell them
        // apart by the clicked view's id; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print_order, "field 'tvPrintOrder' and method 'onViewClicked'");
        target.tvPrintOrder = Utils.castView(view, R.id.tv_print_order, "field 'tvPrintOrder'", TextView.class);
        viewTvPrintOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRefundItem = Utils.findRequiredViewAsType(source, R.id.ll_refund_item, "field 'llRefundItem'", LinearLayout.class);
        // The copy icon has no field on the activity, so this private reference is the only one
        // unbind can use to detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
        viewIvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderListDetailActivity target = this.target;
        // Calling unbind a second time reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any repeat call fail at the check above.
        this.target = null;

        target.titleView = null;
        target.tvOrderType = null;
        target.tvFetchCode = null;
        target.tvTime = null;
        target.tvTableNameVsTableNum = null;
        target.tvOrderStatus = null;
        target.rvCommon = null;
        target.rvRefund = null;
        target.iivTotalAmount = null;
        target.iivDiscountAmount = null;
        target.iivRefundAmount = null;
        target.iivReceiptAmount = null;
        target.tvOrderRemark = null;
        target.tvGoodsNum = null;
        target.tvReceiptAmount = null;
        target.tvOrderNo = null;
        target.tvOrderRefund = null;
        target.tvPrintOrder = null;
        target.llRefundItem = null;

        // Removing the listeners stops these views from holding anonymous listeners that capture
        // the activity.
        viewTvOrderRefund.setOnClickListener(null);
        viewTvOrderRefund = null;
        viewTvPrintOrder.setOnClickListener(null);
        viewTvPrintOrder = null;
        viewIvCopy.setOnClickListener(null);
        viewIvCopy = null;
    }
}
