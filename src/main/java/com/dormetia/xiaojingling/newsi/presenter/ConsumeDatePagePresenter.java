/*
 * Serves one paged list in two modes chosen by mWriteType. With 0, loadPageData fetches coupon
 * consumption records into mDataList for the IPageDataView. With any other value, it fetches
 * record statistics into mRecordStatisticsList for the separately assigned recordStatisticsView.
 * Both requests are built from filter state set earlier through the setters: operator, coupon,
 * card, date type and time range. Each mode sets its own mPageSize and recomputes mPageCount from
 * its reply. Date types 0 and -1 overwrite mBeginTime and mEndTime on every request, so setTime
 * and setTradeDate take effect only when the date type is 1.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RecordStatistics;
import com.dormetia.xiaojingling.newsi.model.bean.RecordStatisticsList;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：时间消费记录，饮品统计，
 */

public class ConsumeDatePagePresenter extends XjlShhtPresenter<IPageDataView<CouponListInfo>> implements IPageDataPresenter<CouponListInfo>, IStatisticsDate {

    private List<CouponListInfo> mDataList = new ArrayList<>();
    private String mBeginTime;
    private String mEndTime;
    private int mDateType = 0;//默认今日0（昨日-1 自定义选择1）
    private int mTotalCount;
    /**
     * 0 means no coupon filter; only a non-zero id is sent as couponId.
     */
    private long mCouponId;
    /**
     * 0 means no operator was chosen. Employees ignore this value and are always filtered by their
     * own id.
     */
    private long mOperatorId;
    private List<RecordStatistics> mRecordStatisticsList = new ArrayList<>();
    /**
     * Read only in statistics mode, where the card's brandName is sent as cardName when cardId is
     * non-zero.
     */
    private ListTimesCardInfo timesCardInfo;
    private int mWriteType = 0; //决定调用哪个页面 0 次卡消费时间列表 1 饮品统计

    public int getmWriteType() {
        return mWriteType;
    }

    public void setmWriteType(int mWriteType) {
        this.mWriteType = mWriteType;
    }

    public ListTimesCardInfo getTimesCardInfo() {
        return timesCardInfo;
    }

    public void setTimesCardInfo(ListTimesCardInfo timesCardInfo) {
        this.timesCardInfo = timesCardInfo;
    }

    public void setOperatorId(long operatorId) {
        mOperatorId = operatorId;
    }

    /**
     * Both loaders expect these values in yyyyMMddHHmmss form when the date type is 1. Statistics
     * mode parses them with that pattern, and record mode sends them unchanged. setTradeDate
     * produces this form.
     */
    public void setTime(String beginTime, String endTime) {
        mBeginTime = beginTime;
        mEndTime = endTime;
    }

    public void setDateType(int mDateType) {
        this.mDateType = mDateType;
    }

    public void setCouponId(long couponId) {
        mCouponId = couponId;

    }

    /**
     * mWriteType is read at every load, so changing it between loads switches both the endpoint
     * and the list that gets filled.
     */
    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        if (mWriteType == 0) {
            couponConsumeRecordList(refreshLayout);
        } else {
            recordStatisticsList(refreshLayout);

        }
    }

    /**
     * A public field that the caller must assign. While it is null, statistics results are still
     * stored, but they are never delivered.
     */
    public RecordStatisticsView recordStatisticsView;

    /**
     * 列出使用记录
     */
    public void recordStatisticsList(RefreshLayout refreshLayout) {
        HashMap<String, String> parameters = initParameters();
        if (isHeadquarters()) {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            } else {
                // For headquarters with no merchant selected, merchantCode is removed from the map
                // if initParameters put one there, so the query is not limited to one merchant.
                parameters.remove("merchantCode");
            }
        }
        // This overwrites the shared mPageSize with 1000, and onNext below divides by that value.
        mPageSize = 1000;
        parameters.put("pageSize", String.valueOf(mPageSize));
        parameters.put("currentPage", String.valueOf(mCurrentPage));
        if (timesCardInfo != null) {
            if (timesCardInfo.cardId != 0) {
                parameters.put("cardName", timesCardInfo.brandName);
            }
        }
        //查询类型：1:本日，2.按时间，3.按柜台，默认1
        parameters.put("searchType", "2");
        // Employees are always filtered by their own id under the key operationCode. Other roles
        // are filtered only when mOperatorId is non-zero.
        if (isEmployee()) {//如果是员工
            parameters.put("operationCode", queryLatestOperator().operatorId);
        } else if (mOperatorId != 0) {
            parameters.put("operationCode", String.valueOf(mOperatorId));
        }
        if (queryLatestOperator() != null) {
            // The logged-in operator's id is sent under the key loginEmployeeld exactly as
            // spelled.
            parameters.put("loginEmployeeld", queryLatestOperator().operatorId);
        }
        if (mDateType == 0) {
            // For today and yesterday, both bounds are the same day in yyyy-MM-dd form, and
            // mBeginTime and mEndTime are overwritten with those strings.
            mBeginTime = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");
            mEndTime = DateUtils.calculateDateByDay(0, "yyyy-MM-dd");
            parameters.put("startTime", mBeginTime);
            parameters.put("endTime", mEndTime);
        } else if (mDateType == -1) {
            mBeginTime = DateUtils.calculateDateByDay(-1, "yyyy-MM-dd");
            mEndTime = DateUtils.calculateDateByDay(-1, "yyyy-MM-dd");
            parameters.put("startTime", mBeginTime);
            parameters.put("endTime", mEndTime);
        } else if (mDateType == 1) {
            if (!UIUtils.isEmpty(mBeginTime) && !UIUtils.isEmpty(mEndTime)) {
                // A custom range is cut down from yyyyMMddHHmmss to yyyy-MM-dd, so only whole days
                // are sent and the times are dropped. If either bound is empty, no date fields are
                // sent.
                parameters.put("startTime", DateUtils.date2Str(DateUtils.str2Date(mBeginTime, "yyyyMMddHHmmss"), "yyyy-MM-dd"));
                parameters.put("endTime", DateUtils.date2Str(DateUtils.str2Date(mEndTime, "yyyyMMddHHmmss"), "yyyy-MM-dd"));
            }
        }
        putSign(parameters);
        ApiFactory.getInstance().getMarketingApi()
                .recordStatisticsList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RecordStatisticsList>(refreshLayout) {
                    @Override
                    public void onNext(RecordStatisticsList info) {
                        // A refresh empties the list first; a load-more reply is appended to what
                        // is already there.
                        if (isRefresh()) {
                            mRecordStatisticsList.clear();
                        }
                        // A reply whose return code is not "S" leaves the list and the counts
                        // unchanged, yet the view is still called with the current list.
                        if ("S".equals(info.getReturnCode())) {
                            if (ListTool.isNotEmpty(info.getResult())) {
                                mRecordStatisticsList.addAll(info.getResult());
                            }
                            // Page count follows the number of rows loaded so far.
                            mPageCount = mRecordStatisticsList.size() / mPageSize + 1;
                            // mTotalCount is the sum of getTimes over every loaded row, not the
                            // row count. For example, rows with 3 and 5 uses give 8.
                            mTotalCount = 0;
                            for (RecordStatistics aa :
                                    mRecordStatisticsList) {
                                mTotalCount = mTotalCount + aa.getTimes();
                            }
                        }
                        if (isViewAttached() && recordStatisticsView != null) {
                            recordStatisticsView.onRecordStatisticsList(isRefresh(), mRecordStatisticsList);
                        }
                    }
                });
    }

    /**
     * 次卡消费人员时间查询
     */
    public void couponConsumeRecordList(RefreshLayout refreshLayout) {
        HashMap<String, String> parameters = initParameters();
        //操作员账号 如果从次卡消费进来,不传
        if (isEmployee()) {//如果是员工
            parameters.put("operatorId", queryLatestOperator().operatorId);
        } else if (mOperatorId != 0) {
            parameters.put("operatorId", String.valueOf(mOperatorId));
        }
        if (isHeadquarters()) {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            } else {
                parameters.remove("merchantCode");
            }
        }
        // Record mode uses 20 per page and sends the page under pageNumber, where statistics mode
        // uses currentPage.
        mPageSize = 20;
        parameters.put("pageSize", String.valueOf(mPageSize));
        parameters.put("pageNumber", String.valueOf(mCurrentPage));
        if (mCouponId != 0) {
            parameters.put("couponId", String.valueOf(mCouponId));
        }

        if (mDateType == 0) {
            // Appending 000000 and 235959 to the yyyyMMdd date gives 14-digit bounds covering the
            // whole day. Because mBeginTime and mEndTime are overwritten, a custom range set
            // earlier is lost once the date type is no longer 1.
            mBeginTime = DateUtils.calculateDateByDay(0, "yyyyMMdd") + "000000";
            mEndTime = DateUtils.calculateDateByDay(0, "yyyyMMdd") + "235959";
            parameters.put("beginTime", mBeginTime);
            parameters.put("endTime", mEndTime);
        } else if (mDateType == -1) {
            mBeginTime = DateUtils.calculateDateByDay(-1, "yyyyMMdd") + "000000";
            mEndTime = DateUtils.calculateDateByDay(-1, "yyyyMMdd") + "235959";
            parameters.put("beginTime", mBeginTime);
            parameters.put("endTime", mEndTime);
        } else if (mDateType == 1) {
            if (!UIUtils.isEmpty(mBeginTime) && !UIUtils.isEmpty(mEndTime)) {
                // The custom range is sent unchanged, so it must already be in the 14-digit form
                // that setTradeDate builds.
                parameters.put("beginTime", mBeginTime);
                parameters.put("endTime", mEndTime);
            }
        }

        putSign(parameters);
        ApiFactory.getInstance().getMarketingApi()
                .couponConsumeRecordList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<CouponListInfo>>(refreshLayout) {
                    @Override
                    public void onNext(BasePageInfo<CouponListInfo> info) {
                        // A failed reply changes nothing and leaves the view uncalled.
                        if (info.succeed()) {
                            mTotalCount = info.totalCount;
                            // For example, 45 records at 20 per page give (45 + 19) / 20 = 3 pages.
                            mPageCount = (mTotalCount + mPageSize - 1) / mPageSize;
                            if (isRefresh()) {
                                mDataList.clear();
                            }
                            // The new page's recordList is appended after the optional clear
                            // above, so the list keeps every page loaded since the last refresh.
                            mDataList.addAll(info.recordList);
                            if (isViewAttached()) {
                                getView().onLoadPageData(isRefresh(), mDataList);
                            }
                        }
                    }
                });

    }

    @Override
    public List<CouponListInfo> getDataList() {
        return mDataList;
    }

    /**
     * In record mode this is the server's totalCount; in statistics mode it is the sum of times
     * over the loaded rows.
     */
    public int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public void setTradeDate(String startTime, String endTime) {
        LogUtils.i("beginDate" + startTime);
        LogUtils.i("endDate" + endTime);
        // Converts "yyyy-MM-dd HH:mm" to yyyyMMddHHmm and then appends seconds: 00 for the start
        // and 59 for the end, so the whole end minute is included. This does not change mDateType,
        // so the caller must also set it to 1 for the range to be used.
        mBeginTime = TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm", "yyyyMMddHHmm") + "00";
        mEndTime = TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm", "yyyyMMddHHmm") + "59";

    }


    /**
     * The callback for statistics mode, assigned through recordStatisticsView rather than through
     * the presenter's attached view.
     */
    public interface RecordStatisticsView extends IView {
        void onRecordStatisticsList(boolean isRefresh, List<RecordStatistics> mRecordStatisticsList);
    }
}
