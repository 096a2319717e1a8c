/*
 * Shows the result of a finished shift: time, cashier name and the income string from the intent.
 * The finish button and the back key both go to exit. With isExit, the default, exit shuts the
 * printer manager, closes all tracked activities, registers push again by role, stores false for
 * auto login and opens the login screen. With isExit false it only closes this page.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.utils.SystemSPUtil;

public class ShiftFinishActivity extends BaseXjlActivity {
    @BindView(R.id.id_tv_time)
    TextView tvTime;
    @BindView(R.id.id_tv_cashier)
    TextView tvCashier;
    @BindView(R.id.id_tv_income)
    TextView tvIncome;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_Time = "time";
    private static final String IS_EXIT = "isExit";

    private String mParam1;
    /**
     * Read from the intent in onCreate; callers that omit it get true.
     */
    private boolean isExit = true;//true表示签退需要退出账号， false表示查看报表只是结算

    /**
     * Sends no time and no exit flag, so the time view keeps its layout text and exit logs out.
     */
    public static void jumpTo(Context context, String str) {
        Intent intent = new Intent(context, ShiftFinishActivity.class);
        intent.putExtra(ARG_PARAM1, str);
        context.startActivity(intent);
    }

    //isExit为false时只关闭当前页面
    public static void jumpTo(Context context, String str, String time, boolean isExit) {
        Intent intent = new Intent(context, ShiftFinishActivity.class);
        intent.putExtra(ARG_PARAM1, str);
        intent.putExtra(ARG_Time, time);
        intent.putExtra(IS_EXIT, isExit);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shift_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        String timeStr = getIntent().getStringExtra(ARG_Time);
        // The time is shown only when the caller supplied a non-empty one.
        if (!TextUtils.isEmpty(timeStr)) tvTime.setText(timeStr);
        tvCashier.setText(XjlApp.app.mGreenDB.queryLatestOperator().getOperatorName());
        // The income text is mParam1 passed through keepTwoSecimalStr; the cashier is the latest
        // operator's name.
        tvIncome.setText(SomeUtils.keepTwoSecimalStr(mParam1));

        isExit = getIntent().getBooleanExtra(IS_EXIT, true);
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        exit();
    }

    /**
     * Back does not simply pop this page; it runs the same exit path as the finish button.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // XjlPrinterManager.exit is called before the activities close and the login screen opens.
        if (isExit) {
            XjlPrinterManager.exit();
            //退出时所有Activity全部销毁
            ActivityManager.getInstance().closeAllActivity();
            //退出时按角色重新注册推送
            XjlApp application = (XjlApp) XjlApp.getApplication();

            OperatorInfo info = queryLatestOperator();

            // An operator with role 0 skips push registration entirely.
            if (info.role != 0) {
                // Employees and store managers read key_push_type_role with default 1, everyone
                // else with default 0; with nothing stored, an employee registers type 1 and an
                // owner type 0.
                int type = info.isEmployee() || info.isStoreManager() ? (int) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 1) : (int) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 0);
                application.registerPush(type, false);
            }

            // Stores false under key_is_auto_login before the login page opens.
            SystemSPUtil.saveData(this, "key_is_auto_login", false);
            //跳转至登陆页面
            LoginActivity.jumpTo(this);
        } else {
            // Non-exit mode just closes this page and leaves the rest of the stack as it was.
            finish();
        }
    }
}
