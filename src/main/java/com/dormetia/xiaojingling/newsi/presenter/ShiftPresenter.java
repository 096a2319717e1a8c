/*
 * Builds shift handover reports. It picks a time window and queries trade statistics for it, using
 * the AB endpoint when the latest operator's isAB is "1" and the normal endpoint otherwise. Each
 * reply is stored in mStatisticsBean and passed to the view. The window can be the last shift or
 * login up to now, an explicit range, or a past shift record. The overloads taking a role string
 * or a record then chain a recharge query that reuses the window fields. save() posts the handover
 * and prints mStatisticsBean, so it needs a trade reply in place and shiftStartDate set by
 * trade(String, String) first. Employee lists and the recent shift record are fetched separately.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IShiftPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.StatisticsMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.StatisticsPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * All instance state is shared across the async replies. Whichever request answers last wins
 * mStatisticsBean and the window fields, and save() and the getters read whatever is there at that
 * moment.
 */
public class ShiftPresenter extends XjlShhtPresenter<ShiftPresenter.IShiftView> implements IShiftPresenter.ITrade {
    //请求后返回的数据
    private StatisticsBean mStatisticsBean;
    /**
     * Query window parts: dates as yyyyMMdd, times as HHmmss. trade() writes only the two dates.
     * trade(String) and trade(StatisticsBean) write all four, which recharge() and the getters
     * then read back.
     */
    private String mBeginDate;
    private String mEndDate;
    private String mBeginTime;
    private String mEndTime;

    /**
     * Only the reply handler of trade(String, String) assigns these two, and it does so whether or
     * not the reply succeeded. save() derives the sign-in time from shiftStartDate.
     */
    private String shiftStartDate;      //完整日期，包含时分秒 格式 yyyy-MM-dd HH:mm:ss
    private String shiftEndDate;    //完整日期，包含时分秒 格式 yyyy-MM-dd HH:mm:ss

    @Override
    public void trade() {
        HashMap<String, String> params = initParameters();
        // The operator row is dereferenced without a null check, so one must already be stored
        // locally.
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();

        // shiftTime is filled by save() when ifQuit is true. Until then the window starts at
        // loginTime. For example, a shiftTime whose clock part is 083015 gives beginDate from its
        // first eight digits and beginTime 083015 on the next lines.
        mBeginDate = TextUtils.isEmpty(operator.shiftTime) ? TimeUtils.timeToTime(operator.loginTime, "yyyyMMddHHmmss", "yyyyMMdd") : TimeUtils.timeToTime(operator.shiftTime, "yyyyMMddHHmmss", "yyyyMMdd");
        mEndDate = TimeUtils.currentTime("yyyyMMdd");
        //beginDate	 交易开始日期
        params.put("beginDate", mBeginDate);
        //endDate	 交易结束日期
        params.put("endDate", mEndDate);
        //beginTime	 交易开始时间
        params.put("beginTime", TextUtils.isEmpty(operator.shiftTime) ? TimeUtils.timeToTime(operator.loginTime, "yyyyMMddHHmmss", "HHmmss") : TimeUtils.timeToTime(operator.shiftTime, "yyyyMMddHHmmss", "HHmmss"));
        //endTime	 交易结束时间
        params.put("endTime", TimeUtils.currentTime("HHmmss"));
        // Only role 2 narrows the query to one operator; every other role sends no operatorId.
        if (operator.role == 2)
            params.put("operatorId", operator.operatorId);//operatorId	操作员id
        // orderType "-1" asks for all order types in one total.
        params.put("orderType", "-1");//订单类型 -1表示不分    否则是按照传入值去查找

        // Both branches are otherwise identical: same params, same handling. Only the endpoint
        // differs.
        if ("1".equals(operator.isAB)) {
            XjlShhtPresenter.putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .tradeAB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            // The bean is stored before succeed() is checked, so a failed reply
                            // still overwrites the previous report.
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                // The view check keeps callbacks from reaching a detached view. In
                                // this overload a failed reply produces no callback at all.
                                if (isViewAttached()) {
                                    getView().onTrade(mStatisticsBean);
                                }
                            }
                        }
                    });
        } else {
            putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .trade(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(mStatisticsBean);
                                }
                            }
                        }
                    });
        }
    }

    /*****************************************************************************************************
     * 按日期区间检索交班报告
     *
     * @param startDate 开始时间 格式 yyyyMMddHHmmss
     * @param endDate   结束时间 格式 yyyyMMddHHmmss
     *****************************************************************************************************/
    @Override
    public void trade(String startDate, String endDate) {
        // Unlike trade(), this overload leaves mBeginDate and the other window fields untouched.
        HashMap<String, String> params = initParameters();
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();

        // All four conversions share one try block. If one throws, it and the keys after it are
        // not added, but the request is still sent with whatever was put.
        try {
            params.put("beginDate", TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyyMMdd"));
            params.put("endDate", TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "yyyyMMdd"));
            params.put("beginTime", TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "HHmmss"));
            params.put("endTime", TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "HHmmss"));
        } catch (Exception e) {
            LogUtils.e("日期转换异常");
        }

        // Same operator narrowing as trade(): only role 2 adds operatorId.
        if (operator.role == 2)
            params.put("operatorId", operator.operatorId);//operatorId	操作员id
        params.put("orderType", "-1");//订单类型 -1表示不分    否则是按照传入值去查找

        //AB模式使用AB统计接口
        if ("1".equals(operator.isAB)) {
            XjlShhtPresenter.putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .tradeAB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            try {
                                // The dashed display form is built from the caller's strings, not
                                // from the server reply. It runs before the succeed check, so even
                                // a failed query updates shiftStartDate and shiftEndDate.
                                shiftStartDate = TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                                shiftEndDate = TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                            } catch (Exception e) {
                                LogUtils.e("日期转换失败!");
                            }
                            // As in trade(), the stored report is replaced even when the reply
                            // failed.
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(mStatisticsBean);
                                }
                            }
                        }
                    });
        } else {
            putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .trade(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            try {
                                // Same conversion as the AB branch, kept in step so save() behaves
                                // the same on either endpoint.
                                shiftStartDate = TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                                shiftEndDate = TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                            } catch (Exception e) {
                                LogUtils.e("日期转换失败!");
                            }
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(mStatisticsBean);
                                }
                            }
                        }
                    });
        }
    }

    /*****************************************************************************************************
     * 交班报告，针对登录页面的交班报告服务，因为需要操作员ID
     *
     * @param role 操作员ID，为空时按当前操作员处理
     *****************************************************************************************************/
    public void trade(String role) {
        // Used from the login page. The role argument is actually an operator id that overrides
        // the latest operator's own. All four window fields are filled so the chained recharge()
        // query covers the same span.
        HashMap<String, String> params = initParameters();
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();

        // Start comes from shiftTime when present, else loginTime. The end is now.
        mBeginDate = TextUtils.isEmpty(operator.shiftTime) ? TimeUtils.timeToTime(operator.loginTime, "yyyyMMddHHmmss", "yyyyMMdd") : TimeUtils.timeToTime(operator.shiftTime, "yyyyMMddHHmmss", "yyyyMMdd");
        mEndDate = TimeUtils.currentTime("yyyyMMdd");

        //beginDate	 交易开始日期
        params.put("beginDate", mBeginDate);
        //endDate	 交易结束日期
        params.put("endDate", mEndDate);

        //beginTime	 交易开始时间
        mBeginTime = TextUtils.isEmpty(operator.shiftTime) ? TimeUtils.timeToTime(operator.loginTime, "yyyyMMddHHmmss", "HHmmss") : TimeUtils.timeToTime(operator.shiftTime, "yyyyMMddHHmmss", "HHmmss");
        //endTime	 交易结束时间
        mEndTime = TimeUtils.currentTime("HHmmss");

        // Both time parts go into params and also stay in mBeginTime and mEndTime for recharge().
        params.put("beginTime", mBeginTime);
        params.put("endTime", mEndTime);
        // A non-empty argument always wins. Otherwise only role 2 restricts by its own operatorId.
        if (!TextUtils.isEmpty(role)) {
            params.put("operatorId", role);
        } else {
            if (operator.role == 2) {
                params.put("operatorId", operator.operatorId);//operatorId	操作员id
            }
        }

        // Again "-1" so all order types are counted together.
        params.put("orderType", "-1");//订单类型 -1表示不分    否则是按照传入值去查找

        //AB模式使用AB统计接口
        if ("1".equals(operator.isAB)) {
            XjlShhtPresenter.putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .tradeAB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                if (isViewAttached()) {
                                    // This overload hands the view the whole StatisticsInfo, not
                                    // just the inner bean. The recharge query starts only after a
                                    // successful reply to an attached view, with the same override
                                    // id.
                                    getView().onTrade(statisticsBean);
                                    recharge(role);
                                }
                            } else {
                                // The error path reports the server code and message, and it calls
                                // getView without the attachment check used on success.
                                getView().onTradeError(statisticsBean.code, statisticsBean.msg);
                            }
                        }
                    });
        } else {
            // Both branches here sign with the static XjlShhtPresenter.putSign, the same call the
            // AB branch uses.
            XjlShhtPresenter.putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .trade(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            // The stored bean is still replaced before success is known.
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(statisticsBean);
                                    recharge(role);
                                }
                            } else {
                                getView().onTradeError(statisticsBean.code, statisticsBean.msg);
                            }
                        }
                    });
        }
    }

    /**
     * Recharge totals for the window last stored in the four fields. It must run after a trade
     * overload has filled them, which both chaining callers guarantee. appId and merchantCode are
     * taken from the latest operator.
     */
    private void recharge(final String role) {
        //充值统计，使用最近一次交班报告的时间区间
        HashMap<String, String> params = initParameters();
        params.put("beginDate", mBeginDate);
        params.put("endDate", mEndDate);
        params.put("beginTime", mBeginTime);
        params.put("endTime", mEndTime);

        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        params.put("appId", operator.appId);
        params.put("merchantCode", operator.merchantCode);

        // Unlike the trade queries, roles 2 and 3 both restrict to their own operatorId when no
        // override is given.
        if (!TextUtils.isEmpty(role)) {
            params.put("operatorId", role);
        } else {
            if (operator.role == 2 || operator.role == 3) {
                params.put("operatorId", operator.operatorId);//operatorId	操作员id
            }
        }

        XjlShhtPresenter.putSign(params);
        ApiFactory.getInstance()
                .getStatisticsApi()
                .recharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeInfo>() {
                    @Override
                    public void onNext(RechargeInfo rechargeInfo) {
                        // A failed recharge reply produces no view callback. Only success with an
                        // attached view reaches onRecharge.
                        if (rechargeInfo.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onRecharge(rechargeInfo.rechargeStatistics);
                            }
                        }

                    }

                    // The override only delegates to the base observer's error handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /*****************************************************************************************************
     * 用交班记录中的签到、签退时间重新查询交班报告
     *
     * @param bean 交班记录
     *****************************************************************************************************/
    public void trade(StatisticsBean bean) {
        // Record times arrive as "yyyy-MM-dd HH:mm:ss". For example, a signInTime ending in
        // 08:30:15 becomes mBeginTime 083015, and its date part becomes mBeginDate in yyyyMMdd.
        mBeginDate = TimeUtils.timeToTime(bean.signInTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(bean.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mBeginTime = TimeUtils.timeToTime(bean.signInTime, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        mEndTime = TimeUtils.timeToTime(bean.signOutTime, "yyyy-MM-dd HH:mm:ss", "HHmmss");

        // Only appId and isAB are read from the operator. The merchant and operator filters come
        // from the record itself.
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // The map is built by hand instead of with initParameters, so it holds only the keys put
        // here.
        HashMap<String, String> params = new HashMap<>(10);
        // A fresh Random.nextInt value, which may be negative, is sent as the random field.
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", operator.appId);
        params.put("beginDate", mBeginDate);
        params.put("endDate", mEndDate);
        params.put("beginTime", mBeginTime);
        params.put("endTime", mEndTime);

        // Empty record fields are left out, so the server query is not narrowed by that key.
        if (!TextUtils.isEmpty(bean.merchantCode))
            params.put("merchantCode", bean.merchantCode);

        // The record's cashierId filters the trade query, while the chained recharge uses the
        // record's operatorId.
        if (!TextUtils.isEmpty(bean.cashierId))
            params.put("operatorId", bean.cashierId);

        // All order types are counted together.
        params.put("orderType", "-1");

        if ("1".equals(operator.isAB)) {
            XjlShhtPresenter.putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .tradeAB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(statisticsBean);

                                    // recharge() receives bean.operatorId. If it is empty there,
                                    // recharge falls back to the latest operator's role rule.
                                    recharge(bean.operatorId);
                                }
                            } else {
                                getView().onTradeError(statisticsBean.code, statisticsBean.msg);
                            }
                        }
                    });
        } else {
            XjlShhtPresenter.putSign(params);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .trade(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsBean) {
                            mStatisticsBean = statisticsBean.statistics;
                            if (statisticsBean.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(statisticsBean);

                                    recharge(bean.operatorId);
                                }
                            } else {
                                getView().onTradeError(statisticsBean.code, statisticsBean.msg);
                            }
                        }
                    });
        }
    }

    /**
     * Shortcut: no authorising operator override, and ifQuit true, so the handover time is saved
     * locally.
     */
    public void save(String signOutTime /*交班时间*/) {
        save(signOutTime, "", true);
    }

    /*****************************************************************************************************
     * 交班记录保存服务，保存成功后用交班报告的数据打印交班记录
     *****************************************************************************************************/
    public void save(String signOutTime /*交班时间*/, String role /*授权人ID**/, final boolean ifQuit/*是否保存交班时间**/) {
        // Besides the server save, a successful reply updates the shared report, may print it, and
        // may record the new shift start.
        HashMap<String, String> params = initParameters();
        final OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();

        // Same operator rule as recharge(): an override wins, else roles 2 and 3 send their own
        // id.
        if (!TextUtils.isEmpty(role)) {
            params.put("operatorId", role);
        } else {
            if (operator.role == 2 || operator.role == 3) {
                params.put("operatorId", operator.operatorId);//operatorId	操作员id
            }
        }

        // Turns the dashed form back into yyyyMMddHHmmss by stripping '-', ':' and spaces. A value
        // ending "08:30:15" ends in 083015. shiftStartDate must already be set by trade(String,
        // String).
        final String signInTime = shiftStartDate.replace("-", "").replace(":", "").replace(" ", "").trim();
        //签到时间  格式:yyyyMMddHHmmss
        params.put("signInTime", signInTime);

        // An empty sign-out argument means "now" in the same compact format.
        final String singOutTime = TextUtils.isEmpty(signOutTime) ? TimeUtils.currentTime("yyyyMMddHHmmss") : signOutTime;
        //签退时间，交班时间  格式:yyyyMMddHHmmss
        params.put("signOutTime", singOutTime);

        putSign(params);
        ApiFactory.getInstance()
                .getShiftApi()
                .save(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // The signed-in operator's names and the exact sent times are written onto
                        // the shared report before printing. printType is set to 1.
                        // mStatisticsBean must be non-null here, so a trade reply must have
                        // arrived earlier.
                        if (baseInfo.isSucceed()) {
                            mStatisticsBean.operatorName = operator.operatorName;
                            mStatisticsBean.merchantName = operator.merchantName;
                            mStatisticsBean.printType = 1;
                            mStatisticsBean.signInTime = signInTime;
                            mStatisticsBean.signOutTime = singOutTime;

                            // Gas-station operators never print here. Others print unless the
                            // shift printer switch was turned off; a missing key counts as on.
                            if (!operator.iSGasStation()) {
                                //不是加油站，且开启了交班打印
                                if (SPUtils.getBoolean("key_shifts_printer_switch", true)) {
                                    // The same bean feeds both the network bill maker and the POS
                                    // maker.
                                    XjlPrinterManager.startPrint(new StatisticsMaker(mStatisticsBean)
                                            , new StatisticsPosMaker(mStatisticsBean));
                                }
                            }
                            // Saving the sign-out time as shiftTime makes the next trade() or
                            // trade(String) start its window at this handover instead of at login.
                            if (ifQuit) {
                                operator.shiftTime = singOutTime;//存交班时间用做重新登录获取交班数据的开始时间
                                XjlApp.app.mGreenDB.insertOrReplaceOperator(operator);
                            }

                            // onSave is called without checking that a view is attached.
                            getView().onSave();
                        } else {
                            // Failure shows the server message and sub-message joined by a comma.
                            // Nothing is printed or stored.
                            showToast(baseInfo.msg + "," + baseInfo.subMsg);
                        }
                    }
                });
    }

    /**
     * Signs with the operator's key through SignUtils instead of putSign. The map carries only
     * appId, random and merchantCode.
     */
    public void getEmployeeList() {
        showLoading("正在加载", false);
        //取出缓存中的OperatorInfo信息
        OperatorInfo infoAuth = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", infoAuth.getAppId());
        params.put("random", "" + new Random().nextInt());
        params.put("merchantCode", infoAuth.getMerchantCode());
        String sign = SignUtils.getParametersToString1(params, infoAuth.key);
        params.put("sign", sign);

        ApiFactory.getInstance()
                .getEmployeeApi()
                .employeeList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> employeeInfoBasePageInfo) {
                        closeLoading();
                        // The list starts empty and is always delivered. Failures and empty
                        // replies reach the view as an empty list, in addition to the toast.
                        List<EmployeeInfo> employeeList = new ArrayList<>();
                        if (employeeInfoBasePageInfo.isSucceed()) {
                            if (employeeInfoBasePageInfo.employeeList != null && employeeInfoBasePageInfo.employeeList.size() > 0) {
                                // Only employees whose status equals 1 are kept. Others are
                                // dropped silently.
                                for (EmployeeInfo employee : employeeInfoBasePageInfo.employeeList) {
                                    //只保留状态为1的员工
                                    if (employee.status == 1)
                                        employeeList.add(employee);
                                }
                            } else {
                                // A successful reply with no employees still shows the server's
                                // message.
                                showToast(employeeInfoBasePageInfo.msg);
                            }
                        } else {
                            showToast(employeeInfoBasePageInfo.msg);
                        }

                        getView().onGetEmployeeList(employeeList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the view gets no list; only the loading indicator
                        // is closed.
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    /*****************************************************************************************************
     * 获取近14天的交班记录，排序后取第一条
     *****************************************************************************************************/
    public void getShiftRecordList() {
        // Window is the device clock minus 14 days up to now, both in yyyyMMddHHmmss.
        HashMap<String, String> params = initParameters();
        params.put("signInTime", TimeUtils.calculateTime(-14, "yyyyMMddHHmmss"));//当前时间减14天
        params.put("signOutTime", TimeUtils.currentTime("yyyyMMddHHmmss"));

        //取出缓存中的OperatorInfo信息
        OperatorInfo infoAuth = XjlApp.app.mGreenDB.queryLatestOperator();
        // Only employee operators with a non-empty id are narrowed to their own records. Others
        // query without operatorId.
        if (infoAuth != null && infoAuth.isEmployee() && !TextUtils.isEmpty(infoAuth.operatorId))
            params.put("operatorId", infoAuth.operatorId);

        putSign(params);
        ApiFactory.getInstance()
                .getShiftApi()
                .queryResponse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // Loading is closed on each terminal path: next, complete and error.
                        closeLoading();

                        StatisticsBean bean = null;
                        try {
                            // The raw body is parsed by hand. Only a code of exactly "SUCCESS"
                            // leads to reading shiftLogs, a JSON array turned into beans through
                            // Gson and a TypeToken for the generic list.
                            JSONObject json = new JSONObject(body.string());
                            if ("SUCCESS".equals(json.getString("code"))) {
                                Type type1 = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                List<StatisticsBean> shiftsList = ApiFactory.getInstance().getGson().fromJson(json.getString("shiftLogs"), type1);
                                if (shiftsList != null && shiftsList.size() > 0) {
                                    // Sorting uses StatisticsBean's own compareTo. Whichever
                                    // element that order puts first is the one returned.
                                    Collections.sort(shiftsList);
                                    bean = shiftsList.get(0);
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or network-read failure leaves bean null, and the view is
                            // still called with null.
                            e.printStackTrace();
                        }

                        getView().onGetShiftRecordSuccess(bean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A request error is reported as a null record, the same as "nothing
                        // found", so the view handles both alike.
                        getView().onGetShiftRecordSuccess(null);
                        closeLoading();
                    }
                });
    }

    /**
     * Returns the shared report as last written by a trade reply and possibly changed by save().
     * It may be null before any reply.
     */
    public StatisticsBean getStatisticsBean() {
        return mStatisticsBean;
    }

    /**
     * trade() and trade(String, String) call the bean form of onTrade. trade(String) and
     * trade(StatisticsBean) call the StatisticsInfo form, and only those two report onTradeError.
     */
    public interface IShiftView extends IView {
        void onSave();

        void onTrade(StatisticsBean statisticsBean);

        void onRecharge(RechargeInfo.RechargeStatisticsBean rechargeStatisticsBean);

        void onGetShiftRecordSuccess(StatisticsBean bean);

        void onGetEmployeeList(List<EmployeeInfo> employeeList);

        void onTrade(StatisticsInfo statisticsInfo);

        void onTradeError(String code, String msg);
    }

    /**
     * 交班开始时间，未检索过时返回当前时间
     */

    public String getBeginTime() {
        // Once a ranged trade reply arrived, returns the dashed "yyyy-MM-dd HH:mm:ss" value.
        // Before that, it returns the current time in compact yyyyMMddHHmmss, so callers may
        // receive either format.
        return TextUtils.isEmpty(shiftStartDate) ? TimeUtils.currentTime("yyyyMMddHHmmss") : shiftStartDate;
    }


    public String getCurrentTime() {
        // Same rule as getBeginTime, for the end of the ranged query.
        return TextUtils.isEmpty(shiftEndDate) ? TimeUtils.currentTime("yyyyMMddHHmmss") : shiftEndDate;
    }

    public String getmBeginDate() {
        // Null until a trade overload that sets it has run.
        return mBeginDate;
    }

    public String getmEndDate() {
        return mEndDate;
    }

    public String getmBeginTime() {
        // Only trade(String) and trade(StatisticsBean) set this, so after trade() alone it keeps
        // an older value or null.
        return mBeginTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }
}
