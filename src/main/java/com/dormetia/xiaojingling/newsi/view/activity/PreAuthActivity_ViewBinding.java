/*
 * Binds PreAuthActivity's five view fields by id from the activity's window or a given root view,
 * and unbind nulls them again. Each lookup throws if the id is missing or the view has a different
 * type, so the layout must contain all five views.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.keyboard.SystemKeyboard;
import com.evtevex.titleview.TitleView;

public class PreAuthActivity_ViewBinding implements Unbinder {
  private PreAuthActivity target;

  public PreAuthActivity_ViewBinding(PreAuthActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PreAuthActivity_ViewBinding(PreAuthActivity target, View source) {
    this.target = target;

    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", EditText.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.skKeyboard = Utils.findRequiredViewAsType(source, R.id.sk_Keyboard, "field 'skKeyboard'", SystemKeyboard.class);
  }

  @Override
  public void unbind() {
    PreAuthActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.etResult = null;
    target.tvInputNum = null;
    target.tvDescription = null;
    target.skKeyboard = null;
  }
}
