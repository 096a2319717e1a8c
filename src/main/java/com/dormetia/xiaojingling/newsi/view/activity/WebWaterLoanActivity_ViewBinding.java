/*
 * Assigns WebWaterLoanActivity's title bar and LoadWebView1 fields from views found by id under a
 * source view, and fails when either id is absent or the view is of another type.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.LoadWebView1;
import com.evtevex.titleview.TitleView;

public class WebWaterLoanActivity_ViewBinding implements Unbinder {
  private WebWaterLoanActivity target;

  public WebWaterLoanActivity_ViewBinding(WebWaterLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebWaterLoanActivity_ViewBinding(WebWaterLoanActivity target, View source) {
    this.target = target;

    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.lwvWebView = Utils.findRequiredViewAsType(source, R.id.lwv_web_view, "field 'lwvWebView'", LoadWebView1.class);
  }

  @Override
  public void unbind() {
    WebWaterLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above instead of nulling the
    // fields twice. The activity's view fields are then released.
    this.target = null;

    target.titleCommon = null;
    target.lwvWebView = null;
  }
}
