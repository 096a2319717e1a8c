/*
 * Binds AddRemarkFooter's four views from the source layout and routes clicks on tv_add to
 * onViewClicked through a DebouncingOnClickListener. It keeps its own reference to the clicked
 * view so that unbind can remove that listener after nulling the target's fields.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class AddRemarkFooter_ViewBinding implements Unbinder {
  private AddRemarkFooter target;

  private View tvAddView;

  public AddRemarkFooter_ViewBinding(final AddRemarkFooter target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    // The view is looked up once, then used both for the tvAdd field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRemarkFooter target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.etContent = null;
    target.tvTextNum = null;
    target.tvAdd = null;

    // Removing the listener stops the anonymous class from reaching the target after unbinding.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
