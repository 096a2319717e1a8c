/*
 * Fills the view fields of a points-record row holder from its item view, and releases them later.
 * Each constructor lookup checks the view's id and type and throws with the field name if either
 * is wrong. unbind clears the target and the five fields, and a second unbind throws
 * IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberOptionsAdapter$MemberOptiosVH_ViewBinding implements Unbinder {
  private MemberOptionsAdapter.MemberOptiosVH target;

  public MemberOptionsAdapter$MemberOptiosVH_ViewBinding(MemberOptionsAdapter.MemberOptiosVH target,
      View source) {
    this.target = target;

    // These field names must match those declared in MemberOptionsAdapter.MemberOptiosVH, because
    // this class writes them directly.
    target.ivGiftBirth = Utils.findRequiredViewAsType(source, R.id.iv_gift_birth, "field 'ivGiftBirth'", ImageView.class);
    target.tvTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_title_birthday, "field 'tvTitleBirthday'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddBirthday = Utils.findRequiredViewAsType(source, R.id.tv_add_birthday, "field 'tvAddBirthday'", TextView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MemberOptionsAdapter.MemberOptiosVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftBirth = null;
    target.tvTitleBirthday = null;
    target.tvBirthday = null;
    target.tvAddBirthday = null;
    target.rlBirthday = null;
  }
}
