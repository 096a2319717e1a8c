/*
 * Handles editing one member's profile: checking level-change permission, saving the edit, and
 * loading the level and tag lists the edit screen shows. Both permission checks log in through the
 * merchant API and test permission 1111 against the merchant code of the latest stored operator,
 * which is read before the request. setBirthday and setMemberLevelId only store values that modify
 * later puts into its request, so they need to be called before modify. levelList caches the
 * returned levels for getLevelInfos, and results reach the screen through IMemberEditView
 * callbacks or toasts.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.LevelInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTagsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MemberEditPresenter extends XjlShhtPresenter<MemberEditPresenter.IMemberEditView> {

    /**
     * 生日
     */
    private String mBirthday;

    /**
     * 会员等级id
     */
    private long mMemberLevelId;
    /**
     * Holds the levels from the last successful levelList that arrived while a view was attached;
     * it stays null before that.
     */
    private List<LevelInfo> mLevelInfos;

    /**
     * 使用指定帐号检测等级变更权限
     */
    public void inspectStorePermissionByLogin(String userName, String password) {
        // Captured before login so the check compares against the operator stored at call time. It
        // is final so the observer can read it.
        final String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        if (operatorInfo.succeed()) {
                            // The permission test only runs on a successful login. A failed login
                            // shows the server's msg, and a missing permission shows a toast
                            // instead of a view callback.
                            boolean pass = operatorInfo.hasPermission(1111, merchantCode);
                            if (pass) {
                                if (isViewAttached()) {
                                    getView().onStorePermissionPass();
                                }
                            } else {
                                MemberEditPresenter.this.showToast("当前账号没有等级变更权限");
                            }
                        } else {
                            MemberEditPresenter.this.showToast(operatorInfo.msg);
                        }
                    }
                });
    }

    /**
     * 使用之前登录的帐号检测权限
     */
    public void inspectPermissionByLogin() {
        // Logs in again with the credentials of the latest stored user.
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        final String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi()
                .login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        // Unlike inspectStorePermissionByLogin, the result goes to the view as a
                        // boolean whether or not the login succeeded, with no toast.
                        boolean pass = operatorInfo.hasPermission(1111, merchantCode);
                        if (isViewAttached()) {
                            getView().onInspectPermission(pass);
                        }
                    }
                });
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public void setMemberLevelId(long memberLevelId) {
        this.mMemberLevelId = memberLevelId;
    }

    /**
     * @param memberId    会员id
     * @param phone       手机号
     * @param plateNumber 车牌号
     * @param memberName  会员名称
     */
    public void modify(long memberId, String phone, String plateNumber, String memberName) {
        // Only the length is checked: a 10-character phone is rejected, while 11 or more
        // characters pass.
        if (phone.length() < 11) {
            showToast("请输入正确的手机号!");
            return;
        }
        if (TextUtils.isEmpty(memberName)) {
            showToast("请输入正确的会员名称!");
            return;
        }
        HashMap<String, String> parameters = initParameters();
        parameters.put("memberId", String.valueOf(memberId));
        OperatorInfo operatorInfo = queryLatestOperator();
        parameters.put("operatorId", operatorInfo.operatorId);
        // mMemberLevelId is sent as is, so it is "0" if setMemberLevelId was never called.
        parameters.put("memberLevelId", String.valueOf(mMemberLevelId));
        parameters.put("mobile", phone);
        parameters.put("name", memberName);
        parameters.put("plateNumber",plateNumber);
        // An empty birthday leaves the field out of the request.
        if (!TextUtils.isEmpty(mBirthday))
            parameters.put("birthday", mBirthday);
        // Outside headquarters the merchantCode entry is filled from the operator's appId. shopNo
        // is added only for an operator whose iSSm is true and whose merchant code is non-empty.
        if (!isHeadquarters())
            parameters.put("merchantCode", operatorInfo.appId);
        if (operatorInfo != null && operatorInfo.iSSm() && !TextUtils.isEmpty(operatorInfo.getMerchantCode()))
            parameters.put("shopNo", operatorInfo.getMerchantCode());

        // Signing comes after every other entry so the sign covers all of them.
        putSign(parameters);
        showLoading();
        ApiFactory.getInstance().getMemberApi()
                .modify(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // The server message is shown on both success and failure.
                        MemberEditPresenter.this.showToast(baseInfo.msg);
                        if (baseInfo.succeed()) {
                            if (isViewAttached()) {
                                // The screen closes 2 s later, without blocking the main thread.
                                // The view is checked again when the delay ends, because it may
                                // detach in between. The Handler binds to the main looper, since
                                // this runs after observeOn(mainThread).
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Loading closes first, then the change event is posted,
                                        // then the view is told; all three wait for the delay.
                                        closeLoading();
                                        CommonEventBus.post(new CommonEvent<>("event_modify_member_mobile_birthday_memberlevel"));
                                        if (isViewAttached()) getView().onModify();
                                    }
                                }, 2000);
                            }
                        } else {
                            // On failure the loading indicator closes at once, without the delay.
                            closeLoading();
                        }
                    }
                });
    }

    public void levelList() {
        HashMap<String, String> parameters = initParameters();
        // The level list is requested without merchantCode, as a single page of up to 100 levels.
        parameters.remove("merchantCode");
        parameters.put("pageSize", "100");
        putSign(parameters);
        ApiFactory.getInstance().getMemberApi()
                .levelList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<LevelInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<LevelInfo> basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            if (isViewAttached()) {
                                // Levels are stored only when a view is attached, so a response
                                // that arrives after detach leaves mLevelInfos unchanged.
                                mLevelInfos = basePageInfo.items;
                                getView().onLevelList();
                            }
                        }
                    }
                });
    }


    //获取会员标签
    public void getMemberTagsList(String memberCard) {
        HashMap<String, String> parameters = initParameters();
        // Tags are requested without merchantCode, keyed by the memberCard argument.
        parameters.remove("merchantCode");

        parameters.put("type", "3");//标签列表类型
        parameters.put("memberId", memberCard);//会员Id
        putSign(parameters);
        ApiFactory.getInstance().getMemberApi()
                .memberTags(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberTagsInfo>() {
                    @Override
                    public void onNext(MemberTagsInfo basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            if (isViewAttached()) {
                                // Only the member crowd entries of the response are passed on.
                                getView().getMemberTagsList(basePageInfo.getMemberCrowd());
                            }
                        }
                    }
                });
    }

    /**
     * Returns null until a levelList response has been stored.
     */
    public List<LevelInfo> getLevelInfos() {
        return mLevelInfos;
    }

    /**
     * Callbacks this presenter drives: onModify after a saved edit, onLevelList once levels are
     * cached, onInspectPermission with the stored user's check, and onStorePermissionPass when a
     * given account passes.
     */
    public interface IMemberEditView extends IView {
        void onModify();

        void onLevelList();

        void onInspectPermission(boolean hasPermission);

        void onStorePermissionPass();

        //标签列表
        void getMemberTagsList(List<MemberTagsInfo.MemberCrowdBean> memberCrowdBeanList);
    }
}
