/*
 * Fills a time-card row holder's title, subtitle and nested list fields from its item view, and
 * clears them again on unbind. A missing or mistyped view makes the constructor throw with the
 * field name. unbind can run only once; a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberTimeCardSendAdapter$TimeCardHolder_ViewBinding implements Unbinder {
  private MemberTimeCardSendAdapter.TimeCardHolder target;

  public MemberTimeCardSendAdapter$TimeCardHolder_ViewBinding(
      MemberTimeCardSendAdapter.TimeCardHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    // rvTimeLimits is typed as plain RecyclerView, so any RecyclerView subclass in the layout
    // passes the type check.
    target.rvTimeLimits = Utils.findRequiredViewAsType(source, R.id.rv_TimeLimits, "field 'rvTimeLimits'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberTimeCardSendAdapter.TimeCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.rvTimeLimits = null;
  }
}
