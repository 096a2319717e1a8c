/*
 * Connects NewPaySelectDialog's view fields to the inflated layout and sends clicks on its four
 * payment rows to onViewClicked. The constructor looks up each view by id, casts it to the field's
 * type and, for clickable rows, keeps the view and attaches a listener. unbind clears those fields
 * and listeners, and it may run only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class NewPaySelectDialog_ViewBinding implements Unbinder {
  private NewPaySelectDialog target;

  /**
   * Each of these four fields keeps a clickable row so unbind can remove its listener later.
   */
  private View view7f090586;

  private View view7f090582;

  private View view7f090587;

  private View view7f090583;

  public NewPaySelectDialog_ViewBinding(NewPaySelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so each
    // bound id must exist in dialog_new_pay_select.
    view = Utils.findRequiredView(source, R.id.llt_member_pay, "field 'llt_member_pay' and method 'onViewClicked'");
    target.llt_member_pay = Utils.castView(view, R.id.llt_member_pay, "field 'llt_member_pay'", LinearLayout.class);
    view7f090586 = view;
    // DebouncingOnClickListener ignores a second click that comes right after the first, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_member_tag = Utils.findRequiredViewAsType(source, R.id.tv_member_tag, "field 'tv_member_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_cash_pay, "field 'llt_cash_pay' and method 'onViewClicked'");
    target.llt_cash_pay = Utils.castView(view, R.id.llt_cash_pay, "field 'llt_cash_pay'", LinearLayout.class);
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_supplementary_pay, "field 'llt_supplementary_pay' and method 'onViewClicked'");
    target.llt_supplementary_pay = Utils.castView(view, R.id.llt_supplementary_pay, "field 'llt_supplementary_pay'", LinearLayout.class);
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rc_custom_list = Utils.findRequiredViewAsType(source, R.id.rc_custom_list, "field 'rc_custom_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llt_gift_card_collect, "field 'llt_gift_card_collect' and method 'onViewClicked'");
    target.llt_gift_card_collect = Utils.castView(view, R.id.llt_gift_card_collect, "field 'llt_gift_card_collect'", LinearLayout.class);
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
    target.ll_line_bottom = Utils.findRequiredViewAsType(source, R.id.ll_line_bottom, "field 'll_line_bottom'", LinearLayout.class);
    target.tv_collect_money = Utils.findRequiredViewAsType(source, R.id.tv_collect_money, "field 'tv_collect_money'", TextView.class);
    target.ll_top_line = Utils.findRequiredViewAsType(source, R.id.ll_top_line, "field 'll_top_line'", LinearLayout.class);
    target.ll_cash_line = Utils.findRequiredViewAsType(source, R.id.ll_cash_line, "field 'll_cash_line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewPaySelectDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_member_pay = null;
    target.tv_member_tag = null;
    target.llt_cash_pay = null;
    target.llt_supplementary_pay = null;
    target.rc_custom_list = null;
    target.llt_gift_card_collect = null;
    target.ll_line = null;
    target.ll_line_bottom = null;
    target.tv_collect_money = null;
    target.ll_top_line = null;
    target.ll_cash_line = null;

    // Detaching the listeners stops the rows from keeping a reference to the dialog after unbind.
    view7f090586.setOnClickListener(null);
    view7f090586 = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
  }
}
