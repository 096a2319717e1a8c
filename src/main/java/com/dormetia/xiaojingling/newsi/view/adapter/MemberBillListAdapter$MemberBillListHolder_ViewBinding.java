/*
 * Binds the six view fields of the member bill row holder to views found in the row by id, and
 * nulls them on unbind. It is created when the holder's constructor calls ButterKnife.bind.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberBillListAdapter$MemberBillListHolder_ViewBinding implements Unbinder {
  private MemberBillListAdapter.MemberBillListHolder target;

  public MemberBillListAdapter$MemberBillListHolder_ViewBinding(
      MemberBillListAdapter.MemberBillListHolder target, View source) {
    this.target = target;

    // Every lookup is required and type-checked. A row layout that lacks one of these ids, or
    // holds a different view type under it, fails here when the holder is created.
    target.ivGiftBirth = Utils.findRequiredViewAsType(source, R.id.iv_gift_birth, "field 'ivGiftBirth'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receiptAmount, "field 'tvReceiptAmount'", TextView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberBillListAdapter.MemberBillListHolder target = this.target;
    // A binding can be cleared only once, and calling unbind again throws. After clearing, the
    // holder's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftBirth = null;
    target.tvOrderType = null;
    target.tvPayTime = null;
    target.tvReceiptAmount = null;
    target.rlBirthday = null;
    target.tv_type = null;
  }
}
