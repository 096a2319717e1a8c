/*
 * Finds WebHtmlActivity's title bar and content container by id under a source view and assigns
 * them to its fields. unbind clears them and may be called only once, since a second call finds
 * the target already null and throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class WebHtmlActivity_ViewBinding implements Unbinder {
  private WebHtmlActivity target;

  public WebHtmlActivity_ViewBinding(WebHtmlActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebHtmlActivity_ViewBinding(WebHtmlActivity target, View source) {
    this.target = target;

    target.titleWeb = Utils.findRequiredViewAsType(source, R.id.title_web, "field 'titleWeb'", TitleView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleWeb = null;
    target.ll_content = null;
  }
}
