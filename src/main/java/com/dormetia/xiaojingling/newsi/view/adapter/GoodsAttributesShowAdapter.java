/*
 * Shows attribute data as a sectioned list. Section headers use item_goods_category, entries use
 * item_attributes_name, and both write into tv_name.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.model.entity.AttributesEntity;
import com.evtevex.utils.UIUtils;

public class GoodsAttributesShowAdapter extends BaseSectionQuickAdapter<AttributesEntity, BaseViewHolder> {
    public GoodsAttributesShowAdapter() {
        super(R.layout.item_goods_category, R.layout.item_attributes_name, null);
    }


    /**
     * Sets nothing on header rows.
     */
    @Override
    protected void convertHeader(BaseViewHolder helper, AttributesEntity item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, AttributesEntity item) {
        // A header row shows its object's string form only when that string is not empty. An entry
        // row shows a name only when its object is a CategoryInfo; otherwise tv_name keeps
        // whatever it held.
        if (item.isHeader) {
            if (!UIUtils.isEmpty(item.getObject().toString())) {
                helper.setText(R.id.tv_name, item.getObject().toString());
            }
        } else {
            if (item.getObject() instanceof CategoryInfo){
                helper.setText(R.id.tv_name, ((CategoryInfo) item.getObject()).categoryName);
            }
        }
    }
}
