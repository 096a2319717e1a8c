/*
 * Holds one order's details and provides static helpers that turn a payment type into display text
 * or a numeric code. The payment type is typed Object because it may arrive as a name such as
 * WXPAY or as a number. createTemp builds an instance through a Gson round trip, and Gson by
 * default reads a JSON number into an Object field as a Double, which is why the numeric branches
 * test for Double. The helpers accept different inputs: only the two-argument showPayType also
 * takes Integer codes and digit strings, and getPayType builds on the one-argument showPayType to
 * label numeric text as well.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.config.IOrderInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.evtevex.utils.UIUtils;

public class OrderMsgInfo extends BaseInfo implements IOrderInfo {

    /**
     * String fields that start as "" give callers non-null text until something assigns them.
     * Fields without an initializer, such as tradeTime, merchantName and createTime, stay null.
     */
    public String orderNo = "";
    public int orderType;
    public String outTradeNo = "";
    public String tradeTime;
    public String outTransactionId;
    public String orderStatus = "";
    public String payTime = "";
    public double totalAmount;
    public String merchantCode = "";
    public String memberCardNo;
    public double receiptAmount;
    public String memberLevel = "";
    public double settleAmount;
    public double discountAmount;
    public double feeAmount;
    public String memberName="";
    public String mobile = "";
    /**
     * Each helper below branches on this field's runtime type. A type a helper does not check
     * yields its empty or default result.
     */
    public Object payType;
    public double memberBalance;
    public String operatorName = "";
    public String orderRemark = "";
    public int rewardExp;
    public int rewardPoint;
    public double discountableAmount;
    public String merchantName ;
    public String createTime ;

    public String cashierName = "";
    //退款相关
    public int orderSource;
    public double refundAmount;
    public boolean isPush ;
    public boolean isSupply ;


    /**
     * Maps a name or a Double code to a short label. Unmatched input is echoed back: an unknown
     * name or a digit string such as "3" is returned as is, and an unknown Double comes back
     * through toString, so 7.0 gives "7.0". Integer, null and any other type match neither branch
     * and give an empty string.
     */
    public static String showPayType(Object payType) {
        String str = "";
        if (payType instanceof String) {
            if (payType.equals("WXPAY")) {
                str = UIUtils.getString(R.string.text_pay_wxpay_simple);
            } else if (payType.equals("ALIPAY")) {
                str = UIUtils.getString(R.string.text_pay_alipay_simple);
            } else if (payType.equals("MPAY")) {
                str = UIUtils.getString(R.string.text_pay_mpay_simple);
            } else if (payType.equals("BANK")) {
                str = UIUtils.getString(R.string.text_pay_card_simple);
            }else if (payType.equals("UNIONPAY")) {
                str = UIUtils.getString(R.string.text_pay_unionpay_simple);
            }else if (payType.equals("CASH")) {
                str = UIUtils.getString(R.string.text_pay_cash_simple);
            }else if(payType.equals("MIXPAY")){
                //综合支付
                str = UIUtils.getString(R.string.text_pay_mix);
            }else{
                str = payType.toString();
            }

        } else if(payType instanceof Double){
            final Double numPayType = (Double) payType;

            if (numPayType == 0){//微信支付
                str = UIUtils.getString(R.string.text_pay_wxpay_simple);
            }else if (numPayType == 1){//支付宝支付
                str = UIUtils.getString(R.string.text_pay_alipay_simple);
            }else if (numPayType == 2){//小精灵会员支付
                str = UIUtils.getString(R.string.text_pay_mpay_simple);
            }else if (numPayType == 3){//银行卡支付
                str = UIUtils.getString(R.string.text_pay_card_simple);
            }else if(numPayType==4){//现金支付
                str = UIUtils.getString(R.string.text_pay_cash_simple);
            }else if(numPayType==5){//银联支付
                str = UIUtils.getString(R.string.text_pay_unionpay_simple);
            }else if(numPayType==8){
                //综合支付
                str = UIUtils.getString(R.string.text_pay_mix);
            }else{
                str = payType.toString();
            }
        }


        return str;
    }

    /**
     * 根据payType生成带金额的支付方式文字
     * @param payType
     * @param value
     * @return
     */
    public static String showPayType(Object payType, String value) {
        // Unlike the one-argument form, this accepts either a name or its digit string, such as
        // "ALIPAY" or "1", and numeric codes as Double or Integer, and passes value into the
        // format resource. It has no branch for the mix type, so MIXPAY, 8 and any unknown input
        // return an empty string.
        if (payType instanceof String) {
            if (payType.equals("WXPAY") || payType.equals(String.valueOf(0))) {
                return UIUtils.getString(R.string.text_pay_wxpay, value);
            }
            if (payType.equals("ALIPAY") || payType.equals(String.valueOf(1))) {
                return UIUtils.getString(R.string.text_pay_alipay, value);
            }
            if (payType.equals("MPAY") || payType.equals(String.valueOf(2))) {
                return UIUtils.getString(R.string.text_pay_mpay, value);
            }
            if (payType.equals(String.valueOf(3)) || payType.equals("BANK")) {
                return UIUtils.getString(R.string.text_pay_card, value);
            }
            if (payType.equals(String.valueOf(4)) || payType.equals("CASH")) {
                return UIUtils.getString(R.string.text_pay_cash, value);
            }
            if (payType.equals("UNIONPAY") || payType.equals(String.valueOf(5))) {
                return UIUtils.getString(R.string.text_pay_unionpay, value);
            }
        } else if (payType instanceof Double || payType instanceof Integer) {
            // Reading the value through Number lets one comparison chain serve both Double and
            // Integer; 2 and 2.0 both become 2.0.
            final double numPayType = ((Number) payType).doubleValue();

            if (numPayType == 0){//微信支付
                return UIUtils.getString(R.string.text_pay_wxpay, value);
            }
            if (numPayType == 1){//支付宝支付
                return UIUtils.getString(R.string.text_pay_alipay, value);
            }
            if (numPayType == 2){//小精灵会员支付
                return UIUtils.getString(R.string.text_pay_mpay, value);
            }
            if (numPayType == 3){//银行卡支付
                return UIUtils.getString(R.string.text_pay_card, value);
            }
            if (numPayType == 4){//现金支付
                return UIUtils.getString(R.string.text_pay_cash, value);
            }
            if (numPayType == 5){//银联支付
                return UIUtils.getString(R.string.text_pay_unionpay, value);
            }
        }
        return "";
    }

    /**
     * 根据payType生成带金额的退款方式文字
     * @param payType
     * @param value
     * @return
     */
    public static String showRefundType(Object payType, String value) {
        // Uses the same mapping as the two-argument showPayType but with refund resources, and
        // matches less input. Only names and Double codes are matched, so an Integer 1, the string
        // "1" and the mix type all return an empty string.
        if (payType instanceof String) {
            if (payType.equals("WXPAY")) {
                return UIUtils.getString(R.string.text_refund_wxpay, value);
            }
            if (payType.equals("ALIPAY")) {
                return UIUtils.getString(R.string.text_refund_alipay, value);
            }
            if (payType.equals("MPAY")) {
                return UIUtils.getString(R.string.text_refund_mpay, value);
            }
            if (payType.equals("UNIONPAY")) {
                return UIUtils.getString(R.string.text_refund_unionpay, value);
            }
            if (payType.equals("CASH")) {
                return UIUtils.getString(R.string.text_refund_cash, value);
            }
            if (payType.equals("BANK")) {
                return UIUtils.getString(R.string.text_refund_card, value);
            }
        } else if (payType instanceof Double) {
            final Double numPayType = (Double) payType;

            if (numPayType == 0){//微信支付
                return UIUtils.getString(R.string.text_refund_wxpay, value);
            }
            if (numPayType == 1){//支付宝支付
                return UIUtils.getString(R.string.text_refund_alipay, value);
            }
            if (numPayType == 2){//小精灵会员支付
                return UIUtils.getString(R.string.text_refund_mpay, value);
            }
            if (numPayType == 3){//银行卡支付
                return UIUtils.getString(R.string.text_refund_card, value);
            }
            if (numPayType == 4){//现金支付
                return UIUtils.getString(R.string.text_refund_cash, value);
            }
            if (numPayType == 5){//银联支付
                return UIUtils.getString(R.string.text_refund_unionpay, value);
            }
        }
        return "";
    }

    public static int showPayTypeInt(Object payType) {
        // The codes follow the numeric branches of showPayType. Unknown names, digit strings such
        // as "1", and unknown Double values all map to 8. Null, an Integer or any other type skip
        // both branches and keep 0, which is also the WeChat code, so a result of 0 alone does not
        // prove a WeChat payment.
        int payTypeValue = 0 ; //默认为 0
        if (payType instanceof String) {
            if (payType.equals("WXPAY")) {
                payTypeValue = 0 ;
            } else if (payType.equals("ALIPAY")) {
                payTypeValue = 1 ;
            } else if (payType.equals("MPAY")) {
                payTypeValue = 2 ;
            } else if (payType.equals("BANK")) {
                payTypeValue = 3 ;
            }else if (payType.equals("UNIONPAY")) {
                payTypeValue = 5 ;
            }else if (payType.equals("CASH")) {
                payTypeValue = 4 ;
            }else{
                //综合支付及其他
                payTypeValue = 8 ;
            }

        } else if(payType instanceof Double){
            final Double numPayType = (Double) payType;

            if (numPayType == 0){//微信支付
                payTypeValue = 0 ;
            }else if (numPayType == 1){//支付宝支付
                payTypeValue = 1 ;
            }else if (numPayType == 2){//小精灵会员支付
                payTypeValue = 2 ;
            }else if (numPayType == 3){//银行卡支付
                payTypeValue = 3 ;
            }else if(numPayType==4){//现金支付
                payTypeValue = 4 ;
            }else if(numPayType==5){//银联支付
                payTypeValue = 5 ;
            }else{
                //综合支付及其他
                payTypeValue = 8 ;
            }
        }
        return payTypeValue;
    }

    /**
     * 根据网络返回数据, 生成临时使用的对象
     * @param fakePay
     * @return
     */
    public static OrderMsgInfo createTemp(NewSi_Pay fakePay) {
        // Copies by serializing fakePay to JSON and parsing that into an OrderMsgInfo, so only
        // properties whose JSON names match fields here are carried over; the rest are dropped.
        // Gson builds the target with the default constructor, so fields missing from the JSON
        // keep their initial values such as "". A number landing in payType becomes a Double.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(fakePay), OrderMsgInfo.class);
    }

    /**
     * 根据payType获取对应的支付方式
     * @param payType
     * @return
     */
    public static String getPayType(Object payType) {

        // Decides whether a label exists, and is kept as the label when payType is a name rather
        // than a number. The result is empty for null, for types other than String and Double,
        // and for an empty string.
        String str = showPayType(payType);

        // An empty label means the type was not recognized at all, and then the empty string is
        // returned without parsing. This also keeps payType.toString() from being called on null.
        boolean isCorrectPayType = !TextUtils.isEmpty(str);

        if(isCorrectPayType){

            try{
                // Parsing the text form labels numeric codes whether they came as a Double, whose
                // text is "3.0", or as the digit string "3"; both reach the card label. A name
                // such as "ALIPAY" fails to parse and goes to the catch.
                Double numPayType = Double.parseDouble(payType.toString());

                if (numPayType == 0){//微信支付
                    str = UIUtils.getString(R.string.text_pay_wxpay_simple);
                }else if (numPayType == 1){//支付宝支付
                    str = UIUtils.getString(R.string.text_pay_alipay_simple);
                }else if (numPayType == 2){//小精灵会员支付
                    str = UIUtils.getString(R.string.text_pay_mpay_simple);
                }else if (numPayType == 3){//银行卡支付
                    str = UIUtils.getString(R.string.text_pay_card_simple);
                }else if(numPayType==4){//现金支付
                    str = UIUtils.getString(R.string.text_pay_cash_simple);
                }else if(numPayType==5){//银联支付
                    str = UIUtils.getString(R.string.text_pay_unionpay_simple);
                }else if(numPayType==8){//综合支付
                    str = UIUtils.getString(R.string.text_pay_mix);
                }else{
                    // Any other numeric code, such as 6 or "7", gets this fixed label instead of
                    // the echoed number that showPayType would give.
                    str = "小精灵收款";
                }

            }catch(Exception e){
                // Only non-numeric text reaches here. The one-argument showPayType then gives the
                // name's label, or returns an unknown name unchanged.
                str = showPayType(payType);
            }

        }

        return str;
    }


}
