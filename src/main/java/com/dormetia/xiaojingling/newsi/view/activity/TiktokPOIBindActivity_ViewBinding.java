/*
 * Wires three views of the TiktokPOIBindActivity layout into that activity's fields by id and
 * clears them again on unbind; unbind() may be called only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class TiktokPOIBindActivity_ViewBinding implements Unbinder {
  private TiktokPOIBindActivity target;

  public TiktokPOIBindActivity_ViewBinding(TiktokPOIBindActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TiktokPOIBindActivity_ViewBinding(TiktokPOIBindActivity target, View source) {
    this.target = target;

    target.et_tiktok_poi = Utils.findRequiredViewAsType(source, R.id.et_tiktok_poi, "field 'et_tiktok_poi'", EditText.class);
    target.btn_tiktok_poi_bind = Utils.findRequiredViewAsType(source, R.id.btn_tiktok_poi_bind, "field 'btn_tiktok_poi_bind'", Button.class);
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
  }

  @Override
  public void unbind() {
    TiktokPOIBindActivity target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tiktok_poi = null;
    target.btn_tiktok_poi_bind = null;
    target.title_common = null;
  }
}
