/*
 * ButterKnife binding for the oil add screen. The constructor looks up each annotated view under
 * the source view and assigns it to the activity's fields. It also attaches a debouncing click
 * listener to seven views, and each listener forwards to onViewClicked. References to those
 * clickable views are kept so that unbind can remove their listeners and clear the activity's view
 * fields, and unbind may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilManagerAddActivity_ViewBinding implements Unbinder {
  private OilManagerAddActivity target;

  private View oilAddNationalPriceCleanView;
  private View rlOilUnitView;
  private View oilAddBackView;
  private View oilAddInfoParentView;
  private View oilAddSubmitView;
  private View oilAddPriceCleanView;
  private View oilAddStoreParentView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set. Otherwise
   * the required lookups throw, because the views are not found.
   */
  public OilManagerAddActivity_ViewBinding(OilManagerAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilManagerAddActivity_ViewBinding(final OilManagerAddActivity target, View source) {
    this.target = target;

    // One local variable is reused for each lookup that needs a click listener.
    View view;
    target.oilAddInfo = Utils.findRequiredViewAsType(source, R.id.oil_add_info, "field 'oilAddInfo'", TextView.class);
    target.oilAddPrice = Utils.findRequiredViewAsType(source, R.id.oil_add_price, "field 'oilAddPrice'", EditText.class);
    target.oilAddNationalPrice = Utils.findRequiredViewAsType(source, R.id.oil_add_national_price, "field 'oilAddNationalPrice'", EditText.class);
    target.oilAddStoreTitle = Utils.findRequiredViewAsType(source, R.id.oil_add_store_title, "field 'oilAddStoreTitle'", TextView.class);
    target.oilAddStore = Utils.findRequiredViewAsType(source, R.id.oil_add_store, "field 'oilAddStore'", TextView.class);
    // The store row is both a field and a click target, so it is found once, cast to
    // RelativeLayout and kept for unbind.
    view = Utils.findRequiredView(source, R.id.oil_add_store_parent, "field 'oilAddStoreParent' and method 'onViewClicked'");
    target.oilAddStoreParent = Utils.castView(view, R.id.oil_add_store_parent, "field 'oilAddStoreParent'", RelativeLayout.class);
    oilAddStoreParentView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_oil_unit = Utils.findRequiredViewAsType(source, R.id.iv_oil_unit, "field 'iv_oil_unit'", ImageView.class);
    target.tv_oil_unit = Utils.findRequiredViewAsType(source, R.id.tv_oil_unit, "field 'tv_oil_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_oil_unit, "field 'rl_oil_unit' and method 'onViewClicked'");
    target.rl_oil_unit = Utils.castView(view, R.id.rl_oil_unit, "field 'rl_oil_unit'", RelativeLayout.class);
    rlOilUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, oil info, submit and the two clear buttons have no field in the activity. Their views
    // are stored here only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.oil_add_back, "method 'onViewClicked'");
    oilAddBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_add_info_parent, "method 'onViewClicked'");
    oilAddInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_add_submit, "method 'onViewClicked'");
    oilAddSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_add_price_clean, "method 'onViewClicked'");
    oilAddPriceCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_add_national_price_clean, "method 'onViewClicked'");
    oilAddNationalPriceCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OilManagerAddActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds any bound view, so any use of these fields
    // afterwards will meet null.
    target.oilAddInfo = null;
    target.oilAddPrice = null;
    target.oilAddNationalPrice = null;
    target.oilAddStoreTitle = null;
    target.oilAddStore = null;
    target.oilAddStoreParent = null;
    target.iv_oil_unit = null;
    target.tv_oil_unit = null;
    target.rl_oil_unit = null;

    // Each listener holds a reference to target, so removing the listeners stops the views from
    // keeping the activity alive.
    oilAddStoreParentView.setOnClickListener(null);
    oilAddStoreParentView = null;
    rlOilUnitView.setOnClickListener(null);
    rlOilUnitView = null;
    oilAddBackView.setOnClickListener(null);
    oilAddBackView = null;
    oilAddInfoParentView.setOnClickListener(null);
    oilAddInfoParentView = null;
    oilAddSubmitView.setOnClickListener(null);
    oilAddSubmitView = null;
    oilAddPriceCleanView.setOnClickListener(null);
    oilAddPriceCleanView = null;
    oilAddNationalPriceCleanView.setOnClickListener(null);
    oilAddNationalPriceCleanView = null;
  }
}
