/*
 * Loads the employee list page by page for a paged view, keeping only employees whose status is
 * not 0. Each request is signed from the latest stored operator's appId, optional merchantCode and
 * key, with a random nonce. On a successful response the inherited page count is updated. Whether
 * to replace or append comes from the inherited isRefresh state. The whole accumulated list is
 * then handed to the view while it is attached.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IPageDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EmployeeManagePresenter extends BasePresenter<EmployeeManagePresenter.IEmployeeManageView> implements IParameter {


    private static final String TAG = "EmployeeManagePresenter";

    /**
     * Accumulates filtered employees across pages; the view receives this same list on every load.
     */
    private List<EmployeeInfo> mDataList = new ArrayList<>();

    /**
     * Signed base map; merchantCode is included only when it is non-empty.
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

    public void employeeList() {
        ApiFactory.getInstance().getEmployeeApi().employeeList(initParameters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> result) {
                        if (result.succeed() && isViewAttached()) {
                            List<EmployeeInfo> employeeList = result.employeeList;
                            // The page count is taken from the server even when the filter below
                            // drops entries, so a page can show fewer rows than it returned.
                            mPageCount = result.pageCount;
                            // A refresh replaces the list and a load-more appends to it. Both
                            // branches apply the same status filter. Example: statuses [1, 0, 2]
                            // add two employees.
                            if (isRefresh()) {
                                mDataList.clear();
                                if (employeeList != null) {
                                    for (int i = 0; i < employeeList.size(); i++) {
                                        EmployeeInfo employeeInfo = employeeList.get(i);
                                        if (employeeInfo.status != 0) mDataList.add(employeeInfo);
                                    }
                                }
                            } else {
                                if (employeeList != null) {
                                    for (int i = 0; i < employeeList.size(); i++) {
                                        EmployeeInfo employeeInfo = employeeList.get(i);
                                        if (employeeInfo.status != 0) mDataList.add(employeeInfo);
                                    }
                                }
                            }
                            getView().onLoadPageData(isRefresh(), mDataList);
                        }
                    }
                });
    }

    public interface IEmployeeManageView extends IPageDataView<EmployeeInfo> {


    }
}
