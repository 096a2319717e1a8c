/*
 * Links GiftCardTemplateListActivity's two view fields to the views with their ids and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and its message names
 * the field. After one unbind, target is null, so a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity.giftcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class GiftCardTemplateListActivity_ViewBinding implements Unbinder {
  private GiftCardTemplateListActivity target;

  @UiThread
  public GiftCardTemplateListActivity_ViewBinding(GiftCardTemplateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftCardTemplateListActivity_ViewBinding(GiftCardTemplateListActivity target,
      View source) {
    this.target = target;

    target.rv_git_card_list = Utils.findRequiredViewAsType(source, R.id.rv_git_card_list, "field 'rv_git_card_list'", RecyclerView.class);
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled. That lets this call still clear
    // the views while any later call fails fast.
    GiftCardTemplateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_git_card_list = null;
    target.title_common = null;
  }
}
