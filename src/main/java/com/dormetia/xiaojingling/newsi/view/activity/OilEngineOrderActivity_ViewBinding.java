/*
 * Binds the order screen's views to the activity's fields and routes taps on four of them to the
 * activity's onClick. The constructor looks up each view by id and fails if one is missing. It
 * also keeps a private reference to each clickable view. unbind later uses those references to
 * clear every field and detach each listener, and it may be called only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.CanScrollHorizontallyRecycleView;
import com.evtevex.titleview.TitleView;

/**
 * Calls must follow this order: construct once after the layout is set, then call unbind once when
 * the activity is torn down.
 */
public class OilEngineOrderActivity_ViewBinding implements Unbinder {
  private OilEngineOrderActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners. The activity's
   * own fields for them are nulled separately.
   */
  private View llOilGunView;
  private View llOilOrderView;
  private View tvOrderRefreshView;
  private View tvAddSpecView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated into
   * the window when this runs.
   */
  public OilEngineOrderActivity_ViewBinding(OilEngineOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the anonymous click listeners below can forward to it.
   */
  public OilEngineOrderActivity_ViewBinding(final OilEngineOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.classifyRecycle = Utils.findRequiredViewAsType(source, R.id.gasoline_classify, "field 'classifyRecycle'", CanScrollHorizontallyRecycleView.class);
    // Clickable views are found as plain View first and then cast. That order keeps the untyped
    // view for the listener and for the private field. The message string names both the field and
    // the method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_oil_gun, "field 'll_oil_gun' and method 'onClick'");
    target.ll_oil_gun = Utils.castView(view, R.id.ll_oil_gun, "field 'll_oil_gun'", LinearLayout.class);
    llOilGunView = view;
    // DebouncingOnClickListener passes only the first of a burst of rapid taps to doClick. All
    // four clickable views share the same onClick, so it has to tell them apart by the id of the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oil_order, "field 'll_oil_order' and method 'onClick'");
    target.ll_oil_order = Utils.castView(view, R.id.ll_oil_order, "field 'll_oil_order'", LinearLayout.class);
    llOilOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step. A missing id or the wrong
    // view type throws here, while the activity is being created.
    target.oilRecycle = Utils.findRequiredViewAsType(source, R.id.gasoline_list, "field 'oilRecycle'", RecyclerView.class);
    target.iv_order = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv_order'", ImageView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_refresh, "field 'tv_order_refresh' and method 'onClick'");
    target.tv_order_refresh = Utils.castView(view, R.id.tv_order_refresh, "field 'tv_order_refresh'", TextView.class);
    tvOrderRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_spec, "field 'tv_add_spec' and method 'onClick'");
    target.tv_add_spec = Utils.castView(view, R.id.tv_add_spec, "field 'tv_add_spec'", TextView.class);
    tvAddSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.rv_operator_list = Utils.findRequiredViewAsType(source, R.id.rv_operator_list, "field 'rv_operator_list'", RecyclerView.class);
    target.tv_selected_gun = Utils.findRequiredViewAsType(source, R.id.tv_selected_gun, "field 'tv_selected_gun'", TextView.class);
    target.tv_selected_order = Utils.findRequiredViewAsType(source, R.id.tv_selected_order, "field 'tv_selected_order'", TextView.class);
    target.ll_no_order = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'll_no_order'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the method clear this.target before touching the fields. A
    // second unbind then finds null and throws instead of clearing twice.
    OilEngineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.classifyRecycle = null;
    target.ll_oil_gun = null;
    target.ll_oil_order = null;
    target.oilRecycle = null;
    target.iv_order = null;
    target.tv_order_title = null;
    target.tv_order_refresh = null;
    target.tv_add_spec = null;
    target.rv_order_list = null;
    target.rv_operator_list = null;
    target.tv_selected_gun = null;
    target.tv_selected_order = null;
    target.ll_no_order = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    llOilGunView.setOnClickListener(null);
    llOilGunView = null;
    llOilOrderView.setOnClickListener(null);
    llOilOrderView = null;
    tvOrderRefreshView.setOnClickListener(null);
    tvOrderRefreshView = null;
    tvAddSpecView.setOnClickListener(null);
    tvAddSpecView = null;
  }
}
