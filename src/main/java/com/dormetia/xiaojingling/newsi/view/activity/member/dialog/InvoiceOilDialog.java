/*
 * A bottom sheet that lists the ShopTaxRateListBean entries supplied by the caller. In
 * onActivityCreated the bound RecyclerView gets a vertical list and an OilInvoiceItemAdapter
 * holding invoiceOilList. Tapping an entry closes the dialog and passes that same entry to the
 * listener. onStart stretches the window to full width at the bottom of the screen, and the cancel
 * view only closes the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.OilInvoiceItemAdapter;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceOilInfo;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.List;

/**
 * 油品选择
 */
public class InvoiceOilDialog extends BaseDialogFragment {
    /**
     * Called without a null check on every item tap, so it must be set for selection to work.
     */
    private OnOilCardTypeSelectListener listener;

    /**
     * This constructor leaves invoiceOilList null, so the adapter receives null in
     * onActivityCreated.
     */
    public InvoiceOilDialog(OnOilCardTypeSelectListener listener) {
        this.listener = listener;
    }
    @BindView(R.id.rv_oil_card_type_list)
    RecyclerView rv_oil_card_type_list;
    /**
     * The adapter is given this same list, so a tapped position indexes the entry that was shown
     * there.
     */
    List<InvoiceOilInfo.ShopTaxRateListBean> invoiceOilList;
    OilInvoiceItemAdapter adapter;

    public InvoiceOilDialog(OnOilCardTypeSelectListener listener, List<InvoiceOilInfo.ShopTaxRateListBean> invoiceOilList) {
        this.listener = listener;
        this.invoiceOilList = invoiceOilList;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_card_type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_oil_card_type_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OilInvoiceItemAdapter();
        rv_oil_card_type_list.setAdapter(adapter);
        adapter.setNewInstance(invoiceOilList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                listener.onInvoiceOilSelect(invoiceOilList.get(position));
            }
        });
    }

    @Override
    public void onStart() {
        // The attributes are set before super.onStart, which shows the dialog, so it first appears
        // already full width and at the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @OnClick({R.id.oil_card_type_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_card_type_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives the one entry the user tapped.
     */
    public interface OnOilCardTypeSelectListener {
        void onInvoiceOilSelect(InvoiceOilInfo.ShopTaxRateListBean invoiceOil);
    }
}
