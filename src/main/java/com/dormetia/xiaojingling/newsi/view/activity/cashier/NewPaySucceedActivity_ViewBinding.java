/*
 * Binds views from a pay-succeed screen layout to the matching fields of a NewPaySucceedActivity
 * and clears them again when the screen is released. The constructor looks each id up under a
 * source view and writes the result into the activity's fields. Two of the views also get click
 * listeners that call the activity's onViewClicked. unbind reverses all of this, and it may run
 * only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class NewPaySucceedActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private NewPaySucceedActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's own field has been nulled.
     */
    private View tvOkView;
    private View textSumPriceView;

    public NewPaySucceedActivity_ViewBinding(NewPaySucceedActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewPaySucceedActivity_ViewBinding(final NewPaySucceedActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and the quoted description goes into that
        // error message, so the layout must contain every id bound here.
        View tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(tvOkView, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.tvOkView = tvOkView;
        // The debouncing listener drops rapid repeat clicks. Both this view and textSumPrice call
        // the same onViewClicked, which must tell them apart by the view it receives.
        tvOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View textSumPriceView = Utils.findRequiredView(source, R.id.text_sumPrice, "field 'textSumPrice' and method 'onViewClicked'");
        target.textSumPrice = Utils.castView(textSumPriceView, R.id.text_sumPrice, "field 'textSumPrice'", TextView.class);
        this.textSumPriceView = textSumPriceView;
        textSumPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views get no listener; findRequiredViewAsType finds and casts in one step and
        // fails if the type differs.
        target.textMenberName = Utils.findRequiredViewAsType(source, R.id.text_menberName, "field 'textMenberName'", TextView.class);
        target.linMenberName = Utils.findRequiredViewAsType(source, R.id.lin_menber_name, "field 'linMenberName'", LinearLayout.class);
        target.textOrderMoney = Utils.findRequiredViewAsType(source, R.id.text_orderMoney, "field 'textOrderMoney'", TextView.class);
        target.textRealMoney = Utils.findRequiredViewAsType(source, R.id.text_realMoney, "field 'textRealMoney'", TextView.class);
        target.textDisMoney = Utils.findRequiredViewAsType(source, R.id.text_disMoney, "field 'textDisMoney'", TextView.class);
        target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
        target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operatorName, "field 'tvOperatorName'", TextView.class);
        target.tvOutTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_outTradeNo, "field 'tvOutTradeNo'", TextView.class);
        target.tvOrderSucceed = Utils.findRequiredViewAsType(source, R.id.tv_order_succeed, "field 'tvOrderSucceed'", TextView.class);
        target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receiptAmountName, "field 'tvReceiptAmount'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewPaySucceedActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.textSumPrice = null;
        target.textMenberName = null;
        target.linMenberName = null;
        target.textOrderMoney = null;
        target.textRealMoney = null;
        target.textDisMoney = null;
        target.textHint = null;
        target.tvPayType = null;
        target.tvOperatorName = null;
        target.tvOutTradeNo = null;
        target.tvOrderSucceed = null;
        target.tvReceiptAmount = null;
        target.llContainer =null;

        // Detaching the listeners stops the views from keeping a reference to the activity through
        // the anonymous classes.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        textSumPriceView.setOnClickListener(null);
        textSumPriceView = null;
    }
}
