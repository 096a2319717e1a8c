/*
 * Binds the views of a MerchantPayCodeHolder to its fields and sends taps on its two root layouts
 * to the holder's click methods. The constructor finds each view in the source view and keeps both
 * clickable roots so unbind can later detach their listeners. unbind clears every field and may
 * run only once.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MerchantPayCodeHolder_ViewBinding implements Unbinder {
  private MerchantPayCodeHolder target;

  /**
   * Both root views are kept only so unbind can remove their click listeners.
   */
  private View rlRootView;
  private View rlStaffRootView;

  public MerchantPayCodeHolder_ViewBinding(final MerchantPayCodeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCacheKey = Utils.findRequiredViewAsType(source, R.id.tv_cache_key, "field 'tvCacheKey'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", TextView.class);
    target.ivCodeLogo = Utils.findRequiredViewAsType(source, R.id.iv_code_logo, "field 'ivCodeLogo'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onViewClicked'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one double tap doesn't run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_staff_root, "field 'rlStaffRoot' and method 'onStaffClicked'");
    target.rlStaffRoot = Utils.castView(view, R.id.rl_staff_root, "field 'rlStaffRoot'", RelativeLayout.class);
    rlStaffRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStaffClicked();
      }
    });
    target.tvStaffMerchant = Utils.findRequiredViewAsType(source, R.id.tv_staff_merchant, "field 'tvStaffMerchant'", TextView.class);
    target.tvStaffMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_staff_merchant_name, "field 'tvStaffMerchantName'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantPayCodeHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCacheKey = null;
    target.tvMerchantName = null;
    target.btnBind = null;
    target.ivCodeLogo = null;
    target.rlRoot = null;
    target.rlStaffRoot = null;
    target.tvStaffMerchant = null;
    target.tvStaffMerchantName = null;

    // Removing the listeners drops the anonymous classes that capture the holder, so the views no
    // longer keep it reachable.
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    rlStaffRootView.setOnClickListener(null);
    rlStaffRootView = null;
  }
}
