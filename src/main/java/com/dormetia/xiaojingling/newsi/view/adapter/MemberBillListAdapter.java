/*
 * Shows a member's bill history, with each row showing a signed amount, a type label and icon, the
 * pay time and the channel. The sign, label and icon follow one list-wide orderType held by the
 * adapter. convert passes that type to the holder's onConvert, which does all the binding.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;

public class MemberBillListAdapter extends
        BaseQuickAdapter<OrderDetailInfo, MemberBillListAdapter.MemberBillListHolder> {

    /**
     * Shared by all rows and 0 until setOrderType is called, so an adapter with no type set draws
     * every row as consumption.
     */
    private int orderType;


    public MemberBillListAdapter() {
        super(MemberBillListHolder.ITEM_LAYOUT_ID);
    }

    @Override
    protected void convert(MemberBillListHolder helper, OrderDetailInfo item) {
        helper.onConvert(item, orderType);
    }

    /**
     * Only stores the type; rows already bound keep their look until they are bound again.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    static class MemberBillListHolder extends BaseViewHolder {

        @BindView(R.id.iv_gift_birth)
        ImageView ivGiftBirth;
        @BindView(R.id.tv_orderType)
        TextView tvOrderType;
        @BindView(R.id.tv_payTime)
        TextView tvPayTime;
        @BindView(R.id.tv_receiptAmount)
        TextView tvReceiptAmount;
        @BindView(R.id.rl_birthday)
        RelativeLayout rlBirthday;
        @BindView(R.id.tv_type)
        TextView tv_type;

        /**
         * Read as the super constructor's argument, so it is available before any holder exists.
         */
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_member_bill;

        MemberBillListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onConvert(OrderDetailInfo item, int orderType) {
            //0=消费 1=充值 2=退款 3=付费卡 4=线上  5=订单 6=押金
            if (orderType == 0) {
                tvReceiptAmount.setText("- " + NumUtils.formatByTwo(item.receiptAmount));
                tvOrderType.setText("消费");
                ivGiftBirth.setImageResource(R.drawable.ic_order_type_consume);
            } else if (orderType == 1) {
                // Recharge rows show the paid and gifted amounts together with a sign. For
                // example, memberAmount 100 plus memberGiveAmount 20 gives "+ " and
                // formatByTwo(120), while a sum of -50 gives "- " and the formatted 50.
                double memberMoney = item.memberAmount + item.memberGiveAmount;
                if (memberMoney >= 0) {
                    tvReceiptAmount.setText("+ " + NumUtils.formatByTwo(memberMoney));
                } else {
                    tvReceiptAmount.setText("- " + NumUtils.formatByTwo(Math.abs(memberMoney)));
                }
                tvOrderType.setText("充值");
                ivGiftBirth.setImageResource(R.drawable.ic_order_type_recharge);
            } else if (orderType == 2) {
                // Refunds always show a plus sign with the absolute receiptAmount, so the stored
                // value may carry either sign.
                tvReceiptAmount.setText("+ " + NumUtils.formatByTwo(Math.abs(item.receiptAmount)));
                tvOrderType.setText("退款");
                ivGiftBirth.setImageResource(R.drawable.ic_order_type_rfund);
            } else if (item.orderType == 3) {
                tvOrderType.setText("付费卡券");
            } else if (item.orderType == 4) {
                tvOrderType.setText("线上商城");
            } else if (item.orderType == 5) {
                tvOrderType.setText("活动订单");
            } else if (item.orderType == 6) {
                tvOrderType.setText("押金订单");
            }
            // payTime must be in yyyyMMddHHmmss form and is shown with the full date and seconds.
            String timeToTime = TimeUtils.timeToTime(item.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            tvPayTime.setText(timeToTime);

            tv_type.setText(item.getChannelType());
        }
    }
}
