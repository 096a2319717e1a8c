/*
 * Loads the details of a refund by its number and keeps the latest result, so the screen can read
 * it back later through getRefundQueryInfo. If a refund reason was set beforehand with
 * setRefundReason, it is copied onto the returned info and replaces the server's value.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RefundQueryPresenter extends XjlShhtPresenter<RefundQueryPresenter.IRefundQueryView> {
    /**
     * Null until the first non-null response arrives; each later response replaces it.
     */
    private RefundQueryInfo mRefundQueryInfo;
    /**
     * Overrides the server's refund reason on every later response until it is changed.
     */
    private String mRefundReason;

    /**
     * To take effect this must be called before the response arrives. An empty reason leaves the
     * server's refundReason in place.
     */
    public void setRefundReason(String refundReason) {
        mRefundReason = refundReason;
    }

    /**
     * 获取退款信息
     *
     * @param orderNo
     */
    public void refundQuery(String orderNo) {
        showLoading();
        HashMap<String, String> params = initParameters();

        params.put("refundNo", orderNo);
        // Only an operator whose role is 2 adds its operatorId to the query.
        if (queryLatestOperator().role == 2) {
            params.put("operatorId", queryLatestOperator().operatorId);
        }
        putSign(params);
        ApiFactory.getInstance().getPayApi().refundQuery(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RefundQueryInfo>() {

                    @Override
                    public void onNext(RefundQueryInfo refundQueryInfo) {
                        closeLoading();
                        // A null response closes the loading dialog without any view callback.
                        if (refundQueryInfo != null) {
                            mRefundQueryInfo = refundQueryInfo;
                            if (!UIUtils.isEmpty(mRefundReason)) {
                                mRefundQueryInfo.refundReason = mRefundReason;
                            }
                            getView().onRefundQuery(refundQueryInfo);
                        }
                    }
                });
    }

    /**
     * Receives the refund details, already carrying any locally set refund reason.
     */
    public interface IRefundQueryView extends IView {
        void onRefundQuery(RefundQueryInfo refundQueryInfo);
    }

    public RefundQueryInfo getRefundQueryInfo() {
        return mRefundQueryInfo;
    }
}
