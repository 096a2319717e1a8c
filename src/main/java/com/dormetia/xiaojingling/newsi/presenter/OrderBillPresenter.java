/*
 * Loads the paged order bill list for a merchant and keeps the filtered orders in mItems for the
 * view. Tab choices (onRefresh, onRefreshOil) and setters store the filter state in fields.
 * billAll reads all of them to build a signed parameter map and sends it through the pay API on
 * the io scheduler. The response comes back on the main thread and goes to onGetBillOil for
 * gas-station operators or onGetBill otherwise; both filter the orders into mItems before the view
 * is told through onBillAll(hasSearch). payQuery looks up one order and calls onPayQuery unless
 * that order is CLOSED.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the filter state across requests; getData hands out the mItems list itself, so the view
 * sees each later clear and append.
 */
public class OrderBillPresenter extends XjlShhtPresenter<OrderBillPresenter.IOrderBillView> {

    /**
     * onBillAll(boolean) is called after each bill response while a view is attached, and
     * onPayQuery after a successful query of an order that is not CLOSED.
     */
    public interface IOrderBillView extends IView {

        void onBillAll();

        void onBillAll(boolean hasSearch);

        void onPayQuery();
    }

    /**
     * isShowDefualtOrder compares against this exact string, so the same two statuses in the other
     * order, "REFUND,SUCCESS", do not count as the default and CLOSED/NOTPAY orders are then kept.
     */
    private static final String DEFUALT_ORDER_STATUS = "SUCCESS,REFUND";
    /**
     * Sent as orderType only when neither search number is set; onRefresh maps tab 0 to "0", 1 to
     * "1", 2 to "6", 3 to "3" and 4 to "2".
     */
    private String mOrderType = "0";
    private String billBeginTime;
    private String billEndTime;
    /**
     * Search by order number; billAll clears it after each response, so it applies to one request
     * only.
     */
    private String mOutTradeNo;
    private List<OrderDetailInfo> mItems = new ArrayList<>();
    private String mOrderStatus = DEFUALT_ORDER_STATUS; // 多个状态用逗号分隔
    private String mPayType; // 付款方式
    private String mTerminalId; // 设备
    /**
     * Like mOutTradeNo, this is cleared after every response.
     */
    private String mTransactionId; // 微信单号
    /**
     * When true and no order number is searched, billAll sends no bill time range at all.
     */
    private boolean scanRefresh = false;
    private String mOrderSource; // 订单来源

    private boolean isAllOrder = false;

    public void setOrderType(String orderType) {
        this.mOrderType = orderType;
    }

    /**
     * Resets pay type, terminal and status, but keeps mOrderSource and mOrderType, so a source
     * filter still narrows the search.
     */
    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
        mPayType = ""; //搜索 支付方式重置 所有
        mTerminalId = ""; // 搜索 设备重置
        mOrderStatus = DEFUALT_ORDER_STATUS; // 状态重置
        isAllOrder = true;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.mOutTradeNo = outTradeNo;
    }

    /**
     * Leaves mOrderSource untouched, as setTransactionId does.
     */
    public void clearFilterValue() {
        mPayType = ""; //搜索 支付方式重置 所有
        mTerminalId = ""; // 搜索 设备重置
        mOrderStatus = DEFUALT_ORDER_STATUS; // 状态重置
    }

    /**
     * @param refresh 为 true 且未按订单号搜索时 不传账单起止时间
     */
    public void scanRefresh(boolean refresh) {
        this.scanRefresh = refresh;
    }

    /**
     * 清除 订单号搜索
     */
    public void clearOutTradeNo() {
        mOutTradeNo = "";
    }

    /**
     * 设置 筛选参数
     *
     * @param type   筛选类型 0 订单状态 1 支付方式 2 设备 3 订单来源
     * @param status 值
     */
    public void setFilterValue(int type, String status) {
        // Any type outside 0 to 3 is ignored without changing a field.
        if (type == 0) {
            mOrderStatus = status;
        } else if (type == 1) {
            mPayType = status;
        } else if (type == 2) {
            mTerminalId = status;
        } else if (type == 3) {
            mOrderSource = status;
        }
    }

    /**
     * filterEntity must not be null; the deposit type is copied only while tab position 2 is
     * selected, since only onGetBill's position-2 branch reads it.
     */
    public void setFilterValue(int type, IOrderFilterEntity filterEntity) {
        setFilterValue(type, filterEntity.filterTypeValue());
        /**
         * 押金类型添加
         */
        if (mOrderTypePosition == 2) {
            mDepositType = filterEntity.filterDepositType();
        }
    }


    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        // After the superclass step, the page is fetched with the current mCurrentPage.
        super.loadPageData(refreshLayout);
        billAll(refreshLayout);
    }

    public void setOrderStatus(String orderStatus) {
        this.mOrderStatus = orderStatus;
    }

    public List<OrderDetailInfo> getData() {
        return mItems;
    }

    public void setBillEndTime(String endTime) {
        this.billEndTime = endTime;
    }

    public void setBillBeginTime(String beginTime) {
        this.billBeginTime = beginTime;
    }

    public void billAll(RefreshLayout refreshLayout) {
        // The page size is forced to 20 on every request, whatever the superclass holds.
        mPageSize = 20;
        // info must not be null: its operatorId, isAB and gas-station flag are read below and in
        // the response.
        OperatorInfo info = queryLatestOperator();
        HashMap<String, String> params = initParameters();
        // Headquarters accounts query the merchant held in mMerchantCode instead of the code from
        // initParameters.
        if(isHeadquarters()) {
            params.remove("merchantCode");
            params.put("merchantCode", mMerchantCode);
        }
        params.put("pageNumber", String.valueOf(mCurrentPage));
        params.put("pageSize", String.valueOf(mPageSize));
        queryLatestOperator();
        // Employees, and operators with isAB "1", see only their own orders; a selected
        // non-manager staff below overrides this operatorId.
        if(isEmployee())
            params.put("operatorId", info.operatorId);
        else if("1".equals(info.isAB))
            params.put("operatorId", info.operatorId);
        if (!UIUtils.isEmpty(mOrderStatus))
            params.put("orderStatus", mOrderStatus);
        if (!UIUtils.isEmpty(mPayType))
            params.put("payType", mPayType);
        if (!UIUtils.isEmpty(mTerminalId))
            params.put("terminalId", mTerminalId);
        if (!UIUtils.isEmpty(mOutTradeNo))
            params.put("outTradeNo", mOutTradeNo);
        if (!UIUtils.isEmpty(mTransactionId))
            params.put("transactionId", mTransactionId);
        if (!UIUtils.isEmpty(mOrderSource))
            params.put("orderSource", mOrderSource);
        // An order number starting with "99" forces orderType "6", for example "99123". Other
        // searches send no orderType, so they span all types.
        if (!TextUtils.isEmpty(mOutTradeNo) && mOutTradeNo.startsWith("99")) {
            params.put("orderType", "6");
        } else {
            if (TextUtils.isEmpty(mOutTradeNo) && TextUtils.isEmpty(mTransactionId)) {
                params.put("orderType", mOrderType);
            }
        }
        // refundType "0" is added unless the tab type or the sent type is "6". Tab 2 sends none,
        // and so does a "99…" search from tab 0.
        if (!"6".equals(mOrderType) && !"6".equals(params.get("orderType"))) {
            params.put("refundType", "0");
        }

        // An order-number search ignores the stored begin time and starts one month back at
        // 00:00:00, as yyyyMMdd plus "000000", 14 digits; Calendar clamps the day when the
        // previous month is shorter.
        if (!TextUtils.isEmpty(mOutTradeNo)) {
            Calendar calendar = Calendar.getInstance();//日历对象
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            calendar.setTime(new Date());//设置系统当前时间
            calendar.add(Calendar.MONTH, -1);//一个月前
            params.put("billBeginTime", simpleDateFormat.format(calendar.getTime()) + "000000");
            params.put("billEndTime", billEndTime);
        } else if (!scanRefresh) {
            params.put("billBeginTime", billBeginTime);
            params.put("billEndTime", billEndTime);
        }
        // A selected staff member who is not a manager replaces any operatorId set above with that
        // staff's id.
        if(selectStaffBean != null && !selectStaffBean.isManager()) {
            params.put("operatorId", ""  + selectStaffBean.getOperatorId());
        }
        // When someone other than the logged-in operator is selected, the login operator's id is
        // sent as well.
        if(selectStaffBean != null && !info.operatorId.equals(selectStaffBean.operatorId)) {
            params.put("loginOperatorId", info.operatorId);
        }
        // Called after the last put, so the signing step sees the complete map.
        putSign(params);
        ApiFactory.getInstance()
                .getPayApi()
                .billAll(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>(refreshLayout) {
                    @Override
                    public void onNext(BasePageInfo<OrderDetailInfo> o) {
                        // A failed response empties the list, so the view shows no stale orders.
                        if (o.succeed()) {
                            if(info.iSGasStation()) {
                                onGetBillOil(o);
                            } else {
                                onGetBill(o);
                            }
                        } else {
                            mItems.clear();
                        }
                        if (isViewAttached()) {
                            // Computed before the search fields are reset below, so the view
                            // learns this response came from a search.
                            boolean hasSearch = !TextUtils.isEmpty(mOutTradeNo) || !TextUtils.isEmpty(mTransactionId);
                            getView().onBillAll(hasSearch);
                        }
                        // Reset even when no view is attached, so the next page or refresh returns
                        // to the filtered list.
                        mTransactionId = "";
                        mOutTradeNo = "";
                        isAllOrder = false;
                    }
                });
    }

    /**
     * On refresh the list is rebuilt; otherwise the page is appended for paging. A null
     * orderDetails adds nothing.
     */
    private void onGetBill(BasePageInfo<OrderDetailInfo> o) {
        mPageCount = o.totalPage;
        if (isRefresh()) {
            mItems.clear();
        }
        // Deposit tab. mDepositType 2 keeps SUCCESS orders with receiptAmount above 0, and 1 keeps
        // SUCCESS orders with receiptAmount 0. Any other value keeps all, so a SUCCESS order of
        // amount 0 is dropped under 2.
        if (mOrderTypePosition == 2) {
            // 押金的过滤
            for (int i = 0; o.orderDetails != null && i < o.orderDetails.size(); i++) {
                OrderDetailInfo info = o.orderDetails.get(i);
                if (mDepositType == 2) {
                    //有押金
                    if (info.receiptAmount > 0 && info.orderStatus.equals("SUCCESS"))
                        mItems.add(info);
                } else if (mDepositType == 1) {
                    //没有押金
                    if (info.receiptAmount == 0 && info.orderStatus.equals("SUCCESS"))
                        mItems.add(info);
                } else {
                    mItems.add(info);
                }
            }
        } else {
            for (int i = 0; o.orderDetails != null && i < o.orderDetails.size(); i++) {
                // While the default status filter is active, CLOSED and NOTPAY orders are dropped
                // on the client; other status choices keep every order.
                if(!isShowDefualtOrder()) {
                    OrderDetailInfo info = o.orderDetails.get(i);
                    mItems.add(info);
                } else {
                   if( !o.orderDetails.get(i).orderStatus.equals("CLOSED") &&
                            !o.orderDetails.get(i).orderStatus.equals("NOTPAY")){
                       OrderDetailInfo info = o.orderDetails.get(i);
                       mItems.add(info);
                   }
                }
            }
        }
    }

    /**
     * Gas-station variant: the same status rule, but no deposit filter. On tab position 0 each
     * kept order is stamped with source 20.
     */
    private void onGetBillOil(BasePageInfo<OrderDetailInfo> o) {
        mPageCount = o.totalPage;
        if (isRefresh()) {
            mItems.clear();
        }
        for (int i = 0; o.orderDetails != null && i < o.orderDetails.size(); i++) {
            if(!isShowDefualtOrder()) {
                OrderDetailInfo info = o.orderDetails.get(i);
                if(mOrderTypePosition == 0)
                    info.setOrderSource(20); // 加油站订单
                mItems.add(info);
            } else {
                if( o.orderDetails.get(i).orderStatus.equals("CLOSED") || o.orderDetails.get(i).orderStatus.equals("NOTPAY")){
                    continue;
                }
                OrderDetailInfo info = o.orderDetails.get(i);
                if(mOrderTypePosition == 0)
                    info.setOrderSource(20); // 加油站订单
                mItems.add(info);
            }
        }
    }

    public boolean isShowDefualtOrder(){
       return  DEFUALT_ORDER_STATUS.equals(mOrderStatus);

    }

    /**
     * Stored after the refresh call in onRefresh and onRefreshOil; setFilterValue and the response
     * filters read it to know the selected tab.
     */
    private int mOrderTypePosition;
    // 押金类型 1-没有押金 2-有押金
    private int mDepositType;
    /**
     * Replaced on each tab refresh and may be null, in which case billAll adds no staff
     * parameters.
     */
    private EmployeeInfo selectStaffBean;

    /**
     * When isFilter is false, every filter returns to its default before refreshing. Types outside
     * 0 to 4 start no refresh but are still stored as the position.
     */
    public void onRefresh(RefreshLayout refreshLayout, int type, boolean isFilter, EmployeeInfo selectedStaff) {
        selectStaffBean = selectedStaff;
        if (type == 0) {
            mOrderType = "0";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 1) {
            mOrderType = "1";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 2) {
            mOrderType = "6";
            // The deposit tab swaps the default status for "" even when isFilter is true, so all
            // statuses are requested and the CLOSED/NOTPAY drop does not apply.
            if (DEFUALT_ORDER_STATUS.equals(mOrderStatus))
                mOrderStatus = ""; // 默认的筛选状态 换成显示所有
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = "";
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 3) {
            mOrderType = "3";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 4) {
            mOrderType = "2";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        }
        mOrderTypePosition = type;
    }

    /**
     * Tab 0 always sets source "20", even when isFilter is true. With isFilter true, tab 1 keeps
     * whatever source is already set, possibly "20" from tab 0.
     */
    public void onRefreshOil(RefreshLayout refreshLayout, int type, boolean isFilter, EmployeeInfo selectedStaff) {
        selectStaffBean = selectedStaff;
        if (type == 0) {
            mOrderType = "0";
            mOrderSource = "20";
            if (!isFilter) {
                mOrderSource = "20";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 1) {
            mOrderType = "0";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 2) {
            mOrderType = "1";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 3) {
            mOrderType = "3";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        } else if (type == 4) {
            mOrderType = "2";
            if (!isFilter) {
                mOrderSource = "";
                mOrderStatus = DEFUALT_ORDER_STATUS;
                mPayType = "";
                mTerminalId = "";
            }
            onRefresh(refreshLayout);
        }
        mOrderTypePosition = type;
    }

    /**
     * Copies only the listed fields into a new OrderDetailInfo and serializes it with the
     * ApiFactory Gson; all other fields keep the values the constructor gives them.
     */
    public String creareOrderJson(OrderDetailInfo info) {
        OrderDetailInfo trimmed = new OrderDetailInfo();
        trimmed.outTradeNo = info.outTradeNo;
        trimmed.merchantCode = info.merchantCode;
        trimmed.orderType = info.orderType;
        trimmed.operatorName = info.operatorName;
        trimmed.terminalName = info.terminalName;
        trimmed.merchantName = info.merchantName;
        trimmed.orderSource = info.orderSource;
        //添加 会员名称提示
        trimmed.memberName = info.memberName;
        trimmed.mobile = info.mobile;
        //添加 会员赠送金额
        trimmed.memberGiveAmount = info.memberGiveAmount;

        return ApiFactory.getInstance().getGson().toJson(trimmed);
    }

    public int getOrderTypePosition() {
        return mOrderTypePosition;
    }

    /**
     * Sends only the base parameters and the order number, with no paging or time range.
     */
    public void payQuery(String outTradeNo) {
        HashMap<String, String> params = initParameters();
        params.put("outTradeNo", outTradeNo);
        putSign(params);
        ApiFactory.getInstance()
                .getPayApi()
                .payQueryV1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        if (orderDetailInfo.succeed()) {
                            // A CLOSED order shows the server message instead of calling
                            // onPayQuery.
                            if (!orderDetailInfo.orderStatus.equals("CLOSED")) // 已关闭
                                getView().onPayQuery();
                            else
                                showToast(orderDetailInfo.msg);
                        } else {
                            showToast(orderDetailInfo.msg);
                        }
                    }
                });
    }

}
