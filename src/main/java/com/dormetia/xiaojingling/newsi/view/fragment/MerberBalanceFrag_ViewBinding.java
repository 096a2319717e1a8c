/*
 * Binds MerberBalanceFrag's four views from an inflated layout. Clicks on btn_send go to
 * target.onViewClicked through a DebouncingOnClickListener. unbind nulls the fields and detaches
 * that listener, and it may be called only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MerberBalanceFrag_ViewBinding implements Unbinder {
  private MerberBalanceFrag target;

  /**
   * Kept so that unbind can detach the click listener. The listener captures target, so leaving it
   * attached would keep the fragment reachable from the view.
   */
  private View btnSendView;

  public MerberBalanceFrag_ViewBinding(final MerberBalanceFrag target, View source) {
    this.target = target;

    target.rvMemberCard = Utils.findRequiredViewAsType(source, R.id.rv_member_card, "field 'rvMemberCard'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Looked up as a plain View first because it serves both the field and the click listener.
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MerberBalanceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMemberCard = null;
    target.srlRefreshLayout = null;
    target.btnSend = null;
    target.llBottom = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
