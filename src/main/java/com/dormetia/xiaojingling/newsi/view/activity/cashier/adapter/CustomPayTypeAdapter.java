/*
 * Shows custom payment methods as a list, one row per CustomPayTypeEntity inflated from
 * collect_custom_type_item. The entity's payMethodName is the only text bound in each row, so the
 * row's other views keep whatever the layout declares.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;

public class CustomPayTypeAdapter extends BaseQuickAdapter<CustomPayTypeEntity, BaseViewHolder> {

    public CustomPayTypeAdapter() {
        super(R.layout.collect_custom_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomPayTypeEntity item) {
        helper.setText(R.id.tv_custom_pay_name, item.payMethodName);
    }
}
