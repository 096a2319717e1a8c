/*
 * Connects the dialog's layout to MerberPointsDgFrag. The constructor finds each view by id,
 * assigns the four view fields, and attaches click listeners that all forward to onViewClicked,
 * which then switches on the view id. The three clickable views are kept in their own fields so
 * that unbind can detach their listeners and drop every reference.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MerberPointsDgFrag_ViewBinding implements Unbinder {
  private MerberPointsDgFrag target;

  private View view7f090b3f;

  private View view7f090c05;

  private View view7f0903f3;

  /**
   * findRequiredView and findRequiredViewAsType fail with the quoted description when an id is
   * missing from the layout or has the wrong view type, so the layout must contain all six ids.
   */
  @UiThread
  public MerberPointsDgFrag_ViewBinding(final MerberPointsDgFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view7f090b3f = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap on send does not call modify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPointsNum = Utils.findRequiredViewAsType(source, R.id.et_points_num, "field 'etPointsNum'", EditText.class);
    target.etPointsDesc = Utils.findRequiredViewAsType(source, R.id.et_points_desc, "field 'etPointsDesc'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_colse and tv_send have no fields on the fragment; their views are held here only so that
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.iv_colse, "method 'onViewClicked'");
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view7f090c05 = view;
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
    MerberPointsDgFrag target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.etPointsNum = null;
    target.etPointsDesc = null;
    target.tvTitle = null;

    view7f090b3f.setOnClickListener(null);
    view7f090b3f = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f090c05.setOnClickListener(null);
    view7f090c05 = null;
  }
}
