/*
 * Shows trade records as rows with the fuel amount and litres, a paid or unpaid label and icon,
 * and a background picked from the row's place in the list, so the rows read as one grouped block.
 * All of the work is done per row in convert, using the item's own fields and the list size.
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
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;

import java.util.ArrayList;
import java.util.List;

public class OilGunOrderAdapter extends BaseQuickAdapter<OilEngineEntity.GasStationTradeRecordVoListBean, OilGunOrderAdapter.StaffHolder> {

    private int selectIndex = -1;

    private List<OilEngineEntity.GasStationTradeRecordVoListBean> selectMoreList = new ArrayList<>();

    private boolean selectMore = false;

    public OilGunOrderAdapter() {
        super(R.layout.item_oil_engine_order);
    }

    @Override
    protected void convert(StaffHolder helper, OilEngineEntity.GasStationTradeRecordVoListBean item) {
        // For example, amount 100 and quantity 15.5 give "油金￥100-升数:15.5L".
        helper.tv_oil_order_name.setText("油金￥" + item.getAmount() + "-升数:" + item.getQuantity() + "L");
        // Only status 1 counts as paid; any other value shows the unpaid text and icon.
        if (1 == item.getStatus()) {
            helper.tv_oil_order_status.setText("已支付");
            helper.iv_oil_order_status.setImageResource(R.drawable.icon_circle);
        } else {
            helper.tv_oil_order_status.setText("未支付");
            helper.iv_oil_order_status.setImageResource(R.drawable.icon_oil_engine_pay_faild);
        }
        // With more than one row, the first uses the top background with the divider shown, the
        // last uses the bottom one with the divider hidden, and the rest use the center one with
        // the divider shown. For example, in 3 rows, positions 0, 1 and 2 get top, center and
        // bottom.
        if (getItemCount() > 1) {
            // The position is looked up from the item itself, not taken from the holder.
            if (getItemPosition(item) == 0) {
                helper.setBackgroundResource(R.id.rl_order_item, R.drawable.bg_pop_oil_engine_top);
                helper.setVisible(R.id.dvider_line, true);
            } else if (getItemCount() == getItemPosition(item) + 1) {
                helper.setBackgroundResource(R.id.rl_order_item, R.drawable.bg_pop_oil_engine_buttom);
                helper.setVisible(R.id.dvider_line, false);
            } else {
                helper.setBackgroundResource(R.id.rl_order_item, R.drawable.bg_pop_oil_engine_center);
                helper.setVisible(R.id.dvider_line, true);
            }
        } else {
            // A lone row uses the standalone background and shows no divider.
            helper.setBackgroundResource(R.id.rl_order_item, R.drawable.bg_pop_oil_engine);
            helper.setVisible(R.id.dvider_line, false);
        }
    }

    static class StaffHolder extends BaseViewHolder {
        @BindView(R.id.tv_oil_order_name)
        TextView tv_oil_order_name;
        @BindView(R.id.tv_oil_order_status)
        TextView tv_oil_order_status;
        @BindView(R.id.iv_oil_order_status)
        ImageView iv_oil_order_status;
        @BindView(R.id.rl_order_item)
        RelativeLayout rl_order_item;

        StaffHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
