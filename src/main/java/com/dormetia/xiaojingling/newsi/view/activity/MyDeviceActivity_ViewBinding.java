/*
 * Fills the device screen's three view fields from views found by id under a source view, by
 * default the decor view, and nulls them again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.rv_common_yyw = Utils.findRequiredViewAsType(source, R.id.rv_common_yyw, "field 'rv_common_yyw'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.rvCommon = null;
    target.rv_common_yyw = null;
  }
}
