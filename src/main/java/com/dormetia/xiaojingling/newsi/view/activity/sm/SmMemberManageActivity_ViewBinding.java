/*
 * Binds the member-management screen's views to fields of SmMemberManageActivity, using
 * ButterKnife's Utils lookups. It also routes clicks on the add, back and scan views to one
 * onViewClicked handler, which must tell them apart by view id. The constructor looks each view up
 * under the given source view and throws if any required id is missing. unbind must be called once
 * afterwards to null the fields and detach the three listeners.
 */
package com.dormetia.xiaojingling.newsi.view.activity.sm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmMemberManageActivity_ViewBinding implements Unbinder {
  private SmMemberManageActivity target;

  /**
   * Kept only so unbind can remove the click listener. The back and scan views have no activity
   * field of their own, so these references are the only way to reach them.
   */
  private View memAddView;

  private View memBackView;

  private View memScanView;

  /**
   * @param target Target class for view binding.
   */
  public SmMemberManageActivity_ViewBinding(SmMemberManageActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SmMemberManageActivity_ViewBinding(final SmMemberManageActivity target, View source) {
    this.target = target;

    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.mem_manager_edit, "field 'phoneEdit'", EditText.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mem_manager_add, "field 'memAddBtn' and method 'onViewClicked'");
    target.memAddBtn = Utils.castView(view, R.id.mem_manager_add, "field 'memAddBtn'", Button.class);
    memAddView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mem_manager_back, "method 'onViewClicked'");
    memBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_manager_scan, "method 'onViewClicked'");
    memScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmMemberManageActivity target = this.target;
    // Because this.target is cleared on the first call, a second call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.rvCommon = null;
    target.memAddBtn = null;
    target.srlRefreshLayout = null;

    memAddView.setOnClickListener(null);
    memAddView = null;
    memBackView.setOnClickListener(null);
    memBackView = null;
    memScanView.setOnClickListener(null);
    memScanView = null;
  }
}
