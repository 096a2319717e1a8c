/*
 * Describes, for Retrofit, the form-encoded POST calls for members and related data: open-id
 * lookup, pay auth, member records, tags, physical and gift cards, custom pay methods, and
 * gas-station orders, guns and ads. Paths that start with a slash resolve from the host root and
 * ignore any path in the base URL, while the others resolve under it. operateMemberCrowd is
 * declared in both forms, with different result types. customPay repeats the declaration in
 * IGiftCardApi, so either interface can send it.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.AddMemberTagInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CrowdInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;
import com.dormetia.xiaojingling.newsi.model.bean.GetOpenIdByAuthCode;
import com.dormetia.xiaojingling.newsi.model.bean.LargeAdvertiseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.LevelInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTagsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;
import com.dormetia.xiaojingling.newsi.model.bean.PointsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeInfo;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardListInfo;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTemplateEntity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method returns an RxJava 2 Observable, so each request is sent only on subscription, and
 * every new subscription sends it again.
 */
public interface IMemberApi {

    // 获取open_id
    @FormUrlEncoded
    @POST("/open/getOpenIdByAuthCode")
    Observable<GetOpenIdByAuthCode> getOpenIdByAuthCode(@FieldMap Map<String, String> queryMap);

    /**
     * Takes an Object map, so Retrofit converts each value to a string, using toString() unless a
     * converter does otherwise. Null keys or values are rejected.
     */
    @FormUrlEncoded
    @POST("open/member/payAuthCode")
    Observable<BaseInfo> payAuthCode(@FieldMap Map<String, Object> params);

    /**
     * Posts to /open/pay/query, resolved from the host root, and parses the reply only into a
     * BaseInfo.
     */
    @FormUrlEncoded
    @POST("/open/pay/query")
    Observable<BaseInfo> queryOilOrderStatus(@FieldMap Map<String, String> queryMap);

    /**
     * Returns one MemberInfo rather than a page, unlike getList below, which wraps PointsInfo rows
     * in a BasePageInfo.
     */
    @FormUrlEncoded
    @POST("open/member/get")
    Observable<MemberInfo> getMember(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("open/member/getList")
    Observable<BasePageInfo<PointsInfo>> getList(@FieldMap Map<String, String> queryMap);

    /**
     * The physical cards come back in a single SecondaryCardManageInfo rather than a page.
     */
    @FormUrlEncoded
    @POST("/open/getMemberPhysicalCardList")
    Observable<SecondaryCardManageInfo> getMemberPhysicalCardList(@FieldMap Map<String, String> queryMap);

    /**
     * The reply is parsed into the same GiftCardListInfo type as getGiftCardList, so one handler
     * can read both.
     */
    @FormUrlEncoded
    @POST("/open/typeCardList")
    Observable<GiftCardListInfo> gettypeCardList(@FieldMap Map<String, String> queryMap);

    // 保存最新订单
    @FormUrlEncoded
    @POST("/open/gasStation/saveLatestOrder")
    Observable<String> saveLatestOrder(@FieldMap Map<String, String> queryMap);

    /**
     * This call and getEmployeeGunsBindInfo share the result type EmployeeOilGunEntity, but they
     * post to different paths: gasStation here, oilMachine there.
     */
    @FormUrlEncoded
    @POST("/open/gasStation/employeeGunsInfo")
    Observable<EmployeeOilGunEntity> getEmployeeGunsInfo(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("/open/oilMachine/employeeGunsBindInfo")
    Observable<EmployeeOilGunEntity> getEmployeeGunsBindInfo(@FieldMap Map<String, String> queryMap);

    /**
     * Posts to getGasMerchantAdConfig and parses the ad settings into a LargeAdvertiseInfo.
     */
    @FormUrlEncoded
    @POST("/open/gasStation/getGasMerchantAdConfig")
    Observable<LargeAdvertiseInfo> getLargeAdvertise(@FieldMap Map<String, String> map);

    /**
     * Reads /open/gasStation/record, and the result is one OilEngineEntity rather than a paged
     * list.
     */
    @FormUrlEncoded
    @POST("/open/gasStation/record")
    Observable<OilEngineEntity> getGasStationList(@FieldMap Map<String, String> map);

    /**
     * The app itself posts to this callback path, and only a BaseInfo comes back.
     */
    @FormUrlEncoded
    @POST("/open/posRechargeCallback")
    Observable<BaseInfo> posRechargeCallback(@FieldMap Map<String, String> queryMap);


    /**
     * Member creation posts to open/member/regist, relative to the base URL's path.
     */
    @FormUrlEncoded
    @POST("open/member/regist")
    Observable<BaseInfo> memCreate(@FieldMap Map<String, String> params);

    /**
     * Levels are listed under open/merchant/ rather than open/member/, and they arrive as a page
     * of LevelInfo.
     */
    @FormUrlEncoded
    @POST("open/merchant/levelList")
    Observable<BasePageInfo<LevelInfo>> levelList(@FieldMap Map<String, String> params);

    // 修改会员
    @FormUrlEncoded
    @POST("open/member/modify")
    Observable<BaseInfo> modify(@FieldMap Map<String, String> queryMap);

    // 手动添加标签
    @FormUrlEncoded
    @POST("open/operateMemberCrowd")
    Observable<BasePageInfo<CrowdInfo>> operateMemberCrowd(@FieldMap Map<String, Object> map);

    // 会员关联的标签列表
    @FormUrlEncoded
    @POST("/open/operateMemberCrowd")
    Observable<MemberTagsInfo> memberTags(@FieldMap Map<String, String> map);
    // 添加标签列表
    @FormUrlEncoded
    @POST("/open/manualMemberCrowd")
    Observable<AddMemberTagInfo> addMemberTags(@FieldMap Map<String, String> map);

    // 支持会员编号和手机号查询会员列表
    @FormUrlEncoded
    @POST("open/merchantCardMemberList")
    Observable<BasePageInfo<MemberBeanInfo>> merchantCardMemberList(@FieldMap Map<String, String> queryMap);

    // 支持单页清除扫码缓存
    @FormUrlEncoded
    @POST("/open/clear/multipleScanCache")
    Observable<BasePageInfo> cleanScanCache(@FieldMap Map<String, String> map);

    /**
     * 根据会员编号和手机号查询候选会员列表
     */
    @FormUrlEncoded
    @POST("open/member/getClubMemberList")
    Observable<BasePageInfo<MemberBeanInfo>> getClubMemberList(@FieldMap Map<String, String> queryMap);
    // 查询自定义支付方式列表
    @FormUrlEncoded
    @POST("/open/payMethod/list")
    Observable<CustomPayTypeInfo> getCustomPayTypeList(@FieldMap() Map<String, String> queryMap);

    /******************************礼品卡相关设计到的接口 start******************************/

    // 自定义支付
    @FormUrlEncoded
    @POST("/open/customPay")
    Observable<CustomPayDetailsInfo> customPay(@FieldMap Map<String, String> queryMap);

    // 根据会员编码和手机号获取礼品卡列表
    @FormUrlEncoded
    @POST("/open/giftCard/giftCardList")
    Observable<GiftCardListInfo> getGiftCardList(@FieldMap Map<String, String> queryMap);

    // 获取礼品卡详情
    @FormUrlEncoded
    @POST("/open/giftCard/giftCardDetail")
    Observable<GiftCardTypeDetailsInfo> getGiftCardDetail(@FieldMap Map<String, String> queryMap);

    // 绑定物理卡
    @FormUrlEncoded
    @POST("/open/giftCard/bindingPhysicalCard")
    Observable<BaseInfo> bindPhysicalCard(@FieldMap Map<String, String> queryMap);

    // 绑定会员，生成物理卡
    @FormUrlEncoded
    @POST("/open/giftCard/bindingMember")
    Observable<GiftCardTemplateEntity> bindingMember(@FieldMap Map<String, String> queryMap);

    // 查询礼品卡模板（单独会员绑定物理卡时使用）
    @FormUrlEncoded
    @POST("/open/giftCard/giftCardTemplateList")
    Observable<GiftCardTemplateEntity> giftCardTemplateList(@FieldMap Map<String, String> queryMap);

    /******************************礼品卡相关设计到的接口 end******************************/

}
