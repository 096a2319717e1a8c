/*
 * Describes one times card for display and lookup: its artwork, issuing merchant, item scope,
 * usage counts and validity terms, plus a list of time limits. It is Serializable, so it can be
 * carried as one object. All fields are public and set from outside.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

public class ListTimesCardInfo implements Serializable {
	public int cardId; ////查询单个次卡详情时使用
	public String title;                    //卡名称
	public String logo;                     //卡片logo图标
	public String bgImg;                    //卡片背景图
	public String brandName;                //卡品牌名称用于直接显示一张大的背景图
	public String buildMerchantName;        //建卡商户
	public String buyUrl;                   //购买次卡链接
	public String buildMerchantCode;
	public int quantity;                    //可使用sku项目总数
	/**
	 * Only the values 0 (chosen items) and 1 (all items) are described. The field itself accepts
	 * any int.
	 */
	public int type;                        //次卡类型：0指定项目项目次卡1:全部项目次卡
	public int consumeTimes;                //单个项目消耗次数
	public int receiveCnt;                  //领取数
	/**
	 * Says which validity fields apply. Per the codes, 2 pairs with fixedTerm as a day count and 3
	 * with the beginTime/endTime date strings.
	 */
	public int dateType;                    //有效期提示语 1--使用天数 2--有效期天数 3--固定日期
	public int fixedBeginTerm;              //有效期开始时间
	public int fixedTerm;                   //有效期天数
	public String beginTime;                //有效期开始时间YYYY-MM-DD
	public String endTime;                  //有效期结束时间YYYY-MM-DD
	/**
	 * Reference with no initializer, so it is null unless assigned.
	 */
	public List<CardTimeLimitsInfo> cardTimeLimits;
	
}
