/*
 * Requests the times-card list that applies to one merchant, asking for up to 1000 cards on the
 * current page, and hands the items to the view. The merchant filter goes in suitMerchantCode
 * rather than merchantCode. The filter is the operator's own merchant unless the operator is
 * headquarters, in which case the caller chooses. On a successful reply with a nonzero page count,
 * an extra entry with card id 0 is put at the top before the list reaches the view.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardListPresenter extends XjlShhtPresenter<CardListPresenter.IEmployeeListView> {

    public void executeMemberCouponSend(String merchantCode) {
        // The operator record gives both the role check and the key used to sign this request.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("currentPage", String.valueOf(mCurrentPage));
        parameters.put("pageSize", String.valueOf(1000));
        // A non-headquarters operator is always limited to its own merchant, and the merchantCode
        // argument is ignored.
        if (!operatorInfo.isHeadquarters()){
            parameters.remove("merchantCode");
            parameters.put("suitMerchantCode",operatorInfo.merchantCode);
        }else {
            // For headquarters a null argument is sent as an empty suitMerchantCode value rather
            // than leaving the key out.
            if (merchantCode==null){

                parameters.put("suitMerchantCode", "");
            }else {

                parameters.put("suitMerchantCode", merchantCode);
            }
            parameters.remove("merchantCode");
        }
        // Unlike the other presenters this signs directly with the operator's key, and it does so
        // after merchantCode is removed, so the signature covers only the parameters actually
        // sent.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));

        ApiFactory
                .getInstance()
                .getMarketingApi()
                .timesCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<ListTimesCardInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<ListTimesCardInfo> timesCardBasePageInfo) {
                        if (timesCardBasePageInfo.succeed()) {
                            // The page count decides whether the extra entry is added; when it is
                            // 0 the items are passed on as received, with no header.
                            mPageCount = timesCardBasePageInfo.pageCount;
                                if (mPageCount != 0) {
                                // A synthetic entry with cardId 0 and a fixed label, put at index
                                // 0 so it comes before the real cards.
                                ListTimesCardInfo listTimesCardInfo = new ListTimesCardInfo();
                                listTimesCardInfo.brandName = "全部计次卡";
                                listTimesCardInfo.cardId = 0;
                                timesCardBasePageInfo.items.add(0, listTimesCardInfo);
                            }

                            getView().getDataListSuccesa(timesCardBasePageInfo.items);
                        }
                    }
                });
    }

    private List<ListTimesCardInfo> couponListInfoList = new ArrayList<>();

    /**
     * Receives the final list, including the synthetic first entry when one was added.
     */
    public interface IEmployeeListView extends IView {
        void getDataListSuccesa(List<ListTimesCardInfo> list);
    }

}
