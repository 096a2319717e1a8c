/*
 * Header holder that reuses the item_goods_spec_show row layout and fills its three columns with
 * fixed caption text instead of spec data. The captions are set once in onInitView, after the base
 * class's own view setup.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;

public class GoodsSpecShowHeader extends BaseHolder {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_init_stock)
    TextView tvInitStock;

    public GoodsSpecShowHeader(BaseActivity context) {
        super(context);
    }

    /**
     * Runs super first, then writes the captions "spec options", "price (yuan)" and "stock" into
     * the bound text views.
     */
    @Override
    protected void onInitView(View view) {
        super.onInitView(view);
        tvName.setText("规格选项");
        tvPrice.setText("价格(元)");
        tvInitStock.setText("库存");
    }

    @Override
    protected int getLayoutResId() {
        // The same layout id as a spec row, so the header columns line up with the rows.
        return R.layout.item_goods_spec_show;
    }
}
