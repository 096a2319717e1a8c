package com.dormetia.xiaojingling.newsi.presenter;

/**
 * A page of rows carried in a ResultInfo's result.
 */
public class Page<T> extends PageData<T> {
}
