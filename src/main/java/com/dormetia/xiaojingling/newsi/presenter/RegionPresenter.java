/*
 * Saves dining regions and lists them. One list is refilled from each list response and passed to
 * the view. A successful save triggers a fresh list request, so the view is refreshed after a
 * region is added.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.RegionInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegionPresenter extends XjlShhtPresenter<RegionPresenter.IRegionView> {
    /**
     * The same list instance is cleared, refilled and handed to the view on every response, so a
     * view that keeps it sees its contents change on the next refresh.
     */
    private List<RegionInfo> resultList = new ArrayList<>();

    /**
     * 区域保存
     *
     * @param regionName
     */
    public void regionSave(String regionName) {
        HashMap<String, String> params = initParameters();
        params.put("regionName", regionName);
        params.put("regionStatus", "0");
        putSign(params);
        ApiFactory.getInstance().getRegionTableApi().regionSave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {

                    @Override
                    public void onNext(BaseInfo result) {
                        // The server message is shown whether or not the save succeeded.
                        showToast(result.msg);
                        if (result.isSucceed()) {
                            if (isViewAttached()) {
                                // The list is reloaded only when the save succeeded and a view is
                                // still attached.
                                regionList();
                            }
                        }
                    }

                });
    }

    /**
     * 区域列表
     */
    public void regionList() {
        HashMap<String, String> params = initParameters();
        putSign(params);

        ApiFactory.getInstance().getRegionTableApi().regionList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<RegionInfo>>() {

                    @Override
                    public void onNext(BasePageInfo<RegionInfo> regionInfoList) {
                        // The list is cleared before the new results are added, so earlier entries
                        // never carry over.
                        resultList.clear();
                        resultList.addAll(regionInfoList.result);
                        // The first region is pre-selected; an empty result leaves nothing
                        // checked.
                        if (!resultList.isEmpty()) {
                            resultList.get(0).isChecked = true;
                        }
                        getView().onRegionList(resultList);
                    }
                });
    }

    /**
     * Implemented by the region screen; this presenter delivers results through onRegionList.
     */
    public interface IRegionView extends IView {
        void onRegionList(List<RegionInfo> regionInfoList);

        void onRegionSave();
    }
}
