/*
 * Shows a list of physical oil cards, one row per MemOilPhysicalCardBean. The row shows the holder
 * name, with a fixed placeholder when the name is empty, then the card name and either the
 * remaining balance or an unlimited label.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemOilPhysicalCardBean;

public class MemOilPhysicalCardAdapter extends BaseQuickAdapter<MemOilPhysicalCardBean, BaseViewHolder> {


    public MemOilPhysicalCardAdapter() {
        super(R.layout.view_mem_oil_physical_card_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemOilPhysicalCardBean item) {
        helper.setText(R.id.oil_physical_item_title, TextUtils.isEmpty(item.getUserName()) ? "无名卡" : item.getUserName());
        helper.setText(R.id.oil_physical_item_type, item.getCardName());
        String surplusBalance;
        // Only a balanceLimit of exactly 1 shows the available amount with the yuan sign; any
        // other value shows the unlimited text.
        if(item.getBalanceLimit() == 1){
            surplusBalance = "可用额度：" + "\uFFE5"+item.getSurplusBalance();
        } else {
            surplusBalance = "不限额";
        }
        // The oil_item_type marker is visible only when the uid string equals the user's mobile
        // string.
        if(item.getUid().equals(item.getUserMobile())){
            helper.setVisible(R.id.oil_item_type, true);
        } else {
            helper.setVisible(R.id.oil_item_type, false);
        }
        helper.setText(R.id.oil_physical_item_limit, surplusBalance);
    }


}
