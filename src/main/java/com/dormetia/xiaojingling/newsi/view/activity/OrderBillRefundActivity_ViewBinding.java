/*
 * Binds the refund screen's view fields to views under a root view and clears them again in
 * unbind. The constructor stores nine views on the activity. The "all" text and the submit button
 * also get debounced click listeners that both call the activity's onViewClicked. Those two views
 * are also kept here, so their listeners can be removed when unbinding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class OrderBillRefundActivity_ViewBinding implements Unbinder {
    private OrderBillRefundActivity target;

    private View txtAllClickView;
    private View btnSubmitClickView;

    public OrderBillRefundActivity_ViewBinding(OrderBillRefundActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderBillRefundActivity_ViewBinding(final OrderBillRefundActivity target, View source) {
        this.target = target;

        View view;
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.textFangshi = Utils.findRequiredViewAsType(source, R.id.text_fangshi, "field 'textFangshi'", TextView.class);
        // The amount field is an EditText, so a lookup that finds a view of another type with this
        // id throws during binding.
        target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", EditText.class);
        // Both field and method appear in the description, so a missing view is reported with both
        // names.
        view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onViewClicked'");
        target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
        txtAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
        target.textOrderNo = Utils.findRequiredViewAsType(source, R.id.text_orderNo, "field 'textOrderNo'", TextView.class);
        target.textTuikuan = Utils.findRequiredViewAsType(source, R.id.text_tuikuan, "field 'textTuikuan'", TextView.class);
        // The refund row is bound as a TableRow, not a LinearLayout, so its id must belong to a
        // TableRow in the layout.
        target.llTuikuan = Utils.findRequiredViewAsType(source, R.id.ll_tuikuan, "field 'llTuikuan'", TableRow.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OrderBillRefundActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleCommon = null;
        target.textFangshi = null;
        target.txtMoney = null;
        target.txtAll = null;
        target.textState = null;
        target.textOrderNo = null;
        target.textTuikuan = null;
        target.llTuikuan = null;
        target.btnSubmit = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // captured target.
        txtAllClickView.setOnClickListener(null);
        txtAllClickView = null;
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
    }
}
