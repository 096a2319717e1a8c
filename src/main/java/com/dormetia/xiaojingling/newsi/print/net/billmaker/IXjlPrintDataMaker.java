/*
 * Shared label texts and a two-decimal format for print data makers; as interface fields, all are
 * implicitly public static final.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.utils.UIUtils;

public interface IXjlPrintDataMaker {
    String NEW_LINE = "\n";
    /**
     * Two-decimal pattern for String.format, so 3.5 becomes 3.50.
     */
    String FORMAT="%.2f";
    String SUPPLY_PRINT = "-补打";
    String VOUCHER_PRINT = "凭证";
    String PRE_AUTH_TYPE_REQUEST = "预授权请求";
    String PRE_AUTH_TYPE_REVOKED = "预授权撤销";
    String PRE_AUTH_TYPE_FINISH = "预授权完成";
    /**
     * Fields built by UIUtils calls are evaluated once, when the interface is first initialized,
     * not on each use.
     */
    static final String TITLE_DATE = UIUtils.getBlankString("日&#12288;&#12288;期:");
    /**
     * 订单编号
     */
    static final String TITLE_ORDER_NO = UIUtils.getString(R.string.text_print_title_order_no);
    /**
     * 订单来源
     */
    static final String TITLE_ORDER_SOURCE = "订单来源:";
    static final String TITLE_MERCHANT_NAME = UIUtils.getBlankString("门&#12288;&#12288;店:");
    static final String TITLE_OPERATOR = UIUtils.getString(R.string.text_print_title_operate);
    static final String TITLE_PAY_TYPE = "支付方式:";
    /**
     * 退款单号
     */
    static final String TITLE_REFUND_ORDER_NO = "退款单号:";
    /**
     * 押金金额
     */
    static final String TITLE_DEPOSIT_AMOUNT = "押金金额:";
    static final String TITLE_REMARK = UIUtils.getBlankString("备&#12288;&#12288;注:");
    /**
     * 谢谢惠顾
     */
    static final String PATRONIZE = "谢谢惠顾";
}
