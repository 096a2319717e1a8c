/*
 * Binds the pay code row holder's six view fields to the views with matching ids at construction;
 * unbind() nulls them all and throws if called again after the bindings were cleared.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class PayCodeListAdapter$PayCodeListVH_ViewBinding implements Unbinder {
  private PayCodeListAdapter.PayCodeListVH target;

  public PayCodeListAdapter$PayCodeListVH_ViewBinding(PayCodeListAdapter.PayCodeListVH target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The id field is bound to the cache key view, which matches the text the adapter puts into
    // it.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_cache_key, "field 'tvId'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", TextView.class);
    target.ivCodeLogo = Utils.findRequiredViewAsType(source, R.id.iv_code_logo, "field 'ivCodeLogo'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayCodeListAdapter.PayCodeListVH target = this.target;
    // Clearing the target before the fields means a second call fails fast instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvId = null;
    target.tvMerchantName = null;
    target.btnBind = null;
    target.ivCodeLogo = null;
    target.rlRoot = null;
  }
}
