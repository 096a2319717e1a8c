/*
 * Wires KeyboardSimpleView to its layout. The constructor stores the OK and decimal-point keys in
 * the view's fields and routes clicks on all fourteen keys to the view's single onClick(View). It
 * keeps each clicked view so unbind() can later remove exactly those listeners and clear the
 * fields. A binding can be unbound only once.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Binds the fields and click targets of KeyboardSimpleView. unbind() undoes exactly this set.
 */
public class KeyboardSimpleView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected and rejected.
   */
  private KeyboardSimpleView target;

  /**
   * These key views are held only so unbind() can clear their listeners; the view itself keeps no
   * reference to the digit, clean or delete keys.
   */
  private View view_simple_keyboard_key_0;

  private View view_simple_keyboard_key_1;

  private View view_simple_keyboard_key_2;

  private View view_simple_keyboard_key_3;

  private View view_simple_keyboard_key_4;

  private View view_simple_keyboard_key_5;

  private View view_simple_keyboard_key_6;

  private View view_simple_keyboard_key_7;

  private View view_simple_keyboard_key_8;

  private View view_simple_keyboard_key_9;

  private View view_simple_keyboard_key_clean;

  private View view_simple_keyboard_key_delete;

  private View view_simple_keyboard_key_ok;

  private View view_simple_keyboard_key_point;

  /**
   * The source view must contain all fourteen key ids; a missing one makes the required lookups
   * throw, so the keyboard layout and this list must change together.
   */
  public KeyboardSimpleView_ViewBinding(final KeyboardSimpleView target, View source) {
    this.target = target;

    View view;
    // The OK and point keys are stored as TextViews so the view can change their text or state; a
    // view with that id of another type fails the lookup.
    target.keyboardKeyOk = Utils.findRequiredViewAsType(source, R.id.simple_keyboard_key_ok, "field 'keyboardKeyOk'", TextView.class);
    target.keyboardKeyPoint = Utils.findRequiredViewAsType(source, R.id.simple_keyboard_key_point, "field 'keyboardKeyPoint'", TextView.class);
    // All keys share target.onClick, so onClick must tell keys apart by the view it receives, for
    // example by its id. DebouncingOnClickListener ignores a click that arrives before the
    // previous debounced click has been released on the main thread, so a fast double tap counts
    // once.
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_0, "method 'onClick'");
    view_simple_keyboard_key_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_1, "method 'onClick'");
    view_simple_keyboard_key_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_2, "method 'onClick'");
    view_simple_keyboard_key_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_3, "method 'onClick'");
    view_simple_keyboard_key_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_4, "method 'onClick'");
    view_simple_keyboard_key_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_5, "method 'onClick'");
    view_simple_keyboard_key_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_6, "method 'onClick'");
    view_simple_keyboard_key_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_7, "method 'onClick'");
    view_simple_keyboard_key_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_8, "method 'onClick'");
    view_simple_keyboard_key_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_9, "method 'onClick'");
    view_simple_keyboard_key_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_clean, "method 'onClick'");
    view_simple_keyboard_key_clean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_delete, "method 'onClick'");
    view_simple_keyboard_key_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The OK key is found again here as a plain View for its click listener, in addition to the
    // field set above; the point key below works the same way.
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_ok, "method 'onClick'");
    view_simple_keyboard_key_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_keyboard_key_point, "method 'onClick'");
    view_simple_keyboard_key_point = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's two fields and every key listener. After this the keys still exist but do
   * nothing, and the binding no longer reaches the keyboard view.
   */
  @Override
  public void unbind() {
    KeyboardSimpleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call throws instead of touching
    // views that are already null.
    this.target = null;

    target.keyboardKeyOk = null;
    target.keyboardKeyPoint = null;

    // The listeners capture the target, so each is removed to stop the views from holding the
    // keyboard view through this binding.
    view_simple_keyboard_key_0.setOnClickListener(null);
    view_simple_keyboard_key_0 = null;
    view_simple_keyboard_key_1.setOnClickListener(null);
    view_simple_keyboard_key_1 = null;
    view_simple_keyboard_key_2.setOnClickListener(null);
    view_simple_keyboard_key_2 = null;
    view_simple_keyboard_key_3.setOnClickListener(null);
    view_simple_keyboard_key_3 = null;
    view_simple_keyboard_key_4.setOnClickListener(null);
    view_simple_keyboard_key_4 = null;
    view_simple_keyboard_key_5.setOnClickListener(null);
    view_simple_keyboard_key_5 = null;
    view_simple_keyboard_key_6.setOnClickListener(null);
    view_simple_keyboard_key_6 = null;
    view_simple_keyboard_key_7.setOnClickListener(null);
    view_simple_keyboard_key_7 = null;
    view_simple_keyboard_key_8.setOnClickListener(null);
    view_simple_keyboard_key_8 = null;
    view_simple_keyboard_key_9.setOnClickListener(null);
    view_simple_keyboard_key_9 = null;
    view_simple_keyboard_key_clean.setOnClickListener(null);
    view_simple_keyboard_key_clean = null;
    view_simple_keyboard_key_delete.setOnClickListener(null);
    view_simple_keyboard_key_delete = null;
    view_simple_keyboard_key_ok.setOnClickListener(null);
    view_simple_keyboard_key_ok = null;
    view_simple_keyboard_key_point.setOnClickListener(null);
    view_simple_keyboard_key_point = null;
  }
}
