/*
 * Wires a card-number dialog's views to its fields and click handler after its layout is inflated,
 * and undoes that wiring in unbind. The constructor looks up two fields and two buttons; unbind
 * clears them.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SupplementaryCardNumberDialog_ViewBinding implements Unbinder {
  private SupplementaryCardNumberDialog target;

  /**
   * Kept only so unbind can detach the listener set on the cancel button.
   */
  private View tvCardCancel;

  private View tvCardOk;

  public SupplementaryCardNumberDialog_ViewBinding(SupplementaryCardNumberDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change fails at bind time.
    target.cardTips = Utils.findRequiredViewAsType(source, R.id.tv_card_tips, "field 'cardTips'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'cardNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_card_cancel, "method 'onViewClicked'");
    tvCardCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons share this handler and pass the clicked view, so the dialog can tell cancel
        // from OK.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_ok, "method 'onViewClicked'");
    tvCardOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SupplementaryCardNumberDialog target = this.target;
    // Because target is nulled first, a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTips = null;
    target.cardNumber = null;

    // Removing the listeners stops the buttons from holding a reference to the dialog after
    // unbinding.
    tvCardCancel.setOnClickListener(null);
    tvCardCancel = null;
    tvCardOk.setOnClickListener(null);
    tvCardOk = null;
  }
}
