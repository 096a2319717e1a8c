/*
 * Butter Knife view binding for BindDeviceActivity. The constructor looks up each required view
 * under the given root and stores it on the activity. It also attaches a TextWatcher that forwards
 * edits to onTextChanged and a debouncing click listener that calls onViewClicked. unbind undoes
 * all of this and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.ClearEditText;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  private View etImeiView;
  private TextWatcher etImeiTextWatcher;
  private View btnBindView;

  /**
   * When no root is given, views are looked up under the activity window's decor view.
   */
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_imei, "field 'etImei' and method 'onTextChanged'");
    target.etImei = Utils.castView(view, R.id.et_imei, "field 'etImei'", ClearEditText.class);
    etImeiView = view;
    // Only the onTextChanged callback forwards, and it passes just the text; the before and after
    // callbacks do nothing.
    etImeiTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etImeiTextWatcher);
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    this.btnBindView = view;
    // A DebouncingOnClickListener collapses rapid repeated taps, so onViewClicked runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etImei = null;
    target.titleCommon = null;
    target.btnBind = null;

    ((TextView) etImeiView).removeTextChangedListener(etImeiTextWatcher);
    etImeiTextWatcher = null;
    etImeiView = null;
    // The watcher and click listener are detached so the views stop calling back into the released
    // activity.
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
