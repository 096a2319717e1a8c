/*
 * Shows one row per mixed-payment part: the pay-method name followed by the yuan sign and the
 * part's total.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.request.MixedPayBean;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;

public class MixedItemAdapter extends BaseQuickAdapter<MixedPayBean, BaseViewHolder> {

    public MixedItemAdapter() {
        super(R.layout.item_mixed_bg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixedPayBean item) {
        // The shown total is mixAmount plus mixDisAmount, summed by BigDecimalUtils at scale 2,
        // not mixAmount alone.
        helper.setText(R.id.tv_pay_type_money, item.mixPayName + "\uFFE5" + BigDecimalUtils.addToDouble(Double.valueOf(item.mixAmount), Double.valueOf(item.mixDisAmount), 2));
    }
}
