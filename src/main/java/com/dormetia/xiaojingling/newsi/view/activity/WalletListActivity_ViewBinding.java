/*
 * Assigns WalletListActivity's mWalletListRv from the R.id.rv view under a root view and nulls it
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class WalletListActivity_ViewBinding implements Unbinder {
  private WalletListActivity target;

  public WalletListActivity_ViewBinding(WalletListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletListActivity_ViewBinding(WalletListActivity target, View source) {
    this.target = target;

    target.mWalletListRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mWalletListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletListActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletListRv = null;
  }
}
