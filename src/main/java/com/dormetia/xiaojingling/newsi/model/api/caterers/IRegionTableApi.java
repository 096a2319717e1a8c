package com.dormetia.xiaojingling.newsi.model.api.caterers;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.RegionInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.TableInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：餐饮桌位区域相关接口
 */
public interface IRegionTableApi {

    /**
     * 桌位区域查询
     *
     * @param params
     * @return
     */
    @POST("api/region/get")
    @FormUrlEncoded
    Observable<BaseInfo> regionGet(@FieldMap Map<String, String> params);

    /**
     * 桌位区域编辑
     *
     * @param params
     * @return
     */
    @POST("api/region/save")
    @FormUrlEncoded
    Observable<BaseInfo> regionSave(@FieldMap Map<String, String> params);

    /**
     * 桌位区域删除
     *
     * @param params
     * @return
     */
    @POST("api/region/del")
    @FormUrlEncoded
    Observable<BaseInfo> regionDel(@FieldMap Map<String, String> params);

    /**
     * 桌位区域列表
     *
     * @param params
     * @return
     */
    @POST("api/region/list")
    @FormUrlEncoded
    Observable<BasePageInfo<RegionInfo>> regionList(@FieldMap Map<String, String> params);

    /**
     * 桌位列表
     *
     * @param params
     * @return
     */
    @POST("api/table/list")
    @FormUrlEncoded
    Observable<BasePageInfo<TableInfo>> tableList(@FieldMap Map<String, String> params);

    /**
     * 桌位查询
     *
     * @param params
     * @return
     */
    @POST("api/table/get")
    @FormUrlEncoded
    Observable<BaseInfo> tableGet(@FieldMap Map<String, String> params);

    /**
     * 桌位保存
     *
     * @param params
     * @return
     */
    @POST("api/table/save")
    @FormUrlEncoded
    Observable<BaseInfo> tableSave(@FieldMap Map<String, String> params);

    /**
     * 桌位删除
     *
     * @param params
     * @return
     */
    @POST("api/table/del")
    @FormUrlEncoded
    Observable<BaseInfo> tableDel(@FieldMap Map<String, String> params);

}
