/*
 * Adapter rows are told apart only by whether data is set, so no separate kind field is needed and
 * title matters only on header rows.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dormetia.xiaojingling.newsi.view.adapter.OilLargeGunOrderAdapter;

/**
 * A list row of the oil order list: a title row (no data) or an order row.
 */
public class OilEngineGroupEntity implements MultiItemEntity {
    public String title;
    public OilEngineEntity.GasStationTradeRecordVoListBean data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OilEngineEntity.GasStationTradeRecordVoListBean getData() {
        return data;
    }

    public void setData(OilEngineEntity.GasStationTradeRecordVoListBean data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        // Null data yields ITEM_FIRST_LEVEL and anything else yields ITEM_SECOND_LEVEL, so calling
        // setData on a header row turns it into an order row.
        return data == null ? OilLargeGunOrderAdapter.ITEM_FIRST_LEVEL : OilLargeGunOrderAdapter.ITEM_SECOND_LEVEL;
    }
}
