/*
 * Creates an oil entry on the server. saveClubOils packs the merchant codes, oil type, info and
 * price into a request, then adds the optional original price, a cleaned unit and the latest
 * operator's id. It sends the request on an IO thread. On the main thread the view gets
 * onSaveOilSuccess only when the server reports success, while the server's message goes to
 * showToast in both cases.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OilMangerAddPresenter extends XjlShhtPresenter<OilMangerAddPresenter.OilMangerAddPresenterView> {

    public void saveClubOils(String merchantCodes, String oilsType, String oilsInfo, String price, String originalPrice, String oilsUnit) {
        HashMap<String, String> parameter = initParameters();
        parameter.put("merchantCodes", merchantCodes);
        parameter.put("oilsType", oilsType);
        parameter.put("oilsInfo", oilsInfo);
        parameter.put("price", price);
        if (!TextUtils.isEmpty(originalPrice)) {
            parameter.put("originalPrice", originalPrice);
        }
        if (!TextUtils.isEmpty(oilsUnit)) {
            // The unit is cut at its first '(' and trimmed, so "Liter (L)" is sent as "Liter". The
            // empty check above keeps null from reaching trim.
            parameter.put("oilsUnit", removeAfterFirstBracket(oilsUnit).trim());
        }

        OperatorInfo operatorInfo = queryLatestOperator();
        // With no stored operator, the request goes out without an operatorId.
        if (operatorInfo != null) {
            parameter.put("operatorId", operatorInfo.operatorId);
        }

        putSign(parameter);
        ApiFactory.getInstance().getOilApi()
                .saveClubOils(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo>() {
                    @Override
                    public void onNext(BasePageInfo basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            getView().onSaveOilSuccess();
                        }
                        showToast(basePageInfo.msg);
                    }
                });
    }

    /**
     * Returns the text before the first '(' ("ab(c)" gives "ab"), the string unchanged when it has
     * no '(', and null for null. A leading '(' gives an empty string.
     */
    public static String removeAfterFirstBracket(String str) {
        if (str == null) return null;

        int index = str.indexOf('(');
        if (index == -1) return str;

        return str.substring(0, index);
    }

    public interface OilMangerAddPresenterView extends IView {
        void onSaveOilSuccess();
    }
}
