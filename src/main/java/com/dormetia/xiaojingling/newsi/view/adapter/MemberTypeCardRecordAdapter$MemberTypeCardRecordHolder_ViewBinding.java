/*
 * Binds the six view fields of MemberTypeCardRecordAdapter.MemberTypeCardRecordHolder by id from
 * the row view and clears them again in unbind. The constructor stores the holder first so that
 * unbind can later null its fields. unbind throws IllegalStateException if the target has already
 * been cleared.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberTypeCardRecordAdapter$MemberTypeCardRecordHolder_ViewBinding implements Unbinder {
  private MemberTypeCardRecordAdapter.MemberTypeCardRecordHolder target;

  public MemberTypeCardRecordAdapter$MemberTypeCardRecordHolder_ViewBinding(
      MemberTypeCardRecordAdapter.MemberTypeCardRecordHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in the message.
    target.ivGiftBirth = Utils.findRequiredViewAsType(source, R.id.iv_gift_birth, "field 'ivGiftBirth'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receiptAmount, "field 'tvReceiptAmount'", TextView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberTypeCardRecordAdapter.MemberTypeCardRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.ivGiftBirth = null;
    target.tvOrderType = null;
    target.tvPayTime = null;
    target.tvReceiptAmount = null;
    target.rlBirthday = null;
    target.tv_type = null;
  }
}
