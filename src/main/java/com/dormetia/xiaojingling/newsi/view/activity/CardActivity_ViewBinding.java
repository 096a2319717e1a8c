/*
 * Connects CardActivity's view fields to the views in a given root and routes clicks on
 * tv_confirm_consume to onViewClicked; unbind reverses all of it. Binding happens once in the
 * constructor; unbind may run only once, after which the activity's fields are null.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.crease.CreaseView;

public class CardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private CardActivity target;

  /**
   * Confirm view kept so unbind can detach its click listener.
   */
  private View view2131298884;

  /**
   * Uses the window's decor view as the root, so every id in the activity's layout is searchable.
   */
  public CardActivity_ViewBinding(CardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.ivBgCard = Utils.findRequiredViewAsType(source, R.id.iv_bg_card, "field 'ivBgCard'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_card_period_of_validity, "field 'tvCardPeriodOfValidity'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvTagResidueDegree = Utils.findRequiredViewAsType(source, R.id.tv_tag_residue_degree, "field 'tvTagResidueDegree'", TextView.class);
    target.tvResidueDegree = Utils.findRequiredViewAsType(source, R.id.tv_residue_degree, "field 'tvResidueDegree'", TextView.class);
    target.tvTagVipName = Utils.findRequiredViewAsType(source, R.id.tv_tag_vip_name, "field 'tvTagVipName'", TextView.class);
    target.tvTagVipPhone = Utils.findRequiredViewAsType(source, R.id.tv_tag_vip_phone, "field 'tvTagVipPhone'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvVipPhone = Utils.findRequiredViewAsType(source, R.id.tv_vip_phone, "field 'tvVipPhone'", TextView.class);
    target.tvTagVipConsumeTimes = Utils.findRequiredViewAsType(source, R.id.tv_tag_vip_consume_times, "field 'tvTagVipConsumeTimes'", TextView.class);
    target.creaseview = Utils.findRequiredViewAsType(source, R.id.creaseview, "field 'creaseview'", CreaseView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSuplusTimes = Utils.findRequiredViewAsType(source, R.id.tv_suplus_times, "field 'tvSuplusTimes'", TextView.class);
    // Looked up without a cast because only its click listener matters.
    view = Utils.findRequiredView(source, R.id.tv_confirm_consume, "method 'onViewClicked'");
    view2131298884 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not fire two
    // consume requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgCard = null;
    target.tvCardName = null;
    target.tvCardPeriodOfValidity = null;
    target.tvCardNo = null;
    target.tvTagResidueDegree = null;
    target.tvResidueDegree = null;
    target.tvTagVipName = null;
    target.tvTagVipPhone = null;
    target.tvVipName = null;
    target.tvVipPhone = null;
    target.tvTagVipConsumeTimes = null;
    target.creaseview = null;
    target.ivLogo = null;
    target.tvSuplusTimes = null;

    // Clearing the listener drops its hold on the activity through the captured target.
    view2131298884.setOnClickListener(null);
    view2131298884 = null;
  }
}
