/*
 * Binds each refund query record to an item_refund_order row, showing only its refund amount as
 * text.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;

public class RefundOrderAdapter extends BaseQuickAdapter<RefundQueryInfo,BaseViewHolder> {
    public RefundOrderAdapter() {
        super(R.layout.item_refund_order);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RefundQueryInfo entity) {
        // String.valueOf gives the amount's default text form, with no currency sign or rounding
        // added here.
        baseViewHolder.setText(R.id.text_refundMoney,String.valueOf(entity.refundAmount));
    }
}
