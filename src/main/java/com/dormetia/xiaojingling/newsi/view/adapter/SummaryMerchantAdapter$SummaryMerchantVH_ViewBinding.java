/*
 * Fills the three text-view fields of a SummaryMerchantVH from its item view, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * name and runs this constructor, so the fields are set before the adapter binds any row.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.SummaryMerchantAdapter.SummaryMerchantVH;

public class SummaryMerchantAdapter$SummaryMerchantVH_ViewBinding implements Unbinder {
  private SummaryMerchantVH target;

  public SummaryMerchantAdapter$SummaryMerchantVH_ViewBinding(SummaryMerchantVH target,
      View source) {
    this.target = target;

    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvYesterdayTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_trade_amt, "field 'tvYesterdayTradeAmt'", TextView.class);
    target.tvTodayTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_today_trade_amt, "field 'tvTodayTradeAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    SummaryMerchantVH target = this.target;
    // unbind works only once. It nulls the target first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantName = null;
    target.tvYesterdayTradeAmt = null;
    target.tvTodayTradeAmt = null;
  }
}
