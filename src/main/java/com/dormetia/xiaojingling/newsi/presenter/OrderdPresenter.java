/*
 * Backs the detail screen of one food order: it loads the order by number, keeps it as the current
 * order, and sends refund, permission-check, delivery-status, accept, cancel and reprint requests
 * to the food-order and merchant APIs. Every request builds a parameter map and signs it. It then
 * runs on the IO scheduler and reports on the main thread, either to a callback of the attached
 * view or as a toast. setOrderNo must come before any request, because its value goes into the
 * load, refund and per-order delivery calls. print, orderRefund and every delivery method read
 * mCurrentOrder, so they need a load to have succeeded first. Delivery choices flow from
 * bindDelivery, which fills the option list, to onOptionsSelect, which picks an entry by position
 * and sends the accept request.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.DeliveryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.DeliveryOrderMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.GoodsRefundMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.DeliveryOrderPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.GoodsRefundPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderdPresenter extends XjlShhtPresenter<OrderdPresenter.IOrderListDetailView> {

    private static final String TAG = "OrderListDetailPresenter";
    /**
     * Order number shared by every request that targets this order; bindDelivery is the only
     * request that does not send it.
     */
    private String mOrderNo;
    /**
     * Filled in place by bindDelivery and indexed by onOptionsSelect; the same instance is handed
     * to the view.
     */
    private List<DeliveryInfo> mDeliveryInfoList = new ArrayList<>();
    /**
     * Set from the selected delivery option; only reOrderReceiving sends it.
     */
    private int mDeliverType;
    /**
     * Option id from the selected delivery option, sent by reOrderReceiving and by receiving's
     * fallback branch.
     */
    private String mDeliverTypeDetail;
    /**
     * Only the value "1" makes orderRefund validate and send a refund amount; any other value
     * sends the status alone.
     */
    private String mVerifyStatus = "1";
    /**
     * Kept as text and parsed with Double.parseDouble only when the verify status is "1".
     */
    private String mRefundAmount;
    /**
     * Optional; it is sent only when non-empty and is cleared once a refund request completes.
     */
    private String mRefundRefuseReason;
    private int mDeliveryType = 0;
    /**
     * Last order loaded from the server; it stays null until orderDetails or
     * executeOrderListDetail succeeds.
     */
    OrderFoodInfo mCurrentOrder;

    public OrderFoodInfo getOrderFoodInfo() {
        return mCurrentOrder;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    /**
     * Each callback fires on success of the request whose name it shares;
     * onInspectPermissionFirst, onInspectStorePermission and onStorePermissionPass come from the
     * two login checks.
     */
    public interface IOrderListDetailView extends IView {
        void onExecuteOrderListDetail(OrderFoodInfo orderList);

        void onDeliveryManualReceiving();

        void onBindDelivery(List<DeliveryInfo> deliveryInfoList);

        void onReceiving();

        void onDeliveryUpdateStatus();

        void onDeliveryCancelOrder();

        void onInspectPermissionFirst();

        void onRefund();

        void onStorePermissionPass();

        void onInspectStorePermission();

    }


    /**
     * A page load is a single order lookup by number.
     */
    @Override
    public void executePageRequest() {
        orderDetails();
    }

    /**
     * Uses the paged order list filtered by order number rather than the single-order call.
     * Headquarters operators add the base class's merchantCode and employees add their cashierId.
     * A failed result shows its message; a successful one goes to refreshByServer.
     */
    public void orderDetails() {
        HashMap<String, String> map = initParameters();
        map.put("orderNo", mOrderNo);
        if (queryLatestOperator().isHeadquarters()) map.put("merchantCode", mMerchantCode);
        if (isEmployee()) map.put("cashierId", queryLatestOperator().operatorId);
        putSign(map);
        ApiFactory.getInstance().getFoodOrder().orderPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<Page<OrderFoodInfo>>>() {
                    @Override
                    public void onNext(ResultInfo<Page<OrderFoodInfo>> orderRecordInfoResultInfo) {
                        if (!orderRecordInfoResultInfo.succeed()) {
                            showToast(orderRecordInfoResultInfo.msg);
                            return;
                        }
                        refreshByServer(orderRecordInfoResultInfo.result);
                    }
                });
    }

    /** Shows the order that the list query by order number found. */
    private void refreshByServer(Page<OrderFoodInfo> page) {
        // Only the first entry is used. With a null or empty page, or a detached view,
        // mCurrentOrder keeps its old value and the view is not told.
        if (page != null && page.list != null && !page.list.isEmpty() && isViewAttached()) {
            mCurrentOrder = page.list.get(0);
            getView().onExecuteOrderListDetail(mCurrentOrder);
        }
    }

    /**
     * Single-order lookup by number, with no merchant or cashier parameters. A failed result or a
     * detached view is dropped without any toast.
     */
    public void executeOrderListDetail() {
        HashMap<String, String> map = initParameters();
        map.put("orderNo", mOrderNo);
        putSign(map);
        ApiFactory.getInstance().getFoodOrder().orderGet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> orderRecordInfoResultInfo) {
                        if (orderRecordInfoResultInfo.succeed()) {
                            if (isViewAttached()) {
                                mCurrentOrder = orderRecordInfoResultInfo.result;
                                getView().onExecuteOrderListDetail(mCurrentOrder);
                            }
                        }
                    }
                });
    }

    /**
     * Serialises the current order with the API's Gson; Gson turns a null order into the text
     * "null".
     */
    public String getOrderFoodInfoJson() {
        Gson gson = ApiFactory.getInstance().getGson();
        return gson.toJson(mCurrentOrder);
    }


    /**
     * Reprints the delivery ticket for the loaded order through both the network and the POS bill
     * makers, so an order must be loaded first.
     */
    public void print() {
        // The flag is set on the shared order object before the makers are built. The automatic
        // receipt prints clear it again before printing.
        mCurrentOrder.isSupply = true;
        XjlPrinterManager.startPrint(
                new DeliveryOrderMaker(mCurrentOrder),
                new DeliveryOrderPosMaker(mCurrentOrder)
        );
    }

    public void setVerifyStatus(String verifyStatus) {
        mVerifyStatus = verifyStatus;
    }

    public void setRefundAmount(String refundAmount) {
        mRefundAmount = refundAmount;
    }

    /**
     * Logs in again with the stored latest user's name and password and checks permission 1
     * against the current operator's merchant code. With the permission the view gets
     * onInspectPermissionFirst. A store account without it gets a toast, and an employee or store
     * manager without it gets onInspectStorePermission. Any other account type gets no response.
     */
    public void inspectPermissionByLogin() {
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        // The merchant code is read before the request, so the check uses the operator stored at
        // call time.
        final String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            if (info.hasPermission(1, merchantCode)) {
                                getView().onInspectPermissionFirst();
                            } else if (info.isStore()) {
                                showToast("当前账号没有退款权限");
                            }else if (info.isEmployee() || info.isStoreManager()){
                                getView().onInspectStorePermission();
                            }
                        } else {
                            // Login failures show the server message.
                            showToast(info.msg);
                        }
                    }
                });
    }


    /**
     * Validates the amount, then sends a refund for this order and prints a refund slip on
     * success. When the verify status is "1", an empty amount or one that is not above zero is
     * rejected: "0" and "-5" stop here, while "12.50" passes. A non-numeric amount makes
     * parseDouble throw before any request is built.
     */
    public void orderRefund() {
        if ("1".equals(mVerifyStatus)) {
            if (TextUtils.isEmpty(mRefundAmount)) {
                showToast("未输入退款金额");
                return;
            }

            if (Double.parseDouble(mRefundAmount)<= 0) {
                showToast("退款金额应大于0");
                return;
            }
        }

        HashMap<String, String> map = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        map.put("orderNo", mOrderNo);
        // createOutTradeNo supplies a fresh refund number on each call.
        map.put("refundNo", createOutTradeNo());
        // Only employees and store managers identify themselves by operatorId; other accounts omit
        // it.
        if (isEmployee() || isStoreManager())
            map.put("operatorId", operatorInfo.operatorId);
        map.put("orderSource", "2");
        if ("1".equals(mVerifyStatus))
            map.put("refundAmount", mRefundAmount);
        map.put("verifyStatus", mVerifyStatus);
        if (!TextUtils.isEmpty(mRefundRefuseReason)) {
            map.put("refundRefuseReason", mRefundRefuseReason);
        }
        // The merchant code comes from the loaded order, not from the operator.
        map.put("merchantCode", mCurrentOrder.merchantCode);
        putSign(map);

        ApiFactory.getInstance().getFoodOrder().orderRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo refundQueryInfo) {
                        if (!refundQueryInfo.succeed()) {
                            // subMsg is preferred when present; otherwise the top-level msg is
                            // shown.
                            if (UIUtils.isEmpty(refundQueryInfo.subMsg)) {
                                showToast(refundQueryInfo.msg);
                            } else {
                                showToast(refundQueryInfo.subMsg);
                            }
                            return;
                        }
                        // A response without a trade number falls back to this order's number, so
                        // the slip still carries one.
                        if (TextUtils.isEmpty(refundQueryInfo.outTradeNo)) {
                            refundQueryInfo.outTradeNo = mOrderNo;
                        }
                        // The slip type is set before both makers are built from the same object.
                        refundQueryInfo.refundOrderType = 1;
                        XjlPrinterManager.startPrint(
                                new GoodsRefundMaker(refundQueryInfo),
                                new GoodsRefundPosMaker(refundQueryInfo)
                        );
                        getView().onRefund();
                        showToast(refundQueryInfo.msg);
                    }

                    // RxJava does not call onComplete after onError, so the refuse reason survives
                    // a failed stream and is resent on the next attempt.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRefundRefuseReason = null;
                    }
                });
    }

    public void setRefundRefuseReason(String refundRefuseReason) {
        mRefundRefuseReason = refundRefuseReason;
    }

    /**
     * Logs in with the given credentials but checks permission 1 against the merchant code of the
     * currently stored operator, not the new account's. Passing calls onStorePermissionPass if the
     * view is attached; lacking it or a failed login shows a toast.
     */
    public void inspectStorePermissionByLogin(String userName, String passWord) {
        final String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userName, passWord)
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


    //------------------配送---------------


    /**
     * 更新配送状态
     */
    public void deliveryUpdateStatus() {

        // Like the other delivery calls, this builds an Object-valued map of appId, merchant code
        // and order number and signs it with the operator's key through SignUtils, not with
        // initParameters and putSign. Failures are dropped without a toast.
        OperatorInfo operator = queryLatestOperator();

        HashMap<String, Object> map = new HashMap<>();

        map.put("appId", queryLatestOperator().appId);
        map.put("merchantCode", mCurrentOrder.merchantCode);
        map.put("orderNo", mOrderNo);
        // The status value is fixed; this call always requests the same target status.
        map.put("deliveryStatus", 4);

        // The signature is computed over the map before "sign" is added, so it does not cover
        // itself.
        String sign = SignUtils.getParametersToString1(map, operator.key);
        map.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().deliveryUpdateStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> orderFoodInfoResultInfo) {
                        if (isViewAttached()) {
                            if (orderFoodInfoResultInfo.succeed()) {
                                getView().onDeliveryUpdateStatus();
                            }
                        }
                    }
                });
    }


    /**
     * 接单
     */
    public void receiving() {
        // Accepts the order and, on success, prints the delivery ticket.
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> map = new HashMap<>();

        map.put("appId", queryLatestOperator().appId);
        map.put("merchantCode", mCurrentOrder.merchantCode);
        map.put("orderNo", mOrderNo);

        // The delivery type comes from the loaded order. The detail is "SJZPS" when deliveryType()
        // is 0, "GKZT" when it is 1, and otherwise the option id chosen in onOptionsSelect; that
        // id is null if no option was picked.
        map.put("deliverType", mCurrentOrder.deliveryType);
        if (mCurrentOrder.deliveryType() == 0)
            map.put("deliverTypeDetail", "SJZPS");

        else if (mCurrentOrder.deliveryType() == 1)
            map.put("deliverTypeDetail", "GKZT");

        else
            map.put("deliverTypeDetail", mDeliverTypeDetail);


        String sign = SignUtils.getParametersToString1(map, operator.key);
        map.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().receiving(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> resultInfoResultInfo) {
                        // The else branch also runs when the request succeeded but the view is
                        // detached, so a toast still appears while nothing prints.
                        if (isViewAttached() && resultInfoResultInfo.succeed()) {

                            mCurrentOrder.isSupply = false;
                            XjlPrinterManager.startPrint(
                                    new DeliveryOrderMaker(mCurrentOrder),
                                    new DeliveryOrderPosMaker(mCurrentOrder)
                            );

                            getView().onReceiving();
                            showToast(resultInfoResultInfo.msg);
                        } else {
                            showToast(TextUtils.isEmpty(resultInfoResultInfo.subMsg) ? resultInfoResultInfo.msg : resultInfoResultInfo.subMsg);
                        }
                    }
                });
    }


    /**
     * 取消订单
     */
    public void deliveryCancelOrder() {
        // Cancels the order; only success with an attached view reaches the view, and failures
        // show nothing.
        OperatorInfo operator = queryLatestOperator();

        HashMap<String, Object> map = new HashMap<>();

        map.put("appId", queryLatestOperator().appId);
        map.put("merchantCode", mCurrentOrder.merchantCode);
        map.put("orderNo", mOrderNo);

        String sign = SignUtils.getParametersToString1(map, operator.key);
        map.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().deliveryCancelOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> resultInfoResultInfo) {
                        if (isViewAttached()) {
                            if (resultInfoResultInfo.succeed()) {
                                getView().onDeliveryCancelOrder();
                            }
                        }
                    }
                });
    }


    /**
     * 获取所有配送类型
     */
    public void bindDelivery() {

        // Needs only the app id and the order's merchant code, since it lists options for the
        // merchant rather than for the order.
        OperatorInfo operator = queryLatestOperator();

        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", queryLatestOperator().appId);
        map.put("merchantCode", mCurrentOrder.merchantCode);
        String sign = SignUtils.getParametersToString1(map, operator.key);
        map.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().bindDelivery(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<List<DeliveryInfo>>>() {
                    @Override
                    public void onNext(ResultInfo<List<DeliveryInfo>> resultInfoResultInfo) {
                        if (resultInfoResultInfo.succeed() && isViewAttached()) {
                            // Clearing and refilling keeps the list instance the view already
                            // holds in step with the positions later passed to onOptionsSelect.
                            mDeliveryInfoList.clear();
                            mDeliveryInfoList.addAll(resultInfoResultInfo.result);
                            getView().onBindDelivery(mDeliveryInfoList);
                        } else {
                            // Also shows a toast when the request succeeded but the view was
                            // detached.
                            showToast(UIUtils.isEmpty(resultInfoResultInfo.subMsg) ? resultInfoResultInfo.msg : resultInfoResultInfo.subMsg);
                        }
                    }
                });
    }

    /**
     * position must index the list loaded by bindDelivery. The chosen option's type and id are
     * stored first, so the request that follows can read them.
     */
    public void onOptionsSelect(int position) {
        mDeliverType = mDeliveryInfoList.get(position).deliveryType;
        mDeliverTypeDetail = mDeliveryInfoList.get(position).deliveryId;

        // An order whose delivery status is 6 or 5 goes through reOrderReceiving; any other status
        // goes through plain receiving.
        if (mCurrentOrder.deliveryStatus == 6 || mCurrentOrder.deliveryStatus == 5) {
            reOrderReceiving();
        } else {
            receiving();
        }
    }

    /**
     * Unlike receiving, this sends the selected option's delivery type instead of the order's. It
     * uses "GKZT" as the detail only when the order's deliveryType() is 1, and the selected option
     * id otherwise.
     */
    public void reOrderReceiving() {
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", queryLatestOperator().appId);
        map.put("merchantCode", mCurrentOrder.merchantCode);
        map.put("orderNo", mOrderNo);
        map.put("deliverType", mDeliverType);
        if (mCurrentOrder.deliveryType() == 1)
            map.put("deliverTypeDetail", "GKZT");
        else
            map.put("deliverTypeDetail", mDeliverTypeDetail);

        String sign = SignUtils.getParametersToString1(map, operator.key);
        map.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().reOrderReceiving(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> resultInfo) {
                        if (isViewAttached() && resultInfo.succeed()) {
                            // Success is handled the same way as in receiving: the ticket prints
                            // and the view gets onReceiving.
                            mCurrentOrder.isSupply = false;
                            XjlPrinterManager.startPrint(
                                    new DeliveryOrderMaker(mCurrentOrder),
                                    new DeliveryOrderPosMaker(mCurrentOrder)
                            );
                            getView().onReceiving();
                            showToast(resultInfo.msg);
                        } else {
                            showToast(TextUtils.isEmpty(resultInfo.subMsg) ? resultInfo.msg : resultInfo.subMsg);
                        }
                    }
                });
    }

    public void setDeliveryType(int deliveryType) {
        mDeliveryType = deliveryType;
    }

    /**
     * 手动接单
     */
    public void deliveryManualReceiving() {
        // Sends only the app id, merchant code and order number. Success with an attached view
        // calls onDeliveryManualReceiving, with no printing; failures are dropped.
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", queryLatestOperator().appId);
        map.put("merchantCode", mCurrentOrder.merchantCode);
        map.put("orderNo", mOrderNo);
        String sign = SignUtils.getParametersToString1(map, operator.key);
        map.put("sign", sign);
        ApiFactory.getInstance().getFoodOrder().deliveryManualReceiving(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<BaseInfo>>() {
                    @Override
                    public void onNext(ResultInfo<BaseInfo> resultInfo) {
                        if (isViewAttached() && resultInfo.succeed()) {
                            getView().onDeliveryManualReceiving();
                        }
                    }
                });
    }
}
