/*
 * Loads the member list page by page into mClubMembers, optionally filtered by a mobile number,
 * and tells the view to redraw through onGetClubMemberList. onRefresh, onLoadMore, onSerch and
 * onClearSerch first set the page number and the search mobile, then request the list. While
 * memberSharedConfig is still empty, they run loginCheck instead, which logs in again and requests
 * the list itself on success. getAbBillStatus separately reports a boolean to onAbBillListener.
 * The paging state (mCurrentPage, mPageCount, isRefresh, hasMore) comes from the inherited
 * presenter.
 */
package com.dormetia.xiaojingling.newsi.view.activity.sm.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AbBillBaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmMemberManagePresenter extends XjlShhtPresenter<SmMemberManagePresenter.IMemberManageView> {

    /**
     * Handed out by getClubMembers, so the view sees changes in place once onGetClubMemberList
     * fires. The list is never replaced, only cleared and appended to.
     */
    private List<MemberBeanInfo> mClubMembers = new ArrayList<>();
    /**
     * Taken from the login response and empty until loginCheck succeeds; that emptiness is what
     * routes the list entry points through loginCheck. Its value also decides whether
     * getClubMemberList adds employeeId.
     */
    private String memberSharedConfig;
    /**
     * Mobile number to search by. Empty or null selects the no-search branch of getClubMemberList.
     */
    private String mMobile;

    public interface IMemberManageView extends IView {
        void onGetClubMemberList();

        void onAbBillListener(boolean hasAbBill);
    }

    public void getAbBillStatus() {
        OperatorInfo operator = queryLatestOperator();
        // Head operators get false at once, without any request.
        if (operator.isHead()) {
            getView().onAbBillListener(false);
            return;
        }
        HashMap<String, String> params = initParameters();
        putSign(params);
        ApiFactory.getInstance().getMerchantApi().getAbBillStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AbBillBaseInfo>() {
                    @Override
                    public void onNext(AbBillBaseInfo stateInfo) {
                        // Starts as true, so a null response still reports true; only a response
                        // whose status is not 1 gives false. For example, status 0 gives false and
                        // status 1 gives true.
                        boolean isHaveAbbill = true;
                        if (getView() != null) {
                            getView().closeLoading();
                            if (stateInfo != null && stateInfo.status != 1) {
                                isHaveAbbill = false;
                            }
                            getView().onAbBillListener(isHaveAbbill);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().closeLoading();
                            getView().onAbBillListener(true);//查状态失败默认都显示
                        }
                    }
                });
    }

    /**
     * 登录验证
     */
    private void loginCheck() {
        XjlApp app = (XjlApp) XjlApp.getApplication();
        UserEntity user = app.mGreenDB.queryLatestUser();

        ApiFactory.getInstance().getMerchantApi().login(user.userName, user.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperatorInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            // Caching this value makes later refresh, load-more and search calls
                            // skip the login step.
                            memberSharedConfig = info.permissionJson.memberSharedConfig;
                            getClubMemberList();
                        } else {
                            // The list is not requested here and memberSharedConfig stays empty,
                            // so the next refresh or search tries the login again.
                            showToast("登录验证失败，请重新登录");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoading();
                        showToast("系统异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        closeLoading();
                    }
                });
    }

    /**
     * 获取会员人列表
     */
    public void getClubMemberList() {
        HashMap<String, String> params = initParameters();
        OperatorInfo info = queryLatestOperator();
        params.put("pageSize", "20");
        // Pages are 1-based: refresh and search reset mCurrentPage to 1, and load-more increments
        // it before calling here.
        params.put("pageNumber", String.valueOf(mCurrentPage));
        if (!TextUtils.isEmpty(mMobile)) { // 手机号搜索 若为总部id查询所有
            if (info.isHead()) {
                params.remove("merchantCode");
            } else {
                params.put("merchantCode", info.merchantCode);
            }
            params.put("mobile", mMobile);
        } else {
            // Without a search, merchantCode is removed first and added back only for certain
            // roles. Store managers and employees also get employeeId unless the config is exactly
            // "0". Headquarters employees get employeeId only when it is "1". Any other role sends
            // neither field.
            params.remove("merchantCode");
            // 门店：传商户号
            if (info.isStore()) {
                params.put("merchantCode", info.merchantCode);
            } else if (info.isStoreManager() || info.isEmployee()) {
                // 门店管理员和店员
                params.put("merchantCode", info.merchantCode);
                // An empty or null config also adds employeeId here, because only the literal "0"
                // skips it.
                if (!"0".equals(memberSharedConfig)) {
                    params.put("employeeId", info.operatorId);
                }
            } else if (info.isHeadquartersEmployee()) {
                // 总部员工
                if ("1".equals(memberSharedConfig)) {
                    params.put("employeeId", info.operatorId);
                }
            }
        }

        // Applied last, so when iSSm() holds and the merchant code is non-empty, this overrides
        // whatever the branches above chose for merchantCode, including its removal for head
        // searches.
        if (info != null && info.iSSm() && !TextUtils.isEmpty(info.getMerchantCode())) {
            params.put("merchantCode", info.getMerchantCode());
        }

        // Called after every parameter above has been set, so the paging and filter entries are
        // already in the map it receives.
        putSign(params);
        ApiFactory.getInstance().getMemberApi().merchantCardMemberList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<MemberBeanInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MemberBeanInfo> result) {
                        if (result.succeed()) {
                            List<MemberBeanInfo> list = result.items;
                            // Stored for the inherited hasMore check that onLoadMore relies on.
                            mPageCount = result.totalPage;

                            // On a refresh, the list is replaced, and an empty page leaves it
                            // empty with a toast. A load-more always appends.
                            if (isRefresh()) {
                                mClubMembers.clear();
                                if (ListTool.isEmpty(list)) {
                                    showToast("暂无会员");
                                } else {
                                    mClubMembers.addAll(list);
                                }
                            } else {
                                mClubMembers.addAll(list);
                            }
                        }

                        // Runs even when succeed() is false, so the view is told to redraw on
                        // failure too, with the list left unchanged.
                        if (isViewAttached()) {
                            getView().onGetClubMemberList();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        // On first use, loginCheck fetches the config and then requests the list itself.
        if (TextUtils.isEmpty(memberSharedConfig)) {
            loginCheck();
        } else {
            getClubMemberList();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When there is no further page, mCurrentPage is left unchanged and the layout is told
        // there is no more data.
        if (hasMore()) {
            mCurrentPage++;
            if (TextUtils.isEmpty(memberSharedConfig)) {
                loginCheck();
            } else {
                getClubMemberList();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MemberBeanInfo> getClubMembers() {
        return mClubMembers;
    }

    /**
     * 搜索
     *
     * @param phoneNum 电话号码
     */
    public void onSerch(String phoneNum) {
        // The search always starts again from the first page.
        mCurrentPage = 1;
        this.mMobile = phoneNum;
        if (TextUtils.isEmpty(memberSharedConfig)) {
            loginCheck();
        } else {
            getClubMemberList();
        }
    }


    public void onClearSerch() {

        mCurrentPage = 1;
        // An empty string clears the filter, so the next request takes the no-search branch.
        this.mMobile = "";
        if (TextUtils.isEmpty(memberSharedConfig)) {
            loginCheck();
        } else {
            getClubMemberList();
        }

    }
}
