/*
 * Shows merchant stores as list rows, each with a name and a check box. It keeps each store's
 * choice in the bean's isSelect flag. Each bind picks the row background from its position, copies
 * isSelect onto the check box, and attaches a listener. The listener writes the box's new state
 * back to the bean and redraws the list. Unlike OilTimedAdapter, the click does not call cleanTag,
 * so any number of stores can be selected; cleanTag is left for callers that want to reset all of
 * them.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.entity.ApplicableStoresEntity;

import java.util.Iterator;
import java.util.List;

public class StoredAdapter extends BaseQuickAdapter<ApplicableStoresEntity.MerchantListBean, StoredAdapter.viewHolder> {

    private List<ApplicableStoresEntity.MerchantListBean> dataList;

    public StoredAdapter(List<ApplicableStoresEntity.MerchantListBean> data) {
        super(R.layout.item_store);
        this.dataList = data;
    }

    @Override
    protected void convert(viewHolder holder, ApplicableStoresEntity.MerchantListBean bean) {
        RelativeLayout item_bg = (RelativeLayout) holder.findView(R.id.item_bg);
        View dvider_line = holder.getView(R.id.dvider_line);
        // With 4 stores, position 0 gets white_kuang_top and a visible divider. Position 3 gets
        // white_kuang_buttom with no divider, since 4 == 3 + 1. Positions 1 and 2 get white_bg. A
        // lone store gets white_kuang without a divider.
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

        // The check box is tagged with the merchant id as an Integer.
        holder.rb_oil_select.setTag(Integer.valueOf(bean.getMerchantId()));

        // The check state is restored on every bind so that a reused holder does not show another
        // store's state.
        if (bean.isSelect) {
            holder.rb_oil_select.setChecked(true);
        } else {
            holder.rb_oil_select.setChecked(false);
        }

        // The click copies the check box's state after the toggle into this bean only, then
        // refreshes all rows.
        holder.rb_oil_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rb_oil_select.isChecked()) {
                    bean.isSelect = true;
                } else {
                    bean.isSelect = false;
                }
                notifyDataSetChanged();
            }
        });

        holder.tv_oil_name.setText(bean.getMerchantName());
    }


    /**
     * Clears isSelect on every store in the adapter's data without notifying the view; call
     * notifyDataSetChanged afterwards if the list is visible.
     */
    public void cleanTag() {
        Iterator<ApplicableStoresEntity.MerchantListBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            ApplicableStoresEntity.MerchantListBean item = iterator.next();
            item.isSelect = false;
        }
    }


    static class viewHolder extends BaseViewHolder {
        @BindView(R.id.tv_oil_name)
        TextView tv_oil_name;
        @BindView(R.id.rb_oil_select)
        CheckBox rb_oil_select;
        @BindView(R.id.item_bg)
        RelativeLayout item_bg;

        viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
