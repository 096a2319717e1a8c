/*
 * Generated ButterKnife binder that assigns TableAddDgFrag's three EditText fields and its root
 * layout from the inflated view. It sends clicks on the cancel and save views to onViewClicked.
 * Those two views have no field in the fragment, so they are kept here only so that unbind can
 * detach their listeners.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class TableAddDgFrag_ViewBinding implements Unbinder {
  private TableAddDgFrag target;

  /**
   * Clickable views stored only for unbind, one per click target.
   */
  private View view2131299322;

  private View view2131297276;

  public TableAddDgFrag_ViewBinding(final TableAddDgFrag target, View source) {
    this.target = target;

    View view;
    target.etRegionNum = Utils.findRequiredViewAsType(source, R.id.et_region_num, "field 'etRegionNum'", EditText.class);
    target.etTableName = Utils.findRequiredViewAsType(source, R.id.et_table_name, "field 'etTableName'", EditText.class);
    target.etTableNum = Utils.findRequiredViewAsType(source, R.id.et_table_num, "field 'etTableNum'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Looked up only to attach the click handler; a missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_dialog_cancle, "method 'onViewClicked'");
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131299322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableAddDgFrag target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegionNum = null;
    target.etTableName = null;
    target.etTableNum = null;
    target.rlRoot = null;

    // Clearing the listeners releases their reference to the fragment.
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131299322.setOnClickListener(null);
    view2131299322 = null;
  }
}
