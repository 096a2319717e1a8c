/*
 * Connects StatisticsDateFrag's three view fields to the views in its layout and routes clicks on
 * both arrow images to its onViewClicked; unbind undoes both.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class StatisticsDateFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private StatisticsDateFrag target;

  /**
   * Holds the back and forward arrow views so unbind can detach their click listeners after the
   * fragment's fields are cleared.
   */
  private View view2131297314;

  private View view2131297329;

  public StatisticsDateFrag_ViewBinding(final StatisticsDateFrag target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id or the view has the wrong type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last_date, "field 'ivLastDate' and method 'onViewClicked'");
    target.ivLastDate = Utils.castView(view, R.id.iv_last_date, "field 'ivLastDate'", ImageView.class);
    view2131297314 = view;
    // The debouncing listener filters clicks that arrive together, ahead of the fragment's own
    // 2000 ms per-arrow check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_date, "field 'ivNextDate' and method 'onViewClicked'");
    target.ivNextDate = Utils.castView(view, R.id.iv_next_date, "field 'ivNextDate'", ImageView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsDateFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivLastDate = null;
    target.ivNextDate = null;

    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
  }
}
