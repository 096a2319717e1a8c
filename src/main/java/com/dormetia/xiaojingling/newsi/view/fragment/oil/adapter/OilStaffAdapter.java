/*
 * Lists every staff member of all given classify items as single-choice rows, without removing
 * repeated ids. refresh splits each item's comma-separated names and ids into OilStaff rows and
 * resets the selection. convert only swaps the row background and leaves the text colour
 * untouched. selectItem toggles by position or looks a staff member up by name.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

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
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.utils.ListTool;

import java.util.ArrayList;
import java.util.List;

public class OilStaffAdapter extends BaseQuickAdapter<OilStaff, OilStaffAdapter.OilStaffHolder> {

    /**
     * Selected row position, -1 for none.
     */
    private int selectIndex = -1;

    public OilStaffAdapter() {
        super(R.layout.view_oil_staff_item);
    }


    @Override
    protected void convert(OilStaffHolder holder, OilStaff item) {
        holder.itemName.setText(item.staffName);
        if (selectIndex == holder.getLayoutPosition()) {
            holder.getView(R.id.oil_staff_parent).setBackgroundResource(R.drawable.bg_oil_select);
        } else {
            holder.getView(R.id.oil_staff_parent).setBackgroundResource(R.drawable.bg_oil_unselect);
        }
    }

    /**
     * Picking the selected position again clears it and returns false; any other position becomes
     * selected and returns true.
     */
    public boolean selectItem(int pos) {
        if (selectIndex == pos) {
            selectIndex = -1;
            notifyDataSetChanged();
            return false;
        } else {
            selectIndex = pos;
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Looks a staff member up by name only and hands the position to the toggle, so a staff member
     * who is already selected gets unselected.
     */
    public void selectItem(OilStaff oilStaff) {
        if (oilStaff != null) {
            int index = 0;
            for (index = 0; index < getItemCount(); index++) {
                OilStaff item = getItem(index);
                if (item.staffName.equals(oilStaff.staffName)) {
                    selectItem(index);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public OilStaff getSelectItem() {
        return selectIndex >= 0 ? getItem(selectIndex) : null;
    }

    /**
     * An item with an empty name list adds nothing; names and ids pair by index, e.g. "A,B" with
     * "7,9" gives (A,7) and (B,9). Unlike OilSelectStaffAdapter, a staff member listed under two
     * items appears twice.
     */
    public void refresh(List<OilClassifyItem> classifyItems) {
        List<OilStaff> orderList = new ArrayList<>();
        if(!ListTool.isEmpty(classifyItems)) {
            for (int index = 0; index < classifyItems.size(); index++) {
                OilClassifyItem item = classifyItems.get(index);
                String str = item.employeeName;
                String ids = item.employeeIds;
                if (!TextUtils.isEmpty(str)) {
                    String[] oilStaffs = str.split(",");
                    String[] oilStaffIds = ids.split(",");
                    for (int i = 0; i < oilStaffs.length; i++) {
                        OilStaff oilStaff = new OilStaff(oilStaffs[i], oilStaffIds[i], item);
                        orderList.add(oilStaff);
                    }
                }
            }
        }
        selectIndex = -1;
        setNewInstance(orderList);
    }


    /**
     * Row holder bound through OilStaffAdapter$OilStaffHolder_ViewBinding.
     */
    static class OilStaffHolder extends BaseViewHolder {
        @BindView(R.id.oil_staff_name)
        TextView itemName;
        @BindView(R.id.oil_staff_img)
        ImageView itemImg;

        OilStaffHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
