/*
 * Shows a gas-station shift-handover report and either carries out the handover or reprints a past
 * one. With no StatisticsBean extra the screen runs live: refreshPage asks for the last shift
 * record, onGetShiftRecordSuccess fixes the start of the range (previous sign-out, else login
 * time, moved to 14 days back when the gap is 15 or more calendar days) and requests statistics,
 * and getReceiptDataSuccess fills the rows and keeps the ReceiptDataDetailsInfo that printing
 * uses. Confirming a handover calls shift() at once, or first collects one record per calendar day
 * when the range crosses exactly one midnight. A batch handover steps through the chosen staff
 * with lineUpSave and lineUpNext, then gathers per-staff totals in addShiftStaff. With a
 * StatisticsBean extra the screen shows that past shift and its button only prints; startDate and
 * endDate are held as yyyyMMddHHmmss, while the start-time views show yyyy-MM-dd HH:mm:ss.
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
import android.widget.LinearLayout;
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
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayBean;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.GunStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.OilStatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.ReceiptDataDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.NewShiftOilStationMaker;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.NewShiftOilStationPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SimpleDateFormatUtil;
import com.dormetia.xiaojingling.newsi.view.activity.ShiftFinishActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.CustomPayListAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftGunAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftOtherAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftoilAdapter;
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
 * The annotation wires NewShiftOilPresenter in as mPresenter; the activity is that presenter's
 * view, the click listener for the buttons registered in onCreate, and the date picker's result
 * handler through handle().
 */
@CreatePresenter(NewShiftOilPresenter.class)
public class NewShiftGasStationActivity extends BaseXjlActivity<NewShiftOilPresenter> implements NewShiftOilPresenter.IShiftOilView, View.OnClickListener, CustomDatePicker.ResultHandler {
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.shift_log)
    TextView shift_log;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    /**
     * tv_ed_starttime is the tappable start time that opens the date picker and tv_starttime is
     * the read-only one; showHideEditDate and hideView choose which is visible. Most code writes
     * the same text to both, and shift() reads the start from this one even while it is hidden.
     */
    @BindView(R.id.tv_ed_starttime)
    TextView tv_ed_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;

    @BindView(R.id.ll_oil)
    LinearLayout ll_oil;
    @BindView(R.id.tv_oil)
    TextView tv_oil;

    @BindView(R.id.rl_oil_gun)
    RelativeLayout rl_oil_gun;
    @BindView(R.id.ll_oil_gun)
    LinearLayout ll_oil_gun;
    @BindView(R.id.rl_gun_total)
    RelativeLayout rl_gun_total;
    @BindView(R.id.tv_gunoil_amt_sum)
    TextView tv_gunoil_amt_sum;
    @BindView(R.id.tv_gunoil_wight_sum)
    TextView tv_gunoil_wight_sum;
    @BindView(R.id.rl_oil_wight)
    RelativeLayout rl_oil_wight;
    @BindView(R.id.rl_oil_wight_sum)
    RelativeLayout rl_oil_wight_sum;
    @BindView(R.id.tv_oil_wight)
    TextView tv_oil_wight;
    @BindView(R.id.tv_gift_amount)
    TextView tv_gift_amount;
    @BindView(R.id.recycleView_oilStatistics)
    RecyclerView recycleView_oilStatistics;
    @BindView(R.id.recycleView_gunStatistics)
    RecyclerView recycleView_gunStatistics;
    @BindView(R.id.recycleView_otherStatistics)
    RecyclerView recycleView_otherStatistics;
    @BindView(R.id.ll_other_data)
    LinearLayout ll_other_data;
    @BindView(R.id.tv_tradeAmt_dataWeight)
    TextView tv_tradeAmt_dataWeight;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_operator_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_recharge_service_charge)
    TextView tv_recharge_service_charge;
    @BindView(R.id.tv_actual_recharge)
    TextView tv_actual_recharge;
    @BindView(R.id.tv_totalOrderAmt)
    TextView tv_totalOrderAmt;
    @BindView(R.id.tv_totalDiscountableAmt)
    TextView tv_totalDiscountableAmt;
    @BindView(R.id.tv_totalRefundAmt)
    TextView tv_totalRefundAmt;
    @BindView(R.id.tv_totalTradeAmt)
    TextView tv_totalTradeAmt;
    @BindView(R.id.tv_tradeAmt_unoil)
    TextView tv_tradeAmt_unoil;


    @BindView(R.id.rl_tarde_amt)
    RelativeLayout rl_tarde_amt;
    @BindView(R.id.rl_unoil_targe)
    RelativeLayout rl_unoil_targe;
    @BindView(R.id.rl_order_amt)
    RelativeLayout rl_order_amt;
    @BindView(R.id.rl_total_refund_amt)
    RelativeLayout rl_total_refund_amt;
    @BindView(R.id.rl_discount_amt)
    RelativeLayout rl_discount_amt;
    @BindView(R.id.rl_total_targe_amt)
    RelativeLayout rl_total_targe_amt;
    @BindView(R.id.rl_member_balance)
    RelativeLayout rlMemberBalance;
    @BindView(R.id.tv_totalMemberBalance)
    TextView tvTotalMemberBalance;
    /**
     * Besides handling clicks, this button's text is read back by initData: the handover label
     * gives record type 0, and any other label, such as the print label of detail mode, gives 1.
     */
    @BindView(R.id.tv_commit)
    Button tv_commit;
    @BindView(R.id.btn_oil_shift_more)
    Button btnShiftMore;
    @BindView(R.id.tv_operator_service_charge_parent)
    RelativeLayout tv_operator_service_charge_parent;
    @BindView(R.id.tv_operator_actual_recharge)
    RelativeLayout tv_operator_actual_recharge;
    @BindView(R.id.tv_operator_gift_amount)
    RelativeLayout tv_operator_gift_amount;
    @BindView(R.id.tv_operator_recharge_service_charge)
    RelativeLayout tv_operator_recharge_service_charge;


    @BindView(R.id.tv_shift_title)
    TextView tvShiftTitle;
    @BindView(R.id.tv_shift_staff_select)
    TextView staffSelect;
    @BindView(R.id.rl_select_operator)
    RelativeLayout rl_select_operator;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;


    /** 交班按钮是否处于登出状态 */
    private boolean isShiftLogout = true;
    /** 默认开始时间 */
    private String startDefaultDate = "";
    /**
     * Start of the queried range as yyyyMMddHHmmss, set from the last sign-out, the default start,
     * the 14-day limit or the picker in handle(); the day-span checks, statistics requests and
     * batch staff queries all read it.
     */
    private String startDate = "";
    /** 默认取系统时间为结束时间 */
    private String endDate = "";
    /**
     * Past shift passed in through jumpTo; null selects live handover mode and non-null the
     * read-only detail mode, and several branches test it again later.
     */
    private StatisticsBean statisticsBean;
    /** 油品统计 */
    private ShiftoilAdapter shiftoilStatisticsAdapter;
    /** 油枪统计 */
    private ShiftGunAdapter shiftgunStatisticsAdapter;
    /** 其他统计 */
    private ShiftOtherAdapter shiftOtherAdapter;
    /** 充值统计 */
    private RechargeInfo rechargeBean;
    private boolean mIsRecord;
    private CustomDatePicker mCustomDatePicker;
    /**
     * Staff chosen to hand over in place of the logged-in operator; null means the logged-in
     * operator. Choosing a batch resets it to null, and refreshPage, shift() and initData read it.
     */
    private EmployeeInfo selectStaffBean;
    /**
     * Latest stored operator, read for config flags, names, login time and role checks; it is
     * dereferenced without null checks throughout.
     */
    private OperatorInfo operator;
    /**
     * Operator id for the last-shift lookup, rebuilt by refreshPage: the chosen staff id, else the
     * logged-in id for a non-store account, else empty.
     */
    String operatorIdVal;
    /**
     * Custom payment rows copied from each loaded record and set back onto dataDetailsInfo just
     * before printing.
     */
    public List<CustomPayBean> customRechargeStatisticsList = new ArrayList<>();
    CustomPayListAdapter customPayListAdapter;

    private List<OilStatisticsBean> oilStatistics;
    private List<GunStatisticsBean> gunStatistics;
    /**
     * Last record delivered to getReceiptDataSuccess; printing, the detail-mode cashier name and
     * the batch staff entries all work on it, and onClickPrint does nothing while it is null.
     */
    ReceiptDataDetailsInfo dataDetailsInfo;
    /**
     * Staff picked in the batch dialog; its order defines the positions used by lineUpSave,
     * lineUpNext and addShiftStaff, and its size tells each stage when it has reached the last
     * person.
     */
    private List<EmployeeInfo> moreSelectList;
    /**
     * Calendar days of the current range, kept so onNextDayTrade knows which position is the last.
     */
    List<Date> betweenDates;
    /**
     * Start time in yyyyMMddHHmmss as last derived from the start-time view or from the picker.
     */
    private String formatDate;
    @BindView(R.id.rv_custom_pay)
    RecyclerView rv_custom_pay;
    @BindView(R.id.line_settle_amount)
    LinearLayout line_settle_amount;
    @BindView(R.id.line_recharge_balance)
    LinearLayout line_recharge_balance;
    @BindView(R.id.line_give_balance)
    LinearLayout line_give_balance;
    @BindView(R.id.line_trade_feeBean)
    LinearLayout line_trade_feeBean;
    @BindView(R.id.line_oil_actual_amount)
    LinearLayout line_oil_actual_amount;
    @BindView(R.id.line_actual_amount)
    LinearLayout line_actual_amount;
    @BindView(R.id.line_order_amont)
    LinearLayout line_order_amont;
    @BindView(R.id.line_refund_amount)
    LinearLayout line_refund_amount;
    @BindView(R.id.line_discount_amount)
    LinearLayout line_discount_amount;
    @BindView(R.id.line_receipt_amount)
    LinearLayout line_receipt_amount;

    // 交班类型 1 单人交班  2 批量交班
    int shiftType;
    /**
     * Picker format without seconds; handle() appends ":00" to what the picker returns.
     */
    String formatTime="yyyy-MM-dd HH:mm";
    /**
     * Lower and upper picker bounds in epoch milliseconds, filled by initCustomDatePicker.
     */
    long  maxTime1=0;
    long  endTime1;
    /**
     * Copied onto the record by onClickPrint; it becomes true when staff are chosen in the batch
     * dialog and false again on a single handover, a staff selection or a detail-mode print.
     */
    boolean batchHandover=false;
    /**
     * Set once any staff member is picked; from then on showHideEditDate no longer offers the
     * editable start time to store accounts.
     */
    boolean isSelectEmployee=false;//是否点击选择员工
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_shift_gas_station;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the device that SmartDeviceUtils detects, the POS singleton is logged out,
        // initialised with this activity and logged in again, so each opening of the screen starts
        // a fresh session; onDestroy logs it out.
        if(SmartDeviceUtils.isLianDiDevice()){
            LianDiPos.getInstance().logout();
            LianDiPos.getInstance().init(this);
            LianDiPos.getInstance().login();
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(titleCommon)
                .init();
        // Later code dereferences operator without a null check, so a stored operator must exist
        // before this screen opens.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // A null extra means live handover mode; a value means a past shift opened through
        // jumpTo(context, bean).
        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("StatisticsBean");
        shiftoilStatisticsAdapter = new ShiftoilAdapter(R.layout.item_shift_oil_statistics);
        recycleView_oilStatistics.setAdapter(shiftoilStatisticsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // One divider decoration instance is added to all four lists below.
        CustomDividerItemDecoration customDividerItemDecoration = new CustomDividerItemDecoration(this, R.drawable.divider, 16);
        recycleView_oilStatistics.addItemDecoration(customDividerItemDecoration);
        recycleView_oilStatistics.setLayoutManager(layoutManager);

        shiftgunStatisticsAdapter = new ShiftGunAdapter(R.layout.item_shift_oil_statistics);
        recycleView_gunStatistics.setAdapter(shiftgunStatisticsAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView_gunStatistics.addItemDecoration(customDividerItemDecoration);
        recycleView_gunStatistics.setLayoutManager(layoutManager1);

        shiftOtherAdapter = new ShiftOtherAdapter(R.layout.item_shift_oil_statistics);
        recycleView_otherStatistics.setAdapter(shiftOtherAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView_otherStatistics.addItemDecoration(customDividerItemDecoration);
        recycleView_otherStatistics.setLayoutManager(layoutManager2);

        oilStatistics = new ArrayList<>();
        gunStatistics = new ArrayList<>();
        tv_commit.setOnClickListener(this);
        btnShiftMore.setOnClickListener(this);
        tv_ed_starttime.setOnClickListener(this);
        shift_log.setOnClickListener(this);
        if (!TextUtils.isEmpty(operatorIdVal)) {
            rlMemberBalance.setVisibility(View.GONE);
        }
        customPayListAdapter = new CustomPayListAdapter(this);
        rv_custom_pay.addItemDecoration(customDividerItemDecoration);
        rv_custom_pay.setLayoutManager(new LinearLayoutManager(this));
        rv_custom_pay.setAdapter(customPayListAdapter);
        // Live mode: the end time is now, the commit button hands over, and the batch and staff
        // controls follow the operator's configuration.
        if (statisticsBean == null) {
            if(operator.isShiftLogRecordConfigConfig()){
                shift_log.setVisibility(View.VISIBLE);
            }
            tv_commit.setText("交班");
            // endDate is kept as yyyyMMddHHmmss and only shown as yyyy-MM-dd HH:mm:ss; refreshPage
            // below sets it to the current time again.
            endDate = TimeUtils.currentTime("yyyyMMddHHmmss");
            String strDateStart = endDate;
            String strDateStart1 = "yyyy-MM-dd HH:mm:ss";
            tv_endtime.setText(TimeUtils.timeToTime(strDateStart, "yyyyMMddHHmmss", strDateStart1));
            // 是否配置了批量交班
            if(operator.getBatchShift()){
                isShiftLogout=false;
                btnShiftMore.setVisibility(View.VISIBLE);
                staffSelect.setVisibility(View.VISIBLE);
                rl_select_operator.setClickable(true);
                rl_select_operator.setOnClickListener(this);
                staffSelect.setOnClickListener(this);
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_commit.setBackgroundResource(R.drawable.bg_btn_round_gradual_green);
            }else{
                tv_commit.setBackgroundResource(R.drawable.bg_btn_gradual_green);
                isShiftLogout = true;
                btnShiftMore.setVisibility(View.GONE);
                staffSelect.setVisibility(View.GONE);
                rl_select_operator.setClickable(false);
                iv_right_arrow.setVisibility(View.INVISIBLE);
            }
            // When shift handover is not configured the commit button is hidden, so the page can
            // only be viewed.
            if(!operator.isShiftLogConfig()){
                tv_commit.setVisibility(View.GONE);
            }else{
                tv_commit.setVisibility(View.VISIBLE);
            }
            // Starts the load chain: the last shift record first, then statistics for the range it
            // produces.
            refreshPage();
        } else {
            // Detail mode: times come from the bean, the button only prints, and
            // trade(statisticsBean) requests that shift's statistics; getReceiptDataSuccess also
            // takes its times from the bean.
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
            // getReceiptDataSuccess sets each amount row's visibility from its available flag, so
            // if it runs after this call those rows can show again.
            if(!TextUtils.isEmpty(operator.isAB) && "1".equals(operator.isAB)){
                hideView();
            }
        }
    }

    /**
     * Hides the amount rows, the member balance and the oil and gun sections, and switches to the
     * read-only start time; it runs when operator.isAB equals "1", both in detail mode and after
     * the last-shift lookup.
     */
    public void hideView() {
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
     * Builds a new picker on each tap of the start time, bounded from midnight 361 days ago up to
     * the current minute.
     */
    private void initCustomDatePicker() {
        Calendar  cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, -89);//减去89天
        cal.setTime(new Date());
        cal.setTime(new Date());
        // The lower bound starts from the current time, goes back one day, then 360 more through
        // lenient calendar arithmetic, and is truncated to midnight: if it is 15:20 now, the bound
        // is 00:00 on the day 361 days earlier.
        cal.add(Calendar.DATE, -1);//最小时间往前推一天
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 360);//开始时间选择再往前推360天
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        maxTime1 = cal.getTimeInMillis();
        cal.setTime(new Date());
        // The upper bound is the current time, and the start-time click handler also opens the
        // picker at this moment.
        endTime1 = cal.getTimeInMillis();
        String date = DateUtils.transferLongToDate(formatTime, maxTime1);
        String date2 = DateUtils.transferLongToDate(formatTime, endTime1);
        // 通过起止时间字符串初始化日期选择器
        mCustomDatePicker = new CustomDatePicker(this, this, date,date2);
        // 显示时和分
        mCustomDatePicker.showSpecificTime(true);
        // 允许循环滚动
        mCustomDatePicker.setIsLoop(true);
        mCustomDatePicker.isTimeShow(true);
    }
    /**
     * Time of the last accepted commit click; another click within CLICK_INTERVAL (1000 ms), for
     * example one 400 ms later, is ignored, so a double tap cannot open two confirm dialogs or
     * print twice.
     */
    private long lastClickTime = 0L;
    private static final long CLICK_INTERVAL = 1000L;
    /***
     * 加载页面数据
     */
    public void refreshPage() {
        // Reloads the live page for the current selection: builds operatorIdVal, moves the end
        // time to now and requests the last shift record, which onGetShiftRecordSuccess handles.
        operatorIdVal = "";
        if (selectStaffBean != null) {//选择员工交班 (登陆后可选择其他员工交班)
            // A chosen staff member's numeric id is turned into a string; a store account with no
            // chosen staff sends an empty id.
            operatorIdVal =  "" + selectStaffBean.operatorId;
        }else {//登陆员工交班
            if( !operator.isStore()){
                operatorIdVal = operator.operatorId;
            }
        }
        // The end time is read again on every refresh so the range ends at the moment of loading.
        endDate = TimeUtils.currentTime("yyyyMMddHHmmss");
        String strDateStart = endDate;
        String strDateStart1 = "yyyy-MM-dd HH:mm:ss";
        tv_endtime.setText(TimeUtils.timeToTime(strDateStart, "yyyyMMddHHmmss", strDateStart1));
        mPresenter.getShiftRecordList(operatorIdVal,endDate);//获取上次交班日期
    }
    /**
     * Saves a single handover. Only an explicitly chosen staff id is sent, so the logged-in
     * operator's own handover goes out with an empty id; the start comes from tv_ed_starttime and
     * the end is the endDate of the last refresh. Success is handled by onSave.
     */
    private void shift() {
        String operatorIdVal = "";
        if(selectStaffBean!=null){
            operatorIdVal = "" + selectStaffBean.operatorId;
        }
        String startDateVal="";
        // Removing "-", ":" and spaces turns the shown yyyy-MM-dd HH:mm:ss text into
        // yyyyMMddHHmmss, for example "08:30:00" becomes "083000"; an empty view leaves the start
        // empty.
        String ed_starttime  = tv_ed_starttime.getText().toString().trim();
        if(!TextUtils.isEmpty(ed_starttime)){
            String replace = ed_starttime.replace("-", "");
            String replace1 = replace.replace(":", "");
            String replace2 = replace1.replace(" ","");
            startDateVal = replace2.trim();
            String  startDateT  = ed_starttime;
            // dataDetailsInfo takes the shown start time only once getReceiptDataSuccess has
            // loaded it.
            if (dataDetailsInfo != null) {
                dataDetailsInfo.beginTime = startDateT;
            }
        }

        // The toast appears before the save request is sent, whatever the save's outcome.
        showToast("我已开始库库交班!");

        // isShiftLogout goes with the save; it is false while batch handover is offered, and true
        // otherwise or after handle() runs for a store account.
        mPresenter.save(startDateVal, endDate,operatorIdVal, isShiftLogout);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shift_log:
                // Opens the shift record list; the button is only made visible in live mode when
                // the operator's log record config is on.
                ShiftRecordOilActivity.jumpTo(view.getContext());
                break;
            case R.id.rl_select_operator:
                // The dialog opens with the current choice; picking someone ends batch mode, locks
                // the start time for store accounts through isSelectEmployee and reloads the page
                // for that person.
                StaffListDialog mStaffListDialog = new StaffListDialog(selectStaffBean);
                mStaffListDialog.setOnSelectStaffListener(new StaffListDialog.OnSelectStaffListener() {
                    @Override
                    public void onSelectStaffListener(EmployeeInfo employeeInfo, List<EmployeeInfo> selectList) {
                        batchHandover=false;
                        selectStaffBean = employeeInfo;
                        isSelectEmployee = true;
                        refreshPage();
                    }
                });
                mStaffListDialog.show(getSupportFragmentManager());
                break;
            case R.id.btn_oil_shift_more:
                // Batch handover: the picked list replaces any single staff choice, and the same
                // day-span check as a single handover decides between per-day queries through
                // isTheNextDay and one tradeBatch call using the shown start time.
                ShiftBatchDialog mShiftBatchDialog = new ShiftBatchDialog(true);
                mShiftBatchDialog.setOnSelectStaffListener(new ShiftBatchDialog.OnSelectStaffListener() {

                    @Override
                    public void onSelectStaffListener(EmployeeInfo employeeInfo, List<EmployeeInfo> selectList) {
                        shiftType =2;// 交班类型 1 单人交班  2 批量交班
                        batchHandover=true;
                        moreSelectList = selectList;
                        selectStaffBean=null;
                        // getBetweenDates counts calendar days inclusively, so a size of 2 means
                        // the range crosses exactly one midnight, 1 means a single day and 3 or
                        // more a longer span.
                        List<Date> list = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
                        // 判断选择时间后是否一天以上
                        betweenDates = list;
                        // Only a two-day range is split into per-day queries; one day, or three or
                        // more, goes to tradeBatch in a single call, which is skipped when the
                        // start view is empty.
                        if(list==null ||list.size()==2 ){
                            isTheNextDay();
                        }else{
                            String ed_starttime  = tv_ed_starttime.getText().toString().trim();
                            String replace = ed_starttime.replace("-", "");
                            String replace2 = replace.replace(" ", "");
                            String replace1 = replace2.replace(":", "");
                            formatDate = replace1.trim();
                            if(!TextUtils.isEmpty(formatDate)){
                                mPresenter.tradeBatch(selectStaffBean, formatDate, endDate,true);
                            }
                        }
                    }
                });
                mShiftBatchDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_commit:
                long time = System.currentTimeMillis();
                if (time - lastClickTime < CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = time;

                // Live mode asks for confirmation first; detail mode skips this block and prints
                // the loaded record.
                if (statisticsBean == null) {
                    String tip = "确定进行交班吗？";
                    new CommDialog("交班", tip, "取消", "交班", new CommDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            // shiftType 1 tells nextDayDataSuccess to finish with shift() once the
                            // per-day records are in.
                            shiftType =1;// 交班类型 1 单人交班  2 批量交班
                            List<Date> list = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
                            // 判断选择时间后是否一天以上
                            betweenDates = list;
                            // 判断返回的天数是否大于1 (一天以上)
                            if(list==null ||list.size()==2){
                                isTheNextDay();
                            }else{
                                // Any other span saves at once as a non-batch handover.
                                batchHandover=false;
                                shift();
                            }

                        }
                    }, null).show(getSupportFragmentManager());
                    break;
                }

                // In detail mode the printed cashier is the bean's cashier name.
                if (dataDetailsInfo != null && statisticsBean != null) {
                    dataDetailsInfo.cashier = statisticsBean.cashierName;
                }
                batchHandover=false;
                // The record is printed through onClickPrint and the bean is then passed to the
                // presenter's flyingGoosePrint, so each tap in detail mode issues both requests.
                onClickPrint();
                if (statisticsBean != null) {
                    mPresenter.flyingGoosePrint(statisticsBean);
                }
                break;
            case R.id.tv_ed_starttime:

                // The picker is rebuilt with fresh bounds on every tap and opens at the current
                // time; the chosen time comes back through handle().
                initCustomDatePicker();
                String now = DateUtils.transferLongToDate(formatTime, endTime1);
                mCustomDatePicker.show(now);
                break;
            default:
        }
    }
    /**
     * Starts the per-day queries for a range that crosses one midnight: it recomputes the day list
     * into betweenDates and, when it still has two entries, requests position nextDayTradePosition
     * with startDate; onNextDayTrade continues from there. Exceptions are caught and only printed,
     * so a failure here ends the flow without saving.
     */
    public void  isTheNextDay(){
       try {
           List<Date> list = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
           // 判断选择时间后是否一天以上
           betweenDates = list;
           // 判断返回的天数是否大于1 (一天以上)
           if(list!=null && list.size()==2 && nextDayTradePosition<betweenDates.size()){
               mPresenter.nextDayTrade(selectStaffBean, startDate , startDate, nextDayTradePosition,shiftType);
               Log.e("TAG",betweenDates.size()+"---"+list.get(0).getTime()+"------"+list.get(1).getTime());
           }
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    /**
     * Receives the last shift record and fixes the start of the range: the previous sign-out when
     * there is one, else startDefaultDate. The record's yyyy-MM-dd HH:mm:ss sign-out is first
     * converted to yyyyMMddHHmmss, then the start views, member balance and statistics request
     * follow.
     */
    @Override
    public void onGetShiftRecordSuccess(StatisticsBean statisticsBean) {
        String startTime = "";
        String signOutTime = "";
        if (statisticsBean != null && !TextUtils.isEmpty(statisticsBean.signOutTime)) {
            startTime = statisticsBean.signOutTime;
            signOutTime = TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
        }
        // startDefaultDate is set only while it is empty, so the first lookup decides it: the
        // login time when no sign-out exists, else that sign-out. lineUpSave later sends it as the
        // batch start.
        if (TextUtils.isEmpty(startDefaultDate)) {
            if (TextUtils.isEmpty(signOutTime)) {
                startDefaultDate = operator.loginTime;
            } else {
                startDefaultDate = signOutTime;
            }

        }
        // Decided before startDate changes, only from whether a previous sign-out exists.
        showHideEditDate(signOutTime);
        if (!TextUtils.isEmpty(signOutTime)) {
            startDate = signOutTime;
        } else {
            startDate = startDefaultDate;
        }
        // Caps the range: more than 15 inclusive calendar days means the end day is at least 15
        // days after the start day, and the start then becomes endDate minus 14 days at the same
        // clock time. A last sign-out 20 days ago gives a 21-entry list and therefore a start 14
        // days back.
        List<Date> betweenDates = getBetweenDates(SimpleDateFormatUtil.getDateFormatDate(startDate, "yyyyMMddHHmmss"), SimpleDateFormatUtil.getDateFormatDate(endDate, "yyyyMMddHHmmss"), false);
        if (betweenDates != null && betweenDates.size() > 15) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = null;
            try {
                // endDate holds the yyyyMMddHHmmss text written by TimeUtils.currentTime, the
                // pattern this parser reads.
                date = sdf.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            c.setTime(date);
            c.add(Calendar.DATE, -14);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = c.getTime();
            String day = sdf2.format(d);
            Toast.makeText(this, "距离上次交班时间超过15天!默认设置开始时间为14天前", Toast.LENGTH_LONG).show();

            // 开始时间保持 yyyyMMddHHmmss 格式
            String date1 = sdf.format(c.getTime());
            startDate = date1;
            tv_starttime.setText(day);
            tv_ed_starttime.setText(day);
        } else {
            tv_starttime.setText(TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
            tv_ed_starttime.setText(TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        }
        // 商户会员总余额
        tvTotalMemberBalance.setText("￥" + mPresenter.merchantMemberBalance);
        if(!TextUtils.isEmpty(operator.isAB) && "1".equals(operator.isAB)){
            hideView();
        }
        // Requests statistics for the final range as a non-batch query for the chosen staff, or
        // the logged-in operator when none is chosen.
        mPresenter.trade(selectStaffBean, startDate, endDate,false);
    }

    /**
     * Chooses between the editable and the fixed start time: ordinary employees with no previous
     * sign-out may pick a start, as may store accounts until a staff member is chosen; everyone
     * else sees the fixed start.
     */
    public void showHideEditDate(String signOutTime) {
        if (operator.isOrdinaryEmployee() && TextUtils.isEmpty(signOutTime)) {
            tv_starttime.setVisibility(View.GONE);
            tv_ed_starttime.setVisibility(View.VISIBLE);
        } else if(operator.isStore() && !isSelectEmployee){
            tv_starttime.setVisibility(View.GONE);
            tv_ed_starttime.setVisibility(View.VISIBLE);
        } else{
            tv_starttime.setVisibility(View.VISIBLE);
            tv_ed_starttime.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到交班页面
     */
    public static void jumpTo(Context context) {
        // Without the extra, onCreate runs live handover mode.
        final Intent intent = new Intent(context, NewShiftGasStationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the past shift as a Serializable extra, so onCreate opens it in detail mode with a
     * print button.
     */
    public static void jumpTo(Context context, StatisticsBean statisticsBean) {
        final Intent intent = new Intent(context, NewShiftGasStationActivity.class);
        intent.putExtra("StatisticsBean", statisticsBean);
        context.startActivity(intent);
    }

    /** 跨天查询的当前位置 */
    int nextDayTradePosition=0;
    /**
     * Per-day records collected by onNextDayTrade in position order and copied into the record's
     * nextDayList by onClickPrint.
     */
    List<ReceiptDataDetailsInfo> nextDayList=new ArrayList<>();
    /**
     * Collects one record per calendar day: position 0 clears the list, each result is appended,
     * and the chain stops at the last index of betweenDates. For a two-day range, isTheNextDay
     * queries position 0 with startDate, this method queries position 1 with endDate, and the
     * second result triggers nextDayDataSuccess.
     */
    @Override
    public void onNextDayTrade(ReceiptDataDetailsInfo dataDetailsInfo, int position) {
        if(position ==0){
            nextDayList.clear();
        }
        nextDayList.add(dataDetailsInfo);
        if(position == betweenDates.size()-1){
            nextDayDataSuccess();
        }else{
            mPresenter.nextDayTrade(selectStaffBean, endDate , endDate, position+1,shiftType);
        }

    }
    /**
     * Finishes a handover once the per-day records are complete: shiftType 1 saves through
     * shift(), 2 starts tradeBatch with the shown start, and any other value does nothing.
     */
    public void nextDayDataSuccess(){
        switch (shiftType){
            case 1:
                batchHandover=false;
                shift();
                break;
            case 2:
                String ed_starttime  = tv_ed_starttime.getText().toString().trim();
                String replace = ed_starttime.replace("-", "");
                String replace2 = replace.replace(" ", "");
                String replace1 = replace2.replace(":", "");
                formatDate = replace1.trim();
                if(!TextUtils.isEmpty(formatDate)){
                    mPresenter.tradeBatch(selectStaffBean, formatDate, endDate,true);
                }
                break;
        }
    }
    /**
     * Sets the report title and the record type after a record loads. In live mode the title is
     * the merchant name for a chosen manager or for a store account with no staff chosen,
     * otherwise the relevant operator name; in detail mode it is the cashier name or a fixed
     * fallback text.
     */
    private void initData() {
        String merchantName = "";
        String stationName = operator.operatorName;
        if (statisticsBean == null) {
            if(selectStaffBean!=null){
                if(selectStaffBean.isManager==1){
                    // 选择的是管理员 显示商户名
                    merchantName = mPresenter.queryLatestOperator().merchantName;
                }else{
                    // 选择的是员工
                    merchantName = selectStaffBean.operatorName;
                }
                staffSelect.setText(selectStaffBean.operatorName);
            }else{
                staffSelect.setText("选择员工");
                if(operator.isStore()){
                    merchantName = mPresenter.queryLatestOperator().merchantName;
                }else{
                    merchantName = operator.operatorName;
                }
            }
        } else {
            if(!TextUtils.isEmpty(statisticsBean.cashierName)){
                merchantName = statisticsBean.cashierName;
            }else{
                merchantName="交班报表";
            }
        }
        tvShiftTitle.setText(merchantName);
        // This local shadows the shiftType field and holds the button label, not the handover
        // kind.
        String shiftType =  tv_commit.getText().toString();
        if("交班".equals(shiftType)){
            this.dataDetailsInfo.type =0;
        }else{
            this.dataDetailsInfo.type =1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the POS session opened in onCreate.
        if(SmartDeviceUtils.isLianDiDevice()){
            LianDiPos.getInstance().logout();
        }
    }

    // 批量交班回调
    @Override
    public void addShiftStaff(StatisticsInfo resultCode, int position) {
        // Batch result for the staff member at position: a non-null result becomes a
        // shiftStaffDetails entry with that person's name, id, totals and oil and other
        // statistics. A null result adds nothing, and the finish step below runs only when the
        // entry count equals the number of selected staff.
        if(resultCode!=null){
            StatisticsInfo.shiftStaffDetails  shiftStaffDetails=new StatisticsInfo.shiftStaffDetails();
            shiftStaffDetails.setStaff(moreSelectList.get(position).operatorName);
            shiftStaffDetails.setTotalOrderAmt(resultCode.statistics.totalOrderAmt);
            shiftStaffDetails.setTotalDiscountableAmt(resultCode.statistics.getTotalDiscountableAmt());
            shiftStaffDetails.setTotalTradeCnt(resultCode.statistics.getTotalTradeCnt());
            shiftStaffDetails.setTotalOrderCnt(resultCode.statistics.getTotalOrderCnt());
            shiftStaffDetails.setStaffId(moreSelectList.get(position).getOperatorId());

            // 添加油品统计
            shiftStaffDetails.oilStatistics = resultCode.oilStatistics;
            // 添加其他统计
            shiftStaffDetails.statistics = resultCode.statistics;
            dataDetailsInfo.getShiftStaff().add(shiftStaffDetails);
        }
        // With an entry for every selected person, the record is printed, the end time moves to
        // now, shiftType is reset to 0 so nextDayDataSuccess does nothing until a new handover
        // sets it, and the finish screen opens with the shown total and end time.
        if(dataDetailsInfo.getShiftStaff().size() == moreSelectList.size()){
            closeLoading();
            onClickPrint();
            endDate = TimeUtils.currentTime("yyyyMMddHHmmss");
            shiftType =0;// 交班类型 1 单人交班  2 批量交班
            String shiftNumber = tv_totalTradeAmt.getText().toString().trim();
            String tvStartEndDate =  tv_endtime.getText().toString();
            ShiftFinishActivity.jumpTo(this,shiftNumber,tvStartEndDate,true);
        }
    }

    /**
     * Stores the loaded record and fills the page from it. Times come from the bean in detail
     * mode, or are startDate and endDate reformatted to yyyy-MM-dd HH:mm:ss in live mode; the
     * merchant and handover operator names always come from the logged-in operator, even when a
     * staff member was chosen.
     */
    @Override
    public void getReceiptDataSuccess(ReceiptDataDetailsInfo dataDetailsInfo, boolean nextDayTrade) {
        this.dataDetailsInfo = dataDetailsInfo;
        if(statisticsBean!=null){
            dataDetailsInfo.beginTime = statisticsBean.signInTime;
            this.dataDetailsInfo.endTime = statisticsBean.signOutTime;
        }else{


            String  startTime = TimeUtils.timeToTime(startDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            String  endTime  = TimeUtils.timeToTime(endDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");


            dataDetailsInfo.beginTime = startTime;
            this.dataDetailsInfo.endTime = endTime;
        }
        // 添加商户名称
        this.dataDetailsInfo.merchantName = operator.merchantName;
        // 添加交班人名称
        String operatorName = operator.operatorName;
        this.dataDetailsInfo.operatorName = operatorName;
        // 自定义支付统计
        if (dataDetailsInfo.customPayStatisticsList != null) {
            customRechargeStatisticsList.clear();
            customRechargeStatisticsList.addAll(this.dataDetailsInfo.customPayStatisticsList);
        }  else {
            customRechargeStatisticsList.clear();
        }
        // initData must run after this.dataDetailsInfo is assigned, because it writes the record
        // type into it.
        initData();
        tv_starttime.setText(this.dataDetailsInfo.beginTime);
        tv_ed_starttime.setText(this.dataDetailsInfo.beginTime);
        tv_endtime.setText(this.dataDetailsInfo.endTime);
        // Without statistics data the amount rows keep their earlier visibility, though the times,
        // title and custom pay list above are already updated.
        if (dataDetailsInfo.getStatisticsData() == null) return;
        // Each amount row below is shown and filled only when its entry exists and its available
        // flag is 1; otherwise the row and its divider line are hidden. The order total text is
        // also written before that check whenever its entry exists.
        ReceiptDataDetailsInfo.StatisticsDataBean statisticsData = dataDetailsInfo.getStatisticsData();
        //【消费实收】
        ReceiptDataDetailsInfo.StatisticsDataBean.TotalSettleAmountBean totalSettleAmount = statisticsData.getTotalSettleAmount();
        //【储值金额（实充）】
        ReceiptDataDetailsInfo.StatisticsDataBean.TotalRechargeBalanceBean totalRechargeBalance = statisticsData.getTotalRechargeBalance();
        //【赠送金额】
        ReceiptDataDetailsInfo.StatisticsDataBean.TotalGiveBalanceBean totalGiveBalance = statisticsData.getTotalGiveBalance();
        //【账户充值服务费】
        ReceiptDataDetailsInfo.StatisticsDataBean.RechargeTradeFeeBean rechargeTradeFee = statisticsData.getRechargeTradeFee();
        //【油品实收】
        ReceiptDataDetailsInfo.StatisticsDataBean.OilActualAmountBean oilActualAmount = statisticsData.getOilActualAmount();
        //【非油品实收】
        ReceiptDataDetailsInfo.StatisticsDataBean.ActualAmountBean actualAmount = statisticsData.getActualAmount();
        //订单总额
        ReceiptDataDetailsInfo.StatisticsDataBean.OrderAmountBean orderAmount = statisticsData.getOrderAmount();
        //【退款总额】
        ReceiptDataDetailsInfo.StatisticsDataBean.RefundAmountBean refundAmount = statisticsData.getRefundAmount();
        //【折扣总额】
        ReceiptDataDetailsInfo.StatisticsDataBean.DiscountAmountBean DiscountAmountBean = statisticsData.getDiscountAmount();
        //【实收总额】
        ReceiptDataDetailsInfo.StatisticsDataBean.ReceiptAmountBean ReceiptAmountBean = statisticsData.getReceiptAmount();
        //【会员余额总额】
        ReceiptDataDetailsInfo.StatisticsDataBean.MerchantMemberBalanceBean MerchantMemberBalanceBean = statisticsData.getMerchantMemberBalance();

        //订单总额
        if (orderAmount != null)
            tv_order_money.setText(isEmptyData(orderAmount.getContent()));
        //【消费实收】
        if (totalSettleAmount != null && totalSettleAmount.getAvailable() == 1) {
            tv_operator_service_charge_parent.setVisibility(View.VISIBLE);
            line_settle_amount.setVisibility(View.VISIBLE);
            tvServiceCharge.setText(isEmptyData(totalSettleAmount.getContent()));
        } else {
            tv_operator_service_charge_parent.setVisibility(View.GONE);
            line_settle_amount.setVisibility(View.GONE);
        }
        //【储值金额（实充）】
        if (totalRechargeBalance != null && totalRechargeBalance.getAvailable() == 1) {
            tv_operator_actual_recharge.setVisibility(View.VISIBLE);
            line_recharge_balance.setVisibility(View.VISIBLE);
            tv_actual_recharge.setText(isEmptyData(totalRechargeBalance.getContent()));
        } else {
            tv_operator_actual_recharge.setVisibility(View.GONE);
            line_recharge_balance.setVisibility(View.GONE);
        }
        //【赠送金额】
        if (totalGiveBalance != null && totalGiveBalance.getAvailable() == 1) {
            tv_operator_gift_amount.setVisibility(View.VISIBLE);
            line_give_balance.setVisibility(View.VISIBLE);
            tv_gift_amount.setText(isEmptyData(totalGiveBalance.getContent()));
        } else {
            tv_operator_gift_amount.setVisibility(View.GONE);
            line_give_balance.setVisibility(View.GONE);
        }
        //【账户充值服务费】
        if (rechargeTradeFee != null && rechargeTradeFee.getAvailable() == 1) {
            tv_operator_recharge_service_charge.setVisibility(View.VISIBLE);
            line_trade_feeBean.setVisibility(View.VISIBLE);
            tv_recharge_service_charge.setText(isEmptyData(rechargeTradeFee.getContent()));
        } else {
            tv_operator_recharge_service_charge.setVisibility(View.GONE);
            line_trade_feeBean.setVisibility(View.GONE);
        }
        //【油品实收】
        if (oilActualAmount != null && oilActualAmount.getAvailable() == 1) {
            rl_tarde_amt.setVisibility(View.VISIBLE);
            line_oil_actual_amount.setVisibility(View.VISIBLE);
            tv_tradeAmt_dataWeight.setText(isEmptyData(oilActualAmount.getContent()));
        } else {
            rl_tarde_amt.setVisibility(View.GONE);
            line_oil_actual_amount.setVisibility(View.GONE);
        }
        //【非油品实收】
        if (actualAmount != null && actualAmount.getAvailable() == 1) {
            rl_unoil_targe.setVisibility(View.VISIBLE);
            line_actual_amount.setVisibility(View.VISIBLE);
            tv_tradeAmt_unoil.setText(isEmptyData(actualAmount.getContent()));
        } else {
            rl_unoil_targe.setVisibility(View.GONE);
            line_actual_amount.setVisibility(View.GONE);
        }
        //订单总额
        if (orderAmount != null && orderAmount .getAvailable() == 1) {
            rl_order_amt.setVisibility(View.VISIBLE);
            line_order_amont.setVisibility(View.VISIBLE);
            tv_totalOrderAmt.setText(isEmptyData(orderAmount.getContent()));
        } else {
            rl_order_amt.setVisibility(View.GONE);
            line_order_amont.setVisibility(View.GONE);
        }
        //【退款总额】
        if (refundAmount != null && refundAmount.getAvailable() == 1) {
            rl_total_refund_amt.setVisibility(View.VISIBLE);
            line_refund_amount.setVisibility(View.VISIBLE);
            tv_totalRefundAmt.setText(isEmptyData(refundAmount.getContent()));
        } else {
            rl_total_refund_amt.setVisibility(View.GONE);
            line_refund_amount.setVisibility(View.GONE);
        }
        //【折扣总额】
        if (DiscountAmountBean != null && DiscountAmountBean.getAvailable() == 1) {
            rl_discount_amt.setVisibility(View.VISIBLE);
            line_discount_amount.setVisibility(View.VISIBLE);
            tv_totalDiscountableAmt.setText(isEmptyData(DiscountAmountBean.getContent()));
        } else {
            rl_discount_amt.setVisibility(View.GONE);
            line_discount_amount.setVisibility(View.GONE);
        }
        //【实收总额】
        if (ReceiptAmountBean != null && ReceiptAmountBean.getAvailable() == 1) {
            rl_total_targe_amt.setVisibility(View.VISIBLE);
            line_receipt_amount.setVisibility(View.VISIBLE);
            tv_totalTradeAmt.setText(isEmptyData(ReceiptAmountBean.getContent()));
        } else {
            rl_total_targe_amt.setVisibility(View.GONE);
            line_receipt_amount.setVisibility(View.GONE);
        }
        //【会员余额总额】
        if (MerchantMemberBalanceBean != null && MerchantMemberBalanceBean.getAvailable() == 1 ) {
            // The member balance row has no divider line to toggle; its text replaces the balance
            // written in onGetShiftRecordSuccess.
            rlMemberBalance.setVisibility(View.VISIBLE);
            tvTotalMemberBalance.setText(isEmptyData(MerchantMemberBalanceBean.getContent()));
        } else {
            rlMemberBalance.setVisibility(View.GONE);
        }



        // 油品数据
        ReceiptDataDetailsInfo.OilsDataBean oilsData = dataDetailsInfo.getOilsData();
        // The oil, gun and other lists are shown and filled only when their detail flag is 1; with
        // the flag off they keep their earlier content and visibility. The gun list shares the
        // ll_oil container with the oil list.
        if(oilsData!=null && oilsData.getOilsList()!=null) {
            if (oilsData.getOilsDetail().getAvailable() == 1) {
                ll_oil.setVisibility(View.VISIBLE);
                shiftoilStatisticsAdapter.setList(oilsData.getOilsList());
            }
        }
        ReceiptDataDetailsInfo.GunsDataBean gunsData = dataDetailsInfo.getGunsData();
        if(gunsData!=null && gunsData.getGunsList()!=null) {
            // 油枪明细
            if (gunsData.getGunsDetail().getAvailable() == 1) {
                ll_oil.setVisibility(View.VISIBLE);
                shiftgunStatisticsAdapter.setList(gunsData.getGunsList());
            }
        }
        ReceiptDataDetailsInfo.OtherDataBean otherData = dataDetailsInfo.getOtherData();
        if(otherData!=null && otherData.getOtherList()!=null) {
            //其他数据
            if (otherData.getOtherDetail().getAvailable() == 1) {
                ll_other_data.setVisibility(View.VISIBLE);
                shiftOtherAdapter.setList(otherData.getOtherList());
            }
        }
    }

    /**
     * 内容为空时返回空字符串
     */
    public String isEmptyData(String content) {
        // Turns null or empty content into an empty string, so setText never receives null.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    /**
     * 交班统计数据失败
     */
    @Override
    public void onTradeError(String errCode, String errMessage) {
        // Errors with an empty message are not shown.
        if (!TextUtils.isEmpty(errMessage))
            showToast(errMessage);
    }

    /**
     * 交班成功
     */
    @Override
    public void onSave() {
        // After a successful single save, prints the current record and opens the finish screen
        // with the shown receipt total and end time.
        onClickPrint();
        String shiftNumber = tv_totalTradeAmt.getText().toString().trim();
        String tvStartEndDate =  tv_endtime.getText().toString();
        ShiftFinishActivity.jumpTo(this,shiftNumber,tvStartEndDate,true);
    }


    @Override
    public void onGetEmployeeList(List<EmployeeInfo> resultCode) {

    }

    // 批量交班: 处理下一位员工, 最后一位后查询各员工统计
    @Override
    public void lineUpNext(int position) {
        // Batch step: while staff remain, the next one is saved through lineUpSave; after the
        // last, one selectShiftStaff query is sent per selected person with its list index, the
        // same index addShiftStaff uses to look that person up.
        if((position+1) == moreSelectList.size()){
            if(moreSelectList!=null){
                for(int i=0; i<moreSelectList.size(); i++){
                    // An exception on any query stops the loop, so later staff are never queried
                    // and the finish step in addShiftStaff is not reached.
                    try{mPresenter.selectShiftStaff(startDate, endDate, String.valueOf(moreSelectList.get(i).getOperatorId()), i);}catch (Exception e){LogUtils.e("异常----"+e);return;}
                }
            }
        }else{
            lineUpSave(position + 1, moreSelectList.get(position+1));
        }
    }

    /**
     * 交班
     */
    private void lineUpSave(final int listPos, final EmployeeInfo dataRows) {
        // Saves one batch handover for the staff member at listPos. A manager is sent with an
        // empty operator id; the start is startDefaultDate and the end is endDate.
        String operatorId = "";
        if(dataRows.isManager == 0){ // 如果选择的不是管理员
            operatorId =  dataRows.getOperatorId()+"";
        }
        String parOperatorId ="";
        // When listPos is 0, parOperatorId also carries the comma-joined ids of every non-manager
        // in the batch; at other positions it stays empty.
        if(listPos==0){
            if( moreSelectList!=null){
                for (int j = 0; j < moreSelectList.size(); j++) {
                    if(!moreSelectList.get(j).isManager()){
                        parOperatorId += moreSelectList.get(j).getOperatorId()+",";
                    }
                }
            }
            // 去掉列表中最后的逗号
            if(!TextUtils.isEmpty(parOperatorId)){
                // Drops the trailing comma, e.g. "12,15," becomes "12,15"; with no non-manager
                // staff the string stays empty.
                parOperatorId = parOperatorId.substring(0,parOperatorId.length()-1);
            }
        }
        mPresenter.lineUpShift( listPos, operatorId+"", endDate, startDefaultDate,parOperatorId);
    }

    /**
     * Prints the current record and does nothing while none is loaded. It stamps the batch flag,
     * in batch mode the first selected staff id as defaultHandoverId, the collected per-day
     * records and the custom pay list onto the record, then hands that record and the shown title
     * to two bill makers through XjlPrinterManager.startPrint. The steps are the same whichever
     * way the isAB check goes.
     */
    public void onClickPrint() {
        if(dataDetailsInfo!=null){
            String  title=  tvShiftTitle.getText().toString().trim();
            dataDetailsInfo.batchHandover = batchHandover;
            if(dataDetailsInfo.batchHandover==true){
                if(moreSelectList!=null && moreSelectList.size()>0){
                    dataDetailsInfo.defaultHandoverId=String.valueOf(moreSelectList.get(0).operatorId);
                }
            }
            if(!TextUtils.isEmpty(operator.isAB) && "1".equals(operator.isAB)){
                dataDetailsInfo.nextDayList.clear();
                dataDetailsInfo.nextDayList.addAll(nextDayList);
                dataDetailsInfo.setCustomPayStatisticsList(customRechargeStatisticsList);
                XjlPrinterManager.startPrint(
                        new NewShiftOilStationMaker(dataDetailsInfo, title),
                        new NewShiftOilStationPosMaker(dataDetailsInfo, title)
                );
            }else {
                dataDetailsInfo.nextDayList.clear();
                dataDetailsInfo.nextDayList.addAll(nextDayList);
                dataDetailsInfo.setCustomPayStatisticsList(customRechargeStatisticsList);
                XjlPrinterManager.startPrint(
                        new NewShiftOilStationMaker(dataDetailsInfo, title),
                        new NewShiftOilStationPosMaker(dataDetailsInfo, title)
                );

            }
        }
    }

    /**
     * Picker result: the chosen minute plus ":00" becomes the new start, stored as yyyyMMddHHmmss
     * in startDate and formatDate, and statistics are requested again for that range. Store
     * accounts lose batch and substitute handover here: the save flag turns true and the batch
     * button and staff picker are hidden.
     */
    @Override
    public void handle(String time) {
            if(operator.isStore()){
                tv_commit.setBackgroundResource(R.drawable.bg_btn_gradual_green);
                isShiftLogout = true;
                btnShiftMore.setVisibility(View.GONE);
                staffSelect.setVisibility(View.GONE);
                showToast("选择交班时间后,不可批量交班以及代替员工交班!");
            }
            // Only the editable view gets the new text here; both views are set again when the
            // next record loads.
            tv_ed_starttime.setText(time+":00");
            formatDate  = tv_ed_starttime.getText().toString().trim();
            String startDateVal  = formatDate.replace("-", "");
            String operatorId  = startDateVal.replace(":","");
            formatDate  = operatorId.replace(" ","").trim();
            startDate = formatDate;
            mPresenter.trade(selectStaffBean, formatDate, endDate,false);

    }
    /**
     * Lists the midnight of each calendar day from start to end inclusive, found by formatting
     * both dates as yyyy-MM-dd and parsing them back. Every call above passes false for
     * includeFuture, which also stops the list after today. A start at 23:00 and an end at 01:00
     * the next day give two entries, both on one day give one, and a start day after the end day
     * gives an empty list.
     */
    public List<Date> getBetweenDates(Date start, Date end, boolean includeFuture) {
        Date date = new Date();
        List<Date> lDate = new ArrayList<Date>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date start1 = null;
        Date end1 = null;
        try {
            String format1 = sdf.format(start);
            start1 = sdf.parse(format1);
            String format2 = sdf.format(end);
            end1 = sdf.parse(format2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(start1);
        if (includeFuture) {
            while (start1.getTime() <= end1.getTime()) {//从起始日期起逐日加入, 直到结束日期
                lDate.add(cal.getTime());
                cal.add(Calendar.DAY_OF_YEAR, 1);//日期推后一天
                start1 = cal.getTime();
            }
        } else {


            // date is the moment of the call, so an end of today is still included, because
            // today's midnight lies before it; the limit only cuts ranges that end on a later day.
            while (start1.getTime() <= end1.getTime() && start1.getTime() <= date.getTime()) {//逐日加入, 不超过结束日期和当前时间
                lDate.add(cal.getTime());
                cal.add(Calendar.DAY_OF_YEAR, 1);//日期推后一天
                start1 = cal.getTime();
            }
        }
        return lDate;
    }
}
