/*
 * Shows home option tiles from item_new_home_optios, with each HomeOptionsEntity supplying the
 * label text and a drawable id.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;

public class HomeNewOptionsAdapter extends BaseQuickAdapter<HomeOptionsEntity, BaseViewHolder> {

    public HomeNewOptionsAdapter() {
        super(R.layout.item_new_home_optios);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOptionsEntity item) {
        helper.setText(R.id.dttv_options, item.name);
        // resId is applied as the view's background rather than its image source, so the drawable
        // fills the view's bounds.
        helper.setBackgroundResource(R.id.iv_item, item.resId);
    }
}
