/*
 * Fills one item_region row per region with the region's name and a background that shows whether
 * that region is selected.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.RegionInfo;

@Deprecated
public class RegionAdapter extends BaseQuickAdapter<RegionInfo, BaseViewHolder> {

    public RegionAdapter() {
        super(R.layout.item_region);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionInfo item) {
        helper.setText(R.id.tv_item_region, item.regionName);
        // The checked drawable is used only while isChecked is true, and a toggled flag shows only
        // after the row is bound again.
        helper.setBackgroundResource(R.id.tv_item_region, item.isChecked ? R.drawable.bg_rb_d_single_checked
                : R.drawable.bg_rb_d_sp_normal);
    }
}
