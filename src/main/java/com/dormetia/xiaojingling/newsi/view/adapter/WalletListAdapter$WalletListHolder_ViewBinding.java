/*
 * Sets the wallet-number text view of a WalletListHolder from its item view and clears it on
 * unbind. The lookup fails with an exception naming the field if the view is missing, and calling
 * unbind a second time throws.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.WalletListAdapter.WalletListHolder;

public class WalletListAdapter$WalletListHolder_ViewBinding implements Unbinder {
  private WalletListHolder target;

  public WalletListAdapter$WalletListHolder_ViewBinding(WalletListHolder target, View source) {
    this.target = target;

    target.tvWalletNo = Utils.findRequiredViewAsType(source, R.id.tv_walletNo, "field 'tvWalletNo'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletNo = null;
  }
}
