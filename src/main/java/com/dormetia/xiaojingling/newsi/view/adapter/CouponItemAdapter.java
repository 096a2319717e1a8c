/*
 * Shows GoodItems as a single-choice list of checkboxes labelled with the item name. mPosition
 * holds the chosen row, or -1 when nothing is chosen. An item click toggles the choice and redraws
 * every row, and convert passes mPosition to the holder, which checks only the row whose adapter
 * position matches it.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.GoodItems;

public class CouponItemAdapter extends BaseQuickAdapter<GoodItems, CouponItemAdapter.CouponItemHolder> {

    private int mPosition = -1;

    public CouponItemAdapter() {
        super(CouponItemHolder.ITEM_LAYOUT_ID);
        setOnItemClickListener((adapter, view, position) -> {
            // Clicking the chosen row again clears the choice and clicking another row moves it;
            // for example, clicking row 2 and then row 2 again leaves -1.
            mPosition = mPosition == position ? -1 : position;
            notifyDataSetChanged();
        });
    }

    public int getPosition(){
        return mPosition;
    }

    /**
     * Sets the choice without notifying, so the rows show it only after the caller refreshes the
     * adapter.
     */
    public void setPosition(int position){
        mPosition = position;
    }

    @Override
    protected void convert(CouponItemHolder helper, GoodItems item) {
        helper.onConvert(item, mPosition);
    }


    static class CouponItemHolder extends BaseViewHolder {
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_quick_coupon;

        @BindView(R.id.check_select)
        CheckBox checkSelect;

        CouponItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onConvert(GoodItems info, int itemCheck) {
            // The checkbox state is rebuilt on every bind from the shared index, so a recycled row
            // never keeps the check of the item it showed before.
            checkSelect.setChecked(itemCheck == (getAdapterPosition()));
            checkSelect.setText(info.getItemName());
        }
    }
}
