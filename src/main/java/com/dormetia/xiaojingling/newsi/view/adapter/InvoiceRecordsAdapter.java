/*
 * Lists invoice records so that the rows join into one bordered block, with each row's background
 * picked from its place in the list. Each row shows status, amount and date. The viewHolder fields
 * are filled by ButterKnife, and the adapter writes to them directly.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceRecordsInfo;

public class InvoiceRecordsAdapter extends BaseQuickAdapter<InvoiceRecordsInfo.OrderInvoiceListBean, InvoiceRecordsAdapter.viewHolder> {

    public InvoiceRecordsAdapter() {
        super(R.layout.item_invoice_records);
    }

    @Override
    protected void convert(viewHolder helper, InvoiceRecordsInfo.OrderInvoiceListBean item) {
        RelativeLayout item_bg = (RelativeLayout) helper.findView(R.id.item_bg);
        // A single row gets the fully bordered background. With more rows, the first gets the top
        // shape, the last the bottom shape and the rest a plain fill; for three rows, positions 0,
        // 1 and 2 get top, plain and bottom.
        if (getItemCount() > 1) {
            if (getItemPosition(item) == 0) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
            } else if (getItemCount() == getItemPosition(item) + 1) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
            } else {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_bg));
            }
        } else {
            item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang));
        }
        // The text is the status string followed by ￥ and the amount as formatted by
        // SomeUtils.keepTwoSecimalStr.
        helper.tv_invoice_balance.setText(item.getInvoiceStatus() + "￥" + SomeUtils.keepTwoSecimalStr(item.getInvoiceAmt()));
        helper.tv_invoice_date.setText(item.getInvoiceTime());
        // The divider is hidden only under the last row. It is set both ways on each bind because
        // holders are reused across positions.
        if (getItemPosition(item) == getItemCount() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }

    static class viewHolder extends BaseViewHolder {
        @BindView(R.id.tv_invoice_balance)
        TextView tv_invoice_balance;
        @BindView(R.id.tv_invoice_date)
        TextView tv_invoice_date;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.item_bg)
        RelativeLayout item_bg;

        viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
