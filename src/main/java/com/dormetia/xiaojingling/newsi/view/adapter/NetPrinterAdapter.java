/*
 * Shows LocalPrinter rows and reports taps to one listener, passing the adapter position. A tap on
 * a row's delete button goes to onItemDeleteClick, and a tap on the row itself goes to
 * onItemClick.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;

/**
 * Network printers of the operator (name, address, copies), each with a delete button.
 */
public class NetPrinterAdapter extends BaseQuickAdapter<LocalPrinter, BaseViewHolder> {
    /**
     * Null until setOnDeleteItemListener is called; taps before then are ignored.
     */
    private OnDeleteItemListener mOnDeleteItemListener;

    public NetPrinterAdapter() {
        super(R.layout.item_xjl_net_printer);
        // Registering the delete id is what sends its taps to the child click listener below.
        addChildClickViewIds(R.id.tv_printer_delete);
        setOnItemChildClickListener((adapter, view, position) -> {
            if (mOnDeleteItemListener != null) mOnDeleteItemListener.onItemDeleteClick(position);
        });
        setOnItemClickListener((adapter, view, position) -> {
            if (mOnDeleteItemListener != null) mOnDeleteItemListener.onItemClick(position);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalPrinter item) {
        helper.setText(R.id.tv_printer_name, item.printerName)
                .setText(R.id.tv_printer_ip, item.ip)
                .setText(R.id.tv_printer_count, (item.printCount == null ? 1 : item.printCount) + "联");
    }

    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        mOnDeleteItemListener = listener;
    }

    public interface OnDeleteItemListener {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }
}
