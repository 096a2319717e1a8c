/*
 * Binds WalletBalanceActivity's five view fields and routes clicks on the wallet item, the record
 * item and the take button to the activity's onViewClicked. The three clickable views are also
 * kept here, so unbind can detach their listeners after nulling the activity's fields. Build it
 * after the content view is set, and call unbind only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class WalletBalanceActivity_ViewBinding implements Unbinder {
  private WalletBalanceActivity target;

  /**
   * The clickable views are held here because btn_take has no field on the activity, and unbind
   * needs each one to clear its listener.
   */
  private View iivFrontWalletView;

  private View iivFrontRecordView;

  private View btnTakeView;

  public WalletBalanceActivity_ViewBinding(WalletBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletBalanceActivity_ViewBinding(final WalletBalanceActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvCoinWallet = Utils.findRequiredViewAsType(source, R.id.tv_coin_wallet, "field 'tvCoinWallet'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_accountBalance, "field 'tvAccountBalance'", TextView.class);
    View view;
    // A single lookup serves both the field and the click listener. The cast that follows throws
    // if the view is not an IconItemView.
    view = Utils.findRequiredView(source, R.id.iiv_front_wallet, "field 'iivFrontWallet' and method 'onViewClicked'");
    target.iivFrontWallet = Utils.castView(view, R.id.iiv_front_wallet, "field 'iivFrontWallet'", IconItemView.class);
    iivFrontWalletView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iiv_front_record, "field 'iivFrontRecord' and method 'onViewClicked'");
    target.iivFrontRecord = Utils.castView(view, R.id.iiv_front_record, "field 'iivFrontRecord'", IconItemView.class);
    iivFrontRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_take is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_take, "method 'onViewClicked'");
    btnTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then each listener is removed so the views no longer reference the
    // activity through it.
    target.titleView = null;
    target.tvCoinWallet = null;
    target.tvAccountBalance = null;
    target.iivFrontWallet = null;
    target.iivFrontRecord = null;

    iivFrontWalletView.setOnClickListener(null);
    iivFrontWalletView = null;
    iivFrontRecordView.setOnClickListener(null);
    iivFrontRecordView = null;
    btnTakeView.setOnClickListener(null);
    btnTakeView = null;
  }
}
