/*
 * Connects a member login fragment to its layout. The constructor looks up eleven views, including
 * the keypad, input fields, two lists and member detail labels, and stores them on the fragment.
 * It also routes taps on three controls, the close button, the search title and the delete key, to
 * the fragment's single onViewClicked method. The three clickable views are kept in fields here so
 * unbind() can detach their listeners after nulling the fragment's fields. A missing or mistyped
 * view makes the constructor throw, naming the field or method.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.KeyboardSimpleView;

public class CashierMemLoginFragment_ViewBinding implements Unbinder {
  private CashierMemLoginFragment target;

  /**
   * The clickable views are held only so that unbind() can remove their listeners; the fragment
   * has no fields for them.
   */
  private View memLoginCloseView;

  private View memberLoginSearchTitleView;

  private View memberLoginDeleteView;

  public CashierMemLoginFragment_ViewBinding(final CashierMemLoginFragment target, View source) {
    this.target = target;

    // This one local is reused for each of the three clickable views in turn.
    View view;
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.member_login_keyboard, "field 'keyboardView'", KeyboardSimpleView.class);
    target.loginInput = Utils.findRequiredViewAsType(source, R.id.member_login_input_val, "field 'loginInput'", TextView.class);
    target.editTextMemberCode = Utils.findRequiredViewAsType(source, R.id.editView_member_code, "field 'editTextMemberCode'", EditText.class);
    target.discountList = Utils.findRequiredViewAsType(source, R.id.cashier_discount_list, "field 'discountList'", RecyclerView.class);
    target.lock_activity_list = Utils.findRequiredViewAsType(source, R.id.lock_activity_list, "field 'lock_activity_list'", RecyclerView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_member_phone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tv_member_phone'", TextView.class);
    target.iv_tie_card = Utils.findRequiredViewAsType(source, R.id.iv_tie_card, "field 'iv_tie_card'", ImageView.class);
    target.ll_member_details = Utils.findRequiredViewAsType(source, R.id.ll_member_details, "field 'll_member_details'", LinearLayout.class);
    target.tv_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tv_to_pay'", TextView.class);
    // findRequiredView checks only that the view exists, not its type, because only its click is
    // needed.
    view = Utils.findRequiredView(source, R.id.mem_login_close, "method 'onViewClicked'");
    memLoginCloseView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. All three views share
    // onViewClicked, so the fragment tells them apart by the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_login_search_title, "method 'onViewClicked'");
    memberLoginSearchTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_login_delete, "method 'onViewClicked'");
    memberLoginDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CashierMemLoginFragment target = this.target;
    // Calling unbind() a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardView = null;
    target.loginInput = null;
    target.editTextMemberCode = null;
    target.discountList = null;
    target.lock_activity_list = null;
    target.tv_member_name = null;
    target.tv_card_name = null;
    target.tv_member_phone = null;
    target.iv_tie_card = null;
    target.ll_member_details = null;
    target.tv_to_pay = null;

    // Each listener is cleared before the view reference is dropped, so the views no longer call
    // back into the fragment after unbinding.
    memLoginCloseView.setOnClickListener(null);
    memLoginCloseView = null;
    memberLoginSearchTitleView.setOnClickListener(null);
    memberLoginSearchTitleView = null;
    memberLoginDeleteView.setOnClickListener(null);
    memberLoginDeleteView = null;
  }
}
