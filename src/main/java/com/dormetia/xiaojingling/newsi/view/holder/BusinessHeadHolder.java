/*
 * Displays the statistics mode label in the business statistics header. Once the base
 * initialisation has run, it calls setVisibility(false). setHolderData writes the given string
 * into tvStatisticsWay and then passes it on to the base holder.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.presenter.view.ViewHolder;

/**
 * 经营统计头部
 */
public class BusinessHeadHolder extends BaseHolder<String> {

    @BindView(R.id.tv_statistics_way)
    TextView tvStatisticsWay;

    public BusinessHeadHolder(BaseFragment context) {
        super(context);
    }

    @Override
    protected void onInitView(View view) {
        super.onInitView(view);
        setVisibility(false);
    }

    @Override
    public ViewHolder setHolderData(String data) {
        tvStatisticsWay.setText(data);
        return super.setHolderData(data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_business_head;
    }
}
