/*
 * Connects InvoiceRechargeActivity to its layout. The constructor looks up every required view in
 * the source view, fills the activity's bound fields, and routes clicks to the activity's single
 * onClick. The routed views are the three selector rows, the delete key, ten digit keys, the dot
 * key and the confirm key. Each of these sixteen clickable views is kept in a field of its own so
 * that unbind can detach its listener. unbind clears the activity's fields and these views, and a
 * second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.NoInputEditText;

public class InvoiceRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes the null check there the guard against unbinding twice.
   */
  private InvoiceRechargeActivity target;

  /**
   * The clickable views are kept only so unbind can remove the listener each one received.
   */
  private View view2131297502;

  private View view2131297577;

  private View view2131297547;

  private View view2131297189;

  private View view2131298725;

  private View view2131298726;

  private View view2131298727;

  private View view2131298728;

  private View view2131298729;

  private View view2131298730;

  private View view2131298731;

  private View view2131298732;

  private View view2131298733;

  private View view2131298724;

  private View view2131298945;

  private View view2131298883;

  /**
   * Searches the whole window's decor view, so the lookups can only succeed after the activity's
   * content view is in place.
   */
  public InvoiceRechargeActivity_ViewBinding(InvoiceRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Library lookups fail with an exception naming the field or method when an id is missing or the
   * view has the wrong type, so a layout change shows up here rather than as a null later.
   */
  public InvoiceRechargeActivity_ViewBinding(final InvoiceRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.idTvEdit = Utils.findRequiredViewAsType(source, R.id.id_tv_edit, "field 'idTvEdit'", NoInputEditText.class);
    // The three selector rows are needed both as fields and as click targets, hence the combined
    // description in the error message.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "field 'll_card_type' and method 'onClick'");
    target.ll_card_type = Utils.castView(view, R.id.ll_card_type, "field 'll_card_type'", LinearLayout.class);
    view2131297502 = view;
    // Clicks go through a debouncing listener, so quick repeated taps are dropped rather than each
    // one reaching onClick; this also affects fast typing on the keypad.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oil, "field 'll_oil' and method 'onClick'");
    target.ll_oil = Utils.castView(view, R.id.ll_oil, "field 'll_oil'", LinearLayout.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_type, "field 'll_invoice_type' and method 'onClick'");
    target.ll_invoice_type = Utils.castView(view, R.id.ll_invoice_type, "field 'll_invoice_type'", LinearLayout.class);
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.tv_invoice_oil = Utils.findRequiredViewAsType(source, R.id.tv_invoice_oil, "field 'tv_invoice_oil'", TextView.class);
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.tv_invoice_balance = Utils.findRequiredViewAsType(source, R.id.tv_invoice_balance, "field 'tv_invoice_balance'", TextView.class);
    // The delete and digit keys need no field on the activity; only their click routing is set up.
    // onClick tells them apart by id, or by label in its default branch.
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onClick'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
    view2131298725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
    view2131298726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
    view2131298727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
    view2131298728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
    view2131298729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
    view2131298730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
    view2131298731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "method 'onClick'");
    view2131298732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "method 'onClick'");
    view2131298733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_0, "method 'onClick'");
    view2131298724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot key's label "." is what diskeyboard's decimal rules test for.
    view = Utils.findRequiredView(source, R.id.tv_dian, "method 'onClick'");
    view2131298945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm key reaches onClick's default branch and is treated as submit only because its
    // label is "开票".
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131298883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else, so an exception part-way through still leaves this
   * binder marked as unbound.
   */
  @Override
  public void unbind() {
    InvoiceRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields, for example a presenter callback
    // arriving late, reads null.
    target.title_common = null;
    target.idTvEdit = null;
    target.ll_card_type = null;
    target.ll_oil = null;
    target.ll_invoice_type = null;
    target.tv_card_type = null;
    target.tv_invoice_oil = null;
    target.tv_invoice_type = null;
    target.tv_invoice_balance = null;

    // Removing each listener drops the reference each listener held to the activity through its
    // anonymous class.
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131298725.setOnClickListener(null);
    view2131298725 = null;
    view2131298726.setOnClickListener(null);
    view2131298726 = null;
    view2131298727.setOnClickListener(null);
    view2131298727 = null;
    view2131298728.setOnClickListener(null);
    view2131298728 = null;
    view2131298729.setOnClickListener(null);
    view2131298729 = null;
    view2131298730.setOnClickListener(null);
    view2131298730 = null;
    view2131298731.setOnClickListener(null);
    view2131298731 = null;
    view2131298732.setOnClickListener(null);
    view2131298732 = null;
    view2131298733.setOnClickListener(null);
    view2131298733 = null;
    view2131298724.setOnClickListener(null);
    view2131298724 = null;
    view2131298945.setOnClickListener(null);
    view2131298945 = null;
    view2131298883.setOnClickListener(null);
    view2131298883 = null;
  }
}
