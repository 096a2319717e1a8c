/*
 * Connects EmployeeSexDgFrag to its layout. The constructor looks up the title, close icon,
 * confirm button, divider and list by id and assigns them to the fragment's fields. It sends
 * clicks on the close icon and confirm button to onViewClicked through ButterKnife's debouncing
 * listener, which drops rapid repeat clicks. unbind undoes all of this and can run only once.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class EmployeeSexDgFrag_ViewBinding implements Unbinder {
  private EmployeeSexDgFrag target;

  /**
   * Keeps the close-icon view so unbind can detach its click listener.
   */
  private View view2131297267;

  /**
   * Keeps the confirm-button view for the same reason.
   */
  private View view2131299160;

  public EmployeeSexDgFrag_ViewBinding(final EmployeeSexDgFrag target, View source) {
    this.target = target;

    View view;
    // The description strings are used in the exception ButterKnife throws when an id is missing
    // or has the wrong view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onViewClicked'");
    target.ivColse = Utils.castView(view, R.id.iv_colse, "field 'ivColse'", ImageView.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131299160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is cleared first, so a second unbind call hits
    // the null check and throws.
    EmployeeSexDgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivColse = null;
    target.tvOk = null;
    target.vLine = null;
    target.rv = null;

    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131299160.setOnClickListener(null);
    view2131299160 = null;
  }
}
