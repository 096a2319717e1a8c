/*
 * Shows each PrinterNewEntity as a row with its name and a status label, and hides the divider on
 * the last row.
 */
package com.dormetia.xiaojingling.newsi.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity

/**
 * 打印机列表适配器
 */
class PrinterManagerAdapter : BaseQuickAdapter<PrinterNewEntity, BaseViewHolder>(R.layout.item_printer_manager) {

    override fun convert(helper: BaseViewHolder, item: PrinterNewEntity) {
        val tvName = helper.getView<TextView>(R.id.tvView_printer_name)
        tvName.text = item.printerName

        val tvStatus = helper.getView<TextView>(R.id.tvView_printer_address)
        // Status 0 reads as disabled; 1 and any other value read as enabled.
        tvStatus.text = when (item.status) {
            0 -> "已禁用"
            1 -> "启用中"
            else -> "启用中"
        }
        // Hides the divider only when this row's layout position is the last one, for example
        // position 4 of 5 rows.
        helper.setGone(R.id.viewLine_printer_manager, helper.layoutPosition == itemCount - 1)
    }
}
