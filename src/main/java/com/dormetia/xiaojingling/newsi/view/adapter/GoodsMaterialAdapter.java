/*
 * Renders a list of materials as selectable rows, each with a name and a "¥"-prefixed price.
 * Tapping a row flips that item's isChecked and redraws just that row. The selection lives in the
 * MaterialInfo objects, so callers read the choice back from getData().
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;

public class GoodsMaterialAdapter extends BaseQuickAdapter<MaterialInfo, BaseViewHolder> implements OnItemClickListener {
    public GoodsMaterialAdapter() {
        super(R.layout.item_goods_material);

        // The adapter is its own item click listener, so selection works without the caller
        // setting anything up.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialInfo item) {
        helper.setText(R.id.tv_material_name, item.materialName)
                .setText(R.id.tv_material_price, "¥" + item.materialPrice);
        helper.setVisible(R.id.iv_category_check, item.isChecked);
        // The check mark and the background both follow isChecked, so a recycled row never keeps
        // the previous item's look.
        helper.setBackgroundResource(R.id.rl_material, item.isChecked ? R.drawable.bg_d_sp_rec_r2_c_d1f0eb : R.drawable.bg_d_sp_rec_r2_c_f0f0f0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the flag on the data object, then redraws that one position, which reruns convert.
        getData().get(position).isChecked = !getData().get(position).isChecked;
        notifyItemChanged(position);
    }
}
