/*
 * Fills the view fields of a member-list row holder from its item view, and releases them later.
 * The constructor looks up each field's view by id in source, checks its type and stores it on the
 * target. unbind drops those references and forgets the target, so it can run only once.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberManageAdapter$MemberManageVH_ViewBinding implements Unbinder {
  private MemberManageAdapter.MemberManageVH target;

  public MemberManageAdapter$MemberManageVH_ViewBinding(MemberManageAdapter.MemberManageVH target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or holds a view
    // of another type, so the layout and the @BindView fields must stay in step.
    target.ivHeadImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_head_img_url, "field 'ivHeadImgUrl'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvTotalBalancePoint = Utils.findRequiredViewAsType(source, R.id.tv_total_balance_point, "field 'tvTotalBalancePoint'", TextView.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'ivBirthday'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberManageAdapter.MemberManageVH target = this.target;
    // A second unbind call reaches this point and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImgUrl = null;
    target.tvMemberName = null;
    target.tvMobile = null;
    target.tvTotalBalancePoint = null;
    target.ivBirthday = null;
    target.ivArrow = null;
  }
}
