/*
 * Butter Knife binding for DataReportFarg: it finds the tab layout and the content frame by id,
 * assigns both to the fragment, and clears them in unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;

public class DataReportFarg_ViewBinding implements Unbinder {
  private DataReportFarg target;

  @UiThread
  public DataReportFarg_ViewBinding(DataReportFarg target, View source) {
    this.target = target;

    target.ctlTablayout = Utils.findRequiredViewAsType(source, R.id.ctl_tablayout, "field 'ctlTablayout'", CommonTabLayout.class);
    // The fragment's content frame comes from the same layout as the tab strip.
    target.fl_pager_content = Utils.findRequiredViewAsType(source, R.id.fl_pager_content, "field 'fl_pager_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataReportFarg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A second unbind throws; after this both fields are null.
    target.ctlTablayout = null;
    target.fl_pager_content = null;
  }
}
