/*
 * Lets the user pick materials for a goods item. The earlier choice arrives as JSON, the list of
 * materials with status 0 is loaded and marked against it, and the new choice is posted back as
 * JSON over CommonEventBus. setGoodsMaterial must run before materialList for the loaded rows to
 * be pre-checked. postGoodsMaterial then builds the choice from the isChecked flags on mDataList.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IPageDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsMaterialPresenter extends XjlShhtPresenter<IPageDataView<MaterialInfo>> {

    private List<MaterialInfo> mDataList = new ArrayList<>();

    /**
     * Selected materials. The list is filled from the JSON given to setGoodsMaterial and later
     * rebuilt from mDataList by postGoodsMaterial.
     */
    private List<MaterialInfo> mCheckedDataList = new ArrayList<>();

    private String mGoodsMaterial;

    /**
     * Parses a JSON array of materials and appends each one, flagged as checked, to
     * mCheckedDataList. A null or empty parse adds nothing, and a second call keeps the entries
     * from the first.
     */
    public void setGoodsMaterial(String mGoodsMaterial) {
        this.mGoodsMaterial = mGoodsMaterial;
        Type listType = new TypeToken<List<MaterialInfo>>() {
        }.getType();
        List<MaterialInfo> checkedDataList = ApiFactory.getInstance().getGson().fromJson(mGoodsMaterial, listType);
        if (checkedDataList != null && !checkedDataList.isEmpty()) {
            for (MaterialInfo data : checkedDataList) {
                data.isChecked = true;
                mCheckedDataList.add(data);
            }
        }
    }

    public void materialList() {
        HashMap<String, String> parameters = initParameters();
        parameters.put("materialStatus", "0");
        putSign(parameters);
        ApiFactory.getInstance()
                .getGoodsApi()
                .materialList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<List<MaterialInfo>>>() {
                    @Override
                    public void onNext(ResultInfo<List<MaterialInfo>> basePageInfo) {
                        if (basePageInfo.isSucceed() && isViewAttached()) {
                            mDataList.clear();
                            mDataList.addAll(basePageInfo.result);
                            // Each loaded row takes the flag of any selected entry with the same
                            // materialId, which is true for entries from setGoodsMaterial. Rows
                            // with no match keep the flag from the response.
                            for (MaterialInfo data : mDataList) {
                                for (MaterialInfo checkedData : mCheckedDataList) {
                                    if (data.materialId == checkedData.materialId) {
                                        data.isChecked = checkedData.isChecked;
                                    }
                                }
                            }
                            if(isViewAttached()){
                                getView().onLoadPageData(true,mDataList);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the selection from the checked rows of mDataList. With at least one checked row, it
     * serialises them, posts them as event_goods_material and returns true. With none checked, it
     * posts nothing, returns false and leaves mGoodsMaterial at its earlier value.
     */
    public boolean postGoodsMaterial() {
        mCheckedDataList.clear();
        for (MaterialInfo data : mDataList) {
            if (data.isChecked) {
                mCheckedDataList.add(data);
            }
        }
        if (!mCheckedDataList.isEmpty()) {
            mGoodsMaterial = ApiFactory.getInstance().getGson().toJson(mCheckedDataList);
            CommonEventBus.post(new CommonEvent<>("event_goods_material", mGoodsMaterial));
        }
        return !mCheckedDataList.isEmpty();
    }
}
