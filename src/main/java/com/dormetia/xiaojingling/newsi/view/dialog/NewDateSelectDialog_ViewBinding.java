/*
 * Binds NewDateSelectDialog's two TimePickers, confirm button and end label from the inflated
 * root. Utils.findRequiredViewAsType fails with a message naming the field if an id is missing or
 * the view has the wrong type. unbind clears the same fields.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class NewDateSelectDialog_ViewBinding implements Unbinder {
  private NewDateSelectDialog target;

  @UiThread
  public NewDateSelectDialog_ViewBinding(NewDateSelectDialog target, View source) {
    this.target = target;

    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TimePicker.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TimePicker.class);
    target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btn_yes'", Button.class);
    target.tv_endText = Utils.findRequiredViewAsType(source, R.id.tv_endText, "field 'tv_endText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDateSelectDialog target = this.target;
    // Unbinding is allowed only once; a second call throws because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t1 = null;
    target.t2 = null;
    target.btn_yes = null;
    target.tv_endText = null;
  }
}
