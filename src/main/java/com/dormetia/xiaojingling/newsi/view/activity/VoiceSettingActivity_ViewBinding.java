/*
 * Butter Knife view binder for the voice settings screen. The constructor finds each view by id in
 * a root view and assigns it to the activity's package-private field, including the two
 * speech-type radio buttons and the API and plug switches that only store operators use. unbind
 * sets every one of those fields to null and throws if it is called a second time, so each binder
 * can clear its activity only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.SwitchButton;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, and that null is what makes a repeated unbind throw.
   */
  private VoiceSettingActivity target;

  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    // Searches the activity's decor view, so every id must be present in the window content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, with the quoted
   * field name in the message. This includes sb_api, sb_plug and ll_sb_api_plug, so the layout
   * needs them even for operators who never see them.
   */
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target, View source) {
    this.target = target;

    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.sbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'sbVoice'", SwitchButton.class);
    target.rbStoreName = Utils.findRequiredViewAsType(source, R.id.rb_store_name, "field 'rbStoreName'", RadioButton.class);
    target.rbRoleName = Utils.findRequiredViewAsType(source, R.id.rb_role_name, "field 'rbRoleName'", RadioButton.class);
    target.rgVoiceSetting = Utils.findRequiredViewAsType(source, R.id.rg_voice_setting, "field 'rgVoiceSetting'", RadioGroup.class);
    target.tvVoiceSettingTag = Utils.findRequiredViewAsType(source, R.id.tv_voice_setting_tag, "field 'tvVoiceSettingTag'", TextView.class);
    target.sbApi = Utils.findRequiredViewAsType(source, R.id.sb_api, "field 'sbApi'", SwitchButton.class);
    target.sbPlug = Utils.findRequiredViewAsType(source, R.id.sb_plug, "field 'sbPlug'", SwitchButton.class);
    target.llSbApiPlug = Utils.findRequiredViewAsType(source, R.id.ll_sb_api_plug, "field 'llSbApiPlug'", LinearLayout.class);
    target.rl_play_content = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'rl_play_content'", RelativeLayout.class);
    target.rl_speech = Utils.findRequiredViewAsType(source, R.id.rl_speech, "field 'rl_speech'", RelativeLayout.class);
    target.rb_local_speak = Utils.findRequiredViewAsType(source, R.id.rb_local_speak, "field 'rb_local_speak'", RadioButton.class);
    target.rb_baidu_speak = Utils.findRequiredViewAsType(source, R.id.rb_baidu_speak, "field 'rb_baidu_speak'", RadioButton.class);
  }

  @Override
  public void unbind() {
    VoiceSettingActivity target = this.target;
    // Fails fast on a second call instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, and then each bound field is set to null.
    this.target = null;

    target.titleCommon = null;
    target.sbVoice = null;
    target.rbStoreName = null;
    target.rbRoleName = null;
    target.rgVoiceSetting = null;
    target.tvVoiceSettingTag = null;
    target.sbApi = null;
    target.sbPlug = null;
    target.llSbApiPlug = null;
    target.rl_play_content = null;
    target.rl_speech = null;
    target.rb_local_speak = null;
    target.rb_baidu_speak = null;
  }
}
