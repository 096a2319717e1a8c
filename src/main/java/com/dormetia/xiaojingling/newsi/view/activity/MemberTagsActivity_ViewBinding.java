/*
 * Connects MemberTagsActivity's annotated view fields and its add-tags click handler to views in
 * the layout, and releases them again on unbind. The one-argument constructor searches the
 * window's decor view. Each required lookup throws if the view is missing or has the wrong type,
 * and the message names the field or method involved.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class MemberTagsActivity_ViewBinding implements Unbinder {
  private MemberTagsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View viewBtnAddAllTags;

  public MemberTagsActivity_ViewBinding(MemberTagsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberTagsActivity_ViewBinding(final MemberTagsActivity target, View source) {
    this.target = target;

    View view;
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.rc_search_history, "field 'searchHistory'", RecyclerView.class);
    target.rcAllTags = Utils.findRequiredViewAsType(source, R.id.rc_all_tags, "field 'rcAllTags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_all_tags, "method 'onClickView'");
    viewBtnAddAllTags = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before passing
    // a click to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberTagsActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.searchHistory = null;
    target.rcAllTags = null;

    // Removing the listener stops the button from calling back into the released activity.
    viewBtnAddAllTags.setOnClickListener(null);
    viewBtnAddAllTags = null;
  }
}
