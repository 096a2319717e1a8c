/*
 * Attaches VoiceContentActivity's view fields to views found by resource id, and detaches them in
 * unbind. The title view is the only clickable binding: clicks on it go to the activity's onClick
 * with the clicked view passed through. The other bindings come in pairs of a TextView and a
 * CheckBox per spoken item, such as employee id, oil gun, oil products, payment method, order
 * amount, amount received and discount amount. Three of those items also get a row layout and a
 * divider view. Each lookup throws if its id is missing or the view has the wrong type. The title
 * view is kept in titleViewWidget so unbind can remove its listener. unbind may run once; a second
 * call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public final class VoiceContentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private VoiceContentActivity target;

  /**
   * Remembers the title view so unbind can take its click listener off again.
   */
  private View titleViewWidget;

  public VoiceContentActivity_ViewBinding(VoiceContentActivity target) {
    // Using the decor view as the search root covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceContentActivity_ViewBinding(final VoiceContentActivity target, View source) {
    this.target = target;

    View view;
    // The title field is bound from the titleView_printer_add_title id, so the layout must contain
    // a TitleView under that id.
    view = Utils.findRequiredView(source, R.id.titleView_printer_add_title, "field 'titleView' and method 'onClick'");
    target.titleView = Utils.castView(view, R.id.titleView_printer_add_title, "field 'titleView'", TitleView.class);
    titleViewWidget = view;
    // The debouncing listener ignores taps that arrive again before it re-enables itself on the
    // next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can check which view fired.
        target.onClick(p0);
      }
    });
    target.txtViewEmployeeId = Utils.findRequiredViewAsType(source, R.id.txtView_voice_employee_id, "field 'txtViewEmployeeId'", TextView.class);
    target.CheckBoxEmployeeId = Utils.findRequiredViewAsType(source, R.id.CheckBox_voice_employee_id, "field 'CheckBoxEmployeeId'", CheckBox.class);
    target.txtViewOilGun = Utils.findRequiredViewAsType(source, R.id.txtView_voice_oil_gun, "field 'txtViewOilGun'", TextView.class);
    target.CheckBoxOilGun = Utils.findRequiredViewAsType(source, R.id.CheckBox_voice_oil_gun, "field 'CheckBoxOilGun'", CheckBox.class);
    target.txtViewOilProducts = Utils.findRequiredViewAsType(source, R.id.txtView_voice_oil_products, "field 'txtViewOilProducts'", TextView.class);
    target.CheckBoxOilProducts = Utils.findRequiredViewAsType(source, R.id.CheckBox_voice_oil_products, "field 'CheckBoxOilProducts'", CheckBox.class);
    target.txtViewPaymentMethod = Utils.findRequiredViewAsType(source, R.id.txtView_voice_payment_method, "field 'txtViewPaymentMethod'", TextView.class);
    target.CheckBoxPaymentMethod = Utils.findRequiredViewAsType(source, R.id.CheckBox_voice_payment_method, "field 'CheckBoxPaymentMethod'", CheckBox.class);
    target.txtViewOrderAmount = Utils.findRequiredViewAsType(source, R.id.txtView_voice_order_amount, "field 'txtViewOrderAmount'", TextView.class);
    target.CheckBoxOrderAmount = Utils.findRequiredViewAsType(source, R.id.CheckBox_voice_order_amount, "field 'CheckBoxOrderAmount'", CheckBox.class);
    target.txtViewAmountReceived = Utils.findRequiredViewAsType(source, R.id.txtView_voice_amount_received, "field 'txtViewAmountReceived'", TextView.class);
    target.CheckBoxAmountReceived = Utils.findRequiredViewAsType(source, R.id.CheckBox_voice_amount_received, "field 'CheckBoxAmountReceived'", CheckBox.class);
    target.txtViewDiscountAmount = Utils.findRequiredViewAsType(source, R.id.txtView_voice_discount_amount, "field 'txtViewDiscountAmount'", TextView.class);
    target.CheckBoxDiscountAmount = Utils.findRequiredViewAsType(source, R.id.CheckBox_voice_discount_amount, "field 'CheckBoxDiscountAmount'", CheckBox.class);
    target.layoutViewVoiceEmployee = Utils.findRequiredViewAsType(source, R.id.layoutView_voice_employee_id, "field 'layoutViewVoiceEmployee'", LinearLayout.class);
    // Divider views are bound as plain View with no type check, so any view type under these ids
    // is accepted.
    target.lineViewVoiceEmployee = Utils.findRequiredView(source, R.id.lineView_voice_employee_id, "field 'lineViewVoiceEmployee'");
    target.layoutViewVoiceOilGun = Utils.findRequiredViewAsType(source, R.id.layoutView_voice_oil_gun, "field 'layoutViewVoiceOilGun'", LinearLayout.class);
    target.lineViewVoiceOilGun = Utils.findRequiredView(source, R.id.lineView_voice_oil_gun, "field 'lineViewVoiceOilGun'");
    target.layoutViewVoiceOilProducts = Utils.findRequiredViewAsType(source, R.id.layoutView_voice_oil_products, "field 'layoutViewVoiceOilProducts'", LinearLayout.class);
    target.lineViewVoiceOilProducts = Utils.findRequiredView(source, R.id.lineView_voice_oil_products, "field 'lineViewVoiceOilProducts'");
  }

  @Override
  public void unbind() {
    VoiceContentActivity target = this.target;
    // Calling unbind twice reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds its views
    // after unbind.
    target.titleView = null;
    target.txtViewEmployeeId = null;
    target.CheckBoxEmployeeId = null;
    target.txtViewOilGun = null;
    target.CheckBoxOilGun = null;
    target.txtViewOilProducts = null;
    target.CheckBoxOilProducts = null;
    target.txtViewPaymentMethod = null;
    target.CheckBoxPaymentMethod = null;
    target.txtViewOrderAmount = null;
    target.CheckBoxOrderAmount = null;
    target.txtViewAmountReceived = null;
    target.CheckBoxAmountReceived = null;
    target.txtViewDiscountAmount = null;
    target.CheckBoxDiscountAmount = null;
    target.layoutViewVoiceEmployee = null;
    target.lineViewVoiceEmployee = null;
    target.layoutViewVoiceOilGun = null;
    target.lineViewVoiceOilGun = null;
    target.layoutViewVoiceOilProducts = null;
    target.lineViewVoiceOilProducts = null;

    // Detaching the listener drops the title view's reference to the activity held by the
    // anonymous listener.
    titleViewWidget.setOnClickListener(null);
    titleViewWidget = null;
  }
}
