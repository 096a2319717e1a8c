/*
 * Goods entry for fuzzy search: getSourceKey concatenates goodsName and goodsNo, and getFuzzyKey
 * returns the mFuzzySearchKey list as it was set.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.evtevex.fuzzysearch.IFuzzySearchItem;

import java.util.List;

public class DiscountGoodsVosInfo implements IFuzzySearchItem {


    public int count ;
    public String goodsName;  //名称
    public String goodsNo;
    public String goodsPrice = "0.00"; //添加默认值
    public List<String> mFuzzySearchKey;

    @Override
    public String getSourceKey() {
        // A null name or number appears as the text "null" in the key, because string
        // concatenation renders null that way.
        return goodsName+goodsNo ;
    }

    @Override
    public List<String> getFuzzyKey() {
        return mFuzzySearchKey;
    }
}
