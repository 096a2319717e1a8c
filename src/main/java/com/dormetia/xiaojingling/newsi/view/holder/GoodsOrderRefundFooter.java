/*
 * Footer of the goods order refund screen, showing three amounts: packaging fee, delivery fee and
 * discount. The caller pushes each value through its own show method. That method formats the
 * value with NumUtils.formatByTwo, prefixes ¥, and sets the result as the right text of the
 * matching IconItemView.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.utils.NumUtils;

/**
 * 商品订单退款尾部
 */
public class GoodsOrderRefundFooter extends BaseHolder {
    @BindView(R.id.iiv_packageFee)
    IconItemView iivPackageFee;
    @BindView(R.id.iiv_deliveryFeeAmount)
    IconItemView iivDeliveryFeeAmount;
    @BindView(R.id.iiv_discountAmount)
    IconItemView iivDiscountAmount;

    public GoodsOrderRefundFooter(BaseActivity context) {
        super(context);
    }


    /**
     * Each call replaces the shown text rather than adding to it, so calling again with a new
     * amount overwrites the old one.
     */
    public void showPackageFee(double packageFeeAmount) {
        iivPackageFee.setRightText("¥" + NumUtils.formatByTwo(packageFeeAmount));
    }

    public void showDeliveryFeeAmount(double deliveryFeeAmount) {
        iivDeliveryFeeAmount.setRightText("¥" + NumUtils.formatByTwo(deliveryFeeAmount));
    }

    public void showDiscountAmount(double discountAmount) {
        iivDiscountAmount.setRightText("¥" + NumUtils.formatByTwo(discountAmount));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_goods_order_refund_footer;
    }
}
