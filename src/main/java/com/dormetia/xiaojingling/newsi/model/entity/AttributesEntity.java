/*
 * Wraps either a header String or a CategoryInfo as one list entry in a sectioned adapter, and
 * keeps both kinds in a single Object field.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;

/**
 * Describe:属性项
 */

public class AttributesEntity extends JSectionEntity{

    public boolean isHeader;
    private Object object;

    public AttributesEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.object = header;
    }

    /**
     * Item entries leave the public isHeader field false and store the CategoryInfo as the object.
     */
    public AttributesEntity(CategoryInfo good) {
        this.object = good;
    }

    /**
     * Always returns false, whatever either constructor set in the public isHeader field; only
     * code that reads the field sees true for headers.
     */
    @Override
    public boolean isHeader() {
        return false;
    }

    /**
     * Returns a String for header entries and a CategoryInfo for item entries, so callers must
     * cast according to the constructor used.
     */
    public Object getObject() {
        return object;
    }
}
