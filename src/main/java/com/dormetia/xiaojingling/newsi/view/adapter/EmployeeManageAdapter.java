/*
 * Lists employees for management, one IconItemView row per EmployeeInfo, with the operator name on
 * the left and the status text on the right. convert only hands the item to the holder, whose
 * onConvert fills both texts and colours them by status.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.utils.UIUtils;

public class EmployeeManageAdapter extends BaseQuickAdapter<EmployeeInfo, EmployeeManageAdapter.EmployeeManageHolder> {

    public EmployeeManageAdapter() {
        super(EmployeeManageHolder.ITEM_LAYOUT_ID);
    }

    @Override
    protected void convert(EmployeeManageHolder helper, EmployeeInfo item) {
        helper.onConvert(item);
    }

    static class EmployeeManageHolder extends BaseViewHolder{
        /**
         * Layout passed to the superclass constructor, so every row inflates
         * item_rv_employee_manage.
         */
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_employee_manage;
        @BindView(R.id.iiv_employee)
        IconItemView iivEmployee;
        EmployeeManageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onConvert(EmployeeInfo info){
            iivEmployee.setLeftText(info.operatorName);
            iivEmployee.setRightText(info.getStatusText());
            // Status 1 uses colours c_101010 and c_34c758, and status 2 uses c_8e8e93 and
            // c_ff2d55. Any other status leaves both text colours as they were.
            if (info.status == 1){
                iivEmployee.setLeftTextColor(UIUtils.getColor(R.color.c_101010));
                iivEmployee.setRightTextColor(UIUtils.getColor(R.color.c_34c758));
            }else if (info.status == 2){
                iivEmployee.setLeftTextColor(UIUtils.getColor(R.color.c_8e8e93));
                iivEmployee.setRightTextColor(UIUtils.getColor(R.color.c_ff2d55));
            }
        }
    }

}
