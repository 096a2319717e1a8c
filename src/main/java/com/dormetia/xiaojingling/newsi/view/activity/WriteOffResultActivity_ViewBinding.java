/*
 * Connects the views of WriteOffResultActivity's layout to its fields and clears them again. The
 * constructor finds each id under the given root and writes the view into the activity, and unbind
 * nulls the same fields. The activity may only read these fields after binding has run.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class WriteOffResultActivity_ViewBinding implements Unbinder {
  private WriteOffResultActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public WriteOffResultActivity_ViewBinding(WriteOffResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class fails with the quoted field
   * name instead of leaving the field null.
   */
  public WriteOffResultActivity_ViewBinding(WriteOffResultActivity target, View source) {
    this.target = target;

    target.tv_write_off_count = Utils.findRequiredViewAsType(source, R.id.tv_write_off_count, "field 'tv_write_off_count'", TextView.class);
    target.tv_write_off_price = Utils.findRequiredViewAsType(source, R.id.tv_write_off_price, "field 'tv_write_off_price'", TextView.class);
    target.tv_write_off_name = Utils.findRequiredViewAsType(source, R.id.tv_write_off_name, "field 'tv_write_off_name'", TextView.class);
    target.tv_write_off_store = Utils.findRequiredViewAsType(source, R.id.tv_write_off_store, "field 'tv_write_off_store'", TextView.class);
    target.tv_write_off_date = Utils.findRequiredViewAsType(source, R.id.tv_write_off_date, "field 'tv_write_off_date'", TextView.class);
    target.tv_write_off_no = Utils.findRequiredViewAsType(source, R.id.tv_write_off_no, "field 'tv_write_off_no'", TextView.class);
    target.rv_write_off = Utils.findRequiredViewAsType(source, R.id.rv_write_off, "field 'rv_write_off'", RecyclerView.class);
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
  }

  @Override
  public void unbind() {
    WriteOffResultActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here rather than touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tv_write_off_count = null;
    target.tv_write_off_price = null;
    target.tv_write_off_name = null;
    target.tv_write_off_store = null;
    target.tv_write_off_date = null;
    target.tv_write_off_no = null;
    target.rv_write_off = null;
    target.title_common = null;
  }
}
