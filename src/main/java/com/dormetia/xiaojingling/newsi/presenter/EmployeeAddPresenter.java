/*
 * Validates the employee form held in mEmployeeInfo and, if every check passes, sends an add
 * request signed with the operator's key. setEmployeeInfo must be called first, because
 * executeEmployeeAdd reads its fields directly. On success it posts event_add_employee, shows the
 * server message and notifies the view; a failure shows subMsg. Its own initParameters sends the
 * app id as merchantCode for headquarters operators.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

public class EmployeeAddPresenter extends BasePresenter<EmployeeAddPresenter.IEmployeeAddView> implements IParameter {

    public interface IEmployeeAddView extends IView {
        void onExecuteEmployeeAdd();
    }

    private static final String TAG = "EmployeeAddPresenter";

    private EmployeeInfo mEmployeeInfo;

    /**
     * Checks run in order, and the first failure shows its toast and returns without sending a
     * request: name of 1 to 10 chars, sexId not -1, mobile of exactly 11 chars, login name and
     * password of 6 to 20 chars, and a non-empty confirmation equal to the password. Example: a
     * 5-char login name stops at the login check even if the password is also invalid.
     */
    public void executeEmployeeAdd() {
        HashMap<String, Object> params = initParameters();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (TextUtils.isEmpty(mEmployeeInfo.operatorName) || mEmployeeInfo.operatorName.length() > 10) {
            showToast("姓名输入请保持在10字以内!");
            return;
        }

        if (mEmployeeInfo.sexId == -1) {
            showToast("员工性别不能为空");
            return;
        }

        if (TextUtils.isEmpty(mEmployeeInfo.mobile) || mEmployeeInfo.mobile.length() != 11) {
            showToast("请输入11位的手机号");
            return;
        }

        if (TextUtils.isEmpty(mEmployeeInfo.loginName) || mEmployeeInfo.loginName.length() < 6 || mEmployeeInfo.loginName.length() > 20) {
            showToast("登录名请输入6-20个数字，字母符号");
            return;
        }

        if (TextUtils.isEmpty(mEmployeeInfo.password) || mEmployeeInfo.password.length() < 6 || mEmployeeInfo.password.length() > 20) {
            showToast("密码请输入6-20个数字，字母符号");
            return;
        }

        if (TextUtils.isEmpty(mEmployeeInfo.confirmPwd)) {
            showToast("确认密码不能为空");
            return;
        }

        if (!mEmployeeInfo.confirmPwd.equals(mEmployeeInfo.password)) {
            showToast("两次密码输入不一致");
            return;
        }

        params.put("operatorName", mEmployeeInfo.operatorName);
        params.put("mobile", mEmployeeInfo.mobile);
        params.put("loginName", mEmployeeInfo.loginName);
        params.put("password", mEmployeeInfo.password);
        params.put("sexId", mEmployeeInfo.sexId);

        // The sign covers every field put above, so it has to be computed after the last put and
        // before sign itself is added.
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance().getEmployeeApi().add(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo response) {
                        // A response that arrives after the view detaches produces no toast and no
                        // event.
                        if (isViewAttached()) {
                            if (response.succeed()) {
                                CommonEventBus.post(new CommonEvent<>("event_add_employee"));
                                showToast(response.msg);
                                getView().onExecuteEmployeeAdd();
                            } else {
                                showToast(response.subMsg);
                            }
                        }

                    }

                });
    }


    /**
     * 获取参数
     */
    protected HashMap<String, Object> initParameters() {
        // Headquarters operators send their appId as merchantCode; other operators send
        // merchantCode only when it is non-empty. random is stored as a string here.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("random", String.valueOf(new Random().nextInt()));
        maps.put("appId", operatorInfo.appId);
        if (operatorInfo.isHeadquarters()) {
            maps.put("merchantCode", operatorInfo.appId);
        } else if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
            maps.put("merchantCode", operatorInfo.merchantCode);
        }
        return maps;
    }


    public EmployeeInfo getEmployeeInfo() {
        return mEmployeeInfo;
    }

    public void setEmployeeInfo(EmployeeInfo employeeInfo) {
        mEmployeeInfo = employeeInfo;
    }
}
