/*
 * Lists payment type shares for a report. The constructor creates one entry per name in a string
 * array, and convert shows each entry's name, its value formatted as a percent, and a colored bar
 * chosen by name.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.PercentTypeEntity;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

public class PercentTypeAdapter extends BaseQuickAdapter<PercentTypeEntity, BaseViewHolder> {

    public PercentTypeAdapter() {
        super(R.layout.item_rv_quick_percent_type);

        // Entries are appended straight to the base adapter's list, so no separate set-data call
        // is made here.
        String[] names = UIUtils.getStringArray(R.array.array_report_pay_type);
        for (int i = 0; i < names.length; i++) {
            getData().add(new PercentTypeEntity(names[i]));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PercentTypeEntity item) {
        helper.setText(R.id.tv_percent_type_name, item.name);
        helper.setText(R.id.tv_percent_type_value, NumUtils.formatPercent(item.value));
        // The bar is picked by comparing the name with localized type strings, so the array names
        // must match those strings exactly; a name that matches none of the six leaves the image
        // unchanged.
        if (item.name.equals(UIUtils.getString(R.string.text_report_type_wechat))) {
            helper.setImageResource(R.id.iv_percent_type, R.drawable.sp_rec_r5_w22_h8_c_40ba49);
        } else if (item.name.equals(UIUtils.getString(R.string.text_report_type_alipay))) {
            helper.setImageResource(R.id.iv_percent_type, R.drawable.sp_rec_r5_c_40bcfe);
        } else if (item.name.equals(UIUtils.getString(R.string.text_report_type_qp))) {
            helper.setImageResource(R.id.iv_percent_type, R.drawable.sp_rec_r5_c_e73228);
        } else if (item.name.equals(UIUtils.getString(R.string.text_report_type_member))) {
            helper.setImageResource(R.id.iv_percent_type, R.drawable.sp_rec_r5_c_ffab41);
        } else if (item.name.equals(UIUtils.getString(R.string.text_report_type_pos))) {
            helper.setImageResource(R.id.iv_percent_type, R.drawable.sp_rec_r5_c_ff6565);
        } else if (item.name.equals(UIUtils.getString(R.string.text_report_type_cash))) {
            helper.setImageResource(R.id.iv_percent_type, R.drawable.sp_rec_r5_c_ff7538);
        }
    }

}
