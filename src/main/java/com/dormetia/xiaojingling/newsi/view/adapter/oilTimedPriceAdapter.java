/*
 * Shows scheduled oil price adjustments: the oil, the operator name, the time the price takes
 * effect, a status badge, the new price and, when it differs, the original price struck through.
 * convert fills each recycled holder from one item. getStatus maps the numeric status to the
 * badge's label. ButterKnife binds the holder's views when the holder is created.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.entity.OilTimedPriceEntity;
import com.evtevex.utils.UIUtils;

public class oilTimedPriceAdapter extends BaseQuickAdapter<OilTimedPriceEntity.ItemsBean, oilTimedPriceAdapter.viewHolder> {

    public oilTimedPriceAdapter() {
        super(R.layout.item_oil_timed_price);
    }

    @Override
    protected void convert(viewHolder helper, OilTimedPriceEntity.ItemsBean bean) {
        // Null or empty strings become an empty string. The effective time gets its suffix only
        // when a time is present.
        helper.tv_oil_name.setText(TextUtils.isEmpty(bean.getOilsInfo()) ? "" : bean.getOilsInfo());
        helper.tv_store_name.setText(TextUtils.isEmpty(bean.getOperatorName()) ? "" : bean.getOperatorName());
        helper.tv_create_time.setText(TextUtils.isEmpty(bean.getAdjustTime()) ? "" : bean.getAdjustTime() + " 生效");
        // Statuses 0 and 1 share the green style, 2 is red and 3 is grey. Any other status leaves
        // color and background as they were, so a recycled row keeps the previous item's styling
        // while getStatus gives it empty text.
        if (bean.getStatus() == 0) {
            helper.tv_order_status.setTextColor(UIUtils.getColor(R.color.color_34C759));
            helper.tv_order_status.setBackgroundResource(R.drawable.shape_recharge_bg);
        } else if (1 == bean.getStatus()) {
            helper.tv_order_status.setTextColor(UIUtils.getColor(R.color.color_34C759));
            helper.tv_order_status.setBackgroundResource(R.drawable.shape_recharge_bg);
        } else if (2 == bean.getStatus()) {
            helper.tv_order_status.setTextColor(Color.parseColor("#FF3B30"));
            helper.tv_order_status.setBackgroundResource(R.drawable.shape_not_complete_bg);
        } else if (3 == bean.getStatus()) {
            helper.tv_order_status.setTextColor(UIUtils.getColor(R.color.color_8E8E93));
            helper.tv_order_status.setBackgroundResource(R.drawable.shape_rescinded_bg);
        }
        helper.tv_order_status.setText(getStatus(bean.getStatus()));
        helper.tv_oil_price.setText(getContext().getString(R.string.meiyuan, bean.getPrice()));
        // The original price appears only when it is positive and differs from the current price.
        // For example, price 7 with original 8 shows both prices, while original 0 hides the
        // second view.
        if (bean.getOriginalPrice() > 0 && bean.getPrice() != bean.getOriginalPrice()) {
            helper.tv_order_o_money.setVisibility(View.VISIBLE);
            helper.tv_order_o_money.setText(getContext().getString(R.string.meiyuan, bean.getOriginalPrice()));
            helper.tv_order_o_money.setPaintFlags(helper.tv_order_o_money.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.tv_order_o_money.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the label for statuses 0 to 3 and an empty string for any other value.
     */
    public String getStatus(int type) {
        switch (type) {
            case 0:
                return "等待调价";
            case 1:
                return "调价成功";
            case 2:
                return "调价失败";
            case 3:
                return "调价取消";

        }
        return "";
    }

    static class viewHolder extends BaseViewHolder {
        @BindView(R.id.tv_oil_name)
        TextView tv_oil_name;
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_create_time)
        TextView tv_create_time;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.tv_oil_price)
        TextView tv_oil_price;
        @BindView(R.id.tv_order_o_money)
        TextView tv_order_o_money;

        viewHolder(View view) {
            super(view);
            // 绑定ButterKnife
            ButterKnife.bind(this, view);
        }
    }
}
