/*
 * Reads and edits the current operator's employee record through the employee API. getUserDetails
 * sends a map signed by putSign. updateUserDetails and updateUserPwd both build an Object-valued
 * map from modifyParameters and send it through modify, which signs it with SignUtils and the
 * operator key. On success, a password change is first written into the local operator and user
 * rows, and then the view hears getUpdatePwdSuccess or updateUserDetailsSuccess. A failure shows
 * subMsg, or msg when subMsg is empty.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.entity.UserDetailsEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The logged-in employee's own details: reads them, saves name, mobile, login name and sex, and
 * changes the password (kept in the saved login too).
 */
public class UserDetailsPresenter extends AppSavePresenter<UserDetailsPresenter.userDetailsView> {

    public void getUserDetails() {
        HashMap<String, String> params = initParameters();
        // operatorId comes from the latest saved operator, so the record read is that of the
        // operator last stored locally.
        params.put("operatorId", queryLatestOperator().operatorId);
        putSign(params);
        ApiFactory.getInstance().getEmployeeApi().queryUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<UserDetailsEntity>() {
                    @Override
                    public void onNext(UserDetailsEntity entity) {
                        if (!isViewAttached()) return;
                        if (entity.succeed()) getView().getUserDetailsSuccess(entity);
                        else showToast(TextUtils.isEmpty(entity.subMsg) ? entity.msg : entity.subMsg);
                    }
                });
    }

    public void updateUserDetails(UserDetailsEntity.EmployeeInfoBean info) {
        // All four fields from info go out on every save, whichever of them the user changed.
        HashMap<String, Object> params = modifyParameters();
        params.put("operatorName", info.getOperatorName());
        params.put("mobile", info.getMobile());
        params.put("loginName", info.getLoginName());
        params.put("sexId", info.getSexId());
        modify(params, false);
    }

    public void updateUserPwd(String newPwd) {
        HashMap<String, Object> params = modifyParameters();
        params.put("password", newPwd);
        modify(params, true);
    }

    private HashMap<String, Object> modifyParameters() {
        OperatorInfo operator = queryLatestOperator();
        // initParameters gives a String map; copying it into an Object map lets values such as
        // sexId sit beside the common entries.
        HashMap<String, Object> params = new HashMap<>(initParameters());
        params.put("operatorId", operator.operatorId);
        return params;
    }

    private void modify(HashMap<String, Object> params, boolean password) {
        OperatorInfo operator = queryLatestOperator();
        // Any sign entry already in the map is removed before signing, so the new signature is
        // computed over the other entries only and then added.
        params.remove(SIGN);
        params.put(SIGN, SignUtils.getParametersToString1(params, operator.key));
        ApiFactory.getInstance().getEmployeeApi().modify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo result) {
                        // A refused answer shows its toast even when the view is gone, and no
                        // password is saved.
                        if (!result.succeed()) {
                            showToast(TextUtils.isEmpty(result.subMsg) ? result.msg : result.subMsg);
                            return;
                        }
                        // The password is saved before the attachment check, so the local copy
                        // follows the server even after the screen has closed.
                        if (password) {
                            // params is the same map that was sent, so this reads the new password
                            // that updateUserPwd put in.
                            savePassword((String) params.get("password"));
                        }
                        if (!isViewAttached()) return;
                        if (password) getView().getUpdatePwdSuccess();
                        else getView().updateUserDetailsSuccess();
                    }
                });
    }

    /** The saved login and operator keep the new password, so auto-login and re-checks go on. */
    private void savePassword(String pwd) {
        OperatorInfo operator = queryLatestOperator();
        operator.password = pwd;
        XjlApp.app.mGreenDB.insertOrReplaceOperator(operator);
        UserEntity user = XjlApp.app.mGreenDB.queryLatestUser();
        // With no saved user row, only the operator row is updated.
        if (user != null) {
            user.passWord = pwd;
            XjlApp.app.mGreenDB.insertOrReplaceUser(user);
        }
    }

    public interface userDetailsView extends IView {
        void getUserDetailsSuccess(UserDetailsEntity userDetailsEntity);

        void getUpdatePwdSuccess();

        void updateUserDetailsSuccess();
    }
}
