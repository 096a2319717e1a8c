/*
 * Loads the gift card templates for the current operator's shop in one request of up to 100
 * entries and hands the items to GiftCardListView. The parameters start from the base map without
 * merchantCode, then gain the paging fields and the operator's merchant id as suitShopIds, and are
 * signed with the operator's key. The call runs on the IO scheduler and answers on the main
 * thread, and the loader is closed on success, failure and error alike.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTemplateEntity;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GiftCardTemplateListPresenter extends XjlShhtPresenter<GiftCardTemplateListPresenter.GiftCardListView> {


    public void getGiftCardList() {
        showLoading();
        // A stored operator is required, because its merchant id and signing key are both read
        // below.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        if (parameters.containsKey("merchantCode")) {
            parameters.remove("merchantCode");
        }
        // mCurrentPage is inherited and never changed in this class, so repeated calls request the
        // same page.
        parameters.put("currentPage", String.valueOf(mCurrentPage));
        // The page size is forced to 100 on every call, overwriting any inherited value, so the
        // list arrives as a single page of at most 100 templates.
        mPageSize = 100;
        parameters.put("pageSize", String.valueOf(mPageSize));
        parameters.put("suitShopIds", operator.getMerchantId());
        // Signing comes after every other field so that the signature covers them all.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().giftCardTemplateList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GiftCardTemplateEntity>() {
                    @Override
                    public void onNext(GiftCardTemplateEntity info) {
                        closeLoading();
                        // Null or unsuccessful responses end silently after the loader closes, and
                        // the view is not called.
                        if (info == null || !info.succeed()) {
                            return;
                        }
                        getView().getGiftCardList(info.getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }


    public interface GiftCardListView extends IView {
        void getGiftCardList(List<GiftCardTemplateEntity.ItemsBean> listInfos);
    }
}
