/*
 * Connects MemberInfoActivity's annotated fields to views found by id under a root view, which is
 * the window's decor view by default. Clicks on the return-card and edit views are routed to
 * onViewClicked. The constructor binds everything at once, and unbind clears the fields and click
 * listeners; unbind works only once and throws if called again.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.titleview.TitleView;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  private View tvReturnCardView;
  private View tvEditView;

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has another type. The description string names the
    // field in that error.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.ivHeadImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_head_img_url, "field 'ivHeadImgUrl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_card, "field 'tvReturnCard' and method 'onViewClicked'");
    target.tvReturnCard = Utils.castView(view, R.id.tv_return_card, "field 'tvReturnCard'", TextView.class);
    // Kept so that unbind can detach the listener later.
    tvReturnCardView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.rlMemberInfo = Utils.findRequiredViewAsType(source, R.id.rl_member_info, "field 'rlMemberInfo'", RelativeLayout.class);
    target.ctlTablayout = Utils.findRequiredViewAsType(source, R.id.ctl_tablayout, "field 'ctlTablayout'", CommonTabLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.ivHeadImgUrl = null;
    target.tvReturnCard = null;
    target.tvEdit = null;
    target.tvMemberName = null;
    target.tvMobile = null;
    target.tvLevelName = null;
    target.rlMemberInfo = null;
    target.ctlTablayout = null;
    target.tvLevel = null;
    target.flContent = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    tvReturnCardView.setOnClickListener(null);
    tvReturnCardView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
