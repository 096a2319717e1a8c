/*
 * Lists oil classify items as selectable tabs, with one stored position marked as selected. A row
 * shows a fixed label for a negative id and the gas type text from OilHelper otherwise. The
 * selected row's container gets setSelected(true) and the select colour, and every other row is
 * reset to the default colour.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;

public class OilSelectAdapter extends BaseQuickAdapter<OilClassifyItem, OilSelectAdapter.GasolineClassifyHolder> {

    /**
     * Starts at 0, so the first tab reads as selected before any call to selectItem; unlike the
     * gun and staff adapters there is no -1 state.
     */
    private int selectIndex = 0;
    private int selectColor;
    private int defaultColor;

    public OilSelectAdapter(Context context) {
        super(R.layout.view_oil_new_item);
        // Colours are resolved once here instead of on every bind.
        selectColor = context.getResources().getColor(R.color.white);
        defaultColor = context.getResources().getColor(R.color.c_000000);
    }

    @Override
    protected void convert(GasolineClassifyHolder holder, OilClassifyItem item) {
        if(item.id<0){
            holder.classifyItemName.setVisibility(View.VISIBLE);
            holder.classifyItemName.setText("全部");
        }else{
            holder.classifyItemName.setVisibility(View.VISIBLE);
            holder.classifyItemName.setText(OilHelper.getGasolineTypeVal(item.getOilsType()));
        }
        if (selectIndex == holder.getLayoutPosition()) {
            holder.classifyItemItem.setSelected(true);
            holder.classifyItemName.setTextColor(selectColor);
        } else {
            holder.classifyItemItem.setSelected(false);
            holder.classifyItemName.setTextColor(defaultColor);
        }
    }

    /**
     * Unlike the other adapters this does not toggle: choosing the selected position again keeps
     * it selected.
     */
    public void selectItem(int pos) {
        selectIndex = pos;
        notifyDataSetChanged();
    }

    public OilClassifyItem getSelectItem() {
        // Always reads the stored position, since there is no unselected state.
        return getItem(selectIndex);
    }

    static class GasolineClassifyHolder extends BaseViewHolder {
        @BindView(R.id.gasoline_classify_item)
        LinearLayout classifyItemItem;
        @BindView(R.id.gasoline_classify_item_name)
        TextView classifyItemName;

        GasolineClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
