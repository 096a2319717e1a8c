/*
 * Connects CustomDialog to its inflated layout. The title, message and input field go into the
 * dialog's fields, and the cancel and OK views, which have no fields, forward taps to
 * onViewClicked through debounced listeners. unbind clears the fields and detaches both listeners,
 * and it throws if called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  /**
   * Held only so unbind can remove the listeners, since the dialog keeps no reference to these two
   * views.
   */
  private View tvCardCancelView;
  private View tvCardOkView;

  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tv_dialog_content'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    // A missing id makes findRequiredView throw, so dialog_custom must contain both buttons.
    view = Utils.findRequiredView(source, R.id.tv_card_cancel, "method 'onViewClicked'");
    tvCardCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_ok, "method 'onViewClicked'");
    tvCardOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_dialog_content = null;
    target.et_input = null;

    tvCardCancelView.setOnClickListener(null);
    tvCardCancelView = null;
    tvCardOkView.setOnClickListener(null);
    tvCardOkView = null;
  }
}
