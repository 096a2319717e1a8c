/*
 * Shows redeemed coupons from CouponListInfo in the verificationlist_item layout. Each row holds
 * the coupon name, member name, coupon number and consume time, filled through the holder's
 * ButterKnife fields.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;

public class ConsumeInfoAdapter extends BaseQuickAdapter<CouponListInfo, ConsumeInfoAdapter.ConsumeInfoVH> {

    @Override
    protected void convert(ConsumeInfoVH helper, CouponListInfo item) {
        helper.name.setText(item.couponName);
        helper.username.setText(item.memberName);
        // The coupon number is prefixed with the label 券号:, and because this is string
        // concatenation a null couponNo prints as the text null.
        helper.no.setText("券号:" + item.couponNo);
        helper.time.setText(item.consumeTime);
    }

    public ConsumeInfoAdapter() {
        super(R.layout.verificationlist_item);
    }

    static class ConsumeInfoVH extends BaseViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.no)
        TextView no;
        @BindView(R.id.time)
        TextView time;

        ConsumeInfoVH(View view) {
            super(view);
            // Fills the four @BindView fields through the generated ConsumeInfoVH_ViewBinding
            // before convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
