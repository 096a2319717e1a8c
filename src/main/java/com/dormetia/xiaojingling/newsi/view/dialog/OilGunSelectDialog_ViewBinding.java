/*
 * Binds OilGunSelectDialog's list view and OK button and routes taps on the OK and close views to
 * onViewClicked. It goes through DebouncingOnClickListener, which drops rapid repeat taps. Both
 * tapped views are kept so that unbind can detach their listeners and clear the bound fields.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilGunSelectDialog_ViewBinding implements Unbinder {
  private OilGunSelectDialog target;

  /**
   * The close view, kept only to detach its listener in unbind.
   */
  private View view2131296785;

  /**
   * The OK view, also stored in target.okButton.
   */
  private View view2131296794;

  @UiThread
  public OilGunSelectDialog_ViewBinding(OilGunSelectDialog target, View source) {
    this.target = target;

    View view;
    target.rv_oil_gun = Utils.findRequiredViewAsType(source, R.id.rv_oil_gun, "field 'rv_oil_gun'", RecyclerView.class);
    // dialog_ok is both a bound field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'okButton' and method 'onViewClicked'");
    target.okButton = Utils.castView(view, R.id.dialog_ok, "field 'okButton'", Button.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dialog_close has no field and is wired only for clicks.
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClicked'");
    view2131296785 = view;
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
    OilGunSelectDialog target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_oil_gun = null;
    target.okButton = null;

    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}
