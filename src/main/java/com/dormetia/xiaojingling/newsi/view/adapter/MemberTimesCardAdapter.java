/*
 * Shows a member's times cards in a list, one row per TimesCardInfo, each with a coupon button
 * whose clicks go to the listener set through setOnItemClickListenner. The latest operator is read
 * from the local database when the adapter is built. Its headquarters flag decides whether the
 * button is hidden in each row, and its consume permission is checked on every click. convert
 * first fills the row through the holder's onConvert and then wires the button.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.evtevex.time.TimeUtils;

public class MemberTimesCardAdapter extends BaseQuickAdapter<TimesCardInfo, MemberTimesCardAdapter.MemberTimesCardHolder> {
    public MemberTimesCardAdapter() {
        super(MemberTimesCardHolder.ITEM_LAYOUT_ID);
    }

    /**
     * Both operator fields are read once, at construction, so the adapter does not see a later
     * change of operator until a new adapter is created.
     */
    private OperatorInfo operatorInfo=XjlApp.app.mGreenDB.queryLatestOperator();
    private boolean isHeadquarters= XjlApp.app.mGreenDB.queryLatestOperator().isHeadquarters();
    @Override
    protected void convert(MemberTimesCardHolder holder, TimesCardInfo item) {
        //自定义数据 与布局结合
        holder .onConvert(item,isHeadquarters);
        //设置监听
        //子控件的监听回调
        holder.tvCoupon.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        // A click is passed on with the row's current adapter position only when the operator may
        // consume times cards; otherwise a toast is shown and the listener is not called.
        holder.tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(operatorInfo.getEnableConsumeTimesCard()){
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }else{
                    XjlApp.app.showToast("该帐号无此权限");
                }

            }
        });

    }
    private MemberTimesCardAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListenner(MemberTimesCardAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 子项view条目点击回调
     */
    public interface onItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * The adapter constructor reads ITEM_LAYOUT_ID to inflate each row, and ButterKnife.bind in
     * the holder constructor fills the annotated view fields from that row.
     */
    static class MemberTimesCardHolder extends BaseViewHolder {
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_member_times_card;
        @BindView(R.id.tv_suplusTimes)
        TextView tvSuplusTimes;
        @BindView(R.id.tv_Time)
        TextView tvTime;
        @BindView(R.id.tv_cardName)
        TextView tvCardName;
        @BindView(R.id.rl_birthday)
        RelativeLayout rlBirthday;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;

        MemberTimesCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MemberTimesCardHolder.this, itemView);
        }
        /**
         * Appends 次 to the remaining count, so suplusTimes 3 shows as 3次, and converts endDate
         * from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd. The coupon button is enabled only while
         * suplusTimes is above zero, and it is hidden when the operator is headquarters.
         */
        void onConvert(TimesCardInfo item, boolean isHeadquarters) {
            tvCardName.setText(item.cardName);
            tvSuplusTimes.setText(String.valueOf(item.suplusTimes+"次"));
            String endDate = TimeUtils.timeToTime(item.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            tvTime.setText(endDate);
            tvCoupon.setEnabled(item.suplusTimes > 0 ? true : false);
            tvCoupon.setVisibility(isHeadquarters ? View.GONE : View.VISIBLE);
        }

    }

}
