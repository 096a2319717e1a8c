/*
 * Shows each StatisticsBean as a pair of sign-in and sign-out times, each behind a short Chinese
 * label. The caller supplies the row layout id, and that layout must contain tv_begin_time and
 * tv_end_time, because the holder binds both through ButterKnife when it is created.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;

public class ShiftDateLogAdapter extends BaseQuickAdapter<StatisticsBean, ShiftDateLogAdapter.ShiftRecordOilHolder> {

    public ShiftDateLogAdapter(int recordOilItem){
        super(recordOilItem);
    }
    @Override
    protected void convert(ShiftRecordOilHolder helper, StatisticsBean item) {
        helper.tv_begin_time.setText("始："+item.signInTime);
        helper.tv_end_time.setText("终："+item.signOutTime);
    }

    static class ShiftRecordOilHolder extends BaseViewHolder {
        @BindView(R.id.tv_begin_time) TextView tv_begin_time;
        @BindView(R.id.tv_end_time) TextView tv_end_time;

        ShiftRecordOilHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
