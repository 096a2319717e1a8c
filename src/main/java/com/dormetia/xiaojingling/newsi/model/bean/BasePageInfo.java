/*
 * Generic paged response extending BaseInfo with paging counters and many List<M> fields under
 * different JSON names. All lists share the element type M, so a caller reads whichever field its
 * endpoint fills; any field left unset stays null.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

public class BasePageInfo<M> extends BaseInfo {

    /**
     * Default element list; the other List<M> fields below are alternative keys for the same
     * element type.
     */
    public List<M> result;

    /**
     * Counters overlap: pageCount and totalPage, and totalRecord, totalCount and total, coexist,
     * and which are set depends on the response.
     */
    public int pageNumber;
    public int pageSize;
    public int pageCount;
    public int totalRecord;
    public int totalCount;
    public int totalPage;
    public int currentPage;

    /**
     * 优惠券特用
     */
    public List<M> couponList;
    public List<M> discountGoodsVos;

    public long totalPoint;

    public List<M> statisticsList;
    public List<M> roleList;

    public List<M> items;
    public List<M> points;

    public List<M> employeeList;

    public List<M> orderDetails;


    public List<M> payCodeList;

    public List<M> merchantList;


    public List<M> terminalList;

    public List<M> merchantGroupList;
    public List<M> memberCrowd;
    public List<M> memberTimesCardList;
    public List<M> oilsInfos;
    public List<M> wallets;
    public List<M> recordList;
    public List<M> rows;
    public int total;
    public List<M> orderInfos;
    public List<M> orderList;
    public String message;

}
