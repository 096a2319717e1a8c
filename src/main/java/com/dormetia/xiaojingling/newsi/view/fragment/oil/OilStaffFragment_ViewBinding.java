/*
 * Connects OilStaffFragment's staffRecycle field to the oil_staff_list view through ButterKnife's
 * Unbinder contract. The constructor fails if the view is missing or of the wrong type; unbind
 * nulls the field and throws if called twice.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilStaffFragment_ViewBinding implements Unbinder {
  private OilStaffFragment target;

  @UiThread
  public OilStaffFragment_ViewBinding(OilStaffFragment target, View source) {
    this.target = target;

    target.staffRecycle = Utils.findRequiredViewAsType(source, R.id.oil_staff_list, "field 'staffRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilStaffFragment target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffRecycle = null;
  }
}
