/*
 * Assigns WithdrawSettingActivity's title bar, wallet label and SwitchButton from views found by
 * id under a source view. It fails with an exception when an id is missing or the view is of
 * another type, and attaches no click handlers.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.SwitchButton;

public class WithdrawSettingActivity_ViewBinding implements Unbinder {
  private WithdrawSettingActivity target;

  public WithdrawSettingActivity_ViewBinding(WithdrawSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawSettingActivity_ViewBinding(WithdrawSettingActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvWalletState = Utils.findRequiredViewAsType(source, R.id.tv_wallet_state, "field 'tvWalletState'", TextView.class);
    target.sbWallet = Utils.findRequiredViewAsType(source, R.id.sb_wallet, "field 'sbWallet'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    WithdrawSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets unbind run only once, since a second call throws at the check
    // above. The three view fields are then released.
    this.target = null;

    target.titleView = null;
    target.tvWalletState = null;
    target.sbWallet = null;
  }
}
