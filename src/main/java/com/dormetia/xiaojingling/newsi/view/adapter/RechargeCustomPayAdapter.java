/*
 * Lists the custom payment methods offered for recharge, one row per entry, each showing only its
 * method name.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;

public class RechargeCustomPayAdapter extends BaseQuickAdapter<CustomPayTypeEntity, BaseViewHolder> {
    public RechargeCustomPayAdapter() {
        super(R.layout.item_recharge_custom_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomPayTypeEntity item) {
        helper.setText(R.id.tv_custom_pay_name, item.getPayMethodName());
    }
}
