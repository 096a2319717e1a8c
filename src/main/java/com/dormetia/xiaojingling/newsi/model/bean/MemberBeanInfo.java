/*
 * A flat, Serializable record of one member: merchant and group ids, identity and contact details,
 * level, balances, points, consumption and recharge history, WeChat and Alipay card state, and the
 * member's linked fuel cards. Every field is public, and several display Strings start as "" or
 * "--" instead of null. toString prints the fields in declaration order, with the physical-card
 * list expanded through each card's own toString.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

public class MemberBeanInfo implements Serializable {
	public long merchantId; // 商户id
	/**
	 * A separate field from merchantCode below. Both exist, and toString prints them side by side,
	 * so setting one leaves the other untouched.
	 */
	public String merchatCode; // 商户code
	public long superMerchantId; // 集团Id
	public String superMerchantCode; // 集团code
	public String connectMerchantIds; // 互通商户
	public long memberId; // 会员Id
	public String memberCardNo; // 会员卡号
	public String headImgUrl; // 头像
	/**
	 * These start as "" so string work on them does not hit null unless a null is assigned later.
	 */
	public String nickName = "";
	public String memberName = ""; // 姓名
	public String mobile = ""; // 手机号
	/**
	 * mobile and phone are two independent phone fields. Only mobile has a non-null default.
	 */
	public String phone; // 手机号
	public long levelId; // 会员等级Id
	public String levelName = ""; // 会员等级名称
	public int exp;//经验值
	public int discount;//折扣率  9.0 9折。10.0无折扣
	public int status;//会员状态 (0:正常、1:禁用)
	public int sex; // 性别 1-男 2-女 3-保密
	/**
	 * email and birthday default to the "--" placeholder, so an empty value shows as a dash.
	 */
	public String email = "--";
	public String birthday = "--";
	public String accountNo; // 会员账号
	/**
	 * Balances and totals are doubles here, unlike the String amounts in other beans, so they can
	 * be added directly.
	 */
	public double totalBalance; // 总额
	public double caBalance; // 储值余额
	public double giftBalance; // 赠送余额
	public int point; // 积分
	public int consumTimes; // 消费次数
	public int rechargeTimes; // 充值次数
	public String lastConsumDate; //最后消费时间(yyyy-mm-dd hh:mm:ss)
	public double lastConsumAmount; // 最后消费金额
	public double accumulationConsume; // 累计消费
	public double accumulationRecharge; // 累计充值
	public double accumulationPoint; // 累计积分
	public String country; // 国家
	public String province;// 地址省
	public String city;// 地址市
	public String credentialNo; // 证件号码
	public String openId; // 公众号openid
	public String userId; // 旺财会员ID
	public long memberCardId; // 旺财会员对接会员卡ID
	/**
	 * Both card-status codes share one scheme: 0 means not that platform's card, 1 not activated,
	 * 2 activated.
	 */
	public int wechatCardStatus; //微信会员卡状态：	0-非微信会员卡；1-未激活；2-激活
	public int alipayCardStatus;//支付宝会员卡状态：0-非支付宝会员卡；1-未激活；2-激活
	public String memberCustomInfo; // 会员自定义信息
	public String openCardDate; // 开卡日期
	public String createDate; // 创建时间
	public String modifyDate; // 修改时间
	public int subscribe;// 是否订阅、关注公众号1-是 2-否
	/**
	 * Codes 1 to 4 separate WeChat members from members bound or added through the connected
	 * system.
	 */
	public int memberType; // 会员类型: 1-微信会员 2-旺财会员-直接绑定 3-旺财会员-绑定到对接会员，4-旺财会员-新增会员到对接会员-未绑定
	public String unionId; // 开放平台id
	public String lastConsumShopName; // 最后消费地点
	public double accumulationGiveRecharge;//累计赠送
	public int couponCount;//卡包优惠券数量
	// 额外添加字段
	public String time = "";//会员导入时间
	public int lastBuyGoodsNum;//最后一次购买商品总数
	public String merchantCode;//商户口令:只能由小写字母+数字+下划线组成并且必须以小写字母开头
	public String merchantName;//商户名称

	/* 关联实体卡信息 */
	public String physicalCardUid = "--"; // 行业唯一id
	/**
	 * Reference with no initializer, so null unless set. In toString a null list prints as null,
	 * and a filled list prints each MemOilPhysicalCardBean.
	 */
	public List<MemOilPhysicalCardBean> physicalCardList; // 加油实体卡列表信息

	public String plateNumber;//车牌号


	/**
	 * checked and givePoint are extra ints that start at 0 and are not read or changed anywhere in
	 * this class.
	 */
	public int checked = 0;
	public int givePoint = 0;
	@Override
	public String toString() {
		return "MemberBeanInfo{" +
				"merchantId=" + merchantId +
				", merchatCode='" + merchatCode + '\'' +
				", superMerchantId=" + superMerchantId +
				", superMerchantCode='" + superMerchantCode + '\'' +
				", connectMerchantIds='" + connectMerchantIds + '\'' +
				", memberId=" + memberId +
				", memberCardNo='" + memberCardNo + '\'' +
				", headImgUrl='" + headImgUrl + '\'' +
				", nickName='" + nickName + '\'' +
				", memberName='" + memberName + '\'' +
				", mobile='" + mobile + '\'' +
				", phone='" + phone + '\'' +
				", levelId=" + levelId +
				", levelName='" + levelName + '\'' +
				", exp=" + exp +
				", discount=" + discount +
				", status=" + status +
				", sex=" + sex +
				", email='" + email + '\'' +
				", birthday='" + birthday + '\'' +
				", accountNo='" + accountNo + '\'' +
				", totalBalance=" + totalBalance +
				", caBalance=" + caBalance +
				", giftBalance=" + giftBalance +
				", point=" + point +
				", consumTimes=" + consumTimes +
				", rechargeTimes=" + rechargeTimes +
				", lastConsumDate='" + lastConsumDate + '\'' +
				", lastConsumAmount=" + lastConsumAmount +
				", accumulationConsume=" + accumulationConsume +
				", accumulationRecharge=" + accumulationRecharge +
				", accumulationPoint=" + accumulationPoint +
				", country='" + country + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", credentialNo='" + credentialNo + '\'' +
				", openId='" + openId + '\'' +
				", userId='" + userId + '\'' +
				", memberCardId=" + memberCardId +
				", wechatCardStatus=" + wechatCardStatus +
				", alipayCardStatus=" + alipayCardStatus +
				", memberCustomInfo='" + memberCustomInfo + '\'' +
				", openCardDate='" + openCardDate + '\'' +
				", createDate='" + createDate + '\'' +
				", modifyDate='" + modifyDate + '\'' +
				", subscribe=" + subscribe +
				", memberType=" + memberType +
				", unionId='" + unionId + '\'' +
				", lastConsumShopName='" + lastConsumShopName + '\'' +
				", accumulationGiveRecharge=" + accumulationGiveRecharge +
				", couponCount=" + couponCount +
				", merchantCode='" + merchantCode + '\'' +
				", time='" + time + '\'' +
				", lastBuyGoodsNum=" + lastBuyGoodsNum +
				", merchantName='" + merchantName + '\'' +
				", physicalCardUid='" + physicalCardUid + '\'' +
				", physicalCardList=" + physicalCardList +
				", plateNumber='" + plateNumber + '\'' +
				", checked=" + checked +
				", givePoint=" + givePoint +
				'}';
	}
}
