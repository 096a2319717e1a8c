/*
 * greenDAO property converter that stores a PrintTemplateDetails in one String column as fastjson
 * JSON and parses it back when the entity is loaded.
 */
package com.dormetia.xiaojingling.newsi.utils;

import com.alibaba.fastjson.JSON;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PrintTemplateBeanConverter implements PropertyConverter<PrintTemplateDetails, String> {

    @Override
    public PrintTemplateDetails convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, PrintTemplateDetails.class);
    }

    @Override
    public String convertToDatabaseValue(PrintTemplateDetails entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
