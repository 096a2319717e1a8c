/*
 * Holds one times-card record, with card identity, holder, merchant and validity dates as public
 * fields. It adds no logic to BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class TimesCardInfo extends BaseInfo {

    public String openId;
    public int wechatCardStatus;
    public String cardName;
    public int suplusTimes;
    public String endDate;
    public String modifyDate;
    public String startDate;
    public String memberMobile;
    public String userId;
    public String saleMerchantCode;
    public String memberName;
    public int cardType;
    /**
     * currentTimes is a String while suplusTimes and totalTimes are ints, so it must be parsed
     * before any arithmetic.
     */
    public String currentTimes;
    public int totalTimes;
    public String superMerchantCode;
    public String logo;
    public String wechatCardTemplateId;
    public int memberId;
    public int totalCount;
    public String cardNo;
    public String merchantName;
    public String merchantCode;
    public String createDate;
    public String bgImg;
    public String operatorName;
    public String subTitle;
    public int receiveType;
    public int id;
    public String color;
    public int cardId;
    public int status;

}
