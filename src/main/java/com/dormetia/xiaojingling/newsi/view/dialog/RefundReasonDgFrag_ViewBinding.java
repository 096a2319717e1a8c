/*
 * Connects RefundReasonDgFrag's annotated fields and click handler to views in its inflated
 * layout, and undoes that on unbind. The constructor looks up the text field and the counter
 * label, failing if either is missing or has the wrong type. It then routes both the close and
 * send views to onViewClicked through debouncing listeners. unbind clears the fragment's fields
 * and those listeners, and it can run only once.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class RefundReasonDgFrag_ViewBinding implements Unbinder {
  private RefundReasonDgFrag target;

  /**
   * Holds the close view so unbind can detach its listener.
   */
  private View view7f0903f3;

  /**
   * Holds the send view for the same reason.
   */
  private View view7f090c05;

  public RefundReasonDgFrag_ViewBinding(final RefundReasonDgFrag target, View source) {
    this.target = target;

    View view;
    target.etPointsDesc = Utils.findRequiredViewAsType(source, R.id.et_points_desc, "field 'etPointsDesc'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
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
  public void unbind() {
    RefundReasonDgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPointsDesc = null;
    target.tvTextLength = null;

    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f090c05.setOnClickListener(null);
    view7f090c05 = null;
  }
}
