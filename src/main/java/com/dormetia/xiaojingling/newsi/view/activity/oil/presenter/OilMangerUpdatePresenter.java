/*
 * Handles one existing oil entry. getOilsDetails fetches its details, updateClubOils sends an
 * edited price, staff, guns and unit, and deleteClubOil removes the entry. Each method builds its
 * map on top of initParameters, calls putSign last, runs the request on an IO thread and handles
 * the reply on the main thread. There the view is called only when the server reports success, and
 * the server message is passed to showToast either way.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfoWrap;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilDetails;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OilMangerUpdatePresenter extends XjlShhtPresenter<OilMangerUpdatePresenter.OilMangerUpdatePresenterView> {
    //员工列表
    private List<EmployeeInfo> staffList = new ArrayList<>();

    public void getOilsDetails(String oilCode, String merchantCode,String oilsType, String oilsInfo) {
        HashMap<String, String> parameter = initParameters();
        // The entry is looked up by id together with its merchant, type and info. All four are put
        // as given, with no empty checks.
        parameter.put("id", oilCode);
        parameter.put("merchantCode", merchantCode);
        parameter.put("oilsType", oilsType);
        parameter.put("oilsInfo", oilsInfo);
        putSign(parameter);
        ApiFactory.getInstance().getOilApi()
                .getOilDetails(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfoWrap<OilDetails>>() {
                    @Override
                    public void onNext(BaseInfoWrap<OilDetails> oilDetailsBaseInfoWrap) {
                        if (oilDetailsBaseInfoWrap.isSucceed()) {
                            // On failure the view gets no callback, only the toast.
                            getView().onGetOilDetailsSuccess(oilDetailsBaseInfoWrap.detail);
                        }
                        showToast(oilDetailsBaseInfoWrap.msg);
                    }
                });
    }

    /**
     * Only id and price are always set. originalPrice, the unit and merchantCode are sent only
     * when non-empty. employeeIds and oilGuns are always sent, as an empty string when null.
     */
    public void updateClubOils(String merchantCode,String id, String price, String originalPrice, String employeeIds, String oilGuns,String oilsUnit) {
        HashMap<String, String> parameter = initParameters();
        parameter.put("id", id);
        parameter.put("price", price);
        if (!TextUtils.isEmpty(originalPrice)) {
            parameter.put("originalPrice", originalPrice);
        }

        // A null value becomes "", so the employeeIds key is present in every update.
        parameter.put("employeeIds", employeeIds == null ? "" : employeeIds);

        OperatorInfo operatorInfo = queryLatestOperator();
        if (operatorInfo != null) {
            parameter.put("operatorId", operatorInfo.operatorId);
        }
        if (!TextUtils.isEmpty(oilsUnit)) {
            // "Diesel (L)" becomes "Diesel". Because of the empty check, null cannot reach
            // removeAfterFirstBracket here.
            parameter.put("oilsUnit", removeAfterFirstBracket(oilsUnit).trim());
        }

        parameter.put("oilGuns", oilGuns == null ? "" : oilGuns);
        if (!TextUtils.isEmpty(merchantCode)) {
            parameter.put("merchantCode", merchantCode);
        }

        putSign(parameter);
        ApiFactory.getInstance().getOilApi()
                .updateClubOils(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo>() {
                    @Override
                    public void onNext(BasePageInfo basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            getView().onUpdateOilSuccess();
                        }
                        showToast(basePageInfo.msg);
                    }
                });
    }

    /**
     * Keeps the text before the first '('. It returns the input when there is no '(' and null for
     * null.
     */
    public static String removeAfterFirstBracket(String str) {
        if (str == null) return null;

        int index = str.indexOf('(');
        if (index == -1) return str;

        return str.substring(0, index);
    }

    /**
     * Deletes by id, adding merchantCode only when it is non-empty. onDeleteOilSuccess is the
     * view's only signal that the entry is gone.
     */
    public void deleteClubOil(String oilCode, String merchantCode) {
        HashMap<String, String> parameter = initParameters();
        parameter.put("id", oilCode);

        if (!TextUtils.isEmpty(merchantCode)) {
            parameter.put("merchantCode", merchantCode);
        }
        putSign(parameter);
        ApiFactory.getInstance().getOilApi()
                .deleteClubOil(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo>() {
                    @Override
                    public void onNext(BasePageInfo basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            getView().onDeleteOilSuccess();
                        }
                        showToast(basePageInfo.msg);
                    }
                });
    }

    /**
     * Returns the list field itself, not a copy.
     */
    public List<EmployeeInfo> getStaffList() {
        return staffList;
    }
    public interface OilMangerUpdatePresenterView extends IView {
        void onGetOilDetailsSuccess(OilDetails detail);
        void onUpdateOilSuccess();
        void onDeleteOilSuccess();
    }

}
