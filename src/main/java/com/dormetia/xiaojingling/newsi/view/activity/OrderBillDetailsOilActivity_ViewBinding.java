/*
 * Binds an order-details screen's view fields to views found under a root view, and undoes that
 * binding in unbind. The constructor looks up each id, casts it to the field's type and stores it
 * on the activity. Five of the views also get a click listener that forwards to the activity's
 * single onViewClicked method. Those five views are also kept in this object, so unbind can detach
 * their listeners after it nulls the activity's fields.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class OrderBillDetailsOilActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null here means the bindings are already
     * cleared.
     */
    private OrderBillDetailsOilActivity target;

    /**
     * These five views each carry a listener. They are kept only so unbind can remove those
     * listeners, separately from nulling the activity's own fields.
     */
    private View iivRefundAmountClickView;
    private View btnRefundClickView;
    private View ivCopeClickView;
    private View btnPayQueryClickView;
    private View iivMemberNameClickView;

    public OrderBillDetailsOilActivity_ViewBinding(OrderBillDetailsOilActivity target) {
        // Searches the activity's whole window through its decor view, so this constructor finds
        // the views only after the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderBillDetailsOilActivity_ViewBinding(final OrderBillDetailsOilActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id under source and casts it. A missing view or a
        // view of another type throws IllegalStateException, and the quoted description names the
        // field in that message.
        target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_amount, "field 'tvReceiptAmount'", TextView.class);
        target.iivTotalAmount = Utils.findRequiredViewAsType(source, R.id.iiv_total_amount, "field 'iivTotalAmount'", IconItemView.class);
        target.iivDiscountAmount = Utils.findRequiredViewAsType(source, R.id.iiv_discount_amount, "field 'iivDiscountAmount'", IconItemView.class);
        target.iivPayTime = Utils.findRequiredViewAsType(source, R.id.iiv_pay_time, "field 'iivPayTime'", IconItemView.class);
        target.iivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iiv_order_status, "field 'iivOrderStatus'", IconItemView.class);
        target.iiv_operater_name = Utils.findRequiredViewAsType(source, R.id.iiv_operater_name, "field 'iiv_operater_name'", IconItemView.class);
        // For clickable views, lookup and cast are split so the raw view can be kept for listener
        // removal. The description names both the field and the method, so a failed lookup reports
        // both.
        view = Utils.findRequiredView(source, R.id.iiv_refund_amount, "field 'iivRefundAmount' and method 'onViewClicked'");
        target.iivRefundAmount = Utils.castView(view, R.id.iiv_refund_amount, "field 'iivRefundAmount'", IconItemView.class);
        iivRefundAmountClickView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled. It passes the clicked view, so one handler receives clicks from all five views
        // and can tell them apart by the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The reprint button is only bound here; no click listener is attached to it in this
        // class.
        target.btnAginPrint = Utils.findRequiredViewAsType(source, R.id.btn_agin_print, "field 'btnAginPrint'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClicked'");
        target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
        btnRefundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        target.iivCashGiveChangeAmt = Utils.findRequiredViewAsType(source, R.id.iiv_cashGiveChangeAmt, "field 'iivCashGiveChangeAmt'", IconItemView.class);
        target.iivPayType = Utils.findRequiredViewAsType(source, R.id.iiv_payType, "field 'iivPayType'", IconItemView.class);
        target.iivMerchantName = Utils.findRequiredViewAsType(source, R.id.iiv_merchantName, "field 'iivMerchantName'", IconItemView.class);
        // The image view gets the same handler as the refund row and refund button.
        view = Utils.findRequiredView(source, R.id.iv_cope, "field 'ivCope' and method 'onViewClicked'");
        target.ivCope = Utils.castView(view, R.id.iv_cope, "field 'ivCope'", ImageView.class);
        ivCopeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iivOrderSource = Utils.findRequiredViewAsType(source, R.id.iiv_orderSource, "field 'iivOrderSource'", IconItemView.class);
        target.tvOrderTypeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_order_type_receipt, "field 'tvOrderTypeReceipt'", TextView.class);
        target.llOrderGoods = Utils.findRequiredViewAsType(source, R.id.ll_orderGoods, "field 'llOrderGoods'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_query, "field 'btnPayQuery' and method 'onViewClicked'");
        target.btnPayQuery = Utils.castView(view, R.id.btn_pay_query, "field 'btnPayQuery'", Button.class);
        btnPayQueryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvOutTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_out_trade_no, "field 'tvOutTradeNo'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.iivFeeAmount = Utils.findRequiredViewAsType(source, R.id.iiv_fee_amount, "field 'iivFeeAmount'", IconItemView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderRemark, "field 'tvOrderRemark'", TextView.class);
        target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_orderRemark, "field 'llOrderRemark'", LinearLayout.class);
        target.iiv_goodsName = Utils.findRequiredViewAsType(source, R.id.iiv_goodsName, "field 'iiv_goodsName'", IconItemView.class);
        target.iiv_terminalName = Utils.findRequiredViewAsType(source, R.id.iiv_terminalName, "field 'iiv_terminalName'", IconItemView.class);
        // The member-name row is clickable as well, unlike the member-mobile row that follows,
        // which is only bound.
        view = Utils.findRequiredView(source, R.id.iiv_member_name, "field 'iiv_member_name' and method 'onViewClicked'");
        target.iiv_member_name = Utils.castView(view, R.id.iiv_member_name, "field 'iiv_member_name'", IconItemView.class);
        iivMemberNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iiv_member_mobile = Utils.findRequiredViewAsType(source, R.id.iiv_member_mobile, "field 'iiv_member_mobile'", IconItemView.class);
        target.iiv_oil_weight = Utils.findRequiredViewAsType(source, R.id.iiv_oil_weight, "field 'iiv_oil_weight'", IconItemView.class);
    }

    @Override
    public void unbind() {
        OrderBillDetailsOilActivity target = this.target;
        // A second unbind call throws, because target is cleared before any other work is done.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views once the binding ends.
        target.tvReceiptAmount = null;
        target.iivTotalAmount = null;
        target.iivDiscountAmount = null;
        target.iivPayTime = null;
        target.iivOrderStatus = null;
        target.iiv_operater_name = null;
        target.iivRefundAmount = null;
        target.btnAginPrint = null;
        target.btnRefund = null;
        target.titleCommon = null;
        target.llRefund = null;
        target.iivCashGiveChangeAmt = null;
        target.iivPayType = null;
        target.iivMerchantName = null;
        target.ivCope = null;
        target.iivOrderSource = null;
        target.tvOrderTypeReceipt = null;
        target.llOrderGoods = null;
        target.btnPayQuery = null;
        target.tvOutTradeNo = null;
        target.llBottom = null;
        target.iivFeeAmount = null;
        target.tvOrderRemark = null;
        target.llOrderRemark = null;
        target.iiv_goodsName = null;
        target.iiv_terminalName = null;
        target.iiv_member_name = null;
        target.iiv_member_mobile = null;
        target.iiv_oil_weight = null;

        // Each anonymous listener captures target, so removing it breaks the link from the view
        // back to the activity. The constructor sets every click-view field, because a failed
        // lookup throws there, so these calls always have a view.
        iivRefundAmountClickView.setOnClickListener(null);
        iivRefundAmountClickView = null;
        btnRefundClickView.setOnClickListener(null);
        btnRefundClickView = null;
        ivCopeClickView.setOnClickListener(null);
        ivCopeClickView = null;
        btnPayQueryClickView.setOnClickListener(null);
        btnPayQueryClickView = null;
        iivMemberNameClickView.setOnClickListener(null);
        iivMemberNameClickView = null;
    }
}
