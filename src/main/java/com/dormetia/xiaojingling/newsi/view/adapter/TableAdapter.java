/*
 * Shows the tables to choose from, mixing table entries with an add entry, and tracks one checked
 * table. The adapter registers itself as its own item click listener. A tap on a table records its
 * position, rebinds every row so only that row is highlighted, and notifies the
 * OnTableAddClickListener. A tap on a row of view type 2 forwards onTableAddClick.
 * getCheckedPosition exposes the choice.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.TableInfo;
import com.evtevex.utils.UIUtils;

/**
 * 选台
 */
public class TableAdapter extends BaseMultiItemQuickAdapter<TableInfo, BaseViewHolder> implements OnItemClickListener {

    /**
     * -1 means no table has been chosen yet. The field holds a list position, not a table id.
     */
    private int mCheckedPosition = -1;

    private OnTableAddClickListener mOnTableAddClickListener;

    public TableAdapter() {
        super(null);
        addItemType(TableInfo.TYPE_TABLE_INFO, R.layout.item_table);
        addItemType(TableInfo.TYPE_TABLE_ADD, R.layout.item_table_add);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, TableInfo item) {
        switch (holder.getItemViewType()) {
            case TableInfo.TYPE_TABLE_INFO:
                holder.setText(R.id.tv_table_name, item.tableName);
                // Background and text colour follow the same test. The checked row gets the
                // stroked drawable and c_ff9800; every other table gets the white drawable and
                // c_101010.
                holder.setBackgroundResource(
                        R.id.tv_table_name,
                        mCheckedPosition == holder.getAdapterPosition() ? R.drawable.bg_d_sp_rec_stroke_r4 : R.drawable.bg_d_sp_rec_r4_c_ffffff
                );
                holder.setTextColor(
                        R.id.tv_table_name,
                        UIUtils.getColor(mCheckedPosition == holder.getAdapterPosition() ? R.color.c_ff9800 : R.color.c_101010)
                );
                break;
            case TableInfo.TYPE_TABLE_ADD:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getDefItemViewType(position) == TableInfo.TYPE_TABLE_INFO) {
            // Tapping the table that is already checked changes nothing. Tapping another one, for
            // example moving from 3 to 5, stores 5, and the full refresh redraws row 3 without its
            // highlight.
            if (mCheckedPosition != position) {
                mCheckedPosition = position;
                notifyDataSetChanged();
                mOnTableAddClickListener.onTableCheck();
            }
        } else if (getDefItemViewType(position) == 2) {
            if (mOnTableAddClickListener != null) {
                mOnTableAddClickListener.onTableAddClick();
            }
        }
    }

    public interface OnTableAddClickListener {
        void onTableAddClick();
        void onTableCheck();
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

    public void setOnTableAddClickListener(OnTableAddClickListener onTableAddClickListener) {
        mOnTableAddClickListener = onTableAddClickListener;
    }

}
