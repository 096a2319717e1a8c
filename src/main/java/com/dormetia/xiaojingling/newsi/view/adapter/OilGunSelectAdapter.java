/*
 * Lists oil guns as "N号枪" entries and tracks which are chosen, in a multi-select or single-select
 * mode fixed at construction. In multi-select mode it keeps a list of beans; in single-select mode
 * it keeps one position. Each selection method updates that state and calls notifyDataSetChanged,
 * so convert redraws every row and sets the selected state on the name TextView itself.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;

import java.util.ArrayList;
import java.util.List;

public class OilGunSelectAdapter extends BaseQuickAdapter<EmployeeOilGunEntity.OilsListBean, OilGunSelectAdapter.StaffHolder> {

    /**
     * Position of the single chosen row, or -1 for none. It matters only when selectMore is false.
     */
    private int selectIndex = -1;

    /**
     * Beans chosen in multi-select mode. contains and remove match them by the bean's equals.
     */
    private List<EmployeeOilGunEntity.OilsListBean> selectMoreList = new ArrayList<>();

    private boolean selectMore = false;

    public OilGunSelectAdapter(boolean selectMore) {
        super(R.layout.view_staff_list_item);
        this.selectMore = selectMore;
    }

    @Override
    protected void convert(StaffHolder helper, EmployeeOilGunEntity.OilsListBean item) {
        helper.itemName.setText(item.getGun() + "号枪");
        boolean selected;
        if (selectMore) {
            // In multi-select mode the row position plays no part; the bean's presence in
            // selectMoreList decides.
            selected = selectMoreList.contains(item);
        } else {
            selected = (selectIndex == helper.getLayoutPosition());
        }
        helper.itemName.setSelected(selected);

    }

    /**
     * Toggles item: removes it when it is already listed, otherwise appends it.
     */
    public void selectItemMore(EmployeeOilGunEntity.OilsListBean item) {
        if (selectMoreList.contains(item)) {
            selectMoreList.remove(item);
        } else {
            selectMoreList.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to whatever is already selected; clear the selection first to replace it.
     */
    public void setSelectList(List<EmployeeOilGunEntity.OilsListBean> list) {
        selectMoreList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Hands back the adapter's own list, so edits made through it change the next redraw.
     */
    public List<EmployeeOilGunEntity.OilsListBean> getSelectMoreList() {
        return selectMoreList;
    }

    public void clearSelectMoreList() {
        selectMoreList.clear();
        notifyDataSetChanged();
    }

    /**
     * Selecting the current position again deselects it. For example, with selectIndex 1,
     * selectItem(1) sets -1 and returns false, and selectItem(3) sets 3 and returns true.
     */
    public boolean selectItem(int position) {
        boolean isSelect;
        if (selectIndex == position) {
            selectIndex = -1;
            isSelect = false;
        } else {
            selectIndex = position;
            isSelect = true;
        }
        notifyDataSetChanged();
        return isSelect;
    }

    /**
     * Toggles the first row whose gun number equals item's through selectItem(int). A null item,
     * or no matching row, leaves the selection as it was.
     */
    public void selectItem(EmployeeOilGunEntity.OilsListBean item) {
        if (null != item) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).getGun() == item.getGun()) {
                    selectItem(i);
                    break;
                }
            }
        }
    }

    public EmployeeOilGunEntity.OilsListBean getSelectItem() {
        // Gives the bean at selectIndex, or null while nothing is selected.
        return selectIndex >= 0 ? getItem(selectIndex) : null;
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
