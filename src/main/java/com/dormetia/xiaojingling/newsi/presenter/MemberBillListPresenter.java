/*
 * Pages through one member's successful orders and checks, by logging in again, whether an
 * operator holds permission code 11 for the current merchant. Filters such as memberId, orderType,
 * refundType and shopOrderType are set through setters before executePageRequest runs. That call
 * builds a signed request for the page in mCurrentPage. Replies are merged into the single list
 * detailInfoList, which is replaced on refresh and appended to otherwise. The same list is handed
 * to the view. The two permission methods differ in whose credentials they use and in which view
 * callback they trigger.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MemberBillListPresenter extends XjlShhtPresenter<MemberBillListPresenter.IMemberBillListView>
        implements IPageDataPresenter<OrderDetailInfo> {

    public interface IMemberBillListView extends IPageDataView<OrderDetailInfo> {
        void onInspectPermission(boolean granted);

        void onStorePermissionPass();
    }

    private static final String TAG = "MemberBillListPresenter";
    private String memberId;
    /**
     * -1 means no order-type filter; any other value is sent as orderType.
     */
    private int orderType = -1;
    private String payType;
    private int refundType;
    private String shopOrderType;//门店订单类型
    /**
     * The one list instance that getDataList, getDetailInfoList and onLoadPageData all share, so
     * the view sees the same object grow or reset.
     */
    private List<OrderDetailInfo> detailInfoList = new ArrayList<>();

    public void setShopOrderType(String shopOrderType) {
        this.shopOrderType = shopOrderType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<OrderDetailInfo> getDetailInfoList() {
        return detailInfoList;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Filters must be set before this runs because it reads the fields at call time; orderStatus
     * is always SUCCESS and pages hold 20 entries.
     */
    public void executeMemberBillList() {
        HashMap<String, Object> parameters = getParameters();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("memberId", memberId);
        if (orderType != -1) {
            parameters.put("orderType", orderType);
        }
        parameters.put("orderStatus", "SUCCESS");
        if (refundType != -1) {
            parameters.put("refundType", refundType);
        }
        // The page number comes from the inherited mCurrentPage, so the paging state must already
        // point at the wanted page.
        parameters.put("pageNumber", mCurrentPage);
        parameters.put("pageSize", 20);
        parameters.put("shopOrderType", shopOrderType);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getPayApi()
                .billMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<OrderDetailInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<OrderDetailInfo> value) {
                        // A failed reply or a detached view leaves the list untouched and tells
                        // the view nothing.
                        if (value.succeed() && isViewAttached()) {
                            // totalPage is stored in mPageCount so the inherited paging logic
                            // knows how many pages exist.
                            mPageCount = value.totalPage;
                            // On refresh the list is cleared first, so 20 old rows plus 20 new
                            // ones leave 20; a load-more call leaves 40.
                            if (isRefresh()) {
                                getDataList().clear();
                                getDataList().addAll(value.orderDetails);
                            } else {
                                getDataList().addAll(value.orderDetails);
                            }
                            if (isViewAttached()) {
                                getView().onLoadPageData(isRefresh(), detailInfoList);
                            }
                        }
                    }
                });
    }

    @Override
    public List<OrderDetailInfo> getDataList() {
        return detailInfoList;
    }

    /**
     * Returns only random and appId; unlike the shared initParameters it never adds merchantCode.
     */
    protected HashMap<String, Object> getParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        TextUtils.isEmpty(operatorInfo.merchantCode);
        return parameters;
    }

    /**
     * Logs in again with the stored user's name and password, then checks permission code 11
     * against the current operator's merchantCode.
     */
    public void inspectPermissionByLogin() {
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        String merchantNo = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            boolean granted = info.hasPermission(11, merchantNo);
                            if (granted) {
                                // Only a granted check reaches the view; a denial shows a toast
                                // and the view hears nothing.
                                getView().onInspectPermission(granted);
                            } else {
                                showToast("您的账号没有余额调整权限!");
                            }
                        } else {
                            // Prefers subMsg here and falls back to msg, the reverse of the order
                            // used elsewhere.
                            showToast(UIUtils.isEmpty(info.subMsg) ? info.msg : info.subMsg);
                        }
                    }
                });
    }

    /**
     * super runs first, so any change it makes to the paging state happens before
     * executeMemberBillList reads mCurrentPage.
     */
    @Override
    public void executePageRequest() {
        super.executePageRequest();
        executeMemberBillList();
    }

    /**
     * Same permission check as inspectPermissionByLogin, but with credentials typed in by the
     * caller; success reaches onStorePermissionPass only while the view is attached.
     */
    public void inspectStorePermissionByLogin(String userName, String pwd) {
        String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userName, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo value) {
                        if (value.succeed()) {
                            //判断有权限
                            int optLog = 11;
                            boolean granted = value.hasPermission(optLog, merchantCode);
                            if (granted) {
                                if (isViewAttached()) {
                                    getView().onStorePermissionPass();
                                }
                            } else {
                                showToast("当前账号没有余额调整权限");
                            }
                        } else {
                            showToast(value.msg);
                        }
                    }
                });
    }
}
