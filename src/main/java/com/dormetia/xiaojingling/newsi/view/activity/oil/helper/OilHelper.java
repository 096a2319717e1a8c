/*
 * Keeps shared static state for choosing fuel products and pump guns. It holds a fixed catalogue
 * of products in three categories (type "0" gasoline, "1" diesel, "2" gas), the current merchant's
 * products, and a pool of selectable guns numbered 1 to 40. Callers set the merchant list, call
 * initOilData, then checkOilListSelect to tick matching catalogue entries. checkOilGunVal rebuilds
 * the gun pool without guns already bound to products, and addToOilGun puts chosen guns back
 * marked as selected. The other methods map type and product codes to display names and icons.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.helper;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilBindingGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassify;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.utils.ListTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OilHelper {
    //当前商户油品信息
    private static List<OilClassifyItem> CurrentMerchantOilList = new ArrayList<>();
    //汽柴油、天然气的分类集合
    private static List<OilClassify> OilClassifyList = new ArrayList<>();
    /**
     * Public and mutable; initOilGunVal refills it from scratch, so any reference held across that
     * call sees the whole pool replaced.
     */
    public static List<OilBindingGun> AbleOilGunList = new ArrayList<>(); // 可选择的油枪集合

    public static void initOilData() {
        // The catalogue is only built while the list is empty, so repeated calls keep the same
        // item objects instead of adding duplicate categories.
        if (ListTool.isEmpty(OilClassifyList)) {

            OilClassify oilClassify1 = new OilClassify();
            oilClassify1.setOilsType("0");
            oilClassify1.setOilsTypeName("汽油");
            List<OilClassifyItem> items1 = new ArrayList<>();
            OilClassifyItem item11 = new OilClassifyItem();
            item11.setOilsType("0");
            item11.setOilsInfo("92号汽油");
            item11.setOilsInfoCode("LT00092");
            items1.add(item11);

            OilClassifyItem item12 = new OilClassifyItem();
            item12.setOilsType("0");
            item12.setOilsInfo("95号汽油");
            item12.setOilsInfoCode("LT00095");
            items1.add(item12);

            OilClassifyItem item13 = new OilClassifyItem();
            item13.setOilsType("0");
            item13.setOilsInfo("98号汽油");
            item13.setOilsInfoCode("LT00098");
            items1.add(item13);

            OilClassifyItem item14 = new OilClassifyItem();
            item14.setOilsType("0");
            item14.setOilsInfo("90号汽油");
            item14.setOilsInfoCode("LT00090");
            items1.add(item14);

            OilClassifyItem item15 = new OilClassifyItem();
            item15.setOilsType("0");
            item15.setOilsInfo("101号汽油");
            item15.setOilsInfoCode("LT00101");
            items1.add(item15);

            OilClassifyItem item16 = new OilClassifyItem();
            item16.setOilsType("0");
            item16.setOilsInfo("92（甲醇）号汽油");
            item16.setOilsInfoCode("LT0092J");
            items1.add(item16);

            OilClassifyItem item17 = new OilClassifyItem();
            item17.setOilsType("0");
            item17.setOilsInfo("95（甲醇）号汽油");
            item17.setOilsInfoCode("LT0095J");
            items1.add(item17);

            oilClassify1.setOilItemList(items1);
            OilClassifyList.add(oilClassify1);

            OilClassify oilClassify2 = new OilClassify();
            oilClassify2.setOilsType("1");
            oilClassify2.setOilsTypeName("柴油");
            List<OilClassifyItem> items2 = new ArrayList<>();
            OilClassifyItem item21 = new OilClassifyItem();
            item21.setOilsType("1");
            item21.setOilsInfo("0号柴油");
            item21.setOilsInfoCode("LT00000");
            items2.add(item21);

            OilClassifyItem item22 = new OilClassifyItem();
            item22.setOilsType("1");
            item22.setOilsInfo("-10号柴油");
            item22.setOilsInfoCode("LT00010");
            items2.add(item22);

            OilClassifyItem item23 = new OilClassifyItem();
            item23.setOilsType("1");
            item23.setOilsInfo("-20号柴油");
            item23.setOilsInfoCode("LT00020");
            items2.add(item23);

            OilClassifyItem item24 = new OilClassifyItem();
            item24.setOilsType("1");
            item24.setOilsInfo("-30号柴油");
            item24.setOilsInfoCode("LT00030");
            items2.add(item24);

            OilClassifyItem item25 = new OilClassifyItem();
            item25.setOilsType("1");
            item25.setOilsInfo("-35号柴油");
            item25.setOilsInfoCode("LT00035");
            items2.add(item25);

            OilClassifyItem item26 = new OilClassifyItem();
            item26.setOilsType("1");
            item26.setOilsInfo("-40号柴油");
            item26.setOilsInfoCode("LT00040");
            items2.add(item26);

            oilClassify2.setOilItemList(items2);
            OilClassifyList.add(oilClassify2);

            OilClassify oilClassify3 = new OilClassify();
            oilClassify3.setOilsType("2");
            oilClassify3.setOilsTypeName("天然气");
            List<OilClassifyItem> items3 = new ArrayList<>();
            OilClassifyItem item31 = new OilClassifyItem();
            item31.setOilsType("2");
            item31.setOilsInfo("CNG压缩天然气");
            item31.setOilsInfoCode("LT00CNG");
            items3.add(item31);

            OilClassifyItem item32 = new OilClassifyItem();
            item32.setOilsType("2");
            item32.setOilsInfo("LNG液化天然气");
            item32.setOilsInfoCode("LT00LNG");
            items3.add(item32);

            OilClassifyItem item33 = new OilClassifyItem();
            item33.setOilsType("2");
            item33.setOilsInfo("LPG液化石油气");
            item33.setOilsInfoCode("LT00LPG");
            items3.add(item33);

            oilClassify3.setOilItemList(items3);
            OilClassifyList.add(oilClassify3);

        }
        // Runs on every call, even when the catalogue already existed, so calling initOilData
        // after checkOilListSelect wipes the ticks it set.
        for (OilClassify classify : OilClassifyList) {
            for (int i = 0; i < classify.getOilItemList().size(); i++) {
                classify.getOilItemList().get(i).isSelect = false;
            }
        }
    }


    // 选中当前商户已有的油品
    public static void checkOilListSelect() {
        // Matches on category type first, then on product code, and only ever sets flags, never
        // clears them, so initOilData must run first. For example, a merchant item with type "1"
        // and code "LT00020" ticks the third diesel entry. A merchant item whose type or code is
        // null matches nothing.
        if (ListTool.isNotEmpty(CurrentMerchantOilList)) {
            for (OilClassifyItem oilClassifyItem : CurrentMerchantOilList) {
                for (int i = 0; i < OilClassifyList.size(); i++) {
                    OilClassify classify = OilClassifyList.get(i);
                    if (classify.getOilsType().equals(oilClassifyItem.oilsType)) {
                        for (OilClassifyItem item : classify.getOilItemList()) {
                            if (item.getOilsInfoCode().equals(oilClassifyItem.getOilsInfoCode())) {
                                item.isSelect = true;
                                // Product codes are unique within a category, so the search stops
                                // at the first hit.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // 初始化油枪集合
    public static void initOilGunVal() {
        AbleOilGunList.clear();
        // Upper bound 41 is exclusive, giving ids 1 through 40 with labels such as "7号枪".
        for (int i = 1; i < 41; i++) {
            AbleOilGunList.add(new OilBindingGun(i, i + "号枪"));
        }
    }


    // 查找可选择的油枪
    public static void checkOilGunVal(List<OilClassifyItem> items) {
        // Resets the pool first, so each call starts from all 40 guns and only the given items'
        // bindings are removed.
        initOilGunVal();
        if (ListTool.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                OilClassifyItem classifyItem = items.get(i);
                if (!TextUtils.isEmpty(classifyItem.getOilGuns())) {
                    // The gun field is a comma-separated list of ids; for example "3,5" removes
                    // guns 3 and 5 and leaves 38 in the pool. A token that is not a plain integer,
                    // such as " 5" with a space, makes Integer.valueOf throw
                    // NumberFormatException.
                    String[] oilGuns = classifyItem.getOilGuns().split(",");

                    for (int j = 0; j < oilGuns.length; j++) {
                        for (int k = 0; k < AbleOilGunList.size(); k++) {
                            // An id outside 1 to 40, or one already removed by an earlier item,
                            // finds no match and is skipped.
                            if (AbleOilGunList.get(k).id == Integer.valueOf(oilGuns[j])) {
                                AbleOilGunList.remove(k);
                                // remove(k) shifts the later elements left, so the loop stops here
                                // rather than continuing with an index that now points past the
                                // next gun.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    // 取消所有油枪的选中状态，并将传入的油枪标记为选中后加入油枪集合
    public static void addToOilGun(List<OilBindingGun> unCheckList) {
        // Clears the flag on every gun still in the pool, so after this call only the guns passed
        // in are marked.
        for (OilBindingGun gun : AbleOilGunList) {
            gun.isSelect = false;
        }
        if (ListTool.isNotEmpty(unCheckList)) {
            for (int i = 0; i < unCheckList.size(); i++) {
                unCheckList.get(i).isSelect = true;
            }
            // The passed guns are appended as they are, with no check against ids already in the
            // pool.
            AbleOilGunList.addAll(unCheckList);
            // Restores the pool's order using OilBindingGun's natural ordering after the append.
            Collections.sort(AbleOilGunList);
        }
    }


    /**
     * Groups the given items by category, creating each category the first time its type appears,
     * so categories come out in order of first appearance. For example, types "2","0","2" give
     * [gas with 2 items, gasoline with 1]. Items with any other type are dropped, and a null or
     * empty input gives an empty list. The items themselves are placed into the groups, not copies
     * of them.
     */
    public static List<OilClassify> obtainOilClassifyList(List<OilClassifyItem> oilList) {
        List<OilClassify> oilClassifyList = new ArrayList<>();
        if (ListTool.isNotEmpty(oilList)) {
            OilClassify oilClassify1 = null;
            OilClassify oilClassify2 = null;
            OilClassify oilClassify3 = null;

            for (int i = 0; i < oilList.size(); i++) {
                OilClassifyItem classifyItem = oilList.get(i);
                if ("0".equals(classifyItem.oilsType)) {
                    if (oilClassify1 == null) {
                        oilClassify1 = new OilClassify();
                        oilClassify1.setOilsType("0");
                        oilClassify1.setOilsTypeName("汽油");
                        oilClassify1.setOilItemList(new ArrayList<OilClassifyItem>());
                        oilClassifyList.add(oilClassify1);
                    }
                    oilClassify1.getOilItemList().add(classifyItem);
                } else if ("1".equals(classifyItem.oilsType)) {
                    if (oilClassify2 == null) {
                        oilClassify2 = new OilClassify();
                        oilClassify2.setOilsType("1");
                        oilClassify2.setOilsTypeName("柴油");
                        oilClassify2.setOilItemList(new ArrayList<OilClassifyItem>());
                        oilClassifyList.add(oilClassify2);
                    }
                    oilClassify2.getOilItemList().add(classifyItem);
                } else if ("2".equals(classifyItem.oilsType)) {
                    if (oilClassify3 == null) {
                        oilClassify3 = new OilClassify();
                        oilClassify3.setOilsType("2");
                        oilClassify3.setOilsTypeName("天然气");
                        oilClassify3.setOilItemList(new ArrayList<OilClassifyItem>());
                        oilClassifyList.add(oilClassify3);
                    }
                    oilClassify3.getOilItemList().add(classifyItem);
                }
            }
        }
        return oilClassifyList;
    }

    /**
     * 是否为总部人员
     */
    public static boolean isOilHeadquarters() {
        // Reads the flag from the operator record returned by the app's database helper on each
        // call; nothing is cached here.
        return XjlApp.app.mGreenDB.queryLatestOperator().isHeadquarters();
    }


    public static List<OilClassifyItem> getCurrentMerchantOilList() {
        return CurrentMerchantOilList;
    }

    public static void setCurrentMerchantOilList(List<OilClassifyItem> currentMerchantOilList) {
        // The caller's list is stored directly, so later changes the caller makes to it show up in
        // checkOilListSelect.
        CurrentMerchantOilList = currentMerchantOilList;
    }

    public static List<OilClassify> getOilClassifyList() {
        return OilClassifyList;
    }


    /**
     * 根据规则转换oilsInfo
     */
    public static String switchOilClassName(OilClassifyItem item) {
        // Only the two methanol codes get short labels; any other item returns its own oilsInfo,
        // which may itself be null.
        if (item == null) {
            return "";
        }
        String oilName = "";
        if ("LT0092J".equals(item.oilsInfoCode)) {
            oilName = "92#甲醇";
        } else if ("LT0095J".equals(item.oilsInfoCode)) {
            oilName = "95#甲醇";
        } else {
            oilName = item.oilsInfo;
        }
        return oilName;
    }

    /**
     * 根据规则转换OilName
     */
    public static String switchOilName(OilClassifyItem item) {
        // Same mapping as switchOilClassName, but the methanol labels put "汽油" on a second line.
        if (item == null) {
            return "";
        }
        String oilName = "";
        if ("LT0092J".equals(item.oilsInfoCode)) {
            oilName = "92#甲醇\n汽油";
        } else if ("LT0095J".equals(item.oilsInfoCode)) {
            oilName = "95#甲醇\n汽油";
        } else {
            oilName = item.oilsInfo;
        }
        return oilName;
    }

    /**
     * 根据规则转换OilName
     */
    public static String switchOilName2(OilClassifyItem item) {
        // Same mapping again, with the methanol labels using a space instead of a line break.
        if (item == null) {
            return "";
        }
        String oilName = "";
        if ("LT0092J".equals(item.oilsInfoCode)) {
            oilName = "92#甲醇 汽油";
        } else if ("LT0095J".equals(item.oilsInfoCode)) {
            oilName = "95#甲醇 汽油";
        } else {
            oilName = item.oilsInfo;
        }
        return oilName;
    }

    /**
     * 根据类型获取对应的名称
     */
    public static String getGasolineTypeVal(String oilsType) {
        // Any other type, including null, gives an empty string.
        if ("0".equals(oilsType)) {
            return "汽油";
        } else if ("1".equals(oilsType)) {
            return "柴油";
        } else if ("2".equals(oilsType)) {
            return "天然气";
        }
        return "";
    }

    /**
     * 根据类型获取对应的ICON
     */
    public static int getOilIcon(String oilsType) {
        // Unlike getGasolineTypeVal, an unknown or null type falls back to the gasoline icon
        // rather than an empty value.
        if ("0".equals(oilsType)) {
            return R.drawable.icon_oil_gasoline;
        } else if ("1".equals(oilsType)) {
            return R.drawable.icon_oil_diesel;
        } else if ("2".equals(oilsType)) {
            return R.drawable.icon_oil_natural_gas;
        }
        return R.drawable.icon_oil_gasoline;
    }
}
