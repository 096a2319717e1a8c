/*
 * Links six view fields of GiftCardTypeListActivity to their views and sends clicks on the status
 * label to onClickView through a debouncing listener. The label view is also kept in
 * tvCardTypeStatusView so unbind can remove that listener after nulling the fields. A missing or
 * wrongly typed view throws with the field's name. A second unbind throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity.giftcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.titleview.TitleView;

public class GiftCardTypeListActivity_ViewBinding implements Unbinder {
  private GiftCardTypeListActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity's own field is already nulled
   * by then.
   */
  private View tvCardTypeStatusView;

  @UiThread
  public GiftCardTypeListActivity_ViewBinding(GiftCardTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftCardTypeListActivity_ViewBinding(final GiftCardTypeListActivity target, View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rv_gift_type_card = Utils.findRequiredViewAsType(source, R.id.rv_gift_type_card, "field 'rv_gift_type_card'", RecyclerView.class);
    target.tv_card_type_count = Utils.findRequiredViewAsType(source, R.id.tv_card_type_count, "field 'tv_card_type_count'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_card_type_status, "field 'tv_card_type_status' and method 'onClickView'");
    target.tv_card_type_status = Utils.castView(view, R.id.tv_card_type_status, "field 'tv_card_type_status'", TextView.class);
    tvCardTypeStatusView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a quick double tap
    // opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as a final parameter, so clicks still reach the activity through this
        // listener until unbind removes it.
        target.onClickView(p0);
      }
    });
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.stTablayout = Utils.findRequiredViewAsType(source, R.id.st_tablayout, "field 'stTablayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.rv_gift_type_card = null;
    target.tv_card_type_count = null;
    target.tv_card_type_status = null;
    target.srlRefreshLayout = null;
    target.stTablayout = null;

    // Removing the listener stops the label view from keeping the activity reachable through the
    // anonymous class after unbind.
    tvCardTypeStatusView.setOnClickListener(null);
    tvCardTypeStatusView = null;
  }
}
