/*
 * Fetches the goods category list with a signed request on the io scheduler and hands the returned
 * list to the view on the main thread.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CategorySegmentPresenter extends XjlShhtPresenter<CategorySegmentPresenter.ICategorySegmentView> {

    public interface ICategorySegmentView extends IView {
        void onListCategory(List<CategoryInfo> categoryInfos);
    }

    public void listCategory() {
        // Base parameters are signed unchanged, with no filter or paging keys added.
        HashMap<String, String> param = initParameters();
        putSign(param);

        ApiFactory.getInstance().getGoodsApi()
                .listCategory(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<CategoryInfo>>() {

                    @Override
                    public void onNext(BasePageInfo<CategoryInfo> pageInfo) {
                        // Failed replies, and replies that arrive after the view has detached, are
                        // dropped silently; nothing is shown or retried.
                        if (pageInfo.isSucceed() && isViewAttached()) {
                            getView().onListCategory(pageInfo.result);
                        }
                    }
                });
    }
}
