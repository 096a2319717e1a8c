package com.calmeto.smartpos;

public class ConstantValue {
    //交易模式
    public static final String TRADE_MODE_INTERNAL = "003";
    /**
     * Trade modes are three-digit strings, so compare them with equals rather than ==.
     */
    public static final String TRADE_MODE_PUSH = "002";//主扫 二维码
    public static final String TRADE_MODE_SCAN = "001";//被扫

    /**
     * Result codes are two-digit strings. They are declared in the order "00", "02", "01", not in
     * numeric order.
     */
    public static final String TRADE_SUCCESS_CODE = "00";//交易返回码 交易成功
    public static final String TRADE_PROCESSING_CODE = "02";//正在处理中
    public static final String TRADE_FAILED_CODE = "01";//交易失败


    //开发者的 appId secrets
    public static String I = "YOUR_APP_KEY";
    public static String K = "YOUR_APP_SECRET";


    /**
     * These action strings share one prefix and differ only in the suffix, so a receiver filter
     * must give the full string.
     */
    public static final String ACTION_PAY_PROCESSING = "com.calmeto.smartpos.action.out.pay_processing";
    public static final String ACTION_PAY_SUCCESS = "com.calmeto.smartpos.action.out.pay_success";
    public static final String ACTION_PAY_FAILED = "com.calmeto.smartpos.action.out.pay_failed";
    public static final String ACTION_PAY_CANCEL = "com.calmeto.smartpos.action.out.pay_cancel";
    public static final String ACTION_TRANS_SUCCESS = "com.calmeto.smartpos.action.out.trans_success";
    public static final String ACTION_INIT_FAILED = "com.calmeto.smartpos.action.out.init_failed";

    //卡
    public static final String CARD_BUSINESS = "1";


    /**
     * Order types run "1" to "3". ORDER at the next field also equals "3", so the value alone
     * cannot tell it from ORDER_TYPE_UNDO.
     */
    public static final String ORDER_TYPE_TRADE = "1";
    public static final String ORDER_TYPE_RETURN = "2";
    public static final String ORDER_TYPE_UNDO = "3";

    public static final String ORDER = "3";


    //二维码交易 类型
    public static final String QR_SCAN = "2";
    /**
     * QR_CODE is "1" and QR_SCAN is "2". QR_BUSINESS is also "2", so what a value means depends on
     * which field it is compared against.
     */
    public static final String QR_CODE = "1";
    //二维码业务
    public static final String QR_BUSINESS = "2";

    // 交易方式
    public static final String UNION_CARD = "1";
    /**
     * UNION_CARD "1" and FOREIGN_CARD "2" share their values with other fields in this class, so
     * they hold meaning only as trade-method codes.
     */
    public static final String FOREIGN_CARD = "2";

    /**
     * Business codes are not declared in numeric order. Together with CARD_BUSINESS "1" and
     * QR_BUSINESS "2", they cover "1" to "4" and "6" to "13".
     */
    public static final String ORDER_QUERY_BUSINESS = "10";
    public static final String NAVIGATION_BAR = "9";

    public static final String STATUS_BAR = "8";
    public static final String INIT_DEVICE = "7";
    public static final String MANAGE = "6";


    public static final String RETURN_GOODS = "4";
    public static final String RECEIPT_PRINT = "3";

    public static final String SETTING = "12";

    public static final String USER_DATA_PRINT = "11";


    public static final String BALANCE_QUERY = "13";


    /**
     * Textual order types build variants by suffix. For example, PREAUTH gives PREAUTH_CANCEL,
     * PREAUTH_COMPLETE and PREAUTH_COMPLETE_CANCEL, and PRECONSUME follows the same pattern.
     */
    public static final String ORDER_TYPE_PRE_AUTH = "PREAUTH";
    public static final String ORDER_TYPE_PRE_AUTH_CANCEL = "PREAUTH_CANCEL";
    public static final String ORDER_TYPE_PRE_AUTH_COMPLETE = "PREAUTH_COMPLETE";
    public static final String ORDER_TYPE_PRE_AUTH_COMPLETE_CANCEL = "PREAUTH_COMPLETE_CANCEL";

    public static final String ORDER_TYPE_PURCHASE = "PURCHASE";
    public static final String ORDER_TYPE_PURCHASE_REFUND = "PURCHASE_REFUND";
    public static final String ORDER_TYPE_PURCHASE_VOID = "PURCHASE_VOID";

    public static final String ORDER_TYPE_PRE_CONSUME = "PRECONSUME";
    public static final String ORDER_TYPE_PRE_CONSUME_CANCEL = "PRECONSUME_CANCEL";
    public static final String ORDER_TYPE_PRE_CONSUME_COMPLETE = "PRECONSUME_COMPLETE";
    public static final String ORDER_TYPE_PRE_CONSUME_COMPLETE_CANCEL = "PRECONSUME_COMPLETE_CANCEL";


    /**
     * Reprint types hold the same strings as the ORDER_TYPE_PURCHASE fields, so a value from
     * either set equals its counterpart under equals.
     */
    public static final String REPRINT_TRANS_TYPE_PURCHASE = "PURCHASE";
    public static final String REPRINT_TRANS_TYPE_PURCHASE_REFUND = "PURCHASE_REFUND";
    public static final String REPRINT_TRANS_TYPE_PURCHASE_VOID = "PURCHASE_VOID";


    /**
     * Numeric transaction codes cannot be derived from one another. For example, PRE_AUTH is 5 but
     * its undo is 8, and PRE_CONSUME is 6 but its undo is 11, so look each one up by field.
     */
    public static final String PURCHASE = "1";
    public static final String PURCHASE_VOID = "2";
    public static final String SETTLE = "4";//结算 签到

    public static final String PRE_AUTH = "5";
    public static final String PRE_AUTH_UNDO = "8";
    public static final String PRE_CONSUME = "6";
    public static final String PRE_CONSUME_UNDO = "11";
    public static final String PRE_AUTH_COMPLETE = "7";
    public static final String PRE_AUTH_COMPLETE_UNDO = "9";
    public static final String PRE_CONSUME_COMPLETE = "10";
    public static final String PRE_CONSUME_COMPLETE_UNDO = "12";


    /**
     * Flavor names are lowercase strings and must match exactly.
     */
    public static final String FLAVOR_LANDI = "landi";
    public static final String FLAVOR_SUNMI = "sunmi";
    public static final String FLAVOR_CENTERM = "centerm";


    //----------------------------读卡状态----------------------
    public static final int READ_CARD_READY = 1000_0000;
    public static final int READ_CARD_START = 1000_0001;
    public static final int READ_CARD_SUCCESS = 3000_0003;
    public static final int READ_CARD_DELAY = 4000_0004;
    public static final int READ_CARD_DELAY_FAILED = 4000_0005;
    public static final int READ_CARD_FAILED = 9000_0009;
    //----------------------------初始化状态----------------------
    public static final int INIT_SUCCESS = 5000_0000;
    public static final int INIT_FAIL = 5000_0001;

    /**
     * DECODE_SUCCESS and EID_INIT_SUCCESS both equal 1, so only context tells them apart.
     */
    public static final int DECODE_SUCCESS = 1;

    //公共错误码
    public static final int ERR_APP_ID_NULL = 4001;  // AppID为空
    public static final int ERR_DNS_EXCEPTION = 4002;  // 网络解析异常
    public static final int ERR_NETWORK_EXCEPTION = 4003;  // 网络异常
    public static final int ERR_INNER_CID = 4004;  // 渠道吗为空
    public static final int ERR_NETWORK_CONNECT_TIMEOUT = 4005;  // 网络连接超时
    public static final int ERR_IDCARD_DATA_NULL = 4006;  // 身份证数据为空
    public static final int ERR_IDCARD_DATA_DECODE_EXCEPTION = 4007;  // 身份证数据解密异常
    public static final int ERR_NETWORK_NOT_CONNECTED = 4008;  // Network is unreachable
    public static final int ERR_DEVICE_INFO_NULL = 4009;  // 未获取到设备信息
    public static final int ERR_NFC_NOT_SUPPORT = 4010;  // 设备不支持NFC
    public static final int ERR_NFC_CLOSED = 4011;  // NFC未打开
    public static final int ERR_PERMISSION_NOT_GRANTED = 4012;  // 未获取到NFC权限
    public static final int FINANCE_SDK_NOT_FOUND = 4013;  // 收银通SDK未引入
    public static final int HTTP_UNKNOWN_ERROR = 4014;  // HTTP未知异常
    public static final int ERR_NOT_INIT = 4015;  // 未初始化
    public static final int ERR_TRAVEL_PARAMS_ERROR = 4016;  // 出行参数异常
    public static final int ERR_ACCOUNT_EXCEPTION = 5001;  // 账户异常

    //EID初始化成功
    public static final int EID_INIT_SUCCESS = 1;

}
