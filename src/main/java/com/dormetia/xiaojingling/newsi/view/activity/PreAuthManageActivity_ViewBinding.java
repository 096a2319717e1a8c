/*
 * Looks up PreAuthManageActivity's title, tab bar and content container by id and stores them in
 * its fields. unbind later clears those fields.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.titleview.TitleView;

public class PreAuthManageActivity_ViewBinding implements Unbinder {
  private PreAuthManageActivity target;

  public PreAuthManageActivity_ViewBinding(PreAuthManageActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PreAuthManageActivity_ViewBinding(PreAuthManageActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.stlTablayout = Utils.findRequiredViewAsType(source, R.id.stl_tablayout, "field 'stlTablayout'", CommonTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PreAuthManageActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.stlTablayout = null;
    target.vpContent = null;
  }
}
