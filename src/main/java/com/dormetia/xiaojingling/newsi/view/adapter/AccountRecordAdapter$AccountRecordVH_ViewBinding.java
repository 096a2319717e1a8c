/*
 * Binds the time, amount and status TextViews of an account-record row to the AccountRecordVH
 * fields by id, failing at once if any is missing. unbind nulls them again and throws if it is
 * called twice.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class AccountRecordAdapter$AccountRecordVH_ViewBinding implements Unbinder {
  private AccountRecordAdapter.AccountRecordVH target;

  /**
   * @param target Target class for view binding.
   * @param source View on which the methods will be invoked.
   */
  public AccountRecordAdapter$AccountRecordVH_ViewBinding(
      final AccountRecordAdapter.AccountRecordVH target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSettlementAmount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_amount, "field 'tvSettlementAmount'", TextView.class);
    target.tvSettlementStatus = Utils.findRequiredViewAsType(source, R.id.tv_settlement_status, "field 'tvSettlementStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountRecordAdapter.AccountRecordVH target = this.target;
    // Because this.target is cleared on the first call, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvSettlementAmount = null;
    target.tvSettlementStatus = null;
  }
}
