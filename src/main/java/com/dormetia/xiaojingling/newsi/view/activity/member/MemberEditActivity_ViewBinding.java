/*
 * Binds MemberEditActivity's annotated view fields to views in its layout and routes clicks on the
 * level and birthday rows to onViewClicked. unbind undoes this by clearing the fields and removing
 * those two listeners. The single-argument constructor uses the activity window's decor view as
 * the root for every lookup. Each required lookup fails at bind time if the id is missing from the
 * layout.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class MemberEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so calling unbind a second time throws.
   */
  private MemberEditActivity target;

  /**
   * The level row, kept so unbind can remove its click listener.
   */
  private View view7f09035c;

  /**
   * The birthday row, kept for the same reason.
   */
  private View view7f090347;

  public MemberEditActivity_ViewBinding(MemberEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberEditActivity_ViewBinding(final MemberEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    // One lookup serves both the field and the click binding. DebouncingOnClickListener filters
    // out rapid repeat clicks before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iiv_level_name, "field 'iivLevelName' and method 'onViewClicked'");
    target.iivLevelName = Utils.castView(view, R.id.iiv_level_name, "field 'iivLevelName'", IconItemView.class);
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iivMemberName = Utils.findRequiredViewAsType(source, R.id.iiv_member_name, "field 'iivMemberName'", IconItemView.class);
    view = Utils.findRequiredView(source, R.id.iiv_birthday, "field 'iivBirthday' and method 'onViewClicked'");
    target.iivBirthday = Utils.castView(view, R.id.iiv_birthday, "field 'iivBirthday'", IconItemView.class);
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_head_img_url, "field 'ivHeadImgUrl'", ImageView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.iivPhysicalCardUid = Utils.findRequiredViewAsType(source, R.id.iiv_physicalCardUid, "field 'iivPhysicalCardUid'", IconItemView.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", EditText.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
    target.rl_member_tags = Utils.findRequiredViewAsType(source, R.id.rl_member_tags, "field 'rl_member_tags'", LinearLayout.class);
    target.et_member_name = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'et_member_name'", EditText.class);
  }

  @Override
  public void unbind() {
    MemberEditActivity target = this.target;
    // Clearing the target first makes unbind run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.iivLevelName = null;
    target.iivMemberName = null;
    target.iivBirthday = null;
    target.ivHeadImgUrl = null;
    target.etMobile = null;
    target.iivPhysicalCardUid = null;
    target.etLicense = null;
    target.tv_tags = null;
    target.rl_member_tags = null;
    target.et_member_name = null;

    // Removing the listeners stops the row views from holding on to the activity once it is
    // unbound.
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090347.setOnClickListener(null);
    view7f090347 = null;
  }
}
