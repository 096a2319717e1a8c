/*
 * ButterKnife binding for ShiftFinishActivity: it fills the time, cashier and income text views
 * from the given root and sends clicks on btn_finish to onViewClicked through a debouncing
 * listener. The button itself is not stored in any activity field. unbind nulls the three fields,
 * removes the listener and throws if called again.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftFinishActivity_ViewBinding implements Unbinder {
  private ShiftFinishActivity target;

  private View btnFinishView;

  public ShiftFinishActivity_ViewBinding(ShiftFinishActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShiftFinishActivity_ViewBinding(final ShiftFinishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or not a TextView, naming the field in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'tvTime'", TextView.class);
    target.tvCashier = Utils.findRequiredViewAsType(source, R.id.id_tv_cashier, "field 'tvCashier'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.id_tv_income, "field 'tvIncome'", TextView.class);
    View view;
    // btn_finish is bound only for its click, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    // Repeated taps are ignored until the first click has been handled, so exit is not started
    // twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShiftFinishActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCashier = null;
    target.tvIncome = null;

    // The kept button reference exists only so its listener can be removed here.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
