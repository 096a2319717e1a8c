/*
 * ButterKnife binding for HomeCollegeFrag: the constructor fills its two view fields from the
 * inflated view, and unbind clears them, which may happen once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class HomeCollegeFrag_ViewBinding implements Unbinder {
  private HomeCollegeFrag target;

  public HomeCollegeFrag_ViewBinding(HomeCollegeFrag target, View source) {
    this.target = target;

    // Throws if source lacks this id or the view is not of the given class, and the message names
    // the field.
    target.lwvWebView = Utils.findRequiredViewAsType(source, R.id.lwv_web_view, "field 'lwvWebView'", LinearLayout.class);
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
  }

  @Override
  public void unbind() {
    HomeCollegeFrag target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lwvWebView = null;
    target.titleCommon = null;
  }
}
