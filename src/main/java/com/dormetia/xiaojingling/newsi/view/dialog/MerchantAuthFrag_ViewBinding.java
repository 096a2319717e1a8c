/*
 * Connects MerchantAuthFrag to its layout. The constructor finds the list and the three clickable
 * views by id, assigns them to the fragment's fields, and routes clicks on the two links and the
 * confirm button to onViewClicked. unbind reverses this by clearing the fragment's fields and
 * removing the listeners.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MerchantAuthFrag_ViewBinding implements Unbinder {
  private MerchantAuthFrag target;

  private View view7f090cdb;

  private View view7f090cbb;

  private View view7f090115;

  /**
   * Each lookup fails with the quoted description if its id is missing or has the wrong view type,
   * so the layout must provide all four ids.
   */
  @UiThread
  public MerchantAuthFrag_ViewBinding(final MerchantAuthFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtView_wechat_click, "field 'txtViewWechatClick' and method 'onViewClicked'");
    target.txtViewWechatClick = Utils.castView(view, R.id.txtView_wechat_click, "field 'txtViewWechatClick'", TextView.class);
    view7f090cdb = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap on confirm does not run the logout steps twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtView_alipay_click, "field 'txtViewAlipayClick' and method 'onViewClicked'");
    target.txtViewAlipayClick = Utils.castView(view, R.id.txtView_alipay_click, "field 'txtViewAlipayClick'", TextView.class);
    view7f090cbb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets a field but no listener here; its item clicks are wired through the adapter in
    // the fragment.
    target.rvViewMerchantauth = Utils.findRequiredViewAsType(source, R.id.rvView_merchantauth, "field 'rvViewMerchantauth'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAuthFrag target = this.target;
    // A second unbind throws because target is cleared first. Removing the listeners below stops
    // the views from holding references back to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewWechatClick = null;
    target.txtViewAlipayClick = null;
    target.rvViewMerchantauth = null;
    target.btnConfirm = null;

    view7f090cdb.setOnClickListener(null);
    view7f090cdb = null;
    view7f090cbb.setOnClickListener(null);
    view7f090cbb = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
