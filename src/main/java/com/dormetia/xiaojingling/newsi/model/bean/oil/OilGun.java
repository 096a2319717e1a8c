/*
 * Pairs a gun number with the fuel item it dispenses and a selection flag, and orders guns by
 * their number.
 */
package com.dormetia.xiaojingling.newsi.model.bean.oil;

import android.text.TextUtils;

public class OilGun implements Comparable<OilGun> {
    public String oilGunNum;
    public OilClassifyItem classifyItem;
    public boolean isSelect = false;

    public OilGun() {
    }

    public OilGun(String oilGunNum, OilClassifyItem classifyItem) {
        this.oilGunNum = oilGunNum;
        this.classifyItem = classifyItem;
    }


    /**
     * With an item, the label is the item's info code, a dash, the number and a gun suffix; for
     * example, code 92# and number 3 give 92#-3号枪. Without an item, the label is the bare number.
     */
    public String getOilGunId() {
        if (classifyItem != null) {
            return classifyItem.getOilsInfoCode() + "-" + oilGunNum + "号枪";
        }
        return oilGunNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getOilGunNum() {
        return oilGunNum;
    }

    public void setOilGunNum(String oilGunNum) {
        this.oilGunNum = oilGunNum;
    }

    public OilClassifyItem getClassifyItem() {
        return classifyItem;
    }

    public void setClassifyItem(OilClassifyItem classifyItem) {
        this.classifyItem = classifyItem;
    }

    @Override
    public int compareTo(OilGun o) {

        // A null or empty number counts as 0, and non-numeric text makes Integer.valueOf throw
        // NumberFormatException. The comparison is numeric, so "3" against "12" gives -9.
        int left = 0;
        int right = 0;
        if (!TextUtils.isEmpty(this.oilGunNum)) {
            left = Integer.valueOf(this.oilGunNum);
        }
        if (!TextUtils.isEmpty(o.oilGunNum)) {
            right = Integer.valueOf(o.oilGunNum);
        }

        return left - right;
    }
}
