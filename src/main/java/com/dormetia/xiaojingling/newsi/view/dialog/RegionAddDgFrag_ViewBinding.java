/*
 * Binds RegionAddDgFrag's five view fields to its layout, routes the cancel and save views to
 * onViewClicked, and releases all of them in unbind. Cancel and save are each looked up once and
 * serve both as fields, cast to their declared types, and as click targets. If either view is
 * missing, the failure message names both uses. The other three fields are looked up by type.
 * unbind nulls the fragment's fields, detaches both click listeners, and throws if it is called a
 * second time.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class RegionAddDgFrag_ViewBinding implements Unbinder {
  private RegionAddDgFrag target;

  /**
   * Holds the cancel view so unbind can detach its listener.
   */
  private View view7f0903fc;

  /**
   * Holds the save view for the same reason.
   */
  private View view7f090bfa;

  public RegionAddDgFrag_ViewBinding(final RegionAddDgFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dialog_cancle, "field 'ivDialogCancle' and method 'onViewClicked'");
    target.ivDialogCancle = Utils.castView(view, R.id.iv_dialog_cancle, "field 'ivDialogCancle'", ImageView.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegionName = Utils.findRequiredViewAsType(source, R.id.et_region_name, "field 'etRegionName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f090bfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegionAddDgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogCancle = null;
    target.etRegionName = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.rlRoot = null;

    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f090bfa.setOnClickListener(null);
    view7f090bfa = null;
  }
}
