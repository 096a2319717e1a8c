/*
 * Maps a list of oil club items one to one onto oil classify items, keeping list order; an empty
 * input yields a new empty list.
 */
package com.dormetia.xiaojingling.newsi.utils;

import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClubItem;

import java.util.ArrayList;
import java.util.List;

public class OilClubItem2ClassifyUtils {

    public static List<OilClassifyItem> oilClubItem2Classify(List<OilClubItem> oilClubItems) {
        // Returning a fresh list means callers can add to the result without a null check.
        if (ListTool.isEmpty(oilClubItems)) {
            return new ArrayList<>();
        }

        // The capacity matches the input because each item produces exactly one result.
        List<OilClassifyItem> oilClassifyItems = new ArrayList<>(oilClubItems.size());

        for (OilClubItem oilClubItem : oilClubItems) {
            oilClassifyItems.add(convertToClassifyItem(oilClubItem));
        }
        return oilClassifyItems;
    }

    /**
     * 把油品的所有对象转换为油品二级分类的对象
     *
     * @param oilClubItem ，油品所有的对象
     * @return 油品二级分类的对象
     */
    private static OilClassifyItem convertToClassifyItem(OilClubItem oilClubItem) {
        // Only code, desc and type are copied, into oilsInfoCode, oilsInfo and oilsType; a null
        // element in the list throws a NullPointerException here.
        OilClassifyItem classifyItem = new OilClassifyItem();
        classifyItem.setOilsInfoCode(oilClubItem.getCode());
        classifyItem.setOilsInfo(oilClubItem.getDesc());
        classifyItem.setOilsType(oilClubItem.getType());
        return classifyItem;
    }
}
