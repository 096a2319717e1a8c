package com.dormetia.xiaojingling.newsi.presenter;

import java.util.List;

/**
 * One page of a list answer of the catering API: the rows and how many there are in all.
 */
public class PageData<T> {
    public List<T> list;
    public int totalCount;
}
