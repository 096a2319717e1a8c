/*
 * Shows oil classification items as list rows, each with a name and a radio button, and allows
 * only one selected item at a time. The selection lives in each item's isSelect flag, not in the
 * views, so AddOilPriceDialog can read it from the same objects. Every bind sets the background
 * from the row's place in the list, copies isSelect onto the button, and attaches a click
 * listener. The listener clears all flags with cleanTag, marks the clicked item, and redraws the
 * list with notifyDataSetChanged.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;

import java.util.Iterator;
import java.util.List;

public class OilTimedAdapter extends BaseQuickAdapter<OilClassifyItem, OilTimedAdapter.viewHolder> {
    private List<OilClassifyItem> dataList;

    public OilTimedAdapter(List<OilClassifyItem> data) {
        super(R.layout.item_oil_timed);
        this.dataList = data;
    }

    @Override
    protected void convert(viewHolder holder, OilClassifyItem bean) {
        RelativeLayout item_bg = (RelativeLayout) holder.findView(R.id.item_bg);
        View dvider_line = holder.getView(R.id.dvider_line);
        // The drawable depends on the row's position. With 3 items, position 0 gets
        // white_kuang_top with the divider shown. Position 2 gets white_kuang_buttom with the
        // divider hidden, since 3 == 2 + 1. Position 1 gets white_bg. A single item gets
        // white_kuang and no divider.
        if (getItemCount() > 1) {
            if (getItemPosition(bean) == 0) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
                dvider_line.setVisibility(View.VISIBLE);
            } else if (getItemCount() == getItemPosition(bean) + 1) {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
                dvider_line.setVisibility(View.GONE);
            } else {
                item_bg.setBackground(getContext().getDrawable(R.drawable.white_bg));
                dvider_line.setVisibility(View.VISIBLE);
            }

        } else {
            item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang));
            dvider_line.setVisibility(View.GONE);
        }

        // The button is tagged with the item's id, boxed as an Integer.
        holder.rb_oil_select.setTag(Integer.valueOf(bean.id));

        // The checked state is set on every bind because holders are reused. Without this, a
        // recycled row would keep the previous item's check mark.
        if (bean.isSelect) {
            holder.rb_oil_select.setChecked(true);
        } else {
            holder.rb_oil_select.setChecked(false);
        }

        // The listener captures this row's bean. cleanTag runs before the flag is set so that only
        // one item stays selected. The full notifyDataSetChanged then rebinds every row, so the
        // other buttons uncheck.
        holder.rb_oil_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rb_oil_select.isChecked()) {
                    cleanTag();
                    bean.isSelect = true;
                } else {
                    bean.isSelect = false;
                }
                notifyDataSetChanged();
            }
        });

        holder.tv_oil_name.setText(bean.oilsInfo);
    }


    /**
     * Resets isSelect on every item in the adapter's data. It does not refresh the views, so the
     * caller must notify afterwards if the list is on screen.
     */
    public void cleanTag() {
        Iterator<OilClassifyItem> iterator = getData().iterator();
        while (iterator.hasNext()) {
            OilClassifyItem item = iterator.next();
            item.isSelect = false;
        }
    }


    /**
     * ButterKnife.bind fills the three annotated fields through
     * OilTimedAdapter$viewHolder_ViewBinding, using this holder's item view.
     */
    static class viewHolder extends BaseViewHolder {
        @BindView(R.id.tv_oil_name)
        TextView tv_oil_name;
        @BindView(R.id.rb_oil_select)
        RadioButton rb_oil_select;
        @BindView(R.id.item_bg)
        RelativeLayout item_bg;

        viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
