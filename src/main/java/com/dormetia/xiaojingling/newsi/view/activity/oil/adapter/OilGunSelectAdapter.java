/*
 * Shows OilBindingGun items as a selectable list in which each row shows the item name and a
 * selected or unselected icon. The icon follows the item's own isSelect flag, so selection state
 * lives in the data objects and survives row recycling. select toggles one item's flag and
 * redraws. getSelectList returns the items whose flag is set, in list order. The divider under
 * each row is hidden on the last row only.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilBindingGun;

import java.util.ArrayList;
import java.util.List;

public class OilGunSelectAdapter extends BaseQuickAdapter<OilBindingGun, OilGunSelectAdapter.OilGunViewHolder> {

    public OilGunSelectAdapter() {
        super(R.layout.view_merchant_select_item);
    }

    @Override
    protected void convert(OilGunViewHolder holder, OilBindingGun item) {
        holder.title.setText(item.name);
        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // icon.
        if (item.isSelect) {
            holder.img.setImageResource(R.drawable.icon_oil_select);
        } else {
            holder.img.setImageResource(R.drawable.icon_oil_unselect);
        }
        // With 5 items, the row at layout position 4 hides its divider and rows 0 to 3 show it.
        // Because both branches set visibility, reused rows are reset.
        if (holder.getLayoutPosition() == (getItemCount() - 1)) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    public void select(int position) {
        OilBindingGun merchantInfo = getItem(position);
        // Flips the flag on the item object itself. notifyDataSetChanged then redraws every row so
        // the icon matches, and the divider rule is applied again.
        merchantInfo.isSelect = !merchantInfo.isSelect;
        notifyDataSetChanged();
    }

    public List<OilBindingGun> getSelectList() {
        // Returns a new list holding the same item objects, so changing their fields affects the
        // adapter's data. It is empty when nothing is selected.
        List<OilBindingGun> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            OilBindingGun merchantInfo = getItem(i);
            if (merchantInfo.isSelect) {
                list.add(merchantInfo);
            }
        }
        return list;
    }

    static class OilGunViewHolder extends BaseViewHolder {

        @BindView(R.id.oil_dialog_select_title)
        TextView title;
        @BindView(R.id.oil_dialog_select_img)
        ImageView img;
        @BindView(R.id.oil_dialog_select_line)
        View line;

        public OilGunViewHolder(View view) {
            super(view);
            // Binds title, img and line through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
