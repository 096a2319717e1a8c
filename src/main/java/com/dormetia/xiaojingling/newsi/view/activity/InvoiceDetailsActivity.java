/*
 * Shows the invoice for one order. jumpActivity passes the order number as the "orderNo" extra.
 * onCreate asks InvoiceDetailsPresenter for the invoice only when that number is non-empty. The
 * presenter's reply comes back through getOrderInvoiceDetail, which fills the five text views.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.InvoiceDetailsPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceDetailsInfo;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

/**
 * The presenter type named here matches the generic parameter, which gives mPresenter in onCreate
 * its InvoiceDetailsPresenter type.
 */
@CreatePresenter(InvoiceDetailsPresenter.class)
public class InvoiceDetailsActivity extends BaseXjlActivity<InvoiceDetailsPresenter> implements InvoiceDetailsPresenter.InvoiceView {


    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.tv_invoice_no)
    TextView tv_invoice_no;
    @BindView(R.id.tv_invoice_balance)
    TextView tv_invoice_balance;
    @BindView(R.id.tv_invoice_date)
    TextView tv_invoice_date;
    @BindView(R.id.tv_invoice_operator)
    TextView tv_invoice_operator;
    @BindView(R.id.tv_invoice_consumption)
    TextView tv_invoice_consumption;

    String orderNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status and navigation icons; titleBar pads title_common so that it sits below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        orderNo = getIntent().getStringExtra("orderNo");
        // A missing or empty order number sends no request, so the fields keep their layout
        // defaults.
        if(!TextUtils.isEmpty(orderNo)){
            mPresenter.getOrderInvoiceDetail(orderNo);
        }
    }

    public static void jumpActivity(Context context,String orderNo) {
        Intent intent = new Intent(context, InvoiceDetailsActivity.class);
        intent.putExtra("orderNo",orderNo);
        context.startActivity(intent);
    }

    @Override
    public void getOrderInvoiceDetail(InvoiceDetailsInfo.InvoiceDetailBean details) {
        // A null result leaves the views unchanged. The amount gets a "￥" prefix, so "12.50" shows
        // as "￥12.50". tv_invoice_consumption shows the order number.
        if(details != null){
            tv_invoice_no.setText(details.getInvoiceNo());
            tv_invoice_balance.setText("￥"+details.getInvoiceAmt());
            tv_invoice_date.setText(details.getInvoiceTime());
            tv_invoice_operator.setText(details.getOperatorName());
            tv_invoice_consumption.setText(details.getOrderNo());
        }
    }
}
