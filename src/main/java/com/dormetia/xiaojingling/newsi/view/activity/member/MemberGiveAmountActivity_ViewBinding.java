/*
 * Connects the activity's annotated fields and click method to views in a layout. The constructor
 * finds each required view by id, casts it into the matching field, and attaches debouncing click
 * listeners that send the merchant row, notice text and confirm button to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class MemberGiveAmountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null here to detect a second call.
   */
  private MemberGiveAmountActivity target;

  /**
   * View references kept only so unbind can detach their listeners.
   */
  private View iivMerchantView;
  private View tvNoticeView;
  private View btnOkView;

  public MemberGiveAmountActivity_ViewBinding(MemberGiveAmountActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public MemberGiveAmountActivity_ViewBinding(final MemberGiveAmountActivity target, View source) {
    this.target = target;

    View view;
    // The helper throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.etConsumAmount = Utils.findRequiredViewAsType(source, R.id.et_consumAmount, "field 'etConsumAmount'", EditText.class);
    target.etGiveAmount = Utils.findRequiredViewAsType(source, R.id.et_giveAmount, "field 'etGiveAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iiv_merchant, "field 'iivMerchant' and method 'onViewClicked'");
    target.iivMerchant = Utils.castView(view, R.id.iiv_merchant, "field 'iivMerchant'", IconItemView.class);
    iivMerchantView = view;
    // The debouncing listener ignores repeated taps that arrive before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    target.memTitle = Utils.findRequiredViewAsType(source, R.id.mem_recharge_title, "field 'memTitle'", TitleView.class);
    target.giveParent = Utils.findRequiredViewAsType(source, R.id.mem_recharge_give_parent, "field 'giveParent'", LinearLayout.class);
    target.giveLine = Utils.findRequiredView(source, R.id.mem_recharge_give_line, "field 'giveLine'");
    // The confirm button gets only a listener and no field.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberGiveAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.etConsumAmount = null;
    target.etGiveAmount = null;
    target.etRemark = null;
    target.iivMerchant = null;
    target.tvNotice = null;
    target.vTopLine = null;
    target.memTitle = null;
    target.giveParent = null;
    target.giveLine = null;

    // Detaching listeners stops the views from calling back into the activity after unbinding.
    iivMerchantView.setOnClickListener(null);
    iivMerchantView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
