/*
 * Lists coupon write-off records, showing who consumed each coupon, the paid amount and a
 * verification status, with a revoke action shown only for successful write-offs. The caller
 * supplies a revokeClick callback at construction, and tapping a row's revoke view passes that
 * row's record back to it. Holders bind their views through ButterKnife when they are created.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.WriteOffResultInfo.DataBean.CouponConsumesBean;

public class WriteOffResultAdapter extends BaseQuickAdapter<CouponConsumesBean, WriteOffResultAdapter.CouponsVH> {

    public WriteOffResultAdapter(revokeClick revokeClick) {
        super(R.layout.item_coupons_data);
        this.revokeClick = revokeClick;
    }

    @Override
    protected void convert(CouponsVH helper, CouponConsumesBean bean) {
        helper.tv_coupons_name.setText(bean.getConsume_employee_name());
        helper.tv_coupons_price.setText("￥"+bean.getPay_amt());
        // The listener is replaced on each bind, so a tap on a recycled row reports the record it
        // currently shows rather than an earlier one.
        helper.tv_revoke.setOnClickListener(v->revokeClick.revokeCouponsClick(bean));
        // Status 0 is the only state with a visible revoke view. Statuses 1 and 2 and any unknown
        // value hide it, and an unknown value also clears the status text.
        if (bean.getVerify_status()==0){
            helper.tv_verify_status.setText("核销成功");
            helper.tv_revoke.setVisibility(View.VISIBLE);
        }else if (bean.getVerify_status()==1){
            helper.tv_verify_status.setText("核销撤销");
            helper.tv_revoke.setVisibility(View.GONE);
        }else if (bean.getVerify_status()==2){
            helper.tv_verify_status.setText("过期失效");
            helper.tv_revoke.setVisibility(View.GONE);
        }else {
            helper.tv_verify_status.setText("");
            helper.tv_revoke.setVisibility(View.GONE);
        }
    }


    public interface revokeClick{
        void revokeCouponsClick(CouponConsumesBean bean);
    }
    private revokeClick revokeClick;
    static class CouponsVH extends BaseViewHolder {
        @BindView(R.id.tv_coupons_name)
        TextView tv_coupons_name;
        @BindView(R.id.tv_coupons_price)
        TextView tv_coupons_price;
        @BindView(R.id.tv_verify_status)
        TextView tv_verify_status;
        @BindView(R.id.tv_revoke)
        TextView tv_revoke;

        CouponsVH(View view) {
            super(view);
            // 绑定ButterKnife
            ButterKnife.bind(this, view);
        }
    }
}
