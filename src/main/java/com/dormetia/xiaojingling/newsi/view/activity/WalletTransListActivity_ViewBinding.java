/*
 * Fills WalletTransListActivity's title bar, date label, transaction list and refresh layout
 * fields from a root view, and nulls them on unbind. Each lookup throws if its id is missing or
 * has the wrong type, so the layout must contain all four views. Build it after the content view
 * is set.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.titleview.TitleView;

public class WalletTransListActivity_ViewBinding implements Unbinder {
  private WalletTransListActivity target;

  public WalletTransListActivity_ViewBinding(WalletTransListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletTransListActivity_ViewBinding(WalletTransListActivity target, View source) {
    this.target = target;

    // The four lookups run in field order; the first failure throws and leaves the later fields
    // unset.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvWalletTransList = Utils.findRequiredViewAsType(source, R.id.rv_wallet_trans_list, "field 'rvWalletTransList'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WalletTransListActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvDate = null;
    target.rvWalletTransList = null;
    target.srlRefreshLayout = null;
  }
}
