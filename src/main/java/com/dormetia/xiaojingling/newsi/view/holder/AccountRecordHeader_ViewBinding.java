/*
 * Connects AccountRecordHeader's three TextView fields to views found in the source layout, and
 * clears them again on unbind. Unbind may be called only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class AccountRecordHeader_ViewBinding implements Unbinder {
  private AccountRecordHeader target;

  public AccountRecordHeader_ViewBinding(AccountRecordHeader target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, quoting the field name in the message.
    target.tvBalanceCardNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_card_no, "field 'tvBalanceCardNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountRecordHeader target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceCardNo = null;
    target.tvName = null;
    target.tvDate = null;
  }
}
