/*
 * Lists employees by name, reusing the item_consume_list layout and writing each EmployeeInfo's
 * operator name into its tv_coupon_name text view.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;

public class EmployeeListAdapter extends BaseQuickAdapter<EmployeeInfo, BaseViewHolder> {

    public EmployeeListAdapter() {
        super(R.layout.item_consume_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeInfo item) {
        helper.setText(R.id.tv_coupon_name, item.getOperatorName());
    }
}
