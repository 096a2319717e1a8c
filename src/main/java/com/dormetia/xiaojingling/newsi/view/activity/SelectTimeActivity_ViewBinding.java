/*
 * Connects SelectTimeActivity to its layout by looking up the title, both time rows and the OK
 * button by id. It stores the views the activity declares as fields and routes clicks on the two
 * rows and the button to onViewClicked. It keeps its own references to the clicked views so unbind
 * can detach their listeners, and it clears the activity's fields so the views are no longer held
 * after teardown.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class SelectTimeActivity_ViewBinding implements Unbinder {
  private SelectTimeActivity target;

  private View iivStartTimeView;
  private View iivEndTimeView;
  private View btnOkView;

  @UiThread
  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // Searches from the window's decor view, so the content view must already be inflated for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
    this.target = target;

    View view;
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    // A required lookup throws with this description if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iiv_start_time, "field 'iivStartTime' and method 'onViewClicked'");
    target.iivStartTime = Utils.castView(view, R.id.iiv_start_time, "field 'iivStartTime'", IconItemView.class);
    iivStartTimeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iiv_end_time, "field 'iivEndTime' and method 'onViewClicked'");
    target.iivEndTime = Utils.castView(view, R.id.iiv_end_time, "field 'iivEndTime'", IconItemView.class);
    iivEndTimeView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.iivStartTime = null;
    target.iivEndTime = null;

    iivStartTimeView.setOnClickListener(null);
    iivStartTimeView = null;
    iivEndTimeView.setOnClickListener(null);
    iivEndTimeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
