/*
 * Connects the activity's layout views to its fields and routes the back, scan and add buttons to
 * onViewClicked through debouncing click listeners. The one-argument constructor binds against the
 * window's decor view. unbind clears both the fields and the listeners and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberManageActivity_ViewBinding implements Unbinder {
  private MemberManageActivity target;

  private View addClickView;
  private View backClickView;
  private View scanClickView;

  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, using the description
   * string to name the field or method involved.
   */
  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.mem_manager_edit, "field 'phoneEdit'", EditText.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    // The add button is both a bound field and a click source, so it is found once, cast to Button
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.mem_manager_add, "field 'memAddBtn' and method 'onViewClicked'");
    target.memAddBtn = Utils.castView(view, R.id.mem_manager_add, "field 'memAddBtn'", Button.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mem_manager_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_manager_scan, "method 'onViewClicked'");
    scanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind fails with
    // IllegalStateException instead of running again.
    this.target = null;

    target.phoneEdit = null;
    target.rvCommon = null;
    target.memAddBtn = null;
    target.srlRefreshLayout = null;

    // Removing the listeners drops their references to the target so the activity is not held
    // after unbinding.
    addClickView.setOnClickListener(null);
    addClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    scanClickView.setOnClickListener(null);
    scanClickView = null;
  }
}
