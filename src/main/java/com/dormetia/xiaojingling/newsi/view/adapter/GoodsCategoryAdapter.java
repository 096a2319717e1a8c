/*
 * Shows a single-choice list of categories plus add tiles, all drawn from item_goods_category. The
 * adapter is its own item click listener. Tapping a category records its position in
 * mClickPosition, redraws every row so only that row is highlighted, and reports the position.
 * Tapping an add tile reports onCategoryAdd. Callers read or preset the choice through
 * getClickPosition and setClickPosition.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.evtevex.utils.UIUtils;

public class GoodsCategoryAdapter extends BaseMultiItemQuickAdapter<CategoryInfo, BaseViewHolder> implements OnItemClickListener {
    /**
     * Adapter position of the chosen category; -1 means none, so no row is highlighted.
     */
    private int mClickPosition = -1;
    private OnCategoryCheckListener mOnCategoryCheckListener;

    public GoodsCategoryAdapter() {
        super(null);
        addItemType(CategoryInfo.TYPE_CATEGORY_INFO, R.layout.item_goods_category);
        addItemType(CategoryInfo.TYPE_CATEGORY_ADD, R.layout.item_goods_category);
        // Because the adapter registers itself here, a later setOnItemClickListener call from
        // outside would replace this selection handling.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        switch (helper.getItemViewType()) {
            case CategoryInfo.TYPE_CATEGORY_INFO:
                helper.setText(R.id.tv_category_name, item.categoryName);
                // The highlight is decided by position, so it follows the row index rather than
                // the CategoryInfo object.
                helper.setVisible(R.id.iv_category_check, mClickPosition == helper.getAdapterPosition());
                if (mClickPosition == helper.getAdapterPosition()) {
                    helper.setBackgroundResource(R.id.tv_category_name, R.drawable.bg_d_sp_rec_r2_c_d1f0eb);
                }else {
                    helper.setBackgroundResource(R.id.tv_category_name, R.drawable.bg_d_sp_rec_r2_c_f0f0f0);
                }
                break;
            case CategoryInfo.TYPE_CATEGORY_ADD:
                helper.setText(R.id.tv_category_name, item.categoryName);
                helper.setTextColor(R.id.tv_category_name, UIUtils.getColor(R.color.c_01bb9c));
                helper.setVisible(R.id.iv_category_check, false);
                helper.setBackgroundResource(R.id.tv_category_name, R.drawable.bg_d_sp_rec_stroke_r2_c01bb9c);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int itemViewType = getDefItemViewType(position);
        if (itemViewType == CategoryInfo.TYPE_CATEGORY_INFO) {
            // Tapping the category that is already chosen does nothing: no redraw and no callback.
            if (mClickPosition != (position)) {
                mClickPosition = position;
                notifyDataSetChanged();
                if (mOnCategoryCheckListener != null) {
                    mOnCategoryCheckListener.onCategoryCheck(mClickPosition);
                }
            }
        } else if (itemViewType == CategoryInfo.TYPE_CATEGORY_ADD) {
            if (mOnCategoryCheckListener != null) {
                mOnCategoryCheckListener.onCategoryAdd();
            }
        }
    }

    public int getClickPosition() {
        return mClickPosition;
    }

    /**
     * Only stores the position; the caller must refresh the list for the highlight to change.
     */
    public void setClickPosition(int clickPosition) {
        mClickPosition = clickPosition;
    }

    public void setOnCategoryCheckListener(OnCategoryCheckListener onCategoryCheckListener) {
        mOnCategoryCheckListener = onCategoryCheckListener;
    }

    public interface OnCategoryCheckListener {
        /**
         * Called after the redraw, and only when the choice changes.
         */
        void onCategoryCheck(int categoryPosition);

        void onCategoryAdd();
    }
}
