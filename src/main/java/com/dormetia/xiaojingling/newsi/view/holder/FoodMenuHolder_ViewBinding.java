/*
 * Binds FoodMenuHolder's four view fields and its four entry buttons. Each button gets its own
 * DebouncingOnClickListener, which forwards the clicked view to onViewClicked, where the view's id
 * picks the action. The binding keeps a field for each button view so that unbind can detach every
 * listener after clearing the target's fields. Unbind throws IllegalStateException on a second
 * call.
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

public class FoodMenuHolder_ViewBinding implements Unbinder {
  private FoodMenuHolder target;

  private View goodsManageView;

  private View orderCodeView;

  private View printManageView;

  private View moreView;

  public FoodMenuHolder_ViewBinding(final FoodMenuHolder target, View source) {
    this.target = target;

    View view;
    target.rlEmptyNotice = Utils.findRequiredViewAsType(source, R.id.rl_empty_notice, "field 'rlEmptyNotice'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivHotel = Utils.findRequiredViewAsType(source, R.id.iv_hotel, "field 'ivHotel'", ImageView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    // The click-only views are kept in the binding's own fields, because the holder declares no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_goods_manage, "method 'onViewClicked'");
    goodsManageView = view;
    // Passing p0 lets onViewClicked switch on the id of the view that was actually clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_code, "method 'onViewClicked'");
    orderCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_manage, "method 'onViewClicked'");
    printManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodMenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmptyNotice = null;
    target.tvEmpty = null;
    target.ivHotel = null;
    target.tvHotelName = null;

    // Each listener is removed, so the anonymous listeners stop referencing the holder after
    // unbinding.
    goodsManageView.setOnClickListener(null);
    goodsManageView = null;
    orderCodeView.setOnClickListener(null);
    orderCodeView = null;
    printManageView.setOnClickListener(null);
    printManageView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
