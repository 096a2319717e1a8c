/*
 * Fills TitleFrag's title view from an inflated layout and clears it again. The constructor looks
 * up R.id.title_common as a required TitleView, and unbind drops both the field and the target, so
 * a second unbind throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class TitleFrag_ViewBinding implements Unbinder {
  private TitleFrag target;

  public TitleFrag_ViewBinding(TitleFrag target, View source) {
    this.target = target;

    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
  }

  @Override
  public void unbind() {
    TitleFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
  }
}
