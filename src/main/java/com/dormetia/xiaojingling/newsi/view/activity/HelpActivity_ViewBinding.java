/*
 * Connects the four HelpActivity rows to onViewClicked, giving each its own debouncing listener
 * and keeping a field for each view so that unbind can detach the listener. Every row is required,
 * so findRequiredView throws when the layout lacks any of the four ids. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * One field for each clickable row; each one holds a view with a live listener until unbind
   * runs.
   */
  private View layGuideView;

  private View layProblemView;

  private View layCallView;

  private View layVideoView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    // A single local variable is reused for all four lookups, so each result is copied into its
    // own field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.lay_guide, "method 'onViewClicked'");
    layGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_problem, "method 'onViewClicked'");
    layProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_call, "method 'onViewClicked'");
    layCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_video, "method 'onViewClicked'");
    layVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A null target means the bindings were already cleared, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the view's reference to the anonymous listener, and through it
    // to the captured activity.
    layGuideView.setOnClickListener(null);
    layGuideView = null;
    layProblemView.setOnClickListener(null);
    layProblemView = null;
    layCallView.setOnClickListener(null);
    layCallView = null;
    layVideoView.setOnClickListener(null);
    layVideoView = null;
  }
}
