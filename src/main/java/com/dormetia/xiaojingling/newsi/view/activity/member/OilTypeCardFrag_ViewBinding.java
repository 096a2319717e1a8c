/*
 * Connects OilTypeCardFrag's annotated fields to views found under a given root and sends clicks
 * on the physical-card and invoice views to onViewClicked. The constructor looks up each id as a
 * required view of the expected type. unbind clears those fields and the two listeners and may run
 * only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilTypeCardFrag_ViewBinding implements Unbinder {
  private OilTypeCardFrag target;

  /**
   * Kept so that unbind can detach the click listeners set on these two views.
   */
  private View oilPhysicalView;
  private View llInvoiceView;

  public OilTypeCardFrag_ViewBinding(final OilTypeCardFrag target, View source) {
    this.target = target;

    View view;
    target.ry_oilType = Utils.findRequiredViewAsType(source, R.id.gv_oilType, "field 'ry_oilType'", RecyclerView.class);
    target.tv_hand = Utils.findRequiredViewAsType(source, R.id.tv_card_hand, "field 'tv_hand'", TextView.class);
    target.tv_crash = Utils.findRequiredViewAsType(source, R.id.tv_card_crash, "field 'tv_crash'", TextView.class);
    target.cardBottom = Utils.findRequiredViewAsType(source, R.id.tv_card_bottom, "field 'cardBottom'", LinearLayout.class);
    target.physicalInfo = Utils.findRequiredViewAsType(source, R.id.oil_physical_info, "field 'physicalInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oil_physical, "field 'oil_physical' and method 'onViewClicked'");
    target.oil_physical = Utils.castView(view, R.id.oil_physical, "field 'oil_physical'", LinearLayout.class);
    oilPhysicalView = view;
    // A debouncing listener drops rapid repeated taps, then calls onViewClicked with the clicked
    // view, whose id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.physicalInfoParent = Utils.findRequiredViewAsType(source, R.id.oil_physical_info_parent, "field 'physicalInfoParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice' and method 'onViewClicked'");
    target.ll_invoice = Utils.castView(view, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    llInvoiceView = view;
    // The invoice view shares onViewClicked with the physical-card view; the switch on the view id
    // separates the two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OilTypeCardFrag target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_oilType = null;
    target.tv_hand = null;
    target.tv_crash = null;
    target.cardBottom = null;
    target.physicalInfo = null;
    target.oil_physical = null;
    target.physicalInfoParent = null;
    target.ll_invoice = null;

    // Listeners are removed so these views no longer reference the fragment after unbinding.
    oilPhysicalView.setOnClickListener(null);
    oilPhysicalView = null;
    llInvoiceView.setOnClickListener(null);
    llInvoiceView = null;
  }
}
