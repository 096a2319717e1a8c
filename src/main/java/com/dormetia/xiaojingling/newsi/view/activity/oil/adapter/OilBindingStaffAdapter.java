/*
 * Lists EmployeeInfo items, each row showing operatorName and one of four head pictures picked at
 * random on every bind, so a row's picture can change when it is redrawn. getStaffVal builds a
 * comma-separated string of every item's operatorId in list order. removeStaff removes one entry
 * and redraws all rows. It shares the bottom-list-item layout and view ids with the gun binding
 * list.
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
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;

import java.util.Random;

public class OilBindingStaffAdapter extends BaseQuickAdapter<EmployeeInfo, OilBindingStaffAdapter.OilStaffListHolder> {

    /**
     * Random indexes from nextInt(4) in convert require at least four drawables here.
     */
    private int[] headImage = new int[]{
            R.drawable.oil_staff_head_1,
            R.drawable.oil_staff_head_2,
            R.drawable.oil_staff_head_3,
            R.drawable.oil_staff_head_4
    };

    public OilBindingStaffAdapter() {
        super(R.layout.view_oil_bottom_list_item);
    }

    @Override
    protected void convert(OilStaffListHolder holder, EmployeeInfo item) {
        holder.name.setText(item.operatorName);
        // A fresh Random on each bind. nextInt(4) returns 0 to 3, matching the four slots of
        // headImage.
        Random n = new Random();
        int i = n.nextInt(4);
        holder.img.setImageResource(headImage[i]);
    }

    public String getStaffVal() {
        String str = "";
        for (int i = 0; i < getItemCount(); i++) {
            // The first id gets no leading comma and each later one does, so operatorIds 12 and 40
            // give "12,40". With no items the result is "".
            if (!TextUtils.isEmpty(str)) {
                str += ",";
            }
            str += getData().get(i).operatorId;
        }
        return str;
    }

    public void removeStaff(int position) {
        // position must be a valid index, or List.remove throws. notifyDataSetChanged rebinds the
        // whole list, not only the rows that shifted.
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
            // The generated binding class fills img and name from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
