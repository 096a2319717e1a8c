/*
 * Lists categories by name with a delete and an edit button on each row, and lets the rows be
 * reordered through BaseQuickAdapter's DraggableModule. Clicks on both buttons go to one
 * OnItemClickListener together with the clicked view, so the receiver tells delete from edit by
 * that view's id. Whether dragging is enabled decides which controls a row shows, so after
 * toggling drag the caller has to rebind the rows to switch them.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;

import java.util.List;

public class CategorySettingAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> implements DraggableModule {

    private OnItemClickListener onItemClickListener;

    public CategorySettingAdapter(List<CategoryInfo> data) {
        super(R.layout.item_category_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {

        helper.setText(R.id.tv_category_name, item.categoryName);

        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the index reported follows the
                    // row after drags or removals.
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });

        helper.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });

        // With drag enabled, delete and edit are hidden and the drag handle is shown; with drag
        // off, the opposite holds.
        helper.setVisible(R.id.iv_delete, !getDraggableModule().isDragEnabled());
        helper.setVisible(R.id.iv_edit, !getDraggableModule().isDragEnabled());
        helper.setVisible(R.id.iv_drag, getDraggableModule().isDragEnabled());

    }

    /**
     * 点击方法回调
     *
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
