/*
 * Category row bean used both as a segment in a segment control and as an item in a multi-item,
 * sectioned list adapter; itemType picks the row kind and isHeader always reports a normal row.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtevex.segmentcontrol.ISegmentInfo;

import java.util.List;

public class CategoryInfo extends JSectionEntity implements ISegmentInfo, MultiItemEntity {
    public long categoryId;
    public String categoryName;
    public String categoryDesc;
    public String merchantCode;
    public int categoryType;
    public int categorySort;
    /**
     * Starts true, so a new instance counts as selected until cleared.
     */
    public boolean isChecked = true;

    @Override
    public String getSegmentName() {
        return categoryName;
    }

    public int categoryStatus;
    public List<CategoryChildrenInfo> children;

    public static final int TYPE_CATEGORY_INFO = 0;
    public static final int TYPE_CATEGORY_ADD = 1;
    public static final int TYPE_MATERIAL_INFO = 2;

    /**
     * Defaults to a plain category row; the int constructor sets the add-button or material row
     * type instead.
     */
    public int itemType = TYPE_CATEGORY_INFO;

    public CategoryInfo() {
    }

    public CategoryInfo(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Always false, so no instance is ever treated as a section header.
     */
    @Override
    public boolean isHeader() {

        return false;
    }
}
