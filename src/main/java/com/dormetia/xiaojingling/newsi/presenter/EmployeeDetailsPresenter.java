/*
 * Holds one employee record, parsed from JSON, and sends edits or status changes for it to the
 * employee API. It also fetches the role list and keeps it as JSON. setEmployeeInfo must run
 * before modify, saveEmployeeInfo or getEmployeeInfo, because modify reads the record's fields
 * directly. Each request starts from a map built from the latest stored operator: a random nonce,
 * the appId and, if present, the merchantCode, signed with the operator's key. Responses are
 * handled on the main thread and reach the view only while it is attached.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EmployeeDetailsPresenter extends BasePresenter<EmployeeDetailsPresenter.IEmployeeDetailsView> implements IParameter {


    private static final String TAG = "EmployeeDetailsPresenter";

    /**
     * Filled by roles() on success; stays null until then.
     */
    private List<RoleInfo> roleList;
    /**
     * Gson JSON of roleList, returned by getRoleJsonArray; null until roles() succeeds.
     */
    private String roleJsonArray;
    /**
     * Set by setEmployeeInfo; modify reads and validates its fields.
     */
    private EmployeeInfo mEmployeeInfo;

    /**
     * Builds the signed base map from the latest operator row; merchantCode is left out of both
     * the map and the signature when it is empty.
     */
    protected HashMap<String, Object> initParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, Object> param = new HashMap<>();
        param.put("random", String.valueOf(new Random().nextInt()));
        param.put("appId", operatorInfo.appId);
        if (!TextUtils.isEmpty(operatorInfo.merchantCode))
            param.put("merchantCode", operatorInfo.merchantCode);
        String sign = SignUtils.getParametersToString1(param, operatorInfo.key);
        param.put("sign", sign);
        return param;
    }

    public String getRoleJsonArray() {
        return roleJsonArray;
    }

    /**
     * Statuses 1 and 2 send the full employee profile after validation; any other status sends
     * only operatorId and status, with no field checks.
     */
    public void modify(int status) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, Object> param = initParameters();
        param.put("operatorId", mEmployeeInfo.operatorId);
        param.put("status", status);
        // The checks run in order and stop at the first failure with a toast and no request.
        // Example: a loginName of "abc12" has 5 characters, fails the 6–20 range, and returns
        // here.
        if (status == 1 || status == 2) {
            if (TextUtils.isEmpty(mEmployeeInfo.operatorName) || mEmployeeInfo.operatorName.length() > 10) {
                showToast("姓名输入请保持在10字以内!");
                return;
            }

            if ((TextUtils.isEmpty(mEmployeeInfo.mobile) || mEmployeeInfo.mobile.length() != 11)) {
                showToast("请输入11位的手机号");
                return;
            }
            if (TextUtils.isEmpty(mEmployeeInfo.loginName) || mEmployeeInfo.loginName.length() < 6 || mEmployeeInfo.loginName.length() > 20) {
                showToast("登录名请输入6-20个数字，字母符号");
                return;
            }

            if (mEmployeeInfo.sexId == -1) {
                showToast("员工性别不能为空");
                return;
            }

            param.put("operatorName", mEmployeeInfo.operatorName);

            param.put("mobile", mEmployeeInfo.mobile);
            param.put("loginName", mEmployeeInfo.loginName);
            param.put("sexId", mEmployeeInfo.sexId);
            // A roleId of -1 and an empty password are omitted, so those values are not sent with
            // the edit.
            if (mEmployeeInfo.roleId != -1) param.put("roleId", mEmployeeInfo.roleId);
            if (!UIUtils.isEmpty(mEmployeeInfo.password)) {
                param.put("password", mEmployeeInfo.password);
            }
        }

        // Signs again over the final map, which still holds the sign entry from initParameters,
        // then overwrites that entry.
        String sign = SignUtils.getParametersToString1(param, operatorInfo.key);
        param.put("sign", sign);
        ApiFactory.getInstance().getEmployeeApi().modify(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo result) {
                        if (isViewAttached()) {
                            // On success the view is told first, then the server message is shown
                            // and the modify event is posted on the common event bus; on failure
                            // only subMsg is shown.
                            if (result.succeed()) {
                                getView().onModify();
                                showToast(result.msg);
                                CommonEventBus.post(new CommonEvent<String>("event_modify_employee_del"));
                            } else {
                                showToast(result.subMsg);
                            }

                        }
                    }
                });

    }

    public void roles() {
        ApiFactory.getInstance().getEmployeeApi().roles(initParameters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<RoleInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<RoleInfo> result) {
                        if (isViewAttached()) {
                            if (result.succeed()) {
                                // A failed response leaves the cached roles unchanged and does not
                                // notify the view.
                                roleList = result.roleList;
                                roleJsonArray = ApiFactory.getInstance().getGson().toJson(roleList);
                                getView().onExecuteEmployeeDetails();
                            }
                        }
                    }
                });
    }

    public void setEmployeeInfo(String employeeInfo) {
        mEmployeeInfo = ApiFactory.getInstance().getGson().fromJson(employeeInfo, EmployeeInfo.class);
    }

    public EmployeeInfo getEmployeeInfo() {
        return mEmployeeInfo;
    }


    /**
     * Resubmits the record using its own current status, so status 1 or 2 triggers full
     * validation.
     */
    public void saveEmployeeInfo() {
        modify(getEmployeeInfo().status);

    }

    public interface IEmployeeDetailsView extends IView {
        void onExecuteEmployeeDetails();

        void onModify();
    }
}
