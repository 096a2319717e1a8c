/*
 * Write-off rows reuse the rule row layout, and each record's coupon name goes into tv_rule.
 */
package com.dormetia.xiaojingling.newsi.view.adapter.before;

import android.content.Context;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.old.VerificationList;

import java.util.List;

/**
 * Coupon write-off records of VerificationListActivity.
 */
public class VerificationListAdapter extends CommonAdapter<VerificationList> {
    public VerificationListAdapter(Context context, List<VerificationList> datas) {
        super(context, datas);
    }

    @Override
    public void convertView(ViewHolder holder, VerificationList item) {
        ((TextView) holder.getView(R.id.tv_rule)).setText(item.getCouponName());
    }

    /**
     * Same layout as RuleListAdapter, which is why tv_rule is present.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_xjl_rule;
    }
}
