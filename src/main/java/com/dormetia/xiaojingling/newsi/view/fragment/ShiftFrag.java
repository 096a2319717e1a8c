/*
 * Shows a shift trade summary: one ShiftHolder row is built for each entry of a string array, then
 * the begin, end and income labels and every row are filled from a StatisticsBean. That bean comes
 * from JSON arguments, from a sticky event, or from the reply of trade(), which signs the query
 * parameters with putSign and calls one of two statistics endpoints depending on the latest
 * operator's isAB flag. Picking a begin time in the date picker strips separators from both labels
 * and passes the range to the hosting ShiftActivity's presenter. The last bean received is what
 * onClickPrint prints, and onSave reads the income label it produced.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.StatisticsMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.StatisticsPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.ShiftActivity;
import com.dormetia.xiaojingling.newsi.view.activity.ShiftFinishActivity;
import com.dormetia.xiaojingling.newsi.view.holder.ShiftHolder;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShiftFrag extends BaseFragment implements View.OnClickListener, CustomDatePicker.ResultHandler {

    @BindView(R.id.id_tv_begin_time)
    TextView id_tv_begin_time;
    @BindView(R.id.id_tv_current_income)
    TextView id_tv_current_income;
    @BindView(R.id.id_tv_end_time)
    TextView id_tv_end_time;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Rebuilt by initCustomDatePicker on every click of the begin label, so its selectable range
     * always ends at the current time.
     */
    private CustomDatePicker mCustomDatePicker;

    private static final String ARG_JSON = "arg_json";
    /**
     * Last statistics received from arguments, an event or a trade() reply; while it is null,
     * onClickPrint does nothing.
     */
    private StatisticsBean mStatisticsBean;

    /**
     * Rows in the same order as array_shift_name; onTrade hands each row its index together with
     * the bean.
     */
    private List<ShiftHolder> holderList = new ArrayList<>();

    public static ShiftFrag newInstance() {
        return new ShiftFrag();
    }

    /**
     * The caller supplies the bean already as JSON, and onCreate parses it back with the shared
     * Gson instance.
     */
    public static ShiftFrag newInstance(String json) {
        ShiftFrag fragment = new ShiftFrag();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString(ARG_JSON);
            // Views do not exist yet, so the parsed bean is only stored here; onActivityCreated
            // starts the request once the rows are built.
            mStatisticsBean = ApiFactory.getInstance().getGson().fromJson(json, StatisticsBean.class);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shift;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String[] shiftNames = getResources().getStringArray(R.array.array_shift_name);

        // onTrade only fills rows already in holderList, so the rows are created before the
        // request below can answer.
        for (int i = 0; i < shiftNames.length; i++) {
            //交易统计
            ShiftHolder holder = new ShiftHolder(this);
            holder.shiftTitle(shiftNames[i]);
            llContainer.addView(holder.getView());
            holderList.add(holder);
        }

        id_tv_begin_time.setOnClickListener(this);

        // The bean's sign-in and sign-out times become the query range, and trade parses them as
        // yyyy-MM-dd HH:mm:ss.
        if (mStatisticsBean != null) {
            trade(mStatisticsBean.signInTime, mStatisticsBean.signOutTime);
        }
    }

    public void onTrade(StatisticsBean statisticsBean, String beginTime, String endTime) {

        id_tv_begin_time.setText(beginTime);
        id_tv_end_time.setText(endTime);
        id_tv_current_income.setText("￥" + SomeUtils.keepTwoSecimalStr(statisticsBean.totalTradeAmt));

        for (int i = 0; i < holderList.size(); i++) {
            holderList.get(i).shiftContent(i, statisticsBean);
        }
    }

    public void onSave() {
        // Passes the displayed income text, currency sign included, rather than the raw amount.
        ShiftFinishActivity.jumpTo(getContext(), id_tv_current_income.getText().toString());
    }

    /**
     * Sticky, so a bean posted before this fragment registered is still delivered once it
     * registers.
     */
    @Subscribe(sticky = true)
    public void onEvent(CommonEvent commonEvent) {
        LogUtils.i("onEvent:" + commonEvent.what);
        if (commonEvent.equals("event_statistics_bean")) {
            if (commonEvent.data instanceof StatisticsBean) {
                mStatisticsBean = (StatisticsBean) commonEvent.data;
                // Only redraws the labels and rows; a bean supplied by an event triggers no
                // network request.
                onTrade(mStatisticsBean, mStatisticsBean.signInTime, mStatisticsBean.signOutTime);
            }
        }
    }

    public void onClickPrint() {
        //补充数据(特殊)
        if (mStatisticsBean != null) {
            // Operator and merchant names come from the latest stored operator, not from the
            // server reply, and are written into the bean before printing.
            OperatorInfo operatorInfo = GreenDB.getInstance(getContext()).queryLatestOperator();
            mStatisticsBean.operatorName = operatorInfo.operatorName;
            mStatisticsBean.merchantName = operatorInfo.merchantName;

            mStatisticsBean.printType = 2;
            // The network bill maker and the POS maker both receive the same bean.
            XjlPrinterManager.startPrint(new StatisticsMaker(mStatisticsBean), new StatisticsPosMaker(mStatisticsBean));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_tv_begin_time) {
            //日期选择
            initCustomDatePicker();
            // endTime1 was just set to now by initCustomDatePicker, so the picker opens at the
            // current minute; a non-empty begin label then moves the selection to that time.
            String currenntTime = DateUtils.transferLongToDate(formatTime, endTime1);
            mCustomDatePicker.show(currenntTime);

            //开始
            String beginTime = id_tv_begin_time.getText().toString().trim();
            if (!TextUtils.isEmpty(beginTime)) {
                mCustomDatePicker.setSelectedTime(beginTime);//设置选中时间
            }
        }
    }

    String formatTime = "yyyy-MM-dd HH:mm";
    /**
     * Builds a range from midnight 361 days before today up to the present: one day is subtracted,
     * then 360 more via DATE, and the hour, minute, second and millisecond are cleared.
     */
    private void initCustomDatePicker() {
        long begin = 0;
        long end = 0;

        //当前
        Calendar calendar = Calendar.getInstance();// 获取当前日期
        Date today = new Date();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -89);
        Date date = new Date();
        calendar.setTime(date);
        date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1); // 设置为前一天
        // Calendar is lenient by default, so a DATE value below 1 rolls back into earlier months
        // and years instead of failing.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 360); // 日期减360
        // 设置为0时
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // 设置为0分
        calendar.set(Calendar.MINUTE, 0);
        // 设置为0秒
        calendar.set(Calendar.SECOND, 0);
        // 设置为0毫秒
        calendar.set(Calendar.MILLISECOND, 0);
        begin = calendar.getTimeInMillis();

        calendar.setTime(new Date());
        end = calendar.getTimeInMillis();

        // maxTime1 holds the earliest selectable time and endTime1 the latest; the picker
        // constructor receives them in that order.
        maxTime1 = begin;
        endTime1 = end;

        String max = DateUtils.transferLongToDate(formatTime, maxTime1);
        String min = DateUtils.transferLongToDate(formatTime, endTime1);

        mCustomDatePicker = new CustomDatePicker(getContext(), this, max, min);
        mCustomDatePicker.showSpecificTime(true);
        mCustomDatePicker.setIsLoop(true);
        mCustomDatePicker.isTimeShow(true);
    }

    long endTime1;
    long maxTime1 = 0;

    @Override
    public void handle(String time) { // 回调接口，获得选中的时间

        // The picker returns minute precision (yyyy-MM-dd HH:mm), so seconds are appended to match
        // the end label's format.
        id_tv_begin_time.setText(time + ":00");

        //开始
        String endTime = id_tv_end_time.getText().toString().trim();
        String beginTime = id_tv_begin_time.getText().toString().trim();

        // Removing '-', ':' and spaces turns yyyy-MM-dd HH:mm:ss into the 14-digit form
        // yyyyMMddHHmmss.
        endTime = endTime.replace("-", "").replace(":", "").replace(" ", "").trim();
        beginTime = beginTime.replace("-", "").replace(":", "").replace(" ", "").trim();

        // The request goes through the host's presenter rather than this fragment's trade method,
        // so under any other host activity nothing is fetched.
        if (getActivity() instanceof ShiftActivity) {
            ((ShiftActivity) getActivity()).mPresenter.trade(beginTime, endTime);
        }
    }

    public void trade(final String beginTime, final String endTime) {
        // Starts from the presenter's base map and adds the range, the operator filter and the
        // order type; putSign runs last so the signature covers every key.
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        try {
            // Each timestamp is split into a date part and a time part; for example, a begin
            // ending in 08:30:00 yields a beginTime of 083000.
            parameters.put("beginDate", TimeUtils.timeToTime(beginTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
            parameters.put("endDate", TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
            parameters.put("beginTime", TimeUtils.timeToTime(beginTime, "yyyy-MM-dd HH:mm:ss", "HHmmss"));
            parameters.put("endTime", TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "HHmmss"));
        } catch (Exception e) {
            LogUtils.e("日期转换异常");
        }
        // Role 2 adds operatorId so that only this operator's trades are counted; other roles send
        // no operator filter.
        if (info.role == 2) {
            //收银员--传入收银员
            parameters.put("operatorId", info.operatorId);
        }
        parameters.put("orderType", "-1");

        // An isAB of "1" selects the tradeAB endpoint, and any other value, including null,
        // selects trade; both branches sign and handle the reply the same way.
        if ("1".equals(info.isAB)) {
            putSign(parameters);
            ApiFactory.getInstance().getStatisticsApi().tradeAB(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<StatisticsInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(StatisticsInfo info) {

                            // The labels are reformatted to the same pattern; if parsing fails,
                            // they stay empty strings and the labels are cleared.
                            String beginText = "";
                            String endText = "";
                            try {
                                beginText = TimeUtils.timeToTime(beginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                                endText = TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            } catch (Exception e) {
                                LogUtils.e("日期转换失败!");
                            }

                            // The bean is replaced even when succeed() is false, so a later print
                            // uses this reply's statistics.
                            mStatisticsBean = info.statistics;
                            if (info.succeed()) {
                                onTrade(mStatisticsBean, beginText, endText);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            putSign(parameters);
            // Same request and reply handling as the branch above, sent to the trade endpoint.
            ApiFactory.getInstance().getStatisticsApi().trade(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<StatisticsInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(StatisticsInfo info) {

                            String beginText = "";
                            String endText = "";
                            try {
                                beginText = TimeUtils.timeToTime(beginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                                endText = TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            } catch (Exception e) {
                                LogUtils.e("日期转换失败!");
                            }

                            mStatisticsBean = info.statistics;
                            if (info.succeed()) {
                                onTrade(mStatisticsBean, beginText, endText);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Signs the map with the latest operator's key, so every parameter must already be present; if
     * no operator is stored, the map is left unsigned.
     */
    public static void putSign(HashMap<String, String> map) {
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        //签名
        if (info != null) {
            String sign = SignUtils.getParametersToString1(map, info.key);
            map.put("sign", sign);
        }
    }
}
