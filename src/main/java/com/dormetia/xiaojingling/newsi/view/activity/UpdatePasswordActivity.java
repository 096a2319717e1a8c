/*
 * Lets the signed-in operator change the password. The save button in the title bar checks the
 * three fields locally against the stored operator record, then asks the presenter to update. The
 * presenter reports back through getUpdatePwdSuccess(), which closes the screen and, when
 * updateType is 0, logs the operator out through startLogin(). The eye icons on the new and
 * confirm fields toggle whether their text is masked.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.UserDetailsEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.push.PushConfig;
import com.dormetia.xiaojingling.newsi.presenter.UserDetailsPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.ClearEditText;

@CreatePresenter(UserDetailsPresenter.class)
public class UpdatePasswordActivity extends BaseActivity<UserDetailsPresenter> implements UserDetailsPresenter.userDetailsView {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.et_user_pwd)
    EditText et_user_pwd;
    @BindView(R.id.et_new_pwd)
    ClearEditText et_new_pwd;
    @BindView(R.id.et_confirm_pwd)
    ClearEditText et_confirm_pwd;

    OperatorInfo operatorInfo;

    int updateType = 0; // 0 时修改成功后重新登录

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_password;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateType = getIntent().getIntExtra("updateType", 0);
        // initView() sets operatorInfo, which both the save check and startLogin() read.
        initView();
        onClick();
    }

    //监听事件
    private void onClick() {

        et_new_pwd.setOnDrawableRightClickListener(new ClearEditText.OnDrawableRightClickListener() {
            @Override
            public void onClick() {
                // HideReturnsTransformationMethod means the text is currently visible, so a tap
                // masks it and shows the gray eye. Any other state is unmasked and shows the lit
                // eye.
                if (et_new_pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    et_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TVUtil.drawableRight(et_new_pwd, R.drawable.eye_gray);
                } else {
                    et_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    TVUtil.drawableRight(et_new_pwd, R.drawable.eye_light);
                }
            }
        });

        // Same toggle for the confirm field; the current-password field has none.
        et_confirm_pwd.setOnDrawableRightClickListener(new ClearEditText.OnDrawableRightClickListener() {
            @Override
            public void onClick() {
                if (et_confirm_pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    et_confirm_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    TVUtil.drawableRight(et_confirm_pwd, R.drawable.eye_gray);
                } else {
                    et_confirm_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    TVUtil.drawableRight(et_confirm_pwd, R.drawable.eye_light);
                }
            }
        });
    }

    //初始化View
    public void initView() {

        // The most recent operator is taken as the signed-in one. Its stored password is what the
        // old password is checked against, and its record is updated on logout.
        operatorInfo = XjlApp.app.queryLatestOperator();

        final TextView saveView = new TextView(this);
        saveView.setText("保存");
        saveView.setTextColor(UIUtils.getColor(R.color.main));
        saveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs are trimmed, so leading or trailing spaces are neither checked
                // nor sent.
                String oldPwd = et_user_pwd.getText().toString().trim();
                String newPwd = et_new_pwd.getText().toString().trim();
                String confirmPwd = et_confirm_pwd.getText().toString().trim();

                // The checks run in order, and the first failure shows its toast and stops. The
                // old password is compared with operatorInfo.password locally, before any request
                // is made.
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("当前密码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showToast("新密码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    showToast("再次输入密码不能为空!");
                    return;
                }
                if (!newPwd.equals(confirmPwd)) {
                    showToast("两次输入密码不一致!");
                    return;
                }
                if (!oldPwd.equals(operatorInfo.password)) {
                    showToast("原密码不正确!");
                    return;
                }


                // Only the new password is passed. Success is reported through
                // getUpdatePwdSuccess().
                mPresenter.updateUserPwd(newPwd);

            }
        });

        title_common.addRightView(saveView);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
    }

    /**
     * Required by the presenter view interface; this screen uses only the password callback.
     */
    @Override
    public void getUserDetailsSuccess(UserDetailsEntity userDetailsEntity) {

    }

    @Override
    public void updateUserDetailsSuccess() {

    }

    @Override
    public void getUpdatePwdSuccess() {
        showToast("修改成功!");
        finish();
        // finish() only schedules the close, so startLogin() still runs with this activity as its
        // context.
        if (updateType == 0) {

            startLogin();
        }
    }


    /**
     * 提供给外部跳转
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 退出登录并跳转登录页
     */
    public void startLogin() {


        // Logout steps: reset the home factory, stamp lastOfflineTime and save the operator so the
        // record reflects this logout, then save app state, stop the printer and push, and drop
        // the cached merchant keys.
        HomeFactory.clear();
        operatorInfo.lastOfflineTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
        XjlApp.app.mGreenDB.insertOrReplaceOperator(operatorInfo);
        mPresenter.appSave();
        XjlPrinterManager.exit();
        //关闭推送
        PushConfig.turnOffPush(this);
        SPUtils.remove(XjlApp.app, "key_merchantCodes_groupName");
        SPUtils.remove(XjlApp.app, "key_merchantCodes");
        SPUtils.remove(XjlApp.app, "key_merchantNames");

        // The tracked activities are closed first, and the login screen is started afterwards
        // below.
        ActivityManager.getInstance().closeAllActivity();

        // Role 0 skips re-registering push. When no stored value exists, employees and store
        // managers default to push type 1 and other roles to 0.
        if (operatorInfo.role != 0) {

            int pushType;
            //店员 或者 店长
            if (operatorInfo.isEmployee() || operatorInfo.isStoreManager()) {
                pushType = (int) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 1);

            } else {
                pushType = (int) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 0);
            }
            XjlApp.app.registerPush(pushType, false);
        }

        // Clears the auto-login flag before the login screen is shown.
        SystemSPUtil.saveData(this, "key_is_auto_login", false);
        LoginActivity.jumpTo(this);
    }


}
