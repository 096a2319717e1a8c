/*
 * Gathers order-related codes in one interface: order item types used to pick icons, payment
 * channel strings, order status strings, order source ints, consume and recharge source ints, push
 * payment type ints and pre-authorization step ints. The groups number their values independently,
 * so the same small int, such as 1, means different things in different groups. Callers must know
 * which group a value belongs to.
 */
package com.dormetia.xiaojingling.newsi.config;

public interface IOrderInfo {

    //原始订单项类型
    /**
     * 订单类型，用于展示图标
     */
    public interface IOrderItemType {
        /**
         * Codes jump from 3 to 6, so item types cannot be used as a contiguous array index.
         */
        int ORDER_TYPE_COLLECT=0;// 收款订单(收银台订单)
        int ORDER_TYPE_RECHARGE=1;//会员充值
        int ORDER_TYPE_PAY_MEMBER=2;//会员消费
        int ORDER_TYPE_PAY_CARD_COUPON=3;//卡券消费
        int ORDER_TYPE_DEPOSIT=6;//寄存
    }

    //来源
    public static final String WXPAY = "WXPAY";// 微信
    public static final String ALIPAY = "ALIPAY";// 支付宝
    public static final String MPAY = "MPAY";//秒付
    public static final String CASH = "CASH";// 现金
    public static final String BESTPAY = "BESTPAY";// 翼支付
    public static final String UNIONPAY = "UNIONPAY";// 银联二维码
    public static final String BANK = "BANK";// 银行卡支付
    public static final String MIXPAY = "MIXPAY"; //混合支付

    /**
     * Evaluates to "SUCCESS,REFUND". SUCCESS and REFUND are declared below but can be used here
     * because they are compile-time string constants. The result is the comma-joined default
     * status filter for successful and refunded orders.
     */
    String DEFUALT_ORDER_STATUS = IOrderInfo.SUCCESS + ","+IOrderInfo.REFUND; // 默认只查询：成功、退款的订单

    // 下面几个都能通过按钮触发
    public static final String SUCCESS = "SUCCESS";// 支付完成，可以退货
    public static final String REVOKED = "REVOKED";// 撤销，不能退货
    public static final String REFUND = "REFUND";// 已退货
    public static final String REFUNDING = "REFUNDING";// 退货中
    public static final String CLOSED = "CLOSED";// 支付超时关闭
    // 进行中，客户在输密码
    public static final String USER_PAYING = "USER_PAYING";

    // 客户没有点提交
    public static final String NOTPAY = "NOTPAY";
    // 不在上述状态的， 对应微信的已关闭、已撤销、支付失败、转入退款、未知 详细status显示
    public static final String PARAMETER_ERROR = "PARAMETER_ERROR";


    //来源 mpad、秒付 0，1，2、interface 3、码上购 4、掌银aide 5  预授权 6
    // 这里的mpad就是插件(plugin)
    public static final int SOURCE_PAY_CODE=0;// 扫自己的码支付成功
    public static final int SOURCE_PAY_PLUG=1;// android插件
    public static final int SOURCE_PAY_APP=2;
    public static final int SOURCE_PAY_ITERFACE=3;// interface
    public static final int SOURCE_PAY_BANK_CARD=4;// 码上购
    public static final int SOURCE_PAY_H5=5;// 掌银aide
    public static final int SOURCE_PAY_PRE=6;// 预授权
    /**
     * Set to 20, apart from the 0 to 6 range above. Per its comment, mixed-pay oil orders have
     * their quantities handled separately.
     */
    public static final int SOURCE_PAY_OIL = 20;//油品订单混合支付,单独处理数量


    /**
     * 会员消费来源
     */
    public interface IConsumeSource {
        int PAY_CODE_CARD = 0;
        int COLLECT_PLUG = 1;
        int APP = 2;
        int PAY_INTERFACE = 3;
        int BANK_CARD = 4;
        int SMALL_ROUTINE = 5;
        int DEPOSIT = 6;
    }


    /**
     * 会员充值来源
     */
    public interface IRechargeSource {
        int ON_LINE_RECHARGE = 0;
        int OPEN_CARD_PRESTORE = 1;//1、开卡储值
        int SELF_HELP_RECHARGE = 2;//2、会员自助充值
        int MARKETING_GIVE = 3;//3、营销活动赠送
    }


    //推送的支付类型
    public static final int PUSH_WXPAY = 0;
    public static final int PUSH_ALIPAY = 1;
    public static final int PUSH_MPAY = 2;
    public static final int PUSH_CARD = 3;
    public static final int PUSH_CASH = 4;
    public static final int PUSH_UNIONPAY = 5; // 银联二维码
    /**
     * Push codes skip 6 and 7, so mixed payment is 8 and custom is 9.
     */
    public static final int PUSH_Mix = 8; // 混合支付
    public static final int PUSH_CUSTOM = 9; // 自定义



    int PRE_AUTH_TYPE_REQUEST = 0;//预授权申请类型
    int PRE_AUTH_TYPE_REVOKED = 1;//预授权 撤销
    int PRE_AUTH_TYPE_FINISH = 2;// 预授权完成
}
