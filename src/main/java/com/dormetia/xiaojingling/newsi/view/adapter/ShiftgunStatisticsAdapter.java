/*
 * Binds GunStatisticsBean items into BaseQuickAdapter rows, each showing a name, a weight and an
 * order amount. convert first picks the row's background drawable from where the item sits in the
 * list, so the first and last rows differ from the middle ones. It then fills the three text views
 * of ShiftgunStatisticsHolder, whose fields ButterKnife fills when the holder is built.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.GunStatisticsBean;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;

public class ShiftgunStatisticsAdapter
        extends BaseQuickAdapter<GunStatisticsBean, ShiftgunStatisticsAdapter.ShiftgunStatisticsHolder> {

    public ShiftgunStatisticsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ShiftgunStatisticsHolder holder, GunStatisticsBean res) {

        // With three items, index 0 gets white_kuang_top, index 2 gets white_kuang_buttom (3 == 2
        // + 1) and index 1 gets white_bg. A list of one item takes the else branch and gets
        // white_kuang.
        if (getItemCount() > 1) {

            // The position comes from looking the bean up in the adapter data, not from the
            // holder.
            if (getItemPosition(res) == 0) {
                holder.item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
            } else if (getItemCount() == getItemPosition(res) + 1) {
                holder.item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
            } else {
                holder.item_bg.setBackground(getContext().getDrawable(R.drawable.white_bg));
            }

        } else {
            holder.item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang));
        }

        holder.tv_name.setText(res.dataName);
        // Both numbers pass through SomeUtils.keepTwoSecimalDouble. Joining the result to a string
        // hands setText text rather than a number.
        holder.tv_count.setText("" + SomeUtils.keepTwoSecimalDouble(res.getDataWeight()));
        holder.tv_money.setText("" + SomeUtils.keepTwoSecimalDouble(res.getOrderAmt()));

    }

    static class ShiftgunStatisticsHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.item_bg)
        RelativeLayout item_bg;


        ShiftgunStatisticsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
