/*
 * Shows a fuel station's shift-handover report and either performs a handover or reprints a past
 * one. onCreate chooses the mode from the Intent. With no StatisticsBean extra, it asks the
 * presenter for the last shift record, and onGetShiftRecordSuccess then fixes startDate and
 * requests the trade data. With a StatisticsBean, it loads that stored shift and only prints.
 * Presenter callbacks fill the shared fields statisticsInfo, rechargeBean,
 * customRechargeStatisticsList and nextDayList, and onClickPrint hands these to the printers.
 * shiftType steers the flow: 1 for a single handover, 2 for a batch of several staff, and 0 once a
 * batch finishes. A period that touches exactly two calendar days is first queried day by day, and
 * only then saved.
 */
package com.dormetia.xiaojingling.newsi.view.activity.shift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.NatureDayDataInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayBean;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.GunStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.OilStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.ShiftOilStationMaker;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.ShiftOilStationPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.SimpleDateFormatUtil;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.ShiftFinishActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.CustomPayListAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftgunStatisticsAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftoilStatisticsAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.ShiftBatchDialog;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffListDialog;
import com.dormetia.xiaojingling.newsi.view.widget.CustomDividerItemDecoration;
import com.dormetia.xiaojingling.newsi.view.widget.dialog.CommDialog;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view and as the date picker's ResultHandler, so picker results arrive in
 * handle(). It is its own click listener for the commit, batch, start-time, log and staff-select
 * views.
 */
@CreatePresenter(ShiftOilPresenter.class)
public class ShiftGasStationActivity extends BaseXjlActivity<ShiftOilPresenter> implements ShiftOilPresenter.IShiftOilView, View.OnClickListener, CustomDatePicker.ResultHandler {
    @BindView(R.id.rl_total_refund_amt)
    RelativeLayout rl_total_refund_amt;
    @BindView(R.id.rl_discount_amt)
    RelativeLayout rl_discount_amt;
    @BindView(R.id.rl_member_balance)
    RelativeLayout rlMemberBalance;
    @BindView(R.id.btn_oil_shift_more)
    Button btnShiftMore;
    @BindView(R.id.tv_commit)
    Button tv_commit;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_totalOrderAmt)
    TextView tv_totalOrderAmt;
    @BindView(R.id.tv_totalTradeAmt)
    TextView tv_totalTradeAmt;
    @BindView(R.id.tv_ed_starttime)
    TextView tv_ed_starttime;
    @BindView(R.id.tv_totalRefundAmt)
    TextView tv_totalRefundAmt;
    @BindView(R.id.tv_wechatTradeCnt)
    TextView tv_wechatTradeCnt;
    @BindView(R.id.tv_posTradeCnt)
    TextView tv_posTradeCnt;
    @BindView(R.id.tv_alipayTradeCnt)
    TextView tv_alipayTradeCnt;
    @BindView(R.id.tv_cashTradeCnt)
    TextView tv_cashTradeCnt;
    @BindView(R.id.tv_memberTradeCnt)
    TextView tv_memberTradeCnt;
    @BindView(R.id.tv_qpTradeCnt)
    TextView tv_qpTradeCnt;
    @BindView(R.id.tv_yzfTradeCnt)
    TextView tv_yzfTradeCnt;
    @BindView(R.id.tv_totalTradeCnt)
    TextView tv_totalTradeCnt;
    @BindView(R.id.tv_totalMemberBalance)
    TextView tvTotalMemberBalance;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.rl_select_operator)
    RelativeLayout rl_select_operator;

    @BindView(R.id.tv_recharge_service_charge)
    TextView tv_recharge_service_charge;//充值手续费
    @BindView(R.id.recycleView_gunStatistics)
    RecyclerView recycleView_gunStatistics;
    @BindView(R.id.recycleView_oilStatistics)
    RecyclerView recycleView_oilStatistics;
    @BindView(R.id.tv_operator_gift_amount)
    RelativeLayout tv_operator_gift_amount;
    @BindView(R.id.tv_operator_actual_recharge)
    RelativeLayout tv_operator_actual_recharge;
    @BindView(R.id.tv_operator_recharge_service_charge)
    RelativeLayout tv_operator_recharge_service_charge;
    @BindView(R.id.tv_operator_service_charge_parent)
    RelativeLayout tv_operator_service_charge_parent;//运营商手续费父布局
    @BindView(R.id.tv_operator_service_charge)
    TextView tvServiceCharge;//运营商手续费
    @BindView(R.id.rv_custom_pay)
    RecyclerView rv_custom_pay;

    @BindView(R.id.rl_tarde_amt)
    RelativeLayout rl_tarde_amt;//油品交易额
    @BindView(R.id.rl_unoil_targe)
    RelativeLayout rl_unoil_targe;
    @BindView(R.id.rl_order_amt)
    RelativeLayout rl_order_amt;
    @BindView(R.id.rl_total_targe_amt)
    RelativeLayout rl_total_targe_amt;
    @BindView(R.id.rl_oil_gun)
    RelativeLayout rl_oil_gun;
    @BindView(R.id.rl_gun_total)
    RelativeLayout rl_gun_total;
    @BindView(R.id.rl_oil_wight)
    RelativeLayout rl_oil_wight;
    @BindView(R.id.rl_oil_wight_sum)
    RelativeLayout rl_oil_wight_sum;
    @BindView(R.id.tv_oil_wight)
    TextView tv_oil_wight;
    @BindView(R.id.tv_oil_amt_sum)
    TextView tv_oil_amt_sum;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.tv_totalTradeAmt_1)
    TextView tv_totalTradeAmt_1;
    @BindView(R.id.tv_alipayTradeAmt)
    TextView tv_alipayTradeAmt;
    @BindView(R.id.tv_totalDiscountableAmt)
    TextView tv_totalDiscountableAmt;
    @BindView(R.id.tv_wechatTradeAmt)
    TextView tv_wechatTradeAmt;
    @BindView(R.id.tv_memberTradeAmt)
    TextView tv_memberTradeAmt;
    @BindView(R.id.tv_posTradeAmt)
    TextView tv_posTradeAmt;
    @BindView(R.id.tv_cashTradeAmt)
    TextView tv_cashTradeAmt;
    @BindView(R.id.tv_qpTradeAmt)
    TextView tv_qpTradeAmt;
    @BindView(R.id.tv_yzfTradeAmt)
    TextView tv_yzfTradeAmt;
    @BindView(R.id.shift_log)
    TextView shift_log;
    @BindView(R.id.tv_actual_recharge)
    TextView tv_actual_recharge;
    @BindView(R.id.tv_gift_amount)
    TextView tv_gift_amount;
    @BindView(R.id.tv_oil_wight_sum)
    TextView tv_oil_wight_sum;
    @BindView(R.id.tv_gunoil_wight_sum)
    TextView tv_gunoil_wight_sum;
    @BindView(R.id.tv_gunoil_amt_sum)
    TextView tv_gunoil_amt_sum;
    @BindView(R.id.tv_tradeAmt_dataWeight)
    TextView tv_tradeAmt_dataWeight;
    @BindView(R.id.tv_tradeAmt_unoil)
    TextView tv_tradeAmt_unoil;

    @BindView(R.id.tv_shift_staff_select)
    TextView staffSelect;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.tv_shift_title)
    TextView tvShiftTitle;
    /**
     * Both adapters receive their lists in initData, which runs only after trade data has arrived.
     */
    private ShiftoilStatisticsAdapter shiftoilStatisticsAdapter;
    private ShiftgunStatisticsAdapter shiftgunStatisticsAdapter;
    /**
     * Passed to the presenter's save as the logout flag. It is false when the operator has batch
     * shift enabled and true otherwise. handle() sets it back to true for store operators.
     */
    private boolean isShiftLogout = true;
    /**
     * The trade statistics from the last onTrade. While it is null, shift() saves nothing and
     * onClickPrint prints nothing. It is reused as the print payload, and in batch mode as the
     * container for per-staff details.
     */
    private StatisticsInfo statisticsInfo;

    /**
     * endDate and startDate hold "yyyyMMddHHmmss" digits. endDate is reset to the current time
     * whenever the page refreshes.
     */
    private String endDate = "";
    private String startDate = "";
    /**
     * Set only once per activity, to the last sign-out time or, when there is none, the operator's
     * login time. lineUpSave sends it as the begin time for batch saves.
     */
    private String startDefaultDate = "";
    private OperatorInfo operator;
    private StatisticsBean statisticsBean;
    private CustomDatePicker mCustomDatePicker;
    private EmployeeInfo selectStaffBean;
    private List<OilStatisticsBean> oilStatistics;
    private List<GunStatisticsBean> gunStatistics;
    /**
     * Payment rows merged from the trade reply (onTrade) and the recharge reply (onRecharge). The
     * custom pay list adapter shows this list, and onClickPrint attaches it to rechargeBean.
     */
    public List<CustomPayBean> customRechargeStatisticsList = new ArrayList<>();
    /**
     * Pattern of the strings passed to and shown by the date picker. It has minutes but no
     * seconds, which is why handle() appends ":00".
     */
    String formatTime = "yyyy-MM-dd HH:mm";
    /**
     * maxTime1 holds the earliest instant the picker allows and endTime1 the latest. Both are
     * recomputed every time the picker is built.
     */
    long maxTime1 = 0;
    long endTime1;
    /**
     * Copied onto statisticsInfo when printing. It is true only after a batch selection; a single
     * handover, a staff pick or a reprint clears it.
     */
    boolean batchHandover = false;
    /**
     * Staff chosen in the batch dialog, in save order. lineUpSave, lineUpNext and addShiftStaff
     * all index into this list, and addShiftStaff compares its size with the number of collected
     * results.
     */
    private List<EmployeeInfo> moreSelectList;
    /**
     * Drives the callbacks: 1 means a confirmed single handover, 2 a batch handover, and 0 (the
     * default, also set after a batch completes) neither. onClickPrint passes it on as the print
     * type.
     */
    int shiftType;
    /**
     * Operator id sent with the shift-record query. It is empty for a store-wide query by a store
     * operator with no staff selected.
     */
    String operatorIdVal;
    boolean isSelectEmployee = false;
    /**
     * The calendar days touched by startDate..endDate, as produced by getBetweenDates. Its size
     * selects the two-day path and bounds the onNextDayTrade chain.
     */
    List<Date> betweenDates;
    private RechargeInfo rechargeBean;
    /**
     * Position at which isTheNextDay starts the per-day trade chain.
     */
    int nextDayTradePosition = 0;
    /**
     * One entry per day of a two-day period. onNextDayTrade creates each entry and
     * onNextDayRecharge completes it. onClickPrint copies the list into statisticsInfo.
     */
    List<NatureDayDataInfo> nextDayList = new ArrayList<>();
    private String formatDate;
    CustomPayListAdapter customPayListAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shift_gas_station;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the printer session, the status bar and the three lists, then branches on
        // whether a past shift was passed in.
        super.onCreate(savedInstanceState);

        // On this POS model, any existing session is logged out before init and login. onDestroy
        // logs out again.
        if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().logout();
            LianDiPos.getInstance().init(this);
            LianDiPos.getInstance().login();
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(titleCommon)
                .init();

        // The most recently stored operator decides rights (store, ordinary employee, A/B, batch
        // shift) for the rest of the screen.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // A non-null extra means reprint mode for a stored shift; null means a live handover.
        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("StatisticsBean");
        shiftoilStatisticsAdapter = new ShiftoilStatisticsAdapter(R.layout.item_shift_oil_statistics);
        recycleView_oilStatistics.setAdapter(shiftoilStatisticsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // One divider decoration instance is shared by the oil, gun and custom-pay lists.
        CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(this, R.drawable.divider, 16);
        recycleView_oilStatistics.addItemDecoration(decoration);
        recycleView_oilStatistics.setLayoutManager(linearLayoutManager);
        shiftgunStatisticsAdapter = new ShiftgunStatisticsAdapter(R.layout.item_shift_oil_statistics);
        recycleView_gunStatistics.setAdapter(shiftgunStatisticsAdapter);
        LinearLayoutManager gunLayoutManager = new LinearLayoutManager(this);
        gunLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView_gunStatistics.addItemDecoration(decoration);
        recycleView_gunStatistics.setLayoutManager(gunLayoutManager);
        oilStatistics = new ArrayList<OilStatisticsBean>();
        gunStatistics = new ArrayList<GunStatisticsBean>();
        tv_commit.setOnClickListener(this);
        btnShiftMore.setOnClickListener(this);
        tv_ed_starttime.setOnClickListener(this);
        shift_log.setOnClickListener(this);
        if (!TextUtils.isEmpty(operatorIdVal)) {
            rlMemberBalance.setVisibility(View.GONE);
        }

        customPayListAdapter = new CustomPayListAdapter(this);

        rv_custom_pay.addItemDecoration(decoration);
        rv_custom_pay.setLayoutManager(new LinearLayoutManager(this));
        rv_custom_pay.setAdapter(customPayListAdapter);

        // Live handover: the end time is the moment the screen opens, and the start time is still
        // unknown until refreshPage's record query answers.
        if (statisticsBean == null) {
            if (operator.isShiftLogRecordConfigConfig()) {
                shift_log.setVisibility(View.VISIBLE);
            }
            tv_commit.setText("交班");
            endDate = TimeUtils.currentTime("yyyyMMddHHmmss");
            tv_endtime.setText(TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
            // With batch shift enabled, the staff picker and the batch button appear, and the save
            // does not log the operator out.
            if (operator.getBatchShift()) {
                isShiftLogout = false;
                btnShiftMore.setVisibility(View.VISIBLE);

                staffSelect.setVisibility(View.VISIBLE);
                rl_select_operator.setClickable(true);
                rl_select_operator.setOnClickListener(this);
                staffSelect.setOnClickListener(this);
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_commit.setBackgroundResource(R.drawable.bg_btn_round_gradual_green);
            } else {
                tv_commit.setBackgroundResource(R.drawable.bg_btn_gradual_green);
                isShiftLogout = true;
                btnShiftMore.setVisibility(View.GONE);
                staffSelect.setVisibility(View.GONE);
                rl_select_operator.setClickable(false);
                iv_right_arrow.setVisibility(View.INVISIBLE);
            }
            // Without the shift-log right, the commit button is hidden, so the report can be
            // viewed but not handed over.
            if (!operator.isShiftLogConfig()) {
                tv_commit.setVisibility(View.GONE);
            } else {
                tv_commit.setVisibility(View.VISIBLE);
            }
            refreshPage();
        } else {
            // Reprint mode: times come from the stored shift, the start time is not editable, and
            // mPresenter.trade(statisticsBean) loads its figures into onTrade/onRecharge.
            titleCommon.setTitleText("交班详情");
            tv_commit.setText("打印");
            tv_commit.setVisibility(View.VISIBLE);
            tv_starttime.setText(statisticsBean.getSignInTime());
            tv_ed_starttime.setText(statisticsBean.getSignInTime());
            tv_endtime.setText(statisticsBean.getSignOutTime());
            staffSelect.setVisibility(View.GONE);
            btnShiftMore.setVisibility(View.GONE);
            rlMemberBalance.setVisibility(View.GONE);
            shift_log.setVisibility(View.GONE);
            mPresenter.trade(statisticsBean);
            if (!TextUtils.isEmpty(operator.isAB)
                    && "1".equals(operator.isAB)) {//A/B操作员
                hideView();
            }
        }
    }

    private long lastClickTime = 0L;
    /**
     * Taps on the commit button closer together than this many milliseconds are ignored by
     * onClick.
     */
    private static final long CLICK_INTERVAL = 1000L; // 1秒内只能点击一次

    /**
     * Used for A/B operators. It hides the operator fee, recharge, amount-summary, oil and gun
     * blocks and forces the start time to its read-only form.
     */
    public void hideView() {
        //隐藏运营商手续费整块布局
        tv_operator_service_charge_parent.setVisibility(View.GONE);
        tv_operator_actual_recharge.setVisibility(View.GONE);
        tv_operator_gift_amount.setVisibility(View.GONE);
        tv_operator_recharge_service_charge.setVisibility(View.GONE);
        rl_tarde_amt.setVisibility(View.GONE);
        rl_unoil_targe.setVisibility(View.GONE);
        rl_order_amt.setVisibility(View.GONE);
        rl_total_refund_amt.setVisibility(View.GONE);
        rl_discount_amt.setVisibility(View.GONE);
        rl_total_targe_amt.setVisibility(View.GONE);
        rlMemberBalance.setVisibility(View.GONE);
        tv_oil.setVisibility(View.GONE);
        rl_oil_gun.setVisibility(View.GONE);
        rl_gun_total.setVisibility(View.GONE);
        tv_oil_wight.setVisibility(View.GONE);
        rl_oil_wight.setVisibility(View.GONE);
        rl_oil_wight_sum.setVisibility(View.GONE);
        recycleView_oilStatistics.setVisibility(View.GONE);
        recycleView_gunStatistics.setVisibility(View.GONE);
        tv_starttime.setVisibility(View.VISIBLE);
        tv_ed_starttime.setVisibility(View.GONE);
    }

    /**
     * Rebuilt on every tap of the start time, so its upper bound is always the moment of that tap.
     */
    private void initCustomDatePicker() {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date());
        currentDate.add(Calendar.DATE, -89);
        currentDate.setTime(new Date());
        //起始终止时间的选择范围
        currentDate.setTime(new Date());
        // Steps back one day, then sets the day of month 360 lower. The lenient Calendar rolls
        // that back across months, so after the time is zeroed the lower bound is midnight 361
        // days before today. For example, on the 15th the day first becomes the 14th, then -346,
        // which normalises to 360 days earlier.
        currentDate.add(Calendar.DAY_OF_MONTH, -1);
        currentDate.set(Calendar.DAY_OF_MONTH, currentDate.get(Calendar.DAY_OF_MONTH) - 360);
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        maxTime1 = currentDate.getTimeInMillis();
        currentDate.setTime(new Date());
        endTime1 = (currentDate.getTimeInMillis());
        String maxTime = DateUtils.transferLongToDate(formatTime, maxTime1);
        String endTime = DateUtils.transferLongToDate(formatTime, endTime1);
        // 时间选择器
        mCustomDatePicker = new CustomDatePicker(this, this, maxTime, endTime);
        mCustomDatePicker.showSpecificTime(true);
        mCustomDatePicker.setIsLoop(true); //是否循环滚动
        mCustomDatePicker.isTimeShow(true);
    }

    /**
     * Chooses whose last shift to query: the picked staff member if there is one, otherwise nobody
     * (store-wide) for a store operator, or the operator's own id. It then restarts the chain at
     * onGetShiftRecordSuccess with a fresh end time.
     */
    public void refreshPage() {
        operatorIdVal = "";
        if (selectStaffBean != null) {
            operatorIdVal = "" + selectStaffBean.operatorId;
        } else {
            operatorIdVal = operator.isStore() ? "" : operator.operatorId;
        }

        endDate = TimeUtils.currentTime("yyyyMMddHHmmss");
        tv_endtime.setText(TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        mPresenter.getShiftRecordList(operatorIdVal, endDate);
    }

    /**
     * Saves a single handover for the selected staff member, or for the current operator when none
     * is picked, using the start time as it is currently shown. The result arrives in onSave.
     */
    private void shift() {
        //判断加油站商家点击快速交班,并且没选择人员,就做店长交班
        String operatorId = selectStaffBean != null ? "" + selectStaffBean.operatorId : "";
        String formatDate = "";
        // The shown start text, "yyyy-MM-dd HH:mm:ss", is reduced to the yyyyMMddHHmmss digits the
        // save expects. An empty start sends an empty begin time. Without statisticsInfo loaded by
        // onTrade, no handover is saved, since its beginTime is set here.
        if (statisticsInfo == null) {
            return;
        }
        String beginTime = tv_ed_starttime.getText().toString().trim();
        if (!TextUtils.isEmpty(beginTime)) {
            formatDate = beginTime.replace("-", "").replace(":", "").replace(" ", "").trim();
            statisticsInfo.beginTime = beginTime;
        }
        // The presenter receives the start time, the end time taken when the page last refreshed,
        // the staff id (empty when none is picked) and the logout flag.
        mPresenter.save(formatDate, endDate, operatorId, isShiftLogout);
    }

    /**
     * The commit button either starts a handover or reprints, depending on the mode. The other
     * views open the shift log, the staff picker, the batch dialog or the start-time picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // For example, taps at 0 ms and 600 ms: the second one is dropped. A tap at 1000
                // ms or later is handled and becomes the new reference.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < CLICK_INTERVAL) {
                    // 如果当前时间与上次点击时间间隔小于阈值，则不处理
                    return;
                }
                lastClickTime = currentTime;
                if (statisticsBean == null) {//交班
                    new CommDialog("交班", "确定进行交班吗？", "取消", "交班", new CommDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            shiftType = 1;
                            // getBetweenDates counts calendar days, so a shift from late evening
                            // to early the next morning gives 2. Two days run the per-day queries
                            // in isTheNextDay first, and onNextDayRecharge calls shift() once day
                            // 1 is done. One day, or three or more, saves at once.
                            betweenDates = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
                            if (betweenDates != null && betweenDates.size() != 2) {
                                batchHandover = false;
                                shift();
                            } else {
                                isTheNextDay();
                            }
                        }
                    }, null).show(getSupportFragmentManager());
                } else {//打印
                    // Reprint: the stored shift's cashier name is printed. The presenter's
                    // flyingGoosePrint then receives the same stored shift.
                    if (statisticsInfo != null && statisticsBean != null) {
                        statisticsInfo.cashier = statisticsBean.cashierName;
                    }
                    batchHandover = false;
                    onClickPrint();
                    if (statisticsBean != null) {
                        mPresenter.flyingGoosePrint(statisticsBean);
                    }
                }
                break;
            case R.id.shift_log:
                ShiftRecordOilActivity.jumpTo(v.getContext());
                break;
            // Picking a staff member clears batch mode. isSelectEmployee makes showHideEditDate
            // lock the start time for store operators, and the page is reloaded for that person.
            case R.id.rl_select_operator:
                StaffListDialog staffListDialog = new StaffListDialog(selectStaffBean);
                staffListDialog.setOnSelectStaffListener(new StaffListDialog.OnSelectStaffListener() {
                    @Override
                    public void onSelectStaffListener(EmployeeInfo employeeInfo, List<EmployeeInfo> employeeInfoList) {
                        batchHandover = false;
                        selectStaffBean = employeeInfo;
                        isSelectEmployee = true;
                        refreshPage();
                    }
                });
                staffListDialog.show(getSupportFragmentManager());
                break;
            // Batch handover: the selected list replaces any single staff pick. When the period is
            // not two days, the shown start time is reduced to digits and tradeBatch is sent, or
            // nothing is sent if the start is empty. Two days go through the per-day queries, and
            // onNextDayRecharge sends tradeBatch afterwards.
            case R.id.btn_oil_shift_more:
                ShiftBatchDialog batchDialog = new ShiftBatchDialog(true);
                batchDialog.setOnSelectStaffListener(new ShiftBatchDialog.OnSelectStaffListener() {
                    @Override
                    public void onSelectStaffListener(EmployeeInfo operator, List<EmployeeInfo> operatorList) {
                        shiftType = 2;
                        batchHandover = true;
                        moreSelectList = operatorList;
                        selectStaffBean = null;
                        betweenDates = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
                        if (betweenDates != null && betweenDates.size() != 2) {
                            String beginTime = tv_ed_starttime.getText().toString().trim();
                            formatDate = beginTime.replace("-", "").replace(":", "").replace(" ", "").trim();
                            if (!TextUtils.isEmpty(formatDate)) {
                                mPresenter.tradeBatch(selectStaffBean, formatDate, endDate, true);
                            }
                        } else {
                            isTheNextDay();
                        }
                    }
                });
                batchDialog.show(getSupportFragmentManager());
                break;
            // The picker opens at endTime1, which initCustomDatePicker has just set to now.
            case R.id.tv_ed_starttime:
                initCustomDatePicker();
                String now = DateUtils.transferLongToDate(formatTime, endTime1);
                mCustomDatePicker.show(now);
                break;
        }
    }

    /**
     * Begins the per-day query chain only when the period touches exactly two calendar days.
     * onNextDayTrade continues the chain, and any exception is only printed.
     */
    public void isTheNextDay() {
        try {
            betweenDates = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
            if (betweenDates != null && betweenDates.size() == 2) {
                if (nextDayTradePosition < betweenDates.size()) {
                    mPresenter.nextDayTrade(selectStaffBean, startDate, startDate, nextDayTradePosition, shiftType);
                    Log.e("TAG", betweenDates.size() + "---" + betweenDates.get(0).getTime() + "------" + betweenDates.get(1).getTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works out the handover start and then requests the trade figures. The start is the last
     * sign-out when one exists, otherwise startDefaultDate. startDefaultDate is fixed on the first
     * reply, so a later staff switch without a sign-out reuses it.
     */
    @Override
    public void onGetShiftRecordSuccess(StatisticsBean data) {
        String signOutTime = "";
        if (data != null && !TextUtils.isEmpty(data.getSignOutTime())) {
            signOutTime = TimeUtils.timeToTime(data.getSignOutTime(), "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
        }
        if (TextUtils.isEmpty(startDefaultDate)) {
            if (!TextUtils.isEmpty(signOutTime)) {
                startDefaultDate = signOutTime;
            } else {
                startDefaultDate = operator.loginTime;
            }
        }

        showHideEditDate(signOutTime);
        if (!TextUtils.isEmpty(signOutTime)) {
            startDate = signOutTime;
        } else {
            startDate = startDefaultDate;
        }
        List<Date> betweenDates = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
        // More than 15 calendar days is cut back. startDate becomes endDate minus 14 days at the
        // same clock time. For example, a last sign-out 20 days ago gives a list of 21 days, so
        // the start moves to 14 days before now.
        if (betweenDates != null && betweenDates.size() > 15) {
            Calendar instance = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date parse = null;
            try {
                parse = simpleDateFormat.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both views get the "yyyy-MM-dd HH:mm:ss" form, while startDate keeps the digit form
            // used by the queries.
            instance.setTime(parse);
            instance.add(Calendar.DAY_OF_MONTH, -14);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            String format = df.format(instance.getTime());
            Toast.makeText(this, "距离上次交班时间超过15天!默认设置开始时间为14天前", Toast.LENGTH_LONG).show();
            startDate = simpleDateFormat.format(instance.getTime());
            tv_starttime.setText(format);
            tv_ed_starttime.setText(format);
        } else {
            tv_starttime.setText(TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
            tv_ed_starttime.setText(TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        }
        tvTotalMemberBalance.setText("￥" + mPresenter.merchantMemberBalance);
        if (!TextUtils.isEmpty(operator.isAB)
                && "1".equals(operator.isAB)) {//A/B操作员
            hideView();
        }
        // The reply is handled by onTrade, and for a non-batch shift it fills the screen through
        // initData.
        mPresenter.trade(selectStaffBean, startDate, endDate, false);
    }

    /**
     * The editable start time (tv_ed_starttime) is shown to an ordinary employee who has no
     * previous sign-out, and to a store operator who has not picked a staff member. Everyone else
     * sees the fixed start text.
     */
    public void showHideEditDate(String signOutTime) {
        if (operator.isOrdinaryEmployee() && TextUtils.isEmpty(signOutTime)) {
            tv_starttime.setVisibility(View.GONE);
            tv_ed_starttime.setVisibility(View.VISIBLE);
        } else if (operator.isStore() && !isSelectEmployee) {
            tv_starttime.setVisibility(View.GONE);
            tv_ed_starttime.setVisibility(View.VISIBLE);
        } else {
            tv_starttime.setVisibility(View.VISIBLE);
            tv_ed_starttime.setVisibility(View.GONE);
        }
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, ShiftGasStationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in reprint mode for the given stored shift, which must be Serializable for
     * the Intent extra.
     */
    public static void jumpTo(Context context, StatisticsBean data) {
        Intent intent = new Intent(context, ShiftGasStationActivity.class);
        intent.putExtra("StatisticsBean", data);
        context.startActivity(intent);
    }


    /**
     * A null reply leaves statisticsInfo null, which blocks later saving and printing. Otherwise
     * the begin and end times are rewritten in display form, and missing oil and gun lists become
     * empty so that initData's loops and addAll can run.
     */
    @Override
    public void onTrade(StatisticsInfo data, boolean isSelectShiftStaff) {
        statisticsInfo = data;
        if (statisticsInfo == null) {
            return;
        }
        statisticsInfo.beginTime = TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
        statisticsInfo.endTime = TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
        statisticsInfo.merchantName = operator.merchantName;
        statisticsInfo.operatorName = operator.operatorName;
        if (statisticsInfo.oilStatistics == null) {
            statisticsInfo.oilStatistics = new ArrayList<OilStatisticsBean>();
        }
        if (statisticsInfo.gunStatistics == null) {
            statisticsInfo.gunStatistics = new ArrayList<GunStatisticsBean>();
        }
        // Custom pay entries replace the existing list. The list is left empty when the reply
        // carries none.
        customRechargeStatisticsList.clear();
        if (data.customPayStatisticsList != null) {
            customRechargeStatisticsList.addAll(data.customPayStatisticsList);
        } else {
            customRechargeStatisticsList.clear();
        }
        if (shiftType != 2)   //选择多人交班时候。交易数据返回结果自己保存，并且存不下来
            initData();
    }

    /**
     * Records one day's trade figures. Position 0 starts a new list, and each reply asks for the
     * next position until the last index of betweenDates. With two days, positions 0 and 1 are
     * stored. onNextDayRecharge expects the entry for its position to exist already, because it
     * reads it with get(position).
     */
    @Override
    public void onNextDayTrade(StatisticsInfo data, int position) {
        if (position == 0) {
            nextDayList.clear();
        }
        NatureDayDataInfo natureDayDataInfo = new NatureDayDataInfo();
        natureDayDataInfo.setStatisticsInfo(data);
        nextDayList.add(natureDayDataInfo);
        if (position == betweenDates.size() - 1) {
            return;
        }
        mPresenter.nextDayTrade(selectStaffBean, endDate, endDate, position + 1, shiftType);
    }

    /**
     * Fills the live or reprint screen from statisticsInfo. It sets the title name, the per-oil
     * and per-gun totals, the payment-type rows, and the print type (0 while the button reads the
     * handover label, 1 otherwise).
     */
    private void initData() {
        String shiftStaff = operator.operatorName;
        if (statisticsBean == null) {
            if (selectStaffBean != null) {
                // A manager, or a store operator with no staff picked, is titled with the merchant
                // name. onClickPrint later prints this title text as the shift staff.
                shiftStaff = selectStaffBean.isManager == 1 ? mPresenter.queryLatestOperator().merchantName : selectStaffBean.operatorName;
                staffSelect.setText(selectStaffBean.operatorName);
            } else {
                shiftStaff = operator.isStore() ? mPresenter.queryLatestOperator().merchantName : operator.operatorName;
                staffSelect.setText("选择员工");
            }
        } else {
            if (!TextUtils.isEmpty(statisticsBean.cashierName)) {
                shiftStaff = statisticsBean.cashierName;
            } else {
                shiftStaff = "交班报表";
            }
        }
        tvShiftTitle.setText(shiftStaff);
        double serviceCharge = statisticsInfo.statistics.totalTradeFee;
        tvServiceCharge.setText(SomeUtils.keepTwoSecimalStr(serviceCharge));
        if ("交班".equals(tv_commit.getText().toString())) {
            //0:即时交班 1:打印
            statisticsInfo.type = 0;
        } else {
            statisticsInfo.type = 1;
        }
        double orderAmtSum = 0;
        double oilWeightSum = 0;
        double discountableSum = 0;
        double tradeAmtSum = 0;
        double orderAmtDetailSum = 0;
        // Adds up each oil row. For example, rows of 10.5 L with discountable ¥75 / order ¥80 and
        // 20 L with ¥140 / ¥150 give "30.50L" and "￥215.00/￥230.00".
        for (int i = 0; i < statisticsInfo.oilStatistics.size(); i++) {
            orderAmtSum += statisticsInfo.oilStatistics.get(i).getOrderAmt();
            tradeAmtSum += statisticsInfo.oilStatistics.get(i).tradeAmt;
            discountableSum += statisticsInfo.oilStatistics.get(i).getDiscountableAmt();
            oilWeightSum += statisticsInfo.oilStatistics.get(i).getDataWeight();
            orderAmtDetailSum += statisticsInfo.oilStatistics.get(i).getOrderAmtDetails();
        }
        String l = "L";
        tv_oil_wight_sum.setText(SomeUtils.keepTwoSecimalStr(oilWeightSum) + l);
        tv_oil_amt_sum.setText("￥" + SomeUtils.keepTwoSecimalStr(discountableSum) + "/" + "￥" + SomeUtils.keepTwoSecimalStr(orderAmtSum));
        double totalSumMoney = 0;
        double totalSumNum = 0;
        // Gun totals are summed separately from the oil totals, giving liters and order amount
        // over every gun row.
        for (int i = 0; i < statisticsInfo.gunStatistics.size(); i++) {
            totalSumMoney += statisticsInfo.gunStatistics.get(i).getOrderAmt();
            totalSumNum += statisticsInfo.gunStatistics.get(i).getDataWeight();
        }
        tv_gunoil_wight_sum.setText(SomeUtils.keepTwoSecimalStr(totalSumNum) + l);
        tv_gunoil_amt_sum.setText("￥" + SomeUtils.keepTwoSecimalStr(totalSumMoney));
        oilStatistics.clear();
        oilStatistics.addAll(statisticsInfo.oilStatistics);
        gunStatistics.clear();
        gunStatistics.addAll(statisticsInfo.gunStatistics);
        tv_order_money.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.totalOrderAmt));
        tv_tradeAmt_dataWeight.setText("￥" + SomeUtils.keepTwoSecimalStr(tradeAmtSum));
        // When the stated total order amount equals the sum of the oil rows' order details,
        // non-oil trade is shown as zero. Otherwise it is the total trade amount minus the oil
        // trade sum, e.g. 500 - 420 shows "￥80.00".
        if (statisticsInfo.statistics.totalOrderAmt == (orderAmtDetailSum)) {
            tv_tradeAmt_unoil.setText("￥0.00");
        } else {
            tv_tradeAmt_unoil.setText("￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.totalTradeAmt - tradeAmtSum));
        }
        tv_totalOrderAmt.setText("￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.totalOrderAmt));
        // The refund total is shown without its minus sign, e.g. -12.5 becomes "￥12.50".
        String s = "￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.getTotalRefundAmt());
        tv_totalRefundAmt.setText(s.replace("-", ""));
        tv_totalDiscountableAmt.setText("￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.getTotalDiscountableAmt()));
        tv_totalTradeAmt.setText("￥" + SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.totalTradeAmt));
        // Each payment row reads "amount/count", with the amount kept to two decimals.
        tv_wechatTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.wechatTradeAmt) + "/" + statisticsInfo.statistics.wechatTradeCnt);
        tv_alipayTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.alipayTradeAmt) + "/" + statisticsInfo.statistics.alipayTradeCnt);
        tv_memberTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.memberTradeAmt) + "/" + statisticsInfo.statistics.memberTradeCnt);
        tv_posTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.posTradeAmt) + "/" + statisticsInfo.statistics.posTradeCnt);
        tv_cashTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.cashTradeAmt) + "/" + statisticsInfo.statistics.cashTradeCnt);
        tv_qpTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.qpTradeAmt) + "/" + statisticsInfo.statistics.qpTradeCnt);
        tv_yzfTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.yzfTradeAmt) + "/" + statisticsInfo.statistics.yzfTradeCnt);
        tv_totalTradeCnt.setText(SomeUtils.keepTwoSecimalStr(statisticsInfo.statistics.totalTradeAmt) + "/" + statisticsInfo.statistics.totalTradeCnt);

        shiftoilStatisticsAdapter.setList(oilStatistics);
        shiftgunStatisticsAdapter.setList(gunStatistics);
    }

    /**
     * Stores the recharge figures for printing. For a non-batch shift it shows each recharge
     * channel as net amount (trade minus actual refund) over count; for example, WeChat 300 traded
     * with 20 refunded over 5 trades shows "280.00/5". In batch mode it starts the sequential
     * staff saves.
     */
    @Override
    public void onRecharge(RechargeInfo data, boolean isSelectShiftStaff) {
        rechargeBean = data;
        if (shiftType != 2) {//选择多人交班时候。交易数据返回结果自己保存，并且存不下来
            tv_wechatTradeAmt.setText(SomeUtils.keepTwoSecimalStr(
                    data.rechargeStatistics.wechatTradeAmt - data.rechargeStatistics.wechatRefundActualAmt
            ) + "/" + data.rechargeStatistics.wechatTradeCnt);
            tv_alipayTradeAmt.setText(SomeUtils.keepTwoSecimalStr(
                    data.rechargeStatistics.alipayTradeAmt - data.rechargeStatistics.alipayRefundActualAmt
            ) + "/" + data.rechargeStatistics.alipayTradeCnt);
            tv_memberTradeAmt.setText("--");
            tv_posTradeAmt.setText(SomeUtils.keepTwoSecimalStr(
                    data.rechargeStatistics.posTradeAmt - data.rechargeStatistics.posRefundActualAmt
            ) + "/" + data.rechargeStatistics.posTradeCnt);
            // The cash recharge row is built from the member actual amount, member refund and
            // member count fields.
            tv_cashTradeAmt.setText(SomeUtils.keepTwoSecimalStr(
                    data.rechargeStatistics.memberActualAmt - data.rechargeStatistics.memberRefundActualAmt
            ) + "/" + data.rechargeStatistics.memberActualCnt);
            tv_qpTradeAmt.setText(SomeUtils.keepTwoSecimalStr(
                    data.rechargeStatistics.qpTradeAmt - data.rechargeStatistics.qpRefundActualAmt
            ) + "/" + data.rechargeStatistics.qpTradeCnt);
            tv_yzfTradeAmt.setText(SomeUtils.keepTwoSecimalStr(
                    data.rechargeStatistics.yzfTradeAmt - data.rechargeStatistics.yzfRefundActualAmt
            ) + "/" + data.rechargeStatistics.yzfTradeCnt);
            tv_totalTradeAmt_1.setText(SomeUtils.keepTwoSecimalStr(
                    data.rechargeStatistics.totalTradeAmt - data.rechargeStatistics.totalRefundActualAmt
            ) + "/" + data.rechargeStatistics.totalTradeCnt);

            tvTotalMemberBalance.setText("￥" + mPresenter.merchantMemberBalance);
            // The actual-recharge and gift lines are rounded to 2 decimals by
            // BigDecimalUtils.subtract before formatting.
            tv_actual_recharge.setText("￥" + SomeUtils.keepTwoSecimalStr(BigDecimalUtils.subtract(
                    Double.valueOf(data.rechargeStatistics.getTotalTradeAmt()), Double.valueOf(data.rechargeStatistics.totalRefundActualAmt), 2
            )));//实收
            tv_gift_amount.setText("￥" + SomeUtils.keepTwoSecimalStr(BigDecimalUtils.subtract(
                    Double.valueOf(data.rechargeStatistics.getTotalGiveAmt()), Double.valueOf(data.rechargeStatistics.getTotalRefundGiveAmt()), 2
            )));//赠送
            tv_recharge_service_charge.setText("￥" + SomeUtils.keepTwoSecimalStr(data.rechargeStatistics.totalTradeFee));//充值手续费

            // Merges recharge figures into the existing pay rows by payId. Every existing row with
            // a matching id gets the recharge amount and count. Recharge entries with no match are
            // appended with their trade figures moved into the recharge fields and the trade
            // figures zeroed. For example, recharge id 7 with ¥50/2 and no pay row 7 is added as
            // recharge ¥50/2, trade ¥0/0.
            if (data.customRechargeStatisticsList != null && customRechargeStatisticsList != null && customRechargeStatisticsList.size() > 0) {
                for (int i = 0; i < customRechargeStatisticsList.size(); i++) {
                    for (int j = 0; j < data.getCustomRechargeStatisticsList().size(); j++) {
                        if (data.getCustomRechargeStatisticsList().get(j).getPayId() == customRechargeStatisticsList.get(i).getPayId()) {
                            customRechargeStatisticsList.get(i).setRechargeAmt(data.getCustomRechargeStatisticsList().get(j).getTradeAmt());
                            customRechargeStatisticsList.get(i).setRechargeCnt(data.getCustomRechargeStatisticsList().get(j).getTradeCnt());
                            data.getCustomRechargeStatisticsList().get(j).setAdd(true);
                        }
                    }
                }

                for (int i = 0; i < data.getCustomRechargeStatisticsList().size(); i++) {
                    CustomPayBean bean = data.getCustomRechargeStatisticsList().get(i);
                    if (!bean.isAdd()) {
                        bean.setRechargeAmt(bean.getTradeAmt());
                        bean.setRechargeCnt(bean.getTradeCnt());
                        bean.setTradeAmt(0.0);
                        bean.setTradeCnt(0);
                        customRechargeStatisticsList.add(bean);
                    }
                }
                customPayListAdapter.setNewInstance(customRechargeStatisticsList);
            } else if (data.customRechargeStatisticsList != null) {
                for (int i = 0; i < data.getCustomRechargeStatisticsList().size(); i++) {
                    CustomPayBean bean = data.getCustomRechargeStatisticsList().get(i);
                    bean.setRechargeAmt(bean.getTradeAmt());
                    bean.setRechargeCnt(bean.getTradeCnt());
                    bean.setTradeAmt(0.0);
                    bean.setTradeCnt(0);
                }
                customRechargeStatisticsList.addAll(data.getCustomRechargeStatisticsList());
                customPayListAdapter.setNewInstance(customRechargeStatisticsList);
            }
            customPayListAdapter.setNewInstance(customRechargeStatisticsList);
            customPayListAdapter.notifyDataSetChanged();
        } else {
            // Batch mode saves the first selected staff member. moreSelectList must be non-empty
            // here, and lineUpNext continues with the rest.
            lineUpSave(0, moreSelectList.get(0));
        }
    }

    /**
     * Completes one day of a two-day period. It attaches that day's recharge totals and rebuilds
     * its pay rows by merging the recharge entries by payId. Only the first matching row is
     * updated, and unmatched entries are appended with their trade figures moved into the recharge
     * fields.
     */
    @Override
    public void onNextDayRecharge(RechargeInfo data, int position) {
        if (nextDayList != null) {
            nextDayList.get(position).setRechargeStatisticsBean(data.getRechargeStatistics());
            // A new list is made, but it holds the same bean objects as that day's statisticsInfo,
            // so the setters below change those entries as well.
            List<CustomPayBean> list = new ArrayList<>();
            if (nextDayList.get(position).statisticsInfo.customPayStatisticsList != null) {
                list.addAll(nextDayList.get(position).statisticsInfo.customPayStatisticsList);
            }
            if (data.customRechargeStatisticsList != null) {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < data.getCustomRechargeStatisticsList().size(); j++) {
                            if (data.getCustomRechargeStatisticsList().get(j).getPayId() == list.get(i).getPayId()) {
                                list.get(i).setRechargeAmt(data.getCustomRechargeStatisticsList().get(j).getTradeAmt());
                                list.get(i).setRechargeCnt(data.getCustomRechargeStatisticsList().get(j).getTradeCnt());
                                data.getCustomRechargeStatisticsList().get(j).setAdd(true);
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < data.getCustomRechargeStatisticsList().size(); i++) {
                        CustomPayBean bean = data.getCustomRechargeStatisticsList().get(i);
                        if (!bean.isAdd()) {
                            bean.setRechargeAmt(bean.getTradeAmt());
                            bean.setRechargeCnt(bean.getTradeCnt());
                            bean.setTradeAmt(0.0);
                            bean.setTradeCnt(0);
                            list.add(bean);
                        }
                    }
                } else {
                    for (int i = 0; i < data.getCustomRechargeStatisticsList().size(); i++) {
                        CustomPayBean bean = data.getCustomRechargeStatisticsList().get(i);
                        bean.setRechargeAmt(bean.getTradeAmt());
                        bean.setRechargeCnt(bean.getTradeCnt());
                        bean.setTradeAmt(0.0);
                        bean.setTradeCnt(0);
                    }
                    list.addAll(data.getCustomRechargeStatisticsList());
                }
            }
            nextDayList.get(position).setCustomRechargeStatisticsList(list);
        }
        // Position 1 is the second day, so the day-by-day queries are complete. A single handover
        // now saves through shift(), and a batch handover sends tradeBatch with the shown start
        // time.
        if (position == 1) {
            if (shiftType != 1) {
                if (shiftType == 2) {
                    String beginTime = tv_ed_starttime.getText().toString().trim();
                    formatDate = beginTime.replace("-", "").replace(":", "").replace(" ", "").trim();
                    if (!TextUtils.isEmpty(formatDate)) {
                        mPresenter.tradeBatch(selectStaffBean, formatDate, endDate, true);
                    }
                }
            } else {
                batchHandover = false;
                shift();
            }
        }
    }

    /**
     * Collects one staff member's report after a batch save. Results are matched to staff by
     * position, not by arrival order. A null result adds nothing. When the count of collected
     * details equals the number of selected staff, the report is printed and the finish screen
     * opens.
     */
    @Override
    public void addShiftStaff(StatisticsInfo data, int position) {
        if (data != null) {
            StatisticsInfo.shiftStaffDetails shiftStaffDetails = new StatisticsInfo.shiftStaffDetails();
            shiftStaffDetails.setStaff(moreSelectList.get(position).operatorName);
            shiftStaffDetails.setTotalOrderAmt(data.statistics.totalOrderAmt);
            shiftStaffDetails.setTotalDiscountableAmt(data.statistics.getTotalDiscountableAmt());
            shiftStaffDetails.setTotalTradeCnt(data.statistics.getTotalTradeCnt());
            shiftStaffDetails.setTotalOrderCnt(data.statistics.getTotalOrderCnt());
            shiftStaffDetails.setStaffId(moreSelectList.get(position).getOperatorId());
            shiftStaffDetails.oilStatistics = data.oilStatistics;
            shiftStaffDetails.statistics = data.statistics;
            statisticsInfo.getShiftStaff().add(shiftStaffDetails);
        }
        if (statisticsInfo.getShiftStaff().size() == moreSelectList.size()) {
            closeLoading();
            //调用打印
            onClickPrint();
            // Once printed, the batch state is reset: a new end time is taken and shiftType
            // returns to 0.
            endDate = TimeUtils.currentTime("yyyyMMddHHmmss");
            shiftType = 0;
            ShiftFinishActivity.jumpTo(this, statisticsInfo.statistics.totalTradeAmt + "", tv_endtime.getText().toString(), true);
        }
    }


    @Override
    public void onTradeError(String code, String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * Called after a single handover is saved. A picked staff member's name becomes the cashier,
     * then the report is printed and the finish screen shows the total trade amount and end time.
     */
    @Override
    public void onSave() {
        if (statisticsInfo != null && selectStaffBean != null && !TextUtils.isEmpty(selectStaffBean.operatorName)) {
            statisticsInfo.cashier = selectStaffBean.operatorName;
        }
        //调用打印
        onClickPrint();
        ShiftFinishActivity.jumpTo(this, statisticsInfo.statistics.totalTradeAmt + "", tv_endtime.getText().toString(), true);
    }

    @Override
    public void onGetEmployeeList(List<EmployeeInfo> data) {
    }

    /**
     * Continues the batch save chain one staff member at a time. For example, with 3 staff: save
     * 0, lineUpNext(0) saves 1, lineUpNext(1) saves 2, and lineUpNext(2) requests 3 reports
     * through selectShiftStaff, which arrive in addShiftStaff. An exception while requesting stops
     * the remaining requests.
     */
    @Override
    public void lineUpNext(int position) {
        if (position + 1 == moreSelectList.size()) {//结束交班
            if (moreSelectList != null) { //查询报表
                for (int i = 0; i < moreSelectList.size(); i++) {
                    try {
                        mPresenter.selectShiftStaff(startDate, endDate, "" + moreSelectList.get(i).getOperatorId(), i);
                    } catch (Exception e) {
                        LogUtils.e("异常----" + e);
                        return;
                    }
                }
            }
        } else {
            position++;
            lineUpSave(position, moreSelectList.get(position));
        }
    }

    /**
     * Saves one staff member in a batch. A manager is sent with an empty operator id. Only the
     * first call also sends the ids of every non-manager in the selection, joined by commas. For
     * example, manager 10 with staff 11 and 12 gives ids "11,12". Later calls send an empty id
     * list.
     */
    private void lineUpSave(int position, EmployeeInfo employeeInfo) {
        String operatorId = employeeInfo.isManager == 0 ? employeeInfo.getOperatorId() + "" : "";
        // 非店长员工的 id，逗号分隔，仅第一位时传
        String ids = "";
        if (position == 0) {
            if (moreSelectList != null) {
                for (int i = 0; i < moreSelectList.size(); i++) {
                    if (!moreSelectList.get(i).isManager()) {
                        ids += moreSelectList.get(i).getOperatorId() + ",";
                    }
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                // Drops the trailing comma left by the loop. When no non-manager was selected, ids
                // stays empty.
                ids = ids.substring(0, ids.length() - 1);
            }
        } else {
            ids = "";
        }
        mPresenter.lineUpShift(position, "" + operatorId, endDate, startDefaultDate, ids);
    }

    /**
     * Prints statisticsInfo together with rechargeBean, and does nothing while no trade figures
     * have loaded. It copies the batch flag, the first batch staff id, the stored sign-in and
     * sign-out times in reprint mode, the per-day list and the merged pay rows, then passes the
     * network and POS bill makers to XjlPrinterManager.startPrint.
     */
    public void onClickPrint() {
        if (statisticsInfo != null) {
            //打印操作
            statisticsInfo.statistics.setMerchantMemberBalance(mPresenter.merchantMemberBalance);
            statisticsInfo.setPrintType(shiftType);
            String shiftStaff = tvShiftTitle.getText().toString().trim();
            statisticsInfo.batchHandover = batchHandover;
            if (statisticsInfo.batchHandover && moreSelectList != null && moreSelectList.size() > 0) {
                statisticsInfo.defaultHandoverId = moreSelectList.get(0).operatorId + "";
            }
            if (statisticsBean != null) {
                if (!TextUtils.isEmpty(statisticsBean.getSignInTime())) {
                    statisticsInfo.beginTime = statisticsBean.getSignInTime();
                }
                if (!TextUtils.isEmpty(statisticsBean.getSignOutTime())) {
                    statisticsInfo.endTime = statisticsBean.getSignOutTime();
                }
            }

            // The A/B and non-A/B branches copy the same data and call startPrint with the same
            // makers.
            if (!TextUtils.isEmpty(operator.isAB)
                    && "1".equals(operator.isAB)) {//A/B操作员
                statisticsInfo.nextDayList.clear();
                statisticsInfo.nextDayList.addAll(nextDayList);
                if (rechargeBean != null) {
                    rechargeBean.setCustomRechargeStatisticsList(customRechargeStatisticsList);
                }
                XjlPrinterManager.startPrint(new ShiftOilStationMaker(statisticsInfo, shiftStaff, rechargeBean), new ShiftOilStationPosMaker(statisticsInfo, shiftStaff, rechargeBean));
            } else {
                statisticsInfo.nextDayList.clear();
                statisticsInfo.nextDayList.addAll(nextDayList);
                if (rechargeBean != null) {
                    rechargeBean.setCustomRechargeStatisticsList(customRechargeStatisticsList);
                }
                XjlPrinterManager.startPrint(new ShiftOilStationMaker(statisticsInfo, shiftStaff, rechargeBean), new ShiftOilStationPosMaker(statisticsInfo, shiftStaff, rechargeBean));
            }
        }
    }

    /**
     * Receives the picked start time as "yyyy-MM-dd HH:mm". Seconds are appended, and startDate
     * becomes the bare digits, e.g. pattern "yyyyMMddHHmm00". A store operator who picks a time
     * loses batch and on-behalf handover. Trade figures are then reloaded for the new range.
     */
    @Override
    public void handle(String time) {
        if (operator.isStore()) {
            tv_commit.setBackgroundResource(R.drawable.bg_btn_gradual_green);
            isShiftLogout = true;
            btnShiftMore.setVisibility(View.GONE);
            staffSelect.setVisibility(View.GONE);
            showToast("选择交班时间后,不可批量交班以及代替员工交班!");
        }
        tv_ed_starttime.setText(time + ":00");
        startDate = formatDate = tv_ed_starttime.getText().toString().trim().replace("-", "").replace(":", "").replace(" ", "").trim();

        mPresenter.trade(selectStaffBean, formatDate, endDate, false);
    }

    /**
     * Lists midnight of each calendar day from beginDate's day to endDate's day, inclusive; the
     * format/parse round trip removes the time of day. With isLast false, days after the current
     * moment are left out. For example, 22:00 on one day to 03:00 the next gives two dates.
     */
    public List<Date> getBetweenDates(Date beginDate, Date endDate, boolean isLast) {
        Calendar date1 = Calendar.getInstance();
        Date time = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Date> result = new ArrayList<Date>();
        Date date = null;
        Date date2 = null;
        try {
            date = sdf.parse(sdf.format(beginDate));
            date2 = sdf.parse(sdf.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date1.setTime(date);
        if (isLast) {
            while (date.getTime() <= date2.getTime()) {
                // 把日期添加到集合
                result.add(date1.getTime());
                // 设置日期
                date1.add(Calendar.DAY_OF_YEAR, 1);
                date = date1.getTime();
            }
        } else {
            // 不超过当前日期
            while (date.getTime() <= date2.getTime() && date.getTime() <= time.getTime()) {
                // 把日期添加到集合
                result.add(date1.getTime());
                // 设置日期
                date1.add(Calendar.DAY_OF_YEAR, 1);
                date = date1.getTime();
            }
        }
        return result;
    }

    /**
     * Ends the POS session opened in onCreate on the same device type.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().logout();
        }
    }
}
