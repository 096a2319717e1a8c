/*
 * Supplies a screen that binds a voice device: it loads the employees and terminals to choose
 * from, then sends a binding with a bind code and type. Each request shows a loading indicator
 * first and closes it in both onNext and onError. Every view call is guarded by a null check, so a
 * detached view is skipped. employee_list signs its own parameter map with the operator key, while
 * the other two requests use initParameters and putSign.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TerminalInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AddYYWDevicePresenter extends XjlShhtPresenter<AddYYWDevicePresenter.IAddYYWDeviceView> {

    public void employee_list() {
        if (getView() != null) {
            getView().showLoading("正在加载", false);
        }
        // The parameters are built by hand from the latest operator instead of coming from
        // initParameters. The random value differs on each request.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appId", operatorInfo.getAppId());
        params.put("random", "" + new Random().nextInt());
        params.put("merchantCode", operatorInfo.getMerchantCode());
        // The sign is computed with operatorInfo.key after appId, random and merchantCode are in
        // the map, then added last.
        params.put("sign", SignUtils.getParametersToString1(params, operatorInfo.key));
        ApiFactory.getInstance().getEmployeeApi().employeeList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> info) {
                        if (getView() != null) {
                            getView().closeLoading();
                            if (info.isSucceed()) {
                                getView().getEmployeelist(info.employeeList);
                            } else {
                                // A failed reply still closes the indicator and passes the server
                                // message to the view.
                                getView().getEmployeelistError(info.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first. Then the view gets a fixed network-error
                        // message through the same error callback used for server failures.
                        super.onError(e);
                        if (getView() != null) {
                            getView().closeLoading();
                            getView().getEmployeelistError("网络异常,请稍后再试");
                        }
                    }
                });

    }


    public void terminalList() {
        if (getView() != null) {
            getView().showLoading("正在加载", false);
        }
        HashMap<String, String> parameters = initParameters();

        // Only a headquarters operator with a non-empty mMerchantCode overrides merchantCode.
        // Otherwise the base parameters are sent unchanged.
        if (isHeadquarters() && !UIUtils.isEmpty(mMerchantCode)) {
            parameters.put("merchantCode", mMerchantCode);
        }
        putSign(parameters);

        ApiFactory.getInstance().getTerminalApi().terminalList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<TerminalInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<TerminalInfo> info) {
                        if (getView() != null) {
                            getView().closeLoading();
                            if (info.isSucceed()) {
                                getView().onTerminalList(info.terminalList);
                            } else {
                                getView().onTerminalListError(info.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().closeLoading();
                            getView().onTerminalListError("网络异常,请稍后再试");
                        }
                    }
                });

    }


    /**
     * employeeId is sent as bindCode along with bindType and devName, and status is always "1".
     */
    public void deviceVoiceBind(String devName, String employeeId, String bindType) {
        if (getView() != null) {
            getView().showLoading("正在加载", false);
        }
        HashMap<String, String> parameters = initParameters();
        parameters.put("bindCode", employeeId);
        parameters.put("bindType", bindType);
        parameters.put("devName", devName);
        parameters.put("status", "1");
        putSign(parameters);

        ApiFactory.getInstance().getMerchantApi().deviceVoiceBind(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (getView() != null) {
                            getView().closeLoading();
                            // Any non-null reply, successful or not, goes to
                            // deviceVoiceBindResult.
                            if (info != null) {
                                getView().deviceVoiceBindResult(info);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().closeLoading();
                            // A network failure becomes a BaseInfo with code "FAIL" and a message,
                            // so the view receives both outcomes through deviceVoiceBindResult.
                            BaseInfo info = new BaseInfo();
                            info.code = "FAIL";
                            info.msg = "网络异常，请稍后再试";
                            getView().deviceVoiceBindResult(info);
                        }
                    }
                });

    }


    public interface IAddYYWDeviceView extends IView {


        void getEmployeelistError(String msg);

        void getEmployeelist(List<EmployeeInfo> employeelist);

        void onTerminalListError(String msg);

        void onTerminalList(List<TerminalInfo> terminalList);

        void deviceVoiceBindResult(BaseInfo info);
    }
}
