/*
 * Lists the time-limit options of a card, each row showing its prices and use count next to a
 * check box. convert hands each CardTimeLimitsInfo to the holder, which formats the text and
 * copies the checked flag. The row layout id is kept on the holder.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CardTimeLimitsInfo;

public class TimeLimitsAdapter extends BaseQuickAdapter<CardTimeLimitsInfo, TimeLimitsAdapter.TimeLimitsHolder> {

    public TimeLimitsAdapter() {
        super(TimeLimitsHolder.ITEM_LAYOUT_ID);
    }

    @Override
    protected void convert(TimeLimitsHolder helper, CardTimeLimitsInfo item) {
        helper.onConvert(item);
    }

    static class TimeLimitsHolder extends BaseViewHolder {

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.cb_check)
        CheckBox cbCheck;

        private static int ITEM_LAYOUT_ID = R.layout.item_rv_time_limits;

        TimeLimitsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onConvert(CardTimeLimitsInfo item) {
            // For originalPrice 100, price 80 and times 10, the row reads 原价100元·现价80元·次数10.
            tvPrice.setText("原价" + item.originalPrice + "元·现价" + item.price + "元·次数" + item.times);
            // This is set on every bind, so a recycled row never keeps the previous item's state.
            // Nothing here writes the box back to the item.
            cbCheck.setChecked(item.isChecked);
        }
    }
}
