/*
 * Lists OilBindingGun items, each row showing the item's name and one of four gun pictures chosen
 * at random every time the row is bound. Because of that, a row's picture can change whenever it
 * is redrawn. getOilGunVal joins the ids of all items, in list order, into one comma-separated
 * string. removeOilGun drops one item and redraws every row. The holder gets its views through
 * ButterKnife and its generated binding class.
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
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilBindingGun;

import java.util.Random;

public class OilBindingOilGunAdapter extends BaseQuickAdapter<OilBindingGun, OilBindingOilGunAdapter.OilStaffListHolder> {

    /**
     * convert indexes this array with nextInt(4), so it must keep at least four entries.
     */
    private int[] headImage = new int[]{
            R.drawable.oil_gun_img_1,
            R.drawable.oil_gun_img_2,
            R.drawable.oil_gun_img_3,
            R.drawable.oil_gun_img_4
    };

    public OilBindingOilGunAdapter() {
        super(R.layout.view_oil_bottom_list_item);
    }

    @Override
    protected void convert(OilStaffListHolder holder, OilBindingGun item) {
        holder.name.setText(item.name);
        // A new Random is made on each bind, and nextInt(4) gives 0 to 3, one of the four
        // headImage slots.
        Random n = new Random();
        int i = n.nextInt(4);
        holder.img.setImageResource(headImage[i]);
    }

    public String getOilGunVal() {
        String str = "";
        for (int i = 0; i < getItemCount(); i++) {
            // A comma goes before each id except the first, so ids 3, 7, 9 give "3,7,9". An empty
            // list returns "".
            if (!TextUtils.isEmpty(str)) {
                str += ",";
            }
            str += getData().get(i).id;
        }
        return str;
    }

    public void removeOilGun(int position) {
        // An out-of-range position makes List.remove throw. notifyDataSetChanged rebinds every
        // row, which also picks new random pictures.
        getData().remove(position);
        notifyDataSetChanged();
    }

    static class OilStaffListHolder extends BaseViewHolder {

        @BindView(R.id.oil_update_bottom_item_img)
        ImageView img;
        @BindView(R.id.oil_update_bottom_item_name)
        TextView name;

        OilStaffListHolder(View view) {
            super(view);
            // Fills img and name through the generated _ViewBinding class; both must exist in the
            // row layout.
            ButterKnife.bind(this, view);
        }
    }
}
