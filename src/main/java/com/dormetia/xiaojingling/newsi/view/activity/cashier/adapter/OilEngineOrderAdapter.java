/*
 * Lists fuel-dispenser trade records, showing each record's gun number, amount and record time.
 * Tapping a row's collect button passes that row's record to an OnCollectionClick callback.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;

import java.util.ArrayList;
import java.util.List;

public class OilEngineOrderAdapter extends BaseQuickAdapter<OilEngineEntity.GasStationTradeRecordVoListBean, BaseViewHolder> {
    private List<OilEngineEntity.GasStationTradeRecordVoListBean> dataList = new ArrayList<>();
    private OnCollectionClick listener;
    /**
     * Receives the bean of the row whose collect button was tapped.
     */
    public interface OnCollectionClick{
        void CollectionClickListener(OilEngineEntity.GasStationTradeRecordVoListBean data);
    }
    public OilEngineOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Passes only the layout to the base class. The given list is kept in dataList, while the rows
     * shown come from the base adapter's own data. The listener is set only by this constructor.
     */
    public OilEngineOrderAdapter(List<OilEngineEntity.GasStationTradeRecordVoListBean> dataList,OnCollectionClick listener) {
        super(R.layout.item_oil_gun_order_view);
        this.dataList=dataList;
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OilEngineEntity.GasStationTradeRecordVoListBean item) {
        helper.setText(R.id.tv_oil_order_gun,String.valueOf(item.getGunNo()));//油枪号
        helper.setText(R.id.tv_order_price,item.getAmount());//油金额
        helper.setText(R.id.tv_order_time,item.getRecordTime());//交易时间

        Button btn_oil_engine_collect = helper.findView(R.id.btn_oil_engine_collect);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so a recycled button always reports its current item.
        btn_oil_engine_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.CollectionClickListener(item);
            }
        });

    }
}
