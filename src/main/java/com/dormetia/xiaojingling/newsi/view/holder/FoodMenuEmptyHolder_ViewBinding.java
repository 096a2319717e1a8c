/*
 * Assigns FoodMenuEmptyHolder's tvEmpty from the source view and nulls it on unbind. Unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class FoodMenuEmptyHolder_ViewBinding implements Unbinder {
  private FoodMenuEmptyHolder target;

  public FoodMenuEmptyHolder_ViewBinding(FoodMenuEmptyHolder target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodMenuEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
  }
}
