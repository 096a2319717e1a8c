/*
 * Connects the activity's annotated fields and its click handler to the laid-out views using
 * ButterKnife's Utils helpers. The constructor looks up each required view, casts it into the
 * matching field, and gives eight clickable views debouncing listeners that all forward to
 * onViewClicked. Each clickable view is also kept in a field so unbind can detach it later. unbind
 * clears the target's fields and listeners and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Holds the target activity until unbind, along with every view whose listener must be removed.
 */
public class OilManagerUpdateActivity_ViewBinding implements Unbinder {
  private OilManagerUpdateActivity target;

  private View view2131298267;
  private View view2131298025;
  private View view2131298040;
  private View view2131298036;
  private View view2131298032;
  private View view2131298027;
  private View view2131298029;
  private View view2131298034;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public OilManagerUpdateActivity_ViewBinding(OilManagerUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilManagerUpdateActivity_ViewBinding(final OilManagerUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.oil_update_title, "field 'title'", TextView.class);
    target.oilPrice = Utils.findRequiredViewAsType(source, R.id.oil_update_price, "field 'oilPrice'", EditText.class);
    target.oilNationalPrice = Utils.findRequiredViewAsType(source, R.id.oil_update_national_price, "field 'oilNationalPrice'", EditText.class);
    target.oilUpdateStore = Utils.findRequiredViewAsType(source, R.id.oil_update_store, "field 'oilUpdateStore'", TextView.class);
    target.staffRecycle = Utils.findRequiredViewAsType(source, R.id.oil_update_binding_staff, "field 'staffRecycle'", RecyclerView.class);
    target.oilGunRecycle = Utils.findRequiredViewAsType(source, R.id.oil_update_binding_gun, "field 'oilGunRecycle'", RecyclerView.class);
    target.iv_oil_unit = Utils.findRequiredViewAsType(source, R.id.iv_oil_unit, "field 'iv_oil_unit'", ImageView.class);
    target.tv_oil_unit = Utils.findRequiredViewAsType(source, R.id.tv_oil_unit, "field 'tv_oil_unit'", TextView.class);
    // rl_oil_unit is both a field and a click target, so it is found once and then cast, unlike
    // the views that only take clicks.
    view = Utils.findRequiredView(source, R.id.rl_oil_unit, "field 'rl_oil_unit' and method 'onViewClicked'");
    target.rl_oil_unit = Utils.castView(view, R.id.rl_oil_unit, "field 'rl_oil_unit'", RelativeLayout.class);
    view2131298267 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no field are still stored, only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.oil_update_back, "method 'onViewClicked'");
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_update_submit, "method 'onViewClicked'");
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_update_price_clean, "method 'onViewClicked'");
    view2131298036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_update_delete, "method 'onViewClicked'");
    view2131298032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_update_binding_gun_btn, "method 'onViewClicked'");
    view2131298027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_update_binding_staff_btn, "method 'onViewClicked'");
    view2131298029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_update_national_price_clean, "method 'onViewClicked'");
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OilManagerUpdateActivity target = this.target;
    // A second unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.oilPrice = null;
    target.oilNationalPrice = null;
    target.oilUpdateStore = null;
    target.staffRecycle = null;
    target.oilGunRecycle = null;
    target.iv_oil_unit = null;
    target.tv_oil_unit = null;
    target.rl_oil_unit = null;

    // Clearing the listeners drops the anonymous classes' hold on the target activity, which they
    // capture through the final constructor parameter.
    view2131298267.setOnClickListener(null);
    view2131298267 = null;
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131298036.setOnClickListener(null);
    view2131298036 = null;
    view2131298032.setOnClickListener(null);
    view2131298032 = null;
    view2131298027.setOnClickListener(null);
    view2131298027 = null;
    view2131298029.setOnClickListener(null);
    view2131298029 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
  }
}
