/*
 * Carries the link between a member and a fuel card, plus the cardholder and balance details shown
 * in a member list. It has private fields, paired accessors, and a toString that joins most fields
 * into one line. Status, sex, card type and oil type are int codes, while most money values are
 * text. The class is Serializable.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

public class MemOilPhysicalCardBean implements Serializable {
	/**
	 * memberId, superMerchantId and cardId are primitive longs, so an unset id reads as 0.
	 */
	private long memberId; // 会员Id
	private String uid; // 行业唯一id
	private long superMerchantId; // 集团Id
	private String superMerchantCode; // 集团code
	/**
	 * Only 1 and 2 are described. Nothing here rejects other values.
	 */
	private int cardType; // 卡类型1-虚拟卡, 2-实体卡
	private String cardNo; // 卡号
	private long cardId; // 卡ID
	private String cardName; // 卡名称
	private String createDate; // 创建时间
	private String modifyDate; // 修改时间

	// 查询会员列表-实体卡信息封装
	private int uidStatus;  //实体卡状态：0：未激活，1： 已激活，2：禁用
	/**
	 * Uses its own coding, where 0 means unknown. MemberBeanInfo.sex uses 1 to 3, so the two can't
	 * be compared directly.
	 */
	private int userSex;    //用户性别：0：未知；1：男；2：女
	private String userMobile;  //电话
	private String userName;    //姓名
	/**
	 * The limit is a whole-yuan int, while availableBalance, surplusBalance and singleLimitAmount
	 * are Strings. Comparing them needs a parse.
	 */
	private int balanceLimit;  //充值限额（元）
	private String availableBalance;  //可用余额（已充金额-已用金额)（元
	private String surplusBalance;    //累计禁用余额（元）
	/**
	 * A volume, not money. The money cap for one transaction is singleLimitAmount.
	 */
	private String singleLimit;     //单笔限制：1.5表示1.5L
	private String singleLimitAmount; //单笔限额（元）
	private int oilsType;    //油品类型

	public int getUidStatus() {
		return uidStatus;
	}

	public void setUidStatus(int uidStatus) {
		this.uidStatus = uidStatus;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public long getMemberId() {
		return memberId;
	}
	

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
	

	public void setSuperMerchantId(long superMerchantId) {
		this.superMerchantId = superMerchantId;
	}

	public long getSuperMerchantId() {
		return superMerchantId;
	}
	

	public void setSuperMerchantCode(String superMerchantCode) {
		this.superMerchantCode = superMerchantCode;
	}

	public String getSuperMerchantCode() {
		return superMerchantCode;
	}
	

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public int getCardType() {
		return cardType;
	}
	

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNo() {
		return cardNo;
	}
	

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}

	public long getCardId() {
		return cardId;
	}
	

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardName() {
		return cardName;
	}
	

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateDate() {
		return createDate;
	}
	

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getModifyDate() {
		return modifyDate;
	}
	

	public void setUserSex(  int userSex) {
		this.userSex = userSex;
	}

	public   int getUserSex() {
		return userSex;
	}
	

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserMobile() {
		return userMobile;
	}
	

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}
	

	public int getBalanceLimit() {
		    return balanceLimit;
	}

	public void setBalanceLimit(int balanceLimit) {
		this.balanceLimit = balanceLimit;
	}
	

	public String getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public String getSurplusBalance() {
		return surplusBalance;
	}

	public void setSurplusBalance(String surplusBalance) {
		this.surplusBalance = surplusBalance;
	}
	

	public String getSingleLimit() {
		return singleLimit;
	}

	public void setSingleLimit(String singleLimit) {
		this.singleLimit = singleLimit;
	}
	

	public String getSingleLimitAmount() {
		return singleLimitAmount;
	}

	public void setSingleLimitAmount(String singleLimitAmount) {
		this.singleLimitAmount = singleLimitAmount;
	}

	public int getOilsType() {
		return oilsType;
	}

	public void setOilsType(int oilsType) {
		this.oilsType = oilsType;
	}
	@Override
	public String toString() {
		return "MemOilPhysicalCardBean{" +
				"memberId=" + memberId +
				", uid='" + uid + '\'' +
				", superMerchantId=" + superMerchantId +
				", superMerchantCode='" + superMerchantCode + '\'' +
				", cardType=" + cardType +
				", cardNo='" + cardNo + '\'' +
				", cardId=" + cardId +
				", cardName='" + cardName + '\'' +
				", createDate='" + createDate + '\'' +
				", modifyDate='" + modifyDate + '\'' +
				", userSex=" + userSex +
				", userMobile='" + userMobile + '\'' +
				", userName='" + userName + '\'' +
				", balanceLimit=" + balanceLimit +
				", availableBalance='" + availableBalance + '\'' +
				", surplusBalance='" + surplusBalance + '\'' +
				", singleLimit='" + singleLimit + '\'' +
				", singleLimitAmount='" + singleLimitAmount + '\'' +
				", oilsType=" + oilsType +
				'}';
	}
}
