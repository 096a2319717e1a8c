/*
 * Connects TodayStatisticsFrag's three TextView fields to the views in its inflated layout, and
 * clears them again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class TodayStatisticsFrag_ViewBinding implements Unbinder {
  private TodayStatisticsFrag target;

  public TodayStatisticsFrag_ViewBinding(TodayStatisticsFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView,
    // naming the field in the message.
    target.tvTodayOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_today_order_amt, "field 'tvTodayOrderAmt'", TextView.class);
    target.tvTodayOrderCnt = Utils.findRequiredViewAsType(source, R.id.tv_today_order_cnt, "field 'tvTodayOrderCnt'", TextView.class);
    target.tvTodayTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_today_trade_amt, "field 'tvTodayTradeAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayStatisticsFrag target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayOrderAmt = null;
    target.tvTodayOrderCnt = null;
    target.tvTodayTradeAmt = null;
  }
}
