package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BalanceInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ContactsDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RecordListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ServiceProvidersInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WalletInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WalletTransInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WithdrawInfo;
import com.dormetia.xiaojingling.newsi.view.entity.MineAdvertisementInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe：商户结算
 */
public interface ISettleAccountsApi {
    /**
     * 拉取服务商信息
     */
    @FormUrlEncoded
    @POST("open/agent/details")
    Observable<ServiceProvidersInfo> getAgentDetails(@FieldMap Map<String, String> reqMap);

    /**
     * 拉取服务商对应商户信息
     */
    @FormUrlEncoded
    @POST("open/merchantSalesPersonDetail")
    Observable<ContactsDetailsInfo> getContactsDetails(@FieldMap Map<String, String> reqMap);

    /**
     * 我的页面广告
     */
    @FormUrlEncoded
    @POST("open/getAdConfig")
    Observable<MineAdvertisementInfo> getMineAdvertisement(@FieldMap Map<String, String> reqMap);

    /**
     * 拉取结算账户
     */
    @FormUrlEncoded
    @POST("open/settle/accountList")
    Observable<AccountListInfo> accountList(@FieldMap Map<String, String> reqMap);

    /**
     * 拉取快手账户信息
     */
    @FormUrlEncoded
    @POST("open/settle/ksAccountList")
    Observable<AccountListInfo> ksAccountList(@FieldMap Map<String, String> reqMap);

    /**
     * 拉取结算记录
     */
    @Deprecated // 拉取结算记录   v1 list结构
    @FormUrlEncoded
    @POST("open/settle/accountRecord")
    Observable<RecordListInfo> accountRecord(@FieldMap Map<String, String> reqMap);

    /**
     * 拉取结算记录    v2 分页结构，其他功能和上面的保持统一
     */
    @FormUrlEncoded
    @POST("open/settlement/query")
    Observable<RecordListInfo> accountRecordV2(@FieldMap Map<String, String> reqMap);

    /**
     * 钱包列表
     */
    @FormUrlEncoded
    @POST("open/frontWalletList")
    Observable<BasePageInfo<WalletInfo>> frontWalletList(@FieldMap Map<String, Object> reqMap);

    /**
     * 钱包总余额
     */
    @FormUrlEncoded
    @POST("open/frontWalletBalance")
    Observable<BalanceInfo> frontWalletBalance(@FieldMap Map<String, Object> reqMap);

    /**
     * 前置钱包超级钱包 提现
     */
    @FormUrlEncoded
    @POST("open/frontWalletWithdraw")
    Observable<WithdrawInfo> frontWalletWithdraw(@FieldMap Map<String, Object> reqMap);

    /**
     * 钱包流水/钱包交易记录
     */
    @FormUrlEncoded
    @POST("open/frontWalletTransList")
    Observable<BasePageInfo<WalletTransInfo>> frontWalletTransList(@FieldMap Map<String, Object> reqMap);

    /**
     * 更新钱包别名，更新钱包开/关状态
     */
    @FormUrlEncoded
    @POST("open/frontWalletUpdate")
    Observable<BaseInfo> frontWalletUpdate(@FieldMap Map<String, Object> reqMap);

    /**
     * 跳转到快手 授权 页面信息
     */
    @FormUrlEncoded
    @POST("open/settle/ksAuthUrl")
    Observable<UrlInfo> ksAuthUrl(@FieldMap Map<String, String> reqMap);
}
