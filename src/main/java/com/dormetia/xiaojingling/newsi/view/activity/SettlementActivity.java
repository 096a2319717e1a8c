/*
 * Lets the user pick a time range, asks SettlementPresenter for trade statistics over it, shows
 * them in an embedded ShiftFrag and prints them. onCreate sets today's midnight-to-now range,
 * builds the views and fires the first query. The presenter answers through onTrade, which goes to
 * setUI and then the fragment. The query button checks the range before querying again. The print
 * button fills the presenter's last StatisticsBean with the range and the operator, then hands it
 * to the printer manager.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.SettlementPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.StatisticsMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.StatisticsPosMaker;
import com.dormetia.xiaojingling.newsi.utils.NoDoubleClick;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.ShiftFrag;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.DateUtils;

import java.util.Calendar;
import java.util.Date;

@CreatePresenter(SettlementPresenter.class)
public class SettlementActivity extends BaseXjlActivity<SettlementPresenter> implements View.OnClickListener, SettlementPresenter.ISettlementView {

    /**
     * Their text is the only source of start_time and end_time on query; the picker's result
     * handler writes into them.
     */
    TextView tv_starttime, tv_endtime;

    /**
     * 允许查询的最大时间：180天前
     */
    long maxTime = 90;

    /**
     * 允许查询的最大时间: 当前时间
     */
    long endTime;


    //======== 日期变量
    String formatTime = "yyyy-MM-dd HH:mm";
    /**
     * 开始时间
     */
    private String start_time = "";

    /**
     * 结束时间
     */
    private String end_time = "";

    /**
     * Created in initView and put into fl_container; setUI forwards every result to it, so it must
     * exist before the first onTrade arrives.
     */
    private ShiftFrag mShiftFrag;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, SettlementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当前时间
        Calendar cal = Calendar.getInstance();
        // maxTime becomes now minus 180 days in milliseconds, replacing its initial 90; it is the
        // earliest time the picker offers.
        cal.setTime(new Date());
        cal.add(Calendar.DATE, -180);
        maxTime = cal.getTimeInMillis();

        // endTime is fixed at creation, so the picker's upper bound does not move forward while
        // this screen stays open.
        cal.setTime(new Date());
        endTime = cal.getTimeInMillis();

        // The default range runs from midnight today to the current minute as yyyy-MM-dd HH:mm; at
        // 14:37 that is today 00:00 to today 14:37.
        start_time = DateUtils.getDay(System.currentTimeMillis()) + " 00:00";
        end_time = DateUtils.transferLongToDate(formatTime, System.currentTimeMillis());
        // initView must come before trade: it creates the text views and mShiftFrag, which setUI
        // needs when the result comes back.
        initView();
        // Seconds are appended so the presenter gets yyyy-MM-dd HH:mm:ss strings; 14:37 becomes
        // 14:37:00.
        mPresenter.setTradeDate(start_time + ":00", end_time + ":00");
        mPresenter.trade();
    }

    private void initView() {
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(this);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(this);
        tv_starttime.setText(start_time);
        tv_endtime.setText(end_time);
        findViewById(R.id.btn_query).setOnClickListener(this);
        // The operator is read once here, and the print handler below reuses that same object on
        // every click.
        final OperatorInfo operator = mPresenter.queryLatestOperator();
        findViewById(R.id.id_tv_print).setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View view) {
                // The presenter's last result is changed in place with the current
                // start_time/end_time fields and the operator names, then passed to the printer as
                // both a StatisticsMaker and a StatisticsPosMaker.
                StatisticsBean statisticsBean = mPresenter.getStatisticsBean();
                statisticsBean.startTime = start_time;
                statisticsBean.endTime = end_time;
                statisticsBean.operatorName = operator.operatorName;
                statisticsBean.merchantName = operator.merchantName;
                XjlPrinterManager.startPrint(new StatisticsMaker(statisticsBean), new StatisticsPosMaker(statisticsBean));
            }
        });
        mShiftFrag = ShiftFrag.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mShiftFrag).commitAllowingStateLoss();
    }

    private void setUI(StatisticsBean statisticsInfo) {
        mShiftFrag.onTrade(statisticsInfo, start_time, end_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                //查询
                start_time = getText(tv_starttime);
                end_time = getText(tv_endtime);
                // Checks run in order: start after now, end after now, then start after end; only
                // the first failing one is reported.
                if (DateUtils.str2Long(start_time, formatTime) > System.currentTimeMillis()) {
                    XjlApp.toast("开始时间不能大于当前时间");
                } else if (DateUtils.str2Long(end_time, formatTime) > System.currentTimeMillis()) {
                    XjlApp.toast("结束时间不能大于当前时间");
                } else if (DateUtils.str2Long(start_time, formatTime) > DateUtils.str2Long(end_time, formatTime)) {
                    XjlApp.toast("开始时间不可晚于结束时间");
                    start_time = DateUtils.getDay(System.currentTimeMillis()) + " 00:00";
                    end_time = DateUtils.transferLongToDate(formatTime, System.currentTimeMillis());
                    tv_starttime.setText(start_time);
                    tv_endtime.setText(end_time);
                } else {
                    // Only a range that passes all three checks reaches the presenter; its result
                    // returns through onTrade.
                    mPresenter.setTradeDate(start_time + ":00", end_time + ":00");
                    mPresenter.trade();
                }
                break;
            case R.id.tv_starttime:
                showTimeDialog(0, tv_starttime);
                break;
            case R.id.tv_endtime:
                showTimeDialog(1, tv_endtime);
                break;
        }
    }

    /**
     * 日期选择器
     *
     * @param state 0:开始时间选择 1:结束时间选择
     */
    private void showTimeDialog(int state, final TextView view) {
        // The chosen time string is written straight into the tapped text view; the picker is
        // limited to the range from maxTime to endTime.
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                try {
                    view.setText(time);
                } catch (Exception e) {
                }
            }
        }, DateUtils.transferLongToDate(formatTime, maxTime), DateUtils.transferLongToDate(formatTime, endTime));
        picker.showSpecificTime(true); // 显示时和分
        picker.isTimeShow(false);
        picker.setIsLoop(false); // 不允许循环滚动
        // When isNull(view) holds, the start picker opens at the earliest allowed time and the end
        // picker at the creation time; otherwise it opens at the time already shown.
        if (isNull(view)) {
            if (state == 0) {
                picker.show(DateUtils.transferLongToDate(formatTime, maxTime));
            } else {
                picker.show(DateUtils.transferLongToDate(formatTime, endTime));
            }
        } else {
            picker.show(getText(view));
        }
    }

    @Override
    public void onTrade(StatisticsBean statisticsInfo) {
        setUI(statisticsInfo);
    }
}
