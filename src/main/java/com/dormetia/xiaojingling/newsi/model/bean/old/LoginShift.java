package com.dormetia.xiaojingling.newsi.model.bean.old;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Shift settlement totals split into pay, refund and recharge sections; any section, and any
 * amount in it, may be null if it was never set.
 */
public class LoginShift {
    /**
     * Non-static inner class, so an instance can only be made through an enclosing LoginShift.
     */
    public class DailySettlementPay{
        public int orderNum;                   //  订单数量
        public int confirmNum;                 //  确认下单
        public int cashNum;                    //  现金支付
        public int aliNum;                     //  支付宝扫码支付 扫码支付
        public int wxNum;                      //  微信扫码支付   扫码支付
        public int memberNum;                  //  会员支付
        public int redNum;                     //  积分兑换
        public int personCount;                //  就餐人数
        public int  posNum;                    //  POS
        public int discountNum;                // 餐饮满减使用个数



        public BigDecimal orderAmt;             //  订单金额
        public BigDecimal wxAmt;                //  微信支付  扫码支付
        public BigDecimal confirmAmt;           //  确认下单
        public BigDecimal cashAmt;              //  现金支付
        public BigDecimal aliAmt;               //  支付宝支付  扫码支付
        public BigDecimal memberAmt;            //  会员支付
        public BigDecimal redAmt;               //  积分兑换
        public BigDecimal discountAmt;          //  餐饮满减
        public BigDecimal totaleAmt;          //  总收款金额
        public BigDecimal  posAmt;             //  POS

        /**
         * Declared as ArrayList here but as List in the refund section, so the two lists cannot be
         * assigned to each other without a cast.
         */
        public ArrayList<LoginShift.CustomAmt> customAmtList;         // 自定义支付 具体信息 实体类


    }

    public class DailySettlementRefund{
        public int orderNum;              // 订单数量
        public int cashNum;                   // 现金退款
        public int aliNum;                    // 支付宝退款
        public int wxNum;                     // 微信退款
        public int memberNum;                 // 会员退款
        public int posNum;                    // POS退款

        public BigDecimal orderAmt;           // 订单金额
        public BigDecimal cashAmt;            // 现金退款
        public BigDecimal aliAmt;             // 支付宝退款
        public BigDecimal wxAmt;              // 微信退款
        public BigDecimal memberAmt;          // 会员退款
        public BigDecimal posAmt;             // POS退款
        public List<CustomAmt> customAmtList;         // 自定义支付

    }
    /**
     * Fields without a modifier are package-private and cannot be read outside this package.
     */
    public class DailySettlementRecharge{
        int rechargeNum;             // 充值笔数
        int backNum;                 // 退还押金笔数
        int createNum;               // 创建押金账户
        public int   aliNum;         // 支付宝支付
        public int   wxNum;          // 微信支付
        public int   cashNum;        // 现金支付
        public int   posNum;         // POS支付

        BigDecimal rechargeAmt;      // 充值金额
        BigDecimal backAmt;          // 退还押金
        BigDecimal backForegift;     // 退还押金
        BigDecimal createForegift;   // 创建押金账户
        public BigDecimal    aliAmt;        // 支付宝支付  扫码支付
        public BigDecimal    wxAmt;         // 微信支付   扫码支付
        public BigDecimal    cashAmt;       // 现金支付
        public BigDecimal    posAmt;        //  POS支付
        BigDecimal aliGiveAmt;       // 支付宝支付赠送金额
        BigDecimal wxGiveAmt;        // 微信支付赠送金额
        BigDecimal cashGiveAmt;      // 现金支付赠送金额
        BigDecimal posGiveAmt;       // POS支付赠送金额
        BigDecimal rechargeGiveAmt;      // 赠送金额
        BigDecimal backGiveAmt;          // 退还赠送金额
    }

    public DailySettlementPay dailySettlementPay;             // 支付信息
    public DailySettlementRefund dailySettlementRefund;         //  退款信息
    public DailySettlementRecharge dailySettlementRecharge;         //  充值信息


    /**
     * Static, unlike the sections above, so it can be created without a LoginShift.
     */
    public static class  CustomAmt{
        public  String paymentId;           //payment_id	自定义支付唯一标识
        public  String  paymentName;        //payment_name 自定义支付名称
        public  BigDecimal Amt;                // amt	自定义支付金额
        public int num;
    }



}
