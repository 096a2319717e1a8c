/*
 * Holds one editable goods attribute, a name plus its option strings in details, and turns those
 * options into CategoryInfo rows for list display. addItemContent grows details, and the two
 * create methods read it, each building a new list on every call.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//编辑商品属性
public class AttributesInfo implements Serializable {
    public String name = "";//属性名称
    public String value = "";//属性值名
    public List<String> details;//属性值

    /**
     * Creates details on first use, so callers need not set it beforehand; a repeated option is
     * kept as a separate entry.
     */
    public void addItemContent(String item) {

        if (details == null) {
            details = new ArrayList<>();
        }
        details.add(item);

    }

    /**
     * Maps each option to a plain CategoryInfo row, then always appends one TYPE_CATEGORY_ADD row
     * last; details ["a","b"] gives three rows, and null details give just the add row.
     */
    public List<CategoryInfo> createItems() {
        ArrayList<CategoryInfo> infoList = new ArrayList<>();
        infoList.clear();
        if(details!=null){
            for (String content : details) {
                CategoryInfo categoryInfo = new CategoryInfo();
                categoryInfo.categoryName = content;
                infoList.add(categoryInfo);
            }
        }

        CategoryInfo categoryInfo = new CategoryInfo(CategoryInfo.TYPE_CATEGORY_ADD);
        categoryInfo.categoryName = "+添加选项";
        infoList.add(categoryInfo);
        return infoList;
    }


    /**
     * Same mapping as createItems but with no trailing add row, so null or empty details give an
     * empty list.
     */
    public List<CategoryInfo> createDetailsItems() {
        ArrayList<CategoryInfo> infoList = new ArrayList<>();
        infoList.clear();
        if(details!=null){
            for (String content : details) {
                CategoryInfo categoryInfo = new CategoryInfo();
                categoryInfo.categoryName = content;
                infoList.add(categoryInfo);
            }
        }


        return infoList;
    }

}
