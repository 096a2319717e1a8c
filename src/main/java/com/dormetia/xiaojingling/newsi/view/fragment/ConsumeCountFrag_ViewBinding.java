/*
 * Binds the today count, yesterday count and bottom-number layout views to the fragment's fields,
 * failing when a view is missing or has the wrong type. unbind nulls all three fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ConsumeCountFrag_ViewBinding implements Unbinder {
  private ConsumeCountFrag target;

  public ConsumeCountFrag_ViewBinding(ConsumeCountFrag target, View source) {
    this.target = target;

    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'tvTodayCount'", TextView.class);
    target.tvYesterdayCount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_count, "field 'tvYesterdayCount'", TextView.class);
    target.llBottomNum = Utils.findRequiredViewAsType(source, R.id.ll_bottom_num, "field 'llBottomNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConsumeCountFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayCount = null;
    target.tvYesterdayCount = null;
    target.llBottomNum = null;
  }
}
