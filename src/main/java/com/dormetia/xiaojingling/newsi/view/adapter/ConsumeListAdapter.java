/*
 * Lists coupons by name only, filling tv_coupon_name in item_consume_list from each
 * CouponListInfo's couponName, with no click or selection handling in this class.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;

public class ConsumeListAdapter extends BaseQuickAdapter<CouponListInfo, BaseViewHolder> {
    public ConsumeListAdapter() {
        super(R.layout.item_consume_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListInfo item) {
        helper.setText(R.id.tv_coupon_name,item.couponName);
    }
}
