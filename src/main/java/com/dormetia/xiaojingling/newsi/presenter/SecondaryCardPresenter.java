/*
 * Lists the secondary oil cards of the current merchant, optionally filtered by a keyword, and
 * loads the details of a single physical card. Both requests are signed through putSign, run on an
 * io thread and report to the view on the main thread.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 油站的副油卡列表逻辑交互
 */
public class SecondaryCardPresenter extends XjlShhtPresenter<SecondaryCardPresenter.SecondaryCardView> {
    /**
     * 副油卡列表
     *
     * @param keyWord
     */
    public void getSecondaryCardAll(String keyWord) {
        showLoading();
        HashMap<String, String> params = initParameters();
        // Sets the inherited page size to 10 for this list.
        mPageSize = 10;
        // An empty or null keyword sends no searchKeyword, so the list is unfiltered.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("searchKeyword", keyWord);
        }
        // The merchant is always that of the latest operator stored in GreenDB.
        params.put("merchantCode", GreenDB.getInstance(XjlApp.getApplication())
                .queryLatestOperator().getMerchantCode());
        putSign(params);
        ApiFactory.getInstance().getMemberApi().getMemberPhysicalCardList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<SecondaryCardManageInfo>() {
                    @Override
                    public void onNext(SecondaryCardManageInfo inf) {
                        closeLoading();
                        if (inf.succeed()) {
                            if (isViewAttached()) {
                                getView().getAllSecondaryCard(inf.getPhysicalCardList());
                            }
                        } else {
                            // A failure with an empty msg shows nothing at all.
                            if (!TextUtils.isEmpty(inf.msg)) {
                                showToast(inf.msg);
                            }
                        }
                    }
                });
    }

    /**
     * 副油卡详情
     */
    public void getPhysicalCardDetails(String physicalCardUid) {
        // No loading dialog is shown for the details request.
        HashMap<String, String> params = initParameters();
        params.put("physicalCardUid", physicalCardUid);
        putSign(params);
        ApiFactory.getInstance().getOilApi().getPhysicalCardDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean o) {
                        if (o.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(o);
                        } else {
                            // A failure shows msg as a long system Toast, then tells the view
                            // through getPhysicalCardDetailsFaild.
                            Toast.makeText(XjlApp.app, o.msg, Toast.LENGTH_LONG).show();
                            getView().getPhysicalCardDetailsFaild();
                        }
                    }
                });
    }

    /**
     * Implemented by the secondary-card screen, which receives the card list and the success or
     * failure of a detail lookup.
     */
    public interface SecondaryCardView extends IView {
        void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> physicalCardList);

        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean o);

        void getPhysicalCardDetailsFaild();
    }
}
