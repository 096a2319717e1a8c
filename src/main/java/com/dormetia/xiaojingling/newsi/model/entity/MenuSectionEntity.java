/*
 * Sectioned-adapter entry holding either a header String or a MenuEntity in one Object field.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MenuSectionEntity extends JSectionEntity {

    private Object object;
    private boolean isHeader;

    public MenuSectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.object = header;
    }

    /**
     * Item entries keep isHeader false.
     */
    public MenuSectionEntity(MenuEntity menuEntity) {
        this.object = menuEntity;
    }

    /**
     * Returns the stored flag, so only the header constructor can make this true.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Returns a String for headers and a MenuEntity for items; callers cast according to the
     * constructor used.
     */
    public Object getObject() {
        return object;
    }
}
