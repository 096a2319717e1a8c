/*
 * Connects CardConsumedActivity's eight view fields to views in a given root and routes clicks on
 * tv_ok to onViewClicked; unbind nulls the fields, detaches the listener and may be called only
 * once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CardConsumedActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which marks the bindings as cleared.
   */
  private CardConsumedActivity target;

  /**
   * OK view kept so unbind can remove its click listener.
   */
  private View view2131299160;

  /**
   * Searches the whole window through its decor view.
   */
  public CardConsumedActivity_ViewBinding(CardConsumedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardConsumedActivity_ViewBinding(final CardConsumedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class.
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvSuplusTimes = Utils.findRequiredViewAsType(source, R.id.tv_suplus_times, "field 'tvSuplusTimes'", TextView.class);
    target.tvTagMember = Utils.findRequiredViewAsType(source, R.id.tv_tag_member, "field 'tvTagMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131299160 = view;
    // Debounced, so quick repeat taps on OK do not post the completion event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardConsumedActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberPhone = null;
    target.tvStore = null;
    target.tvCardType = null;
    target.tvWorker = null;
    target.tvCardName = null;
    target.tvTimes = null;
    target.tvSuplusTimes = null;
    target.tvTagMember = null;

    // Removing the listener releases the activity captured in it.
    view2131299160.setOnClickListener(null);
    view2131299160 = null;
  }
}
