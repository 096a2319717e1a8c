/*
 * Generic BaseInfo wrapper whose detail field holds one payload of type T.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class BaseInfoWrap<T> extends BaseInfo {


    /**
     * detail : {"accountBalance":"0.0000","transitBalance":0}
     */

    public T detail;


}
