/*
 * Lists MerchantInfo entries by merchant name, using the view_staff2_list_item row layout.
 * Selection works in one of two modes chosen in the constructor: a single position in selectIndex
 * or a list of merchants in selectMoreList. Each selection method changes that state and calls
 * notifyDataSetChanged, so convert sets every row's selected flag again from the active mode.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class StaffMerchantAdapter extends BaseQuickAdapter<MerchantInfo, StaffMerchantAdapter.StaffHolder> {

    /**
     * -1 stands for no selection. Being a position, it points at whichever merchant currently sits
     * there.
     */
    private int selectIndex = -1;

    private List<MerchantInfo> selectMoreList = new ArrayList<>();

    private boolean selectMore = false;

    public StaffMerchantAdapter(boolean selectMore) {
        super(R.layout.view_staff2_list_item);
        this.selectMore = selectMore;
    }

    @Override
    protected void convert(StaffHolder holder, MerchantInfo res) {
        holder.itemName.setText(res.merchantName);

        boolean isSelect = false;
        if (selectMore) {
            // Membership is judged by MerchantInfo.equals via contains.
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
    public void selectItemMore(MerchantInfo bean) {
        // Removes the merchant if present and adds it otherwise, so two taps restore the earlier
        // state.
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
    public void setSelectList(List<MerchantInfo> beanList) {
        // Appends without clearing. A merchant already in the list is not added again.
        for (MerchantInfo bean : beanList) {
            if (!selectMoreList.contains(bean)) {
                selectMoreList.add(bean);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 多选, 返回选中列表
     */
    public List<MerchantInfo> getSelectMoreList() {
        // Hands out the adapter's own list, so edits by the caller alter the selection without a
        // row refresh.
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
        // From -1, selectItem(0) selects row 0 and returns true. selectItem(0) again clears to -1
        // and returns false.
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
    public void selectItem(MerchantInfo bean) {
        if (bean != null) {
            // Compares merchantId with == and acts on the first match only, toggling it through
            // selectItem(int). If the bean is null or nothing matches, state and rows stay as they
            // were.
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).merchantId == bean.merchantId) {
                    selectItem(i);
                    return;
                }
            }
        }
    }

    /**
     * 单击选中的项
     */
    public MerchantInfo getSelectItem() {
        // Returns null while selectIndex is -1.
        if (selectIndex >= 0) {
            return getItem(selectIndex);
        }
        return null;
    }

    public int getPostion() {
        // Unlike getSelectItem, this returns the raw index, so callers see -1 when nothing is
        // selected.
        return selectIndex;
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
