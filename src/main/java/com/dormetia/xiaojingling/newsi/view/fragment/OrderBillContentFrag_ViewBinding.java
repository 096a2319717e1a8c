/*
 * ButterKnife binder that fills OrderBillContentFrag's three view fields from the inflated layout
 * and clears them again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.dropdown.DropdownMenu;
import com.evtevex.tablayout.CommonTabLayout;

public class OrderBillContentFrag_ViewBinding implements Unbinder {
  private OrderBillContentFrag target;

  public OrderBillContentFrag_ViewBinding(OrderBillContentFrag target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout has no such id. The layouts differ by
    // content type, so the fragment null-checks dropDownMenu and tvEmpty.
    target.dropDownMenu = Utils.findOptionalViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropdownMenu.class);
    target.ctlType = Utils.findOptionalViewAsType(source, R.id.ctl_type, "field 'ctlType'", CommonTabLayout.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderBillContentFrag target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.ctlType = null;
    target.tvEmpty = null;
  }
}
