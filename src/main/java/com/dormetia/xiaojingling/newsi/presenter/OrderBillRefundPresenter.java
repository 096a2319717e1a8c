/*
 * Drives the refund screen for an ordered bill: it checks refund permission, signs and sends
 * refund requests, then prints receipts and tells the rest of the app. The view first passes in
 * the order details, which also set the merchant code, and can set a refund reason. It can then
 * check permission by logging in again with the stored user, or by a supervisor login. Each of the
 * four refund methods builds a signed parameter map and calls its own pay API endpoint on the io
 * scheduler. Results arrive on the Android main thread, where a success updates the view.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RefundMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.RefundQueryPosMaker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * <p>
 * Description: 点单订单退款
 * </p>
 *
 */
public class OrderBillRefundPresenter extends XjlShhtPresenter<OrderBillRefundPresenter.IOrderBillRefundView> {

    /**
     * Order details used only to build the printed refund receipts, so setOrderDetailInfo should
     * run before any refund that prints.
     */
    private OrderDetailInfo mOrderDetailInfo;
    /**
     * Optional refund reason; it is added to every later refund request while it is non-empty, and
     * it stays set until replaced.
     */
    private String mRefundReason;

    /**
     * 核查门店权限是否存在
     */
    public void inspectPermissionByLogin() {
        // Logs in again with the latest stored user's name and password, so the permission answer
        // comes from the server response rather than from the locally stored operator record.
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        // The merchant code is read from the latest stored operator before the request, and
        // captured as final so the callback checks permission against that store.
        final String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
            .login(userEntity.userName, userEntity.passWord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new XjlObserver<OperatorInfo>() {
                @Override
                public void onNext(OperatorInfo operatorInfo) {
                    if (operatorInfo.succeed()) {
                        // Permission code 1 is checked against the captured merchant code; the
                        // boolean result is the view's only answer to this check.
                        if (operatorInfo.hasPermission(1, merchantCode)) {
                            if (isViewAttached()) {
                                getView().onInspectStorePermission(true);
                            }
                        } else {
                            getView().onInspectStorePermission(false);

                        }
                    } else {
                        // When the login itself fails, the view gets no onInspectStorePermission
                        // call, only a toast with subMsg.
                        showToast(operatorInfo.subMsg);
                    }
                }
            });
    }

    public void setOrderDetailInfo(OrderDetailInfo orderDetailInfo) {
        mOrderDetailInfo = orderDetailInfo;
        if (orderDetailInfo != null) {
            // The order's merchant code is handed to setMerchantCode, which is where the refund
            // methods read mMerchantCode from; a null order leaves the earlier merchant code
            // unchanged.
            setMerchantCode(orderDetailInfo.merchantCode);
        }
    }

    /**
     * 管理员登录
     *
     * @param username
     * @param password
     */
    public void login(String username, String password) {
        ApiFactory.getInstance().getMerchantApi()
                .login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        // A failed login stops here with the server's subMsg, and onLoginPass is
                        // not called.
                        if (!operatorInfo.succeed()) {
                            showToast(operatorInfo.subMsg);
                            return;
                        }
                        // The account passes only if three things hold: its appId equals the
                        // latest stored operator's appId, it is not an employee account, and it
                        // has permission 1 for an empty merchant code. Each failure shows the same
                        // no-permission toast.
                        OperatorInfo latestInfo = queryLatestOperator();
                        //判断是否是当前登录收银员
                        if (latestInfo.getAppId().equals(operatorInfo.appId)) {
                            if (!operatorInfo.isEmployee()) {
                                if (operatorInfo.hasPermission(1, "")) {
                                    getView().onLoginPass(operatorInfo);
                                } else {
                                    showToast("您输的账号无此权限");
                                }
                            } else {
                                showToast("您输的账号无此权限");
                            }
                        } else {
                            showToast("您输的账号无此权限");
                        }
                    }
                });
    }

    public void setRefundReason(String refundReason) {
        mRefundReason = refundReason;
    }

    /**
     * 微信/支付宝退款
     *
     * @param outTradeNo
     * @param refundAmount
     */
    public void refund(String outTradeNo, String refundAmount, String auth_id) {
        // Starts from the shared base parameters and adds the refund keys; putSign is called only
        // after every key is in the map.
        HashMap<String, String> map = initParameters();
        map.put("outTradeNo", outTradeNo);
        // A refund number is generated with createOutTradeNo on each call instead of being passed
        // in.
        map.put("refundNo", createOutTradeNo());
        if (!UIUtils.isEmpty(mRefundReason)) {
            map.put("refundReason", mRefundReason);
        }
        //订单来源
        map.put("orderSource", "2");
        //退款金额
        map.put("refundAmount", refundAmount);
        //收银员ID
        map.put("operatorId", queryLatestOperator().operatorId);
        // 授权操作人ID
        if (!TextUtils.isEmpty(auth_id)) {
            // approverId is sent only when an authorising operator id is given, so refunds without
            // one omit the key.
            map.put("approverId", auth_id);
        }
        //商户号
        if (!UIUtils.isEmpty(mMerchantCode)) {
            map.put("merchantCode", mMerchantCode);
        }
        // Only this wallet refund sends macInfo; when no MAC address is found, the key is still
        // sent with an empty string.
        String macAddress = SystemUtils.getMacAddress(XjlApp.app);
        map.put("macInfo", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        putSign(map);
        ApiFactory.getInstance().getPayApi()
                .refund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo value) {
                        if (value.succeed()) {
                            // Printing, the event and the view callback all run only while the
                            // view is attached, so a success that arrives after detach does none
                            // of them.
                            if (isViewAttached()) {
                                // When the response has no operator name, the latest local
                                // operator's name is filled in before the receipt makers read it.
                                if (UIUtils.isEmpty(value.operatorName)) {
                                    value.operatorName = queryLatestOperator().operatorName;
                                }
                                // Both receipt makers are built from the same response and the
                                // order details set earlier.
                                XjlPrinterManager.startPrint(new RefundMaker(value, mOrderDetailInfo),
                                        new RefundQueryPosMaker(value, mOrderDetailInfo));
                                // Broadcasts the after-refund event so any subscriber to this key
                                // can react to the completed refund.
                                CommonEventBus.post(new CommonEvent<>("event_notify_order_after_refund"));
                                getView().onRefund();
                            }
                        } else {
                            // A failure message shows subMsg, falling back to msg when subMsg is
                            // empty.
                            if (TextUtils.isEmpty(value.subMsg)) {
                                showToast(value.msg);
                            } else {
                                showToast(value.subMsg);
                            }
                        }
                    }
                });
    }

    /**
     * 自定义支付退款
     *
     * @param outTradeNo
     * @param refundAmount
     */
    public void customPayRefund(String outTradeNo, String refundAmount, String auth_id) {
        // Builds the same keys as refund() except macInfo, and sends them to the customPayRefund
        // endpoint. Success and failure handling match refund().
        HashMap<String, String> map = initParameters();
        map.put("outTradeNo", outTradeNo);
        map.put("refundNo", createOutTradeNo());
        if (!UIUtils.isEmpty(mRefundReason)) {
            map.put("refundReason", mRefundReason);
        }
        //订单来源
        map.put("orderSource", "2");
        //退款金额
        map.put("refundAmount", refundAmount);
        //收银员ID
        map.put("operatorId", queryLatestOperator().operatorId);
        // 授权操作人ID
        if (!TextUtils.isEmpty(auth_id)) {
            map.put("approverId", auth_id);
        }
        //商户号
        if (!UIUtils.isEmpty(mMerchantCode)) {
            map.put("merchantCode", mMerchantCode);
        }
        putSign(map);
        ApiFactory.getInstance().getPayApi()
                .customPayRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo value) {
                        if (value.succeed()) {
                            if (isViewAttached()) {
                                if (UIUtils.isEmpty(value.operatorName)) {
                                    value.operatorName = queryLatestOperator().operatorName;
                                }
                                XjlPrinterManager.startPrint(new RefundMaker(value, mOrderDetailInfo),
                                        new RefundQueryPosMaker(value,mOrderDetailInfo));
                                CommonEventBus.post(new CommonEvent<>("event_notify_order_after_refund"));
                                getView().onRefund();
                            }
                        } else {
                            if (TextUtils.isEmpty(value.subMsg)) {
                                showToast(value.msg);
                            } else {
                                showToast(value.subMsg);
                            }
                        }
                    }
                });
    }

    /**
     * 现金退款
     *
     * @param outTradeNo
     * @param refundAmount
     */
    public void cashRefund(String outTradeNo, String refundAmount, String auth_id) {
        // Builds the same keys as customPayRefund and sends them to the cashRefund endpoint.
        HashMap<String, String> map = initParameters();
        map.put("outTradeNo", outTradeNo);
        map.put("refundNo", createOutTradeNo());
        if (!UIUtils.isEmpty(mRefundReason)) {
            map.put("refundReason", mRefundReason);
        }
        //订单来源
        map.put("orderSource", "2");
        //退款金额
        map.put("refundAmount", refundAmount);
        //收银员ID
        map.put("operatorId", queryLatestOperator().operatorId);
        // 授权操作人ID
        if (!TextUtils.isEmpty(auth_id)) {
            map.put("approverId", auth_id);
        }
        //商户号
        if (!UIUtils.isEmpty(mMerchantCode)) {
            map.put("merchantCode", mMerchantCode);
        }
        putSign(map);
        ApiFactory.getInstance().getPayApi()
                .cashRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo value) {
                        if (value.succeed()) {
                            if (isViewAttached()) {
                                if (UIUtils.isEmpty(value.operatorName)) {
                                    value.operatorName = queryLatestOperator().operatorName;
                                }
                                XjlPrinterManager.startPrint(new RefundMaker(value, mOrderDetailInfo),
                                        new RefundQueryPosMaker(value, mOrderDetailInfo));
                                CommonEventBus.post(new CommonEvent<>("event_notify_order_after_refund"));
                                getView().onRefund();
                            }
                        } else {
                            // Unlike the wallet and custom refunds, a failure here shows only
                            // subMsg, with no fallback to msg.
                            showToast(value.subMsg);
                        }
                    }
                });
    }

    /**
     * POS机退款
     *
     * @param outTradeNo
     * @param refundAmount
     * @param auth_id
     */
    public void posRefund(String outTradeNo, final String refundAmount, String auth_id) {
        // Builds neither merchantCode nor macInfo. The order of the put calls does not affect the
        // HashMap contents.
        HashMap<String, String> map = initParameters();
        map.put("refundAmount", refundAmount);
        map.put("outTradeNo", outTradeNo);
        map.put("refundNo", createOutTradeNo());
        if (!UIUtils.isEmpty(mRefundReason)) {
            map.put("refundReason", mRefundReason);
        }
        //订单来源
        map.put("orderSource", "2");
        //收银员ID
        map.put("operatorId", queryLatestOperator().operatorId);
        // 授权操作人ID
        if (!TextUtils.isEmpty(auth_id)) {
            map.put("approverId", auth_id);
        }
        putSign(map);
        ApiFactory.getInstance().getPayApi()
                .posRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {
                    @Override
                    public void onNext(RefundQueryInfo value) {
                        if (value.succeed()) {
                            if (isViewAttached()) {
                                // A POS refund success only posts the event and notifies the view.
                                // Nothing is printed and no operator name is filled in.
                                CommonEventBus.post(new CommonEvent<>("event_notify_order_after_refund"));
                                getView().onRefund();
                            }
                        } else {
                            showToast(value.subMsg);
                        }
                    }
                });
    }

    /**
     * Every callback is called from the main-thread observers above.
     */
    public interface IOrderBillRefundView extends IView {
        /**
         * 核查门店权限完毕
         *
         * @param hasPermission
         */
        void onInspectStorePermission(boolean hasPermission);

        /**
         * 登录成功
         *
         * @param operatorInfo
         */
        void onLoginPass(OperatorInfo operatorInfo);

        /**
         * 退款完成
         */
        void onRefund();
    }
}
