/*
 * Presenter for an order list screen: the view's setters hold filter and action state, each
 * request method builds a signed parameter map, sends it through the food order API on an IO
 * thread, and handles the reply on the main thread through IFoodMenuView callbacks. loadPageData
 * fills mDataList, and print, getGoodsJsonArray, receiptAmount and getOrderFoodInfoJson read rows
 * from it by position. The delivery and refund actions act on the order given to setOrderFoodInfo,
 * so that must be called first. onOptionsSelect indexes the options loaded by bindDelivery, so
 * bindDelivery must have succeeded before it. The refund path checks permission through a fresh
 * login, then orderRefund submits the refund and prints a refund receipt.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.DeliveryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodType;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderStatusInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.DeliveryOrderMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.FoodMenuMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.GoodsRefundMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.DeliveryOrderPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.FoodMenuPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.GoodsRefundPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages the order list and runs delivery, status and refund requests for the order the view
 * picked.
 */
public class OrderListPresenter extends XjlShhtPresenter<OrderListPresenter.IFoodMenuView> implements IPageDataPresenter<OrderFoodInfo> {

    /**
     * Order number sent by the delivery, status and refund requests; setOrderFoodInfo and
     * setOrderNo set it.
     */
    public String mOrderNo;
    /**
     * Compared with "1" and "2" in loadPageData to choose extra filters; when empty, no orderType
     * is sent.
     */
    String mOrderType;
    /**
     * The order that receiving, delivery and refund requests act on; those methods read its fields
     * directly, so it must be set before they are called.
     */
    private OrderFoodInfo mCurrentOrder;
    private String mMerchantCode;
    private String mPayType;
    private String mOrderSource;
    private String mVerifyStatus;
    /**
     * Delivery type of the option picked in onOptionsSelect; only reOrderReceiving sends it.
     */
    private int mDeliverType;
    private int mDeliveryType;
    /**
     * Sent as orderTypeOut only when mOrderType is "1".
     */
    private int mOrderTypeOut;
    /**
     * Sent as orderType by getStatusCountByType, separately from the string mOrderType used for
     * paging.
     */
    private int mOrderTypeStatus;
    /**
     * -100 marks "no filter": loadPageData sends deliveryStatus only for other values.
     */
    private int mDeliveryStatus;

    /**
     * Kept as the raw typed text; orderRefund parses it only when mVerifyStatus is "1".
     */
    private String mRefundAmount;
    /**
     * Cleared in orderRefund's onComplete so a later refund does not resend an old reason.
     */
    private String mRefundRefuseReason;
    /**
     * Detail sent by receiving and reOrderReceiving when the order's delivery type has no fixed
     * detail; onOptionsSelect overwrites it with the picked option's deliveryId.
     */
    private String mDeliverTypeDetail;

    /**
     * Defaults: status counts for order type 1, orderTypeOut 1, no delivery status filter, and
     * verify status "1", which makes orderRefund require and send a refund amount.
     */
    public OrderListPresenter() {
        super();
        mOrderTypeStatus = 1;
        mDeliveryType = 0;
        mOrderTypeOut = 1;
        mDeliveryStatus = -100;
        mVerifyStatus = "1";
    }

    /**
     * Filled by bindDelivery; picker positions passed to onOptionsSelect index into it, so it must
     * keep the same order as the list shown to the user.
     */
    private List<DeliveryInfo> mDeliveryInfoList = new ArrayList<>();

    public OrderFoodInfo getCurrentOrder() {
        return mCurrentOrder;
    }

    public void setVerifyStatus(String status){
        mVerifyStatus = status;
    }

    /**
     * Also copies orderNo into mOrderNo so that later requests send the right order; a null info
     * throws a NullPointerException here.
     */
    public void setOrderFoodInfo(OrderFoodInfo info) {
        this.mCurrentOrder = info;
        mOrderNo = mCurrentOrder.orderNo;
    }

    public void setDeliverTypeDetail(String detail){
        this.mDeliverTypeDetail = detail;
    }

    public void setDeliveryStatus(int type){
        this.mDeliveryStatus = type;
    }

    public void setOrderTypeOut(int type){
        this.mOrderTypeOut = type ;
    }
    public void setDeliveryType(int type){
        this.mDeliveryType = type ;
    }
    public void setOrderTypeStatus(int type){
        this.mOrderTypeStatus = type ;
    }

    /** 根据类型获取订单状态统计列表  */
    public void getStatusCountByType() {
        // A headquarters operator reports counts for mMerchantCode, which is null unless
        // setMerchantCode ran; other operators use their own merchant code.
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> args = new HashMap<>();
        args.put("appId",queryLatestOperator().appId);
        if (operator.isHeadquarters()){
            args.put("merchantCode",mMerchantCode);
        }else{
            args.put("merchantCode",operator.merchantCode);
        }

        args.put("orderType", mOrderTypeStatus);
        // The sign is computed over every parameter put so far and added afterwards, so any
        // parameter added after this line would not be covered.
        String sign = SignUtils.getParametersToString1(args, operator.key);
        args.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().getStatusCountByType(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderStatusInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderStatusInfo> result) {
                        OrderStatusInfo info = result.result;
                        getView().onGetStatusCount(info);
                    }
                });
    }

    private String mRefundStatus;
    public void setRefundStatus(String status){
        mRefundStatus = status;
    }

    private String mOrderStatus = "";
    public void setOrderStatus(String status){
        mOrderStatus = status;
    }

    public void setOrderType(String orderType) {
        this.mOrderType = orderType;
    }

    /**
     * Builds the page query from the base parameters plus paging and filters, then appends or
     * replaces rows in mDataList. Example: mOrderType "1", mOrderTypeOut 1 and mDeliveryStatus
     * -100 send orderType=1 and orderTypeOut=1, with no deliveryStatus.
     */
    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        super.loadPageData(refreshLayout);
        HashMap<String, String> args = initParameters();
        // Headquarters sends a merchant code only when one was chosen.
        if (isHeadquarters() && !TextUtils.isEmpty(mMerchantCode)){
            args.put("merchantCode", mMerchantCode);
        }

        args.put("pageNumber", String.valueOf(mCurrentPage));
        // Employees get only the orders under their own operatorId as cashierId.
        if (isEmployee()) {
            args.put("cashierId", queryLatestOperator().operatorId);
        }

        // Fixed at 10 on every load; the page count below divides by this same value.
        mPageSize = 10;
        args.put("pageSize", String.valueOf(mPageSize));


        if (!UIUtils.isEmpty(mOrderType)) {
            args.put("orderType", mOrderType);
        }

        // Delivery-side filters apply only to order type "1".
        if ("1".equals(mOrderType)){
            args.put("orderTypeOut", String.valueOf(mOrderTypeOut));
            if (mDeliveryStatus != -100){
                args.put("deliveryStatus", String.valueOf(mDeliveryStatus));
            }
        }

        if (!UIUtils.isEmpty(mOrderStatus)) {
            args.put("orderStatus", mOrderStatus);
        }

        if (!UIUtils.isEmpty(mRefundStatus)) {
            args.put("refundStatus", mRefundStatus);
        }

        // Pay type and order source, set by setFilterValue, apply only to order type "2".
        if ("2".equals(mOrderType)){
            if (!TextUtils.isEmpty(mPayType)){
                args.put("payType",mPayType);
            }
            if (!TextUtils.isEmpty(mOrderSource)){
                args.put("orderSource",mOrderSource);
            }
        }

        // Signs last, so every filter above is covered by the signature.
        putSign(args);

        ApiFactory.getInstance().getFoodOrder().orderPageData(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<PageData<OrderFoodInfo>>(refreshLayout) {
                    @Override
                    public void onNext(PageData<OrderFoodInfo> pageData) {
                        int totalCount = pageData.totalCount;
                        // Ceiling division: 25 orders give 25 / 10 = 2 with remainder 5, so 3
                        // pages; 20 orders give exactly 2; 0 orders give 0.
                        mPageTotal = totalCount % mPageSize == 0 ? totalCount / mPageSize : totalCount / mPageSize + 1;
                        // the rows the list shows, by position, for print, refund and details
                        if (isRefresh()) mDataList.clear();
                        mDataList.addAll(pageData.list);
                        // The view may have detached while the request was in flight; the rows are
                        // still stored.
                        if (getView() != null) {
                            getView().onLoadPageData(isRefresh(), pageData.list);
                        }
                    }
                });
    }

    @Override
    public void setMerchantCode(String merchantCode) {
        this.mMerchantCode = merchantCode;
    }

    /**
     * Rows in list order; every position-based method indexes it, so positions outside its size
     * throw IndexOutOfBoundsException.
     */
    List<OrderFoodInfo> mDataList = new ArrayList<>();

    @Override
    public List<OrderFoodInfo> getDataList() {
        return mDataList;
    }

    /**
     * Reprints the receipt for the row at position; isSupply is set true here, while the receiving
     * paths set it false before printing. Dining-hall orders go to the food-menu makers and all
     * other types to the delivery makers, each as a network and a POS maker pair.
     */
    public void print(int position) {
        OrderFoodInfo info = mDataList.get(position);
        info.isSupply = true;
        //补小票信息
        if (info.orderType == IOrderFoodType.ORDER_TYPE_DINING_HALL){
            XjlPrinterManager.startPrint(new FoodMenuMaker(info),new FoodMenuPosMaker(info));
        }else {
            XjlPrinterManager.startPrint(new DeliveryOrderMaker(info),new DeliveryOrderPosMaker(info));
        }
    }

    /**
     * Serializes the row's goods list with the shared Gson and logs the JSON before returning it.
     */
    public String getGoodsJsonArray(int pos) {
        List<OrderGoodsInfo> goodsList = mDataList.get(pos).orderMallGoodsList;
        String orderGoodsJsonList = ApiFactory.getInstance().getGson().toJson(goodsList);
        LogUtils.i(orderGoodsJsonList);
        return orderGoodsJsonList;
    }

    /**
     * Gives receiptAmount only when the row has a positive discount, else 0. Example: discount 2.0
     * and receipt 18.0 give 18.0; discount 0 gives 0.
     */
    public double receiptAmount(int pos) {
        return mDataList.get(pos).discountAmount > 0 ? mDataList.get(pos).receiptAmount : 0;
    }

    public String getOrderFoodInfoJson(int position) {
        OrderFoodInfo info = mDataList.get(position);
        return ApiFactory.getInstance().getGson().toJson(info);
    }

    /**
     * Loads the delivery options for the picker; a headquarters operator with no chosen merchant
     * sends no merchantCode at all.
     */
    public void bindDelivery() {
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> args = new HashMap<>();
        args.put("appId",queryLatestOperator().appId);
        if (isHeadquarters()){
            if (!TextUtils.isEmpty(mMerchantCode)){
                args.put("merchantCode",mMerchantCode);
            }
        }else{
            args.put("merchantCode",queryLatestOperator().merchantCode);
        }

        String sign = SignUtils.getParametersToString1(args, operator.key);
        args.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().bindDelivery(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<List<DeliveryInfo>>>() {
                    @Override
                    public void onNext(ResultInfo<List<DeliveryInfo>> result) {
                        // clear then addAll keeps the same list instance, so the list given to the
                        // view and the one onOptionsSelect indexes stay identical. A failure, or a
                        // detached view, shows subMsg or, when subMsg is empty, msg.
                        if (result.succeed() && isViewAttached()) {
                            mDeliveryInfoList.clear();
                            mDeliveryInfoList.addAll(result.result);
                            getView().onBindDelivery(mDeliveryInfoList);
                        } else {
                            showToast(UIUtils.isEmpty(result.subMsg) ? result.msg : result.subMsg);
                        }
                    }
                });
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    /**
     * Copies the picked option's type and id, then chooses the request by the current order's
     * deliveryStatus: 5 or 6 go to reOrderReceiving, any other value to receiving.
     */
    public void onOptionsSelect(int pos) {
        mDeliverType  = mDeliveryInfoList.get(pos).deliveryType;
        mDeliverTypeDetail = mDeliveryInfoList.get(pos).deliveryId;
        if (mCurrentOrder.deliveryStatus == 6 || mCurrentOrder.deliveryStatus == 5) {
            reOrderReceiving();
        }else{
            receiving();
        }
    }

    /**
     * Accepts the order again with the picked delivery option: deliverTypeDetail is the fixed
     * "GKZT" when deliveryType() returns 1, else the picked option's id.
     */
    public void reOrderReceiving() {
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> args = new HashMap<>();
        args.put("appId", queryLatestOperator().appId);
        if (isHeadquarters()){
            if (!TextUtils.isEmpty(mMerchantCode)){
                args.put("merchantCode",mMerchantCode);
            }
        }else{
            args.put("merchantCode",queryLatestOperator().merchantCode);
        }
        args.put("orderNo", mOrderNo);
        args.put("deliverType", mDeliverType);
        if (mCurrentOrder.deliveryType() == 1){
            args.put("deliverTypeDetail", "GKZT");
        }else{
            args.put("deliverTypeDetail", mDeliverTypeDetail);
        }
        String sign = SignUtils.getParametersToString1(args, operator.key);
        args.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().reOrderReceiving(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> result) {
                        // On success, prints the delivery receipt with isSupply false, tells the
                        // view, and shows the server message; otherwise shows subMsg, or msg when
                        // subMsg is empty.
                        if (isViewAttached() && result.succeed()) {
                            mCurrentOrder.isSupply = false;
                            XjlPrinterManager.startPrint(new DeliveryOrderMaker(mCurrentOrder),
                                new DeliveryOrderPosMaker(mCurrentOrder));
                            getView().onReceiving();
                            String msg = result.msg;
                            showToast(msg);
                        } else {
                            String msg = TextUtils.isEmpty(result.subMsg) ? result.msg : result.subMsg;
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Unlike reOrderReceiving, deliverType comes from the order's own deliveryType field rather
     * than from the picked option, and fixed details are used for deliveryType() values 0 and 1.
     */
    public void receiving() {
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> args = new HashMap<>();
        args.put("appId", queryLatestOperator().appId);
        if (isHeadquarters()){
            if (!TextUtils.isEmpty(mMerchantCode)){
                args.put("merchantCode",mMerchantCode);
            }
        }else{
            args.put("merchantCode",queryLatestOperator().merchantCode);
        }
        args.put("orderNo", mOrderNo);
        args.put("deliverType", mCurrentOrder.deliveryType);
        if (mCurrentOrder.deliveryType() == 0){
            args.put("deliverTypeDetail", "SJZPS");
        } else if(mCurrentOrder.deliveryType() == 1) {
            args.put("deliverTypeDetail", "GKZT");
        }else{
            args.put("deliverTypeDetail", mDeliverTypeDetail);
        }
        String sign = SignUtils.getParametersToString1(args, operator.key);
        args.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().receiving(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> result) {
                        if (isViewAttached() && result.succeed()) {
                            mCurrentOrder.isSupply = false;
                            XjlPrinterManager.startPrint(new DeliveryOrderMaker(mCurrentOrder),
                                new DeliveryOrderPosMaker(mCurrentOrder));
                            getView().onReceiving();
                            String msg = result.msg;
                            showToast(msg);
                        } else {
                            String msg = TextUtils.isEmpty(result.subMsg) ? result.msg : result.subMsg;
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Sends only the order number; the view is told only on success while attached, and a failure
     * shows nothing.
     */
    public void deliveryManualReceiving() {
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> args = new HashMap<>();
        args.put("appId", queryLatestOperator().appId);
        if (isHeadquarters()){
            if (!TextUtils.isEmpty(mMerchantCode)){
                args.put("merchantCode",mMerchantCode);
            }
        }else{
            args.put("merchantCode",queryLatestOperator().merchantCode);
        }
        args.put("orderNo", mOrderNo);
        String sign = SignUtils.getParametersToString1(args, operator.key);
        args.put("sign", sign);

        ApiFactory.getInstance().getFoodOrder().deliveryManualReceiving(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<BaseInfo>>() {
                    @Override
                    public void onNext(ResultInfo<BaseInfo> result) {
                        if (isViewAttached()) {
                            if (result.succeed()) {
                                getView().onDeliveryManualReceiving();
                            }
                        }
                    }
                });
    }

    public void setRefundAmount(String refundAmount){
        this.mRefundAmount = refundAmount;
    }

    public void setRefundRefuseReason(String content){
        mRefundRefuseReason = content;
    }

    /**
     * When mVerifyStatus is "1" the amount is checked first: an empty amount, text that fails to
     * parse such as "abc", or a value such as "0" that is not above zero stops the call with a
     * toast. Other statuses skip the check and send no refundAmount.
     */
    public void orderRefund() {
        if ("1".equals(mVerifyStatus)){
            if (TextUtils.isEmpty(mRefundAmount)){
                showToast("未输入退款金额");
                return;
            }
            try {
                if (Double.parseDouble(mRefundAmount) <= 0){
                    showToast("退款金额应大于0");
                    return;
                }
            } catch (NumberFormatException e) {
                showToast("退款金额应大于0");
                return;
            }
        }

        HashMap<String, String> args = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        args.put("orderNo", mOrderNo);
        // A new refund number is made on each call, so each submit gets its own refundNo.
        args.put("refundNo", createOutTradeNo());
        // Only employees and store managers send their operatorId.
        if (isEmployee() || isStoreManager()){
            args.put("operatorId",operatorInfo.operatorId);
        }
        args.put("orderSource","2");
        if ("1".equals(mVerifyStatus)){
            args.put("refundAmount",mRefundAmount);
        }
        args.put("verifyStatus",mVerifyStatus);
        if (!TextUtils.isEmpty(mRefundRefuseReason)){
            args.put("refundRefuseReason",mRefundRefuseReason);
        }
        // Uses the order's merchant code rather than the operator's; put replaces any earlier
        // value under this key.
        args.put("merchantCode", mCurrentOrder.merchantCode);
        putSign(args);
        ApiFactory.getInstance().getFoodOrder().orderRefund(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo info) {
                        // On success the refund receipt prints even when the view has detached; an
                        // empty outTradeNo is filled with the order number and refundOrderType is
                        // set to 1 before the makers are built.
                        if (info.succeed()) {
                            if (TextUtils.isEmpty(info.outTradeNo)){
                                info.outTradeNo = mOrderNo;
                            }
                            info.refundOrderType = 1;
                            XjlPrinterManager.startPrint(new GoodsRefundMaker(info),
                                    new GoodsRefundPosMaker(info));
                            if (isViewAttached()) {
                                getView().onRefund();
                            }
                            showToast(info.msg);
                        } else {
                            if(UIUtils.isEmpty(info.subMsg)){
                                showToast(info.msg);
                            }else{
                                showToast(info.subMsg);
                            }
                        }
                    }

                    // Runs only when the stream completes, clearing the reason and the loading
                    // state.
                    @Override
                    public void onComplete() {
                        mRefundRefuseReason = null;
                        closeLoading();
                    }
                });
    }

    /**
     * Logs in again with the stored user's credentials and checks permission 1 against the latest
     * operator's merchant code, read before the request. With the permission the view gets
     * onInspectPermissionFirst; a store account without it gets a toast and the loading state
     * closed; an employee or store manager without it gets onInspectStorePermission to ask for
     * another login.
     */
    public void inspectPermissionByLogin() {
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            if (info.hasPermission(1, merchantCode)) {
                                getView().onInspectPermissionFirst();
                            } else if(info.isStore()){
                                showToast("当前账号没有退款权限");
                                getView().closeLoading();
                            } else if(info.isEmployee() || info.isStoreManager()){
                                getView().onInspectStorePermission();
                            }
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }

    /**
     * Logs in with the credentials typed into the second check and passes only when that account
     * holds permission 1 for the current operator's merchant.
     */
    public void inspectStorePermissionByLogin(String username, String password) {
        String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            if (info.hasPermission(1, merchantCode)) {
                                if (isViewAttached()) {
                                    getView().onStorePermissionPass();
                                }
                            } else {
                                showToast("当前账号没有退款权限");
                            }
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }

    /** 更改配送状态 */
    public void deliveryUpdateStatus(){
        // Sends the fixed deliveryStatus 4 for the current order, with that order's merchant code;
        // only a success reaches the view.
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> args = new HashMap<>();
        args.put("appId",queryLatestOperator().appId);
        args.put("merchantCode", mCurrentOrder.merchantCode);
        args.put("orderNo", mOrderNo);
        args.put("deliveryStatus", 4);
        String sign = SignUtils.getParametersToString1(args, operator.key);
        args.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().deliveryUpdateStatus(args)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> result) {
                        if (isViewAttached()) {
                            if (result.succeed()) {
                                getView().onDeliveryUpdateStatus();
                            }
                        }
                    }
                });
    }

    /** 取消配送单 */
    public void deliveryCancelOrder(){
        // Cancels delivery for the current order, with that order's merchant code; a failure shows
        // nothing.
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> args = new HashMap<>();
        args.put("appId",queryLatestOperator().appId);
        args.put("merchantCode", mCurrentOrder.merchantCode);
        args.put("orderNo", mOrderNo);
        String sign = SignUtils.getParametersToString1(args, operator.key);
        args.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().deliveryCancelOrder(args)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> result) {
                        if (isViewAttached()) {
                            if (result.succeed()) {
                                getView().onDeliveryCancelOrder();
                            }
                        }
                    }
                });
    }

    /**
     * Type 0 sets the order status, 1 the pay type and 3 the order source; any other type, such as
     * 2, changes nothing. The values take effect on the next loadPageData.
     */
    public void setFilterValue(int type, IOrderFilterEntity entity) {
        if (type == 0){
            mOrderStatus = entity.filterTypeValue();
        }else if(type == 1){
            mPayType = entity.filterTypeValue();
        }else if (type == 3){
            mOrderSource = entity.filterTypeValue();
        }
    }

    /**
     * Callbacks the presenter calls on the main thread, one per request result, on top of the
     * paging callbacks of IPageDataView.
     */
    public interface IFoodMenuView extends IPageDataView<OrderFoodInfo>, IView {
        void onBindDelivery(List<DeliveryInfo> deliveryInfoList);

        void onReceiving();

        void onRefund();

        void onGetStatusCount(OrderStatusInfo result);

        void onInspectPermissionFirst();

        void onStorePermissionPass();

        void onInspectStorePermission();

        void onDeliveryManualReceiving();

        void onDeliveryUpdateStatus();

        void onDeliveryCancelOrder();
    }
}
