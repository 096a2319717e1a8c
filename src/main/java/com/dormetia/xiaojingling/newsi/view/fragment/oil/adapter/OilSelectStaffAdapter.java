/*
 * Shows the staff who can serve a pump gun as a single-choice list. refresh reads comma-separated
 * names and ids from the given classify items, or from the classify item of a gun set through
 * setSelectOilGun. It pairs names and ids by position into OilStaff rows, drops repeated ids and
 * resets the selection, and convert then highlights the selected row. setSelectOilGun has to be
 * called before refresh for the gun to take effect.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.utils.ListTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 单个油枪对应的人员
 */
public class OilSelectStaffAdapter extends BaseQuickAdapter<OilStaff, OilSelectStaffAdapter.OilStaffHolder> {

    /**
     * Position of the selected staff row, -1 when none; each refresh resets it.
     */
    private int selectIndex = -1;
    /**
     * Gun whose classify item replaces every element of the list passed to refresh; null means the
     * list is used as given.
     */
    private OilGun selectOilGun;

    public OilSelectStaffAdapter() {
        super(R.layout.view_oil_new_staff_item);
    }


    @Override
    protected void convert(OilStaffHolder holder, OilStaff item) {
        holder.itemName.setText(item.staffName);
        if (selectIndex == holder.getLayoutPosition()) {
            holder.getView(R.id.oil_staff_parent).setBackgroundResource(R.drawable.bg_oil_select);
            holder.itemName.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.getView(R.id.oil_staff_parent).setBackgroundResource(R.drawable.bg_oil_unselect);
            holder.itemName.setTextColor(getContext().getResources().getColor(R.color.color_333));
        }
    }

    /**
     * Same toggle as the other adapters: choosing the selected position again clears it to -1 and
     * returns false.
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
     * Matches by staff name only, so with two staff of the same name the first row wins; a row
     * that is already selected gets cleared by the toggle.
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

    public void setSelectOilGun(OilGun selectOilGun) {
        this.selectOilGun = selectOilGun;
    }

    public void refresh(List<OilClassifyItem> classifyItems) {
        List<OilStaff> orderList = new ArrayList<>();
        if(!ListTool.isEmpty(classifyItems)) {
            for (int index = 0; index < classifyItems.size(); index++) {
                OilClassifyItem item = classifyItems.get(index);
                // With a gun set, each pass reads the gun's classify item, so for a list of three
                // items the same staff are added three times and rely on the dedup below.
                if(selectOilGun!=null&&selectOilGun.classifyItem!=null){
                    item = selectOilGun.classifyItem;
                }
                String str = item.employeeName;
                String ids = item.employeeIds;
                if (!TextUtils.isEmpty(str)) {
                    String[] oilStaffs = str.split(",");
                    // Names and ids are paired by index, e.g. names "A,B" with ids "7,9" give
                    // (A,7) and (B,9).
                    String[] oilStaffIds = ids.split(",");
                    for (int i = 0; i < oilStaffs.length; i++) {
                        OilStaff oilStaff = new OilStaff(oilStaffs[i], oilStaffIds[i], item);
                        orderList.add(oilStaff);
                    }
                }
            }
        }
            selectIndex = -1;
            setNewInstance(removeDuplicatesByEmployeeIds(orderList));
    }

    /**
     * 去除相同员工ID的OilStaff对象
     *
     * @param list 含有重复employeeIds的对象列表
     * @return 去除重复后的对象列表
     */
    public List<OilStaff> removeDuplicatesByEmployeeIds(List<OilStaff> list) {
        // Null input returns a new empty list rather than null.
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        // HashSet accepts null, so staff with a null id are also kept only once. For ids 7, 9, 7
        // the result keeps the first two, in list order.
        Set<String> seenIds = new HashSet<>();
        List<OilStaff> result = new ArrayList<>();

        for (OilStaff staff : list) {
            String id = staff.staffId;
            if (id == null) {
                // 处理null类型的employeeIds
                if (!seenIds.contains(null)) {
                    seenIds.add(null);
                    result.add(staff);
                }
                continue;
            }

            if (!seenIds.contains(id)) {
                seenIds.add(id);
                result.add(staff);
            }
        }

        return result;
    }

    /**
     * Holder for one staff name row, filled by its ViewBinding when ButterKnife.bind runs.
     */
    static class OilStaffHolder extends BaseViewHolder {
        @BindView(R.id.oil_staff_name)
        TextView itemName;

        OilStaffHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
