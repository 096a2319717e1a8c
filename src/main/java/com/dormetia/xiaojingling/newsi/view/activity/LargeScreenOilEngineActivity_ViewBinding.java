/*
 * Connects fifteen view fields of LargeScreenOilEngineActivity to views in its layout by id, and
 * sets all of them back to null on unbind. The views cover a list, a horizontal scroll view, two
 * images, four text fields and several layout containers. Each field must be declared in the
 * activity with a type that accepts the class given in its lookup. The one-argument constructor
 * searches the whole window's decor view, while the two-argument form searches a given root. Once
 * unbind has run, the fields are null, so any later access to them in the activity has to cope
 * with that.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class LargeScreenOilEngineActivity_ViewBinding implements Unbinder {
  private LargeScreenOilEngineActivity target;

  @UiThread
  public LargeScreenOilEngineActivity_ViewBinding(LargeScreenOilEngineActivity target) {
    // Using the window's decor view as the search root lets the lookups reach any view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargeScreenOilEngineActivity_ViewBinding(LargeScreenOilEngineActivity target,
      View source) {
    this.target = target;

    // Every id below must exist under the source view with the stated class, or the constructor
    // fails and the views bound before it remain set.
    target.rv_oil_list = Utils.findRequiredViewAsType(source, R.id.rv_oil_list, "field 'rv_oil_list'", RecyclerView.class);
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.hsv_view = Utils.findRequiredViewAsType(source, R.id.hsv_view, "field 'hsv_view'", HorizontalScrollView.class);
    target.iv_oil_refresh = Utils.findRequiredViewAsType(source, R.id.iv_oil_refresh, "field 'iv_oil_refresh'", ImageView.class);
    target.iv_money_code = Utils.findRequiredViewAsType(source, R.id.iv_money_code, "field 'iv_money_code'", ImageView.class);
    target.tv_oil_wight = Utils.findRequiredViewAsType(source, R.id.tv_oil_wight, "field 'tv_oil_wight'", TextView.class);
    target.tv_oil_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_oil_order_amt, "field 'tv_oil_order_amt'", TextView.class);
    target.tv_oil_discount_amt = Utils.findRequiredViewAsType(source, R.id.tv_oil_discount_amt, "field 'tv_oil_discount_amt'", TextView.class);
    target.tv_oil_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_oil_pay_amt, "field 'tv_oil_pay_amt'", TextView.class);
    target.ll_collect_success = Utils.findRequiredViewAsType(source, R.id.ll_collect_success, "field 'll_collect_success'", LinearLayout.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    // This view is looked up as a RelativeLayout even though its name begins like the LinearLayout
    // fields, so the activity's field and the layout must both use RelativeLayout.
    target.ll_pay_wait = Utils.findRequiredViewAsType(source, R.id.ll_pay_wait, "field 'll_pay_wait'", RelativeLayout.class);
    target.ll_pay_type1 = Utils.findRequiredViewAsType(source, R.id.ll_pay_type1, "field 'll_pay_type1'", LinearLayout.class);
    target.ll_pay_type2 = Utils.findRequiredViewAsType(source, R.id.ll_pay_type2, "field 'll_pay_type2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeScreenOilEngineActivity target = this.target;
    // A second unbind throws here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields leaves this binding holding no reference to the activity.
    this.target = null;

    // All fifteen fields are set back to null, so that after unbind the activity holds no
    // references to its old views.
    target.rv_oil_list = null;
    target.title_common = null;
    target.hsv_view = null;
    target.iv_oil_refresh = null;
    target.iv_money_code = null;
    target.tv_oil_wight = null;
    target.tv_oil_order_amt = null;
    target.tv_oil_discount_amt = null;
    target.tv_oil_pay_amt = null;
    target.ll_collect_success = null;
    target.ll_collect = null;
    target.ll_pay_type = null;
    target.ll_pay_wait = null;
    target.ll_pay_type1 = null;
    target.ll_pay_type2 = null;
  }
}
