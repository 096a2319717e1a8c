/*
 * Settings screen for payment voice broadcast. A master switch saves its state, turns push on or
 * off through PushConfig, and shows or hides the rows that depend on it. A radio group chooses
 * which identity broadcasts are registered for and re-registers push through the app object. A
 * second pair of radio buttons saves local or online speech as an int. For store operators the
 * presenter fetches the API and plug push flags and reports them back through the view callbacks,
 * and a failed write flips that switch back.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.push.PushConfig;
import com.dormetia.xiaojingling.newsi.presenter.VoiceSettingPresenter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.SwitchButton;

/**
 * 收款播报设置页面
 * <p>
 * 收款播报总开关：改变推送的状态
 * 播报用户身份选择
 */
@CreatePresenter(VoiceSettingPresenter.class)
public class VoiceSettingActivity extends BaseXjlActivity<VoiceSettingPresenter> implements
        SwitchButton.OnCheckedChangeListener, VoiceSettingPresenter.IVoiceSettingPresenterView {

    /**
     * Opens this screen with a plain intent and adds no flags, so the context is expected to be an
     * Activity.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, VoiceSettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.sb_voice)
    SwitchButton sbVoice;
    @BindView(R.id.rb_store_name)
    RadioButton rbStoreName;
    @BindView(R.id.rb_role_name)
    RadioButton rbRoleName;
    @BindView(R.id.rg_voice_setting)
    RadioGroup rgVoiceSetting;
    @BindView(R.id.tv_voice_setting_tag)
    TextView tvVoiceSettingTag;
    @BindView(R.id.sb_api)
    SwitchButton sbApi;
    @BindView(R.id.sb_plug)
    SwitchButton sbPlug;
    @BindView(R.id.ll_sb_api_plug)
    LinearLayout llSbApiPlug;
    @BindView(R.id.rl_play_content)
    RelativeLayout rl_play_content;
    @BindView(R.id.rl_speech)
    RelativeLayout rl_speech;
    @BindView(R.id.rb_local_speak)
    RadioButton rb_local_speak;
    @BindView(R.id.rb_baidu_speak)
    RadioButton rb_baidu_speak;

    private OperatorInfo mOperator;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOperator = queryLatestOperator();
        // A "broadcast help" text view is built in code and placed on the right of the title bar;
        // tapping it opens the help page in WebHtmlActivity.
        TextView tvRightHelper = new TextView(this);
        tvRightHelper.setText("播报帮助");
        tvRightHelper.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        tvRightHelper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRightHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHtmlActivity.jumpTo(v.getContext(), "https://docs.example/share/voice-help", "语音播报帮助");
            }
        });
        titleCommon.addRightView(tvRightHelper);

        // The master listener is attached before the stored state is applied with setChecked
        // below, unlike the other listeners on this screen, which are attached only after their
        // state has been restored.
        sbVoice.setOnCheckedChangeListener(this);
        // Defaults to true, so with nothing stored the master switch starts on.
        Boolean isVoiceChecked = (Boolean) SystemSPUtil.getData(this, "key_is_voice_checked", true);//默认开启
        sbVoice.setChecked(isVoiceChecked);
        rgVoiceSetting.setVisibility(isVoiceChecked ? View.VISIBLE : View.GONE);
        tvVoiceSettingTag.setVisibility(isVoiceChecked ? View.VISIBLE : View.GONE);
        // 0 checks local speech and 1 checks online speech; any other stored value leaves both
        // buttons as the layout sets them. Restoring happens before their listeners are attached,
        // so opening the screen shows no toast.
        int speakType = SPUtils.getInt("key_speak_local_or_on_line", 0);
        if (speakType == 0) {
            rb_local_speak.setChecked(true);
        } else if (speakType == 1) {
            rb_baidu_speak.setChecked(true);
        }

        if (isVoiceChecked) {
            // The API and plug row is shown only when broadcast is on and the presenter reports a
            // store operator; onCheckedChanged below keeps it in line with the same rule.
            llSbApiPlug.setVisibility(mPresenter.isStore() ? View.VISIBLE : View.GONE);
        } else {
            llSbApiPlug.setVisibility(View.GONE);
        }

        //播报内容
        rl_play_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VoiceSettingActivity.this, VoicePlayContentActivity.class));
            }
        });
        //语音播报设置
        rl_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VoiceSettingActivity.this, SpeechTypeSettingActivity.class));
            }
        });

        //开关是否开启，未开启无播报内容
        if (isVoiceChecked) {
            rl_play_content.setVisibility(View.VISIBLE);
        } else {
            rl_play_content.setVisibility(View.GONE);
        }

        // An operator with role 1 does not get the role-name choice, so it can pick only the
        // store-name option.
        if (GreenDB.getInstance(this).queryLatestOperator().role
                == 1) {
            rbRoleName.setVisibility(View.GONE);
        } else {
            rbRoleName.setVisibility(View.VISIBLE);
        }

        OperatorInfo operator = queryLatestOperator();
        int pushTypeRole;
        // Employees and store managers fall back to 1 (role name) when nothing is stored, and
        // everyone else falls back to 0. Example: an employee with no saved value gets 1, so the
        // second child is checked.
        if (operator.isEmployee() || operator.isStoreManager()) {
            pushTypeRole = (int) SystemSPUtil.getData(XjlApp.getApplication(), "key_push_type_role", 1);
        } else {
            pushTypeRole = (int) SystemSPUtil.getData(this, "key_push_type_role", 0);
        }

        if (pushTypeRole == 0) {
            // The stored value is restored by child position, while the listener below saves by
            // button id. The layout must keep rb_store_name as child 0 and rb_role_name as child
            // 1, or the two will disagree. This check runs before the listener exists, so it does
            // not re-register push.
            rgVoiceSetting.check(rgVoiceSetting.getChildAt(0).getId());
        } else if (pushTypeRole == 1) {
            rgVoiceSetting.check(rgVoiceSetting.getChildAt(1).getId());
        }

        TVUtil.drawableRight(rbStoreName, R.drawable.selector_cb_save_bg,
                UIUtils.getDimensionPixelSize(R.dimen.dp_20));
        TVUtil.drawableRight(rbRoleName, R.drawable.selector_cb_save_bg,
                UIUtils.getDimensionPixelSize(R.dimen.dp_20));
        // On each selection the listener saves the role (0 store name, 1 role name) and calls
        // registerPush on the app with that role and true.
        rgVoiceSetting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                XjlApp application = (XjlApp) XjlApp.getApplication();
                if (rgVoiceSetting.getCheckedRadioButtonId() == R.id.rb_store_name) {
                    SystemSPUtil.saveData(radioGroup.getContext(), "key_push_type_role", 0);
                    application.registerPush(0, true);

                } else if (rgVoiceSetting.getCheckedRadioButtonId() == R.id.rb_role_name) {
                    SystemSPUtil.saveData(radioGroup.getContext(), "key_push_type_role", 1);
                    application.registerPush(1, true);

                }
            }
        });

        // For non-store operators the API and plug switches get no listeners, and their state is
        // never fetched.
        if (mPresenter.isStore()) {
            sbApi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

                }

                // Only this touch callback passes the new value to the presenter; onCheckedChanged
                // does nothing, and the result comes back through onSetApiAppPushFailed on
                // failure.
                @Override
                public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                    LogUtils.i("sbApi---isChecked" + isChecked);
                    mPresenter.setApiAppPush(isChecked);
                }
            });
            sbPlug.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

                }

                @Override
                public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
                    LogUtils.i("sbPlug---isChecked" + isChecked);
                    mPresenter.setPlugAppPush(isChecked);
                }

            });
            // Requests the current server values; they arrive in onGetApiAppPush and
            // onGetPlugAppPush.
            mPresenter.getApiAppPush();
            mPresenter.getPlugAppPush();
        }

        rb_local_speak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking one radio button also unchecks the other, whose callback gets false and
                // is ignored, so each switch of speech type saves and shows a toast only once.
                if (b) {
                    VoiceSettingActivity.this.showToast("选择本地语音成功!");
                    SPUtils.putInt(VoiceSettingActivity.this
                            , "key_speak_local_or_on_line", 0);
                }
            }
        });
        rb_baidu_speak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    VoiceSettingActivity.this.showToast("选择在线语音成功!");
                    SPUtils.putInt(VoiceSettingActivity.this
                            , "key_speak_local_or_on_line", 1);
                }
            }
        });

    }

    @Override
    public void onCheckedChanged(SwitchButton sbMenu, boolean isChecked) {
        SystemSPUtil.saveData(this, "key_is_voice_checked", isChecked);//保存标志位
        if (isChecked) {//开启推送
            PushConfig.turnOnPush(this);
            tvVoiceSettingTag.setVisibility(View.VISIBLE);
            rgVoiceSetting.setVisibility(View.VISIBLE);
            if (mPresenter.isStore()) {
                llSbApiPlug.setVisibility(View.VISIBLE);
            }
            rl_play_content.setVisibility(View.VISIBLE);
        } else {
            PushConfig.turnOffPush(this);
            tvVoiceSettingTag.setVisibility(View.GONE);
            rgVoiceSetting.setVisibility(View.GONE);
            if (mPresenter.isStore()) {
                llSbApiPlug.setVisibility(View.GONE);
            }
            rl_play_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTouchCheckedChanged(SwitchButton sbMenu, boolean isChecked) {

    }

    @Override
    public void onSetPlugAppPushFailed() {
        showToast("操作失败!");
        sbPlug.setChecked(!sbPlug.isChecked());
    }

    @Override
    public void onSetApiAppPushFailed() {
        // Same reversal for the API switch after its write fails.
        showToast("操作失败!");
        sbApi.setChecked(!sbApi.isChecked());
    }

    @Override
    public void onGetApiAppPush(boolean b) {
        sbApi.setChecked(b);
    }

    @Override
    public void onGetPlugAppPush(boolean b) {
        sbPlug.setChecked(b);
    }
}
