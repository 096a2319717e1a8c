/*
 * Lists tax-rate entries by goods name and draws a separator under every row except the last. A
 * list with one entry shows no separator.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceOilInfo;

public class OilInvoiceItemAdapter extends BaseQuickAdapter<InvoiceOilInfo.ShopTaxRateListBean, BaseViewHolder> {


    public OilInvoiceItemAdapter() {
        super(R.layout.item_oil_card_type_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceOilInfo.ShopTaxRateListBean item) {
        View view_line = helper.getView(R.id.view_line);
        // The first and middle branches both show the line. For example, with 3 items, positions 0
        // and 1 show it and position 2 hides it.
        if (getItemCount() > 1) {
            if (getItemPosition(item) == 0) {
                view_line.setVisibility(View.VISIBLE);
            } else if (getItemCount() == getItemPosition(item) + 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
        } else {
            view_line.setVisibility(View.GONE);
        }

        helper.setText(R.id.oil_card_type_diesel_oil, item.getRechargeGoodsName());
    }
}
