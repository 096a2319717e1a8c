/*
 * Holds the figures for a home summary screen: receivable and received totals, valid orders, total
 * balance, new and spending members, member recharges, and how many stores did or did not trade.
 * Money is kept as text and counts as int. Two nested beans carry the matching comparison rates,
 * one against yesterday and one against last week. Nothing is computed here. Every member is a
 * plain getter or setter, so the filled-in values come from whoever builds the object. It extends
 * BaseInfo and inherits whatever that type carries.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class HomeData extends BaseInfo {
	/**
	 * The four money fields (this one, receiptAmount, totalAmount and rechargeAmount) are Strings,
	 * not numbers. Any sum, difference or percentage taken from them needs a parse first, and a
	 * null or non-numeric value has to be handled by the caller.
	 */
	private String receivableAmount;//	应收总金额
	private String receiptAmount;//	实收总金额
	/**
	 * Count fields are primitive ints, so a count never supplied reads as 0 rather than null. Zero
	 * can't be told apart from "not sent".
	 */
	private int validOrderCount;//	有效订单数
	private String totalAmount;//	总余额
	private int newMemberCount;//	会员新增数
	private int consumeMemberCount;//	消费会员数
	private int rechargeOrderCount;//	会员充值订单数
	private String rechargeAmount;//	会员充值金额
	/**
	 * Together with noTradeMerchantCount this splits the stores into traded and not traded. Their
	 * sum is the store total only if the source fills both, because this class does not check
	 * that.
	 */
	private int hasTradeMerchantCount;//	已交易门店数
	private int noTradeMerchantCount;//	未交易门店数
	/**
	 * Both comparison objects are references with no initializer, so they stay null until a setter
	 * assigns them.
	 */
	private YesterdayCompareRateBean yesterdayCompareRate;
	private LastWeekCompareRateBean lastWeekCompareRate;

	public String getReceivableAmount() {
		return receivableAmount;
	}

	public void setReceivableAmount(String receivableAmount) {
		this.receivableAmount = receivableAmount;
	}

	public String getReceiptAmount() {
		return receiptAmount;
	}

	public void setReceiptAmount(String receiptAmount) {
		this.receiptAmount = receiptAmount;
	}

	public int getValidOrderCount() {
		return validOrderCount;
	}

	public void setValidOrderCount(int validOrderCount) {
		this.validOrderCount = validOrderCount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getNewMemberCount() {
		return newMemberCount;
	}

	public void setNewMemberCount(int newMemberCount) {
		this.newMemberCount = newMemberCount;
	}

	public int getConsumeMemberCount() {
		return consumeMemberCount;
	}

	public void setConsumeMemberCount(int consumeMemberCount) {
		this.consumeMemberCount = consumeMemberCount;
	}

	public int getRechargeOrderCount() {
		return rechargeOrderCount;
	}

	public void setRechargeOrderCount(int rechargeOrderCount) {
		this.rechargeOrderCount = rechargeOrderCount;
	}

	public String getRechargeAmount() {
		return rechargeAmount;
	}

	public void setRechargeAmount(String rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}

	public int getHasTradeMerchantCount() {
		return hasTradeMerchantCount;
	}

	public void setHasTradeMerchantCount(int hasTradeMerchantCount) {
		this.hasTradeMerchantCount = hasTradeMerchantCount;
	}

	public int getNoTradeMerchantCount() {
		return noTradeMerchantCount;
	}

	public void setNoTradeMerchantCount(int noTradeMerchantCount) {
		this.noTradeMerchantCount = noTradeMerchantCount;
	}

	/**
	 * Can return null when no yesterday comparison was set, so guard before reading a rate from
	 * it.
	 */
	public YesterdayCompareRateBean getYesterdayCompareRate() {
		return yesterdayCompareRate;
	}

	public void setYesterdayCompareRate(YesterdayCompareRateBean yesterdayCompareRate) {
		this.yesterdayCompareRate = yesterdayCompareRate;
	}

	/**
	 * Same null rule as the yesterday getter: null until setLastWeekCompareRate is called.
	 */
	public LastWeekCompareRateBean getLastWeekCompareRate() {
		return lastWeekCompareRate;
	}

	public void setLastWeekCompareRate(LastWeekCompareRateBean lastWeekCompareRate) {
		this.lastWeekCompareRate = lastWeekCompareRate;
	}

	/**
	 * One double rate for each of eight headline figures, compared against yesterday. The store
	 * counts have no rate here. The field names match LastWeekCompareRateBean one for one, but the
	 * two types are separate, so code written for one will not accept the other.
	 */
	public static class YesterdayCompareRateBean {
		/**
		 * The explicit 0.00 equals the default for a double. An unset rate reads as 0.0, which
		 * looks the same as a real zero change.
		 */
		private double receivableAmountCompareRate = 0.00;	//	应收总金额昨日完成率
		private double receiptAmountCompareRate = 0.00;	//	实收总金额昨日完成率
		private double validOrderCountCompareRate = 0.00;	//	有效订单数昨日完成率
		/**
		 * Paired with the totalAmount String in the outer class. This rate is a number while its
		 * base figure is text.
		 */
		private double totalAmountCompareRate = 0.00;	//	总余额昨日完成率
		private double newMemberCountCompareRate = 0.00;	//	会员新增数昨日完成率
		private double consumeMemberCountCompareRate = 0.00;	//	消费会员数昨日完成率
		private double rechargeOrderCountCompareRate = 0.00;	//	会员充值订单数昨日完成率
		private double rechargeAmountCompareRate = 0.00;	//	会员充值金额昨日完成率

		public double getReceivableAmountCompareRate() {
			return receivableAmountCompareRate;
		}

		public void setReceivableAmountCompareRate(double receivableAmountCompareRate) {
			this.receivableAmountCompareRate = receivableAmountCompareRate;
		}

		public double getReceiptAmountCompareRate() {
			return receiptAmountCompareRate;
		}

		public void setReceiptAmountCompareRate(double receiptAmountCompareRate) {
			this.receiptAmountCompareRate = receiptAmountCompareRate;
		}

		public double getValidOrderCountCompareRate() {
			return validOrderCountCompareRate;
		}

		public void setValidOrderCountCompareRate(double validOrderCountCompareRate) {
			this.validOrderCountCompareRate = validOrderCountCompareRate;
		}

		public double getTotalAmountCompareRate() {
			return totalAmountCompareRate;
		}

		public void setTotalAmountCompareRate(double totalAmountCompareRate) {
			this.totalAmountCompareRate = totalAmountCompareRate;
		}

		public double getNewMemberCountCompareRate() {
			return newMemberCountCompareRate;
		}

		public void setNewMemberCountCompareRate(double newMemberCountCompareRate) {
			this.newMemberCountCompareRate = newMemberCountCompareRate;
		}

		public double getConsumeMemberCountCompareRate() {
			return consumeMemberCountCompareRate;
		}

		public void setConsumeMemberCountCompareRate(double consumeMemberCountCompareRate) {
			this.consumeMemberCountCompareRate = consumeMemberCountCompareRate;
		}

		public double getRechargeOrderCountCompareRate() {
			return rechargeOrderCountCompareRate;
		}

		public void setRechargeOrderCountCompareRate(double rechargeOrderCountCompareRate) {
			this.rechargeOrderCountCompareRate = rechargeOrderCountCompareRate;
		}

		public double getRechargeAmountCompareRate() {
			return rechargeAmountCompareRate;
		}

		public void setRechargeAmountCompareRate(double rechargeAmountCompareRate) {
			this.rechargeAmountCompareRate = rechargeAmountCompareRate;
		}
	}

	/**
	 * Mirrors YesterdayCompareRateBean field for field, but compares against last week. A change
	 * to the set of rates has to be made in both nested classes and their accessors to keep them
	 * in step.
	 */
	public static class LastWeekCompareRateBean {
		/**
		 * Starts at 0.0 like every rate in this class, so a missing weekly comparison shows as no
		 * change.
		 */
		private double receivableAmountCompareRate = 0.00;	//	应收总金额同比上周完成率
		private double receiptAmountCompareRate = 0.00;	//	实收总金额同比上周完成率
		private double validOrderCountCompareRate = 0.00;	//	有效订单数同比上周完成率
		private double totalAmountCompareRate = 0.00;	//	总余额同比上周完成率
		private double newMemberCountCompareRate = 0.00;	//	会员新增数同比上周完成率
		private double consumeMemberCountCompareRate = 0.00;	//	消费会员数同比上周完成率
		private double rechargeOrderCountCompareRate = 0.00;	//	会员充值订单数同比上周完成率
		private double rechargeAmountCompareRate = 0.00;	//	会员充值金额同比上周完成率

		public double getReceivableAmountCompareRate() {
			return receivableAmountCompareRate;
		}

		public void setReceivableAmountCompareRate(double receivableAmountCompareRate) {
			this.receivableAmountCompareRate = receivableAmountCompareRate;
		}

		public double getReceiptAmountCompareRate() {
			return receiptAmountCompareRate;
		}

		public void setReceiptAmountCompareRate(double receiptAmountCompareRate) {
			this.receiptAmountCompareRate = receiptAmountCompareRate;
		}

		public double getValidOrderCountCompareRate() {
			return validOrderCountCompareRate;
		}

		public void setValidOrderCountCompareRate(double validOrderCountCompareRate) {
			this.validOrderCountCompareRate = validOrderCountCompareRate;
		}

		public double getTotalAmountCompareRate() {
			return totalAmountCompareRate;
		}

		public void setTotalAmountCompareRate(double totalAmountCompareRate) {
			this.totalAmountCompareRate = totalAmountCompareRate;
		}

		public double getNewMemberCountCompareRate() {
			return newMemberCountCompareRate;
		}

		public void setNewMemberCountCompareRate(double newMemberCountCompareRate) {
			this.newMemberCountCompareRate = newMemberCountCompareRate;
		}

		public double getConsumeMemberCountCompareRate() {
			return consumeMemberCountCompareRate;
		}

		public void setConsumeMemberCountCompareRate(double consumeMemberCountCompareRate) {
			this.consumeMemberCountCompareRate = consumeMemberCountCompareRate;
		}

		public double getRechargeOrderCountCompareRate() {
			return rechargeOrderCountCompareRate;
		}

		public void setRechargeOrderCountCompareRate(double rechargeOrderCountCompareRate) {
			this.rechargeOrderCountCompareRate = rechargeOrderCountCompareRate;
		}

		public double getRechargeAmountCompareRate() {
			return rechargeAmountCompareRate;
		}

		public void setRechargeAmountCompareRate(double rechargeAmountCompareRate) {
			this.rechargeAmountCompareRate = rechargeAmountCompareRate;
		}
	}

	
}
