/*
 * Generic response wrapper that adds a typed result payload to the fields inherited from BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

public class ResultInfo<T> extends BaseInfo {


    public T result;
}
