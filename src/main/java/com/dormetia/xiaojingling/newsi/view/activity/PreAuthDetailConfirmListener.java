/*
 * Receives confirm clicks from PreAuthConfirmDgFrag and passes the dialog's string, with the
 * activity's mOutTradeNo read at click time, to the presenter's complete.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import com.dormetia.xiaojingling.newsi.view.dialog.PreAuthConfirmDgFrag;

class PreAuthDetailConfirmListener implements PreAuthConfirmDgFrag.OnDialogClickListener {
  private final PreAuthDetailActivity activity;

  PreAuthDetailConfirmListener(PreAuthDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmClick(String s) {
    activity.mPresenter.complete(activity.mOutTradeNo, s);
  }
}
