/*
 * Receives confirm clicks from PreAuthRevokedDgFrag and calls the presenter's reverse with the
 * activity's mOutTradeNo, read at click time rather than at construction.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import com.dormetia.xiaojingling.newsi.view.dialog.PreAuthRevokedDgFrag;

class PreAuthDetailRevokeListener implements PreAuthRevokedDgFrag.OnDialogClickListener {
  private final PreAuthDetailActivity activity;

  PreAuthDetailRevokeListener(PreAuthDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmClick() {
    activity.mPresenter.reverse(activity.mOutTradeNo);
  }
}
