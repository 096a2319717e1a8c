/*
 * Order record with nearly the same fields as OrderFoodInfo, but with deliveryType held as a
 * String and with extra member, recharge and cashier fields. Its create method converts it into an
 * OrderFoodInfo, copying most fields one to one. Fields that create does not assign keep
 * OrderFoodInfo's initial values.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.config.IOrderInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

public class PushOrderListInfo extends BaseInfo implements IOrderFoodType, IOrderFoodStatus, IOrderInfo {
    /**
     * 订单号
     */
    public String orderNo = "";
    /**
     * 配送员第三方编号 orderSource= 987654321  orderId为 -1
     */
    public String transportNo = "";
    /**
     * 配送员名称 【这个字段仅供对接美团配送，其他情况不返回】
     */
    public String carrierName = "";
    /**
     * 配送员电话 【这个字段仅供对接美团配送，其他情况不返回】
     */
    public String carrierTel;
    public String deskNo = "";
    /**
     * 用餐人数
     */
    public String customerCount = "";
    /**
     * 取货码
     */
    public String fetchCode = "";

    public String createTime;


    public long userId;

    /**
     * 支付类型 0: 微信 1: 支付宝 2:美团统一下单
     */
    public Object payType;
    /**
     * 0 小程序点餐订单 1 中台录入订单  2堂食餐桌 3打包订单
     */
    public int orderType;
    public int orderSource;
    /**
     * 订单状态 0: 未完成  1: 已完成  2:已退款  3:已取消
     */
    public int orderStatus;
    /**
     * 配送状态 1：待配送  2：配送中 3：配送完成 4: 配送失败 5:配送取消
     * 1待接单 2接单成功待送货 3送货中 4送货完成 5商户取消 6配送员取消
     */
    public int deliveryStatus;
    /**
     * 配送类型 1：商家配送  2：平台配送
     */
    public String deliveryType;
    /**
     * 支付时间
     */
    public String payTime = "";
    /**
     * 订单金额
     */
    public double totalAmount;
    /**
     * 实收金额
     */
    public double receiptAmount;
    /**
     * 优惠合计
     */
    public double discountAmount;
    public double discountableAmount;
    /**
     * 退款金额
     */
    public double refundAmount;
    public double activityTotalAmount;
    public String orderRemark = "";
    /**
     * 商品列表
     */
    public List<OrderGoodsInfo> goodsList;
    /**
     * 退款商品列表
     */
    public List<OrderGoodsInfo> refundGoodsList;
    public List<OrderGoodsInfo> refundOrderMallGoodsList;

    // 外卖订单字段
    public List<OrderGoodsInfo> orderMallGoodsList;
    public List<OrderGoodsInfo> mallGoodsList;
    public String merchantCode;
    public String merchantName = "";
    public String merchantImg;
    public String merchantMobile;
    public String merchantAddress;
    public String expectTime;

    public double mermberTotalAmount;
    public double otherTotalAmount;
    public double couponTotalAmount;

    public double packageFee;
    public double deliveryFeeAmount;
    public int payStatus;
    public String tradeTime = "";

    public double thirdFee;
    public String buyerId;

    public String tableId = "";
    public String tableName = "";
    public String tableNum = "";
    public String goodsName = "";

    public String receiveName;
    public String receiveTel;
    public String receiveAddress;
    //商品数量
    public int goodsNum;

    public String userName;
    public String userAddress;
    //退款状态 0: 未退款  1: 部分退款  2:全部退款（只有订单状态为已退款才标注有退款 此时可以显示退款原因）
    public int refundStatus;
    public double refundThirdFee;

    //SJZPS ZIT DADA MTPS SS SFTC
    public String deliveryTypeDetail;
    public String clientRefundTime = "";
    public String clientRefundReason = "";
    public String refundTime = "";
    public String refundRefuseReason = "";

    public String mobile;

    public String pickupCode;
    public boolean isPush;
    public boolean isExpand;
    public double giftAmount;
    public String memberName;

    public double rechargeAmount;
    public double memberBalance;
    public String cashierId;

    public String cardName = "";

    public String cashierName = "";

    public String customPayMethodName;


    /**
     * Builds a new OrderFoodInfo on each call. Lists such as goodsList are assigned by reference,
     * so both objects share the same list instances and a change made through one shows in the
     * other. Fields it never assigns, such as createTime, deskNo, tableName and orderSource, stay
     * at OrderFoodInfo's defaults: null for createTime, an empty string for deskNo and tableName,
     * and 0 for orderSource.
     */
    public OrderFoodInfo create() {
        OrderFoodInfo order = new OrderFoodInfo();

        // Parses through Double and truncates to int, so "1" and "1.0" both give 1 and "2.9" gives
        // 2; null or empty text gives 0, and any other non-numeric text throws
        // NumberFormatException.
        order.deliveryType =  TextUtils.isEmpty(deliveryType)? 0 : (int) Double.parseDouble(deliveryType) ;
        order.orderNo = orderNo;
        order.transportNo = transportNo;
        order.carrierName = carrierName;
        order.payType = payType;
        order.orderType = orderType;
        order.orderStatus = orderStatus;
        order.deliveryStatus = deliveryStatus;

        order.totalAmount = totalAmount;
        order.receiptAmount = receiptAmount;
        order.discountAmount = discountAmount;
        order.refundAmount = refundAmount;


        order.orderRemark = orderRemark;
        order.orderMallGoodsList = orderMallGoodsList;
        order.mallGoodsList = mallGoodsList;

        order.merchantCode = merchantCode;
        order.merchantName = merchantName;
        order.expectTime = expectTime;
        order.fetchCode = fetchCode;
        // payTime on the new order is filled from this object's tradeTime, not from its payTime;
        // tradeTime is also copied on its own further down.
        order.payTime = tradeTime;
        order.couponTotalAmount = discountableAmount;
        order.activityTotalAmount = activityTotalAmount;
        order.mermberTotalAmount = mermberTotalAmount;
        order.otherTotalAmount = otherTotalAmount;
        order.couponTotalAmount = couponTotalAmount;
        order.tradeTime = tradeTime;

        order.receiveName = receiveName;
        order.receiveTel = receiveTel;
        order.receiveAddress = receiveAddress;
        order.packageFee = packageFee;
        order.deliveryFeeAmount = deliveryFeeAmount;
        order.thirdFee = thirdFee;

        order.payStatus = payStatus;

        order.refundThirdFee = refundThirdFee;
        order.tablewareAmt = tablewareAmt;

        order.goodsNum = goodsNum;
        order.userId = userId;

        order.userAddress = userAddress;
        order.goodsList = goodsList;
        order.refundGoodsList = refundGoodsList;
        order.carrierTel = carrierTel;

        order.refundStatus = refundStatus;

        order.deliveryTypeDetail = deliveryTypeDetail;

        order.clientRefundTime = clientRefundTime;
        order.clientRefundReason = clientRefundReason;
        order.refundTime = refundTime;
        order.refundRefuseReason = refundRefuseReason;
        // pickupCode has no initializer here, so when it is unset this assignment replaces
        // OrderFoodInfo's empty-string default with null.
        order.pickupCode = pickupCode;

        order.cardName = cardName;
        order.totalTypeBalance = totalTypeBalance;
        order.cashierName = cashierName;
        order.customPayMethodName = customPayMethodName;




        return order;
    }
       /**
        * Declared after create but still ordinary instance fields that create reads; both are 0.0
        * until set.
        */
       public double tablewareAmt;//餐具价格
     public double totalTypeBalance;

}
