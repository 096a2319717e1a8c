/*
 * Lists member consumption by time bucket. The constructor creates one entry per string in
 * array_report_consume_time_type. convert shows each entry's name and percent, plus a colored dot
 * chosen by matching the name against six report strings.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.MemberConsumTimeEntity;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

public class MemberConsumeTimeAdapter extends BaseQuickAdapter<MemberConsumTimeEntity, BaseViewHolder> {

    public MemberConsumeTimeAdapter() {
        super(R.layout.item_rv_quick_member_consum_time);
        // Only names are set here, so each entry's percent keeps the value MemberConsumTimeEntity
        // starts with until other code fills it.
        String[] types = UIUtils.getStringArray(R.array.array_report_consume_time_type);
        for (int i = 0; i < types.length; i++) {
            MemberConsumTimeEntity memberConsumTimeEntity = new MemberConsumTimeEntity(types[i]);
            getData().add(memberConsumTimeEntity);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberConsumTimeEntity item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_percent, NumUtils.formatPercent(item.percent));
        // The dot color is found by text equality, so the array entries and the six string
        // resources must carry identical text. name must be non-null because equals is called on
        // it. A name matching none of the six leaves the image view as it was.
        if (item.name.equals(UIUtils.getString(R.string.text_report_member_consume0))){
            helper.setImageResource(R.id.iv_member_consum_time, R.drawable.sp_oval_c_ff6565);
        }else if (item.name.equals(UIUtils.getString(R.string.text_report_member_consume1))){
            helper.setImageResource(R.id.iv_member_consum_time, R.drawable.sp_oval_c_ff7538);
        }else if (item.name.equals(UIUtils.getString(R.string.text_report_member_consume2))){
            helper.setImageResource(R.id.iv_member_consum_time, R.drawable.sp_oval_c_40ba49);
        }else if (item.name.equals(UIUtils.getString(R.string.text_report_member_consume3))){
            helper.setImageResource(R.id.iv_member_consum_time, R.drawable.sp_oval_c_ffab41);
        }else if (item.name.equals(UIUtils.getString(R.string.text_report_member_consume4))){
            helper.setImageResource(R.id.iv_member_consum_time, R.drawable.sp_oval_c_e73228);
        }else if (item.name.equals(UIUtils.getString(R.string.text_report_member_consume5))){
            helper.setImageResource(R.id.iv_member_consum_time, R.drawable.sp_oval_c_40bcfe);
        }
    }
}
