/*
 * Draws the tiles of one attribute group's grid: value tiles, an add tile and blank tiles, all on
 * the item_goods_category layout. The tile type comes from each CategoryInfo's item type. A value
 * tile's look follows its own isChecked flag, so several tiles can be checked at once.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.evtevex.utils.UIUtils;

public class GoodsItemAdapter extends BaseMultiItemQuickAdapter<CategoryInfo, BaseViewHolder> {
    public static final int TYPE_ATTRIBUTES = 0;//规格
    public static final int TYPE_ADD_ATTRIBUTES = 1;//增加规格
    public static final int TYPE_BLANK = 2;

    public GoodsItemAdapter() {
        super(null);
        addItemType(TYPE_ATTRIBUTES, R.layout.item_goods_category);
        addItemType(TYPE_ADD_ATTRIBUTES, R.layout.item_goods_category);
        addItemType(TYPE_BLANK, R.layout.item_goods_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        switch (helper.getItemViewType()) {
            case TYPE_ATTRIBUTES:
                helper.setText(R.id.tv_category_name, item.categoryName);
                // Checked tiles show the check mark and the tinted background. Unchecked tiles get
                // the grey background, the same look TYPE_BLANK always has.
                helper.setVisible(R.id.iv_category_check, item.isChecked);
                helper.setBackgroundResource(R.id.tv_category_name, item.isChecked ?
                        R.drawable.bg_d_sp_rec_r2_c_d1f0eb : R.drawable.bg_d_sp_rec_r2_c_f0f0f0);
                break;
            case TYPE_ADD_ATTRIBUTES:
                helper.setText(R.id.tv_category_name, item.categoryName);
                helper.setTextColor(R.id.tv_category_name, UIUtils.getColor(R.color.c_01bb9c));
                helper.setVisible(R.id.iv_category_check, false);
                // The add tile gets the accent text color and a bordered white background, and
                // never shows a check mark.
                helper.setBackgroundResource(R.id.tv_category_name, R.drawable.sp_rec_r2_ffffff_ske_01bb9c);
                break;
            case TYPE_BLANK:
                helper.setText(R.id.tv_category_name, item.categoryName);
                helper.setVisible(R.id.iv_category_check, false);
                helper.setBackgroundResource(R.id.tv_category_name, R.drawable.bg_d_sp_rec_r2_c_f0f0f0);
                break;
            default:
                break;
        }
    }
}
