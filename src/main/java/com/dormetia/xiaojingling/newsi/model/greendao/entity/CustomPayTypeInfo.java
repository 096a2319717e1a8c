package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

/**
 * Reply listing the shop's own pay methods.
 */
public class CustomPayTypeInfo extends BaseInfo {
    public List<CustomPayTypeEntity> shopPayConfigList;
}
