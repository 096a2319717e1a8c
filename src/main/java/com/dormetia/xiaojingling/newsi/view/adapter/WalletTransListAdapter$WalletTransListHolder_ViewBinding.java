/*
 * Wires the four TextView fields of a wallet transaction row holder to views looked up by id under
 * a source view, and nulls them again on unbind. Each lookup is required, so a missing or wrongly
 * typed view fails while the binding is being constructed.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class WalletTransListAdapter$WalletTransListHolder_ViewBinding implements Unbinder {

  private WalletTransListAdapter.WalletTransListHolder target;

  public WalletTransListAdapter$WalletTransListHolder_ViewBinding(
      WalletTransListAdapter.WalletTransListHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWithdrawAmount =
        Utils.findRequiredViewAsType(source, R.id.tv_withdrawAmount, "field 'tvWithdrawAmount'",
            TextView.class);
    target.tvWithdrawNo =
        Utils.findRequiredViewAsType(source, R.id.tv_withdrawNo, "field 'tvWithdrawNo'",
            TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletTransListAdapter.WalletTransListHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvWithdrawAmount = null;
    target.tvWithdrawNo = null;
    target.tvState = null;
  }
}
