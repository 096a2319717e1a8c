/*
 * Attaches the four views of the table code layout to the fragment's package-private fields by id,
 * and detaches them again. The constructor throws when an id is missing or belongs to a view of
 * another type. unbind clears target first, so a second call fails with "Bindings already
 * cleared.", and then nulls each field so the fragment holds no references to its views.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class TableCodeFrag_ViewBinding implements Unbinder {
  private TableCodeFrag target;

  @UiThread
  public TableCodeFrag_ViewBinding(TableCodeFrag target, View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvCacheKey = Utils.findRequiredViewAsType(source, R.id.tv_cache_key, "field 'tvCacheKey'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableCodeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.rlBg = null;
    target.tvCacheKey = null;
    target.tvMerchantName = null;
  }
}
