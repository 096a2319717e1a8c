/*
 * Builds default printer settings and decides how many copies, if any, a receipt should print.
 * createDefaultPrinter fills a PrinterNewEntity from the latest stored operator. init sets global
 * switches and stores a default POS printer when none exists. isPrintOn checks which
 * PrintDataMaker subtype it was given and pulls out trade time, order type, source, number,
 * operator and goods. It then runs a fixed chain of filters, where any 0 result stops printing.
 * The remaining functions are small string and map helpers with no shared state.
 */
package com.dormetia.xiaojingling.newsi.utils

import android.util.Log
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity
import com.dormetia.xiaojingling.newsi.print.net.billmaker.CouponMaker
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OrderBillMaker
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RechargeMaker
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RechargeOrderMaker
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RefundMaker
import com.dormetia.xiaojingling.newsi.print.net.billmaker.ShiftOilStationMaker
import com.dormetia.xiaojingling.newsi.print.net.billmaker.StatisticsMaker
import com.dormetia.xiaojingling.newsi.print.net.billmaker.TimesCardMaker
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillOilMaker
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils
import com.evtevex.printer.PrintDataMaker
import com.evtevex.time.DateUtils
import com.evtevex.utils.SystemSPUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds no instance state; every member lives in the companion object, and the annotated ones are
 * exposed as Java statics.
 */
class PrinterNewHelper {


    companion object {

        private const val TAG = "PrinterNewHelper"

        /**
         * 创建默认设置
         */
        @JvmStatic
        fun createDefaultPrinter(
            type: Int,
            onSuccess: (() -> Unit)? = null
        ): PrinterNewEntity {
            // The entity is returned synchronously. onSuccess is only ever invoked from the
            // callbacks handed to Employee2GunDataUtils, so for an employee operator outside a gas
            // station it is never called.
            val printerNewEntity = PrinterNewEntity()
            val operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
            printerNewEntity.printerDeviceType = type
            printerNewEntity.status = 1
            printerNewEntity.printCount = 1
            printerNewEntity.gmtModify = DateUtils.getMillon(System.currentTimeMillis())
            printerNewEntity.plugOrderIsOn = true
            printerNewEntity.historyOrderIsOn = false
            // Gives each of the six print types one copy; isPrintOn looks up its printLocTypes
            // keys "1" to "6" in this mapping through printTypesSafely.
            printerNewEntity.printTypesJson = "{\"1\":\"1\",\"2\":\"1\",\"3\":\"1\",\"4\":\"1\",\"5\":\"1\",\"6\":\"1\"}"
            // An employee is limited to their own id. Any other operator gets "-1", which
            // isPrintOn treats as no employee filter.
            if (operatorInfo.isEmployee) {
                printerNewEntity.employeeRange = operatorInfo.operatorId
            } else {
                printerNewEntity.employeeRange = "-1"
            }
            // A "-1" oil gun range makes isPrintOn skip the oil gun and goods match, and the same
            // marker is used for code orders.
            printerNewEntity.oilGunRange = "-1"
            printerNewEntity.codeOrderRange = "-1"
            printerNewEntity.setOperatorName(operatorInfo.operatorName)
            printerNewEntity.setOperatorNo(operatorInfo.operatorId)
            printerNewEntity.departmentNo = operatorInfo.merchantCode
            printerNewEntity.departmentName = operatorInfo.merchantName
            // Forwarded to the Employee2GunDataUtils calls below, and it is true only for the type
            // 2 (POS) printer.
            val isSaveData = type == 2
            if (operatorInfo.isEmployee.not()) {
                printerNewEntity.storeQrIsOn = true
                // For non-employees, the callback may replace the "-1" employee range with the
                // loaded one, but only at gas stations with a non-blank result. The gasoline list
                // is then loaded for the resulting employeeRangeArray before onSuccess runs.
                Employee2GunDataUtils.loadEmployeeList(printerNewEntity, null, { employeeRange ->
                    if (operatorInfo.iSGasStation() && !employeeRange.isNullOrBlank()) {
                        printerNewEntity.employeeRange = employeeRange
                        Employee2GunDataUtils.getGasolineList(printerNewEntity.employeeRangeArray, printerNewEntity, null, {
                            onSuccess?.invoke()
                        }, isSaveData)
                    } else {
                        onSuccess?.invoke()
                    }
                }, isSaveData)
            } else {
                printerNewEntity.storeQrIsOn = false
                if (operatorInfo.iSGasStation()) {
                    Employee2GunDataUtils.getGasolineList(printerNewEntity.employeeRangeArray, printerNewEntity, null, {
                        onSuccess?.invoke()
                    }, isSaveData)
                }
            }
            // Type 1 gets format 80, and every other type, including unknown ones, gets 58 with a
            // matching default name.
            if (type == 1) {
                printerNewEntity.format = 80
                printerNewEntity.printerName = "网口打印机"
            } else if (type == 2) {
                printerNewEntity.format = 58
                printerNewEntity.printerName = "POS打印机"
            } else if (type == 3) {
                printerNewEntity.format = 58
                printerNewEntity.printerName = "蓝牙打印机"
            } else {
                printerNewEntity.format = 58
                printerNewEntity.printerName = "默认打印机"
            }
            return printerNewEntity
        }

        /**
         * 进行默认设置
         */
        @JvmStatic
        fun init() {
            // These switches are written on every call, so calling init again turns them back on
            // even if the user switched them off.
            SPUtils.putBoolean("key_cashier_printer_switch", true)
            SPUtils.putBoolean("key_shifts_printer_switch", true)
            SPUtils.putBoolean("key_mapai_printer_switch", true)
            SPUtils.putBoolean("user_plugin_voice_broadcasting", true)
            SystemSPUtil.saveData(XjlApp.app, "key_is_voice_checked", true)
            // Only POS or SunMi V2S devices get a seeded printer. The empty check means repeated
            // init calls do not add a second type 2 entry.
            if (SmartDeviceUtils.isPosDevice() || SmartDeviceUtils.isSunMiV2SDevices()) {
                val printerNewEntity =
                    GreenDB.getInstance(XjlApp.app).getPrinterNewList(2)
                if (printerNewEntity.isNullOrEmpty()) {
                    // Created without an onSuccess callback and stored right away.
                    val printerNewDefault = createDefaultPrinter(2)
                    GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(printerNewDefault)
                }
            }
        }

        /**
         * 判断是否打印
         */
        @JvmStatic
        fun isPrintOn(
            printDataMaker: PrintDataMaker,
            printerNewEntity: PrinterNewEntity?
        ): Int? {
            // The result is the copy count to print, and 0 means skip. The result is null only
            // when a head operator has no printer entity.
            val operatorLocal = XjlApp.app.mGreenDB.queryLatestOperator()
            // A head operator bypasses every filter below and gets the printer's configured
            // printCount directly.
            if (operatorLocal.isHead){
                return printerNewEntity?.printCount
            }
            // Each safe cast is null unless the maker has that type. The when chains below test
            // them in a fixed order, so the first non-null cast wins.
            val oilBillMaker = printDataMaker as? OrderBillOilMaker
            val orderBillMaker = printDataMaker as? OrderBillMaker
            val rechargeMaker = printDataMaker as? RechargeMaker
            val rechargeOrderMaker = printDataMaker as? RechargeOrderMaker
            val timesCardMaker = printDataMaker as? TimesCardMaker
            val couponMaker = printDataMaker as? CouponMaker
            val refundMaker = printDataMaker as? RefundMaker
            // Only oil bills, order bills and refunds provide orderInfo, which later supplies the
            // terminal name and goods id for the oil gun filter.
            var orderInfo = when {
                oilBillMaker != null -> oilBillMaker.mBaseInfo
                orderBillMaker != null -> orderBillMaker.mBaseInfo
                refundMaker != null -> refundMaker.mOrderDetailInfo
                else -> null
            }
            var handOver = oilBillMaker?.mBaseInfo?.isSupply ?: false
            var orderHandOver = orderBillMaker?.mBaseInfo?.isSupply ?: false
            var shiftOil: ShiftOilStationMaker? = printDataMaker as? ShiftOilStationMaker
            var statisticsMaker: StatisticsMaker? = printDataMaker as? StatisticsMaker

            // Refunds, times cards, coupons, shift and statistics makers yield no trade time here,
            // so the age check below passes them.
            var tradeTime: String? = when {
                oilBillMaker != null -> oilBillMaker.mBaseInfo?.tradeTime
                orderBillMaker != null -> orderBillMaker.mBaseInfo?.tradeTime
                rechargeMaker != null -> rechargeMaker.mOrderDetailInfo?.tradeTime
                else -> rechargeOrderMaker?.mOrderDetailInfo?.tradeTime
            }
            // 开启了历史订单则 跳过这个策略
            if (printerNewEntity?.historyOrderIsOn != true) {
                if (tradeTime != null){
                    val formater = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    Log.e(TAG, "结账时间是:$tradeTime")
                    // The current time is formatted with the same pattern and compared with
                    // tradeTime by CalendarUtils. A result of 5 or more blocks printing unless
                    // history printing is on.
                    val dif = CalendarUtils.calculateHourDifference(tradeTime, formater.format(Date()))
                    Log.e(TAG, "分钟是:$dif")
                    if (dif >= 5) {
                        Log.e(TAG, "返回:超过五分钟推送则不打印")
                        return 0
                    }
                }else{
                    Log.e(TAG,"通过:没有交易时间")
                }
            } else {
                Log.e(TAG, "通过:历史订单打印已经开启")
            }
            // Returns exactly one copy when the maker is none of the listed types, or is an oil or
            // order bill marked isSupply. This runs after the age check, but it comes before the
            // printer status check and all filters below.
            if (((oilBillMaker != null && handOver) || oilBillMaker == null) &&
                ((orderBillMaker != null && orderHandOver) || orderBillMaker == null) &&
                rechargeMaker == null && rechargeOrderMaker == null && refundMaker == null
                && timesCardMaker == null && couponMaker == null && shiftOil == null
                && statisticsMaker == null
            ) {
                Log.e(TAG, "返回 直接通:不存在的订单类型，打印直接放行-${oilBillMaker}")
                return 1
            }
            Log.e(TAG, "通过:当前为 订单、充值订单、交接班、核销中的某一订单")
            // Only an explicit status of 0 blocks printing, so a null printer entity passes this
            // check.
            if (printerNewEntity != null && printerNewEntity.status == 0) {
                Log.e(TAG, "返回:打印机未启动 ${printerNewEntity.printerName}")
                return 0
            }
            Log.e(TAG, "通过:打印机已启动 ${printerNewEntity?.status}")
            // 下面验证类型
            // 订单类型
            val orderType: String? = when {
                // Bill makers use their numeric order type as text. Recharge and refund makers use
                // their detail's type. Times cards and coupons become "3", shift and statistics
                // become "9000", and anything else becomes "-1".
                oilBillMaker != null && oilBillMaker?.mBaseInfo?.orderType == 0 && oilBillMaker?.mBaseInfo?.orderSource == 20 -> "0"
                oilBillMaker != null -> oilBillMaker?.mBaseInfo?.orderType?.toString()
                orderBillMaker != null && orderBillMaker?.mBaseInfo?.orderType == 0 && orderBillMaker?.mBaseInfo?.orderSource == 20 -> "0"
                orderBillMaker != null -> orderBillMaker?.mBaseInfo?.orderType?.toString()
                rechargeMaker != null -> "${rechargeMaker.mOrderDetailInfo.orderType}"
                rechargeOrderMaker != null -> "${rechargeOrderMaker.mOrderDetailInfo.orderType}"
                refundMaker != null -> "${refundMaker.mOrderDetailInfo.orderType}"
                timesCardMaker != null || couponMaker != null -> "3" // 判断逻辑里说是核销
                shiftOil != null || statisticsMaker != null -> "9000"
                else -> "-1"
            }
            // Bills and refunds fall back to outTradeNo when orderNo is null. Makers without order
            // details get source "-1" and no order number.
            var orderSource: String?
            var orderNo: String? = null
            // 订单来源
            when {
                oilBillMaker != null -> {
                    orderNo = oilBillMaker?.mBaseInfo?.orderNo ?: oilBillMaker?.mBaseInfo?.outTradeNo
                    orderSource = oilBillMaker?.mBaseInfo?.orderSource?.toString()
                }

                orderBillMaker != null -> {
                    orderNo = orderBillMaker?.mBaseInfo?.orderNo ?: orderBillMaker?.mBaseInfo?.outTradeNo
                    orderSource = orderBillMaker?.mBaseInfo?.orderSource?.toString()
                }

                rechargeMaker != null -> {
                    orderNo = rechargeMaker.mOrderDetailInfo.orderNo
                    orderSource = "${rechargeMaker.mOrderDetailInfo.orderSource}"
                }

                rechargeOrderMaker != null -> {
                    orderNo = rechargeOrderMaker.mOrderDetailInfo.orderNo
                    orderSource = "${rechargeOrderMaker.mOrderDetailInfo.orderSource}"
                }
                refundMaker != null -> {
                    orderNo = refundMaker.mOrderDetailInfo.orderNo ?: refundMaker.mOrderDetailInfo.outTradeNo
                    orderSource = "${refundMaker.mOrderDetailInfo.orderSource}"
                }

                else -> {
                    orderSource = "-1"
                }
            }
            // W 开头的订单号视为插件订单
            if (orderNo != null && orderNo.startsWith("W")) {
                // A "W" prefix overrides the source with the values the plugin switch checks
                // later: "55" for recharge makers and "1" otherwise. For example, an order bill
                // with orderNo "W123" and type 0 gets source "1", so plugOrderIsOn set to false
                // stops it.
                orderSource = if (rechargeMaker != null || rechargeOrderMaker != null) {
                    "55"
                } else {
                    "1"
                }
                Log.e(TAG, "通过,当前订单为插件订单 $orderNo")
            }
            Log.e(TAG, "通过,订单号: $orderNo")
            // 是否是<快捷收款码>订单,无员工id 代表是快捷收款码
            var operatorId: String? = operatorLocal.operatorId
            // Starts from the logged-in operator. Times cards and coupons keep that id. A shift
            // maker keeps it when shiftStaff is non-empty, otherwise it takes the shift operator's
            // id, which may be null. Statistics makers and any other type end with null.
            when {
                oilBillMaker != null -> operatorId = oilBillMaker.mBaseInfo?.operatorId ?: oilBillMaker.mBaseInfo?.cashierId
                orderBillMaker != null -> operatorId = orderBillMaker.mBaseInfo?.operatorId ?: orderBillMaker.mBaseInfo?.cashierId
                rechargeMaker != null -> operatorId = rechargeMaker.mOrderDetailInfo.cashierId
                rechargeOrderMaker != null -> operatorId = rechargeOrderMaker.mOrderDetailInfo.operatorId ?: rechargeOrderMaker.mOrderDetailInfo.cashierId
                refundMaker != null -> operatorId = refundMaker.mOrderDetailInfo.cashierId
                timesCardMaker != null || couponMaker != null -> {}
                shiftOil != null -> {
                    var shiftOilData = shiftOil.statisticsInfoBean
                    val request = shiftOilData != null && shiftOilData.shiftStaff != null && shiftOilData.shiftStaff.isNotEmpty()
                    if (!request) {
                        operatorId = shiftOil.operator?.operatorId
                    }
                }
                else -> operatorId = null
            }
            Log.e(TAG, "通过,门店收款码  ${printerNewEntity?.storeQrIsOn}")
            // 是否是门店收款码
            val isStoreQrPrintable = if (operatorId == null && (startsWithFourDigits(orderNo) || "6" == rechargeOrderMaker?.mOrderDetailInfo?.sysSource)) {
                Log.e(
                    TAG,
                    "通过,是<门店收款码>订单 operatorId = $operatorId orderNo=$orderNo isStoreQrPrintable=${true} sysSource=${rechargeOrderMaker?.mOrderDetailInfo?.sysSource}"
                )
                true
            } else {
                Log.e(
                    TAG,
                    "通过,不是<门店收款码>订单 operatorId = $operatorId orderNo=${orderNo} isStoreQrPrintable=${false} sysSource=${rechargeOrderMaker?.mOrderDetailInfo?.sysSource}\""
                )
                false
            }

            // 如果没有查到操作人用当前登录的
            if (operatorId.isNullOrBlank()) {
                // This must run after the store QR test, because filling the id first would stop a
                // null id from ever marking a store QR order. The employee filter then compares
                // against the logged-in operator.
                operatorId = operatorLocal.operatorId
            }

            // A missing or blank terminal name becomes the literal "号枪", which then has to match
            // an oil gun entry exactly.
            val oilGun = (orderInfo?.terminalName ?: "号枪").ifBlank { "号枪" }
            // Takes the first orderGoods goodsId, then the first mallGoodsList skuBarcode, else an
            // empty string.
            val goodsId = if (orderInfo != null) {
                val goodsNewList = orderInfo.orderGoods
                goodsNewList?.getOrNull(0)?.goodsId
                    ?: orderInfo.mallGoodsList?.getOrNull(0)?.skuBarcode
                    ?: ""
            } else {
                ""
            }
            // 按订单类型映射本地打印类型
            var printLocTypes = "3"
            // Maps order types to local keys. For type "0", refunds map to "4", orders without
            // goods to "2" and orders with goods to "1". Type "1" refunds map to "4" and other
            // type "1" orders keep "3". Type "3" maps to "5", "9000" maps to "6", and anything
            // else maps to "-1". For example, a recharge of type 1 maps to "3".
            when (orderType) {
                "0" -> {
                    printLocTypes = if (refundMaker != null) "4" else {
                        if (goodsId.isNullOrBlank()) {
                            "2"
                        } else {
                            "1"
                        }
                    }
                }
                "1" -> {
                    printLocTypes = if (refundMaker != null) "4" else {
                        printLocTypes
                    }
                }
                "3" -> {
                    printLocTypes = "5"
                }
                "9000" -> {
                    printLocTypes = "6"
                }
                else -> printLocTypes = "-1"
            }
            Log.e(
                TAG,
                "通过:信息打印:orderType=${orderType} orderSource=${orderSource} 本地printLocTypes:${printLocTypes} 员工ID:${operatorId} 油品:$goodsId 油枪:$oilGun"
            )
            // A missing key, such as "-1", yields a count of 0 and blocks printing. A stored value
            // that is not numeric would make toInt throw.
            var operatorLocShegments = printerNewEntity?.printTypesSafely?.get(printLocTypes)
            var printOrderCount = operatorLocShegments?.toInt() ?: 0
            // 张数为0不打印
            if (printOrderCount == 0) {
                Log.e(TAG, "返回:直接返回通过:张数为0--return")
                return 0
            }
            Log.e(TAG, "通过:打印张数:${printOrderCount}")

            // 门店收款码订单关闭则不打印
            if (isStoreQrPrintable) {
                if (printerNewEntity?.storeQrIsOn == false) {
                    Log.e(TAG, "返回:门店收款码订单，，不使用员工过滤,门店收款码订单关闭")
                    return 0
                } else {
                    Log.e(TAG, "通过:门店收款码订单，，不使用员工过滤,门店收款码订单开启")
                }
            } else {
                //员工判断
                val uniqueId = printerNewEntity?.employeeRange
                // Any range other than "-1", "-" or "-2" requires employeeRangeArray to contain
                // the operator id. A null printer entity gives a null range, so such a receipt is
                // blocked here.
                if (uniqueId != "-1" && uniqueId != "-" && uniqueId != "-2" && (printerNewEntity == null || printerNewEntity.employeeRangeArray == null || !printerNewEntity.employeeRangeArray.contains(
                        operatorId
                    ))
                ) {
                    Log.e(
                        TAG,
                        "返回:员工 不包含对应员工:本地:" + printerNewEntity?.employeeRange + " 订单:" + operatorId
                    )
                    return 0
                } else {
                    Log.e(
                        TAG,
                        "通过:员工 对应的员工ID:本地:" + uniqueId + " 订单:" + operatorId
                    )
                }
            }

            // 判断是否是加油站
            if (operatorLocal.iSGasStation()) {
                if (orderInfo != null && !goodsId.isNullOrBlank()) {
                    val oilGunRangeArray = printerNewEntity?.oilGunRangeArray
                    if ("-1" != printerNewEntity?.oilGunRange) {
                        var detect = false
                        // 循环二级数组
                        oilGunRangeArray?.forEach { oilGunString ->
                            val oilGunArray = oilGunString.split("-")
                            // Each entry is split on "-" into goods id then terminal name. For
                            // example, "92-1号枪" matches goodsId "92" with oilGun "1号枪". An entry
                            // without a second part never matches.
                            val goodsIdLoc = if (oilGunArray.isNotEmpty()) oilGunArray[0] else ""
                            val oilGunTerminalNameLoc = if (oilGunArray.size >= 2) oilGunArray[1] else ""
                            if (oilGun == oilGunTerminalNameLoc && goodsId == goodsIdLoc) {
                                detect = true
                            }
                        }
                        if (!detect) {
                            Log.e(
                                TAG,
                                "返回:油枪、油品 不包含对应油枪:本地:" + printerNewEntity?.oilGunRange + " 订单:油品:" + goodsId + " 油枪:" + oilGun + " "
                            )
                            return 0
                        } else {
                            Log.e(
                                TAG,
                                "通过:油枪、油品:本地:" + printerNewEntity?.oilGunRange + " 订单:油品:" + goodsId + " 油枪:" + oilGun + " "
                            )
                        }
                    } else {
                        Log.e(TAG, "通过:油枪、油品为-1")
                    }
                } else {
                    Log.e(
                        TAG,
                        "通过:油枪、油品 非普通订单 油枪或油品为null 油品:" + goodsId + " 油枪:" + oilGun
                    )
                }
            } else {
                Log.e(TAG, "通过:油枪、油品过滤---非加油站订单")
            }
            // 类型判断
            if (orderType == "0") {
                // 类型判断
                when (orderSource) {
                    "0" -> {}
                    "1" -> {
                        // The plugin switch defaults to on when there is no printer entity. Type 0
                        // orders with source "0" or any unlisted source pass without a check.
                        val isOn: Boolean = printerNewEntity?.plugOrderIsOn ?: true
                        if (!isOn) {
                            Log.e(TAG, "返回插件 :收款 插件关闭状态")
                            return 0
                        } else {
                            Log.e(TAG, "通过插件 :收款 收款插件开启")
                        }
                    }

                    else -> Log.e(TAG, "通过:收款 不属于插件、码牌 ordersource=$orderSource")
                }
            } else if (orderType == "1") {
                // 类型判断
                when (orderSource) {
                    "55" -> {
                        // Only recharge type orders with source "55", which covers W-prefixed
                        // recharge numbers, are gated by the plugin switch.
                        val isOn: Boolean = printerNewEntity?.plugOrderIsOn ?: true
                        if (!isOn) {
                            Log.e(TAG, "返回插件 :充值 插件关闭状态")
                            return 0
                        } else {
                            Log.e(TAG, "通过插件 :充值 插件开启状态")
                        }
                    }

                    else -> Log.e(TAG, "通过:充值订单 不属于插件、码牌 ordersource=$orderSource")
                }
            }
            Log.e(TAG, "通过:最后逻辑，打印张数:$printOrderCount")
            // Reaching this point means every filter passed, so the configured per-type count from
            // printTypesSafely is returned.
            return printOrderCount
        }

        // 判断字符串前四位是否都是数字
        @JvmStatic
        fun startsWithFourDigits(str: String?): Boolean {
            // Strings that are null, blank or shorter than four characters fail immediately.
            if (str == null || str.isBlank() || str.length < 4) {
                return false
            }
            for (i in 0..3) {
                // Character.isDigit also accepts non-ASCII Unicode digits, not only 0 to 9.
                if (!Character.isDigit(str[i])) {
                    return false
                }
            }
            return true
        }

        // 将 input 字符串用指定分隔符拼接到 original 字符串末尾（不存在才添加）
        fun concatStrings(original: String, input: String, separator: String = ","): String {
            // 将原始字符串按分隔符拆成列表（原始字符串为空时为空列表）
            val originalList = if (original.isEmpty()) {
                // An empty original yields just the input, for example "" plus "a" gives "a".
                emptyList()
            } else {
                // Existing duplicates are removed as well, so "a,b,a" plus "c" gives "a,b,c" and
                // "a,b,a" plus "b" gives "a,b". With an empty input, "a" becomes "a,".
                original.split(separator).distinct() // distinct() 自动去重
            }
            // 如果 input 不存在，则添加
            val newList = if (!originalList.contains(input)) {
                originalList + input
            } else {
                originalList
            }
            // 拼接所有元素
            return newList.joinToString(separator)
        }

        // 更新或添加 key-value
        fun updateOrAdd(
            map: MutableMap<String, String>?,
            key: String,
            value: String,
            separator: String = ","
        ): MutableMap<String, String> {
            // A null map is replaced by a new map. Otherwise the caller's map is changed in place
            // and returned, and an existing key is overwritten.
            var map: MutableMap<String, String>? = map
            if (map == null) map = mutableMapOf()
            map[key] = value
            return map
        }

    }

}
