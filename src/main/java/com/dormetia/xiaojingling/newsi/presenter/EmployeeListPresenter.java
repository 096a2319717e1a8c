/*
 * Loads the employee list once and hands the view a list whose first entry is a placeholder named
 * 全部店员, followed by the server's employees. The list field is reused across calls and rebuilt on
 * each successful response. Requests use a signed map of random nonce, appId and optional
 * merchantCode, and results reach the view only while it is attached.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EmployeeListPresenter extends XjlShhtPresenter<EmployeeListPresenter.IEmployeeListView> {


    /**
     * Reused across calls; cleared and rebuilt on each successful response, so the view holds the
     * same instance.
     */
    private List<EmployeeInfo> mDataList = new ArrayList<>();

    public void employeeList() {
        ApiFactory.getInstance().getEmployeeApi()
                .employeeList(onInitParameters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> result) {
                        if (result.isSucceed() && isViewAttached()) {

                            // Clearing before adding the placeholder keeps it at index 0 on every
                            // reload, so real employees start at index 1.
                            mDataList.clear();
                            EmployeeInfo employeeInfo = new EmployeeInfo();
                            employeeInfo.setOperatorName("全部店员");
                            mDataList.add(employeeInfo);
                            // A null server list leaves just the placeholder, so the view always
                            // receives at least one entry.
                            if (result.employeeList != null) {
                                mDataList.addAll(result.employeeList);
                            }
                            getView().onEmployeeList(mDataList);

                        }
                    }
                });
    }

    /**
     * Supplies the signed base map; merchantCode is added and signed only when it is non-empty.
     */
    @Override
    protected HashMap<String, Object> onInitParameters() {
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

    public interface IEmployeeListView extends IView {
        void onEmployeeList(List<EmployeeInfo> employeeList);
    }
}
