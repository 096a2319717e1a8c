/*
 * Loads a merchant's business summary for a date range and hands it to the view. initTradeDate (or
 * setTradeDate) fills the inherited mBeginDate/mEndDate in yyyy-MM-dd form. executePageRequest
 * then runs the parent's request and, for operators who are not headquarters employees, a signed
 * statistics call. That call stores its result in mBusinessInfo and notifies the view through
 * onExecuteSellReport. The date getters format the same shared dates for the title, so they
 * reflect whatever range was last set.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BusinessInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BusinessVoInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class SellReportPresenter extends XjlShhtPresenter<SellReportPresenter.ISellReportView> {

    private static final String TAG = SellReportPresenter.class.getSimpleName();

    private BusinessInfo mBusinessInfo;
    /**
     * 获取 营业信息
     * @return 营业概要
     */
    public BusinessInfo getBusinessInfo() {
        return mBusinessInfo;
    }

    /**
     * 商户经营状况数据
     */
    private void merchantBusinessNewResponse() {
        HashMap<String, Object> parameters = new HashMap<>();
        OperatorInfo operator = queryLatestOperator();
        parameters.put("appId", operator.appId);
        // In headquarters mode merchantCode is sent only when one has been chosen; without it the
        // query is not narrowed to a single merchant.
        if (isHeadquarters()) {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            } else {
                parameters.remove("merchantCode");
            }
        }else if (!operator.isHeadquartersEmployee()){
            mMerchantCode = operator.merchantCode;
            parameters.put("merchantCode",mMerchantCode);
        }
        parameters.put("beginDate", mBeginDate);
        parameters.put("endDate", mEndDate);

        parameters.put("currentPage", 1);
        parameters.put("pageSize", 10);
        // The random value goes into the map before signing, so it is covered by the signature.
        parameters.put("random", String.valueOf(new Random().nextInt()));
        // The signature is computed over every entry added so far with the operator's key, so
        // "sign" must be the last parameter put in.
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);

        ApiFactory.getInstance()
                .getStatisticsApi()
                .merchantBusinessNew(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BusinessVoInfo>(){
                    @Override
                    public void onNext(BusinessVoInfo info) {
                        // On a failed response mBusinessInfo keeps its previous value and the view
                        // is not notified.
                        if (info.succeed()) {
                            mBusinessInfo = info.businessVo;
                            // The response arrives asynchronously on the main thread, so the view
                            // may already be detached.
                            if (isViewAttached()) {
                                getView().onExecuteSellReport();
                            }
                        }
                    }
                });
    }
    /**
     * 设置导航页内标题对应的时间
     * @return 统计日期文本
     */
    public String getStatisticsDate(){
        return UIUtils.getString(R.string.text_statistics_date, TimeUtils.timeToTime(mEndDate,"yyyy-MM-dd","yyyy-MM-dd"));
    }

    /**
     * 设置导航页标题时间
     * @param index
     * @return 显示的日期或日期区间
     */
    public String getDisplayDate(int index) {
        // Index 0 (yesterday) has equal begin and end dates and shows one date; other indexes show
        // a range such as "yyyy.MM.dd-yyyy.MM.dd".
        if (index == 0) {
            return TimeUtils.timeToTime(mEndDate, "yyyy-MM-dd", "yyyy.MM.dd");
        } else {
            return TimeUtils.timeToTime(mBeginDate, "yyyy-MM-dd", "yyyy.MM.dd") + "-" + TimeUtils.timeToTime(mEndDate, "yyyy-MM-dd", "yyyy.MM.dd");
        }
    }


    /**
     * 设置默认的时间   开始时间，结束时间如何取值
     * @param index
     */
    public void initTradeDate(int index) {
        // 昨日 为0 本周为1  本月为2
        if (index == 0) {
            mBeginDate = TimeUtils.calculateTime(-1, TimeUtils.currentTime("yyyy-MM-dd"), "yyyy-MM-dd");
            mEndDate = mBeginDate;
        } else if (index == 1) {
            // Begin is this week's Monday, and the end is that day plus 6, i.e. Sunday. An index
            // outside 0 to 2 leaves both dates unchanged.
            mBeginDate = TimeUtils.currentWeekDate(Calendar.MONDAY, "yyyy-MM-dd");
            mEndDate = TimeUtils.calculateTime(6,mBeginDate,"yyyy-MM-dd");
        } else if (index == 2) {
            mBeginDate = TimeUtils.currentMonthDate(true, "yyyy-MM-dd");
            mEndDate = TimeUtils.currentMonthDate(false, "yyyy-MM-dd");
        }
    }

    /**
     *  设置查询日期
     * @param beginday   开始日期
     * @param endday 结束日期
     */
    @Override
    public void setTradeDate(String beginday, String endday) {
        super.setTradeDate(beginday, endday);
    }

    @Override
    public void executePageRequest() {
        super.executePageRequest();
        // Headquarters employees skip the business summary request, so mBusinessInfo stays null or
        // stale for them.
        if (!queryLatestOperator().isHeadquartersEmployee()) {
            merchantBusinessNewResponse();
        }
    }

    public interface ISellReportView extends IView {
        void onExecuteSellReport();
    }

}
