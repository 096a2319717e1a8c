/*
 * Renders wallet transaction records as list rows, each with a formatted date, a withdrawal
 * number, an amount and a colored status badge. The adapter passes the row layout id to its base
 * class and sends each bound item to the holder's onConvert. onConvert fills the views that
 * ButterKnife bound when the holder was constructed.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.WalletTransInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

public class WalletTransListAdapter extends BaseQuickAdapter<WalletTransInfo, WalletTransListAdapter.WalletTransListHolder> {

  public WalletTransListAdapter() {
    super(WalletTransListHolder.ITEM_LAYOUT_ID);
  }

  @Override protected void convert(WalletTransListHolder holder, WalletTransInfo walletTransInfo) {
    holder.onConvert(walletTransInfo);
  }

  static class WalletTransListHolder extends BaseViewHolder {

    /**
     * The adapter constructor reads this as the row layout it hands to the base class.
     */
    private static int ITEM_LAYOUT_ID = R.layout.item_rv_quick_wallet_trans_list;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_withdrawAmount) TextView tvWithdrawAmount;
    @BindView(R.id.tv_withdrawNo) TextView tvWithdrawNo;
    @BindView(R.id.tv_state) TextView tvState;

    WalletTransListHolder(View item) {
      super(item);
      ButterKnife.bind(this, item);
    }

    void onConvert(WalletTransInfo info) {
      // The raw transDate is reformatted from yyyyMMdd to yyyy-MM-dd before it is inserted into
      // the date string resource.
      String date = UIUtils.getString(R.string.text_trans_date,
          TimeUtils.timeToTime(info.transDate, "yyyyMMdd", "yyyy-MM-dd"));
      tvDate.setText(date);
      tvWithdrawNo.setText(UIUtils.getString(R.string.text_withdraw_no, info.withdrawNo));
      tvWithdrawAmount.setText(info.withdrawAmount);

      // Only the exact codes S and F get the done and failed styles, and any other value,
      // including null, falls through to the in-progress style. Every branch sets text, color and
      // background, so a recycled row never keeps the previous item's badge.
      if ("S".equals(info.transStat)) {
        tvState.setText("已完成");
        tvState.setTextColor(UIUtils.getColor(R.color.c_999999));
        tvState.setBackgroundResource(R.drawable.shape_order_already_success);
      } else if ("F".equals(info.transStat)) {
        tvState.setText("失败");
        tvState.setTextColor(UIUtils.getColor(R.color.c_f96a64));
        tvState.setBackgroundResource(R.drawable.sp_rec_r4_skroke_f96a64);
      } else {
        tvState.setText("处理中");
        tvState.setTextColor(UIUtils.getColor(R.color.c_f9ae2f));
        tvState.setBackgroundResource(R.drawable.sp_rec_r4_skroke_f9ae2f);
      }
    }
  }
}
