/*
 * Shows one row per ListTimesCardInfo in the item_card_list layout, setting only its brandName
 * into tv_card_name through BaseViewHolder.setText.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;

public class CardListAdapter extends BaseQuickAdapter<ListTimesCardInfo, BaseViewHolder> {
    public CardListAdapter(){
        super(R.layout.item_card_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, ListTimesCardInfo item) {
        helper.setText(R.id.tv_card_name, item.brandName);
    }
}
