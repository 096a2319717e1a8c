/*
 * Describes one restaurant table for a list that mixes real tables with an "add" entry.
 * getItemType returns the stored itemType, and multi-item adapters from the adapter library read
 * that value to pick each row's layout.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TableInfo implements MultiItemEntity {
    public static final int TYPE_TABLE_INFO = 1;
    public static final int TYPE_TABLE_ADD = 2;


    public String id; // 桌号Id
    public String tableName; // 桌号名称
    public String appId;
    public int tableNum; // 桌子可坐人数
    public String regionId; // 区域id
    public String merchantCode; // 商户号
    public int tableStatus; // 桌况：0空闲，1使用
    public String createTime;
    public String updateTime;

    public int itemType = TYPE_TABLE_INFO;


    public TableInfo() {
    }


    /**
     * Pass TYPE_TABLE_ADD to build the add entry. Its table data fields are left unset.
     */
    public TableInfo(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
