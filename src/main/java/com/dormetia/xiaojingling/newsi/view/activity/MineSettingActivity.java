/*
 * Runs the account settings screen, which shows the current operator's name, the cache size, the
 * scan camera choice, an auto channel switch and links to other settings screens. onCreate asks
 * the presenter for the auto channel status, and the reply arrives later in getAutoChannelStatus.
 * initView and initData then read the latest operator and show or hide rows based on its agent
 * code, its headquarters role and the device type. Row clicks go through onClick, and the checkbox
 * sends its new state through the presenter, which answers with setChannelSuccess. startLogin logs
 * out: it records the offline time, stops push and printing, drops the merchant selections and
 * closes the open activities before the login screen opens.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.postar.sdk.PostarUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.AutoChannelInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.push.PushConfig;
import com.dormetia.xiaojingling.newsi.model.push.TakeOutPush;
import com.dormetia.xiaojingling.newsi.presenter.MineSettingPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.CacheCleaner;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;
import com.evtevex.imagepicker.ImagePicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SystemSPUtil;

/**
 * The annotation names MineSettingPresenter as this screen's presenter. The methods here reach it
 * through the inherited mPresenter field, and its answers come back through the MineSettingView
 * callbacks at the end of the class.
 */
@CreatePresenter(MineSettingPresenter.class)
public class MineSettingActivity extends BaseXjlActivity<MineSettingPresenter> implements MineSettingPresenter.MineSettingView {
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.switch_channl_setting)
    CheckBox switch_channl_setting;
    @BindView(R.id.ll_personal_information)
    LinearLayout ll_personal_information;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.btn_switch_account)
    TextView btn_switch_account;
    @BindView(R.id.btn_exit_login)
    TextView btn_exit_login;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.bt_clear_cache)
    Button bt_clear_cache;
    @BindView(R.id.ll_top_line)
    LinearLayout ll_top_line;
    @BindView(R.id.rl_payment_routing)
    RelativeLayout rl_payment_routing;
    @BindView(R.id.ll_print_setting)
    LinearLayout ll_print_setting;
    @BindView(R.id.ll_scan_setting)
    LinearLayout ll_scan_setting;
    @BindView(R.id.ll_scan_line)
    LinearLayout ll_scan_line;
    @BindView(R.id.tv_select_posterior)
    TextView tv_select_posterior;
    @BindView(R.id.ll_collect_setting)
    LinearLayout ll_collect_setting;
    @BindView(R.id.collect_line)
    LinearLayout collect_line;
    @BindView(R.id.rl_cache)
    RelativeLayout rl_cache;
    @BindView(R.id.user_line)
    LinearLayout user_line;
    @BindView(R.id.ll_update_password)
    LinearLayout ll_update_password;
    @BindView(R.id.ll_xyf_checkBind)
    LinearLayout ll_xyf_checkBind;


    /**
     * onRequestPermissionsResult checks this code, so only the storage read request started in
     * initData can update or hide the cache row.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Set in initData from the presenter's latest operator and null when none is stored.
     * startLogin later writes the logout time into this same object.
     */
    OperatorInfo mOperator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status is not returned here; the presenter answers through getAutoChannelStatus,
        // which ticks or clears switch_channl_setting.
        mPresenter.getgetAutoChannelStatus();
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_setting;
    }

    /**
     * Runs after initView, so any visibility it sets here wins over what initView set for the same
     * rows.
     */
    private void initData() {
        //设置页面
        mOperator = mPresenter.queryLatestOperator();
        if (mOperator != null) {
            tv_account_name.setText(mOperator.operatorName);
        }

        // Headquarters operators get the payment routing row and top line, and lose the collect
        // and scan rows. On a matching POS device this hides the scan row that initView made
        // visible.
        if (mOperator != null && mOperator.isHeadquarters()) {
            ll_print_setting.setBackground(getDrawable(R.drawable.white_bg));
            ll_top_line.setVisibility(View.VISIBLE);
            rl_payment_routing.setVisibility(View.VISIBLE);
            ll_collect_setting.setVisibility(View.GONE);
            collect_line.setVisibility(View.GONE);
            ll_scan_setting.setVisibility(View.GONE);
            ll_scan_line.setVisibility(View.GONE);
        }

        // 检查权限并获取缓存大小
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            updateCacheSize();
        }

        // The check-bind row appears only when SmartDeviceUtils reports that the XYF app exists;
        // onClick passes its tap to PostarUtils.checkBind.
        ll_xyf_checkBind.setVisibility(SmartDeviceUtils.isExitsXYFApp() ? View.VISIBLE : View.GONE);
    }

    private void updateCacheSize() {
        String totalCacheSize = CacheCleaner.getTotalCacheSize(this);
        tv_cache_size.setText("缓存大小: " + totalCacheSize);
    }

    /**
     * Clears the cache files and the image picker's state, then reads the size again so the label
     * shows the value after clearing rather than the stale one.
     */
    private void clearCache() {
        CacheCleaner.clearAllCache(this);
        ImagePicker.getInstance().clear();
        updateCacheSize();
        Toast.makeText(this, "缓存已清理", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array counts as a denial, like a refusal does. Android returns
            // empty results when the request is interrupted, so the cache row is hidden in that
            // case too.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateCacheSize();
            } else {
                rl_cache.setVisibility(View.GONE);
                showToast("权限被拒绝，无法获取缓存大小");
            }
        }
    }

    @OnClick({ R.id.ll_personal_information, R.id.btn_exit_login, R.id.ll_about_us
            , R.id.ll_print_setting, R.id.ll_scan_setting, R.id.ll_collect_setting
            , R.id.btn_switch_account, R.id.bt_clear_cache, R.id.ll_update_password
            , R.id.ll_xyf_checkBind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_information:
                UserDetailsActivity.jumpActivity(this);
                break;
            case R.id.btn_exit_login:
                startLogin();
                break;
            case R.id.ll_about_us:
                AboutActivity.jumpTo(this);
                break;
            case R.id.ll_print_setting:
                PrinterManagerActivity.jumpTo(view.getContext());
                break;
            case R.id.ll_scan_setting:
                // The label text itself holds the toggle state, and "camera" mirrors it: true
                // means the front camera. For example, if the label reads the rear-camera text,
                // one tap changes it to the front-camera text and stores true. initView sets the
                // first label from the same key, so the two stay in step.
                if (tv_select_posterior.getText().toString().trim().equals("使用后置摄像头")) {
                    tv_select_posterior.setText("使用前置摄像头");
                    SPUtils.putBoolean("camera", true);
                } else {
                    tv_select_posterior.setText("使用后置摄像头");
                    SPUtils.putBoolean("camera", false);
                }
                break;
            case R.id.ll_collect_setting:
                CashierTypeSettingActivity.jumpTo(this);
                break;
            case R.id.btn_switch_account:
                startActivity(new Intent(this, SwitchAccountsActivity.class));
                break;
            case R.id.ll_update_password:
                UpdatePasswordActivity.jumpActivity(this);
                break;
            case R.id.bt_clear_cache:
                clearCache(); // 调用清理缓存方法
                break;

            case R.id.ll_xyf_checkBind:
                PostarUtils.checkBind(this);
                break;
        }
    }

    /**
     * Assumes initData has already loaded mOperator. The order is: stop speech output and clear
     * HomeFactory, save the operator with its offline time, call appSave, shut down printing and
     * push, remove the five merchant selection keys, close activities, re-register push for
     * non-zero roles, clear the auto-login flag, then open login.
     */
    public void startLogin() {
        //退出登录
        TakeOutPush.stopSpeaking();
        HomeFactory.clear();
        // The offline time is stored as text in the form year-month-day hour:minute:second, for
        // example 2000-01-31 08:05:09.
        mOperator.lastOfflineTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
        XjlApp.app.mGreenDB.insertOrReplaceOperator(mOperator);
        mPresenter.appSave();
        XjlPrinterManager.exit();
        PushConfig.turnOffPush(this);
        SPUtils.remove(XjlApp.app, "key_merchantCodes_groupName");
        SPUtils.remove(XjlApp.app, "key_merchantCodes");
        SPUtils.remove(XjlApp.app, "key_merchantNames");
        SPUtils.remove(XjlApp.app, "key_select_merchant_name");
        SPUtils.remove(XjlApp.app, "key_select_merchant_code");

        ActivityManager.getInstance().closeAllActivity();
        // Role 0 skips push registration. Employees and store managers default to push type 1 and
        // other roles default to 0 when "key_push_type_role" was never saved; the false argument
        // is passed on to registerPush unchanged.
        if (mOperator.role != 0) {
            int registerType;
            if (mOperator.isEmployee() || mOperator.isStoreManager()) {
                registerType = (Integer) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 1);
            } else {
                registerType = (Integer) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 0);
            }
            XjlApp.app.registerPush(registerType, false);
        }
        SystemSPUtil.saveData(this, "key_is_auto_login", false);
        LoginActivity.jumpTo(this);
    }

    /**
     * Called from onCreate before initData, so the agent-code rule here runs before the
     * headquarters rule, and either may hide rows.
     */
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        OperatorInfo latestOperator = mPresenter.queryLatestOperator();
        String agentCode = latestOperator != null ? latestOperator.getAgentCode() : null;
        // The literal is the receiver of equals, so a missing operator or null agent code simply
        // fails the test. A match hides the personal information row and its divider and gives the
        // password row the other background.
        if ("EW_N6036704158".equals(agentCode)) {
            ll_personal_information.setVisibility(View.GONE);
            user_line.setVisibility(View.GONE);
            ll_update_password.setBackground(getDrawable(R.drawable.white_kuang));
        }
        if (SPUtils.getBoolean("camera")) {
            tv_select_posterior.setText("使用前置摄像头");
        } else {
            tv_select_posterior.setText("使用后置摄像头");
        }

        // A CheckBox toggles itself before its click listener runs, so isChecked here is the state
        // the user just chose, and that state is what gets sent to the presenter.
        switch_channl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setAutoChannelStatus(switch_channl_setting.isChecked());
            }
        });

        // The scan camera row appears only on devices that pass both the POS check and the LianDi
        // check, unless initData hides it again for headquarters operators.
        if (SmartDeviceUtils.isPosDevice() && SmartDeviceUtils.isLianDiDevice()) {
            ll_scan_setting.setVisibility(View.VISIBLE);
            ll_scan_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null reply leaves the checkbox untouched. Type 0 unchecks it and type 1 checks it; any
     * other type keeps its current state.
     */
    @Override
    public void getAutoChannelStatus(AutoChannelInfo mAutoChannelInfo) {
        if (mAutoChannelInfo != null) {
            if (mAutoChannelInfo.getType() == 0) {
                //手动切换
                switch_channl_setting.setChecked(false);
            } else if (mAutoChannelInfo.getType() == 1) {
                //自动切换
                switch_channl_setting.setChecked(true);

            }
        }
    }

    @Override
    public void setChannelSuccess() {
        showToast("修改成功!");

    }
}
