/*
 * Fetches the times cards held by one member into a list for the view. It also checks, by logging
 * in again, whether an account holds a given permission for the current merchant before gifting is
 * allowed. One check logs in with the latest stored user's credentials, and the other with
 * credentials passed in by the caller. setMemberId must come before executePageRequest, because
 * the card request sends mMemberId.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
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

public class MemberTimesCardPresenter extends XjlShhtPresenter<MemberTimesCardPresenter.IMemberTimesCardView>
        implements IPageDataPresenter<TimesCardInfo> {

    private static final String TAG = "MemberTimesCardPresenter";

    /**
     * The member whose cards are fetched; it is sent as memberId in executeMemberTimesCard.
     */
    private String mMemberId;

    /**
     * Replaced as a whole on every successful fetch rather than appended to, so it always holds a
     * single response.
     */
    private ArrayList<TimesCardInfo> mTimesCardInfos = new ArrayList<>();

    public MemberTimesCardPresenter() {
    }

    public void setMemberId(String memberId) {
        this.mMemberId = memberId;
    }

    public String getMemberId() {
        return mMemberId;
    }

    /**
     * Starts from getParameters, sets appId and memberId, and signs last. The view is notified
     * both on success and on a thrown error, but not when the server answers with a failure.
     */
    public void executeMemberTimesCard() {
        HashMap<String, Object> parameters = getParameters();
        OperatorInfo loginEntity = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("appId", loginEntity.appId);
        parameters.put("memberId", mMemberId);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, loginEntity.key));
        ApiFactory.getInstance().getMarketingApi().getMemberTimesCardInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<TimesCardInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<TimesCardInfo> data) {
                        // The list is only touched while a view is attached; it is cleared and
                        // then refilled from memberTimesCardList, and mPageCount is taken from
                        // totalPage.
                        if (data.succeed() && isViewAttached()) {
                            mPageCount = data.totalPage;
                            getDataList().clear();
                            getDataList().addAll(data.memberTimesCardList);
                            if (isViewAttached()) {
                                getView().onExecuteMemberTimesCard();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, and then the view is told, so it can
                        // leave its loading state even though the data was not refreshed.
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().onExecuteMemberTimesCard();
                        }
                    }
                });
    }

    @Override
    public List<TimesCardInfo> getDataList() {
        return mTimesCardInfos;
    }

    /**
     * 带密码验证门店权限
     */
    public void inspectStorePermissionByLogin(String userName, String passWord) {
        // The merchant code is read from the stored operator before logging in, so the permission
        // is checked against that stored store and not against any store of the typed account.
        String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userName, passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo loginInfo) {
                        if (loginInfo.succeed()) {
                            // The view callback fires only when the login succeeds and the
                            // returned operator has this permission for the stored merchant; every
                            // other outcome ends in a toast.
                            if (loginInfo.hasPermission(111111, merchantCode)) {
                                if (isViewAttached()) {
                                    getView().onStorePermissionPass();
                                }
                            } else {
                                showToast("当前账号没有赠送卡券权限");
                            }
                        } else {
                            // A failed login shows only msg here, while inspectPermissionByLogin
                            // prefers subMsg.
                            showToast(loginInfo.msg);
                        }
                    }
                });
    }
    /**
     * Same common fields as the string-map builders in other presenters, but in an Object map so
     * callers can add values that are not strings; merchantCode is left out when it is empty.
     */
    protected HashMap<String, Object> getParameters() {
        OperatorInfo loginEntity = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, Object> params = new HashMap<>();
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", loginEntity.appId);
        if (!TextUtils.isEmpty(loginEntity.merchantCode)) {
            params.put("merchantCode", loginEntity.merchantCode);
        }
        return params;
    }

    @Override
    public void executePageRequest() {
        // The base paging step runs first, and then the member's cards are fetched.
        super.executePageRequest();
        executeMemberTimesCard();
    }

    /**
     * 检查会员赠送次卡权限
     */
    public void inspectPermissionByLogin() {
        // Reuses the latest stored user's name and password, so this check needs no input from the
        // user.
        UserEntity entity = XjlApp.app.mGreenDB.queryLatestUser();
        String merchantCode = XjlApp.app.mGreenDB.queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(entity.userName, entity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo loginInfo) {
                        if (loginInfo.succeed()) {
                            boolean hasPermission = loginInfo.hasPermission(111111, merchantCode);
                            if (hasPermission) {
                                // This is only reached when the permission is present, so the view
                                // always receives true; a denial is reported by toast alone.
                                getView().onInspectPermission(hasPermission);
                            } else {
                                showToast("您的账号没有赠送次卡权限!");
                            }
                        } else {
                            showToast(UIUtils.isEmpty(loginInfo.subMsg) ? loginInfo.msg : loginInfo.subMsg);
                        }
                    }
                });
    }

    /**
     * Callbacks for the member card list and for the two permission checks.
     */
    public interface IMemberTimesCardView extends IPageDataView<TimesCardInfo> {
        /**
         * 获取会员次卡执行
         */
        void onExecuteMemberTimesCard();

        /**
         * 验证权限
         * @param permission
         */
        void onInspectPermission(boolean permission);

        void onStorePermissionPass();
    }
}
