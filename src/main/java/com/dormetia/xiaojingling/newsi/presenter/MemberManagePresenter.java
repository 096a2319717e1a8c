/*
 * Drives a paged member list together with two side queries. A refresh, load-more, search or
 * cleared search sets mCurrentPage and then loads the list. While memberSharedConfig is still
 * empty, loginCheck runs first to fetch it and then loads the list. getClubMemberList builds
 * filters from the search text or from the latest operator's role and the shared config, signs
 * them, and merges each successful page into mClubMembers; the view reads that list through
 * getClubMembers after onGetClubMemberList. A failed page steps mCurrentPage back through
 * rollbackPage, while getAbBillStatus and getPhysicalCardDetails report only to their own view
 * callbacks.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AbBillBaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberManagePresenter extends XjlShhtPresenter<MemberManagePresenter.IMemberManageView> {

    /**
     * Owned by the presenter and handed out as the same instance, so the view sees every change.
     * The first page (isRefresh) replaces its contents and later pages are appended.
     */
    private List<MemberBeanInfo> mClubMembers = new ArrayList<>();
    /**
     * Set only by a successful loginCheck, and each list entry point calls loginCheck instead of
     * loading while it is empty. In getClubMemberList, "0" stops store-level operators from being
     * narrowed by employeeId, and "1" makes headquarters employees narrowed by it.
     */
    private String memberSharedConfig;
    /**
     * Search text; when non-empty it replaces the role-based merchant and employee filters.
     */
    private String mMobileOrName;

    /**
     * Head operators get false at once without any request. Otherwise the view gets true when the
     * response is null or has status 1, and also true on any request error.
     */
    public void getAbBillStatus() {
        OperatorInfo info = queryLatestOperator();
        if(info.isHead()){//总部为跳出绑定
            getView().onAbBillListener(false);
            return;
        }
        HashMap<String, String> map = initParameters();
        putSign(map);
        ApiFactory.getInstance().getMerchantApi().getAbBillStatus(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new XjlShhtPresenter<IMemberManageView>.XjlObserver<AbBillBaseInfo>() {
                @Override
                public void onNext(AbBillBaseInfo info) {
                    IView view = getView();
                    if (view != null) {
                        getView().closeLoading();
                        getView().onAbBillListener(info == null || info.status == 1);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().onAbBillListener(true);
                    }
                }
            }
        );
    }

    /**
     * Logs in again with the stored user's name and password to read memberSharedConfig from the
     * returned permissions, then requests the current page. A failed login or error steps the page
     * back and shows a toast, so a load-more that never ran does not leave mCurrentPage advanced.
     */
    private void loginCheck() {
        final OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        UserEntity userEntity = ((XjlApp) XjlApp.getApplication()).mGreenDB.queryLatestUser();
        ApiFactory.getInstance().getMerchantApi().login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperatorInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            memberSharedConfig=info.permissionJson.memberSharedConfig;
                            // With no stored operator only memberSharedConfig is kept; otherwise
                            // memberPswType from the login is copied onto the record and saved.
                            if (operator!=null){
                                operator.memberPswType= info.memberPswType;
                                XjlApp.app.mGreenDB.insertOrReplaceOperator(operator);
                            }

                            getClubMemberList();
                        } else {
                            rollbackPage();
                            showToast("登录验证失败，请重新登录");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is closed here as well, because RxJava delivers no onComplete
                        // after an error.
                        closeLoading();
                        rollbackPage();
                        showToast("系统异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        closeLoading();
                    }
                });
    }

    public interface IMemberManageView extends IView {

        void onGetClubMemberList();

        void onAbBillListener(boolean status);

        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean info);

        void getPhysicalCardDetailsFaild();
    }


    public void getPhysicalCardDetails(String physicalCardUid) {
        HashMap<String, String> map = initParameters();
        map.put("physicalCardUid", physicalCardUid);
        // An empty uid returns before any request, so the view receives neither callback.
        if(TextUtils.isEmpty(physicalCardUid)){
            return;
        }
        putSign(map);
        ApiFactory.getInstance().getOilApi().getPhysicalCardDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean info) {
                        // Request errors are left to XjlObserver; only a non-success response
                        // reaches the failure callback, followed by the server message as a long
                        // toast.
                        if (info.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(info);
                        } else {
                            getView().getPhysicalCardDetailsFaild();
                            Toast.makeText(XjlApp.app, info.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    /**
     * Requests 20 members for page mCurrentPage.
     */
    public void getClubMemberList() {
        HashMap<String, String> map = initParameters();
        OperatorInfo info = queryLatestOperator();
        map.put("pageSize", "20");
        map.put("pageNumber", String.valueOf(mCurrentPage));
        // Numeric text is sent as mobile and other text as memberName; for example "138" goes as
        // mobile and "Li" as memberName. Both drop merchantCode from the common parameters.
        if (!TextUtils.isEmpty(mMobileOrName)) {
            if (isNumeric(mMobileOrName)) {
                map.remove("merchantCode");
                map.put("mobile", mMobileOrName);
            } else {
                map.remove("merchantCode");
                map.put("memberName", mMobileOrName);
            }
        } else {
            // Without search text, merchantCode is re-added only for stores, store managers and
            // employees. Store managers and employees also send employeeId unless the config is
            // "0". Headquarters employees send only employeeId, and only when the config is "1";
            // other roles send neither key.
            map.remove("merchantCode");
            if (info.isStore()) {
                map.put("merchantCode", info.merchantCode);
            } else if (info.isStoreManager() || info.isEmployee()) {
                map.put("merchantCode", info.merchantCode);
                if(!"0".equals(memberSharedConfig)){
                    map.put("employeeId",info.operatorId);
                }
            } else if (info.isHeadquartersEmployee() && "1".equals(memberSharedConfig)) {
                map.put("employeeId", info.operatorId);
            }
        }

        putSign(map);
        ApiFactory.getInstance().getMemberApi().getClubMemberList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new XjlObserver<BasePageInfo<MemberBeanInfo>>() {
                @Override
                public void onNext(BasePageInfo<MemberBeanInfo> info) {
                    if (info.succeed()) {
                        List<MemberBeanInfo> items = info.items;
                        // Kept for hasMore, which onLoadMore checks before advancing.
                        mPageCount = info.totalPage;
                        if (isRefresh()) {
                            mClubMembers.clear();
                            mClubMembers.addAll(items);
                            if (ListTool.isEmpty(mClubMembers)) {
                                showToast("暂无会员");
                            }
                        } else {
                            mClubMembers.addAll(items);
                        }
                    } else {
                        // The view is still notified below, so it hears about failed responses as
                        // well as successful ones.
                        rollbackPage();
                    }
                    if (isViewAttached()) getView().onGetClubMemberList();
                }

                @Override
                public void onError(Throwable e) {
                    // A request error rolls the page back but does not call onGetClubMemberList.
                    super.onError(e);
                    rollbackPage();
                }
            });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts from page 1, so the success handler treats it as a refresh.
        mCurrentPage = 1;
        if(TextUtils.isEmpty(memberSharedConfig)){
            loginCheck();
        }else {
            getClubMemberList();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // When no page is left, the layout is told so and no request is sent.
        if (hasMore()) {
            mCurrentPage++;
            if(TextUtils.isEmpty(memberSharedConfig)){
                loginCheck();
            }else {
                getClubMemberList();
            }
        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Steps back one page after a load-more request did not return its page.
     */
    private void rollbackPage() {
        // Page 1 is the floor: page 3 becomes 2, while page 1 stays 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
    }

    public List<MemberBeanInfo> getClubMembers() {
        return mClubMembers;
    }

    public void onSerch(String mobileOrName) {
        // A new search restarts at page 1 so its results replace the old list instead of being
        // appended.
        mCurrentPage = 1;
        this.mMobileOrName = mobileOrName;
        if(TextUtils.isEmpty(memberSharedConfig)){
            loginCheck();
        }else {
            getClubMemberList();
        }

    }

    public void onClearSerch() {
        mCurrentPage = 1;
        // An empty string makes getClubMemberList fall back to the role-based filters.
        this.mMobileOrName = "";
        if(TextUtils.isEmpty(memberSharedConfig)){
            loginCheck();
        }else {
            getClubMemberList();
        }
    }

    /**
     * 利用正则表达式判断字符串是否是数字，含有%时也视为数字
     */
    public static boolean isNumeric(String str) {
        // The % check runs before the match result is used, so "abc%" is true. Otherwise the whole
        // string must be digits with at most one dot and at least one digit after it: "12.5" and
        // ".5" are true, while "12.", "1,000" and "" are false.
        Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (str.contains("%")) {
            return true;
        }
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
