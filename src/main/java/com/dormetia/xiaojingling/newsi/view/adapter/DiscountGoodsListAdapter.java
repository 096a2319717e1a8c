/*
 * Shows discount goods rows, each with name, price, goods number and a CreaseView for choosing a
 * count up to 999. A count changed through the CreaseView is written straight into the item's
 * count field. The adapter also records that row's position in editPosition for callers to read
 * through getEditPosition.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.DiscountGoodsVosInfo;
import com.evtevex.crease.CreaseView;
import com.evtevex.fuzzysearch.FuzzySearchBaseAdapter;

public class DiscountGoodsListAdapter extends FuzzySearchBaseAdapter<DiscountGoodsVosInfo, DiscountGoodsListAdapter.DiscountGoodsListHolder> {

    /**
     * Adapter position of the row whose count changed most recently. It is 0 until any change.
     */
    private int editPosition;

    public DiscountGoodsListAdapter() {
        super(null, null, DiscountGoodsListHolder.ITEM_LAYOUT_ID);
    }

    public int getEditPosition() {
        return editPosition;
    }

    @Override
    protected void convert(DiscountGoodsListHolder helper, DiscountGoodsVosInfo item) {
        helper.onConvert(item);
        // A new listener capturing this item is set on every bind, so a recycled holder writes
        // changes into the item it currently shows.
        helper.creaseview.setOnCreaseChangeListener((view, number) -> {
            item.count = number;
            // The position is read when the count changes, not when the row is bound, so it is the
            // row's position at that moment.
            editPosition = helper.getAdapterPosition();
        });
        helper.creaseview.setNum(item.count);
        helper.creaseview.setMaxNum(999);
    }

    static class DiscountGoodsListHolder extends BaseViewHolder {
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_quick_discount_goods_list;
        @BindView(R.id.tv_goodsName)
        TextView tvGoodsName;
        @BindView(R.id.tv_goodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.creaseview)
        CreaseView creaseview;
        @BindView(R.id.tv_goodsNo)
        TextView tvGoodsNo;

        DiscountGoodsListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onConvert(DiscountGoodsVosInfo info) {
            tvGoodsName.setText(info.goodsName);
            tvGoodsPrice.setText(info.goodsPrice);
            tvGoodsNo.setText(info.goodsNo);
        }
    }
}
