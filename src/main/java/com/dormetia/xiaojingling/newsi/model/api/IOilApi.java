package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfoWrap;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClubItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilDetails;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe：实体卡接口
 */
public interface IOilApi {
    /**
     * 实体卡详情（余额，充值记录，交易记录）
     */
    @FormUrlEncoded
    @POST("open/getMemberPhysicalCardDetail")
    Observable<OilPhysicalCardDetailsBean> getPhysicalCardDetails(@FieldMap Map<String, String> reqMap);

    /**
     * 绑定实体卡
     */
    @FormUrlEncoded
    @POST("open/bindPhysicalCard")
    Observable<BasePageInfo> bindPhysicalCard(@FieldMap Map<String, String> reqMap);

    /**
     * 解绑实体卡
     */
    @FormUrlEncoded
    @POST("open/unbindPhysicalCard")
    Observable<BasePageInfo> unbindPhysicalCard(@FieldMap Map<String, String> reqMap);
    /**
     * 重置油卡额度
     */
    @FormUrlEncoded
    @POST("open/resetPhysicalCardLimit")
    Observable<BaseInfo> resetPhysicalCardLimit(@FieldMap Map<String, String> reqMap);
    /**
     * 修改实体卡
     */
    @FormUrlEncoded
    @POST("open/updateMemberPhysicalCard")
    Observable<BasePageInfo> updateMemberPhysicalCard(@FieldMap Map<String, String> reqMap);

    /**
     * 聚合支付-油会包-获取所有油会包
     */
    @FormUrlEncoded
    @POST("open/clubAllOilsList")
    Observable<BasePageInfo<OilClubItem>> getOilClubList(@FieldMap Map<String, String> reqMap);

    /**
     * 油会包详情
     */
    @FormUrlEncoded
    @POST("open/clubOilsDetail")
    Observable<BaseInfoWrap<OilDetails>> getOilDetails(@FieldMap Map<String, String> reqMap);

    /**
     * 查询适用订单商品分类列表
     */
    @FormUrlEncoded
    @POST("open/clubOilsList")
    Observable<BasePageInfo<OilClassifyItem>> getOilList(@FieldMap Map<String, String> reqMap);

    /**
     * 新建油会包
     */
    @FormUrlEncoded
    @POST("open/saveClubOils")
    Observable<BasePageInfo> saveClubOils(@FieldMap Map<String, String> reqMap);

    /**
     * 油会包修改
     */
    @FormUrlEncoded
    @POST("open/updateClubOils")
    Observable<BasePageInfo> updateClubOils(@FieldMap Map<String, String> reqMap);

    /**
     * 油会包删除
     */
    @FormUrlEncoded
    @POST("open/deleteClubOil")
    Observable<BasePageInfo> deleteClubOil(@FieldMap Map<String, String> reqMap);
}
