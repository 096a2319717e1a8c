/*
 * Connects NewManualDiscountsDialog to its layout. The constructor looks up nine views into the
 * dialog's fields and gives seventeen views a debouncing click listener, each forwarding to the
 * dialog's single onClick(View). Each clickable view is also kept in a view_ field here, because
 * unbind() must remove the listeners from those same views after clearing the dialog's fields.
 * unbind() can run only once: it drops the target and throws if called again.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.evtevex.widget.NoInputEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Binds the fields and click targets of NewManualDiscountsDialog. unbind() undoes exactly this set.
 */
public class NewManualDiscountsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private NewManualDiscountsDialog target;

  /**
   * Kept so unbind can detach the listener from the exact view it was set on.
   */
  private View view_rb_discounts;

  private View view_rb_reduction;

  private View view_rb_per_liter;

  private View view_image_delete;

  private View view_tv_1;

  private View view_tv_2;

  private View view_tv_3;

  private View view_tv_4;

  private View view_tv_5;

  private View view_tv_6;

  private View view_tv_7;

  private View view_tv_8;

  private View view_tv_9;

  private View view_tv_0;

  private View view_tv_dian;

  private View view_tv_confirm;

  private View view_iv_close;

  public NewManualDiscountsDialog_ViewBinding(final NewManualDiscountsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout change fails here at binding time.
    target.idTvEdit = Utils.findRequiredViewAsType(source, R.id.id_tv_edit, "field 'idTvEdit'", NoInputEditText.class);
    target.tv_before_discount = Utils.findRequiredViewAsType(source, R.id.tv_before_discount, "field 'tv_before_discount'", TextView.class);
    target.tv_after_discounts_money = Utils.findRequiredViewAsType(source, R.id.tv_after_discounts_money, "field 'tv_after_discounts_money'", TextView.class);
    // tv_1 is both a field and one of the keypad click targets below; the same view serves both.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    // The three radio buttons are bound as fields here and again as click targets below, so a tap
    // on one also reaches onClick.
    target.rb_discounts = Utils.findRequiredViewAsType(source, R.id.rb_discounts, "field 'rb_discounts'", RadioButton.class);
    target.rb_per_liter = Utils.findRequiredViewAsType(source, R.id.rb_per_liter, "field 'rb_per_liter'", RadioButton.class);
    target.rb_reduction = Utils.findRequiredViewAsType(source, R.id.rb_reduction, "field 'rb_reduction'", RadioButton.class);
    // From here on, each view is found, remembered in its view_ field and given a listener, with
    // the one local reused for each.
    view = Utils.findRequiredView(source, R.id.rb_discounts, "method 'onClick'");
    view_rb_discounts = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target calls the same onClick, which has to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_reduction, "method 'onClick'");
    view_rb_reduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_per_liter, "method 'onClick'");
    view_rb_per_liter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onClick'");
    view_image_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
    view_tv_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
    view_tv_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
    view_tv_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
    view_tv_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
    view_tv_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
    view_tv_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
    view_tv_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "method 'onClick'");
    view_tv_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "method 'onClick'");
    view_tv_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_0, "method 'onClick'");
    view_tv_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dian, "method 'onClick'");
    view_tv_dian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view_tv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewManualDiscountsDialog target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the dialog before clearing the fields.
    this.target = null;

    // The dialog's fields are nulled so it keeps no views after unbinding.
    target.idTvEdit = null;
    target.tv_before_discount = null;
    target.tv_after_discounts_money = null;
    target.tv_1 = null;
    target.tv_price_unit = null;
    target.rg_group = null;
    target.rb_discounts = null;
    target.rb_per_liter = null;
    target.rb_reduction = null;

    // Each listener is removed and its reference dropped. This must cover the same seventeen views
    // as the constructor, or a view would keep a listener calling the old dialog.
    view_rb_discounts.setOnClickListener(null);
    view_rb_discounts = null;
    view_rb_reduction.setOnClickListener(null);
    view_rb_reduction = null;
    view_rb_per_liter.setOnClickListener(null);
    view_rb_per_liter = null;
    view_image_delete.setOnClickListener(null);
    view_image_delete = null;
    view_tv_1.setOnClickListener(null);
    view_tv_1 = null;
    view_tv_2.setOnClickListener(null);
    view_tv_2 = null;
    view_tv_3.setOnClickListener(null);
    view_tv_3 = null;
    view_tv_4.setOnClickListener(null);
    view_tv_4 = null;
    view_tv_5.setOnClickListener(null);
    view_tv_5 = null;
    view_tv_6.setOnClickListener(null);
    view_tv_6 = null;
    view_tv_7.setOnClickListener(null);
    view_tv_7 = null;
    view_tv_8.setOnClickListener(null);
    view_tv_8 = null;
    view_tv_9.setOnClickListener(null);
    view_tv_9 = null;
    view_tv_0.setOnClickListener(null);
    view_tv_0 = null;
    view_tv_dian.setOnClickListener(null);
    view_tv_dian = null;
    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
  }
}
