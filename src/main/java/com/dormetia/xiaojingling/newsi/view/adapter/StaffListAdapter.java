/*
 * Shows EmployeeInfo entries by operator name in the view_staff_list_item layout and records
 * selection either as one position or as a set of beans. The mode is fixed by the constructor
 * argument. Every selection method changes the state for its mode and then calls
 * notifyDataSetChanged. convert then recomputes each row's selected flag from that state.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;

import java.util.ArrayList;
import java.util.List;

public class StaffListAdapter extends BaseQuickAdapter<EmployeeInfo, StaffListAdapter.StaffHolder> {

    /**
     * Holds the selected list position, with -1 for none. It tracks an index, not a bean.
     */
    private int selectIndex = -1;

    private List<EmployeeInfo> selectMoreList = new ArrayList<>();
    private boolean selectMore = false;

    public StaffListAdapter(boolean selectMore) {
        super(R.layout.view_staff_list_item);
        this.selectMore = selectMore;
    }

    @Override
    protected void convert(StaffHolder holder, EmployeeInfo res) {
        holder.itemName.setText(res.operatorName);

        boolean isSelect = false;
        if (selectMore) {
            // Multi mode decides selection by EmployeeInfo.equals through contains. Single mode
            // compares the row's layout position with selectIndex.
            isSelect = selectMoreList.contains(res);
        } else {
            isSelect = selectIndex == holder.getLayoutPosition();
        }

        holder.itemName.setSelected(isSelect);

    }

    /**
     * 多选,单击选中的状态有删除变成添加,文字状态变为相反
     *
     * @param bean
     */
    public void selectItemMore(EmployeeInfo bean) {
        // Tapping in multi mode flips the bean in or out of the list.
        if (selectMoreList.contains(bean)) {
            selectMoreList.remove(bean);
        } else {
            selectMoreList.add(bean);
        }

        notifyDataSetChanged();
    }

    /**
     * 多选, 设置选中列表
     *
     * @param beanList
     */
    public void setSelectList(List<EmployeeInfo> beanList) {
        // Appends without clearing. An employee already in the list is skipped.
        for (EmployeeInfo bean : beanList) {
            if (!selectMoreList.contains(bean)) {
                selectMoreList.add(bean);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 多选, 返回选中列表
     */
    public List<EmployeeInfo> getSelectMoreList() {
        // The caller gets the live list, not a copy, and the rows do not redraw after outside
        // edits to it.
        return selectMoreList;
    }

    /**
     * 多选, 清空列表
     */
    public void clearSelectMoreList() {
        selectMoreList.clear();

        notifyDataSetChanged();
    }

    /**
     * 单击选中
     *
     * @param position
     * @return 当前选中
     */
    public boolean selectItem(int position) {
        boolean isSelect = false;
        // Toggle example: with 1 selected, selectItem(1) returns false and leaves -1, while
        // selectItem(3) returns true and leaves 3.
        if (selectIndex == position) {
            selectIndex = -1;
        } else {
            selectIndex = position;
            isSelect = true;
        }

        notifyDataSetChanged();
        return isSelect;
    }

    /**
     * 单击选中
     *
     * @param bean
     */
    public void selectItem(EmployeeInfo bean) {
        if (bean != null) {
            // Searches rows for an equal operatorId (compared with ==) and delegates to
            // selectItem(int) for the first match, which toggles that row. A null bean or an id
            // with no match does nothing.
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).operatorId == bean.operatorId) {
                    selectItem(i);
                    return;
                }
            }
        }
    }

    /**
     * 单击选中的项
     */
    public EmployeeInfo getSelectItem() {
        // Yields null when nothing is selected.
        if (selectIndex >= 0) {
            return getItem(selectIndex);
        }
        return null;
    }

    static class StaffHolder extends BaseViewHolder {

        @BindView(R.id.dialog_staff_name)
        TextView itemName;

        StaffHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
