/*
 * Shows and acts on a single bill: setOrderJson seeds a summary order from JSON, and billDetail
 * fetches the full detail. The detail is kept in mOrderDetailInfo and handed to the view.
 * setOrderJson must run before billDetail's reply arrives, because that reply copies display names
 * from mSimpleOrder into the detail. The refund query and an open order from queryOrderBill lead
 * back into billDetail, so the shown detail is refetched after those calls. Reprinting and the two
 * invoice requests work from the stored detail or from a given trade number. Every request is
 * built as a map, signed last, sent on the IO scheduler, and handled on the main thread.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.helper.PrintCommon;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OrderBillMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * <pre>
 *     desc   :账单
 * </pre>
 */
public class OrderBillDetailsPresenter extends XjlShhtPresenter<OrderBillDetailsPresenter.IOrderBillDetailsView> {

    public interface IOrderBillDetailsView extends IView {

        void onBillDetail(OrderDetailInfo info);

        void onRefundOrderList(List<RefundQueryInfo> refundDetails);

        void onRefund();

        void orderInvoiceUrl(InvoiceInfo invoiceInfo, int type);

        void getOrderInvoiceUrlFail(String errMsg, int invoiceType);
    }

    /**
     * Summary order parsed in setOrderJson; its terminal, operator, merchant, mobile and member
     * level names are copied onto every detail that billDetail receives.
     */
    private OrderDetailInfo mSimpleOrder;

    /**
     * Bill number sent as outTradeNo by billDetail, billAll and queryOrderBill; it is set from the
     * summary order or through setOutTradeNo.
     */
    private String mOutTradeNo;//账单号

    private int mOrderType;

    /**
     * Latest full detail from billDetail or billAll; it stays null until one of them succeeds, and
     * printTicket and getOrderJson work on it.
     */
    private OrderDetailInfo mOrderDetailInfo;

    private String lklPayOrderNo;

    public String getLklPayOrderNo() {
        return lklPayOrderNo;
    }

    public void setLklPayOrderNo(String lklPayOrderNo) {
        this.lklPayOrderNo = lklPayOrderNo;
    }

    public int getOrderType() {
        return mOrderType;
    }

    public OrderDetailInfo getSimpleOrder() {
        return mSimpleOrder;
    }

    public String getOutTradeNo() {
        return mOutTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.mOutTradeNo = outTradeNo;
    }

    public OrderDetailInfo getOrderDetailInfo() {
        return mOrderDetailInfo;
    }

    public String getOrderJson(){
        // Serializes the current detail with the shared Gson instance, including any fields
        // changed by printTicket.
        return ApiFactory.getInstance().getGson().toJson(mOrderDetailInfo);
    }
    public void setOrderJson(String orderJson){
        // The JSON must describe an object, because its fields are read right after parsing; the
        // merchant code and bill number taken from it are used by the later requests.
        mSimpleOrder = ApiFactory.getInstance().getGson().fromJson(orderJson, OrderDetailInfo.class);
        setMerchantCode(mSimpleOrder.merchantCode);
        setOutTradeNo(mSimpleOrder.outTradeNo);
        mOrderType = mSimpleOrder.orderType;
    }

    @Override
    public void executePageRequest() {
        // A page request here means reloading the single bill detail.
        billDetail();
    }


    public void billDetail() {
        // The parameter map is built here rather than taken from initParameters: a random nonce,
        // appId and showType "1", with values typed as Object.
        HashMap<String, Object> maps = new HashMap<>();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        maps.put("random", String.valueOf(new Random().nextInt()));
        maps.put("appId", operator.appId);
        maps.put("showType","1");
        if (!TextUtils.isEmpty(operator.merchantCode)){
            maps.put("merchantCode",operator.merchantCode);
        }
        if (!UIUtils.isEmpty(mOutTradeNo)) maps.put("outTradeNo", mOutTradeNo);
        // This put overrides the one above: e.g. mMerchantCode "A" with operator code "B" sends
        // "A", and an empty mMerchantCode sends "B".
        maps.put("merchantCode", !UIUtils.isEmpty(mMerchantCode) ? mMerchantCode : operator.merchantCode);
        maps.put("sign", SignUtils.getParametersToString1(maps, operator.key));
        ApiFactory.getInstance().getPayApi().billDetail(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo info) {
                        // Loading is closed before the success check, so the indicator is
                        // dismissed whether or not the reply succeeded.
                        closeLoading();
                        if (info.succeed() && isViewAttached()) {
                            mOrderDetailInfo = info;
                            // The detail reply is completed with names from the summary order;
                            // memberLevel takes the summary's memberLevelName.
                            mOrderDetailInfo.terminalName = mSimpleOrder.terminalName;
                            mOrderDetailInfo.operatorName = mSimpleOrder.operatorName;
                            mOrderDetailInfo.merchantName = mSimpleOrder.merchantName;
                            mOrderDetailInfo.mobile = mSimpleOrder.mobile;
                            mOrderDetailInfo.memberLevel = mSimpleOrder.memberLevelName;
                            getView().onBillDetail(mOrderDetailInfo);
                        }
                    }
                });
    }

    public void billAll() {
        HashMap<String, String> maps = initParameters();
        if (!UIUtils.isEmpty(mOutTradeNo)) maps.put("outTradeNo", mOutTradeNo);
        if (!UIUtils.isEmpty(mMerchantCode)) maps.put("merchantCode", mMerchantCode);
        putSign(maps);
        ApiFactory.getInstance().getPayApi().billAll(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<OrderDetailInfo> info) {
                        // The first order of the page is used only on a refresh with a non-empty
                        // list; an empty or missing list leaves mOrderDetailInfo unchanged.
                        if (info.isSucceed() && isRefresh() && info.orderDetails != null && !info.orderDetails.isEmpty() && isViewAttached()) {
                            mOrderDetailInfo = info.orderDetails.get(0);
                            getView().onBillDetail(mOrderDetailInfo);
                        }
                    }
                });
    }

    public void queryOrderBill() {
        HashMap<String, String> maps = initParameters();
        maps.put("outTradeNo", mOutTradeNo);
        putSign(maps);
        ApiFactory.getInstance().getPayApi().payQueryV1(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo info) {
                        if (info.succeed()){
                            // An order that is not CLOSED is reloaded through billDetail; for a
                            // closed order the server's subMsg is shown, or msg when subMsg is
                            // empty.
                            if (!info.orderStatus.equals("CLOSED")){
                                billDetail();
                            }else {
                                showToast(UIUtils.isEmpty(info.subMsg)?info.msg:info.subMsg);
                            }
                        }else {
                            showToast(UIUtils.isEmpty(info.subMsg)?info.msg:info.subMsg);
                        }
                    }
                });
    }

    public void refundQuery(String refundNo) {
        HashMap<String, String> maps = initParameters();
        maps.put("refundNo", refundNo);
        // Operators with role 2 also send their operatorId with the refund query.
        if (queryLatestOperator().role==2){
            maps.put("operatorId", queryLatestOperator().operatorId);
        }
        putSign(maps);
        ApiFactory.getInstance().getPayApi().refundQuery(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo info) {
                        if (info != null && info.succeed()) {
                            // A successful refund query reloads the bill, so the view receives the
                            // detail as it stands after the refund.
                            billDetail();
                        } else {
                            showToast(UIUtils.isEmpty(info.subMsg) ? info.msg : info.subMsg);
                        }
                    }
                });
    }

    public void refundOrderList(String outTradeNo) {
        HashMap<String, String> maps = initParameters();
        // The merchantCode from the base parameters is removed, so the refund list is requested by
        // trade number alone.
        maps.remove("merchantCode");
        maps.put("outTradeNo", outTradeNo);
        putSign(maps);
        ApiFactory.getInstance().getPayApi().refundOrderList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundDetailsInfo>() {
                    @Override
                    public void onNext(RefundDetailsInfo info) {
                        // The view is called only for a non-empty list, so an empty reply leaves
                        // whatever refund list the view already shows.
                        if (info.isSucceed() && info.refundDetails != null && !info.refundDetails.isEmpty() && isViewAttached()) {
                            getView().onRefundOrderList(info.refundDetails);
                        }
                    }
                });
    }

    public void refund(String outTradeNo) {
        HashMap<String, String> maps = initParameters();
        maps.put("outTradeNo", outTradeNo);
        //设备wifi信息
        String macInfo = SystemUtils.getMacAddress(XjlApp.app);
        // A missing MAC address is sent as an empty string, so the macInfo key is always present
        // when the sign is computed.
        maps.put("macInfo", TextUtils.isEmpty(macInfo) ? "" : macInfo);
        putSign(maps);
        ApiFactory.getInstance().getPayApi().refund(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo info) {
                        if (info.isSucceed() && isViewAttached()) {
                            // On success the view is only notified; no detail reload is started
                            // here.
                            getView().onRefund();
                        }
                    }
                });
    }

    public void flyingGooseCollectionPrint(OrderDetailInfo orderInfo) {

        HashMap<String, String> params = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        // Employee operators add their operatorId as employeeId; the order is identified by
        // orderNo, not by the bill number.
        if (operatorInfo.isEmployee()) {
            params.put("employeeId", operatorInfo.operatorId);
        }
        params.put("orderNo", orderInfo.orderNo);
        putSign(params);
        ApiFactory.getInstance().getShiftApi().flyingGooseCollection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed()) {
                        }
                    }
                });
    }

    public void printTicket() {
        // Without a loaded detail there is nothing to print, so a call before billDetail or
        // billAll succeeds does nothing.
        if (mOrderDetailInfo == null) return;
        // These changes are made on the stored detail itself, so they remain in mOrderDetailInfo
        // and appear in later getOrderJson output.
        mOrderDetailInfo.isSupply = true;
        //补打时部分数据
        mOrderDetailInfo.memberPayRealAmount = mOrderDetailInfo.memberAmount;
        mOrderDetailInfo.memberPayGiveAmount = mOrderDetailInfo.memberGiveAmount;

        //飞鹅云打印
        PrintCommon.feiEPrint(mOrderDetailInfo.outTradeNo);
        //开始本地打印
        XjlPrinterManager.startPrint(new OrderBillMaker(mOrderDetailInfo), new OrderBillPosMaker(mOrderDetailInfo));
    }

    /**
     * 获取电子发票链接
     * @param outTradeNo
     */
    public void getInvoiceData(String outTradeNo, int invoiceType){
        HashMap<String,String> params = initParameters();
        params.put("outTradeNo",outTradeNo);
        params.put("operatorId", queryLatestOperator().getOperatorId());
        // The loading shown here is closed in both onNext and onError, so a failed request does
        // not leave it on screen.
        showLoading();
        putSign(params);
        ApiFactory.getInstance().getmInvoiceApi().orderInvoiceUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceInfo>() {
                    @Override
                    public void onNext(InvoiceInfo info) {
                        closeLoading();
                        if (info.succeed() ){
                            if (isViewAttached()){
                                // invoiceType is not sent; it is only passed back, so the view can
                                // tell which invoice request answered.
                                getView().orderInvoiceUrl(info,invoiceType);
                            }
                        }else {
                            getView().getOrderInvoiceUrlFail(info.getErrMsg(),invoiceType);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        closeLoading();
                    }
                });
    }

    public void getInvoiceVATData(String outTradeNo, int invoiceType){
        HashMap<String,String> params = initParameters();
        params.put("outTradeNo",outTradeNo);
        // The request always sends invoiceType "1"; the invoiceType argument is only passed back
        // to the view in either callback.
        params.put("invoiceType","1");
        params.put("operatorId", queryLatestOperator().getOperatorId());
        putSign(params);
        showLoading();
        ApiFactory.getInstance().getmInvoiceApi().orderInvoice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceInfo>() {
                    @Override
                    public void onNext(InvoiceInfo info) {
                        closeLoading();
                        if (info.succeed() ){
                            if (isViewAttached()){
                                getView().orderInvoiceUrl(info,invoiceType);
                            }
                        }else {
                            getView().getOrderInvoiceUrlFail(info.getErrMsg(),invoiceType);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        closeLoading();
                    }
                });
    }
}
