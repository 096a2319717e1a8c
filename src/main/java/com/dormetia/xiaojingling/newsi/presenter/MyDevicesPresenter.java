/*
 * Sends two voice-device requests: one lists the voice settings, and the other binds a named
 * device to a merchant or an operator. Each public entry shows a loading indicator, reads the most
 * recent operator from the local database and stops with the indicator closed if there is none. It
 * then builds signed parameters, runs the request on an IO thread and handles the reply on the
 * main thread. The loading indicator is closed on both success and error, and non-null results go
 * to the view through IMyDevicesView.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.SelectVoiceListInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyDevicesPresenter extends XjlShhtPresenter<MyDevicesPresenter.IMyDevicesView> {

    /**
     * For a store login the map stays as initParameters built it; any other login asks for the
     * voice list bound to its operator, with bindType 1 and merchantCode taken out.
     */
    public void selectVoice() {
        if (getView() != null) {
            getView().showLoading("正在加载", false);
        }

        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // With no stored operator no request is made, and closing the indicator here keeps it from
        // spinning forever.
        if (operatorInfo == null) {
            if (getView() != null) {
                getView().closeLoading();
            }
            return;
        }

        HashMap<String, String> parameters = initParameters();
        if (!operatorInfo.isStore()) {
            parameters.put("bindCode", operatorInfo.operatorId);
            parameters.put("bindType", "1");//绑定类型   0-商户  1-操作员
            parameters.remove("merchantCode");//商户编号
        }

        putSign(parameters);
        ApiFactory.getInstance()
                .getMerchantApi()
                .selectVoice(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<SelectVoiceListInfo>() {
                    @Override
                    public void onNext(SelectVoiceListInfo result) {
                        if (getView() != null) {
                            getView().closeLoading();
                            // A null result still closes the indicator but sends nothing to the
                            // view.
                            if (result != null) {
                                getView().selectVoiceResult(result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the indicator is
                        // closed; without this override, an error would leave the loading dialog
                        // open.
                        super.onError(e);
                        if (getView() != null) {
                            getView().closeLoading();
                        }
                    }
                });
    }

    /**
     * Callbacks arrive on the main thread and only while a view is present; one is made per
     * non-null response.
     */
    public interface IMyDevicesView extends IView {

        void selectVoiceResult(SelectVoiceListInfo info);

        void deviceVoiceBindResult(BaseInfo info);
    }

    /**
     * The caller chooses the bind target; the stored operator is only checked for existence, and
     * its fields are not used. The status "0" registers the device as enabled.
     */
    public void deviceVoiceBind(String deviceName, String bindCode, String bindType) {
        if (getView() != null) {
            getView().showLoading("正在加载", false);
        }

        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (operatorInfo == null) {
            if (getView() != null) {
                getView().closeLoading();
            }
            return;
        }

        HashMap<String, String> parameters = initParameters();

        parameters.put("bindCode", bindCode);
        parameters.put("bindType", bindType);//绑定类型   0-商户  1-操作员

        parameters.put("devName", deviceName);// 设备序列号  激活码
        parameters.put("status", "0");// 状态  0-启用  1-禁用

        deviceVoiceBindParameter(parameters);
    }

    /**
     * The bind target comes from the stored operator: a store binds to its merchantCode with type
     * 0, and any other login binds to its operatorId with type 1. Unlike selectVoice, merchantCode
     * is left in the map here.
     */
    public void deviceVoiceBind(String deviceName) {
        if (getView() != null) {
            getView().showLoading("正在加载", false);
        }

        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (operatorInfo == null) {
            if (getView() != null) {
                getView().closeLoading();
            }
            return;
        }

        HashMap<String, String> parameters = initParameters();

        if (operatorInfo.isStore()) {
            parameters.put("bindCode", operatorInfo.merchantCode);
            parameters.put("bindType", "0");//绑定类型   0-商户  1-操作员
        } else {
            parameters.put("bindCode", operatorInfo.operatorId);
            parameters.put("bindType", "1");//绑定类型   0-商户  1-操作员
        }

        parameters.put("devName", deviceName);// 设备序列号  激活码
        parameters.put("status", "0");// 状态  0-启用  1-禁用

        deviceVoiceBindParameter(parameters);
    }

    /**
     * Both deviceVoiceBind overloads end here; signing happens only after they have put every
     * binding field in the map.
     */
    private void deviceVoiceBindParameter(HashMap<String, String> parameters) {
        putSign(parameters);
        ApiFactory.getInstance()
                .getMerchantApi()
                .deviceVoiceBind(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo result) {
                        if (getView() != null) {
                            getView().closeLoading();
                            if (result != null) {
                                getView().deviceVoiceBindResult(result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().closeLoading();
                        }
                    }
                });
    }
}
