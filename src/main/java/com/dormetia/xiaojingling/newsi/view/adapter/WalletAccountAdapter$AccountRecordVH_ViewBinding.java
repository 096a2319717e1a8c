/*
 * Fills the bank name, account holder and account number text views of an AccountRecordVH, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's name and calls this constructor.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.WalletAccountAdapter.AccountRecordVH;

public class WalletAccountAdapter$AccountRecordVH_ViewBinding implements Unbinder {
  private AccountRecordVH target;

  public WalletAccountAdapter$AccountRecordVH_ViewBinding(AccountRecordVH target, View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccountHolder = Utils.findRequiredViewAsType(source, R.id.tv_account_holder, "field 'tvAccountHolder'", TextView.class);
    target.tvBalanceAccount = Utils.findRequiredViewAsType(source, R.id.tv_balance_account, "field 'tvBalanceAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountRecordVH target = this.target;
    // A second unbind throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvAccountHolder = null;
    target.tvBalanceAccount = null;
  }
}
