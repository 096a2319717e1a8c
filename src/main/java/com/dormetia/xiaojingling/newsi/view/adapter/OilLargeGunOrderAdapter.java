/*
 * Shows grouped trade records in two row kinds: heading rows with a group title, and detail rows
 * with one record's amount, litres and paid state. Each OilEngineGroupEntity supplies its item
 * type, which the base adapter maps to the layout registered in the constructor. convert then
 * switches on the holder's view type to fill that layout.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineGroupEntity;

public class OilLargeGunOrderAdapter extends BaseMultiItemQuickAdapter<OilEngineGroupEntity, BaseViewHolder> {

    /**
     * Item type for heading rows, drawn with the title layout.
     */
    public static final int ITEM_FIRST_LEVEL = 1;

    /**
     * Item type for record rows, drawn with the order layout.
     */
    public static final int ITEM_SECOND_LEVEL = 2;

    public OilLargeGunOrderAdapter() {
        // Starts with no data; rows arrive later through the base adapter.
        super(null);
        addItemType(ITEM_FIRST_LEVEL, R.layout.item_large_oil_engine_order_title);
        addItemType(ITEM_SECOND_LEVEL, R.layout.item_large_oil_engine_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilEngineGroupEntity item) {
        // Any view type other than the two registered ones leaves the holder untouched.
        switch (helper.getItemViewType()) {
            case ITEM_FIRST_LEVEL:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case ITEM_SECOND_LEVEL:
                // For example, amount 200 and quantity 30 display as "油金￥200-升数:30L".
                helper.setText(R.id.tv_oil_order_name, "油金￥" + item.getData().getAmount() + "-升数:" + item.getData().getQuantity() + "L");
                // Only status 1 counts as paid; every other status shows the unpaid icon.
                if (1 == item.getData().getStatus()) {
                    helper.setText(R.id.tv_oil_order_status, "已支付");
                    helper.setImageDrawable(R.id.iv_oil_order_status, getContext().getDrawable(R.drawable.icon_oil_engine_pay_success));
                } else {
                    helper.setText(R.id.tv_oil_order_status, "未支付");
                    helper.setImageDrawable(R.id.iv_oil_order_status, getContext().getDrawable(R.drawable.icon_oil_engine_pay_faild));
                }
                // The count and the positions cover the whole list, heading rows included. So when
                // a heading comes first, no detail row gets the top background, and the last
                // detail row in the list gets the bottom one.
                if (getItemCount() > 1) {
                    if (getItemPosition(item) == 0) {
                        helper.setBackgroundResource(R.id.rl_order_item, R.drawable.white_kuang_top);
                        helper.setVisible(R.id.dvider_line, true);
                    } else if (getItemCount() == getItemPosition(item) + 1) {
                        helper.setBackgroundResource(R.id.rl_order_item, R.drawable.white_kuang_buttom);
                        helper.setVisible(R.id.dvider_line, false);
                    } else {
                        helper.setBackgroundResource(R.id.rl_order_item, R.drawable.white_bg);
                        helper.setVisible(R.id.dvider_line, true);
                    }
                } else {
                    helper.setBackgroundResource(R.id.rl_order_item, R.drawable.white_kuang);
                    helper.setVisible(R.id.dvider_line, false);
                }
                break;
        }
    }
}
