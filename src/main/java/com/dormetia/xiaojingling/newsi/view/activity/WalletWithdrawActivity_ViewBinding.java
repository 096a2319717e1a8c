/*
 * Connects WalletWithdrawActivity's annotated fields to views found by id under a source view, and
 * routes clicks on txt_all and btn_withdraw to the activity's onViewClicked. unbind undoes both.
 * The binder holds the activity until unbind, which may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class WalletWithdrawActivity_ViewBinding implements Unbinder {
  private WalletWithdrawActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View txtAllView;
  private View btnWithdrawView;

  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found inside the window.
    this(target, target.getWindow().getDecorView());
  }

  public WalletWithdrawActivity_ViewBinding(final WalletWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view is
    // of another type, so a layout change shows up at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onViewClicked'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    txtAllView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the tapped view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMaxWithDrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_with_draw_amount, "field 'tvMaxWithDrawAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.txtMoney = null;
    target.txtAll = null;
    target.tvMaxWithDrawAmount = null;
    target.btnWithdraw = null;

    txtAllView.setOnClickListener(null);
    txtAllView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
