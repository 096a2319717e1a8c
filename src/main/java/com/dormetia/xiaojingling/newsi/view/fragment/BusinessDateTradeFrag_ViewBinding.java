/*
 * Binds the fragment's five annotated view fields. The constructor looks up each id in the given
 * root view, casts it to the field's type and assigns it, and unbind nulls the same fields. It
 * must be built with the fragment's inflated root before the fragment uses those fields.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BusinessDateTradeFrag_ViewBinding implements Unbinder {
  private BusinessDateTradeFrag target;

  /**
   * findRequiredViewAsType fails if an id is missing from the layout or has another view type, so
   * a layout change breaks binding at once.
   */
  public BusinessDateTradeFrag_ViewBinding(BusinessDateTradeFrag target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.flContainerMerchant = Utils.findRequiredViewAsType(source, R.id.fl_container_merchant, "field 'flContainerMerchant'", FrameLayout.class);
    target.flContainerTrade = Utils.findRequiredViewAsType(source, R.id.fl_container_trade, "field 'flContainerTrade'", FrameLayout.class);
    target.flContainerTerminal = Utils.findRequiredViewAsType(source, R.id.fl_container_terminal, "field 'flContainerTerminal'", FrameLayout.class);
    target.flContainerOperator = Utils.findRequiredViewAsType(source, R.id.fl_container_operator, "field 'flContainerOperator'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BusinessDateTradeFrag target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.flContainerMerchant = null;
    target.flContainerTrade = null;
    target.flContainerTerminal = null;
    target.flContainerOperator = null;
  }
}
