/*
 * Binds four TextViews of the operate dialog onto its fields and routes both buttons' clicks to
 * target.onViewClicked. Click views are kept so that unbind can remove their listeners and clear
 * every field it set. Unbind may run once; a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Binds the fields and click targets of OrderListOperateDgFrag. unbind() undoes exactly this set.
 */
public class OrderListOperateDgFrag_ViewBinding implements Unbinder {
  private OrderListOperateDgFrag target;

  private View view_tv_btn_left;

  private View view_tv_btn_right;

  /**
   * Every id must be present in source; the findRequired lookups throw when a view is missing. The
   * two button views are looked up again as click targets.
   */
  public OrderListOperateDgFrag_ViewBinding(final OrderListOperateDgFrag target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
    target.tvBtnRight = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'tvBtnRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_left, "method 'onViewClicked'");
    view_tv_btn_left = view;
    // DebouncingOnClickListener drops clicks that come in quick succession and forwards the rest
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_right, "method 'onViewClicked'");
    view_tv_btn_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListOperateDgFrag target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvBtnLeft = null;
    target.tvBtnRight = null;

    view_tv_btn_left.setOnClickListener(null);
    view_tv_btn_left = null;
    view_tv_btn_right.setOnClickListener(null);
    view_tv_btn_right = null;
  }
}
