/*
 * Holds one payment order (payment, member, bank-card, refund, pre-authorization and goods data)
 * and turns its coded fields into display text and icon resource ids. Most fields are public and
 * also have plain getters and setters, so callers may use either. create copies a few fields from
 * a NewSi_Pay into a fresh instance, and the other fields keep their declared defaults. Each label
 * method reads one coded field (payType, orderStatus, orderSource, orderType or channel) through
 * an if-else chain of exact, case-sensitive equals checks. When the code is unknown, it falls back
 * to an empty string or a default icon.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.config.IOrderInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OrderGoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.evtevex.utils.UIUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with a fixed serialVersionUID lets whole instances be written with Java
 * serialization. That only succeeds if the element types of the list fields are serializable too.
 * getItemType serves multi-type list adapters that pick a row layout per item.
 */
public class OrderDetailInfo extends BaseInfo implements Serializable, IOrderInfo, MultiItemEntity, IOrderInfo.IOrderItemType {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 536871008L;
    //订单编号	orderNo	String	20180213132115000001
    public String orderNo;
    //支付方式	payType	String	参考支付方式
    public String payType;
    //支付完成时间	payTime	String	2018-01-01 10:10:22
    public String payTime;
    //创建时间
    public String createTime;
    public String createDate;
    //	订单金额	totalAmount	Number
    public double totalAmount;
    public String cashierId;
    public String employeeCode;
    public String plateNumber;
    /**
     * Read only by getChannelType, which maps 0 to 7 to channel names. An unset int is 0, which
     * that method resolves through payType rather than a fixed label.
     */
    public int channel;
    /**
     * orderGivePoint is a String and givePoint an int; this class never derives one from the
     * other, so each must be set on its own.
     */
    public String orderGivePoint;
    public int givePoint;
    //直连商户的商户号
    public String merchantCode;
    public String merchantName;
    //	直连商户的操作员id
    public String operatorId;
    //	数据来源;0是支付码牌，1是插件收款，2是app收款，3接口调用，4是银行卡刷卡收款，5是小程序收款，如后续有再加
    public int orderSource = 2;
    //默认false
    public boolean speaked;
    //主键
    public Long id;
    //支付单号	String
    public String outTradeNo = "";
    //订单备注	String
    public String orderRemark = "";
    //收银员名称	String
    public String cashierName = "";
    //操作员名称	String
    public String operatorName = "";
    //终点机号	String
    public String terminalName = "";
    //手机号	String
    public String mobile = "";
    //会员id	String
    public String memberId = "";
    //会员等级	String
    public String memberLevel = "";
    //会员等级	String
    public String memberLevelName = "";
    //会员名称	String
    public String memberName = "";
    /**
     * Filled by create from NewSi_Pay.getBuyerId; the other construction paths leave it null.
     */
    public String buyerId;
    public double memberBalance;
    //bankrefno	String
    public String bankRefNo = "";
    //交易积分
    public String memberPoint = "";
    //消费簿号	String
    public String bankVoucherNo = "";
    //批次号	String
    public String bankBatchNo = "";
    //卡名称	String
    public String cardName = "";
    //退款类型 1：商户退款	2:大POS退款
    public int refundType;
    //	实际支付	number
    public double memberAmount;
    //赠送金额	Number
    public double memberGiveAmount;
    //余额(冗余字段)
    public double caBalance;
    //实际充值金额   number
    public double memberPayRealAmount;
    //赠送充值金额  Number
    public double memberPayGiveAmount;
    // 已充值金额   Number
    public double rechargeAmount;
    // 已消费金额  Number
    public double giftAmount;
    //积分(冗余字段)  String
    public String rewardPoint;
    //经验值(冗余字段)   String
    public String rewardExp;
    //订单类型   Number //0,SP_TYPE_PAY = 0;1,SP_TYPE_REFUND = 1;2,SP_TYPE_PRE_AUTH_PAY = 2;3,SP_TYPE_PRE_AUTH_REFUND = 3;4，红包充值 5，红包退货
    public int orderType;
    //订单状态,已支付：SUCCESS；转入退款：REFUND；未支付：NOTPAY；已关闭：CLOSED；已撤销：REVOKED；用户支付中：USERPAYING；支付失败(仅被扫支付时返回，其他接口默认失败的不会生成订单)：PAYERROR；退款中：REFUNDING；
    public String orderStatus;
    //退款状态	String
    public String refundsStatus;
    //微信或支付宝订单号	String
    public String transactionId;
    //金额信息	订单金额	Number
    public double receiptAmount;
    // 实收金额	Number
    public double settleAmount;
    // 订单优惠  Number
    public double discountAmount;
    // 可优惠金额	Number
    public double discountableAmount;
    // 已退款金额	Number
    public double refundAmount;
    // 手续费	Number
    public double feeAmount;
    // 实际找零金额	Number
    public double cashGiveChangeAmt;

    //会员信息 内部成员填充
    //卡号 mixCardNo , 余额 mixBalance
    //会员昵称 mixNickName, 支付标识 mixPayFlag , 支付状态 mixPayStatus
    public List<MixPayDetail> mixPayDetailList;
    /**
     * Has no initializer, so it stays null unless assigned. The same holds for mixPayDetailList
     * and mallGoodsList, so check for null before iterating any of them.
     */
    public List<OrderGoodInfo> orderGoods;
    /**
     * Filled by create from the NewSi_Pay; the 21-argument constructor does not touch it.
     */
    public String outTransactionId;
    public int invoiceStatus;
    // 对接商超 订单返回会员商品列表使用，在会员充值的时候，存储积分兑换列表使用
    public List<MallGoodsListInfo> mallGoodsList;// 会员商品列表，在周边机具版本使用；对接商超版本使用

    public String physicalCardUid;
    /**
     * Kept as a String, unlike the double amount fields, so numeric use needs parsing by the
     * caller.
     */
    public String physicalBalance;
    /**
     * 业务来源 16集团APP，小程序17，18其他新加入
     */
    public String sysSource;
    /**
     * 终端id
     */
    public String terminalId;
    public boolean isPush;
    public double totalTypeBalance;
    /**
     * mPreAuthType: 0 支付  1支付完成 2支付取消
     * preAuthRelationOrderNo: 关联退款订单号
     */
    public int mPreAuthType = 0;
    public double preAuthPayAmount;
    /**
     * 日期
     */
    public String preAuthCancelOrCompleteDate;
    public String preAuthRelationOrderNo;
    public String tradeTime;
    // 是否支持续读，拿到饿了么银行卡刷卡续读挂单订单推送
    public boolean isSupply;

    /**
     * Leaves numbers at zero, orderSource at 2, the String fields with "" initializers at "", and
     * the rest (payType, orderStatus, orderNo and others) null. With those defaults,
     * getOrderStatusText and getPayTypeSimpleText both return "".
     */
    public OrderDetailInfo() {
    }

    /**
     * Sets only the 21 fields it receives. Every other field keeps its initializer value, so
     * orderStatus stays null and orderType stays 0. Passing null for outTradeNo or bankVoucherNo
     * replaces their "" defaults with null.
     */
    public OrderDetailInfo(int refundType, double memberAmount, double memberGiveAmount, double caBalance, int orderSource, String outTradeNo, String payType, String payTime,
                           double totalAmount, String merchantCode, String operatorId, double memberPayRealAmount, double memberPayGiveAmount, double rechargeAmount, double giftAmount,
                           String rewardPoint, String rewardExp, boolean speaked, Long id, String createTime, String bankVoucherNo) {
        this.refundType = refundType;
        this.memberAmount = memberAmount;
        this.memberGiveAmount = memberGiveAmount;
        this.caBalance = caBalance;
        // This overwrites the field's default of 2, so a caller passing 0 gets the code-0 labels
        // in getOrderSourceText.
        this.orderSource = orderSource;
        this.outTradeNo = outTradeNo;
        this.payType = payType;
        this.payTime = payTime;
        this.totalAmount = totalAmount;
        this.merchantCode = merchantCode;
        this.operatorId = operatorId;

        this.memberPayRealAmount = memberPayRealAmount;
        this.memberPayGiveAmount = memberPayGiveAmount;
        this.rechargeAmount = rechargeAmount;
        this.giftAmount = giftAmount;
        this.rewardPoint = rewardPoint;
        this.rewardExp = rewardExp;
        this.speaked = speaked;
        this.id = id;
        this.createTime = createTime;
        this.bankVoucherNo = bankVoucherNo;
    }


    /**
     * Display labels for deposit payment and deposit consumption, held as public constants rather
     * than string resources.
     */
    public static final String SHOW_DEPOSIT_PAY = "押金支付";
    public static final String SHOW_DEPOSIT_CONSUME = "押金消费";

    /**
     * Copies payType, orderStatus, buyerId, outTradeNo and outTransactionId from the given
     * NewSi_Pay and sets isSupply to false. Amounts stay 0 and orderSource stays 2. A null
     * argument throws NullPointerException at the first getter call.
     */
    public static OrderDetailInfo create(NewSi_Pay mdata) {
        OrderDetailInfo orderDetailInfo = new OrderDetailInfo();
        orderDetailInfo.payType = mdata.getPayType();
        orderDetailInfo.orderStatus = mdata.getOrderStatus();
        orderDetailInfo.isSupply = false;
        orderDetailInfo.buyerId = mdata.getBuyerId();
        orderDetailInfo.outTradeNo = mdata.getOutTradeNo();
        orderDetailInfo.outTransactionId = mdata.getOutTransactionId();
        return orderDetailInfo;
    }

    public String getPhysicalBalance() {
        return physicalBalance;
    }

    public String getPhysicalCardUid() {
        return physicalCardUid;
    }

    public void setPhysicalCardUid(String physicalCardUid) {
        this.physicalCardUid = physicalCardUid;
    }

    public void setPhysicalBalance(String physicalBalance) {
        this.physicalBalance = physicalBalance;
    }

    /**
     * Maps a payment code to a drawable resource id; null or "" gives the plain white background
     * drawable. Each of the six listed codes gets its own icon, and any other non-empty code gets
     * the custom-pay icon. For example, "CASH" gives order_cash_icon and "MIXPAY" gives
     * icon_custom_pay_order.
     */
    public static int payTypeIconId(String payType) {
        int ret = R.drawable.bg_d_sp_rec_r4_c_ffffff;
        // TextUtils.isEmpty is true for both null and "", so the equals calls below never run on
        // null.
        if (TextUtils.isEmpty(payType)) {
            return ret;
        }
        if (payType.equals("ALIPAY")) {
            ret = R.drawable.order_zfb_icon;
        } else if (payType.equals("WXPAY")) {
            ret = R.drawable.order_wx_icon;
        } else if (payType.equals("MPAY")) {

            ret = R.drawable.order_hyk_icon;
        } else if (payType.equals("BANK")) {
            ret = R.drawable.order_yhk_icon;
        } else if (payType.equals("UNIONPAY")) {
            ret = R.drawable.order_unionpay_icon;
        } else if (payType.equals("CASH")) {
            ret = R.drawable.order_cash_icon;
        } else {
            // Reached for every non-empty code not matched above, so new payment codes show the
            // custom icon until a branch is added for them.
            ret = R.drawable.icon_custom_pay_order;
        }

        return ret;
    }

    public String getOrderStatusText() {
        String desc = "";
        // A null orderStatus gives an empty string. USERPAYING,
        // PAYERROR and any unlisted status give an empty string.
        if (orderStatus == null) {
            return desc;
        }
        // Matching is exact and case-sensitive, so "success" in lower case also yields "".
        if (orderStatus.equals("NOTPAY")) {
            desc =  "未支付";
        } else if (orderStatus.equals("SUCCESS")) {
            desc =  "已支付";
        } else if (orderStatus.equals("REFUND")) {
            desc =  "转入退款";
        } else if (orderStatus.equals("CLOSED")) {
            desc =  "已关闭";
        } else if (orderStatus.equals("REVOKED")) {
            desc =  "已撤销";
        } else if (orderStatus.equals("REFUNDING")) {
            desc =  "退款中";
        }

        return desc;
    }

    /**
     * Maps orderSource to a full collection-channel label. Codes 0 to 6 and 20 have labels, and
     * every other value (7 to 19, above 20, negative) gives "". For example, the default
     * orderSource 2 gives "APP收款" and 6 gives "押金收款".
     */
    public String getOrderSourceText() {
        if (orderSource == 0) {
            return "支付码牌";
        } else if (orderSource == 1) {
            return "插件收款";
        } else if (orderSource == 2) {
            return "APP收款";
        } else if (orderSource == 3) {
            return "接口收款";
        } else if (orderSource == 4) {
            return "银行卡刷卡";
        } else if (orderSource == 5) {
            return "小程序收款";
        } else if (orderSource == 6) {
            return "押金收款";
        } else if (orderSource == 20) {
            return "加油站";
        }

        return "";

    }

    /**
     * Reads orderSource differently depending on the orderType passed in, not the orderType field.
     * Type 0 delegates to getOrderSourceText(), and types 3, 1, 6 and 2 treat orderSource as a
     * sub-category. An unhandled orderSource inside a known type falls through to the final "".
     * For example, (1, source 3) gives "营销赠送", (2, source 2) gives "", and orderType 4 or 5 always
     * gives "".
     */
    public String getOrderSourceText(int orderType) {
        if (orderType == 0) {
            return getOrderSourceText();
        } else if (orderType == 3) {
            if (this.orderSource == 0) {
                return "付费优惠券";
            } else if (this.orderSource == 1) {
                return "付费次卡";
            } else if (this.orderSource == 2) {
                return "付费礼品卡";
            }
        } else if (orderType == 1) {
            if (this.orderSource == 0) {
                return "线上充值";
            } else if (this.orderSource == 1) {
                return "开卡预存";
            } else if (this.orderSource == 2) {
                return "门店储值";
            } else if (this.orderSource == 3) {
                return "营销赠送";
            }
        } else if (orderType == 6) {
            if (this.orderSource == 0) {
                return "码牌";
            } else if (this.orderSource == 1) {
                return "插件";
            } else if (this.orderSource == 2) {
                return "APP";
            } else if (this.orderSource == 3) {
                return "接口";
            } else if (this.orderSource == 4) {
                return "银行卡";
            } else if (this.orderSource == 5) {
                return "小程序";
            }
        } else if (orderType == 2) {
            if (this.orderSource == 0) {
                return "付费开卡";
            } else if (this.orderSource == 1) {
                return "付费升级";
            }
        }
        return "";
    }

    /**
     * Because payType is declared String, the instanceof test is false only when payType is null.
     * Each of the six listed codes returns UIUtils.getString for its R.string id. "MIXPAY" and any
     * unlisted code return "".
     */
    public String getPayTypeSimpleText() { // 微信支付  支付宝  会员
        if (this.payType instanceof String == false) {
            return "";
        }

        if (this.payType.equals("WXPAY")) {
            return UIUtils.getString(R.string.text_pay_wxpay_simple);
        } else if (this.payType.equals("ALIPAY")) {
            return UIUtils.getString(R.string.text_pay_alipay_simple);
        } else if (this.payType.equals("MPAY")) {
            return UIUtils.getString(R.string.text_pay_mpay_simple);
        } else if (this.payType.equals("BANK")) {
            return UIUtils.getString(R.string.text_pay_card_simple);
        } else if (this.payType.equals("UNIONPAY")) {
            return UIUtils.getString(R.string.text_pay_unionpay_simple);
        } else if (this.payType.equals("CASH")) {
            return UIUtils.getString(R.string.text_pay_cash_simple);
        }
        return "";
    }

    /**
     * Returns true for any non-empty code outside the six listed. So "CASH" and custom codes give
     * true, while "WXPAY", "MIXPAY", null and "" give false.
     */
    public boolean isLocalPrintPayType(String payType) {
        if (TextUtils.isEmpty(payType)) {
            return false;
        }

        return !payType.equals("WXPAY")
                && !payType.equals("ALIPAY")
                && !payType.equals("MPAY")
                && !payType.equals("BANK")
                && !payType.equals("UNIONPAY")
                && !payType.equals("MIXPAY");
    }

    /**
     * Assigns a number to each of six known codes but only checks whether one was assigned. The
     * result is true only when payType is null, "" or an unlisted code such as "MIXPAY". Any of
     * the six known codes, for example "ALIPAY", gives false.
     */
    public boolean isSpeakPayType(String payType) {
        int payTypeItem = -1;
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("ALIPAY")) {
                payTypeItem = 16;
            } else if (payType.equals("WXPAY")) {
                payTypeItem = 17;
            } else if (payType.equals("MPAY")) {
                payTypeItem = 18;
            } else if (payType.equals("BANK")) {
                payTypeItem = 20;
            } else if (payType.equals("UNIONPAY")) {
                payTypeItem = 21;
            } else if (payType.equals("CASH")) {
                payTypeItem = 19;
            }
        }
        // Only the -1 versus not -1 distinction reaches the caller; the specific numbers above do
        // not affect the result.
        return payTypeItem == -1;
    }

    /**
     * Uses the same codes and the same R.string ids as getPayTypeSimpleText, so the two return
     * identical strings for every payType.
     */
    public String getPayTypeText() {
        if (this.payType instanceof String == false) {
            return "";
        }

        if (this.payType.equals("WXPAY")) {
            return UIUtils.getString(R.string.text_pay_wxpay_simple);
        } else if (this.payType.equals("ALIPAY")) {
            return UIUtils.getString(R.string.text_pay_alipay_simple);
        } else if (this.payType.equals("MPAY")) {
            return UIUtils.getString(R.string.text_pay_mpay_simple);
        } else if (this.payType.equals("BANK")) {
            return UIUtils.getString(R.string.text_pay_card_simple);
        } else if (this.payType.equals("UNIONPAY")) {
            return UIUtils.getString(R.string.text_pay_unionpay_simple);
        } else if (this.payType.equals("CASH")) {
            return UIUtils.getString(R.string.text_pay_cash_simple);
        }
        return "";
    }

    /**
     * Returns fixed Chinese names for seven codes, including "MIXPAY", which the resource-based
     * methods do not cover. Null gives "", but an unlisted non-null code is returned unchanged.
     * For example, "CUSTOM" gives "CUSTOM".
     */
    public String showPayType() {
        String payTypeStr = "";
        if (this.payType instanceof String) {
            if (this.payType.equals("WXPAY")) {
                payTypeStr = "微信";
            } else if (this.payType.equals("ALIPAY")) {
                payTypeStr = "支付宝";
            } else if (this.payType.equals("MPAY")) {
                payTypeStr = "会员";
            } else if (this.payType.equals("UNIONPAY")) {
                payTypeStr = "云闪付";
            } else if (this.payType.equals("CASH")) {
                payTypeStr = "现金";
            } else if (this.payType.equals("BANK")) {
                payTypeStr = "银行卡";
            } else if (this.payType.equals("MIXPAY")) {
                payTypeStr = "组合支付";
            }
            // An empty result here means no branch matched, so the raw code is shown instead. When
            // payType is "" itself, the raw value is also "", so the result is the same either
            // way.
            if (TextUtils.isEmpty(payTypeStr)) {
                return this.payType;
            }
        }
        return payTypeStr;
    }

    /**
     * 获取渠道
     *
     * @return
     */
    public String getChannelType() {
        // Channel 0 gives the WXPAY-style label "微信" when payType is empty; otherwise it defers to
        // getPayTypeSimpleText. So channel 0 with "CASH" gives the cash resource string, and with
        // "MIXPAY" gives "". Channels 1 to 7 ignore payType, and values outside 0 to 7 give "".
        String channelText = "";
        if (this.channel == 0) {
            channelText = TextUtils.isEmpty(payType) ? "微信" : getPayTypeSimpleText();
        } else if (this.channel == 1) {
            channelText = "支付宝";
        } else if (this.channel == 2) {
            channelText = "会员";
        } else if (this.channel == 3) {
            channelText = "银行卡";
        } else if (this.channel == 4) {
            channelText = "现金";
        } else if (this.channel == 5) {
            channelText = "云闪付";
        } else if (this.channel == 6) {
            channelText = "饿了么";
        } else if (this.channel == 7) {
            channelText = "翼支付";
        }

        return channelText;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return this.payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMerchantCode() {
        return this.merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getOperatorId() {
        return this.operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public int getOrderSource() {
        return this.orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public boolean getSpeaked() {
        return this.speaked;
    }

    public void setSpeaked(boolean speaked) {
        this.speaked = speaked;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public double getMemberAmount() {
        return memberAmount;
    }

    public void setMemberAmount(double memberAmount) {
        this.memberAmount = memberAmount;
    }

    public double getMemberGiveAmount() {
        return memberGiveAmount;
    }

    public void setMemberGiveAmount(double memberGiveAmount) {
        this.memberGiveAmount = memberGiveAmount;
    }

    public String getBankRefNo() {
        return bankRefNo;
    }

    public void setBankRefNo(String bankRefNo) {
        this.bankRefNo = bankRefNo;
    }

    public double getCaBalance() {
        return caBalance;
    }

    public void setCaBalance(double caBalance) {
        this.caBalance = caBalance;
    }

    /**
     * Returns orderType unchanged for 0, 1, 2, 3 and 6. Every other value, including 4 and 5 and
     * negatives, collapses to 0. For example, orderType 5 gives 0, so such rows use the type-0
     * layout.
     */
    @Override
    public int getItemType() {
        if (orderType == 0) {
            return 0;
        } else if (orderType == 1) {
            return 1;
        } else if (orderType == 2) {
            return 2;
        } else if (orderType == 3) {
            return 3;
        } else if (orderType == 6) {
            return 6;
        }
        return 0;
    }

    /**
     * Applies the same mapping as the static payTypeIconId(String) to this.payType. Any change to
     * one of the two chains needs the same change in the other.
     */
    public int payTypeIconId() {
        int ret = R.drawable.bg_d_sp_rec_r4_c_ffffff;
        if (TextUtils.isEmpty(payType)) {
            return ret;
        }
        if (payType.equals("ALIPAY")) {
            ret = R.drawable.order_zfb_icon;
        } else if (payType.equals("WXPAY")) {
            ret = R.drawable.order_wx_icon;
        } else if (payType.equals("MPAY")) {

            ret = R.drawable.order_hyk_icon;
        } else if (payType.equals("BANK")) {
            ret = R.drawable.order_yhk_icon;
        } else if (payType.equals("UNIONPAY")) {
            ret = R.drawable.order_unionpay_icon;
        } else if (payType.equals("CASH")) {
            ret = R.drawable.order_cash_icon;
        } else {
            ret = R.drawable.icon_custom_pay_order;
        }

        return ret;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBankVoucherNo() {
        return bankVoucherNo;
    }

    public void setBankVoucherNo(String bankVoucherNo) {
        this.bankVoucherNo = bankVoucherNo;
    }

    public String getBankBatchNo() {
        return bankBatchNo;
    }

    public void setBankBatchNo(String bankBatchNo) {
        this.bankBatchNo = bankBatchNo;
    }

    public double getMemberPayRealAmount() {
        return memberPayRealAmount;
    }

    public void setMemberPayRealAmount(double memberPayRealAmount) {
        this.memberPayRealAmount = memberPayRealAmount;
    }

    public double getMemberPayGiveAmount() {
        return memberPayGiveAmount;
    }

    public void setMemberPayGiveAmount(double memberPayGiveAmount) {
        this.memberPayGiveAmount = memberPayGiveAmount;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public String getRewardExp() {
        return rewardExp;
    }

    public void setRewardExp(String rewardExp) {
        this.rewardExp = rewardExp;
    }

    public List<MallGoodsListInfo> getMallGoodsList() {
        return mallGoodsList;
    }

    public void setMallGoodsList(List<MallGoodsListInfo> mallGoodsList) {
        this.mallGoodsList = mallGoodsList;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * Static, so it resolves by its int argument rather than the instance's orderSource. It covers
     * the same codes as getOrderSourceText() with shorter labels, and code 0 gives "支付码" rather
     * than "支付码牌". Unknown codes give "".
     */
    public static String getOrderSource(int orderSource) {
        String orderSourceText = "";
        if (orderSource == 0) {
            orderSourceText = "支付码";
        } else if (orderSource == 1) {
            orderSourceText = "插件";
        } else if (orderSource == 2) {
            orderSourceText = "APP";
        } else if (orderSource == 3) {
            orderSourceText = "接口";
        } else if (orderSource == 4) {
            orderSourceText = "银行卡";
        } else if (orderSource == 5) {
            orderSourceText = "小程序";
        } else if (orderSource == 6) {
            orderSourceText = "押金";
        } else if (orderSource == 20) {
            orderSourceText = "加油站";
        }
        // Returns the initial "" when no branch assigned a label.
        return orderSourceText;
    }
}
