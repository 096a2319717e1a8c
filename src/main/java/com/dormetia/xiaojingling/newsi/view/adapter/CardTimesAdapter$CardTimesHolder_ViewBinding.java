/*
 * Lets ButterKnife bind and clear the one TextView of CardTimesAdapter.CardTimesHolder. The
 * constructor finds tv_use_weeks in the source view and stores it on the holder, and unbind sets
 * that field back to null.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CardTimesAdapter$CardTimesHolder_ViewBinding implements Unbinder {
  private CardTimesAdapter.CardTimesHolder target;

  public CardTimesAdapter$CardTimesHolder_ViewBinding(CardTimesAdapter.CardTimesHolder target,
      View source) {
    this.target = target;

    target.tvUseWeeks = Utils.findRequiredViewAsType(source, R.id.tv_use_weeks, "field 'tvUseWeeks'", TextView.class);
  }

  @Override
  public void unbind() {
    CardTimesAdapter.CardTimesHolder target = this.target;
    // unbind may run only once, because the first call sets target to null and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseWeeks = null;
  }
}
