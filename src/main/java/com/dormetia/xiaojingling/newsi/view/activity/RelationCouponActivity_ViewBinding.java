/*
 * Binds the coupon-linking activity's title bar and four entry layouts. It sets no click
 * listeners, because the activity attaches those itself in initClick. unbind just nulls the five
 * fields once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class RelationCouponActivity_ViewBinding implements Unbinder {
  private RelationCouponActivity target;

  public RelationCouponActivity_ViewBinding(RelationCouponActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public RelationCouponActivity_ViewBinding(RelationCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or has another type, so a layout change fails during
    // binding and not at the first click.
    target.ll_douyin = Utils.findRequiredViewAsType(source, R.id.ll_douyin, "field 'll_douyin'", LinearLayout.class);
    target.ll_meituan = Utils.findRequiredViewAsType(source, R.id.ll_meituan, "field 'll_meituan'", LinearLayout.class);
    target.ll_eleme = Utils.findRequiredViewAsType(source, R.id.ll_eleme, "field 'll_eleme'", LinearLayout.class);
    target.ll_tuangou = Utils.findRequiredViewAsType(source, R.id.ll_tuangou, "field 'll_tuangou'", LinearLayout.class);
    // title_common is bound here as well; the activity needs it for the status bar setup right
    // after super.onCreate.
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
  }

  @Override
  public void unbind() {
    RelationCouponActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared, because no listeners were set here.
    target.ll_douyin = null;
    target.ll_meituan = null;
    target.ll_eleme = null;
    target.ll_tuangou = null;
    target.title_common = null;
  }
}
