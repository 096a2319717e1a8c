/*
 * Shows one shift's statistics in a ShiftFrag, in one of two modes chosen by the intent. In record
 * mode the fragment is built from a JSON record and the main button prints it. In shift mode the
 * screen loads the last shift record. onGetShiftRecordSuccess picks a start time and asks the
 * presenter for trades up to now, and onTrade passes the result to the fragment and stamps
 * outTime. Confirming the handover calls save(outTime), and onSave lets the fragment finish up
 * before the activity closes.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.ShiftPresenter;
import com.dormetia.xiaojingling.newsi.utils.NoDoubleClick;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.ShiftFrag;
import com.dormetia.xiaojingling.newsi.view.widget.dialog.CommDialog;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.List;

@CreatePresenter(ShiftPresenter.class)
public class ShiftActivity extends BaseXjlActivity<ShiftPresenter> implements ShiftPresenter.IShiftView {
    /**
     * Read from the database at creation; its loginTime is the fallback start when no earlier
     * sign-out time exists.
     */
    OperatorInfo operator;
    private static final String ARG_IS_RECORD = "arg_is_record";
    private static final String ARG_STATISTICS_JSON = "arg_statistics_json";
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_logout_record)
    TextView tvLogoutRecord;

    private boolean mIsRecord;
    private String mJson;
    /**
     * Set to the current yyyyMMddHHmmss on each onTrade(StatisticsBean) and passed to save; it
     * stays null until the first trade result arrives.
     */
    private String outTime;
    private ShiftFrag mShiftFrag;
    /**
     * Filled on the first record callback only, then kept for later refreshes.
     */
    private String startDefaultDate = "";
    private String startDate = "";

    /**
     * Record mode with a JSON record that ShiftFrag parses itself.
     */
    public static void jumpTo(Context context, String json) {
        Intent intent = new Intent(context, ShiftActivity.class);
        intent.putExtra(ARG_IS_RECORD, true);
        intent.putExtra(ARG_STATISTICS_JSON, json);
        context.startActivity(intent);
    }

    /**
     * Record mode; the record goes to ShiftFrag as JSON, as in jumpTo(Context, String).
     */
    public static void jumpTo(Context context, StatisticsBean record) {
        Intent intent = new Intent(context, ShiftActivity.class);
        intent.putExtra(ARG_IS_RECORD, true);
        intent.putExtra(ARG_STATISTICS_JSON, ApiFactory.getInstance().getGson().toJson(record));
        context.startActivity(intent);
    }

    /**
     * Shift mode: no extras, so mIsRecord is false and the fragment starts empty.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, ShiftActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsRecord = getIntent().getBooleanExtra(ARG_IS_RECORD, false);
        mJson = getIntent().getStringExtra(ARG_STATISTICS_JSON);

        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        if (!mIsRecord) {
            // Only operators for whom isEmployee() is false get the title button that opens
            // SettlementActivity.
            if (!queryLatestOperator().isEmployee()) {
                TextView tvTitle = new TextView(this);
                tvTitle.setText("打印日结单");
                tvTitle.setTextColor(UIUtils.getColor(R.color.c_ffffff));
                tvTitle.setOnClickListener(v -> SettlementActivity.jumpTo(v.getContext()));
                titleCommon.addRightView(tvTitle);
            }

            //签退模式
            tvLogout.setText("交班退出");
            tvLogoutRecord.setVisibility(View.VISIBLE);
        } else {
            //查看记录模式
            tvLogout.setText("打印");
            tvLogoutRecord.setVisibility(View.GONE);
        }

        // A JSON extra, as record mode always sends one, gives a fragment preloaded with that
        // record.
        mShiftFrag = UIUtils.isEmpty(mJson) ? ShiftFrag.newInstance() : ShiftFrag.newInstance(mJson);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mShiftFrag).commitAllowingStateLoss();

        // Record mode loads nothing from the presenter; it shows only what the JSON carried.
        if (!mIsRecord) {
            refreshPage();
        }

        tvLogout.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mIsRecord) {
                    // With the stored switch off, the print button in record mode does nothing; if
                    // no value is stored, it counts as on.
                    boolean isPrint = SPUtils.getBoolean("key_shifts_printer_switch", true);
                    if (isPrint) {
                        mShiftFrag.onClickPrint();
                    }
                } else {
                    // Handover asks for confirmation first; save receives whatever outTime the
                    // latest trade result set.
                    new CommDialog("交班", "确定进行交班吗？", "取消", "交班", new CommDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mPresenter.save(outTime);
                        }
                    }, null).show(ShiftActivity.this.getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Starts the chain getShiftRecordList → onGetShiftRecordSuccess → trade → onTrade.
     */
    public void refreshPage() {
        mPresenter.getShiftRecordList();
    }

    /**
     * These IShiftView callbacks are left empty here.
     */
    @Override
    public void onGetEmployeeList(List<EmployeeInfo> employeeInfo) {

    }

    @Override
    public void onTrade(StatisticsInfo statisticsInfo) {

    }

    @Override
    public void onRecharge(RechargeInfo.RechargeStatisticsBean tradeInfo) {

    }

    @Override
    public void onTrade(StatisticsBean record) {
        // Stamping outTime here ties the saved sign-out time to the moment these statistics were
        // received, not to the moment of confirmation.
        outTime = TimeUtils.currentTime("yyyyMMddHHmmss");
        mShiftFrag.onTrade(record, mPresenter.getBeginTime(), mPresenter.getCurrentTime());
    }

    /**
     * Only the message is shown; httpCode is not used, and an empty message shows nothing.
     */
    @Override
    public void onTradeError(String httpCode, String es) {
        if (!TextUtils.isEmpty(es)) {
            showToast(es);
        }
    }

    @Override
    public void onSave() {
        // The fragment's onSave runs before finish so it acts while still attached.
        mShiftFrag.onSave();
        finish();
    }

    /**
     * Opens the history list; the button is visible only in shift mode.
     */
    @OnClick(R.id.tv_logout_record)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout_record:
                startActivity(new Intent(this, LoginShiftListActivity.class));
                break;
        }
    }

    @Override
    public void onGetShiftRecordSuccess(StatisticsBean bean) {
        String lastSignOutDate = "";

        // The last sign-out time arrives as yyyy-MM-dd HH:mm:ss and is rewritten as the 14-digit
        // yyyyMMddHHmmss form the trade query uses.
        if (bean != null && !TextUtils.isEmpty(bean.signOutTime)) {
            lastSignOutDate = TimeUtils.timeToTime(bean.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
        }

        // On the first call the default becomes the last sign-out time if there is one, else the
        // operator's login time.
        if (TextUtils.isEmpty(startDefaultDate)) {
            if (!TextUtils.isEmpty(lastSignOutDate)) {
                startDefaultDate = lastSignOutDate;
            } else {
                startDefaultDate = operator.loginTime;
            }
        }

        // The last sign-out time wins whenever present; otherwise the default kept from the first
        // call is used.
        if (!TextUtils.isEmpty(lastSignOutDate)) {
            startDate = lastSignOutDate;
        } else {
            startDate = startDefaultDate;
        }


        // Queries from the chosen start up to the current time, both in yyyyMMddHHmmss.
        mPresenter.trade(startDate, TimeUtils.currentTime("yyyyMMddHHmmss"));
    }
}
