/*
 * Sends an offline status report for the stored operator and ignores the reply. appSave reads the
 * latest operator and fills a request map with its ids, fixed category and type codes, status "0"
 * and the app version. It signs the map with the operator key and posts it on an IO thread.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

/**
 * Base of the screens that log out: appSave reports this app going offline (the counterpart of the
 * online report LoginPresenter sends), with the operator's lastOfflineTime.
 */
public class AppSavePresenter<V extends IView> extends XjlShhtPresenter<V> {

    public void appSave() {
        // With no stored operator, nothing is sent.
        OperatorInfo info = queryLatestOperator();
        if (info == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", info.appId);
        // A fresh random int on each call, so two otherwise equal reports are signed over
        // different input.
        map.put("random", new Random().nextInt());
        map.put("merchantCode", info.merchantCode);
        map.put("appCategory", "06");
        map.put("appType", "06001");
        map.put("onlineStatus", "0");
        map.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        map.put("operateId", info.operatorId);
        map.put("osType", "android");
        if (!TextUtils.isEmpty(info.lastOfflineTime)) {
            map.put("lastOfflineTime", info.lastOfflineTime);
        }
        // Signed last, after every other entry, so the signature covers them all, including
        // lastOfflineTime only when it was added.
        map.put("sign", SignUtils.getParametersToString1(map, info.key));
        ApiFactory.getInstance().getMerchantApi().appSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    // The reply is not used; only XjlObserver's own handling applies.
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                    }
                });
    }
}
