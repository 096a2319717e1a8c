/*
 * Connects RechargeLockDetailsActivity's five view fields (title bar, rule list, recharge button
 * and the two validity labels) to the views with the same ids, and nulls them on unbind. The
 * one-argument constructor searches the window's decor view. A missing id or a view of another
 * type makes the lookup throw, so the layout must contain all five.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class RechargeLockDetailsActivity_ViewBinding implements Unbinder {
  private RechargeLockDetailsActivity target;

  public RechargeLockDetailsActivity_ViewBinding(RechargeLockDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeLockDetailsActivity_ViewBinding(RechargeLockDetailsActivity target,
      View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rv_recharge_details_list = Utils.findRequiredViewAsType(source, R.id.rv_recharge_details_list, "field 'rv_recharge_details_list'", RecyclerView.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
    target.tv_activity_period_validity = Utils.findRequiredViewAsType(source, R.id.tv_activity_period_validity, "field 'tv_activity_period_validity'", TextView.class);
    target.tv_use_period_validity = Utils.findRequiredViewAsType(source, R.id.tv_use_period_validity, "field 'tv_use_period_validity'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeLockDetailsActivity target = this.target;
    // Throws if unbind already ran, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.rv_recharge_details_list = null;
    target.btn_recharge = null;
    target.tv_activity_period_validity = null;
    target.tv_use_period_validity = null;
  }
}
