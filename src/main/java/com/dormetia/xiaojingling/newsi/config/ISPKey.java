/*
 * Collects the string key names under which settings are kept in Android SharedPreferences. The
 * settings cover password memory and auto-login, print paper and lines, voice broadcast options,
 * merchant selection, oil-station options and print switches. Each constant is only a key: the
 * stored value's type and its default are set at the point where it is read or written. Key
 * strings mix snake case, camel case and upper case, and the reads and writes of a setting must
 * use the same constant, because lookups match the exact string.
 */
package com.dormetia.xiaojingling.newsi.config;

/**
 * SharedPreferences Key
 */
public interface ISPKey {
    //是否记住密码
    public static final String KEY_IS_SAVE_PWD = "key_is_save_pwd";
    //日志上传服务的foregroundService当前打印界面
    public static final String KEY_CURRENT_ACTIVITY = "key_current_activity";
    //日志上传服务的foregroundService登录时间
    public static final String KEY_LOGIN_TIME = "key_login_time";
    //打印纸张 58 or 80
    public static final String printPaper = "printPaper";
    //打印行数
    public static final String printLine = "printLine";
    //是否打开现金零钱的优化
    public static final String KEY_CASH_TYPE_OPEN = "key_cash_type_open";
    //推送点击时的标记
    public static final String KEY_FROM_JPUSH = "key_from_jpush";
    //是否自动登录
    public static final String KEY_IS_AUTO_LOGIN = "key_is_auto_login";
    //系统播报是否跟随页面，true改变功能，false不改变功能
    public static final String KEY_SPEAK_LOCAL_OR_ON_LINE = "key_speak_local_or_on_line";
    //是否播放本地订单小喇叭，true播，false不播
    public static final String KEY_SPEAK_LOCAL_OLD_ORDER = "key_speak_local_old_order";
    //系统配置声音 mediaplayter：0，toast：1
    public static final String KEY_SPEAK_TYPE = "key_speak_type";
    //系统配置看板是否开启
    public static final String KEY_CASHIER_PRINTER_SWITCH = "key_cashier_printer_switch";
    //系统配置品牌博是否开启
    public static final String KEY_MAPAI_PRINTER_SWITCH = "key_mapai_printer_switch";
    //系统配置交班单是否开启
    public static final String KEY_SHIFTS_PRINTER_SWITCH = "key_shifts_printer_switch";
    //退款密码
    public static final String KEY_REFUND_PWD = "key_refund_pwd";
    //系统配置打印次数
    public static final String KEY_POS_PRINT_COUNT = "key_pos_print_count";
    //系统配置语音
    public static final String KEY_IS_VOICE_CHECKED = "key_is_voice_checked";
    //支付宝是否显示
    public static final String KEY_ALIPAYS_IS_SHOW = "KEY_ALIPAYS_IS_SHOW";
    //小票配置
    public static final String fixactionMoney = "fixactionMoney";
    /**
     * The key string repeats the constant's spelling exactly. Changing either the string or the
     * constant here makes values saved under the old key unreachable, since SharedPreferences
     * finds entries only by their exact name.
     */
    public static final String buletoothAddress = "buletoothAddress";
    //本地商户
    public static final String KEY_USER_MERCHANT_LOAN_SHOW = "user_merchant_loan_show";
    //子账号权限
    public static final String USER_ACCOUNT_PERMISSIONS = "user_account_permissions";
    //插件语音播报
    public static final String PLUGIN_VOICE_BROADCASTING = "user_plugin_voice_broadcasting";
    //选择商户名称
    public static final String KEY_SELECT_MERCHANT_NAME = "key_select_merchant_name";
    //商户名称
    public static final String KEY_MERCHANTNAMES = "key_merchantNames";
    //商户名称分组名称
    public static final String KEY_MERCHANTCODES_GROUPNAME = "key_merchantCodes_groupName";
    //选择商户识别码
    public static final String KEY_SELECT_MERCHANT_CODE = "key_select_merchant_code";
    //商户识别码
    public static final String KEY_MERCHANTCODES = "key_merchantCodes";
    //是否打开掌银自助打印
    public static final String USER_BANK_PRINT = "user_bank_print";
    //判断是否主账号注销的
    public static final String KEY_USER_ERASURE_TYPE = "user_erasure_type";
    //判断是否是从子账号登录
    public static final String KEY_USER_SECONDARY_CARD_TYPE = "user_secondary_card_type";

    /**
     * 播报内容 - pos提示音：收款码(1) 钱款收入(2) 打印小票(3)
     **/
    //扬声器播报订单插件
    public static final String KEY_PUSH_TYPE_ROLE = "key_push_type_role";
    //播报金额类型：小票金额（0）、实收金额(1)、订单总金额(2)
    public static final String KEY_VOICE_CONTENT_AMOUNT_TYPE_RECEIPT = "key_voice_content_amount_type_receipt";
    /**
     * A second amount-type key sits beside the receipt key under the shared amount-type comment
     * above. The codes in the nearby comments are distinct: receipt 0, actual 1, total 2, and the
     * toggles on at 3, 5, 6, 7 or 8 with 0 meaning off. Keep new codes from colliding with them.
     */
    public static final String KEY_VOICE_CONTENT_AMOUNT_TYPE_TOTAL = "key_voice_content_amount_type_total";
    //播报优惠金额：开启(3)、关闭(0)
    public static final String KEY_VOICE_CONTENT_DISCOUNT_AMOUNT = "key_voice_content_discount_amount";
    //播报支付方式：开启(5)、关闭(0)
    public static final String KEY_VOICE_CONTENT_PAY_TYPE = "key_voice_content_pay_type";
    //播报收银员：开启(6)、关闭(0)
    public static final String KEY_VOICE_CONTENT_OPERATOR = "key_voice_content_operator";
    //播报油枪号：开启(7)、关闭(0)
    public static final String KEY_VOICE_CONTENT_OIL_GUN = "key_voice_content_oil_gun";
    //播报油品种类：开启(8)、关闭(0)
    public static final String KEY_VOICE_CONTENT_OIL_TYPE = "key_voice_content_oil_type";

    /**
     * 油品
     **/
    //播报qr页面、收款页面是否显示商品小票（回显页面是否显示商品小票）
    public static final String KEY_OIL_SELECT_DEFAULT = "key_oil_select_default";
    //播报qr页面、收款二维码回显页面显示商品小票的数量
    public static final String KEY_OIL_SELECT_DEFAULT_VAL = "key_oil_select_default_val";
    //设置界面设置的油机引擎类型
    public static final String KEY_OIL_ENGINE_SETTING = "key_oil_engine_setting";
    //油品订单筛选条件
    public static final String KEY_OIL_SELECT_ORDER_DAYS = "key_oil_select_order_days";

    /**
     * 打印
     **/
    //是否使用口袋打印
    public static final String KEY_IS_POS_PRINT_ENABLED = "key_is_pos_print_enabled";

}
