/*
 * Fills the five text-view fields of a ShiftRecordOilAdapter.ShiftRecordOilHolder (merchant, begin
 * time, end time, money and operator) from its row view by id and type, so convert can use them
 * directly. unbind nulls every field and the target, and only the first call succeeds; later calls
 * throw IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftRecordOilAdapter$ShiftRecordOilHolder_ViewBinding implements Unbinder {
  private ShiftRecordOilAdapter.ShiftRecordOilHolder target;

  public ShiftRecordOilAdapter$ShiftRecordOilHolder_ViewBinding(
      ShiftRecordOilAdapter.ShiftRecordOilHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the id is absent and names the field in its
    // message. A layout missing one of these views therefore breaks when the holder is created
    // rather than in convert.
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_begintime = Utils.findRequiredViewAsType(source, R.id.tv_begintime, "field 'tv_begintime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_operator_name = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tv_operator_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftRecordOilAdapter.ShiftRecordOilHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_merchant_name = null;
    target.tv_begintime = null;
    target.tv_endtime = null;
    target.tv_money = null;
    target.tv_operator_name = null;
  }
}
