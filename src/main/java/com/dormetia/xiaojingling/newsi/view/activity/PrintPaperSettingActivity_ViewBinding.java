/*
 * Finds PrintPaperSettingActivity's paper-width radio group by id and assigns it to rgPaperSize.
 * unbind releases it.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class PrintPaperSettingActivity_ViewBinding implements Unbinder {
  private PrintPaperSettingActivity target;

  public PrintPaperSettingActivity_ViewBinding(PrintPaperSettingActivity target) {
    // The decor view is used as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public PrintPaperSettingActivity_ViewBinding(PrintPaperSettingActivity target, View source) {
    this.target = target;

    target.rgPaperSize = Utils.findRequiredViewAsType(source, R.id.rg_paper_size, "field 'rgPaperSize'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PrintPaperSettingActivity target = this.target;
    // unbind works once only; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgPaperSize = null;
  }
}
