/*
 * Shows selectable order types, each a name with an icon, and tracks a single checked position.
 * The constructor fills the data from one of two string arrays, chosen by whether the latest
 * operator is a gas station, and pairs each name with the drawable at the same index. Tapping a
 * different item stores its position, redraws every row so only that row looks checked, then
 * reports the entity and position to the registered listener.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.OrderTypeEntity;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

public class OrderTypeAdapter extends BaseQuickAdapter<OrderTypeEntity, OrderTypeAdapter.OrderTypeHolder> {

    private IOrderTypeChangeListener mOrderTypeCheckedChangeListener;

    /**
     * Index of the selected item; it starts at 0, so the first order type is checked until the
     * user taps another.
     */
    private int mCheckedPosition;
    /**
     * Icons are matched by index to the general order type names; that string array must not have
     * more entries than this one, or the constructor throws an out-of-bounds error.
     */
    private int[] scDrawables = {
            R.drawable.sc_icon_order_type_0,
            R.drawable.sc_icon_order_type_1,
            R.drawable.sc_icon_order_type_6,
            R.drawable.sc_icon_order_type_3,
            R.drawable.sc_icon_order_type_2,
            R.drawable.sc_icon_order_type_food,
            R.drawable.sc_icon_order_type_take,
            R.drawable.sc_icon_order_type_4
    };
    /**
     * Icons are matched by index to the gas station name array, with the same length rule as the
     * general list.
     */
    private int[] scDrawablesOil = {
            R.drawable.sc_icon_order_type_oil,
            R.drawable.sc_icon_order_type_0,
            R.drawable.sc_icon_order_type_1,
            R.drawable.sc_icon_order_type_3,
            R.drawable.sc_icon_order_type_2,
    };


    public OrderTypeAdapter() {
        super(OrderTypeHolder.ITEM_LAYOUT_ID);
        if(XjlApp.app.mGreenDB.queryLatestOperator().iSGasStation()){//加油站使用，使用加油站订单名
            String[] names = UIUtils.getStringArray(R.array.array_order_type_name_oil);
            for (int i = 0; i < names.length; i++) {
                getData().add(new OrderTypeEntity(names[i], scDrawablesOil[i]));
            }
        } else {
            String[] names = UIUtils.getStringArray(R.array.array_order_type_name);
            for (int i = 0; i < names.length; i++) {
                getData().add(new OrderTypeEntity(names[i], scDrawables[i]));
            }
        }

        // Hands the filled list back to the base adapter as its data set.
        setNewInstance(getData());
        setOnItemClickListener((adapter, view, positon) -> {
            // Tapping the already checked item does nothing, so the listener only hears real
            // changes.
            if (mCheckedPosition == positon) return;
            mCheckedPosition = positon;
            // A full refresh is needed because both the old and the new rows change how they look.
            notifyDataSetChanged();
            if (null != mOrderTypeCheckedChangeListener) {
                mOrderTypeCheckedChangeListener.onCheckedChanged(getData().get(positon), positon);
            }
        });
    }

    public void setOrderTypeChangeListener(IOrderTypeChangeListener listener) {
        mOrderTypeCheckedChangeListener = listener;
    }

    @Override
    protected void convert(OrderTypeHolder helper, OrderTypeEntity item) {
        helper.onConvert(item, mCheckedPosition);
    }



    static class OrderTypeHolder extends BaseViewHolder {

        private static int ITEM_LAYOUT_ID = R.layout.item_rv_order_type;

        @BindView(R.id.tv_order_type)
        CheckBox tvOrderType;


        OrderTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        void onConvert(OrderTypeEntity item, int checkedPosition) {
            int dp40 = UIUtils.getDimensionPixelSize(R.dimen.dp_40);

            TVUtil.drawableTop(tvOrderType, item.iconId, dp40);
            tvOrderType.setText(item.name);
            // Example: with position 2 checked, row 2 is drawn checked at full opacity and every
            // other row unchecked at 0.4 alpha.
            if (checkedPosition == getAdapterPosition()) {
                tvOrderType.setChecked(true);
                tvOrderType.setAlpha(1f);
            } else {
                tvOrderType.setChecked(false);
                tvOrderType.setAlpha(0.4f);
            }
        }
    }

    public interface IOrderTypeChangeListener {
        void onCheckedChanged(OrderTypeEntity entity, int position);
    }

}
