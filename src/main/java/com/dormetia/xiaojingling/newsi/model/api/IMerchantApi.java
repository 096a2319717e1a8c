/*
 * Declares merchant-side HTTP calls for Retrofit to implement, each one a form-encoded POST
 * returning an RxJava Observable, so no request goes out until the Observable is subscribed, and
 * each further subscription sends it again. Fields come either from @Field parameters or from a
 * @FieldMap, where Retrofit throws on a null key or value before sending. Paths without a leading
 * slash resolve under the base URL's path, but "/open/getEmployeePermission" starts with one and
 * resolves from the host root instead. Bean-typed results rely on the converter registered with
 * Retrofit, while ResponseBody results arrive unparsed.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.AbBillBaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.AdConfigDetailInfo;
import com.dormetia.xiaojingling.newsi.model.bean.AppPushInfo;
import com.dormetia.xiaojingling.newsi.model.bean.AppVersionInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeePermission;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantAuthInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantGroupInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.SelectVoiceListInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe： 商户
 */
public interface IMerchantApi {

    /**
     * Description : 登录
     */
    @FormUrlEncoded
    @POST("open/login")
    Observable<OperatorInfo> login(@Field("userName") String user,@Field("passWord") String psw);
    /**
     * Posts the same userName and passWord fields to the same path as login, but hands back the
     * undecoded body, so the caller parses it itself and has to close the ResponseBody once it has
     * read it.
     */
    @FormUrlEncoded
    @POST("open/login")
    Observable<ResponseBody> loginResponse(@Field("userName") String user,@Field("passWord") String psw);

    /**
     * Overload of login that sends whatever keys the map holds instead of the two fixed fields, so
     * the server receives exactly what the caller put in; the reply is still decoded into
     * OperatorInfo like the two-argument form, and Java picks this overload by the single Map
     * argument.
     */
    @FormUrlEncoded
    @POST("open/login")
    Observable<OperatorInfo> login(@FieldMap Map<String, String> reqMap);

    /**
     * 商户集合
     */
    @FormUrlEncoded
    @POST("open/merchant/list")
    Observable<ResponseBody> merchantList(@FieldMap Map<String, String> value);

    /**
     * 商户集合
     */
    @FormUrlEncoded
    @POST("open/merchant/list")
    Observable<BasePageInfo<MerchantInfo>> list(@FieldMap Map<String, String> reqMap);

    /**
     * 应用市场 查询
     */
    @FormUrlEncoded
    @POST("open/merchant/appUpdateQuery")
    Observable<AppVersionInfo> appUpdateQuery(@FieldMap Map<String, String> reqMap);

    /**
     * 保存店铺
     */
    @FormUrlEncoded
    @POST("open/shop/app/save")
    Observable<BasePageInfo<MerchantGroupInfo>> appSave(@FieldMap Map<String, Object> reqMap);

    /**
     * 根据商户id获取商户店铺
     */
    @FormUrlEncoded
    @POST("open/merchant/group/list")
    Observable<BasePageInfo<MerchantGroupInfo>> merchantGroupList(@FieldMap Map<String, Object> reqMap);

    /**
     * App申请入驻
     */
    @FormUrlEncoded
    @POST("open/loan/check")
    Observable<BaseInfo> check(@FieldMap Map<String, Object> reqMap);

    /**
     * 商户优惠券列表
     */
    @FormUrlEncoded
    @POST("open/merchant/couponList")
    Observable<BasePageInfo<CouponListInfo>> merchantCouponList(@FieldMap Map<String, Object> reqMap);

    /**
     * 获取商户授权信息(只获取授权状态和更新时间)
     */
    @FormUrlEncoded
    @POST("open/merchant/getMerchantAuthInfo")
    Observable<MerchantAuthInfo> getMerchantAuthInfo(@FieldMap Map<String, String> reqMap);

    /**
     * 账号在列表页获取推送
     */
    @FormUrlEncoded
    @POST("open/merchant/getApiAppPush")
    Observable<AppPushInfo> getApiAppPush(@FieldMap Map<String, String> reqMap);

    /**
     * App推送反馈
     */
    @FormUrlEncoded
    @POST("open/pushFeedback")
    Observable<ResponseBody> pushFeedback(@FieldMap Map<String, String> reqMap);

    /**
     * 插件在列表页获取推送
     */
    @FormUrlEncoded
    @POST("open/merchant/getPlugAppPush")
    Observable<AppPushInfo> getPlugAppPush(@FieldMap Map<String, String> reqMap);

    /**
     * 账号在列表页设置推送
     */
    @FormUrlEncoded
    @POST("open/merchant/setApiAppPush")
    Observable<BaseInfo> setApiAppPush(@FieldMap Map<String, String> reqMap);

    /**
     * 查询混合支付状态
     */
    @FormUrlEncoded
    @POST("open/mixedPayStatus")
    Observable<AppPushInfo> mixedPayStatus(@FieldMap Map<String, String> reqMap);

    /**
     * 插件在列表页设置推送
     */
    @FormUrlEncoded
    @POST("open/merchant/setPlugAppPush")
    Observable<BaseInfo> setPlugAppPush(@FieldMap Map<String, String> reqMap);

    /**
     * 查询绑定的声音提示
     */
    @FormUrlEncoded
    @POST("open/yxy/selectVoice")
    Observable<SelectVoiceListInfo> selectVoice(@FieldMap Map<String, String> reqMap);

    /**
     * Shares the open/yxy path family with selectVoice and, like it, uses a relative path under
     * the base URL; unlike selectVoice, its reply is decoded only as a plain BaseInfo rather than
     * a voice list.
     */
    @FormUrlEncoded
    @POST("open/yxy/deviceVoiceBind")
    Observable<BaseInfo> deviceVoiceBind(@FieldMap Map<String, String> reqMap);

    /**
     * 员工权限
     */
    @FormUrlEncoded
    @POST("/open/getEmployeePermission")
    Observable<EmployeePermission> getEmployeePermission(@FieldMap Map<String, Object> reqMap);

    /**
     * 查询交班打印商品消费信息/以及一级分类支付渠道可用金额
     */
    @FormUrlEncoded
    @POST("open/abBillStatus")
    Observable<AbBillBaseInfo> getAbBillStatus(@FieldMap Map<String, String> reqMap);

    /**
     * 广告详情
     */
    @FormUrlEncoded
    @POST("open/getAdConfigDetail")
    Observable<AdConfigDetailInfo> getAdConfigDetail(@FieldMap Map<String, String> reqMap);

}
