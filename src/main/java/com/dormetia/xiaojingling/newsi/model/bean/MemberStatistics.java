/*
 * Holds one merchant's member and coupon statistics: total and new members, coupons received and
 * used, the coupon use rate, and times cards received and used. It has private boxed fields with
 * plain accessors.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class MemberStatistics {

	private String merchantCode; ///商户Code
	/**
	 * Every count is an Integer and the rate a Double, so each getter returns null when the value
	 * was never set. Unboxing such a null into an int or double throws NullPointerException.
	 */
	private Integer totalMemberCnt; //会员总数
	private Integer increaseMemberCnt; //本月新增会员数
	private Integer couponReceiveCnt; //优惠券领取数
	private Integer couponConsumeCnt; //优惠券消耗数
	/**
	 * Held as a percentage number per its note. It is not worked out here from couponConsumeCnt
	 * and couponReceiveCnt.
	 */
	private Double couponConsumeRate; //优惠券核销率%
	private Integer timecardReceiveCnt; //次卡领取数
	private Integer timecardConsumeCnt; //次卡消耗数

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public Integer getTotalMemberCnt() {
		return totalMemberCnt;
	}

	public void setTotalMemberCnt(Integer totalMemberCnt) {
		this.totalMemberCnt = totalMemberCnt;
	}

	public Integer getIncreaseMemberCnt() {
		return increaseMemberCnt;
	}

	public void setIncreaseMemberCnt(Integer increaseMemberCnt) {
		this.increaseMemberCnt = increaseMemberCnt;
	}

	public Integer getCouponReceiveCnt() {
		return couponReceiveCnt;
	}

	public void setCouponReceiveCnt(Integer couponReceiveCnt) {
		this.couponReceiveCnt = couponReceiveCnt;
	}

	public Integer getCouponConsumeCnt() {
		return couponConsumeCnt;
	}

	public void setCouponConsumeCnt(Integer couponConsumeCnt) {
		this.couponConsumeCnt = couponConsumeCnt;
	}

	public Double getCouponConsumeRate() {
		return couponConsumeRate;
	}

	public void setCouponConsumeRate(Double couponConsumeRate) {
		this.couponConsumeRate = couponConsumeRate;
	}

	public Integer getTimecardReceiveCnt() {
		return timecardReceiveCnt;
	}

	public void setTimecardReceiveCnt(Integer timecardReceiveCnt) {
		this.timecardReceiveCnt = timecardReceiveCnt;
	}

	public Integer getTimecardConsumeCnt() {
		return timecardConsumeCnt;
	}

	public void setTimecardConsumeCnt(Integer timecardConsumeCnt) {
		this.timecardConsumeCnt = timecardConsumeCnt;
	}
}
