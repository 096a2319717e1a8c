/*
 * Static helpers for a point-of-sale app. They map payment-type and order-state codes to icons and
 * labels, round and format money amounts to two decimals, and build an order number. They also
 * turn a push message's JSON into a payment record and consume coupons one by one through a
 * marketing API. The money helpers stand alone and keep no state. The order-number and coupon
 * methods read the latest operator from the app's local database. Coupon consumption also writes a
 * shared static list, so overlapping calls would mix their results.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.GoodItems;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.bean.old.PushContent;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.evtevex.time.DateUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Response;

public class SomeUtils {

    /**
     * Maps coupon template type codes to drawables. The keys 0, 1, 5, 7, 8 and 9 are the type
     * codes that verificationCouponSingle prices, plus 2. The map is public and mutable and is
     * filled once when the class loads.
     */
    public static Map<Integer,Integer> typeMap = new HashMap<>();

    static {
        typeMap.put(0, R.drawable.qcdjj);
        typeMap.put(1, R.drawable.qczkj);
        typeMap.put(2, R.drawable.lpdhj);
        typeMap.put(5, R.drawable.dpdjj);
        typeMap.put(7, R.drawable.dpzkj);
        typeMap.put(8, R.drawable.dptjj);
        typeMap.put(9, R.drawable.qcmjj);
    }


    /**
     * Cleared at the start of each verificationCouponSingle call. It then holds only the coupons
     * that call consumed successfully. Because it is static, every caller shares it.
     */
    private static ArrayList<CouponListInfo> mConsumeSucceedList = new ArrayList<>();

    /**
     * 根据该字符串转换成相应支付图标
     */
    public static int getOrderPayTypeIcon(Object payType){
        // An empty string keeps the neutral background drawable. Any non-empty code not listed
        // below falls through to the custom-payment icon.
        String bodyPayType = payType.toString();
        int icon = R.drawable.bg_d_sp_rec_r4_c_ffffff;
        if(!TextUtils.isEmpty(bodyPayType)){
            if(bodyPayType.equals("ALIPAY")){
                icon = R.drawable.order_zfb_icon;
            }else if(bodyPayType.equals("WXPAY")){
                icon = R.drawable.order_wx_icon;
            }else if(bodyPayType.equals("MPAY")){
                icon = R.drawable.order_hyk_icon;
            }else if(bodyPayType.equals("BANK")){
                icon = R.drawable.order_yhk_icon;
            }else if(bodyPayType.equals("UNIONPAY")){
                icon = R.drawable.order_unionpay_icon;
            }else if(bodyPayType.equals("CASH")){
                icon = R.drawable.order_cash_icon;
            }else if(bodyPayType.equals("MIXPAY")){
                icon = R.drawable.order_mix_pay;
            }else{
                icon = R.drawable.icon_custom_pay_order;
            }
        }

        return icon;
    }

    /**
     * Compares the lists as multisets. Sizes must match, then both lists are sorted in place and
     * compared pairwise. So [3,1,2] and [2,3,1] match, while [1,1,2] and [1,2,2] do not. Both
     * lists passed in are left reordered.
     */
    public static <T extends Comparable<T>> boolean compare(List<T> source, List<T> dest) {
        if (source.size() != dest.size()) {
            return false;
        }
        Collections.sort(source); //从小到大排序
        Collections.sort(dest);
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).compareTo(dest.get(i)) != 0) {//从小到大排序，进行逐个比较
                return false;
            }
        }
        return true;
    }

    /**
     * 根据支付方式和订单状态转换成相应支付图标
     */
    public static int getOrderPayTypeIcon(String payType,String orderState){
        // Only SUCCESS, REFUND and NOTPAY show the payment-type icon. CLOSED and REVOKED show a
        // state icon. Any other state, such as REFUNDING, keeps the background drawable. Unlike
        // the one-argument overload, MIXPAY has no branch here and gets the custom-payment icon.
        int icon = R.drawable.bg_d_sp_rec_r4_c_ffffff;
        if("SUCCESS".equals(orderState) || "REFUND".equals(orderState) || "NOTPAY".equals(orderState)) {
            if(!TextUtils.isEmpty(payType)){
               if(payType.equals("ALIPAY")){
                    icon = R.drawable.order_zfb_icon;
                }else if(payType.equals("WXPAY")){
                    icon = R.drawable.order_wx_icon;
                }else if(payType.equals("MPAY")){
                   icon = R.drawable.order_hyk_icon;
               }else if(payType.equals("BANK")){
                   icon = R.drawable.order_yhk_icon;
               }else if(payType.equals("UNIONPAY")){
                   icon = R.drawable.order_unionpay_icon;
               }else if(payType.equals("CASH")){
                   icon = R.drawable.order_cash_icon;
               }else{
                   icon = R.drawable.icon_custom_pay_order;
               }
            }
        } else if("CLOSED".equals(orderState)){
            icon = R.drawable.order_gd_icon;
        } else if("REVOKED".equals(orderState)){
            icon = R.drawable.order_cx_icon;
        }

        return icon;
    }

    /**
     * Formats the exact decimal value with pattern 0.00 and DecimalFormat's default half-even
     * rounding, so "1.5" gives "1.50" and "2.345" gives "2.34". Empty input comes back as is, and
     * unparsable text such as "abc" is returned unchanged.
     */
    public static String keepTwoSecimalStr(String oldStr){
        if(TextUtils.isEmpty(oldStr))  return oldStr;

        BigDecimal b;
        String strDouble = oldStr;
        try{
            b = new BigDecimal(oldStr);
            DecimalFormat f = new DecimalFormat("0.00");
            strDouble = f.format(b);
        }catch (Exception e){
            //格式化失败时返回原字符串
        }
        return strDouble;
    }

    /**
     * Gives the same result as keepTwoSecimalStr(String): two decimals for numbers, and empty or
     * unparsable input returned unchanged.
     */
    public static String twoSecimalStr(String oldStr){
        if(TextUtils.isEmpty(oldStr))  return oldStr;

        String strDouble = oldStr;
        try{
            DecimalFormat f = new DecimalFormat("0.00");
            strDouble = f.format(new BigDecimal(oldStr));
        }catch (Exception e){
            //格式化失败时返回原字符串
        }
        return strDouble;
    }

    /**
     * Parses the string exactly, converts it to double, then rounds through keepTwoDecimal2. Empty
     * or unparsable input yields 0.0 rather than an exception.
     */
    public static double keepTwoSecimalDou(String oldStr){
        if(TextUtils.isEmpty(oldStr))  return 0.00;

        double strDouble = 0.00;
        try{
            BigDecimal b = new BigDecimal(oldStr);
            strDouble = keepTwoDecimal2(b.doubleValue());
        }catch (Exception e){
            //格式化失败时返回0
        }
        return strDouble;
    }

    /**
     * Rounds by formatting to a two-decimal string and parsing it back. The double keeps no
     * trailing zeros, so 0.5 is formatted as "0.50" and returns as 0.5.
     */
    public static double keepTwoDecimal2(double source){
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");//格式化小数
        String str = decimalFormat.format(source);
        return Double.parseDouble(str);
    }

    /**
     * Rounds half-up to two places on the double's exact binary value, which new
     * BigDecimal(double) keeps, then converts back to double. For example, 1.239 becomes 1.24.
     */
    public static double keepTwoDecimal(double source){
        BigDecimal bg = new BigDecimal(source).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bg.doubleValue();
    }

    /**
     * Always yields two decimal places, so 3 becomes "3.00". verificationCouponSingle uses it to
     * format discountAmt. NaN or infinity make the BigDecimal constructor throw, and the method
     * then returns "0.00".
     */
    public static String keepTwoSecimalStr(double oldStr){
        String strDouble = "0.00";
        try{
            DecimalFormat f = new DecimalFormat("0.00");
            strDouble = f.format(new BigDecimal(oldStr));
        }catch (Exception e){
            //格式化失败时返回"0.00"
        }
        return strDouble;
    }

    /**
     * Pattern #.## drops trailing zeros, so 3.0 becomes "3" and 12.5 becomes "12.5", unlike
     * keepTwoSecimalStr(double).
     */
    public static String twoSecimalStr(double oldStr){
        String strDouble = "0.00";
        try{
            DecimalFormat f = new DecimalFormat("#.##");
            strDouble = f.format(oldStr);
        }catch (Exception e){
            //格式化失败时返回"0.00"
        }
        return strDouble;
    }

    /**
     * Rounds half-up to two places like keepTwoDecimal. It catches the exception new BigDecimal
     * throws for NaN or infinity and returns 0.0 instead.
     */
    public static double keepTwoSecimalDouble(double oldStr){
        double strDouble = 0.00;
        try{
            BigDecimal b = new BigDecimal(oldStr);
            strDouble = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }catch (Exception e){
            //格式化失败时返回0
        }
        return strDouble;
    }


    /**
     * 生产订单号算法：当前系统时间 + 商户号后段 + 5位随机数
     */
    @Deprecated
    public static String createOrderNo() {
        // Reads the merchant code of the operator most recently stored in the local database.
        String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().getMerchantCode();
        String merSubStr;
        // Keeps the last 10 characters of a longer merchant code, so "MC1234567890123" gives
        // "4567890123". A code of at most 10 characters drops its first 4 instead, so "ABCD123456"
        // gives "123456".
        if (merchantCode.length() > 10) {
            merSubStr = merchantCode.substring(merchantCode.length() - 10);
        } else {
            merSubStr = merchantCode.substring(4);
        }

        // The 17-digit millisecond timestamp comes first, then the merchant part, then 5 random
        // digits. That gives 32 characters when the merchant code is longer than 10.
        String curSystemTime = DateUtils.getCurDateStr("yyyyMMddHHmmssSSS");
        curSystemTime = curSystemTime + merSubStr;
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            int rand = random.nextInt(10);
            sb.append(rand);
        }
        curSystemTime = curSystemTime + sb.toString();
        return curSystemTime;
    }

    /**
     * 根据该字符串转换成相应支付方式名称
     */
    public static String getOrderPayTypeName(String payType){
        // Known codes map to fixed display names. An unknown non-empty code is returned unchanged,
        // and null or empty gives an empty string.
        if(!TextUtils.isEmpty(payType)){
            if(payType.equals("ALIPAY")){
                payType = "\u652f\u4ed8\u5b9d";
            }else if(payType.equals("WXPAY")){
                payType = "\u5fae\u4fe1\u652f\u4ed8";
            }else if(payType.equals("MPAY")){
                payType = "\u4f1a\u5458\u5361";
            }else if(payType.equals("BANK")){
                payType = "\u94f6\u884c\u5361";
            }else if(payType.equals("UNIONPAY")){
                payType = "\u4e91\u95ea\u4ed8";
            }else if(payType.equals("CASH")){
                payType = "\u73b0\u91d1\u652f\u4ed8";
            }else if(payType.equals("MIXPAY")){
                payType = "\u7ec4\u5408\u652f\u4ed8";
            }else if(TextUtils.isEmpty(payType)){
                payType = "\u672a\u652f\u4ed8";
            }
        }else {
            payType = "";
        }
        return payType;
    }

    public static String getorderState(String state){
        // Any state not listed below yields an empty string.
        String stateStr = "";
        if(state.equals("NOTPAY")){
            stateStr = "\u672a\u652f\u4ed8";
        } else if(state.equals("SUCCESS")){
            stateStr = "\u652f\u4ed8\u6210\u529f";
        } else if(state.equals("REFUND")){
            stateStr = "\u5df2\u9000\u6b3e";
        } else if(state.equals("CLOSED")){
            stateStr = "\u5df2\u5173\u95ed";
        }else if(state.equals("REVOKED")){
            stateStr = "\u5df2\u64a4\u9500";
        } else if(state.equals("REFUNDING")){
            stateStr = "\u9000\u6b3e\u4e2d";
        }
        return stateStr;
    }


    /**
     * 传入从推送返回过来数据
     * @param rawJson
     * @return
     */
    public static NewSi_Pay toNewSi_Pay(String rawJson){
        NewSi_Pay newSi_pay = new NewSi_Pay();
        // Parses the push JSON with ApiFactory's shared Gson, then copies the order number,
        // amounts and merchant fields across.
        PushContent pushContent = ApiFactory.getInstance().getGson().fromJson(rawJson,PushContent.class);

        newSi_pay.setOutTradeNo(pushContent.getOrderNo());
        newSi_pay.setDiscountAmount(pushContent.getDiscountableAmount());
        newSi_pay.setTotalAmount(pushContent.getTotalAmount());
        newSi_pay.setReceiptAmount(pushContent.getReceiptAmount());
        newSi_pay.setMerchantCode(pushContent.getMerchantCode());
        // A missing trade time falls back to the current time as yyyyMMddHHmmss. If the given time
        // fails to parse, the stack trace is printed and pay time stays unset.
        if(pushContent.getTradeTime() == null){
            newSi_pay.setPayTime(DateUtils.getCurDateStr("yyyyMMddHHmmss"));
        }else{
            try {
                String pushTradeTime = pushContent.getTradeTime();
                String formatTimeStr = DateUtils.formatTime_revert(pushTradeTime);
                newSi_pay.setPayTime(formatTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        newSi_pay.setCashierName(pushContent.getCashierName());
        newSi_pay.setMerchantName(pushContent.getMerchantName());

        //0-微信支付 1-支付宝支付 2-会员卡支付
        newSi_pay.setOrderStatus("SUCCESS");
        // The status set above is always SUCCESS. Pay type codes 0, 1 and 2 map to WXPAY, ALIPAY
        // and MPAY; any other code leaves pay type unset.
        if(pushContent.getPayType() ==0){
            //微信
            newSi_pay.setPayType("WXPAY");
        }else if(pushContent.getPayType() ==1){
            newSi_pay.setPayType("ALIPAY");
        }else if(pushContent.getPayType() ==2){
            newSi_pay.setPayType("MPAY");
        }

        return newSi_pay;
    }

    /**
     * Rounds half-up to two places, then drops the fraction when it is zero. So 7.999 becomes "8"
     * and 12.5 stays "12.5". Because String.valueOf(double) is used, 3.10 shows as "3.1".
     */
    public static String formatDouble(double money) {
        BigDecimal bg = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP);
        double txMoneyDouble =  bg.doubleValue();

        String txMoneyStr;
        // The remainder modulo 1 is the fractional part, so zero means a whole amount.
        double keepTwoDecimal = txMoneyDouble % 1d;
        if (keepTwoDecimal == 0d) {
            long txMoneyInt = (long) txMoneyDouble;
            txMoneyStr = String.valueOf(txMoneyInt);
        } else {
            txMoneyStr = String.valueOf(txMoneyDouble);
        }

        return txMoneyStr;
    }

    /**
     * 一个优惠券一个优惠券核销
     * @param orderNo
     * @param couponListInfos
     * @return
     */
    public static double verificationCouponSingle(String orderNo, ArrayList<CouponListInfo> couponListInfos, String totalAmount, String cantDiscountAmount){
        // Prices and sends each coupon on its own. Only coupons the server accepts add to the
        // returned total and to mConsumeSucceedList. Retrofit's execute is synchronous, so the
        // calling thread blocks once per coupon.
        mConsumeSucceedList.clear();
        double totalDiscountPrice = 0.00;
        if(couponListInfos != null){
            double couponPrice;
            double totalPrice = Double.parseDouble(totalAmount);
            // The non-discountable part counts as 0 when it is empty. Both amounts arrive as
            // strings.
            double cantDiscPrice = TextUtils.isEmpty(cantDiscountAmount) ? 0.00 : Double.parseDouble(cantDiscountAmount);

            for(CouponListInfo couponListInfo : couponListInfos){
                couponPrice = 0.00;
                // Types 0, 1 and 9 are priced against the whole order, and types 5, 7 and 8
                // against one selected item. Any other type is still sent, with a discount of 0.
                if(couponListInfo.getCardTemplate().getType() == 0 || couponListInfo.getCardTemplate().getType() == 1 || couponListInfo.getCardTemplate().getType() == 9){
                    if(couponListInfo.getCardTemplate().getType() == 0){
                        couponPrice = couponListInfo.getCardTemplate().getReduceCost();
                    }else if(couponListInfo.getCardTemplate().getType() == 1){
                        // The discount is on a ten-point scale. Discount 8 on a total of 100 with
                        // 20 non-discountable gives (1 - 0.8) × 80 = 16.
                        couponPrice = (1- (couponListInfo.getCardTemplate().getDiscount() / 10.0)) * (totalPrice - cantDiscPrice);
                    }else if(couponListInfo.getCardTemplate().getType() == 9){
                        double a = totalPrice - cantDiscPrice;//达到门槛金额才优惠

                        // The reduction repeats for each full threshold reached. 80 discountable
                        // with leastCost 30 and reduceCost 5 gives floor(80 / 30) = 2, so 10.
                        double multiple = Math.floor(a / couponListInfo.getCardTemplate().getLeastCost()); //取整
                        couponPrice = multiple * couponListInfo.getCardTemplate().getReduceCost();
                    }

                } else if((couponListInfo.getCardTemplate().getType() == 5 || couponListInfo.getCardTemplate().getType() == 7 || couponListInfo.getCardTemplate().getType() == 8) && couponListInfo.getCardTemplate().getGoodItems() != null){
                    //只按第一个选中的商品计算
                    for(GoodItems goodItems : couponListInfo.getCardTemplate().getGoodItems()){
                        // Only the first checked item counts, hence the break. With no item
                        // checked, the coupon is priced at 0.
                        if(goodItems.isCheck()){
                            if(couponListInfo.getCardTemplate().getType() == 5){
                                couponPrice = couponListInfo.getCardTemplate().getReduceCost();
                            }else if(couponListInfo.getCardTemplate().getType() == 7){
                                double discount =  1 - couponListInfo.getCardTemplate().getDiscount() / 10.0;
                                couponPrice = discount * goodItems.getItemPrice();//商品金额 × （1- 驻兑折扣 × 0.1)
                            }else if(couponListInfo.getCardTemplate().getType() == 8){
                                // The discount is the gap between the item price and the special
                                // price, so 30 and 25 give 5.
                                couponPrice = goodItems.getItemPrice() - couponListInfo.getCardTemplate().getSpecialPrice();
                            }
                            break;
                        }
                    }
                }

                HashMap<String, String> maps = new HashMap<>();
                //读取配置信息
                OperatorInfo queryLatestOperator = XjlApp.app.mGreenDB.queryLatestOperator();

                // Each request carries a fresh random number, consumeSource 2 and the amount
                // formatted to two decimals.
                maps.put("appId", queryLatestOperator.getAppId());
                Random random = new Random();
                String randomstr = String.valueOf(random.nextInt());
                maps.put("random", randomstr);
                maps.put("merchantCode", queryLatestOperator.getMerchantCode());
                maps.put("couponNo", couponListInfo.getCouponNo());
                maps.put("operatorId", queryLatestOperator.getOperatorId());
                maps.put("consumeSource", "2");
                maps.put("orderNo", orderNo);
                maps.put("discountAmt", SomeUtils.keepTwoSecimalStr(couponPrice));
                if (queryLatestOperator != null) {
                    // The sign is computed over the map before the sign entry is added, so it
                    // covers every other parameter. Any new parameter must be put before this
                    // step.
                    String sign = SignUtils.getParametersToString1(maps, queryLatestOperator.getKey());
                    maps.put("sign", sign);
                }

                try {
                    Response<CouponListInfo> execute = ApiFactory.getInstance().getMarketingApi().consumeBySynchro(maps).execute();
                    // A null body or a body whose succeed() is false counts as failure. An
                    // IOException prints the trace and leaves the coupon's flag, the list and the
                    // total untouched.
                    if(execute.body() != null && execute.body().succeed()){
                        totalDiscountPrice += couponPrice;
                        couponListInfo.isConsumeSucceed = true;
                        mConsumeSucceedList.add(couponListInfo);
                    }else{
                        couponListInfo.isConsumeSucceed = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns only the sum of discounts the server confirmed. It is 0 when the coupon list is
        // null.
        return totalDiscountPrice;
    }
}
