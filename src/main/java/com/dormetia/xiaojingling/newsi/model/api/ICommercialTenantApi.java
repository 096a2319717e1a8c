package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.MerchantListInfo;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe： 门店(商户)列表
 */
public interface ICommercialTenantApi {

    /**
     * The stores of the signed-in account, in merchantList.
     */
    @FormUrlEncoded
    @POST("open/merchant/list")
    Observable<MerchantListInfo> list(@FieldMap Map<String, String> reqMap);
}
