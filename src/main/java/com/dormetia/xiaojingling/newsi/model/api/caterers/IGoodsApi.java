package com.dormetia.xiaojingling.newsi.model.api.caterers;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：餐饮商品相关api
 */
public interface IGoodsApi {

    /**
     * 获取商品列表
     *
     * @param params
     * @return
     */
    @POST("api/goods/list")
    @FormUrlEncoded
    Observable<BasePageInfo<GoodsInfo>> listGoods(@FieldMap Map<String, String> params);

    /**
     * 获取商品列表
     *
     * @param params
     * @return
     */
    @POST("api/goods/get")
    @FormUrlEncoded
    Observable<ResultInfo<List<GoodsInfo>>> getGoods(@FieldMap Map<String, String> params);

    /**
     * 新建商品
     *
     * @param params
     * @return
     */
    @POST("api/goods/create")
    @FormUrlEncoded
    Observable<ResultInfo<GoodsInfo>> createGoods(@FieldMap Map<String, String> params);

    /**
     * 更新商品
     *
     * @param params
     * @return
     */
    @POST("api/goods/update")
    @FormUrlEncoded
    Observable<ResultInfo<GoodsInfo>> updateGoods(@FieldMap Map<String, String> params);

    /**
     * 商品删除
     *
     * @param params
     * @return
     */
    @POST("api/goods/del")
    @FormUrlEncoded
    Observable<BaseInfo> delGoods(@FieldMap Map<String, String> params);

    /**
     * 商品排序
     *
     * @param params
     * @return
     */
    @POST("api/goods/sort")
    @FormUrlEncoded
    Observable<BaseInfo> sortGoods(@FieldMap Map<String, String> params);

    /**
     * 上下架商品上架
     *
     * @param params
     * @return
     */
    @POST("api/goods/batchOnShelf")
    @FormUrlEncoded
    Observable<BaseInfo> batchOnShelf(@FieldMap Map<String, String> params);

    /**
     * 上下架商品下架
     *
     * @param params
     * @return
     */
    @POST("api/goods/batchOffShelf")
    @FormUrlEncoded
    Observable<BaseInfo> batchOffShelf(@FieldMap Map<String, String> params);

    /**
     * 查询分类 条件查询
     *
     * @param params
     * @return
     */
    @POST("api/category/get")
    @FormUrlEncoded
    Observable<ResultInfo<CategoryInfo>> getCategory(@FieldMap Map<String, String> params);

    /**
     * 新建分类
     *
     * @param params
     * @return
     */
    @POST("api/category/create")
    @FormUrlEncoded
    Observable<BasePageInfo<CategoryInfo>> createCategory(@FieldMap Map<String, String> params);

    /**
     * 更新分类
     *
     * @param params
     * @return
     */
    @POST("api/category/update")
    @FormUrlEncoded
    Observable<BaseInfo> updateCategory(@FieldMap Map<String, String> params);

    /**
     * 删除分类
     *
     * @param params
     * @return
     */
    @POST("api/category/del")
    @FormUrlEncoded
    Observable<BaseInfo> delCategory(@FieldMap Map<String, String> params);

    /**
     * 分类列表
     *
     * @param params
     * @return
     */
    @POST("api/category/list")
    @FormUrlEncoded
    Observable<BasePageInfo<CategoryInfo>> listCategory(@FieldMap Map<String, String> params);

    /**
     * 分类排序
     *
     * @param params
     * @return
     */
    @POST("api/category/sort")
    @FormUrlEncoded
    Observable<BaseInfo> sortCategory(@FieldMap Map<String, String> params);

    /**
     * 做法列表
     *
     * @param params
     * @return
     */
    @POST("api/material/list")
    @FormUrlEncoded
    Observable<ResultInfo<List<MaterialInfo>>> materialList(@FieldMap Map<String, String> params);

}
