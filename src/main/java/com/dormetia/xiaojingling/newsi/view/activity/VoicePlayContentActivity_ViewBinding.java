/*
 * Butter Knife view binder for the voice-content screen. The constructor looks up each view by id
 * in a root view and assigns it to the matching package-private field of the activity. unbind then
 * sets those fields back to null and can run only once for each binder.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.SwitchButton;

public class VoicePlayContentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, and that null is how a second unbind
   * is detected.
   */
  private VoicePlayContentActivity target;

  public VoicePlayContentActivity_ViewBinding(VoicePlayContentActivity target) {
    // With no root view given, the activity window's decor view is searched, so every id must be
    // in the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing or the view has the wrong type, and the
   * quoted field name appears in that error. No binding is optional here.
   */
  public VoicePlayContentActivity_ViewBinding(VoicePlayContentActivity target, View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rl_oil_gun = Utils.findRequiredViewAsType(source, R.id.rl_oil_gun, "field 'rl_oil_gun'", RelativeLayout.class);
    target.rl_oil_type = Utils.findRequiredViewAsType(source, R.id.rl_oil_type, "field 'rl_oil_type'", RelativeLayout.class);
    target.cb_oil = Utils.findRequiredViewAsType(source, R.id.cb_oil, "field 'cb_oil'", SwitchButton.class);
    target.cb_oil_type = Utils.findRequiredViewAsType(source, R.id.cb_oil_type, "field 'cb_oil_type'", SwitchButton.class);
    target.rb_total_amount = Utils.findRequiredViewAsType(source, R.id.rb_total_amount, "field 'rb_total_amount'", SwitchButton.class);
    target.rb_receive_amount = Utils.findRequiredViewAsType(source, R.id.rb_receive_amount, "field 'rb_receive_amount'", SwitchButton.class);
    target.cb_discount_amount = Utils.findRequiredViewAsType(source, R.id.cb_discount_amount, "field 'cb_discount_amount'", SwitchButton.class);
    target.cb_cashier = Utils.findRequiredViewAsType(source, R.id.cb_cashier, "field 'cb_cashier'", SwitchButton.class);
    target.cb_pay_type = Utils.findRequiredViewAsType(source, R.id.cb_pay_type, "field 'cb_pay_type'", SwitchButton.class);
    target.rl_cashier = Utils.findRequiredViewAsType(source, R.id.rl_cashier, "field 'rl_cashier'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoicePlayContentActivity target = this.target;
    // A second unbind fails at this line rather than quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder does not keep the activity once
    // unbind has started.
    this.target = null;

    target.title_common = null;
    target.rl_oil_gun = null;
    target.rl_oil_type = null;
    target.cb_oil = null;
    target.cb_oil_type = null;
    target.rb_total_amount = null;
    target.rb_receive_amount = null;
    target.cb_discount_amount = null;
    target.cb_cashier = null;
    target.cb_pay_type = null;
    target.rl_cashier = null;
  }
}
