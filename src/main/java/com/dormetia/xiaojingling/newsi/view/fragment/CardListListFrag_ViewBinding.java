/*
 * Binds the fragment's RecyclerView field to the view with id rv_common_employee, failing when
 * that view is missing or of another type. unbind nulls the field and may run only once: a second
 * call throws IllegalStateException because target is already cleared.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CardListListFrag_ViewBinding implements Unbinder {
  private CardListListFrag target;

  public CardListListFrag_ViewBinding(CardListListFrag target, View source) {
    this.target = target;

    target.rvCommonEmployee = Utils.findRequiredViewAsType(source, R.id.rv_common_employee, "field 'rvCommonEmployee'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardListListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommonEmployee = null;
  }
}
