/*
 * Binds the three TextViews of an account-list row to the AccountListVH fields by id, failing at
 * once if the row layout lacks any of them. unbind nulls those fields and throws if it is called
 * twice.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class AccountListAdapter$AccountListVH_ViewBinding implements Unbinder {
  private AccountListAdapter.AccountListVH target;

  /**
   * @param target Target class for view binding.
   * @param source View on which the methods will be invoked.
   */
  public AccountListAdapter$AccountListVH_ViewBinding(final AccountListAdapter.AccountListVH target,
      View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountListAdapter.AccountListVH target = this.target;
    // Because this.target is cleared on the first call, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBankNo = null;
    target.tvBankAccount = null;
  }
}
