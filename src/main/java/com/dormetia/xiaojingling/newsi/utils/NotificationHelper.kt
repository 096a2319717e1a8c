/*
 * Decides whether an incoming order should be voice-announced, and keeps the announcement setting
 * cached on the application object and mirrored into shared preferences. init loads the setting
 * for the latest operator from the database, or builds and stores a default one, then calls
 * initLocalData to copy its content flags and local/online pattern into preferences.
 * isNotificationContextContains reads the cached setting and calls init when nothing is cached
 * yet. isSpeakOn runs an order through a chain of checks: head operator, master switch, store QR
 * or employee range, gun and goods range at gas stations, and the plugin order switch. It returns
 * false at the first check that fails.
 */
package com.dormetia.xiaojingling.newsi.utils

import android.util.Log
import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PushOrderListInfo
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB
import com.dormetia.xiaojingling.newsi.model.greendao.entity.NotificationSettingEntity
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo
import com.evtevex.utils.SystemSPUtil

/**
 * Holds only static helpers in its companion object; there is no instance state, and all shared
 * state lives on XjlApp.app.
 */
class NotificationHelper {

    companion object {
        private const val TAG = "NotificationHelper"

        // 初始化播报设置
        @JvmStatic
        fun init(): NotificationSettingEntity? {
            // The latest operator stored in the database decides whose setting is loaded.
            val operator = XjlApp.app.mGreenDB.queryLatestOperator()
            // Head operators get no setting: init returns null and leaves the cached entity
            // unchanged, so isNotificationContextContains calls init again on every lookup for
            // them.
            if (operator.isHead()) {
                return null
            }
            // A stored setting for the operator id wins; otherwise createDefaultNotification
            // builds one, inserts it and starts its asynchronous employee and gun loading with no
            // callback.
            XjlApp.app.mNotificationSettingEntity =
                GreenDB.getInstance(XjlApp.app).getNotificationSettingNew(operator?.operatorId)
                    ?: createDefaultNotification()

            // Runs after the cache is assigned, because initLocalData reads
            // XjlApp.app.mNotificationSettingEntity and does nothing when it is null.
            initLocalData()

            return XjlApp.app.mNotificationSettingEntity
        }


        @JvmStatic
        fun initLocalData() {
            // Each flag below goes through isNotificationContextContains, which finds this same
            // cached entity, so init is not entered again from here.
            XjlApp.app.mNotificationSettingEntity?.let {

                // The codes are comma-separated items of nofificationContextJson; with the non gas
                // station default "3,4,5,6", the operator, gun and oil type keys get false and the
                // pay type and amount keys get true.
                val isOperator = isNotificationContextContains("0")
                val isOilGun = isNotificationContextContains("1")
                val isOilType = isNotificationContextContains("2")
                val isAmountTotal = isNotificationContextContains("4")
                val isAmountReceipt = isNotificationContextContains("5")
                val isPayType = isNotificationContextContains("3")
                val isDiscountAmount = isNotificationContextContains("6")

                SystemSPUtil.saveData(XjlApp.app, "key_voice_content_operator", isOperator)
                SystemSPUtil.saveData(XjlApp.app, "key_voice_content_oil_gun", isOilGun)
                SystemSPUtil.saveData(XjlApp.app, "key_voice_content_oil_type", isOilType)
                SystemSPUtil.saveData(XjlApp.app, "key_voice_content_pay_type", isPayType)
                SystemSPUtil.saveData(
                    XjlApp.app, "key_voice_content_amount_type_total", isAmountTotal
                )
                SystemSPUtil.saveData(
                    XjlApp.app, "key_voice_content_amount_type_receipt", isAmountReceipt
                )
                SystemSPUtil.saveData(
                    XjlApp.app,
                    "key_voice_content_discount_amount",
                    isDiscountAmount
                )

                //设置本地/在线播报
                it.local2onLinePattern?.let { pattern ->
                    XjlApp.app.let { app ->
                        SPUtils.putInt(
                            app, "key_speak_local_or_on_line",
                            pattern.toInt()
                        )
                    }
                }
                // The push role key is reset to 0 every time the setting is applied.
                SystemSPUtil.saveData(XjlApp.app, "key_push_type_role", 0)
            }

        }

        /**
         * 创建默认播报设置并保存
         */
        fun createDefaultNotification(onSuccess: (() -> Unit)? = null): NotificationSettingEntity {
            // A new setting starts enabled; appVoiceSwitch and isSpeakOn treat only status 0 as
            // voice off.
            val entity = NotificationSettingEntity()
            entity.status = 1
            val operator: OperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
            if (operator.iSGasStation()) {
                //加油站：所有播报内容都是开启状态
                entity.nofificationContextJson = "0,1,2,3,4,5,6";
            } else {
                //非加油站：支付方式，收款金额，优惠金额
                entity.nofificationContextJson = "3,4,5,6";//操作员和油枪默认关闭
            }
            // The default ringtone, plugin switch and local pattern are fixed; initLocalData later
            // writes the pattern "0" as int 0 under key_speak_local_or_on_line.
            entity.nofificationBroadcastTimbreJson = "-1";//播报铃声：默认
            entity.plugOrderIsOn = true;//插件单默认开启
            entity.local2onLinePattern = "0";
            // An employee's range is their own id, so the employee filter in isSpeakOn matches
            // only their orders; other operators get "-1", which isSpeakOn accepts as every
            // employee.
            if (operator.isEmployee()) {//员工登录：员工只能看自己的订单
                entity.employeeRange = operator.operatorId;
            } else {
                entity.employeeRange = "-1";//员工：默认全部
            }
            // A gun range of "-1" makes isSpeakOn skip gun and goods matching.
            entity.oilGunRange = "-1";
            entity.codeOrderRange = "-1";
            // Identity fields are copied from the latest operator, which ties the row to that
            // operator and merchant.
            val operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
            entity.operatorNo = operatorInfo.operatorId
            entity.operatorName = operatorInfo.operatorName
            entity.departmentNo = operatorInfo.merchantCode
            entity.departmentName = operatorInfo.merchantName
            // The insert happens before storeQrIsOn and the loaded employee range are assigned
            // below; those later changes are made on the same entity object that is returned.
            GreenDB.getInstance(XjlApp.app).insertOrReplaceNotificationSetting(entity)
            // onSuccess is invoked from the loader callbacks, or at once for an employee at a
            // non-gas station.
            if (operator.isEmployee()) {
                // Employees are not announced for store QR orders by default.
                entity.storeQrIsOn = false//员工：默认关闭
                if (operator.iSGasStation()) {
                    // For a gas station employee the gun list is loaded for their own range, and
                    // onSuccess runs from the loader callback.
                    Employee2GunDataUtils.getGasolineList(entity.getEmployeeRangeArray(), null, entity, {
                        onSuccess?.invoke()
                    })
                } else {
                    onSuccess?.invoke()
                }
            } else {
                // Non-employees hear store QR orders by default.
                entity.storeQrIsOn = true//非员工：默认开启
                //加油站：加载员工列表后再加载油枪列表
                Employee2GunDataUtils.loadEmployeeList(null, entity, { employeeRange: String? ->
                    if (operator.iSGasStation() && !employeeRange.isNullOrBlank()) {
                        // At a gas station the "-1" default is replaced by the range the employee
                        // loader reports before guns are loaded for it; a blank range or a non gas
                        // station only fires onSuccess.
                        entity.employeeRange = employeeRange
                        Employee2GunDataUtils.getGasolineList(entity.getEmployeeRangeArray(), null, entity, {
                            onSuccess?.invoke()
                        })
                    } else {
                        onSuccess?.invoke()
                    }
                })
            }
            // Returned at once, before any asynchronous loader has finished.
            return entity
        }

        // 检查播报内容是否包含值
        @JvmStatic
        fun isNotificationContextContains(value: String): Boolean {
            // Falls back to init when nothing is cached, which may load or create the setting; for
            // a head operator init returns null and the lookup answers false.
            val notificationSettingEntity =
                XjlApp.app.mNotificationSettingEntity ?: init()

            if (notificationSettingEntity?.nofificationContextJson != null) {
                // Matching is by exact item: "3,4,5,6" splits into [3,4,5,6], so "3" is true and
                // "0" false, and items with surrounding spaces would not match.
                val nofificationContextJsons = notificationSettingEntity
                    .nofificationContextJson
                    .split(",")

                // 检查目标值是否在数组中
                return nofificationContextJsons.contains(value)
            }
            return false
        }

        // app语音播报开关
        @JvmStatic
        fun appVoiceSwitch(): Boolean {
            // With no cached setting the switch counts as on; only status 0 turns it off.
            XjlApp.app.mNotificationSettingEntity?.let {
                if (it.status == 0) {
                    Log.e(TAG, "appVoiceSwitch: 语音播报已关闭")
                    return false
                }
            }
            return true
        }

        /**
         * 语音是否播报
         * @param orderDetailInfo 订单详情
         * @param pushOrderListInfo 推送的订单信息
         */
        @JvmStatic
        fun isSpeakOn(
            orderDetailInfo: OrderDetailInfo? = null,
            pushOrderListInfo: PushOrderListInfo? = null
        ): Boolean? {
            val notificationSettingEntity: NotificationSettingEntity? =
                XjlApp.app.mNotificationSettingEntity
            val operator: OperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
            // Head operators are rejected before any order data is read.
            if (operator.isHead()) {
                Log.e(TAG, "返回:核心管理员或核心员工不允许语音播报")
                return false
            }
            if (!appVoiceSwitch()) {
                return false
            }
            val operatorId: String = operator.operatorId//登录操作员id
            // Called with no order at all, only the head operator and master switch checks apply.
            if (null == orderDetailInfo && null == pushOrderListInfo) {
                Log.e(
                    TAG,
                    "订单播报直接放行-orderDetailInfo=$orderDetailInfo pushOrderListInfo=$pushOrderListInfo"
                )
                return true
            }

            // 语音开关是否关闭
            notificationSettingEntity?.let {
                if (it.status == 0) {
                    Log.e(TAG, "语音开关已经关闭")
                    return false
                }
            }
            Log.e(TAG, "通过:语音开关已启动")
            // 收/充款
            val orderType = orderDetailInfo?.orderType?.toString() ?: pushOrderListInfo?.orderType?.toString()
            // 主订单号
            var orderNo = if (orderDetailInfo != null) {
                // Order detail takes precedence over push info, and the order number falls back to
                // outTradeNo when orderNo is null.
                orderDetailInfo.orderNo ?: orderDetailInfo.outTradeNo
            } else {
                pushOrderListInfo?.orderNo
            }
            // 订单来源
            var orderSource =
                orderDetailInfo?.orderSource?.toString() ?: pushOrderListInfo?.orderSource?.toString()

            // 以W开头的订单为插件单
            if (!orderNo.isNullOrBlank() && orderNo!!.startsWith("W")) {
                // An order number such as "W1234" forces source "55", so the plugin switch further
                // down applies whatever source the order reported.
                Log.e(TAG, "通过,当前订单为插件订单 ${orderNo}")
                orderSource = "55"
            }

            Log.e(TAG, "通过,订单号: $orderNo")

            Log.e(TAG, "通过,门店收款码 qr开关 ${notificationSettingEntity?.storeQrIsOn}")
            //门店收款码订单，避开员工过滤
            // 员工id
            var operatorId1 = if (orderDetailInfo != null) {
                // The employee id comes from the detail (operatorId, then cashierId) or from the
                // push cashierId.
                orderDetailInfo.operatorId ?: orderDetailInfo.cashierId
            } else {
                pushOrderListInfo?.cashierId
            }
            // 无员工ID，且订单号前四位为数字或系统来源为6，视为门店收款码订单
            var isStoreQrPrintable = operatorId1 == null
                    &&
                    (startsWithFourDigits(orderNo) ||
                    "6" == orderDetailInfo?.sysSource)

            // Store QR status is decided before the fallback below fills operatorId1, so only
            // orders without their own employee id qualify; for example, no id with order number
            // "1234AB" qualifies, while no id with "W1234" qualifies only if sysSource is "6".
            if (isStoreQrPrintable) {
                Log.e(
                    TAG,
                    "通过,是<门店收款码>订单 operatorId = ${operatorId1} orderNo=$orderNo isStoreQrPrintable=${isStoreQrPrintable} sysSource=${orderDetailInfo?.sysSource}"
                )
            } else {
                Log.e(
                    TAG,
                    "通过,不是<门店收款码>订单 operatorId = ${operatorId1} orderNo=$orderNo isStoreQrPrintable=${isStoreQrPrintable} sysSource=${orderDetailInfo?.sysSource}"
                )
            }

            // Orders without an employee id use the logged-in operator id, so a range holding that
            // id lets them pass.
            if (operatorId1.isNullOrBlank()) {
                // 订单没有员工ID时，使用登录态的操作员ID
                operatorId1 = operatorId
            }
            // 油枪名称
            val oilId: String = if (orderDetailInfo != null && !orderDetailInfo.terminalName.isNullOrBlank()) {
                // Without a terminal name a fixed label is used, and it is compared against gun
                // names from oilGunRangeArray.
                orderDetailInfo.terminalName
            } else {
                "号枪"
            }

            // Goods id is the first order goods id, else the first mall goods barcode; push orders
            // get "", but they skip the gun check anyway.
            val goodsId: String? = if (orderDetailInfo != null) {
                orderDetailInfo.orderGoods?.firstOrNull()?.goodsId
                    ?: orderDetailInfo.mallGoodsList?.firstOrNull()?.skuBarcode
            } else {
                ""
            }

            //---------------------------------员工 过滤-----------------------------------------//
            // 进行员工订单过滤 门店收款码订单不受员工过滤项约束，只受门店收款码开关约束
            if (isStoreQrPrintable) {
                // Only an explicit false blocks; a null entity or null flag lets store QR orders
                // through without the employee filter.
                if (notificationSettingEntity?.storeQrIsOn == false) {
                    Log.e(TAG, "返回:门店收款码订单，不使用员工过滤。门店收款码订单关闭")
                    return false
                } else {
                    Log.e(TAG, "通过:门店收款码订单，不使用员工过滤。门店收款码订单开启")
                }
            } else {
                //  查看该订单对应的员工 是否在员工范围 本地的ID包含 或者是通配符 就都播报
                val employeeRangeMarker = notificationSettingEntity?.employeeRange
                // The markers "-1", "-" and "-2" each accept every employee; otherwise the order's
                // employee id must be in getEmployeeRangeArray, and with no cached entity every
                // test fails and the order is rejected.
                var isEmployeeRange = "-1" == employeeRangeMarker   // 全部
                isEmployeeRange =
                    isEmployeeRange || "-" == employeeRangeMarker
                isEmployeeRange =
                    isEmployeeRange || "-2" == employeeRangeMarker
                isEmployeeRange =
                    isEmployeeRange || notificationSettingEntity?.getEmployeeRangeArray()?.contains(operatorId1) ?: false
                if (!isEmployeeRange) {
                    Log.e(TAG, "返回:员工 不包含对应员工:本地:${notificationSettingEntity?.employeeRange} 订单:${operatorId1}")
                    return false
                } else {
                    Log.e(TAG, "通过:员工 对应的员工ID:本地:$employeeRangeMarker 订单:${operatorId1}")
                }
            }

            // ·检查枪约束+油品约束,去除充值单的槍的过滤
            //---------------------------------枪号、油品 过滤-----------------------------------------//
            if (operator.iSGasStation()) {
                // 需要进行油枪过滤
                if (null != pushOrderListInfo) {
                    // 充值单
                    Log.e(
                        TAG,
                        "通过:油枪、油品 充值订单不进行油品油枪过滤"
                    )
                } else {
                    //  普通订单
                    if (orderDetailInfo != null) {
                        // A detail order with a blank goods id skips gun matching and passes.
                        if (goodsId.isNullOrBlank()) { // 有可能只有枪 没有油品
                            Log.e(
                                TAG,
                                "通过:油枪、油品 非普通订单 油枪或油品为null 油品:$goodsId 油枪:$oilId"
                            )
                        } else {
                            var isMatch = false
                            // Only "-1" bypasses matching; with no cached entity this comparison
                            // fails, the loop never runs and the order is rejected.
                            if ("-1" == notificationSettingEntity?.oilGunRange) {
                                Log.e(
                                    TAG,
                                    "通过:油枪、油品为-1"
                                )
                            } else {
                                // 循环本地 油品ID-油枪名 字符串集合
                                //  是否有传递过来的(油品ID + 油枪名)
                                //  有 则播报
                                //  无 则不播报
                                notificationSettingEntity?.oilGunRangeArray?.let { set ->
                                    for (item in set) {
                                        // Items have the form "goodsId-gunName", for example
                                        // "1001-A2" matches goods 1001 on gun A2; only the first
                                        // two dash-separated parts are read, so a gun name
                                        // containing a dash cannot match.
                                        val info = item.split("-")

                                        val itemGoodsId = if (info.isNotEmpty()) {
                                            info[0]
                                        } else {
                                            ""
                                        }
                                        val itemGunName = if (info.size >= 2) {
                                            info[1]
                                        } else {
                                            ""
                                        }
                                        if (oilId == itemGunName && goodsId == itemGoodsId) {
                                            isMatch = true
                                        }
                                    }
                                }
                                // One matching item is enough; the loop keeps going but never
                                // resets isMatch.
                                if (isMatch) {
                                    Log.e(
                                        TAG,
                                        "通过:油枪、油品:本地:${notificationSettingEntity?.oilGunRange} 订单:油品:$goodsId 油枪:$oilId "
                                    )
                                } else {
                                    Log.e(
                                        TAG,
                                        "返回:不包含对应油枪:本地:${notificationSettingEntity?.oilGunRange} 订单:油品:${goodsId} 油枪:$oilId "
                                    )
                                    return false
                                }
                            }

                        }
                    } else {
                        Log.e(
                            TAG,
                            "通过:油枪、油品 非普通订单 油枪或油品为null 油品:${goodsId} 油枪:$oilId"
                        )
                    }
                }
            } else {
                Log.e(TAG, "通过:油枪、油品过滤---非加油站订单")
            }

            //---------------------------------插件单 过滤-----------------------------------------//
            if ("0" == orderType) {//收款
                // 插件单
                if ("55" == orderSource) {
                    // The plugin switch is checked only for collection ("0") and recharge ("1")
                    // orders; other order types skip it, and only an explicit false blocks.
                    if (notificationSettingEntity?.plugOrderIsOn == false) {
                        Log.e(
                            TAG,
                            "返回插件 :收款 插件关闭状态"
                        )
                        return false
                    } else {
                        Log.e(
                            TAG,
                            "通过插件 :收款 收款插件开启"
                        )
                    }
                } else {
                    Log.e(
                        TAG,
                        "通过:收款 不属于插件、码牌 ordersource=$orderSource"
                    )
                }
            } else if ("1" == orderType) {//充值
                // 插件单
                if ("55" == orderSource) {
                    if (notificationSettingEntity?.plugOrderIsOn == false) {
                        Log.e(
                            TAG,
                            "返回插件 :充值 插件关闭状态"
                        )
                        return false
                    } else {
                        Log.e(
                            TAG,
                            "通过插件 :充值 插件开启状态"
                        )
                    }
                } else {
                    Log.e(
                        TAG,
                        "通过:充值订单 不属于插件、码牌 ordersource=$orderSource"
                    )
                }
            }
            // Reaching this point means every filter passed.
            Log.e(TAG, "通过:最后逻辑，可以播放")
            return true
        }

        // 是否以4位数字开头
        @JvmStatic
        fun startsWithFourDigits(str: String?): Boolean {
            // 检查字符串是否为null、空或长度小于4
            if (str.isNullOrBlank() || str.length < 4) {
                // Null, blank or shorter than four characters counts as no match.
                return false
            }

            // 检查前四位是否全部是数字
            for (i in 0 until 4) {
                // Character.isDigit accepts any Unicode digit, not just ASCII; "12a4" fails at
                // index 2 while "1234X" passes.
                if (!Character.isDigit(str[i])) {
                    return false
                }
            }

            // 前四位仅包含数字
            return true
        }
    }
}
