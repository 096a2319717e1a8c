/*
 * Builds and shows single-choice filter lists for an order bill screen, one list per filter kind
 * chosen at construction. A caller invokes updateData with a tab index; the adapter then rebuilds
 * its item list for that kind and tab, resets the selection to the first row, and redraws. Each
 * row is a CheckBox that is checked and recoloured when its position equals mClickPosition. That
 * field is shared between convert and the two public setters, so selection lives in the adapter
 * and not in the items.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.dormetia.xiaojingling.newsi.model.entity.OrderFilterEntity;
import com.evtevex.utils.UIUtils;

public class OrderBillFilterAdapter extends BaseQuickAdapter<IOrderFilterEntity, BaseViewHolder> {

    /**
     * Adapter position of the selected row; starts at 0 and is compared against each row's
     * position when it is bound.
     */
    private int mClickPosition;

    /**
     * 0: order status filter, 1: payment method filter, 3: order source filter
     */
    private int mFilterType;

    /**
     * The filter kind is fixed for the adapter's lifetime; every row uses the item_pay_status
     * layout.
     */
    public OrderBillFilterAdapter(int filterType) {
        super(R.layout.item_pay_status);
        mFilterType = filterType;
    }

    /**
     * Only kinds 0, 1 and 3 are handled; any other kind leaves the current list untouched, not
     * even cleared. Each populated list starts with an all entry, so index 0 means no filter.
     */
    private void onInitData(int tabIndex) {
        if (mFilterType == 0) {
            getData().clear();
            if (tabIndex == 2) {
                // Shows the status list for tab 2: all, SUCCESS with mDepositType 1, REVOKED,
                // SUCCESS with mDepositType 2, CLOSED, NOTPAY.
                getData().add(new OrderFilterEntity("全部状态", OrderFilterEntity.DEFUALT_ORDER_STATUS));
                // SUCCESS appears twice in this list, at positions 1 and 3. mDepositType (1 here,
                // 2 below) is the only field that tells the two rows apart.
                OrderFilterEntity orderFilterEntity = new OrderFilterEntity("押金收款", "SUCCESS");
                orderFilterEntity.mDepositType = 1;
                getData().add(orderFilterEntity);

                getData().add(new OrderFilterEntity("押金退还", "REVOKED"));

                OrderFilterEntity orderFilterEntityConsume = new OrderFilterEntity("消费完成", "SUCCESS");
                orderFilterEntityConsume.mDepositType = 2;
                getData().add(orderFilterEntityConsume);

                getData().add(new OrderFilterEntity("已关闭", "CLOSED"));

                getData().add(new OrderFilterEntity("未支付", "NOTPAY"));
            } else if (tabIndex == 5) {
                // Tab 5 uses numeric status codes "0" to "3" and an empty string for its all
                // entry, unlike the DEFUALT_ORDER_STATUS constant used by the other tabs.
                getData().add(new OrderFilterEntity("全部状态", ""));
                getData().add(new OrderFilterEntity("未支付", "0"));
                getData().add(new OrderFilterEntity("已完成", "1"));
                getData().add(new OrderFilterEntity("已退款", "2"));
                getData().add(new OrderFilterEntity("已取消 ", "3"));
            } else {
                getData().add(new OrderFilterEntity("全部状态", OrderFilterEntity.DEFUALT_ORDER_STATUS));
                getData().add(new OrderFilterEntity("未支付", "NOTPAY"));
                getData().add(new OrderFilterEntity("已支付", "SUCCESS"));
                getData().add(new OrderFilterEntity("已退款", "REFUND"));
                getData().add(new OrderFilterEntity("已关闭", "CLOSED"));
                getData().add(new OrderFilterEntity("已撤销", "REVOKED"));
            }
        } else if (mFilterType == 1) {
            getData().clear();
            if (tabIndex == 2) {
                // The one-argument constructor is used for every all payment-method and all-source
                // entry.
                getData().add(new OrderFilterEntity("全部支付方式"));
                getData().add(new OrderFilterEntity("微信支付", "WXPAY"));
                getData().add(new OrderFilterEntity("支付宝", "ALIPAY"));
            } else if (tabIndex == 1) {
                getData().add(new OrderFilterEntity("全部支付方式"));
                getData().add(new OrderFilterEntity("微信支付", "WXPAY"));
                getData().add(new OrderFilterEntity("支付宝", "ALIPAY"));
                getData().add(new OrderFilterEntity("现金支付", "CASH"));
            } else if (tabIndex == 3) {
                getData().add(new OrderFilterEntity("全部支付方式"));
                getData().add(new OrderFilterEntity("微信支付", "WXPAY"));
                getData().add(new OrderFilterEntity("支付宝支付", "ALIPAY"));
                getData().add(new OrderFilterEntity("会员支付", "MPAY"));
            } else if (tabIndex == 4) {
                getData().add(new OrderFilterEntity("全部支付方式"));
                getData().add(new OrderFilterEntity("微信支付", "WXPAY"));
                getData().add(new OrderFilterEntity("支付宝支付", "ALIPAY"));
            } else if (tabIndex == 5) {
                getData().add(new OrderFilterEntity("全部支付方式"));
                getData().add(new OrderFilterEntity("微信支付", "WXPAY"));
                getData().add(new OrderFilterEntity("支付宝支付", "ALIPAY"));
                getData().add(new OrderFilterEntity("会员支付", "MPAY"));
                getData().add(new OrderFilterEntity("云闪付", "UNIONPAY"));
            } else {
                getData().add(new OrderFilterEntity("全部支付方式"));
                getData().add(new OrderFilterEntity("微信支付", "WXPAY"));
                getData().add(new OrderFilterEntity("支付宝支付", "ALIPAY"));
                getData().add(new OrderFilterEntity("会员支付", "MPAY"));
                getData().add(new OrderFilterEntity("现金支付", "CASH"));
                getData().add(new OrderFilterEntity("POS支付", "BANK"));
                getData().add(new OrderFilterEntity("云闪付", "UNIONPAY"));
            }

        } else if (mFilterType == 3) {
            // For source filters, a tab index outside 0 to 5 clears the list and adds nothing, so
            // the adapter shows no rows.
            getData().clear();
            if (tabIndex == 0) {
                getData().add(new OrderFilterEntity("全部来源"));
                getData().add(new OrderFilterEntity("支付码牌", String.valueOf(0)));
                getData().add(new OrderFilterEntity("插件收款", String.valueOf(1)));
                getData().add(new OrderFilterEntity("App收款", String.valueOf(2)));
                getData().add(new OrderFilterEntity("接口收款", String.valueOf(3)));
                getData().add(new OrderFilterEntity("银行卡刷卡", String.valueOf(4)));
                getData().add(new OrderFilterEntity("小程序收款", String.valueOf(5)));
                getData().add(new OrderFilterEntity("押金收款", String.valueOf(6)));
            } else if (tabIndex == 1) {
                getData().add(new OrderFilterEntity("全部来源"));
                getData().add(new OrderFilterEntity("线上充值", String.valueOf(0)));
                getData().add(new OrderFilterEntity("开卡预存", String.valueOf(1)));
                getData().add(new OrderFilterEntity("门店储值", String.valueOf(2)));
                getData().add(new OrderFilterEntity("营销赠送", String.valueOf(3)));
            } else if (tabIndex == 2) {
                getData().add(new OrderFilterEntity("全部来源"));
                // Tab 2 reuses source codes 1 and 2 and leaves out 0, so source values are not
                // always contiguous from zero.
                getData().add(new OrderFilterEntity("插件收款", String.valueOf(1)));
                getData().add(new OrderFilterEntity("App收款", String.valueOf(2)));
            } else if (tabIndex == 3) {
                getData().add(new OrderFilterEntity("全部来源"));
                getData().add(new OrderFilterEntity("付费优惠券", "0"));
                getData().add(new OrderFilterEntity("付费次卡", "1"));
            } else if (tabIndex == 4) {
                getData().add(new OrderFilterEntity("全部来源"));
                getData().add(new OrderFilterEntity("付费开卡", "0"));
                getData().add(new OrderFilterEntity("付费升级", "1"));
            } else if (tabIndex == 5) {
                getData().add(new OrderFilterEntity("全部来源"));
                getData().add(new OrderFilterEntity("公众号", "0"));
                getData().add(new OrderFilterEntity("小程序", "1"));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IOrderFilterEntity item) {
        // The label text comes from the item's filterTypeName, and both checked state and colour
        // come from the adapter's own selection index.
        helper.setText(R.id.tv_pay_status, item.filterTypeName());
        ((CheckBox) helper.getView(R.id.tv_pay_status)).setChecked(mClickPosition == helper.getAdapterPosition());
        // Selected row gets R.color.main and all others R.color.c_101010. For example, with
        // mClickPosition 2, only the row at adapter position 2 is checked and coloured main.
        helper.setTextColor(R.id.tv_pay_status, UIUtils.getColor(mClickPosition == helper.getAdapterPosition() ? R.color.main : R.color.c_101010));
    }

    /**
     * Only stores the index. Rows already on screen keep their old checked state until they are
     * rebound, for example after a notify call.
     */
    public void setClickPosition(int clickPosition) {
        this.mClickPosition = clickPosition;
    }

    public void updateData(int tabIndex) {
        // The selection is reset before the list is rebuilt, so after a tab switch the first row,
        // the all entry, is selected.
        this.mClickPosition = 0;
        onInitData(tabIndex);
        // A full refresh is needed because the list may change length and content entirely.
        notifyDataSetChanged();
    }

}
