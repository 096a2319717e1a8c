/*
 * Attaches OilManagerActivity's view fields and its onViewClicked handler to views found under a
 * root view, and detaches them in unbind. The constructor looks up each required id, checks its
 * type and assigns the activity field. Four views get debounced click listeners that forward to
 * onViewClicked. Those four views are kept in fields so unbind can remove their listeners. unbind
 * clears everything and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class OilManagerActivity_ViewBinding implements Unbinder {
  private OilManagerActivity target;

  /**
   * This and the next three fields hold the views with click listeners, so unbind can remove those
   * listeners.
   */
  private View view7f0906be;

  private View view7f0906b5;

  private View view7f0906b6;

  private View view7f090723;

  @UiThread
  public OilManagerActivity_ViewBinding(OilManagerActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilManagerActivity_ViewBinding(final OilManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with a message that names the
    // field.
    target.oilManagerRecycle = Utils.findRequiredViewAsType(source, R.id.oil_manager_recycle, "field 'oilManagerRecycle'", RecyclerView.class);
    target.oilManagerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.oil_manager_refresh_layout, "field 'oilManagerRefreshLayout'", SmartRefreshLayout.class);
    // The merchant selector is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.oil_manager_select_merchant, "field 'selectMerchant' and method 'onViewClicked'");
    target.selectMerchant = Utils.castView(view, R.id.oil_manager_select_merchant, "field 'selectMerchant'", TextView.class);
    view7f0906be = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerTitle = Utils.findRequiredViewAsType(source, R.id.oil_manager_title, "field 'managerTitle'", TextView.class);
    target.oilManagerEmpty = Utils.findRequiredViewAsType(source, R.id.oil_manager_empty, "field 'oilManagerEmpty'", LinearLayout.class);
    // The add, back and price adjustment views get only click handlers and have no activity field.
    view = Utils.findRequiredView(source, R.id.oil_manager_add, "method 'onViewClicked'");
    view7f0906b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_manager_back, "method 'onViewClicked'");
    view7f0906b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_adjustment, "method 'onViewClicked'");
    view7f090723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilManagerActivity target = this.target;
    // Calling unbind a second time throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oilManagerRecycle = null;
    target.oilManagerRefreshLayout = null;
    target.selectMerchant = null;
    target.managerTitle = null;
    target.oilManagerEmpty = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // closures.
    view7f0906be.setOnClickListener(null);
    view7f0906be = null;
    view7f0906b5.setOnClickListener(null);
    view7f0906b5 = null;
    view7f0906b6.setOnClickListener(null);
    view7f0906b6 = null;
    view7f090723.setOnClickListener(null);
    view7f090723 = null;
  }
}
