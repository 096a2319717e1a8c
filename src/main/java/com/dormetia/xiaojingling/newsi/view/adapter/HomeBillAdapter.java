/*
 * Binds bill rows for a home screen list. Each OrderDetailInfo row shows its reformatted pay time,
 * its total amount, and an icon chosen from its pay type code. The adapter inflates item_home_bill
 * for each row and fills it in convert.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;

public class HomeBillAdapter extends BaseQuickAdapter<OrderDetailInfo,BaseViewHolder> {
    public HomeBillAdapter() {
        super(R.layout.item_home_bill);
    }
    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfo item) {

        // payTime must be in the compact yyyyMMddHHmmss form. It is reparsed and shown as
        // month-day and hour:minute only, so the year and seconds are dropped.
        helper.setText(R.id.tv_pay_time, TimeUtils.timeToTime(item.payTime, "yyyyMMddHHmmss","MM-dd HH:mm"));
        helper.setText(R.id.tv_total_amount, NumUtils.formatByTwo(item.totalAmount));
        helper.setImageResource(R.id.iv_pay_icon, getOrderPayTypeIcon(item.payType));

    }
    /**
     * Maps a pay type code to a drawable by exact, case-sensitive match. Null or empty gives
     * order_qt_icon, and any other non-empty code, such as "wxpay" or "POS", gives
     * icon_custom_pay_order.
     */
    public int getOrderPayTypeIcon(String payType){
        if (!TextUtils.isEmpty(payType)){
            //会员卡
            if (payType.equals("MPAY")){
                return R.drawable.order_hyk_icon;
            }//银行卡
            else if (payType.equals("BANK")){
                return R.drawable.order_yhk_icon;
            }//微信
            else if (payType.equals("WXPAY")){
                return R.drawable.order_wx_icon;
            }//支付宝
            else if (payType.equals("ALIPAY")){
                return R.drawable.order_zfb_icon;
            }//云闪付
            else if (payType.equals("UNIONPAY")){
                return R.drawable.order_unionpay_icon;
            }//现金
            else if (payType.equals("CASH")){
                return R.drawable.order_cash_icon;
            }else {
                return R.drawable.icon_custom_pay_order;
            }
        }else {
            return R.drawable.order_qt_icon;
        }
    }
}
