/*
 * Drives a pre-authorization (deposit) detail view: it looks up the pre-auth order, its refunds
 * and its payment state, and sends completion and reversal requests, each as a signed map sent on
 * an io thread with the result handled on the main thread. Results are cached in fields (latest
 * pay info, first order row, bill page, flags) that later calls read. So preauthQuery should run
 * before billAll(int, String) for its openid check to apply, and complete and reverse take their
 * merchant code from an order loaded earlier. After a successful complete or reverse the order is
 * queried again and an event is posted on the common event bus.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PayInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class DepositDetailPresenter extends XjlShhtPresenter<DepositDetailPresenter.IPreAuthDetailView> {

    /**
     * Callbacks to the view; each one is invoked only while isViewAttached() is true.
     */
    public interface IPreAuthDetailView extends IView {
        void onQuery();

        void onBillAll();

        void onRefundOrderList(List<RefundQueryInfo> refundDetails);

        void onErrorData();

        void onEmpetyData();

    }

    /**
     * Last preauthQuery response, stored even when the view is detached; billAll(int, String)
     * reads its subOpenid and openid to decide whether to chain billAll(true).
     */
    private PayInfo                                 mPayInfo;
    /**
     * Full page from the last successful billAll(boolean); billAll(int, String) never writes it.
     */
    BasePageInfo<OrderDetailInfo> mBillInfo;
    /**
     * Status filter chosen in billAll(int, String): 0, 1 or 2 select a set of orderStatus and
     * orderType values there, and any other value sends no filter. preauthQuery reuses it after a
     * successful manual query.
     */
    private int                                     mPreAuthType;
    /**
     * Order number used by billAll(boolean) and by the follow-up query after reverse; set by
     * setOutTradeNo or billAll(int, String).
     */
    private String                                  mOutTradeNo;
    /**
     * Sent by preauthQuery only when the operator role is 0.
     */
    private String                                  mMerchantCode;
    /**
     * Takes the flag passed to a successful billAll(boolean), and becomes true after complete
     * succeeds.
     */
    boolean isComplete;
    /**
     * First row of the latest successful bill query; complete and reverse take their merchantCode
     * from it when it is non-null.
     */
    OrderDetailInfo                                 mOrderDetailInfo;
    boolean                                         isReversed;
    boolean                                         isPreauthQuerySucessed;

    public void setOutTradeNo(String outTradeNo) {
        this.mOutTradeNo = outTradeNo;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public OrderDetailInfo getOrderDetailInfo() {
        return mOrderDetailInfo;
    }

    /**
     * Fetches the pre-auth order again by the stored mOutTradeNo and caches the whole page, its
     * first row and the completion flag. Role 1 keeps the merchantCode from initParameters and
     * every other role drops it; roles 2 and 3 also send their operatorId. Example: a role 3
     * operator sends no merchantCode but does send operatorId.
     */
    public void billAll(final boolean isComplete) {
        OperatorInfo  operatorInfo = queryLatestOperator();
        HashMap<String, String> params = initParameters();

        if (operatorInfo.role != 1) {
            params.remove("merchantCode");
        }
        if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            params.put("operatorId", operatorInfo.operatorId);
        }

        //预授权
        params.put("orderType", "6");
        params.put("outTradeNo", mOutTradeNo);

        putSign(params);
        ApiFactory.getInstance().getPayApi().billAll(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>() {
            @Override
            public void onNext(BasePageInfo<OrderDetailInfo> response) {
                if (response.succeed() && response.orderInfos != null && !response.orderInfos.isEmpty()) {
                    if (isViewAttached()) {
                        // Inside the observer the captured parameter shadows the field, so the
                        // outer instance has to be named to store it.
                        DepositDetailPresenter.this.isComplete = isComplete;
                        mOrderDetailInfo = response.orderInfos.get(0);
                        mBillInfo = response;
                        getView().onBillAll();
                    }
                } else {
                    // The toast shows even when the view is detached; onEmpetyData follows
                    // onErrorData only when the caller passed true.
                    showToast(response.subMsg);
                    if (isViewAttached()) {
                        getView().onErrorData();
                        if (isComplete) {
                            getView().onEmpetyData();
                        }
                    }
                }
            }
        });
    }



    /**
     * Lists refunds for the given order; merchantCode is always dropped, and a failed response or
     * an empty list produces no callback and no toast.
     */
    public void refundOrderList(String outTradeNo) {
        HashMap<String, String> params = initParameters();
        params.remove("merchantCode");
        params.put("outTradeNo", outTradeNo);
        putSign(params);
        ApiFactory.getInstance().getPayApi().refundOrderList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<RefundDetailsInfo>() {
            @Override
            public void onNext(RefundDetailsInfo response) {
                if (response.succeed() && response.refundDetails != null && !response.refundDetails.isEmpty()) {
                    if (isViewAttached()) {
                        getView().onRefundOrderList(response.refundDetails);
                    }
                }
            }
        });
    }

    /**
     * Queries the order with a status filter chosen by status, and remembers both arguments for
     * later calls. Example: status 2 asks for orderType 0 with orderSource 6 and statuses
     * SUCCESS,REFUND, while status 1 asks for REVOKED pre-auth orders.
     */
    public void billAll(int status, String outTradeNo) {
        this.mPreAuthType = status;
        this.mOutTradeNo = outTradeNo;
        OperatorInfo  operatorInfo = queryLatestOperator();
        HashMap<String, String> params = initParameters();

        if (operatorInfo.role != 1) {
            params.remove("merchantCode");
        }
        if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            params.put("operatorId", operatorInfo.operatorId);
        }

        //预授权
        if (mPreAuthType == 0) {
            params.put("orderStatus", "SUCCESS,NOTPAY,CLOSED");
            params.put("orderType", "6");
        } else if (mPreAuthType == 1) {
            params.put("orderStatus", "REVOKED");
            params.put("orderType", "6");
        } else if (mPreAuthType == 2) {
            params.put("orderStatus", "SUCCESS,REFUND");
            params.put("orderType", "0");
            params.put("orderSource", "6");
        }
        params.put("outTradeNo", outTradeNo);

        putSign(params);
        ApiFactory.getInstance().getPayApi().billAll(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>() {
            @Override
            public void onNext(BasePageInfo<OrderDetailInfo> response) {
                if (response.succeed() && response.orderInfos != null && !response.orderInfos.isEmpty()) {
                    if (isViewAttached()) {
                        mOrderDetailInfo = response.orderInfos.get(0);
                        // When the last pay info has an openid but no subOpenid, the view update
                        // is left to billAll(true). That call fetches again by mOutTradeNo, which
                        // was just set to this outTradeNo, and calls onBillAll itself on success.
                        if (mPayInfo != null && TextUtils.isEmpty(mPayInfo.subOpenid) && !TextUtils.isEmpty(mPayInfo.openid)) {
                            billAll(true);
                        } else {
                            getView().onBillAll();
                        }
                    }
                } else {
                    // On failure the view still gets onBillAll, with mOrderDetailInfo left as it
                    // was.
                    if (isViewAttached()) {
                        getView().onBillAll();
                    }
                    showToast(response.subMsg);
                }
            }
        });
    }


    /**
     * Finishes a pre-auth for totalAmount: the original order goes in originOutTradeNo, and a new
     * order number from createDepositFinishOrder is sent as outTradeNo. The merchantCode of the
     * loaded order replaces the initParameters value; with no order loaded, the default stays.
     */
    public void complete(String outTradeNo, String totalAmount) {
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> params = initParameters();
        //业务号
        if (mOrderDetailInfo != null) {
            params.put("merchantCode", mOrderDetailInfo.merchantCode);
        }
        //预授权的out_trade_no
        params.put("originOutTradeNo", outTradeNo);
        //手动创建的订单号
        params.put("outTradeNo", createDepositFinishOrder());
        params.put("totalAmount", totalAmount);
        params.put("appType", "0");
        params.put("operatorId", operatorInfo.operatorId);
        putSign(params);
        ApiFactory.getInstance().getPayApi().preauthComplete(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<PayInfo>() {
            @Override
            public void onNext(PayInfo response) {
                if (response.succeed()) {
                    if (isViewAttached()) {
                        // Marks the order complete and queries again with billAll(true), so a
                        // failed query here also triggers onEmpetyData.
                        isComplete = true;
                        billAll(true);
                        CommonEventBus.post(new CommonEvent<>("event_preauth_complete"));
                    }
                    showToast(response.msg);
                } else {
                    showToast(response.subMsg);
                }
            }
        });
    }

    public void reverse(String outTradeNo) {
        // An empty order number stops here with a toast and sends no request.
        if (TextUtils.isEmpty(outTradeNo)) {
            showToast("网络异常");
            return;
        }
        HashMap<String, String> params = initParameters();
        params.put("outTradeNo", outTradeNo);
        OperatorInfo operatorInfo = queryLatestOperator();
        params.put("operatorId", operatorInfo.operatorId);
        if (mOrderDetailInfo != null) {
            params.put("merchantCode", mOrderDetailInfo.merchantCode);
        }
        putSign(params);
        ApiFactory.getInstance().getPayApi().preauthReverse(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo response) {
                // On success the query for REVOKED orders uses mOutTradeNo, not the argument, and
                // it also sets mPreAuthType to 1, which getOrderStatus then returns. The toast
                // shows msg on success and on failure alike.
                if (response.succeed()) {
                    isReversed = true;
                    billAll(1, mOutTradeNo);
                    CommonEventBus.post(new CommonEvent<>("event_preauth_reverse"));
                }
                showToast(response.msg);
            }
        });
    }


    /**
     * Fetches the pre-auth payment state and caches it in mPayInfo. Only role 0 sends
     * mMerchantCode; other roles keep the initParameters map as it is. When isClickToQuery is
     * true, a failure toasts msg, and success posts event_preauth_complete and runs billAll again
     * with the current mPreAuthType and the returned outTradeNo. onQuery is called in every case
     * while the view is attached.
     */
    public void preauthQuery(String outTradeNo, final boolean isClickToQuery) {
        HashMap<String, String> params = initParameters();
        OperatorInfo  operatorInfo = queryLatestOperator();
        //判断是 管理员，还是店员
        if (operatorInfo.role == 0) {
            params.put("merchantCode", mMerchantCode);
        }

        params.put("outTradeNo", outTradeNo);
        params.put("showType", "1");
        putSign(params);
        ApiFactory.getInstance().getPayApi().preauthQuery(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<PayInfo>() {
            @Override
            public void onNext(PayInfo response) {
                mPayInfo = response;
                if (isViewAttached()) {
                    if (isClickToQuery) {
                        if (!mPayInfo.isSucceed()) {
                            showToast(mPayInfo.msg);
                        } else {
                            isPreauthQuerySucessed = true;
                            CommonEventBus.post(new CommonEvent<>("event_preauth_complete"));
                            billAll(mPreAuthType, mPayInfo.outTradeNo);
                        }
                    }
                    getView().onQuery();
                }
            }
        });
    }

    public PayInfo getPayInfo() {
        return mPayInfo;
    }

    public BasePageInfo<OrderDetailInfo> getBillInfo() {
        return mBillInfo;
    }

    @Override
    public void setMerchantCode(String merchantCode) {
        mMerchantCode = merchantCode;
    }

    /**
     * Returns the last status filter passed to billAll(int, String), not a status reported by the
     * server.
     */
    public int getOrderStatus() {
        return mPreAuthType;
    }


}
