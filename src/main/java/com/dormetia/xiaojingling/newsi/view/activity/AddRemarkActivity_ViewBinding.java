/*
 * Looks up the title, list and confirm views of AddRemarkActivity by id and assigns them to its
 * fields. A tap on tv_ok is sent, debounced, to onViewClicked. unbind clears the two fields,
 * detaches the listener, and throws if called again.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class AddRemarkActivity_ViewBinding implements Unbinder {
  private AddRemarkActivity target;

  /**
   * Only tv_ok has no field on the activity, so this reference is what unbind uses to remove its
   * listener.
   */
  private View tvOkView;

  public AddRemarkActivity_ViewBinding(AddRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRemarkActivity_ViewBinding(final AddRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRemarkActivity target = this.target;
    // target doubles as the bound flag: once unbind nulls it, a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.rvCommon = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
