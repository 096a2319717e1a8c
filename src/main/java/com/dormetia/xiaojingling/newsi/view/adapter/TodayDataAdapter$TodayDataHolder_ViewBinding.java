/*
 * Looks up the icon, title, count, amount, details and divider views of a TodayDataHolder in its
 * item view, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's name. Each typed lookup fails with an exception naming the field if
 * its view is missing or of another type.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.TodayDataAdapter.TodayDataHolder;

public class TodayDataAdapter$TodayDataHolder_ViewBinding implements Unbinder {
  private TodayDataHolder target;

  public TodayDataAdapter$TodayDataHolder_ViewBinding(TodayDataHolder target, View source) {
    this.target = target;

    target.today_img = Utils.findRequiredViewAsType(source, R.id.today_img, "field 'today_img'", ImageView.class);
    target.today_title = Utils.findRequiredViewAsType(source, R.id.today_title, "field 'today_title'", TextView.class);
    target.today_count = Utils.findRequiredViewAsType(source, R.id.today_count, "field 'today_count'", TextView.class);
    target.today_money = Utils.findRequiredViewAsType(source, R.id.today_money, "field 'today_money'", TextView.class);
    target.today_details = Utils.findRequiredViewAsType(source, R.id.today_details, "field 'today_details'", TextView.class);
    // The divider is bound as a plain View, so no type check is made for it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    TodayDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.today_img = null;
    target.today_title = null;
    target.today_count = null;
    target.today_money = null;
    target.today_details = null;
    target.view_line = null;
  }
}
