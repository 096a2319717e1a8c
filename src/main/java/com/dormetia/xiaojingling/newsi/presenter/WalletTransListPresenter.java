/*
 * Loads one wallet's transaction records page by page within a date range, for a paged list view.
 * The paging base class supplies mCurrentPage and mPageCount and calls loadPageData, which goes to
 * executeWalletTransList. That method builds parameters through getParameters, signs them, and on
 * a successful reply either replaces or extends mRecordList before handing it to the view. The
 * range defaults to today as the end and TimeUtils.calculateTime(-6) as the start, and setDate can
 * replace it. walletNo is sent as set, so setWalletNo is expected before loading.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WalletTransInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.time.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WalletTransListPresenter extends XjlShhtPresenter<WalletTransListPresenter.IWalletTransListView> implements IParameter, IPageDataPresenter<WalletTransInfo> {

    private static final String TAG = "WalletTransListPresenter";

    private String walletNo;

    /**
     * Display dates use yyyy-MM-dd and request dates use yyyyMMdd, and each display/request pair
     * is always assigned together so both describe the same range.
     */
    private String mShowStartDate;
    private String mShowEndDate;
    private String mStartDate;
    private String mEndDate;

    /**
     * One list shared across pages; it grows with each loaded page and is cleared only when a
     * refresh reply arrives.
     */
    private List<WalletTransInfo> mRecordList=new ArrayList<>();

    public void setWalletNo(String walletNo) {
        this.walletNo = walletNo;
    }

    public void executeWalletTransList(final RefreshLayout refreshLayout) {
        final HashMap<String, Object> parameters = getParameters();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        String signParams = SignUtils.getParametersToString1(parameters, operatorInfo.key);
        parameters.put("sign", signParams);
        ApiFactory.getInstance().getSettleAccountsApi().frontWalletTransList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<WalletTransInfo>>(refreshLayout){
                    @Override
                    public void onNext(BasePageInfo<WalletTransInfo> walletInfoBasePageInfo) {
                        if (walletInfoBasePageInfo.succeed() && isViewAttached()){
                            // Ceiling division by the page size of 20: for example, 41 records
                            // gives (41 + 19) / 20 = 3 pages.
                            mPageCount= (walletInfoBasePageInfo.totalRecord + 20 - 1) / 20;
                            // A refresh replaces the list with the first page, while a load-more
                            // appends the new page to what is already there.
                            if (isRefresh()){
                                getDataList().clear();
                            }
                            getDataList().addAll(walletInfoBasePageInfo.recordList);
                            if (isViewAttached())
                                getView().onLoadPageData(isRefresh(),getDataList());
                        }
                    }
                });
    }

    protected HashMap<String, Object> getParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("appId", operatorInfo.appId);
        parameters.put("random", new Random().nextInt());
        // Defaults are filled only when a date is empty, so a range set through setDate survives
        // later requests, and the default chosen on the first request stays fixed for the pages
        // after it.
        if (TextUtils.isEmpty(mEndDate)){
            mShowEndDate=TimeUtils.currentTime("yyyy-MM-dd");
            mEndDate = TimeUtils.currentTime("yyyyMMdd");
        }
        if (TextUtils.isEmpty(mStartDate)){
            mShowStartDate=TimeUtils.calculateTime(-6,"yyyy-MM-dd");
            mStartDate = TimeUtils.calculateTime(-6,"yyyyMMdd");
        }

        parameters.put("transType", 2000);
        parameters.put("startDate", mStartDate);
        parameters.put("endDate", mEndDate);
        parameters.put("walletNo", walletNo);
        parameters.put("outTradeNo", ApiFactory.createOutTradeNo(operatorInfo.merchantCode));
        parameters.put("accountType", 2);
        parameters.put("pageSize", 20);
        // The page number comes from the paging base, so the same parameter builder serves both
        // refresh and load-more.
        parameters.put("pageNum", mCurrentPage);
        return parameters;
    }

    public String getStartAndEndDate() {
        return mShowStartDate+"~"+mShowEndDate;
    }

    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        executeWalletTransList(refreshLayout);
    }

    @Override
    public List<WalletTransInfo> getDataList() {
        return mRecordList;
    }

    public void setDate(String startDate,String endDate){
        // The yyyy-MM-dd input is converted to the yyyyMMdd form sent in requests, while the input
        // string itself is kept unchanged for display.
        mStartDate = TimeUtils.timeToTime(startDate,"yyyy-MM-dd","yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(endDate,"yyyy-MM-dd","yyyyMMdd");
        mShowStartDate=startDate;
        mShowEndDate=endDate;
    }

    public interface IWalletTransListView extends IPageDataView<WalletTransInfo>{
        void onExecuteWalletTransList();
    }
}
