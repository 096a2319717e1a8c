/*
 * Shows the invoicable balance and the list of recharge-order invoice records for one member card,
 * and opens an invoice's details when a row is tapped. The member and card id arrive as extras
 * from jumpActivity and are handed to the presenter, which issues two requests. Their results come
 * back through the InvoiceView callbacks getCanInvoiceAmount and getRechargeInvoiceRecords, which
 * fill the balance text and the adapter. The adapter is created in initView and shared by
 * initClick and the list callback.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.presenter.InvoiceRecordsPresenter;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.InvoiceRecordsAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.InvoicableBalanceInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceRecordsInfo;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import java.util.List;

/**
 * The presenter class named here is the type of mPresenter used in initData, and this activity
 * implements its InvoiceView interface to receive results.
 */
@CreatePresenter(InvoiceRecordsPresenter.class)
public class InvoiceRecordsActivity extends BaseXjlActivity<InvoiceRecordsPresenter> implements InvoiceRecordsPresenter.InvoiceView {


    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.tv_invoice_balance)
    TextView tv_invoice_balance;
    @BindView(R.id.rv_invoice_records)
    RecyclerView rv_invoice_records;
    /**
     * Created in initView, so it is non-null by the time initClick and the list callback use it.
     */
    InvoiceRecordsAdapter invoiceRecordsAdapter;
    /**
     * Both values are read from the launch Intent in initData and stay null when the extras are
     * absent.
     */
    MemberBeanInfo member;
    String selectCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .titleBar(title_common).init();
        // initView must come before initClick, because the click listener is set on the adapter
        // that initView creates.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        invoiceRecordsAdapter = new InvoiceRecordsAdapter();
        rv_invoice_records.setLayoutManager(new LinearLayoutManager(this));

        rv_invoice_records.setAdapter(invoiceRecordsAdapter);
    }

    private void initClick() {
        invoiceRecordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Looks up the tapped row's item in the adapter's current data and passes only its
                // order number on to the details screen.
                InvoiceDetailsActivity.jumpActivity(InvoiceRecordsActivity.this, invoiceRecordsAdapter.getItem(position).getOrderNo());
            }
        });

    }

    /**
     * The extra keys "mem" and "cardId" must match the keys read back in initData, or the screen
     * loads nothing.
     */
    public static void jumpActivity(@NonNull Context context, MemberBeanInfo member, String selectCard) {
        Intent intent = new Intent(context, InvoiceRecordsActivity.class);
        intent.putExtra("mem", member);
        intent.putExtra("cardId", selectCard);
        context.startActivity(intent);
    }

    private void initData() {
        member = (MemberBeanInfo) getIntent().getSerializableExtra("mem");
        selectCard = getIntent().getStringExtra("cardId");
        // With no member or an empty card id, neither request is made, so the balance text and the
        // list keep their layout defaults.
        if (member != null && !TextUtils.isEmpty(selectCard)) {
            // The card and member ids are set before the two requests below, so the presenter has
            // both when it builds them.
            mPresenter.setCardId(selectCard);
            mPresenter.setMemberId(String.valueOf(member.memberId));
            // The two requests are issued back to back; each result arrives separately through its
            // own callback, so no order between them is assumed.
            mPresenter.getCanInvoiceAmount();
            mPresenter.getRechargeOrderInvoiceList();
        }
    }

    @Override
    public void getCanInvoiceAmount(InvoicableBalanceInfo invoicableBalanceInfo) {
        // A null result leaves the balance text unchanged.
        if (invoicableBalanceInfo != null) {
            // The font is loaded from the app's assets on every call, and the file must be present
            // there.
            Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "din_alternate_bold.ttf");
            tv_invoice_balance.setTypeface(typeFace);
            // Prefixes the yuan sign ￥ to the string that SomeUtils builds from the surplus
            // amount.
            tv_invoice_balance.setText("￥" + SomeUtils.keepTwoSecimalStr(invoicableBalanceInfo.getSurplusAmount()));
        }
    }

    @Override
    public void getRechargeInvoiceRecords(List<InvoiceRecordsInfo.OrderInvoiceListBean> list) {
        // Replaces all rows shown in the list with the new data instead of appending to it.
        invoiceRecordsAdapter.setNewInstance(list);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain the three view ids that the binding class looks up.
        return R.layout.activity_invoice_records;
    }
}
