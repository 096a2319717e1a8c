/*
 * Runs the login screen: it prefills the account and password from the most recently stored user
 * or from an operator passed in the intent, keeps the clear buttons and the login button
 * background in step with the two fields, and gates every login on the agreement flag agree. A
 * login tap with both fields filled either calls the presenter's login or, if the agreement is not
 * yet accepted, shows the privacy dialog instead. The presenter answers through onLogin or
 * onCheck, and both route to onLoginSuccess, which picks the home screen and finishes this
 * activity. Push extras delivered through onNewIntent are held in fields and forwarded to that
 * home screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.presenter.LoginPresenter;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.PrivacyPolicyDialog;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.SystemUtils;

import java.util.List;

/**
 * @content : 登录界面
 *
 */

@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends BaseXjlActivity<LoginPresenter> implements LoginPresenter.ILoginView {

    /**
     * Intent extra read in onCreate; when true, onInitView triggers a login tap right after
     * prefilling the fields.
     */
    private static final String ARG_IS_AUTO_LOGIN = "isAutoLogin";
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.edit_phone)
    EditText mEtName;
    @BindView(R.id.ll_clean_user_name)
    LinearLayout ll_clean_user_name;
    @BindView(R.id.ll_clean_pwd)
    LinearLayout ll_clean_pwd;
    @BindView(R.id.edit_pwd)
    EditText mEtPwd;
    @BindView(R.id.cb_savepwd)
    CheckBox img_check;
    @BindView(R.id.ll_savepwd)
    LinearLayout ll_savepwd;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.login)
    TextView mTvLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.rl_agreement)
    LinearLayout rl_agreement;
    @BindView(R.id.iv_pwd_show_img)
    ImageView iv_pwd_show_img;
    @BindView(R.id.view_center_line)
    View view_center_line;

    /**
     * Mirrors the agreement checkbox and gates the login tap: when false, a filled-in login shows
     * the privacy dialog instead of logging in.
     */
    private boolean agree;

    private boolean isAutoLogin;

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Passes the operator under the "data" key; onCreate reads it back and, if that operator saved
     * a password, logs in at once.
     */
    public static void jumpTo(Context context, OperatorInfo operatorInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", operatorInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before onInitView because that method checks isAutoLogin to decide whether to click
        // login.
        isAutoLogin = getIntent().getBooleanExtra(ARG_IS_AUTO_LOGIN, false);

        selectInfo = (OperatorInfo) getIntent().getSerializableExtra("data");

        // Prefills from the latest stored user; the selectInfo branch below runs afterwards, so an
        // operator passed in the intent overrides those values.
        onInitView();

        if (selectInfo != null) {
            // Set before performClick so the login handler sees the agreement as accepted and
            // calls toLogin directly rather than showing the dialog.
            agree = true;
            mEtName.setText(selectInfo.userName);
            img_check.setChecked(selectInfo.isSavePassWord);
            if (selectInfo.isSavePassWord) {
                mEtPwd.setText(selectInfo.password);
                mEtPwd.setSelection(mEtPwd.getText().length());
                // Runs the login click handler synchronously; it only proceeds if the name and the
                // trimmed password are both non-empty.
                mTvLogin.performClick();
            } else {
                mEtPwd.setText("");
                mEtPwd.setSelection(mEtPwd.getText().length());
                // Without a saved password no login is attempted, and the agreement must be
                // accepted again before the next login tap.
                agree = false;
            }
        } else {

            List<UserEntity> users = XjlApp.app.mGreenDB.queryAllUser();
            // No stored user is treated as a first launch: the privacy dialog is shown up front,
            // and declining it closes every activity through ActivityManager as well as this one.
            if (users == null || users.size() == 0) {
                new PrivacyPolicyDialog(new PrivacyPolicyDialog.OnPrivacyPolicyDialogListener() {
                    @Override
                    public void onOk() {
                        cb_agreement.setChecked(true);
                        agree = true;
                        XjlApp.app.setPrivacyPolicyAccepted(agree);
                    }

                    @Override
                    public void onCancel() {
                        ActivityManager.getInstance().closeAllActivity();
                        finish();
                    }
                }).show(getSupportFragmentManager());
            }
            // The name was prefilled in onInitView before its watcher was attached, so the watcher
            // never ran for that text and the clear button's visibility is set here directly.
            if (TextUtils.isEmpty(mEtName.getText().toString())) {
                ll_clean_user_name.setVisibility(View.GONE);
            } else {
                ll_clean_user_name.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onInitView() {

        // The save-password flag is pushed to the presenter here so it matches the checkbox even
        // if the user never toggles it.
        UserEntity userInfo = ((XjlApp) XjlApp.getApplication()).mGreenDB.queryLatestUser();
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(false)
                .titleBar(titleCommon).init();
        if (userInfo != null) {
            mEtName.setText(userInfo.userName);
            mEtName.setSelection(mEtName.getText().length());//光标到最后
            img_check.setChecked(userInfo.isSavePassWord);
            mPresenter.setSavePassWord(img_check.isChecked());
            // The stored password is restored only when that user chose to save it.
            if (img_check.isChecked()) {
                mEtPwd.setText(userInfo.passWord);
                mEtPwd.setSelection(mEtPwd.getText().length());
            }
        } else {
            img_check.setChecked(false);
        }
        // Clearing the name also clears the password, which in turn fires the password watcher and
        // hides its clear button and divider.
        mEtName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    mEtPwd.setText("");
                    ll_clean_user_name.setVisibility(View.GONE);
                } else {
                    ll_clean_user_name.setVisibility(View.VISIBLE);
                }
                setTextColor();
            }
        });
        mEtPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
                    ll_clean_pwd.setVisibility(View.GONE);
                    view_center_line.setVisibility(View.GONE);
                } else {
                    ll_clean_pwd.setVisibility(View.VISIBLE);
                    view_center_line.setVisibility(View.VISIBLE);
                }
                setTextColor();
            }
        });
        // With both fields prefilled, focus goes to the name field and the keyboard is hidden, so
        // the screen opens ready for a login tap rather than for typing.
        if (!(TextUtils.isEmpty(mEtName.getText())) & !(TextUtils.isEmpty(mEtPwd.getText()))) {
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
            SystemUtils.hideKeyboardFromActivity(this);
        }

        // agree is taken from the save-password checkbox; if that box is unchecked, this login tap
        // shows the privacy dialog instead of logging in.
        if (isAutoLogin){
            // A stored user with a saved password has already accepted the agreement.
            agree = img_check.isChecked();
            mTvLogin.performClick();
        }

        // Keeps the presenter's save-password flag in sync with every later toggle, including
        // toggles made through the ll_savepwd row.
        img_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mPresenter.setSavePassWord(isChecked);
            }
        });

        //设置登录注册协议
        SpannableString spStr = new SpannableString("您已阅读并同意《服务协议》和《隐私政策》");
        // The text has 20 characters; span 7–13 covers 《服务协议》 at indices 7 through 12 and opens
        // the service agreement page in WebHtmlActivity.
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebHtmlActivity.jumpTo(XjlApp.app,"https://cdn.example/scstatic/xieyi/xjlzc.html","小精灵商户通商户注册及服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);      //去下划线
                ds.setColor(Color.parseColor("#0EC695"));
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //7，13代表的是要点击字符的位置
        // Span 14–20 covers 《隐私政策》 at indices 14 through 19, the last character, and opens the
        // privacy policy page.
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebHtmlActivity.jumpTo(XjlApp.app,"https://cdn.example/scstatic/xieyi/xjlshapp.html","小精灵商户通App用户隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);      //去下划线
                ds.setColor(Color.parseColor("#0EC695"));
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //14，20代表的是要点击字符的位置
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());  //不添加该行代码无法点击
        // A highlight color of 0 is fully transparent, so tapping a link leaves no colored
        // background behind.
        tvAgreement.setHighlightColor(0);
        tvAgreement.setText(spStr);
        // Only updates agree; the app-level acceptance flag is written by the dialog, the
        // rl_agreement row and the login tap.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agree = isChecked;
            }
        });
    }

    /**
     * Green background when the name is non-empty and the trimmed password is non-empty, grey
     * otherwise; the login tap uses the same test, so tapping a grey button does nothing.
     */
    private void setTextColor() {
        if (!(TextUtils.isEmpty(mEtName.getText())) & !(TextUtils.isEmpty(mEtPwd.getText().toString().trim()))) {
            mTvLogin.setBackground(getResources().getDrawable(R.drawable.shape_green_bg));
        } else {
            mTvLogin.setBackground(getResources().getDrawable(R.drawable.shape_e9e9e9_bg));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 is expected to return a username and password in the result extras;
        // they fill the fields and trigger a login tap, which still needs the agreement accepted.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                mEtName.setText(data.getStringExtra(StaticValue.USER_NAME));
                mEtPwd.setText(data.getStringExtra(StaticValue.USER_PWD));
                mTvLogin.performClick();
            }
        }
    }

    /**
     * Stores the auto-login flag in system preferences, then opens NewHomeActivity when the latest
     * stored operator is a gas station and HomeActivity otherwise, forwarding the push extras from
     * onNewIntent. With no stored operator the plain home screen is used.
     */
    private void onLoginSuccess() {
        SystemSPUtil.saveData(this, "key_is_auto_login", true);
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo!=null && operatorInfo.iSGasStation()) {
            NewHomeActivity.jumpTo(this,orderNo, msgContent,appNotify);
        } else {
            HomeActivity.jumpTo(this,orderNo, msgContent,appNotify);
        }
        finish();
    }

    /**
     * Operator passed by jumpTo(Context, OperatorInfo); null when the screen is opened without
     * one.
     */
    OperatorInfo selectInfo;

    /**
     * These three push fields are only filled by onNewIntent; on a fresh launch they still hold
     * false and null when passed to the home screen.
     */
    boolean appNotify = false;
    //个推透传参数
    String orderNo;
    String msgContent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderNo = intent.getStringExtra("orderNo");
        msgContent = intent.getStringExtra("msgContent");
        appNotify = intent.getBooleanExtra("appNotify",false);
        Log.e("GeTuiLog", "onNewIntent：" + orderNo);
    }

    /**
     * LoginActivity_ViewBinding attaches a listener for each of these six IDs that forwards the
     * click here.
     */
    @OnClick({R.id.ll_savepwd, R.id.login, R.id.ll_clean_user_name, R.id.ll_clean_pwd, R.id.rl_agreement, R.id.ll_show_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The whole row toggles the checkbox, whose listener then updates the presenter.
            case R.id.ll_savepwd:
                if (img_check.isChecked()) {
                    img_check.setChecked(false);
                } else {
                    img_check.setChecked(true);
                }
                break;
            // Flips between masked and plain-text display; setSelection afterwards keeps the
            // cursor at the end once the transformation is swapped.
            case R.id.ll_show_pwd:
                if (isShowPwd) {
                    iv_pwd_show_img.setBackground(getResources().getDrawable(R.drawable.icon_pwd_no_show));
                    isShowPwd = false;
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    iv_pwd_show_img.setBackground(getResources().getDrawable(R.drawable.icon_pwd_show));
                    isShowPwd = true;
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mEtPwd.setSelection(mEtPwd.getText().length());
                break;
            case R.id.ll_clean_pwd:
                mEtPwd.setText("");
                ll_clean_pwd.setVisibility(View.GONE);
                view_center_line.setVisibility(View.GONE);
                break;
            // Toggles the checkbox and agree together and records the new choice at app level; the
            // checkbox listener also sets agree, to the same value.
            case R.id.rl_agreement:
                if (agree){
                    cb_agreement.setChecked(false);
                    agree = false;
                    XjlApp.app.setPrivacyPolicyAccepted(agree);
                }else {
                    cb_agreement.setChecked(true);
                    agree = true;
                    XjlApp.app.setPrivacyPolicyAccepted(agree);
                }
                break;
            case R.id.tv_agreement:
                WebHtmlActivity.jumpTo(XjlApp.app,"https://cdn.example/scstatic/xieyi/xjlzc.html","小精灵商户通商户注册及服务协议");
                break;
            case R.id.login:
                // Does nothing unless the name and the trimmed password are both non-empty.
                if (!(TextUtils.isEmpty(mEtName.getText())) & !(TextUtils.isEmpty(mEtPwd.getText().toString().trim()))) {
                    mPresenter.setSavePassWord(img_check.isChecked());
                    // With the agreement accepted, the app-level flag is stored and third-party
                    // setup runs before the presenter is asked to log in.
                    if (agree){
                        XjlApp.app.setPrivacyPolicyAccepted(agree);
                        XjlApp.app.initThirdParty();
                        toLogin();
                    }else {
                        // Accepting here only records the agreement and no login follows, so the
                        // user must tap login again; cancelling leaves everything unchanged.
                        new PrivacyPolicyDialog(new PrivacyPolicyDialog.OnPrivacyPolicyDialogListener() {
                            @Override
                            public void onOk() {
                                cb_agreement.setChecked(true);
                                agree = true;
                                XjlApp.app.setPrivacyPolicyAccepted(agree);
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show(getSupportFragmentManager());
                    }
                }
                break;
            // Clearing the name fires its watcher, which also empties the password.
            case R.id.ll_clean_user_name:
                mEtName.setText("");
                break;
        }
    }

    /**
     * True while the password is shown as plain text; starts masked.
     */
    boolean isShowPwd = false;
    /**
     * Both values are trimmed before being sent, matching the trimmed emptiness check on the
     * password.
     */
    private void toLogin() {
        String userName = mEtName.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        mPresenter.login(userName,password);
    }

    /**
     * Presenter callback after a normal login: reports system version info, then navigates and
     * finishes through onLoginSuccess, then resets the stored merchant selection to empty strings.
     * finish() does not end this method, so the lines after it still run.
     */
    @Override
    public void onLogin() {
        mPresenter.setSysVersionMobclick(this);
        onLoginSuccess();
        SPUtils.put(XjlApp.app,"key_select_merchant_name","");
        SPUtils.put(XjlApp.app,"key_select_merchant_code","");
        XjlApp.defaultPay();
    }

    /**
     * Same steps as onLogin, without the version reporting.
     */
    @Override
    public void onCheck() {
        onLoginSuccess();
        SPUtils.put(XjlApp.app,"key_select_merchant_name","");
        SPUtils.put(XjlApp.app,"key_select_merchant_code","");
        XjlApp.defaultPay();
    }
}
