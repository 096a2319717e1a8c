/*
 * Lists sold goods with their name, quantity with unit, sales amount and gross profit, using a
 * custom holder whose fields ButterKnife binds. convert hands each item to the holder's onConvert,
 * which fills the views and stripes the rows by position.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.SellGoodsInfo;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

public class SellGoodsAdapter extends BaseQuickAdapter<SellGoodsInfo, SellGoodsAdapter.SellGoodsHolder> {

    public SellGoodsAdapter() {
        // Passing the holder's layout id makes BaseQuickAdapter inflate item_rv_quick_sell_goods
        // for each row.
        super(SellGoodsHolder.ITEM_LAYOUT_ID);
    }

    @Override
    protected void convert(SellGoodsHolder helper, SellGoodsInfo item) {
        helper.onConvert(item);
    }

    static class SellGoodsHolder extends BaseViewHolder {
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_quick_sell_goods;

        @BindView(R.id.tv_goodsName)
        TextView tvGoodsName;
        @BindView(R.id.tv_salesCnt)
        TextView tvSalesCnt;
        @BindView(R.id.tv_salesAmt)
        TextView tvSalesAmt;
        @BindView(R.id.tv_totalGrossProfit)
        TextView tvTotalGrossProfit;

        SellGoodsHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void onConvert(SellGoodsInfo info) {
            tvGoodsName.setText(info.goodsName);
            // The count and the unit are joined with no separator between them.
            tvSalesCnt.setText(info.salesCnt + info.goodsUnit);
            tvSalesAmt.setText(NumUtils.formatByTwo(info.salesAmt));
            tvTotalGrossProfit.setText(NumUtils.formatByTwo(info.totalGrossProfit));
            // Even adapter positions get c_f8f7fc and odd positions get c_ffffff, so rows 0, 2 and
            // 4 share one colour.
            itemView.setBackgroundColor(UIUtils.getColor(getAdapterPosition() % 2 == 0 ? R.color.c_f8f7fc : R.color.c_ffffff));
        }
    }
}
