/*
 * Lets the user pick one of eleven speech voices from check boxes that act as a single-choice
 * group, applies the choice to a text-to-speech helper and stores it for each operator. onCreate
 * builds the helper, registers this activity as listener on every box, then restores the saved
 * choice. onCheckedChanged unchecks the other boxes through cleanCheck, maps the box to a type
 * code, re-initialises the helper, saves the code and speaks a sample phrase. The box-to-code
 * mapping in initView and in onCheckedChanged must stay in step, or a saved choice restores to the
 * wrong box.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.TTSUtil;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.titleview.TitleView;

public class SpeechTypeSettingActivity extends BaseXjlActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.cb_type_boy1)
    CheckBox cb_type_boy1;
    @BindView(R.id.cb_type_boy2)
    CheckBox cb_type_boy2;
    @BindView(R.id.cb_type_boy3)
    CheckBox cb_type_boy3;
    @BindView(R.id.cb_type_girl1)
    CheckBox cb_type_girl1;
    @BindView(R.id.cb_type_girl2)
    CheckBox cb_type_girl2;
    @BindView(R.id.cb_type_girl3)
    CheckBox cb_type_girl3;
    @BindView(R.id.cb_type_girl4)
    CheckBox cb_type_girl4;
    @BindView(R.id.cb_man1)
    CheckBox cb_man1;
    @BindView(R.id.cb_man2)
    CheckBox cb_man2;
    @BindView(R.id.cb_man3)
    CheckBox cb_man3;
    @BindView(R.id.cb_man4)
    CheckBox cb_man4;
    /**
     * Built in onCreate and given each newly chosen type; it is re-initialised after every change.
     */
    public TTSUtil mTTSUtil;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speech_type_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        try {
            mTTSUtil = new TTSUtil(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTTSUtil.init();
        // initClick runs before initView, so checking the restored box fires onCheckedChanged,
        // which re-applies and re-saves the same type and speaks the sample phrase when the screen
        // opens.
        initClick();
        initView();
    }

    private void initView() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // Stays empty when there is no operator, which restores the default box.
        String speak_type = "";
        if (operatorInfo != null) {
            // The key is the operator id followed by key_speak_type, so each operator keeps its
            // own voice; a missing entry reads as an empty string.
            speak_type = SPUtils.get(this, operatorInfo.getOperatorId() + "key_speak_type", "");
        }
        // Each stored type maps back to its box. Empty or "0" checks cb_type_girl1, and any
        // unknown stored type leaves every box unchecked.
        if (TextUtils.isEmpty(speak_type) || "0".equals(speak_type)) {
            cb_type_girl1.setChecked(true);
        } else if ("1".equals(speak_type)) {
            cb_man1.setChecked(true);
        } else if ("3".equals(speak_type)) {
            cb_man4.setChecked(true);
        } else if ("4".equals(speak_type)) {
            cb_type_boy1.setChecked(true);
        } else if ("110".equals(speak_type)) {
            cb_type_boy2.setChecked(true);
        } else if ("103".equals(speak_type)) {
            cb_type_boy3.setChecked(true);
        } else if ("111".equals(speak_type)) {
            cb_type_girl2.setChecked(true);
        } else if ("5".equals(speak_type)) {
            cb_type_girl3.setChecked(true);
        } else if ("5118".equals(speak_type)) {
            cb_type_girl4.setChecked(true);
        } else if ("106".equals(speak_type)) {
            cb_man2.setChecked(true);
        } else if ("5003".equals(speak_type)) {
            cb_man3.setChecked(true);
        }
    }

    /**
     * Every box shares this activity as its listener, so all selection logic goes through
     * onCheckedChanged.
     */
    public void initClick() {
        cb_type_boy1.setOnCheckedChangeListener(this);
        cb_type_boy2.setOnCheckedChangeListener(this);
        cb_type_boy3.setOnCheckedChangeListener(this);
        cb_type_girl1.setOnCheckedChangeListener(this);
        cb_type_girl2.setOnCheckedChangeListener(this);
        cb_type_girl3.setOnCheckedChangeListener(this);
        cb_type_girl4.setOnCheckedChangeListener(this);
        cb_man1.setOnCheckedChangeListener(this);
        cb_man2.setOnCheckedChangeListener(this);
        cb_man3.setOnCheckedChangeListener(this);
        cb_man4.setOnCheckedChangeListener(this);
    }

    /**
     * Unchecks every box except the one passed in, comparing by view id; together with
     * onCheckedChanged this keeps at most one box checked at a time.
     */
    public void cleanCheck(CompoundButton buttonView) {
        if (buttonView.getId() != cb_type_boy1.getId()) {
            cb_type_boy1.setChecked(false);
        }
        if (buttonView.getId() != cb_type_boy2.getId()) {
            cb_type_boy2.setChecked(false);
        }
        if (buttonView.getId() != cb_type_boy3.getId()) {
            cb_type_boy3.setChecked(false);
        }
        if (buttonView.getId() != cb_type_girl1.getId()) {
            cb_type_girl1.setChecked(false);
        }
        if (buttonView.getId() != cb_type_girl2.getId()) {
            cb_type_girl2.setChecked(false);
        }
        if (buttonView.getId() != cb_type_girl3.getId()) {
            cb_type_girl3.setChecked(false);
        }
        if (buttonView.getId() != cb_type_girl4.getId()) {
            cb_type_girl4.setChecked(false);
        }
        if (buttonView.getId() != cb_man1.getId()) {
            cb_man1.setChecked(false);
        }
        if (buttonView.getId() != cb_man2.getId()) {
            cb_man2.setChecked(false);
        }
        if (buttonView.getId() != cb_man3.getId()) {
            cb_man3.setChecked(false);
        }
        if (buttonView.getId() != cb_man4.getId()) {
            cb_man4.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked(false) calls in cleanCheck fire this listener again with isChecked false,
        // and returning here stops them from changing or saving the type. It also means that
        // unchecking the current box by hand changes nothing.
        if (!isChecked) return;
        cleanCheck(buttonView);

        // cb_type_girl1 has no case, so it keeps this default "0", which initView maps back to
        // cb_type_girl1. For example, checking cb_man4 gives "3", and a stored "3" restores
        // cb_man4.
        String type = "0";
        switch (buttonView.getId()) {
            case R.id.cb_type_boy1:
                type = "4";
                break;
            case R.id.cb_type_boy2:
                type = "110";
                break;
            case R.id.cb_type_boy3:
                type = "103";
                break;
            case R.id.cb_type_girl2:
                type = "111";
                break;
            case R.id.cb_type_girl3:
                type = "5";
                break;
            case R.id.cb_type_girl4:
                type = "5118";
                break;
            case R.id.cb_man1:
                type = "1";
                break;
            case R.id.cb_man2:
                type = "106";
                break;
            case R.id.cb_man3:
                type = "5003";
                break;
            case R.id.cb_man4:
                type = "3";
                break;
        }
        Log.e("TAG", "语音type是" + type);
        mTTSUtil.setSpeechType(type);
        mTTSUtil.init();
        // The key is built the same way as in initView, from the latest operator's id. With no
        // operator, nothing is saved.
        OperatorInfo latestOperator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (latestOperator != null) {
            SPUtils.put(this,
                    latestOperator.getOperatorId() + "key_speak_type",
                    type);
        }
        // The sample is spoken through the app-wide helper on XjlApp.app, not through this
        // activity's mTTSUtil.
        XjlApp.app.mTTSUtil.speak("小精灵商户通");
    }
}
