/*
 * Groups ChildEntity rows under a header, with an optional description and a footer.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import java.util.List;

public class GroupEntity {
    public String header;
    public String footer;
    /**
     * Starts as an empty String, so the two-argument constructor leaves headerDesc non-null;
     * footer has no initialiser and no constructor sets it, so it stays null until assigned.
     */
    public String headerDesc = "";
    public List<ChildEntity> childList;

    /**
     * Overwrites the empty default with whatever headerDesc is passed, including null.
     */
    public GroupEntity(String header, String headerDesc, List<ChildEntity> childList) {
        this.header = header;
        this.headerDesc = headerDesc;
        this.childList = childList;
    }

    public GroupEntity(String header, List<ChildEntity> childList) {
        this.header = header;

        this.childList = childList;
    }

    public String getHeader() {
        return header;
    }

    public List<ChildEntity> getChildList() {
        return childList;
    }
}
