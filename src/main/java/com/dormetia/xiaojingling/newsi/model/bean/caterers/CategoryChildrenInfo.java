/*
 * Plain data for a subcategory, as held in CategoryInfo.children and linked to its parent through
 * parentCategoryId.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public class CategoryChildrenInfo {
    public long categoryId;
    public String categoryName;
    public String categoryDesc;
    public int categoryType;
    public int categorySort;
    public long parentCategoryId;

    public int categoryStatus;
}
