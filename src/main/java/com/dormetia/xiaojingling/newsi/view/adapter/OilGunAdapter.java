/*
 * Lists oil guns as "N号枪" rows and marks the selected ones, in one of two modes fixed at
 * construction. In multi-select mode it keeps a list of chosen beans; in single-select mode it
 * keeps one adapter position. Each selection method changes that state and calls
 * notifyDataSetChanged, so convert repaints every row and sets the background's selected state
 * from the mode in force. Callers should use the methods that match the mode, since convert reads
 * only that mode's state.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;

import java.util.ArrayList;
import java.util.List;

public class OilGunAdapter extends BaseQuickAdapter<EmployeeOilGunEntity.OilsListBean, OilGunAdapter.StaffHolder> {

    /**
     * Position of the single selected row, or -1 for none. It is read only when selectMore is
     * false.
     */
    private int selectIndex = -1;

    /**
     * Beans chosen in multi-select mode. Membership is tested with contains and remove, so
     * matching follows the bean's equals.
     */
    private List<EmployeeOilGunEntity.OilsListBean> selectMoreList = new ArrayList<>();

    private boolean selectMore = false;

    public OilGunAdapter(boolean selectMore) {
        super(R.layout.item_oil_engine);
        this.selectMore = selectMore;
    }

    @Override
    protected void convert(StaffHolder helper, EmployeeOilGunEntity.OilsListBean item) {
        helper.itemName.setText(item.getGun() + "号枪");
        boolean selected;
        if (selectMore) {
            selected = selectMoreList.contains(item);
        } else {
            selected = (selectIndex == helper.getLayoutPosition());
        }
        // Setting selected on the background layout lets a selector drawable show the chosen
        // state.
        helper.ll_oil_bg.setSelected(selected);
    }

    /**
     * Toggles item: removes it if it is already present, otherwise appends it.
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
     * Appends to the current selection without clearing it, so to replace the selection call
     * clearSelectMoreList first.
     */
    public void setSelectList(List<EmployeeOilGunEntity.OilsListBean> list) {
        selectMoreList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so any change a caller makes to it shows up on the next
     * redraw.
     */
    public List<EmployeeOilGunEntity.OilsListBean> getSelectMoreList() {
        return selectMoreList;
    }

    public void clearSelectMoreList() {
        selectMoreList.clear();
        notifyDataSetChanged();
    }

    /**
     * Choosing the already selected position clears it. For example, with selectIndex 2,
     * selectItem(2) sets -1 and returns false, while selectItem(4) sets 4 and returns true.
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
     * Toggles the first row whose gun number matches item's, by way of selectItem(int). A null
     * item, or no match, changes nothing and triggers no redraw.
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
        // Returns the bean at selectIndex, or null when nothing is selected.
        return selectIndex >= 0 ? getItem(selectIndex) : null;
    }

    static class StaffHolder extends BaseViewHolder {
        @BindView(R.id.ll_oil_bg)
        LinearLayout ll_oil_bg;
        @BindView(R.id.tv_oil_name)
        TextView itemName;

        StaffHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
