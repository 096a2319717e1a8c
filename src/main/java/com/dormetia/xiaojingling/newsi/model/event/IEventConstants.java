/*
 * Defines the EVENT_* key strings, grouped by area: time-range selection, members, scanning,
 * payment, oil orders, pre-authorization, printers, goods and categories. Fields in an interface
 * are implicitly public static final. Because these are compile-time constants, their values are
 * copied into every class that reads them, so changing a value means rebuilding those classes too.
 * Each value is the lowercase form of its constant name, except the two dialog keys, whose values
 * use "close" where their names use "hide" or "hid". All values are distinct, which is what lets
 * one key be told apart from another.
 */
package com.dormetia.xiaojingling.newsi.model.event;

public interface IEventConstants {

    /**
     * 缓机界面展示时间段
     */
    String EVENT_SELECT_TIME_MORE_PAIR = "event_select_time_more_pair";
    /**
     * 会员管理添加的开始结束时间
     */
    String EVENT_ADD_TIME_MEMBER_PAIR = "event_add_time_member_pair";
    /**
     * Change counterpart of EVENT_ADD_TIME_MEMBER_PAIR above. It has its own value, so a change of
     * member times and an add of member times never match each other.
     */
    String EVENT_CHANGE_TIME_MEMBER_PAIR = "event_change_time_member_pair";
    /**
     * 商家管理添加的开始结束时间
     */
    String EVENT_ADD_TIME_MERCHANT_PAIR = "event_add_time_merchant_pair";
    /**
     * Business time-range select key. Its value differs from the add key on the next line only in
     * the select/add word, so the two must not be swapped when posting or matching.
     */
    String EVENT_SELECT_TIME_BUSINESS_PAIR = "event_select_time_business_pair";
    /**
     * Business add-time key, kept apart in value from the business select key above.
     */
    String EVENT_ADD_TIME_BUSINESS_PAIR = "event_add_time_business_pair";
    /**
     * 会员管理查询的开始结束时间
     */
    String EVENT_SELECT_TIME_MEMBER_PAIR = "event_select_time_member_pair";
    /**
     * 对账查询的开始结束时间
     */
    String EVENT_ACCOUNT_DATE_SELECT_PAIR = "event_account_date_select_pair";
    /**
     * 对账详情
     */
    String EVENT_ACCOUNT_DETAILS = "event_account_details";
    /**
     * 账单
     */
    String EVENT_ACCOUNT_LIST_BEAN = "event_account_list_bean";
    /**
     * 收银概况
     */
    String EVENT_SELECT_TIME_CONSUME_PAIR = "event_select_time_consume_pair";
    /**
     * 设备卡
     */
    String EVENT_RECHARGE_QUERY_SERVICE_CONSUME = "event_recharge_query_service_consume";
    /**
     * 员工管理列表(删除)
     */
    String EVENT_MODIFY_EMPLOYEE_DEL = "event_modify_employee_del";
    /**
     * 员工管理列表(添加)
     */
    String EVENT_ADD_EMPLOYEE = "event_add_employee";
    /**
     * 员工管理选择（默认为空的商家）
     */
    String EVENT_SELECT_MERCHANT_MORE = "event_select_merchant_more";
    /**
     * 员工管理选择（商家列表页面过来的商家）
     */
    String EVENT_SELECT_MERCHANT_FROM_MORE = "event_select_merchant_from_more";

    /**
     * 会员列表点击会员进入会员详情后，修改手机号、生日、会员退出
     */
    String EVENT_MODIFY_MEMBER_MOBILE_BIRTHDAY_MEMBERLEVEL = "event_modify_member_mobile_birthday_memberlevel";
    /**
     * 会员列表/会员详情 进入充值界面，充值成功，刷新会员列表
     */
    String EVENT_MODIFY_MEMBER = "event_modify_member";
    /**
     * First of a run of member keys with no doc of their own. Each has a separate value, so sender
     * and receiver must use the very same constant, not a similarly named one.
     */
    String EVENT_MEMBER_REFRESH = "event_member_refresh";
    /**
     * Member recharge key, distinct from EVENT_MODIFY_MEMBER and from the member refresh keys
     * around it.
     */
    String EVENT_MODIFY_MEMBER_RECHARGE = "event_modify_member_recharge";
    String EVENT_MODIFY_MEMBER_REFRESH = "event_modify_member_refresh";
    /**
     * Balance and consumed-amount changes use two separate keys, so a listener for one is not
     * woken by the other.
     */
    String EVENT_MODIFY_MEMBER_BALANCE = "event_modify_member_balance";
    String EVENT_MODIFY_MEMBER_CONSUM_AMOUNT = "event_modify_member_consum_amount";
    /**
     * Member points refresh key. Its value follows the same lowercase-of-name pattern as its
     * neighbours.
     */
    String EVENT_REFRESH_MEMBER_POINTS = "event_refresh_member_points";

    /**
     * 充值后，查询会员流水时，记录选中的流水分类，刷新
     */
    String EVENT_MODIFY_CARD_TYPE_RECHARGE_OR_CONSUME = "event_modify_card_type_recharge_or_consume";
    /**
     * 充值后，查询会员流水时，记录选中的流水分类，刷新，临时编码
     */
    String EVENT_MODIFY_CARD_TYPE_RECHARGE_OR_CONSUME_TEMP = "event_modify_card_type_recharge_or_consume_temp";
    /**
     * 授权成功后，扫码界面返回
     */
    String EVENT_SWITCH_LOAN_PAGE = "event_switch_loan_page";
    /**
     * 查询流水时，选择商家,记录选中的商家，刷新
     */
    String EVENT_SELECT_MERCHANT_FORM_TITLE = "event_select_merchant_form_title";
    /**
     * Search-code key. It has no doc, and its value mirrors its name like the others.
     */
    String EVENT_SEARCH_CODE = "event_search_code";
    /**
     * 折扣商品-折扣商品页面返回刷新购物车
     */
    String EVENT_DISCOUNT_GOODS = "event_discount_goods";
    /**
     * 折扣商品-扫码界面返回刷新购物车
     */
    String EVENT_DISCOUNT_GOODS_SCAN = "event_discount_goods_scan";
    /**
     * 选定的操作员
     */
    String EVENT_SELECT_OPERATOR_ID = "event_select_operator_id";
    /**
     * 选定的会员卡ID
     */
    String EVENT_SELECT_CARD_ID = "event_select_card_id";
    /**
     * 选定的优惠券编码
     */
    String EVENT_SELECT_COUPON_NO = "event_select_coupon_no";
    /**
     * 收款成功
     */
    String EVENT_PAY_SUCCEED = "event_pay_succeed";
    /**
     * 收款成功
     */
    String EVENT_PAY_SUCCEED_TO_MAIN = "event_pay_succeed_to_main";
    /**
     * 保存或者修改快捷备注
     */
    String EVENT_CHECKED_REMARK = "event_checked_remark";
    /**
     * 选择收款方式
     */
    String EVENT_CHECKED_COLLECT_TYPE = "event_checked_collect_type";
    /**
     * 隐藏dialog
     */
    String EVENT_HIDE_DIALOG = "event_close_dialog";
    /**
     * 收银扫码扫描优惠券,发红包或添加会员卡后发放优惠券
     */
    String EVENT_SCAN_COUPON = "event_scan_coupon";
    /**
     * 扫码扫描优惠券或会员码
     */
    String EVENT_SCAN_ADD_PAY_CODE = "event_scan_add_pay_code";
    /**
     * 点餐扫描桌码
     */
    String EVENT_SCAN_ADD_TABLE_CODE = "event_scan_add_table_code";
    /**
     * 扫描会员码
     */
    String EVENT_SCAN_MEMBER_INFO = "event_scan_member_info";
    /**
     * 收款界面点击会员直接发放多张优惠券
     */
    String EVENT_SCAN_COUPON_ON_COLLECT_MONEY = "event_scan_coupon_on_collect_money";
    /**
     * 扫码界面，点击手动输入，点击取消关闭dialog但不处理数据
     */
    String EVENT_HID_DIALOG_CLEAN_DATA = "event_close_dialog_clean_data";
    /**
     * 自动添加会员发优惠卷
     */
    String EVENT_SEND_PRIZE_GIVE_COUPON = "event_send_prize_give_coupon";

    /**
     * 店铺信息更新，刷新
     */
    String EVENT_REFRESH_NEW_HOME_DATA = "event_refresh_new_home_data";


    /**
     * 提交实体卡信息后，回调刷新
     */
    String EVENT_OIL_PHYSICAL_CARD_CHANGE = "event_oil_physical_card_change";

    /**
     * 查询流水时，选择交接班时加油时间段,记录选中的时间段，刷新
     */
    String EVENT_SELECT_SHIFT_RECORD_OIL_TIME_MORE_PAIR = "event_select_shift_record_oil_time_more_pair";

    /**
     * Day, week and month variants of the sell-rank range key follow. Each period has its own
     * value, so a range picked for one period stays apart from the others.
     */
    String EVENT_SELL_RANK_DAY_SELECT_PAIR = "event_sell_rank_day_select_pair";
    String EVENT_SELL_RANK_WEEK_SELECT_PAIR = "event_sell_rank_week_select_pair";
    String EVENT_SELL_RANK_MONTH_SELECT_PAIR = "event_sell_rank_month_select_pair";
    /**
     * Sell-report day, week and month keys. They are separate from the sell-rank keys above even
     * though the periods are the same.
     */
    String EVENT_SELL_REPORT_DAY_SELECT_PAIR = "event_sell_report_day_select_pair";
    String EVENT_SELL_REPORT_WEEK_SELECT_PAIR = "event_sell_report_week_select_pair";
    String EVENT_SELL_REPORT_MONTH_SELECT_PAIR = "event_sell_report_month_select_pair";

    /**
     * 扫码SM开头二维码获取SN码
     */
    String EVENT_SCAN_SN_QR_CODE_FOR_BIND = "event_scan_sn_qr_code_for_bind";

    /**
     * 存在未关闭订单退出扫码页面，回调刷新订单数据
     */
    String EVENT_REFRESH_OIL_ENGINE_ORDER = "event_refresh_oil_engine_order";
    /**
     * Close counterpart of EVENT_REFRESH_OIL_ENGINE_ORDER above, with its own value.
     */
    String EVENT_CLOSE_OIL_ENGINE_ORDER = "event_close_oil_engine_order";
    /**
     * The collect-order refresh is split into an oil key and a no-oil key, so each list can be
     * refreshed alone.
     */
    String EVENT_REFRESH_COLLECT_OIL_ORDER = "event_refresh_collect_oil_order";
    String EVENT_REFRESH_COLLECT_NO_OIL_ORDER = "event_refresh_collect_no_oil_order";

    /**
     * 刷新枪号
     */
    String EVENT_REFRESH_OIL_GUN = "event_refresh_oil_gun";

    /**
     * 充值支付完成，不管成功与否，关闭收款界面
     */
    String EVENT_CLOSE_OIL_RECHARGE_SUCCESS = "event_close_oil_recharge_success";
    /**
     * Recharge-finish key, separate in value from EVENT_CLOSE_OIL_RECHARGE_SUCCESS above.
     */
    String EVENT_RECHARGE_FINISH = "event_recharge_finish";

    /**
     * 为每一个打印机配置桌牌成功
     */
    String EVENT_TABLE_CODE_BIND = "event_table_code_bind";

    /**
     * 切换商家
     */
    String EVENT_PREAUTH_MERCHANT_SWITCH = "event_preauth_merchant_switch";

    /**
     * 接收到推送信息的时候通知界面更新数据
     */
    String EVENT_ORDER_LIST_NOTIFY = "event_order_list_notify";
    /**
     * 通知新订单界面执行播报和震动等事件
     */
    String EVENT_ON_RECEIVE_PUSH_ORDER = "event_on_receive_push_order";

    /**
     * 选中的商家
     */
    String EVENT_DATA_MERCHANTS = "event_data_merchants";

    /**
     * 显示数据统计的信息
     */
    String EVENT_STATISTICS_BEAN = "event_statistics_bean";

    /**
     * 二维码扫码完成回调完成，用于在异常的情况下退出界面
     */
    String EVENT_COLLECTION_SUCCESS = "event_collection_success";

    /**
     * 收款成功
     */
    String EVENT_COLLECT_MONEY = "event_collect_money";
    /**
     * Kept distinct in value from EVENT_COLLECT_MONEY above, so a match on one never catches the
     * other.
     */
    String EVENT_COLLECT_MONEY_SUCCEED = "event_collect_money_succeed";

    // ----------------------申请预授权刷新列表信息-----------------------------
    /**
     * 申请预授权撤销
     */
    String EVENT_PREAUTH_REVERSE = "event_preauth_reverse";
    /**
     * 申请预授权完成
     */
    String EVENT_PREAUTH_COMPLETE = "event_preauth_complete";
    /**
     * 刷新电子钱包列表
     */
    String EVENT_WALLET_LIST_UPDATE = "event_wallet_list_update";
    /**
     * 刷新电子钱包余额
     */
    String EVENT_WALLET_UPDATE = "event_wallet_update";
    /**
     * 提现成功
     */
    String EVENT_WITHDRAW_SUCCEED = "event_withdraw_succeed";


    /**
     * Marked deprecated, so the compiler warns wherever it is still used. Its string value is
     * unchanged and still distinct, so any use keeps working.
     */
    @Deprecated
    String EVENT_SCAN_PRE_AUTHORIZATION = "event_scan_pre_authorization";

    // 银行卡收款相关
    String EVENT_BANK_COLLECT_MONEY_SUCCEED = "event_bank_collect_money_succeed";

    /**
     * Order-notify keys, one after a push and one after a refund. They have different values so
     * the two cases can be handled separately.
     */
    String EVENT_NOTIFY_ORDER_AFTER_PUSH = "event_notify_order_after_push";
    String EVENT_NOTIFY_ORDER_AFTER_REFUND = "event_notify_order_after_refund";
    // 退款相关
    //  商品退款成功
    String EVENT_GOODS_REFUND_SUCCEED = "event_goods_refund_succeed";
    //  配送商品退款成功
    String EVENT_DELIVERY_GOODS_REFUND_SUCCEED = "event_delivery_goods_refund_succeed";

    // 打印机 change
    String EVENT_PRINTER_ADD_SUCESSED = "event_printer_add_sucessed";
    /**
     * Printer edit and update keys follow the add key above, keeping its spelling in both name and
     * value. Renaming a value would break any use of the old string.
     */
    String EVENT_PRINTER_EDIT_SUCESSED = "event_printer_edit_sucessed";
    String EVENT_PRINTER_UPDATE_SUCESSED = "event_printer_update_sucessed";


    // 卡余额变更
    String EVENT_CARD_CONSUMED = "event_card_consumed";
    /**
     * Card-consumed variants on member, plain consumed on member, and card sent on member. The
     * value differs for each, so they must be matched one by one.
     */
    String EVENT_CARD_CONSUMED_ON_MEMBER = "event_card_consumed_on_member";
    String EVENT_CONSUMED_ON_MEMBER = "event_consumed_on_member";
    String EVENT_CARD_SEND_ON_MEMBER = "event_card_send_on_member";

    // 商品编辑 change
    String EVENT_GOODS_CREATE = "event_goods_create";
    /**
     * Goods editing keys: spec, material, attributes, delete, update, batch off-shelf and index.
     * Each is a separate value alongside EVENT_GOODS_CREATE.
     */
    String EVENT_GOODS_SPEC = "event_goods_spec";
    String EVENT_GOODS_MATERIAL = "event_goods_material";
    String EVENT_GOODS_ATTRIBUTES = "event_goods_attributes";
    String EVENT_GOODS_DEL = "event_goods_del";
    String EVENT_GOODS_UPDATE = "event_goods_update";
    String EVENT_GOODS_BATCH_OFF_SHELF = "event_goods_batch_off_shelf";
    String EVENT_GOODS_INDEX = "event_goods_index";
    // 分类编辑 change
    String EVENT_CATEGORY_CREATE = "event_category_create";
    /**
     * Category update, delete and sort keys, each distinct from EVENT_CATEGORY_CREATE and from one
     * another.
     */
    String EVENT_CATEGORY_UPDATE = "event_category_update";
    String EVENT_CATEGORY_DEL = "event_category_del";
    String EVENT_CATEGORY_SORT = "event_category_sort";
}
