/*
 * Loads a paged list of pre-authorization orders, filtered by the status chosen with
 * setOrderStatus, and merges the pages into mItems for a list screen. loadPageData calls billAll
 * after the superclass's own handling. Page 1 replaces the list and later pages are appended to
 * it.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IPayPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreAuthManagePresenter extends XjlShhtPresenter<PreAuthManagePresenter.IPreAuthManageView> implements IPayPresenter.IBill {
    /**
     * Rows accumulated across pages; getItems hands out this same list object.
     */
    List<OrderDetailInfo> mItems = new ArrayList<>();
    //查询状态
    private int mOrderStatus;
    //查询返回信息
    BasePageInfo mBillInfo;
    private String mMerchantCode;

    public interface IPreAuthManageView extends IView {
        void onBill();

        void handleFail(String msg);

        void setPageInfo(int total, int page, List<OrderDetailInfo> rows);
    }

    public void billAll() {
        // Page size is forced to 20 on each call. For role 0, merchantCode is sent only when one
        // was set, otherwise the key is removed; operatorId is added for roles 2 and 3.
        // mOrderStatus 0, 1 and 2 pick the request, revoked and finish filters; any other value
        // sends no status filter.
        mPageSize = 20;
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        if (operatorInfo.role == 0) {
            //上帝
            if (!TextUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            } else {
                parameters.remove("merchantCode");
            }
        }
        parameters.put("pageNumber", String.valueOf(mCurrentPage));
        parameters.put("pageSize", String.valueOf(mPageSize));
        if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            parameters.put("operatorId", operatorInfo.operatorId);
        }
        //订单状态（预付款其实没有SUCCESS，使用SUCCESS代查询已交易的订单）
        if (mOrderStatus == 0) {
            //bill 预授权的
            parameters.put("orderStatus", "SUCCESS,NOTPAY,CLOSED");
            parameters.put("orderType", "6");
        } else if (mOrderStatus == 1) {
            //bill 预授权撤销的
            parameters.put("orderStatus", "REVOKED");
            parameters.put("orderType", "6");
        } else if (mOrderStatus == 2) {
            //bill 预授权完成的（预授权下的消费单）
            parameters.put("orderStatus", "SUCCESS,REFUND");
            parameters.put("orderType", "0");
            parameters.put("orderSource", "6");
        }
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().billAll(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<OrderDetailInfo> data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // mBillInfo keeps the last response even when it failed.
                        mBillInfo = data;
                        if (data.succeed()) {
                            // Page 1 clears before adding, so a refresh does not duplicate rows.
                            // For example, after pages 1 and 2 of 20 rows each, mItems holds 40,
                            // and reloading page 1 leaves 20. setPageInfo gets only this page's
                            // rows with the server total.
                            if (mCurrentPage == 1) {
                                mItems.clear();
                            }
                            if (!data.rows.isEmpty()) {
                                mItems.addAll(data.rows);
                            }
                            getView().onBill();
                            getView().setPageInfo(data.total, mCurrentPage, data.rows);
                        } else {
                            getView().handleFail(data.msg);
                        }
                    }
                });
    }

    @Override
    protected void loadPageData() {
        // super runs before billAll, so whatever page handling the superclass does is done before
        // mCurrentPage is read.
        super.loadPageData();
        billAll();
    }

    public void setOrderStatus(int orderStatus) {
        // Takes effect on the next billAll; existing items remain until page 1 is loaded again.
        mOrderStatus = orderStatus;
    }

    @Override
    public void setMerchantCode(String merchantCode) {
        mMerchantCode = merchantCode;
    }

    public List<OrderDetailInfo> getItems() {
        return mItems;
    }

    @Deprecated
    @Override
    public void bill(String time) {

    }
}
