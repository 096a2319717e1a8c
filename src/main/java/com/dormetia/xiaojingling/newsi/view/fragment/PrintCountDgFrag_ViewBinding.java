/*
 * Connects PrintCountDgFrag to its layout: the list goes into rvCommon, and both the cancel and
 * the OK button call onViewClicked with the clicked view, which the fragment tells apart by id.
 * The buttons are kept in the two view fields so that unbind can remove their listeners; unbind
 * also clears the list field and throws if called twice.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class PrintCountDgFrag_ViewBinding implements Unbinder {
  private PrintCountDgFrag target;

  private View view2131296528;

  private View view2131296554;

  @UiThread
  public PrintCountDgFrag_ViewBinding(final PrintCountDgFrag target, View source) {
    this.target = target;

    View view;
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131296528 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // OK does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintCountDgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;

    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
