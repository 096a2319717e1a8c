/*
 * Shows OilClassify groups, each row holding a title and a nested two-column grid of that group's
 * OilClassifyItem entries. Each holder owns one nested adapter, created once with the holder,
 * whose data is replaced on every bind. Tapping a grid item that is already selected shows a
 * toast. Tapping one that is not selected passes it to the optional OnOilItemClickListener, which
 * the caller sets through setOnOilItemClickListener.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassify;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;

public class OilSelectAdapter extends BaseQuickAdapter<OilClassify, OilSelectAdapter.OilSelectViewHolder> {

    /**
     * May stay null; taps on unselected items then do nothing.
     */
    private OnOilItemClickListener onOilItemClickListener;

    public OilSelectAdapter() {
        super(R.layout.view_oil_select_item);
    }

    @Override
    protected void convert(OilSelectViewHolder holder, OilClassify item) {
        holder.itemTitle.setText(item.oilsTypeName);
        // setNewInstance swaps the nested adapter's whole data set for this group's list. This
        // must run on every bind because a recycled holder may last have shown another group.
        holder.itemAdapter.setNewInstance(item.getOilItemList());
        // A new listener replaces the old one on every bind. It reads the tapped item from this
        // holder's nested adapter, so the position always refers to the current group's list.
        holder.itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OilClassifyItem oilClassifyItem = holder.itemAdapter.getItem(position);
                // Already-selected items stop here with a long toast and are never passed to the
                // outer listener.
                if (oilClassifyItem.isSelect) {
                    Toast.makeText(XjlApp.app, "该油品已添加！", Toast.LENGTH_LONG).show();
                } else {
                    if (onOilItemClickListener != null) {
                        onOilItemClickListener.onOilItemClickListener(oilClassifyItem);
                    }
                }
            }
        });
    }

    /**
     * Replacing the listener takes effect for later taps without a rebind, since the click handler
     * reads this field when the tap happens.
     */
    public void setOnOilItemClickListener(OnOilItemClickListener onOilItemClickListener) {
        this.onOilItemClickListener = onOilItemClickListener;
    }

    /**
     * Receives a single grid item that the user tapped while its isSelect flag was false.
     */
    public interface OnOilItemClickListener {
        void onOilItemClickListener(OilClassifyItem item);
    }

    static class OilSelectViewHolder extends BaseViewHolder {

        @BindView(R.id.oil_select_item_title)
        TextView itemTitle;
        @BindView(R.id.oil_select_item_oil)
        RecyclerView recyclerView;
        private OilSelectItemAdapter itemAdapter;

        public OilSelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested adapter and its two-column grid are set up once per holder. convert only
            // changes their data and click handling.
            itemAdapter = new OilSelectItemAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(itemAdapter);
        }
    }
}
