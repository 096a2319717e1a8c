/*
 * Loads one member's points records a page at a time into a kept list, and checks by a fresh login
 * whether the operator may change points. setMemberId must run before loading, because its value
 * goes into each request. loadPageData fills mPoints and calls onGetList, after which the view
 * reads getPoints. setRecordType only stores the add-or-deduct choice for the view to read back
 * through isAdd.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IPermission;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PointsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.evtevex.presenter.presenter.IView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A member's points records page by page, and whether the operator may add or deduct points.
 */
public class MerberPointsPresenter extends XjlShhtPresenter<MerberPointsPresenter.IMerberPointsView> {
    /**
     * The same list object lives as long as the presenter: pages are appended, a refresh empties
     * it first, and the view can keep the reference.
     */
    private final List<PointsInfo> mPoints = new ArrayList<>();
    private String mMemberId;
    /**
     * False until setRecordType is called, which reads as deduct.
     */
    private boolean mAdd;

    public void setMemberId(String memberId) {
        mMemberId = memberId;
    }

    /** True to add points, false to deduct them. */
    public void setRecordType(boolean add) {
        mAdd = add;
    }

    public boolean isAdd() {
        return mAdd;
    }

    public List<PointsInfo> getPoints() {
        return mPoints;
    }

    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        HashMap<String, String> params = initParameters();
        params.put("memberId", mMemberId);
        params.put(CURRENT_PAGE, String.valueOf(mCurrentPage));
        params.put(PAGE_SIZE, String.valueOf(MIN_QUERY_COUNT));
        putSign(params);
        ApiFactory.getInstance().getMemberApi().getList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<PointsInfo>>(refreshLayout) {
                    @Override
                    public void onNext(BasePageInfo<PointsInfo> info) {
                        if (!info.succeed()) {
                            showToast(info.subMsg);
                            return;
                        }
                        // totalPage of each reply is kept in the base class's mPageCount, next to
                        // mCurrentPage used in the request.
                        mPageCount = info.totalPage;
                        // On refresh the old records are dropped before the new page goes in; on
                        // load-more the page is appended. A null points list adds nothing.
                        if (isRefresh()) mPoints.clear();
                        if (info.points != null) mPoints.addAll(info.points);
                        // The list is updated even when the view is detached; only the callback is
                        // skipped.
                        if (isViewAttached()) getView().onGetList();
                    }
                });
    }

    /**
     * Logs in again with the saved account to read its current rights; the points-change right
     * (IPermission.INTEGRAL_CHANGE_TYPE) of this store is needed to add (0) or deduct (1).
     */
    public void inspectPermissionByLogin(int permissionType) {
        // Uses the last stored user name and password, not the operator in memory, so the answer
        // reflects the rights the server returns now.
        UserEntity user = XjlApp.app.mGreenDB.queryLatestUser();
        // Merchant of the stored operator, passed to hasPermission so that a non-headquarters
        // login reply is granted only for that store.
        String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(user.userName, user.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo login) {
                        if (!login.succeed()) {
                            // Shows subMsg, or msg when subMsg is empty.
                            showToast(TextUtils.isEmpty(login.subMsg) ? login.msg : login.subMsg);
                        } else if (isViewAttached()) {
                            // Reads the flag from the login reply itself; the stored operator is
                            // not updated.
                            getView().onInspectPermission(login.hasPermission(IPermission.INTEGRAL_CHANGE_TYPE, merchantCode));
                        }
                    }
                });
    }

    public interface IMerberPointsView extends IView {
        void onGetList();

        void onInspectPermission(boolean hasPermission);

        void onStorePermissionPass();
    }
}
