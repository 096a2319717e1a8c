/*
 * Connects CustomInputDialog to its inflated layout. The constructor stores six views in the
 * dialog's fields and routes taps on cancel, OK and the random-number view to onViewClicked;
 * unbind reverses this. Each findRequiredView lookup throws when its id is missing, so
 * dialog_custom_input must contain all six views.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CustomInputDialog_ViewBinding implements Unbinder {
  private CustomInputDialog target;

  private View btnCancelView;
  private View btnOkView;
  /**
   * These three references outlive the dialog's fields only so that unbind can remove the click
   * listeners.
   */
  private View tvAutomaticallyView;

  public CustomInputDialog_ViewBinding(final CustomInputDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    btnCancelView = view;
    // Each DebouncingOnClickListener collapses rapid repeated taps, so one burst cannot fill in
    // several random numbers or fire OK twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    // ll_dialog is bound as a field but gets no listener.
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_automatically, "field 'tv_automatically' and method 'onViewClicked'");
    target.tv_automatically = Utils.castView(view, R.id.tv_automatically, "field 'tv_automatically'", TextView.class);
    tvAutomaticallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomInputDialog target = this.target;
    // unbind may run only once; a second call throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancel = null;
    target.btn_ok = null;
    target.tv_title = null;
    target.et_input = null;
    target.ll_dialog = null;
    target.tv_automatically = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    // After this, the dialog's view fields are null, so none of its methods that use them may run
    // again.
    tvAutomaticallyView.setOnClickListener(null);
    tvAutomaticallyView = null;
  }
}
