/*
 * Ties SellReportActivity to its layout by filling the tab layout, list and time text fields by
 * id. Clicks on the time text and on the ll_time_select container go to onViewClicked through
 * debouncing listeners. The clickable views are kept so unbind can remove their listeners; unbind
 * also nulls the activity's fields and throws if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;

public class SellReportActivity_ViewBinding implements Unbinder {
  private SellReportActivity target;

  private View tvTimeView;
  private View llTimeSelectView;

  @UiThread
  public SellReportActivity_ViewBinding(SellReportActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellReportActivity_ViewBinding(final SellReportActivity target, View source) {
    this.target = target;

    View view;
    target.ctlTimeType = Utils.findRequiredViewAsType(source, R.id.ctl_time_type, "field 'ctlTimeType'", CommonTabLayout.class);
    target.rvSell = Utils.findRequiredViewAsType(source, R.id.rv_sell, "field 'rvSell'", RecyclerView.class);
    // tv_time is both a field and a click target, so a single lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_time_select is only a click target, so no field on the activity keeps it.
    view = Utils.findRequiredView(source, R.id.ll_time_select, "method 'onViewClicked'");
    llTimeSelectView = view;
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
    SellReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTimeType = null;
    target.rvSell = null;
    target.tvTime = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llTimeSelectView.setOnClickListener(null);
    llTimeSelectView = null;
  }
}
