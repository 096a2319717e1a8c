/*
 * Holds one refund record and implements IOrderInfo, supplying getPayTypeText by mapping the
 * payType code to a short label from string resources.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.config.IOrderInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.evtevex.utils.UIUtils;

import java.util.List;

/**
 * 功能:退款详情
 */
public class RefundQueryInfo extends BaseInfo implements IOrderInfo {


    /**
     * refundNo : 23282392382
     * outTradeNo : 323312312
     * refundsStatus : 退款成功
     * time : 20191010181000
     * refundAmount : 10.5
     * operatorName : 张三
     * refundReason
     * isSupply
     */

    public String refundNo = "";
    /**
     * Fields with an initializer start as "" rather than null; outTradeNo, refundsStatus, time,
     * payType and mGoodsList have none and stay null until set.
     */
    public String outTradeNo;
    public String refundsStatus;
    public String time;
    public double refundAmount;
    public String operatorName= "";
    public String merchantName = "";
    public String tableNum = "";
    public String tableName = "";
    public String payType;
    public double refundFee;
    public String refundReason = "";
    public boolean isSupply;
    public int refundOrderType;
    public List<OrderGoodsInfo> mGoodsList;


    /**
     * payType instanceof String is false only when payType is null, so that check is the null
     * guard; equals is case-sensitive, so "wxpay" or any code outside the six listed returns "".
     */
    @Override
    public String getPayTypeText() {
        if(payType instanceof String){
            if(payType.equals("WXPAY")){
                return UIUtils.getString(R.string.text_pay_wxpay_simple);
            }else if(payType.equals("ALIPAY")){
                return UIUtils.getString(R.string.text_pay_alipay_simple);
            }else if(payType.equals("MPAY")){
                return UIUtils.getString(R.string.text_pay_mpay_simple);
            }else if(payType.equals("BANK")){
                return UIUtils.getString(R.string.text_pay_card_simple);
            }else if(payType.equals("UNIONPAY")){
                return UIUtils.getString(R.string.text_pay_unionpay_simple);
            }else if(payType.equals("CASH")){
                return UIUtils.getString(R.string.text_pay_cash_simple);
            }
        }
        return "";
    }
}
