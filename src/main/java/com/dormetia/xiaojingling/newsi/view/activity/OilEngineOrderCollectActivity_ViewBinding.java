/*
 * Binds the order-collection screen's views to the activity's fields and routes taps on three of
 * them to the activity's click method. The constructor resolves about two dozen views by id,
 * including a row of payment-type CheckBoxes. It throws at once if any id is missing or has the
 * wrong type. The views that have listeners are also kept privately so that unbind can detach
 * their listeners after it nulls every bound field. unbind is single-use: a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

/**
 * This class does no work of its own beyond lookups. Each field it writes must exist on the
 * activity with a type that accepts the cast shown.
 */
public class OilEngineOrderCollectActivity_ViewBinding implements Unbinder {
  private OilEngineOrderCollectActivity target;

  /**
   * These are the three views that get listeners: the member selector, the collect button and the
   * remove-member icon. They are held here only for unbind.
   */
  private View rlMemberSelectView;
  private View btnToCollectView;
  private View ivRemoveMemberView;

  /**
   * Searches from the decor view, so setContentView must have run before this constructor.
   */
  public OilEngineOrderCollectActivity_ViewBinding(OilEngineOrderCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the three anonymous listeners capture it and call its click
   * method.
   */
  public OilEngineOrderCollectActivity_ViewBinding(final OilEngineOrderCollectActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    // The member-selection row is needed both as a typed RelativeLayout field and as a listener
    // host. It is found untyped first, then cast, and the untyped reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_member_select, "field 'rl_member_select' and method 'click'");
    target.rl_member_select = Utils.castView(view, R.id.rl_member_select, "field 'rl_member_select'", RelativeLayout.class);
    rlMemberSelectView = view;
    // Taps arrive through the debouncing listener, so quick double taps reach click only once.
    // click receives the tapped view and has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_member_details = Utils.findRequiredViewAsType(source, R.id.tv_member_details, "field 'tv_member_details'", TextView.class);
    target.tv_gun_details = Utils.findRequiredViewAsType(source, R.id.tv_gun_details, "field 'tv_gun_details'", TextView.class);
    target.tv_gun_price = Utils.findRequiredViewAsType(source, R.id.tv_gun_price, "field 'tv_gun_price'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_oil_quantity = Utils.findRequiredViewAsType(source, R.id.tv_oil_quantity, "field 'tv_oil_quantity'", TextView.class);
    target.tv_order_operate = Utils.findRequiredViewAsType(source, R.id.tv_order_operate, "field 'tv_order_operate'", TextView.class);
    // Field and id names need not match. The field tv_disscount_money is filled from
    // R.id.tv_discount_money, so renaming either side means changing this line.
    target.tv_disscount_money = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tv_disscount_money'", TextView.class);
    target.ll_custom_pay = Utils.findRequiredViewAsType(source, R.id.ll_custom_pay, "field 'll_custom_pay'", LinearLayout.class);
    target.ll_custom_pay1 = Utils.findRequiredViewAsType(source, R.id.ll_custom_pay1, "field 'll_custom_pay1'", LinearLayout.class);
    target.ll_custom_pay2 = Utils.findRequiredViewAsType(source, R.id.ll_custom_pay2, "field 'll_custom_pay2'", LinearLayout.class);
    // The payment-method toggles are CheckBoxes even though their fields carry the ll_ prefix.
    // Casting them to LinearLayout would throw here.
    target.ll_pay_scan = Utils.findRequiredViewAsType(source, R.id.ll_pay_scan, "field 'll_pay_scan'", CheckBox.class);
    target.ll_pay_code = Utils.findRequiredViewAsType(source, R.id.ll_pay_code, "field 'll_pay_code'", CheckBox.class);
    target.ll_pay_member = Utils.findRequiredViewAsType(source, R.id.ll_pay_member, "field 'll_pay_member'", CheckBox.class);
    target.ll_pay_secondary_card = Utils.findRequiredViewAsType(source, R.id.ll_pay_secondary_card, "field 'll_pay_secondary_card'", CheckBox.class);
    target.ll_pay_cash = Utils.findRequiredViewAsType(source, R.id.ll_pay_cash, "field 'll_pay_cash'", CheckBox.class);
    target.ll_pay_bank = Utils.findRequiredViewAsType(source, R.id.ll_pay_bank, "field 'll_pay_bank'", CheckBox.class);
    target.ll_pay_invitation_card = Utils.findRequiredViewAsType(source, R.id.ll_pay_invitation_card, "field 'll_pay_invitation_card'", CheckBox.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    // The collect button follows the same find-cast-listen sequence as the member row and also
    // forwards to click.
    view = Utils.findRequiredView(source, R.id.btn_to_collect, "field 'btn_to_collect' and method 'click'");
    target.btn_to_collect = Utils.castView(view, R.id.btn_to_collect, "field 'btn_to_collect'", Button.class);
    btnToCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remove-member icon forwards to the same click method, so all three routes share one
    // handler keyed on view id.
    view = Utils.findRequiredView(source, R.id.iv_remove_member, "field 'iv_remove_member' and method 'click'");
    target.iv_remove_member = Utils.castView(view, R.id.iv_remove_member, "field 'iv_remove_member'", ImageView.class);
    ivRemoveMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.ll_manual = Utils.findRequiredViewAsType(source, R.id.ll_manual, "field 'll_manual'", LinearLayout.class);
    target.tv_manual_discounts = Utils.findRequiredViewAsType(source, R.id.tv_manual_discounts, "field 'tv_manual_discounts'", TextView.class);
    // rv_mixed is filled from R.id.rc_mixed. The message text uses the field name, so errors point
    // at the Java field rather than the id.
    target.rv_mixed = Utils.findRequiredViewAsType(source, R.id.rc_mixed, "field 'rv_mixed'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a repeated unbind fail fast with
    // IllegalStateException.
    OilEngineOrderCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.rl_member_select = null;
    target.tv_member_name = null;
    target.tv_member_details = null;
    target.tv_gun_details = null;
    target.tv_gun_price = null;
    target.tv_order_price = null;
    target.tv_oil_quantity = null;
    target.tv_order_operate = null;
    target.tv_disscount_money = null;
    target.ll_custom_pay = null;
    target.ll_custom_pay1 = null;
    target.ll_custom_pay2 = null;
    target.ll_pay_scan = null;
    target.ll_pay_code = null;
    target.ll_pay_member = null;
    target.ll_pay_secondary_card = null;
    target.ll_pay_cash = null;
    target.ll_pay_bank = null;
    target.ll_pay_invitation_card = null;
    target.ll_pay_type = null;
    target.btn_to_collect = null;
    target.iv_remove_member = null;
    target.ll_discount = null;
    target.ll_manual = null;
    target.tv_manual_discounts = null;
    target.rv_mixed = null;

    // Detaching each listener drops the anonymous listener, and with it the listener's captured
    // reference to the activity.
    rlMemberSelectView.setOnClickListener(null);
    rlMemberSelectView = null;
    btnToCollectView.setOnClickListener(null);
    btnToCollectView = null;
    ivRemoveMemberView.setOnClickListener(null);
    ivRemoveMemberView = null;
  }
}
