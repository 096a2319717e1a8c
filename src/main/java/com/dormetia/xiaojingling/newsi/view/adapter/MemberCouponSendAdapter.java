/*
 * Lists coupons with a counter on each row so the user can choose how many of each to send. Each
 * bind shows the template's title and subtitle. It also wires the row's CreaseView, limited to 0
 * to 20, to write its value into the item's checkedCouponNum and then notify the adapter's change
 * listener.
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
import com.evtevex.crease.CreaseView;

public class MemberCouponSendAdapter extends BaseQuickAdapter<CouponListInfo, MemberCouponSendAdapter.MemberCouponSendHolder> {

    private OnCouponChangeListener mOnCreaseChangeListener;

    public MemberCouponSendAdapter() {
        super(MemberCouponSendHolder.ITEM_LAYOUT_ID);
    }

    @Override
    protected void convert(MemberCouponSendHolder helper, CouponListInfo item) {
        // The listener is passed at bind time, so rows bound before setOnCreaseChangeListener keep
        // the earlier value until they are bound again.
        helper.onConvert(item, mOnCreaseChangeListener, this);
    }

    public void setOnCreaseChangeListener(OnCouponChangeListener onCreaseChangeListener) {
        this.mOnCreaseChangeListener = onCreaseChangeListener;
    }

    public interface OnCouponChangeListener {
        void onCouponChange();
    }

    static class MemberCouponSendHolder extends BaseViewHolder {
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_member_coupon_send;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subTitle)
        TextView tvSubTitle;
        @BindView(R.id.cv_crease)
        CreaseView cvCrease;


        MemberCouponSendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onConvert(CouponListInfo item, OnCouponChangeListener onCouponChangeListener, MemberCouponSendAdapter adapter) {
            tvTitle.setText(item.cardTemplate.title);
            tvSubTitle.setText(item.cardTemplate.subTitle);

            // The count is stored on the item, not on the holder, so it survives recycling and
            // setNum restores it on the next bind. The listener is replaced on every bind, so it
            // always writes to the item currently shown.
            cvCrease.setOnCreaseChangeListener((view, num) -> {
                item.checkedCouponNum = num;
                if (onCouponChangeListener != null) {
                    onCouponChangeListener.onCouponChange();
                }
            });
            cvCrease.setMinNum(0);
            cvCrease.setMaxNum(20);
            cvCrease.setNum(item.checkedCouponNum);

        }

    }
}
