/*
 * Connects CategoryEditDgFrag to its layout. The constructor assigns the input field, the title
 * and the original-name label from the inflated view, and routes both the cancel and OK buttons to
 * onViewClicked through debouncing listeners. unbind nulls the fields and detaches both listeners,
 * and a second call throws.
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

public class CategoryEditDgFrag_ViewBinding implements Unbinder {
  private CategoryEditDgFrag target;

  private View tvDialogCancleView;

  private View tvDialogOkView;

  @UiThread
  public CategoryEditDgFrag_ViewBinding(final CategoryEditDgFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.etRegionName = Utils.findRequiredViewAsType(source, R.id.et_region_name, "field 'etRegionName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOriginalName = Utils.findRequiredViewAsType(source, R.id.tv_original_name, "field 'tvOriginalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancle, "method 'onViewClicked'");
    tvDialogCancleView = view;
    // Repeated taps that arrive before the previous click is processed are ignored, so OK cannot
    // notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "method 'onViewClicked'");
    tvDialogOkView = view;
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
    CategoryEditDgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegionName = null;
    target.tvTitle = null;
    target.tvOriginalName = null;

    // Removing the listeners drops the anonymous classes that capture target, so the buttons no
    // longer reference the fragment.
    tvDialogCancleView.setOnClickListener(null);
    tvDialogCancleView = null;
    tvDialogOkView.setOnClickListener(null);
    tvDialogOkView = null;
  }
}
