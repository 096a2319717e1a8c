/*
 * Turns oil product records into OilGun objects grouped by product id, and maps product codes and
 * fuel-type codes to display names.
 */
package com.dormetia.xiaojingling.newsi.utils

import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun

/**
 * @description 用于处理外界获取的油枪和汽油类型
 */
internal object OilGunHelper {

    @JvmStatic
    fun changeOilGun(oilClassfy: List<OilClassifyItem>): MutableMap<Int, List<OilGun>> {
        // LinkedHashMap keeps the product order; a repeated item.id overwrites the earlier entry.
        val map: MutableMap<Int, List<OilGun>> = LinkedHashMap()
        for (item in oilClassfy) {
            val list = mutableListOf<OilGun>()
            // "1,2" yields guns "1" and "2"; an empty string yields one gun with id "".
            item.oilGuns?.split(",")?.forEach {
                list.add(OilGun(it, item))
            }
            // When oilGuns is null, a placeholder gun with an empty id is added, so each product
            // maps to at least one gun.
            if (list.isEmpty()) {
                list.add(OilGun("", item))
            }
            map[item.id] = list
        }
        return map
    }

    /**
     * 原名规则：92或者95#甲醇
     */
    @JvmStatic
    fun switchOilClassName(item: OilClassifyItem?): String {
        var gasName = ""
        item?.run {
            // Two specific codes get fixed names and every other code uses oilsInfo; a null item
            // gives "".
            gasName = if ("LT0092J" == item.oilsInfoCode) "92#甲醇" else if ("LT0095J" == item.oilsInfoCode) "95#甲醇" else item.oilsInfo
        }
        return gasName
    }

    /**
     * 原名规则：92#甲醇汽油等
     */
    @JvmStatic
    fun switchOilName(item: OilClassifyItem?): String {
        var gasName = ""
        item?.run {
            // Same two codes as switchOilClassName, but with the longer names.
            gasName = if ("LT0092J" == item.oilsInfoCode) "92#甲醇汽油" else if ("LT0095J" == item.oilsInfoCode) "95#甲醇汽油" else item.oilsInfo
        }
        return gasName
    }
    /**
     * @desc
     * 0 汽油
     * 1 柴油
     * 2 天然气
     */
    @JvmStatic
    fun getGasolineTypeVal(type: String): String{
        // Codes other than "0", "1" and "2" return an empty string.
        if ("0" == type){
            return "汽油"
        }else if ("1" == type){
            return "柴油"
        }else if ("2" == type){
            return "天然气"
        }
        return ""
    }
}
