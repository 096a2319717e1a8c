/*
 * Connects DiscountGoodsListActivity's RecyclerView and search view by id and routes clicks on the
 * reset, OK and scan buttons to its onViewClicked. unbind nulls the two fields and removes the
 * three listeners, and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.serchview.SerchView;

public class DiscountGoodsListActivity_ViewBinding implements Unbinder {
  private DiscountGoodsListActivity target;

  /**
   * These buttons have no field on the target; the references exist only so unbind can remove
   * their listeners.
   */
  private View btnResettingView;

  private View btnOkView;

  private View ivScanGreenView;

  public DiscountGoodsListActivity_ViewBinding(DiscountGoodsListActivity target) {
    // The decor view is the root, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountGoodsListActivity_ViewBinding(final DiscountGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDiscountGoodsListRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mDiscountGoodsListRv'", RecyclerView.class);
    target.svSerchView = Utils.findRequiredViewAsType(source, R.id.sv_serch_view, "field 'svSerchView'", SerchView.class);
    // All three buttons call the same method, which picks its action from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_resetting, "method 'onViewClicked'");
    btnResettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_green, "method 'onViewClicked'");
    ivScanGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountGoodsListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscountGoodsListRv = null;
    target.svSerchView = null;

    // Listeners are removed so the buttons stop calling into the finished activity.
    btnResettingView.setOnClickListener(null);
    btnResettingView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivScanGreenView.setOnClickListener(null);
    ivScanGreenView = null;
  }
}
