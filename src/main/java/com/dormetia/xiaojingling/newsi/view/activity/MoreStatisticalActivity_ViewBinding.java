/*
 * Binds the statistics screen's three view fields to views found by id under a source view, by
 * default the window's decor view, and clears them again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.titleview.TitleView;

public class MoreStatisticalActivity_ViewBinding implements Unbinder {
  private MoreStatisticalActivity target;

  public MoreStatisticalActivity_ViewBinding(MoreStatisticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreStatisticalActivity_ViewBinding(MoreStatisticalActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.stTablayout = Utils.findRequiredViewAsType(source, R.id.st_tablayout, "field 'stTablayout'", SegmentTabLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MoreStatisticalActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.stTablayout = null;
    target.flContainer = null;
  }
}
