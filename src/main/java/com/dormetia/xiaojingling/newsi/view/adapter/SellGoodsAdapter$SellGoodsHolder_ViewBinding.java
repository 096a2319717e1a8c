/*
 * Looks up the four TextView fields of SellGoodsAdapter.SellGoodsHolder in an item view and sets
 * them back to null on unbind, following ButterKnife's Unbinder contract.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SellGoodsAdapter$SellGoodsHolder_ViewBinding implements Unbinder {
  private SellGoodsAdapter.SellGoodsHolder target;

  public SellGoodsAdapter$SellGoodsHolder_ViewBinding(SellGoodsAdapter.SellGoodsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted field name appears in its message.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvSalesCnt = Utils.findRequiredViewAsType(source, R.id.tv_salesCnt, "field 'tvSalesCnt'", TextView.class);
    target.tvSalesAmt = Utils.findRequiredViewAsType(source, R.id.tv_salesAmt, "field 'tvSalesAmt'", TextView.class);
    target.tvTotalGrossProfit = Utils.findRequiredViewAsType(source, R.id.tv_totalGrossProfit, "field 'tvTotalGrossProfit'", TextView.class);
  }

  @Override
  public void unbind() {
    SellGoodsAdapter.SellGoodsHolder target = this.target;
    // A second unbind call fails at once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvSalesCnt = null;
    target.tvSalesAmt = null;
    target.tvTotalGrossProfit = null;
  }
}
