/*
 * Same binding as HomeNewOptionsAdapter but inflating item_home_optios: each HomeOptionsEntity's
 * name fills the label and its resId becomes the background of iv_item.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;

public class HomeOptionsAdatper extends BaseQuickAdapter<HomeOptionsEntity, BaseViewHolder> {

    public HomeOptionsAdatper() {
        super(R.layout.item_home_optios);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOptionsEntity item) {
        helper.setText(R.id.dttv_options, item.name);
        // Both values are set on every bind because holders are reused, so a skipped set would
        // show another item's drawable.
        helper.setBackgroundResource(R.id.iv_item, item.resId);
    }
}
