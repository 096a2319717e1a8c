/*
 * Wires the details screen's fields to their views and clears them again. The constructor looks up
 * each view by id under a root view, which defaults to the activity's window decor view. unbind
 * nulls the same fields. Construction has to come after the layout is set, so that the ids can be
 * found.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
  private AccountDetailsActivity target;

  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    // Uses the whole window decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named type. The quoted
    // field name goes into the error message.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.iivSettleAccountsTime = Utils.findRequiredViewAsType(source, R.id.iiv_settle_accounts_time, "field 'iivSettleAccountsTime'", IconItemView.class);
    target.iivSettleAccountsMoney = Utils.findRequiredViewAsType(source, R.id.iiv_settle_accounts_money, "field 'iivSettleAccountsMoney'", IconItemView.class);
    target.iivSettleAccountsStatus = Utils.findRequiredViewAsType(source, R.id.iiv_settle_accounts_status, "field 'iivSettleAccountsStatus'", IconItemView.class);
    target.iivSettleAccountsBillNo = Utils.findRequiredViewAsType(source, R.id.iiv_settle_accounts_bill_no, "field 'iivSettleAccountsBillNo'", IconItemView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceCardNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_card_no, "field 'tvBalanceCardNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llFailedReason = Utils.findRequiredViewAsType(source, R.id.ll_failed_reason, "field 'llFailedReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountDetailsActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.iivSettleAccountsTime = null;
    target.iivSettleAccountsMoney = null;
    target.iivSettleAccountsStatus = null;
    target.iivSettleAccountsBillNo = null;
    target.tvBalance = null;
    target.tvBalanceCardNo = null;
    target.tvName = null;
    target.llFailedReason = null;
  }
}
