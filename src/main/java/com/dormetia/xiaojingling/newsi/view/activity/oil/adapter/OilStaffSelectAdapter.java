/*
 * Lists employees by operatorName with a toggle icon and lets the user mark several of them.
 * select flips an item's isSelect flag and rebinds every row. convert draws the icon from that
 * flag and hides the divider on the last row, and getSelectList collects the marked items. The
 * isSelect flags live on the EmployeeInfo objects themselves, so they stay on whatever list was
 * handed to the adapter.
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
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;

import java.util.ArrayList;
import java.util.List;

public class OilStaffSelectAdapter extends BaseQuickAdapter<EmployeeInfo, OilStaffSelectAdapter.OilStaffViewHolder> {
    public OilStaffSelectAdapter() {
        super(R.layout.view_merchant_select_item);
    }

    @Override
    protected void convert(OilStaffViewHolder viewHolder, EmployeeInfo item) {
        viewHolder.title.setText(item.operatorName);
        if(item.isSelect ){
            viewHolder.img.setImageResource(R.drawable.icon_oil_select);
        }else{
            viewHolder.img.setImageResource(R.drawable.icon_oil_unselect);
        }

        // Only the last row loses its divider: with three items, positions 0 and 1 show the line
        // and position 2 hides it. The else branch restores the line on recycled holders.
        if(viewHolder.getLayoutPosition() == getItemCount() - 1 ){
            viewHolder.line.setVisibility(View.GONE );
        }else{
            viewHolder.line.setVisibility(View.VISIBLE );
        }

    }

    public void select(int position){
        EmployeeInfo merchantInfo = getItem(position);
        merchantInfo.isSelect = !merchantInfo.isSelect ;

        // Rebinding the whole list rather than one row is what refreshes the icon of the toggled
        // item.
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in adapter order; it is empty when nothing is marked.
     */
    public List<EmployeeInfo> getSelectList(){
        List<EmployeeInfo> list = new ArrayList<>();

        for (int i = 0; i < getItemCount(); i++) {
            EmployeeInfo merchantInfo = getItem(i);
            if(merchantInfo.isSelect){
                list.add(merchantInfo);
            }
        }

        return list;
    }

    static class OilStaffViewHolder extends BaseViewHolder {
        @BindView(R.id.oil_dialog_select_title)
        TextView title;
        @BindView(R.id.oil_dialog_select_img)
        ImageView img;
        @BindView(R.id.oil_dialog_select_line)
        View line;

        public OilStaffViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
