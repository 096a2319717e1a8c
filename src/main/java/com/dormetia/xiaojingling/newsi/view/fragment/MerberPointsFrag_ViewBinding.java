/*
 * Binds MerberPointsFrag to its layout: rvOptions and srlRefreshLayout are looked up by id, and
 * the expense and income views are stored in their fields. Both of those views get debouncing
 * click listeners that pass the tapped view to the same onViewClicked, which tells them apart by
 * id. Each lookup fails at once if the id is missing or the view has another type. unbind nulls
 * the fields and listeners and throws if called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MerberPointsFrag_ViewBinding implements Unbinder {
  private MerberPointsFrag target;

  private View tvRecordTypeDecreaseView;

  private View tvOkView;

  public MerberPointsFrag_ViewBinding(final MerberPointsFrag target, View source) {
    this.target = target;

    View view;
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_record_type_decrease, "field 'tvRecordTypeDecrease' and method 'onViewClicked'");
    // The view is looked up once and then cast, since it serves both as a field and as a click
    // source.
    target.tvRecordTypeDecrease = Utils.castView(view, R.id.tv_record_type_decrease, "field 'tvRecordTypeDecrease'", TextView.class);
    tvRecordTypeDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerberPointsFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOptions = null;
    target.srlRefreshLayout = null;
    target.tvRecordTypeDecrease = null;
    target.tvOk = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    tvRecordTypeDecreaseView.setOnClickListener(null);
    tvRecordTypeDecreaseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
