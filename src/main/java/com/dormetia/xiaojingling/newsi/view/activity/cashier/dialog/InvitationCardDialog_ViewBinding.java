/*
 * Binds InvitationCardDialog's cancel button from its layout and sends its clicks to the dialog's
 * onViewClicked. unbind nulls the button field and removes the listener, and it throws if the
 * bindings were already cleared.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class InvitationCardDialog_ViewBinding implements Unbinder {
  private InvitationCardDialog target;

  private View bt_cancelView;

  public InvitationCardDialog_ViewBinding(InvitationCardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClicked'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    // The view is kept here because unbind nulls the dialog's field before it removes the
    // listener.
    bt_cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_cancel = null;

    bt_cancelView.setOnClickListener(null);
    bt_cancelView = null;
  }
}
