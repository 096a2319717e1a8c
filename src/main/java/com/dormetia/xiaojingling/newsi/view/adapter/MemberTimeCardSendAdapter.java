/*
 * Lists times cards to hand out; each row shows the card title and a nested list of its time
 * limits that the user can tick. convert passes each row to TimeCardHolder.onConvert, which sets
 * up the nested RecyclerView once per holder and afterwards only swaps its data. Ticking a limit
 * flips its isChecked flag and calls the adapter's change listener so the host can react.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;

/**
 * 发放次卡
 */
public class MemberTimeCardSendAdapter extends BaseQuickAdapter<ListTimesCardInfo, MemberTimeCardSendAdapter.TimeCardHolder> {

  /**
   * The nested lists read this field at click time, so a listener set or replaced after rows are
   * bound still takes effect.
   */
  private OnCouponChangeListener mOnCreaseChangeListener;

  public MemberTimeCardSendAdapter() {
    super(TimeCardHolder.ITEM_LAYOUT_ID);
  }

  @Override
  protected void convert(TimeCardHolder holder, ListTimesCardInfo item) {
    holder.onConvert(item, mOnCreaseChangeListener, this);
  }

  public void setOnCreaseChangeListener(OnCouponChangeListener listener) {
    this.mOnCreaseChangeListener = listener;
  }

  public interface OnCouponChangeListener {
    void onCouponChange();
  }

  static class TimeCardHolder extends BaseViewHolder {

    private static int ITEM_LAYOUT_ID = R.layout.item_rv_member_time_card_send;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.rv_TimeLimits)
    RecyclerView rvTimeLimits;

    TimeCardHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void onConvert(ListTimesCardInfo item, OnCouponChangeListener onCouponChangeListener, MemberTimeCardSendAdapter adapter) {
      tvTitle.setText(item.title);
      // Holders are recycled, so the layout manager and the nested adapter are created only on the
      // first bind, and later binds reuse them.
      if (rvTimeLimits.getLayoutManager() == null) {
        rvTimeLimits.setLayoutManager(new LinearLayoutManager(rvTimeLimits.getContext()));
      }
      rvTimeLimits.setHasFixedSize(true);
      rvTimeLimits.setNestedScrollingEnabled(false);
      if (rvTimeLimits.getAdapter() == null) {
        TimeLimitsAdapter timeLimitsAdapter = new TimeLimitsAdapter();
        timeLimitsAdapter.setList(item.cardTimeLimits);
        rvTimeLimits.setAdapter(timeLimitsAdapter);
        // The listener reads getData() on each click. After a recycled holder receives a new list
        // through setList, a click toggles the item of the card now shown. The whole nested list
        // is then redrawn before the host is notified.
        timeLimitsAdapter.setOnItemClickListener((a, view, pos) -> {
          timeLimitsAdapter.getData().get(pos).isChecked = !timeLimitsAdapter.getData().get(pos).isChecked;
          timeLimitsAdapter.notifyDataSetChanged();
          if (adapter.mOnCreaseChangeListener != null) {
            adapter.mOnCreaseChangeListener.onCouponChange();
          }
        });
      } else {
        TimeLimitsAdapter timeLimitsAdapter = (TimeLimitsAdapter) rvTimeLimits.getAdapter();
        timeLimitsAdapter.setList(item.cardTimeLimits);
      }
    }
  }
}
