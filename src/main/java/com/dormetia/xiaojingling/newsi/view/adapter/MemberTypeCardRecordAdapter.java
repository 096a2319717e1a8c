/*
 * Lists member card records, one row per MemberTypeCardRecordInfo.ItemsBean, using the
 * item_rv_member_bill layout. convert hands each item to the holder's onConvert. onConvert picks
 * the amount sign, the label and the icon from recordType, then fills in the creation time and the
 * channel text.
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
import com.dormetia.xiaojingling.newsi.model.bean.MemberTypeCardRecordInfo;
import com.evtevex.utils.NumUtils;

public class MemberTypeCardRecordAdapter extends BaseQuickAdapter<MemberTypeCardRecordInfo.ItemsBean, MemberTypeCardRecordAdapter.MemberTypeCardRecordHolder> {
    public MemberTypeCardRecordAdapter() {
        super(MemberTypeCardRecordHolder.ITEM_LAYOUT_ID);
    }

    @Override
    protected void convert(MemberTypeCardRecordHolder holder, MemberTypeCardRecordInfo.ItemsBean item) {
        //自定义数据 与布局结合
        holder .onConvert(item);
    }

    static class MemberTypeCardRecordHolder extends BaseViewHolder {
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_member_bill;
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

        MemberTypeCardRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MemberTypeCardRecordHolder.this, itemView);
        }

        /**
         * recordType 1 is shown as consume, 2 as recharge, and 3 or 4 as refund. Any other value
         * leaves the amount, label and icon as the reused row last showed them, while the time and
         * channel are set for every item.
         */
        void onConvert(MemberTypeCardRecordInfo.ItemsBean item) {
            if(item.recordType ==1){
                // The minus sign is written in front of the formatted amount without checking the
                // parsed value's own sign.
                tvReceiptAmount.setText("- " + NumUtils.formatByTwo(Double.valueOf(item.orderAmount)));
                tvOrderType.setText("消费");
                ivGiftBirth.setImageResource(R.drawable.ic_order_type_consume);
            }else if(item.recordType ==2){
                // A recharge shows principal plus gift as one total. For example, memberAmount 100
                // and memberGiveAmount 20 give 120 with "+ " in front, while a total of -5 gets "-
                // " in front of the absolute value 5.
                double total = Double.valueOf(item.memberAmount) + Double.valueOf(item.memberGiveAmount);
                if (total>=0) {
                    tvReceiptAmount.setText("+ " + NumUtils.formatByTwo(total));
                } else {
                    tvReceiptAmount.setText("- " + NumUtils.formatByTwo(Math.abs(total)));
                }
                tvOrderType.setText("充值");
                ivGiftBirth.setImageResource(R.drawable.ic_order_type_recharge);
            }else if(item.recordType ==3 || item.recordType ==4){
                // A refund always shows a plus sign, and Math.abs keeps a negative orderAmount
                // from producing "+ -".
                tvReceiptAmount.setText("+ " + NumUtils.formatByTwo(Math.abs(Double.valueOf(item.orderAmount))));
                tvOrderType.setText("退款");
                ivGiftBirth.setImageResource(R.drawable.ic_order_type_rfund);
            }

            String createDate = item.createDate;
            tvPayTime.setText(createDate);

            tv_type.setText(item.getChannelType());
        }

    }
}
