/*
 * Order record holding totals, goods lines, refund data, delivery and pickup data. It reports its
 * row kind to a multi-item list adapter through getItemType. It turns stored codes into display
 * text: pay type and delivery channel from its own fields, and order type, status and status
 * colour through static helpers that take the code as an argument. Strings and colours are looked
 * up through UIUtils from app resources. PushOrderListInfo.create builds instances of this class
 * field by field.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.config.IOrderInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.evtevex.utils.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Implements the type and status constant interfaces so their codes can be used unqualified in the
 * methods below.
 */
public class OrderFoodInfo extends BaseInfo implements IOrderFoodType, IOrderFoodStatus, IOrderInfo, MultiItemEntity {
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
     * 支付类型 0: 微信 1: 支付宝 2:美团统一下单  CASH:现金 BANK:银行卡 UNIONPAY:银联
     */
    public Object payType;
    /**
     * 0 小程序点餐订单 1 中台录入订单  2堂食餐桌 3打包订单
     */
    public int orderType;
    /**
     * 订单状态 0: 未完成  1: 已完成  2:已退款  3:已取消
     */
    public int orderStatus;
    /**
     * 配送状态 1：待配送  2：配送中 3：配送完成 4: 配送失败 5:配送取消
     * //1待接单 2接单成功待送货 3送货中 4送货完成 5商户取消 6配送员取消
     */
    public int deliveryStatus;
    public double tablewareAmt;//餐具价格

    /**
     * 配送类型
     * 1 商家自配送
     * 2 顺丰同城急送
     * 3 达达
     * 4 美团配送
     * 5 闪送
     */
    public int deliveryType;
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


    public String pickupCode = "";
    public boolean isPush;
    public boolean isExpand;
    public boolean isSupply;
    public double givePoint;
    public String cardName;

    public double totalTypeBalance;

    public String cashierName;
    public String customPayMethodName;
    public String deliveryDisplayTime;
    public int orderSource;








    /**
     * Chooses the adapter row type in priority order: dine-in orders always return
     * ORDER_TYPE_DINING_HALL whatever their status, then status 4 returns ORDER_TYPE_WAIT_RECEIVE
     * (14), status 1 returns ORDER_TYPE_FINISH (130), and every other case falls back to orderType
     * itself. For example a finished take-away order (type 1) returns 130, while the same order
     * cancelled returns 1.
     */
    @Override
    public int getItemType() {
        if (orderType == ORDER_TYPE_DINING_HALL) {
            return ORDER_TYPE_DINING_HALL;
        } else if (orderStatus == ORDER_STATUS_STAY_ACCEPTY_ORDER) {
            return ORDER_TYPE_WAIT_RECEIVE;
        } else if (orderStatus == ORDER_STATUS_FINISHED) {
            return ORDER_TYPE_FINISH;
        } else {
            return orderType;
        }

    }

    /**
     * Method form of the deliveryType field, returning the same int.
     */
    public int deliveryType(){
        return deliveryType;
    }


    /**
     * Source-retained IntDef, so lint can flag a showOrderType argument outside 0 to 5; it has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ORDER_TYPE_MALL,
            ORDER_TYPE_TAKE_AWAY,
            ORDER_TYPE_DINING_HALL,
            ORDER_TYPE_SELF_HELP,
            ORDER_TYPE_PIECE_TOGETHER,
            ORDER_TYPE_SEC_KILL,
    })
    public @interface OrderTypeAble {
    }


    /**
     * Same lint-only check for the seven status codes 0 to 6.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ORDER_STATUS_NOT_FINISH,
            ORDER_STATUS_FINISHED,
            ORDER_STATUS_REFUNDE,
            ORDER_STATUS_CANCELLED,
            ORDER_STATUS_STAY_ACCEPTY_ORDER,
            ORDER_STATUS_STAY_DELIVERY,
            ORDER_STATUS_STAY_TAKE_DELIVERY,
    })
    public @interface OrderStatusAble {
    }


    /**
     * A String payType matches one of six codes, each mapped to a string resource; a Double
     * payType of 0 to 4 maps to a resource, with 3 giving the card text and 4 the cash text. Any
     * other value, any other number type such as Integer, and null all give an empty string.
     */
    public String getPayTypeText() {
        if(payType instanceof String){
            if (payType.equals("WXPAY")) {
                return UIUtils.getString(R.string.text_pay_wxpay_simple);
            } else if (payType.equals("ALIPAY")) {
                return UIUtils.getString(R.string.text_pay_alipay_simple);
            } else if (payType.equals("MPAY")) {
                return UIUtils.getString(R.string.text_pay_mpay_simple);
            }else if (payType.equals("BANK")) {
                return UIUtils.getString(R.string.text_pay_card_simple);
            }else if (payType.equals("UNIONPAY")) {
                return UIUtils.getString(R.string.text_pay_unionpay_simple);
            }else if (payType.equals("CASH")) {
                return UIUtils.getString(R.string.text_pay_cash_simple);
            }

        }else if(payType instanceof Double){
            // The Double is unboxed and compared with int literals, so 1.0 matches 1 while 1.5
            // matches nothing and falls through to the empty string.
            Double tempPayType = (Double) payType;
            if (tempPayType  == 0) {
                return UIUtils.getString(R.string.text_pay_wxpay_simple);
            } else if (tempPayType  == 1) {
                return UIUtils.getString(R.string.text_pay_alipay_simple);
            } else if (tempPayType  == 2) {
                return UIUtils.getString(R.string.text_pay_mpay_simple);
            }else if (tempPayType  == 3) {
                return UIUtils.getString(R.string.text_pay_card_simple);
            }else if (tempPayType  == 4) {
                return UIUtils.getString(R.string.text_pay_cash_simple);
            }

        }

        return "";
    }

    /**
     * Calls equals on the literal, so a null deliveryTypeDetail returns an empty string; six codes
     * have labels, and a code without one, such as ZIT from the field's comment, also returns an
     * empty string.
     */
    public String showDeliveryTypeDetail(){

        if("SJZPS".equals(deliveryTypeDetail)){
            return "商家自配送";
        }else if("SFTC".equals(deliveryTypeDetail)){
            return "顺丰同城急送";
        }else if("SS".equals(deliveryTypeDetail)){
            return "闪送";
        }else if("MTPS".equals(deliveryTypeDetail)){
            return "美团配送";
        }else if("DADA".equals(deliveryTypeDetail)){
            return "达达";
        }else if("LTP".equals(deliveryTypeDetail)){
            return "联拓配";
        }


        return "";
    }


    /**
     * Static so it can label a type code without an instance; codes outside 0 to 5 return an empty
     * string.
     */
    public static String showOrderType(@OrderTypeAble int orderType) {
        String p = "";


        if (orderType == ORDER_TYPE_MALL) {
            p = "商城";
        } else if (orderType == ORDER_TYPE_TAKE_AWAY) {
            p = "外卖";
        } else if (orderType == ORDER_TYPE_DINING_HALL) {
            p = "堂食";
        } else if (orderType == ORDER_TYPE_SELF_HELP) {
            p = "自提";
        } else if (orderType == ORDER_TYPE_PIECE_TOGETHER) {
            p = "拼团";
        } else if (orderType == ORDER_TYPE_SEC_KILL) {
            p = "秒杀";
        }
        return p;
    }


    /**
     * Covers all seven status codes; any other value returns an empty string.
     */
    public static String showOrderStatus(int orderStatus) {
        String p = "";

        if (orderStatus == ORDER_STATUS_NOT_FINISH) {
            p = "未完成";
        } else if (orderStatus == ORDER_STATUS_FINISHED) {
            p = "已完成";
        } else if (orderStatus == ORDER_STATUS_REFUNDE) {
            p = "已退款";
        } else if (orderStatus == ORDER_STATUS_CANCELLED) {
            p = "已取消";
        } else if (orderStatus == ORDER_STATUS_STAY_ACCEPTY_ORDER) {
            p = "待接单";
        } else if (orderStatus == ORDER_STATUS_STAY_DELIVERY) {
            p = "待发货";
        } else if (orderStatus == ORDER_STATUS_STAY_TAKE_DELIVERY) {
            p = "待收货";
        }
        return p;
    }


    /**
     * Resolves the colour resource to a colour int before returning; only the refunded status gets
     * its own colour, and every other status shares the default.
     */
    public static int showOrderStatusColor(int orderStatus) {

        int txtColor = R.color.c_a39f9f;

        if (orderStatus == ORDER_STATUS_REFUNDE) {
            txtColor = R.color.c_ff6d6b;
        }
        return UIUtils.getColor(txtColor);
    }


}
