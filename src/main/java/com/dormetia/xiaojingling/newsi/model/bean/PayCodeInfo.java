package com.dormetia.xiaojingling.newsi.model.bean;

import com.dormetia.xiaojingling.newsi.config.IPayCodeInfo;

/**
 * describe:
 * <p>
 */
public class PayCodeInfo implements IPayCodeInfo {
    /**
     * id : 注解
     * superMerchantCode : 上级商户号
     * merchantCode : 商户号
     * merchantName : 商户名字
     * operatorId : 操作人ID
     * operatorName : 操作人名字
     * type : 1 / 支持多码收银，0的话是显示老版本
     * tableId : 桌号ID
     * tableName : 桌号
     * status : 状态
     * createTime : 创建时间
     * modifyTime : 修改时间
     *
     */
    public long id;
    public String superMerchantCode;
    public String merchantCode;
    public String merchantName;
    public String operatorId;
    public String operatorName;
    /**
     * An absent type reads as 0, the old-version value in the notes above. bindType and
     * isRestaurant likewise default to 0 and false.
     */
    public int type;//多码下单2未退房
    public String tableId;
    public String tableName;
    public int status;
    public String createTime;
    public String modifyTime;
    public String cacheUrl;
    public String cacheKey;
    public int bindType; //0: 商户码牌; 2: 个人码牌，无合作商
    public boolean isRestaurant ;  //是否餐饮版本
}
