/*
 * Binds the list and title views of UpdateLoginAccountActivity into its fields by id and clears
 * them on unbind. Each lookup is required, so a layout missing either id fails in the constructor.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class UpdateLoginAccountActivity_ViewBinding implements Unbinder {
  private UpdateLoginAccountActivity target;

  public UpdateLoginAccountActivity_ViewBinding(UpdateLoginAccountActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateLoginAccountActivity_ViewBinding(UpdateLoginAccountActivity target, View source) {
    this.target = target;

    target.rv_switch_operator = Utils.findRequiredViewAsType(source, R.id.rv_switch_operator, "field 'rv_switch_operator'", RecyclerView.class);
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
  }

  @Override
  public void unbind() {
    UpdateLoginAccountActivity target = this.target;
    // Unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_switch_operator = null;
    target.title_common = null;
  }
}
