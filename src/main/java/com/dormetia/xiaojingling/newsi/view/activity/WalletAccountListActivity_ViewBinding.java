/*
 * Assigns WalletAccountListActivity's rvCommon from the R.id.rv_common view under a root view and
 * clears it again on unbind. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class WalletAccountListActivity_ViewBinding implements Unbinder {
  private WalletAccountListActivity target;

  public WalletAccountListActivity_ViewBinding(WalletAccountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletAccountListActivity_ViewBinding(WalletAccountListActivity target, View source) {
    this.target = target;

    // Throws if rv_common is missing or is not a RecyclerView.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletAccountListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
  }
}
