/*
 * Sends one signed request for the latest operator's authorisation info. On the main thread, it
 * shows MerchantAuthFrag on the given activity when the conditions hold. Failures are only logged,
 * so the home screen carries on without the dialog.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.services.PayQueryService;
import com.dormetia.xiaojingling.newsi.view.dialog.MerchantAuthFrag;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the backend whether the merchant still has to authorise its WeChat/Alipay sub-merchants;
 * when it has (isAuth 1 with items), the home screen shows the blocking MerchantAuthFrag.
 */
public class MechantAuthHelper {

    private static final String TAG = "MechantAuthHelper";
    private static final MechantAuthHelper INSTANCE = new MechantAuthHelper();

    private MechantAuthHelper() {
    }

    public static MechantAuthHelper getInstance() {
        return INSTANCE;
    }

    public void init(FragmentActivity activity) {
        OperatorInfo operator = XjlApp.app.queryLatestOperator();
        // Without a stored operator there is no key to sign with, so no request is made.
        if (operator == null) {
            return;
        }
        HashMap<String, String> parameters = PayQueryService.initParameters();
        // The signature is computed over the parameters before sign itself is added to them.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMerchantApi().getMerchantAuthInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The activity may have finished or saved its state while the request ran.
                    // Showing a fragment after its state is saved would throw, so the dialog is
                    // skipped in that case.
                    if (info.succeed() && info.getIsAuth() != null && info.getIsAuth() == 1
                            && ListTool.isNotEmpty(info.getAuthInfo())
                            && !activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
                        MerchantAuthFrag.newInstance(info).show(activity.getSupportFragmentManager());
                    }
                }, e -> Log.e(TAG, "getMerchantAuthInfo", e));
    }
}
