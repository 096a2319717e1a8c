/*
 * One page of times-card records. It holds paging values and a list of ItemsBean rows, each
 * describing a consume, issue or refund with its order, amounts, operator, member and merchant
 * details. All of those are kept as text except recordType and channel. The one behaviour is
 * getChannelType, which turns the channel code into a display label.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

public class MemberTypeCardRecordInfo extends BaseInfo implements Serializable {
    /**
     * currentPage and pageSize are Strings while totalCount is an int. Paging maths has to parse
     * the first two.
     */
    public String currentPage;
    public String pageSize;
    public int totalCount;
    /**
     * Null unless assigned, which is not the same as an empty page.
     */
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {

        /**
         * 类型: -1:消费，1:使用次卡，2:发放次卡，10:后台次卡消费，11:后台次卡发放，12:后台次卡退款,
         */
        public int recordType;
        /**
         * A primitive int, so a row with no channel set reads 0 and is labelled as WeChat by
         * getChannelType.
         */
        public int channel;//微信  支付宝 0.微信；1.支付宝；2.会员余额；3.银行卡；4.现金；5.云闪付 6 饿了么 7.翼支付',
        /**
         * Codes 1 to 3 are described, but the field is a String, so compare it as text, such as
         * "1".
         */
        public String consumeSource;//消费操作来源：1.手机扫码；2.台牌，3.pos刷卡

        public String recordNo;//": 操作编码
        public String recordStatus;//": 操作状态：1-成功,
        public String orderNo;//": 操作单号,
        public String remark;//": 备注
        public String payAmount;//": 支付金额,
        public String discountableAmount;//": 商品总额或者商品优惠额,
        public String receiveType;//": 优惠类型,
        public String relationOrderNo;//":关联流水单号
        public String operationCode;//":操作员的账号,
        public String oilsType;//:发卡加油卡表id
        public String operationName;//":操作员的姓名,
        public String cardNo;//": 卡号
        public String cardName;//": 次卡名称
        public String cardId;//": 次卡id,
        public String cardTitle;//": 次卡标题,
        public String buyAmount;//": 购买支付金额,
        public String memberGiveAmount;//": 会员赠（充）送额度,
        public String orderAmount;//": 总次卡金额,
        public String exchangePoint;//": 次卡消费兑换积分金额,
        public String memberId;//": 会员id
        public String memberAmount;//": 会员额度
        public String mobile;//": 会员手机号,
        public String memberName;//": 会员昵称,
        public String superMerchantCode;//": 集团Id,
        public String merchantCode;//": 商户Id,
        public String operationMerchantCode;//":操作商户Code,
        public String operationMerchantName;//":操作商户名称,
        public String activityId;//": 活动Id,
        public String merchantName;//": 商户名称
        public String openId;//": 微信Id,
        public String clientIp;//": ip
        public String unionId;//": 开放平台id
        public String userId;//": 旺财会员Id
        public String createDate;//": 创建时间
        public String modifyDate;//": 修改时间

        /**
         * Checks channel against 0 to 7 in order and returns the matching label. For example,
         * channel 5 returns the UnionPay QuickPass label and 2 returns the member label.
         */
        public String getChannelType() {
            if (channel==0) {
                return "微信";
            }else if (channel==1){
                return "支付宝";
            }else if (channel==2){
                return "会员";
            }else if (channel==3){
                return "银行卡";
            }else if (channel==4){
                return "现金";
            }else if (channel==5){
                return "云闪付";
            }else if (channel==6){
                return "饿了么";
            }else if (channel==7){
                return "翼支付";
            }
            else {
                return "";
            }
        }


}
}
