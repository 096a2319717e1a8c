/*
 * Binds the record screen's title bar and list fields from a root view, which defaults to the
 * window decor view, and nulls them on unbind. Construction throws if either view is missing or
 * has the wrong type.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  public AccountRecordActivity_ViewBinding(AccountRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountRecordActivity_ViewBinding(AccountRecordActivity target, View source) {
    this.target = target;

    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountRecordActivity target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.rvCommon = null;
  }
}
