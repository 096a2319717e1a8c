/*
 * Lists oil gun statistics, one row per gun, each showing its name and a line of amount and fuel
 * volume. Rows use their own holder class, whose text views ButterKnife fills through the matching
 * _ViewBinding class.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.GunStatisticsBean;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;

public class BusinessTardeOilGunAdapter  extends BaseQuickAdapter<GunStatisticsBean, BusinessTardeOilGunAdapter.OilGunHolder> {

    public BusinessTardeOilGunAdapter() {
        super(R.layout.item_bussiness_trade_oil_gun);
    }

    @Override
    protected void convert(OilGunHolder helper, GunStatisticsBean item) {
        helper.tv_title.setText(item.dataName);
        // Builds text like ¥100/ followed by the weight as SomeUtils renders it to two decimals,
        // then L; the amount is shown without formatting.
        helper.tv_money.setText("¥"+ item.getOrderAmt()+"/"+SomeUtils.keepTwoSecimalDouble(item.getDataWeight()) + "L");
    }

    /**
     * Used as the holder type so that convert can reach tv_title and tv_money directly instead of
     * looking them up by id.
     */
    static class OilGunHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_money)
        TextView tv_money;

        OilGunHolder(View view) {
            super(view);
            // Fills both annotated fields from this row view; until this runs, the fields are
            // null.
            ButterKnife.bind(this, view);
        }


    }
}
