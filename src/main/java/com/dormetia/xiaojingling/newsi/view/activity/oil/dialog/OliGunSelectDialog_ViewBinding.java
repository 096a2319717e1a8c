/*
 * Wires the gun dialog's list view and its three buttons. The constructor looks up the
 * RecyclerView and the back, back-title and submit views. It routes clicks on all three buttons to
 * onViewClicked, which tells them apart by view id. unbind clears the list field and detaches
 * every click listener, and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OliGunSelectDialog_ViewBinding implements Unbinder {
  private OliGunSelectDialog target;

  /**
   * The button views are kept only so unbind can remove their click listeners.
   */
  private View backView;
  private View backTitleView;
  private View submitView;

  public OliGunSelectDialog_ViewBinding(final OliGunSelectDialog target, View source) {
    this.target = target;

    target.gunSelectList = Utils.findRequiredViewAsType(source, R.id.oil_gun_select_list, "field 'gunSelectList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.oil_gun_select_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_gun_select_back_title, "method 'onViewClicked'");
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_gun_select_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OliGunSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gunSelectList = null;

    // Removing the listeners breaks the link from the views back to the dialog once bindings are
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
