/*
 * Binds OilTimedPriceActivity's add button, title view, refresh layout and list to their layout
 * views and releases them again. The constructors look each view up by id under a root view, the
 * decor view by default, and store it in the activity's field. unbind nulls those four fields and
 * may be called only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.BaseTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OilTimedPriceActivity_ViewBinding implements Unbinder {
  private OilTimedPriceActivity target;

  @UiThread
  public OilTimedPriceActivity_ViewBinding(OilTimedPriceActivity target) {
    // The decor view is searched, so the activity's content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilTimedPriceActivity_ViewBinding(OilTimedPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match, and the quoted
    // field name is used in the error.
    target.oil_timed_price_add = Utils.findRequiredViewAsType(source, R.id.oil_timed_price_add, "field 'oil_timed_price_add'", Button.class);
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", BaseTitleView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.oil_timed_price_list = Utils.findRequiredViewAsType(source, R.id.oil_timed_price_list, "field 'oil_timed_price_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilTimedPriceActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oil_timed_price_add = null;
    target.title_common = null;
    target.srlRefreshLayout = null;
    target.oil_timed_price_list = null;
  }
}
