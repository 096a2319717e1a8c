/*
 * Loads and acts on one pre-authorization order for a detail screen. billAll fetches the order
 * page by outTradeNo into mBillInfo and mOrderDetailInfo. complete, reverse and preauthQuery each
 * call a server action and, on success, reload through billAll(int, String), so the view is
 * refreshed by onBillAll. The typed billAll records mPreAuthType and mOutTradeNo, which later
 * reloads and getOrderStatus read. complete and reverse also post a CommonEvent after success so
 * other listeners can refresh.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.config.IOrderInfo;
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

public class PreAuthDetailPresenter extends XjlShhtPresenter<PreAuthDetailPresenter.IPreAuthDetailView> {
    /**
     * First row of the latest successful page that had rows; it stays null until one arrives, so
     * getOrderDetailInfo can return null.
     */
    OrderDetailInfo mOrderDetailInfo;
    BasePageInfo<OrderDetailInfo> mBillInfo;
    /**
     * 所属预授权 订单
     */
    private String mOutTradeNo;

    /**
     * Both are set true only after a successful reverse or complete and are never reset in this
     * class, so once true they stay true for the presenter's life.
     */
    boolean isReversed;
    boolean isComplete;
    //撤销或完成后 的
    private int mPreAuthType;
    /**
     * Set true only when a click-triggered query returns success.
     */
    boolean isPreauthQuerySucessed;
    //查询返回信息
    private PayInfo mPayInfo;
    /**
     * Sent as merchantCode only by preauthQuery, and only for operators with role 0.
     */
    private String mMerchantCode;

    public interface IPreAuthDetailView extends IView {
        void onBillAll();

        void onRefundOrderList(List<RefundQueryInfo> data);

        void onQuery();
    }

    public void setOutTradeNo(String outTradeNo) {
        mOutTradeNo = outTradeNo;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public OrderDetailInfo getOrderDetailInfo() {
        return mOrderDetailInfo;
    }

    /**
     * Untyped load: setOutTradeNo must be called first, since mOutTradeNo is sent as it is.
     * merchantCode from initParameters is kept only for role 1, and operatorId is added for roles
     * 2 and 3; for example, role 2 drops merchantCode and sends its own operatorId. Only orderType
     * 6 is sent, with no orderStatus filter.
     */
    public void billAll() {
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        if (operatorInfo.role != 1) {
            parameters.remove("merchantCode");
        }
        if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            parameters.put("operatorId", operatorInfo.operatorId);
        }
        parameters.put("orderType", "6");
        parameters.put("outTradeNo", mOutTradeNo);
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().billAll(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<OrderDetailInfo> data) {
                        // mBillInfo is replaced on any success, even with no rows, but the view is
                        // told only when at least one row came back, so an empty result leaves
                        // mOrderDetailInfo at its previous value.
                        if (data.succeed()) {
                            mBillInfo = data;
                            if (!data.rows.isEmpty()) {
                                mOrderDetailInfo = data.rows.get(0);
                                if (isViewAttached()) {
                                    getView().onBillAll();
                                }
                            }
                        }
                    }
                });
    }

    //退单列表
    public void refundOrderList(String outTradeNo) {
        HashMap<String, String> parameters = initParameters();
        // merchantCode is removed here whatever the operator role, so the refund list is looked up
        // by outTradeNo and the fields initParameters leaves.
        parameters.remove("merchantCode");
        parameters.put("outTradeNo", outTradeNo);
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().refundOrderList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundDetailsInfo>() {
                    @Override
                    public void onNext(RefundDetailsInfo refundDetailsInfo) {
                        // On failure, or on a null or empty refund list, the view hears nothing
                        // and keeps what it showed before.
                        if (refundDetailsInfo.succeed() && refundDetailsInfo.refundDetails != null && !refundDetailsInfo.refundDetails.isEmpty()) {
                            if (isViewAttached()) {
                                getView().onRefundOrderList(refundDetailsInfo.refundDetails);
                            }
                        }
                    }
                });
    }

    public void billAll(int preAuthType, String outTradeNo) {
        // Type and order number are stored before the request is built, so a later reverse or
        // query reload, and getOrderStatus, see them. The type picks the filter: request sends
        // SUCCESS,NOTPAY,CLOSED with orderType 6, revoked sends REVOKED with orderType 6, and
        // finish sends SUCCESS,REFUND with orderType 0 and orderSource 6. Any other value sends
        // neither field, only outTradeNo and the role fields.
        mPreAuthType = preAuthType;
        mOutTradeNo = outTradeNo;
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        if (operatorInfo.role != 1) {
            parameters.remove("merchantCode");
        }
        if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            parameters.put("operatorId", operatorInfo.operatorId);
        }
        if (mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_REQUEST) {
            //预授权详情
            parameters.put("orderStatus", "SUCCESS,NOTPAY,CLOSED");
            parameters.put("orderType", "6");
        } else if (mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_REVOKED) {
            //预授权撤销详情
            parameters.put("orderStatus", "REVOKED");
            parameters.put("orderType", "6");
        } else if (mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_FINISH) {
            //预授权完成(预授权下的消费单详情)
            parameters.put("orderStatus", "SUCCESS,REFUND");
            parameters.put("orderType", "0");
            parameters.put("orderSource", "6");
        }
        parameters.put("outTradeNo", mOutTradeNo);
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().billAll(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<OrderDetailInfo> data) {
                        // The detached check comes first here, so a response arriving after the
                        // view is gone leaves mBillInfo and mOrderDetailInfo unchanged. On failure
                        // or no rows they are also untouched and the view is not called.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (data.succeed() && !data.rows.isEmpty()) {
                            mBillInfo = data;
                            mOrderDetailInfo = data.rows.get(0);
                            //如果是预授权 就去查询 对应的 完成交易
                            if (mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_REQUEST && !TextUtils.isEmpty(mOrderDetailInfo.preAuthRelationOrderNo)) {
                                // A completed pre-authorization names its completion order in
                                // preAuthRelationOrderNo. That order is loaded as type 2, which
                                // sets mPreAuthType to 2 and mOutTradeNo to its number, and the
                                // view hears onBillAll from that second call. A pre-authorization
                                // without a completion is shown as it is.
                                billAll(IOrderInfo.PRE_AUTH_TYPE_FINISH, mOrderDetailInfo.preAuthRelationOrderNo);
                            } else {
                                getView().onBillAll();
                            }
                        }
                    }
                });
    }

    public void complete(String originOutTradeNo, String totalAmount) {
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("originOutTradeNo", originOutTradeNo);
        // The finish request goes out under a fresh number from createDepositFinishOrder, tied to
        // the pre-authorization by originOutTradeNo. The number is final so the callback can
        // reload exactly that completion order.
        final String outTradeNo = createDepositFinishOrder();
        parameters.put("outTradeNo", outTradeNo);
        parameters.put("totalAmount", totalAmount);
        parameters.put("appType", "0");
        // The operator's id is sent whatever its role, whereas billAll adds it only for roles 2
        // and 3.
        parameters.put("operatorId", operatorInfo.operatorId);
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().preauthComplete(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<PayInfo>() {
                    @Override
                    public void onNext(PayInfo data) {
                        if (data.isSucceed()) {
                            // isComplete, the reload with the literal 2 and the event happen only
                            // while a view is attached; the success toast shows either way. On
                            // failure subMsg is shown instead of msg.
                            if (isViewAttached()) {
                                isComplete = true;
                                billAll(2, outTradeNo);
                                CommonEventBus.post(new CommonEvent<>("event_preauth_complete"));
                            }
                            showToast(data.msg);
                        } else {
                            showToast(data.subMsg);
                        }
                    }
                });
    }

    public void reverse(String autoCode) {
        // An empty code shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(autoCode)) {
            showToast("网络异常");
            return;
        }
        HashMap<String, String> parameters = initParameters();
        parameters.put("outTradeNo", autoCode);
        OperatorInfo operatorInfo = queryLatestOperator();
        parameters.put("operatorId", operatorInfo.operatorId);
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().preauthReverse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.succeed()) {
                            isReversed = true;
                            // The reload passes the literal 1 with the stored mOutTradeNo, not
                            // autoCode, so what is reloaded is the order last loaded or set, not
                            // necessarily the reversed code.
                            billAll(1, mOutTradeNo);
                            CommonEventBus.post(new CommonEvent<>("event_preauth_reverse"));
                        }
                        showToast(baseInfo.msg);
                    }
                });
    }

    public void preauthQuery(String autoCode, final boolean isClickToQuery) {
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        // merchantCode is set from mMerchantCode only for role 0; other roles keep whatever
        // initParameters supplied.
        if (operatorInfo.role == 0) {
            parameters.put("merchantCode", mMerchantCode);
        }
        parameters.put("outTradeNo", autoCode);
        parameters.put("showType", "1");
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().preauthQuery(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<PayInfo>() {
                    @Override
                    public void onNext(PayInfo payInfo) {
                        // The response is kept even when the view is gone, so getPayInfo reflects
                        // the last answer. onQuery runs after every response while a view is
                        // attached, whether or not the query was a click.
                        mPayInfo = payInfo;
                        if (isViewAttached()) {
                            // Only a click-triggered query acts on the result. Failure shows msg.
                            // Success sets the flag, posts the completion event and reloads under
                            // the current mPreAuthType, using the order number the query returned.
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

    public int getOrderStatus() {
        // Returns mPreAuthType, the type given to the last typed billAll, or 0 if none has run.
        return mPreAuthType;
    }
}
