/*
 * Describes a physical oil card and the member and user it belongs to, along with its limits and
 * balances, through getter/setter pairs with no logic. The response code and message exposed here
 * live in inherited fields, so setting them changes the same values that BaseInfo code sees.
 * Amounts come in mixed types: the balances are strings, balanceLimit and singleLimit are ints,
 * and accumulated consumption is a boxed Double. A caller converting them must handle each form.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class OilPhysicalCardDetailsBean extends BaseInfo {

    /**
     * Kept apart from cardNo and physicalCardUid. The class never derives one of these from
     * another.
     */
    private String cardId;
    private String memberId;
    private String physicalCardUid;
    private String cardType;
    private String cardNo;
    private String cardName;
    private String createTime;
    private String modifyTime;
    private String memberMobile;
    private String memberName;
    /**
     * A primitive int, so it reads 0 until set and cannot express absence. What each value means
     * is not defined here.
     */
    private int userSex;
    private String userMobile;
    private String physicalName;
    private String userName;

    private String userPassword;
    /**
     * An int, unlike the string balances below, so a zero here looks the same as never having been
     * set.
     */
    private int balanceLimit;
    /**
     * Held as text, so arithmetic needs parsing first. availableBalance, usedBalance and
     * surplusBalance are stored separately and never checked against each other.
     */
    private String availableBalance;
    private String usedBalance;
    private String surplusBalance;
    /**
     * Nothing here ties this int to the string singleLimitAmount; each is set on its own.
     */
    private int singleLimit;
    private String singleLimitAmount;

    /**
     * plateNumber and oilsType are strings with no format check or list of allowed values.
     */
    private String plateNumber;
    private String oilsType;
    //allConsume 累计消费
    private Double accumulationConsume;

    /**
     * A boxed Double, so it returns null when never set. Unboxing it into a double without a null
     * check throws.
     */
    public Double getAccumulationConsume() {
        return accumulationConsume;
    }

    public void setAccumulationConsume(Double accumulationConsume) {
        this.accumulationConsume = accumulationConsume;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getOilsType() {
        return oilsType;
    }

    public void setOilsType(String oilsType) {
        this.oilsType = oilsType;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * Writes the inherited code field, since this class declares no code of its own. setMsg and
     * getMsg work the same way on the inherited msg.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setPhysicalCardUid(String physicalCardUid) {
        this.physicalCardUid = physicalCardUid;
    }

    public String getPhysicalCardUid() {
        return physicalCardUid;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
    }

    public String getPhysicalName() {
        return physicalName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setBalanceLimit(int balanceLimit) {
        this.balanceLimit = balanceLimit;
    }

    public int getBalanceLimit() {
        return balanceLimit;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setUsedBalance(String usedBalance) {
        this.usedBalance = usedBalance;
    }

    public String getUsedBalance() {
        return usedBalance;
    }

    public void setSurplusBalance(String surplusBalance) {
        this.surplusBalance = surplusBalance;
    }

    public String getSurplusBalance() {
        return surplusBalance;
    }

    public void setSingleLimit(int singleLimit) {
        this.singleLimit = singleLimit;
    }

    public int getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimitAmount(String singleLimitAmount) {
        this.singleLimitAmount = singleLimitAmount;
    }

    public String getSingleLimitAmount() {
        return singleLimitAmount;
    }
}
