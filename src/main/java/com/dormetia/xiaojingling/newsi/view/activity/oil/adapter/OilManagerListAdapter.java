/*
 * Renders OilClassifyItem rows, each with an icon chosen from the item's oilsType code, the
 * oilsInfo text as the title, and a line with the price per unit. The unit comes from the item
 * when it is non-empty and otherwise falls back to a fixed default. The holder gets its three
 * views through ButterKnife.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;

public class OilManagerListAdapter extends BaseQuickAdapter<OilClassifyItem, OilManagerListAdapter.OilManagerListHolder> {

    public OilManagerListAdapter() {
        super(R.layout.view_oil_list_item);
    }

    @Override
    protected void convert(OilManagerListHolder holder, OilClassifyItem item) {
        // Only the codes "0", "1" and "2" set an icon. With any other value, including null, this
        // method sets no image at all.
        if ("0".equals(item.oilsType)) {
            holder.img.setImageResource(R.drawable.oil_manager_gasoline);
        } else if ("1".equals(item.oilsType)) {
            holder.img.setImageResource(R.drawable.oil_manager_dieseloil);
        } else if ("2".equals(item.oilsType)) {
            holder.img.setImageResource(R.drawable.oil_manager_gas);
        }
        holder.title.setText(item.oilsInfo);
        // Used when getOilsUnit() is null or empty. TextUtils.isEmpty covers both cases.
        String unit = "升";
        if (!TextUtils.isEmpty(item.getOilsUnit())) {
            unit = item.getOilsUnit();
        }
        // The description is the price, then "元/", then the unit, with price converted to text by
        // string concatenation.
        holder.des.setText(item.price + "元/" + unit);
    }

    static class OilManagerListHolder extends BaseViewHolder {

        @BindView(R.id.oil_manager_item_img)
        ImageView img;
        @BindView(R.id.oil_manager_item_title)
        TextView title;
        @BindView(R.id.oil_manager_item_des)
        TextView des;

        OilManagerListHolder(View view) {
            super(view);
            // Fills img, title and des through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
