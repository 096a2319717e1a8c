/*
 * Connects OilNewFragment's two list fields to views under a root view through ButterKnife's
 * Unbinder contract. The constructor looks up each id and casts it to the field's type, failing if
 * the view is missing; unbind nulls both fields and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.CanScrollHorizontallyRecycleView;

public class OilNewFragment_ViewBinding implements Unbinder {
  private OilNewFragment target;

  @UiThread
  public OilNewFragment_ViewBinding(OilNewFragment target, View source) {
    this.target = target;

    target.classifyRecycle = Utils.findRequiredViewAsType(source, R.id.gasoline_classify, "field 'classifyRecycle'", CanScrollHorizontallyRecycleView.class);
    target.oilRecycle = Utils.findRequiredViewAsType(source, R.id.gasoline_list, "field 'oilRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilNewFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyRecycle = null;
    target.oilRecycle = null;
  }
}
