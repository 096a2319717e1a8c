/*
 * Shows each oil classification item as a row with an icon and a title. convert sets the title
 * from getOilsInfo and then picks the icon and text color. A selected item gets the default icon
 * and unSelectColor; any other item gets an icon chosen by oilsType, drawn in defaultColor. The
 * view holder fills its fields through ButterKnife when it is created, so convert can use them
 * directly.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;

public class OilSelectItemAdapter extends BaseQuickAdapter<OilClassifyItem, OilSelectItemAdapter.OilSelectItemViewHolder> {


    /**
     * Both colors are read once per adapter from the application resources, so XjlApp.app must
     * already be set when the adapter is built.
     */
    private int defaultColor = XjlApp.app.getResources().getColor(R.color.c_131415);
    private int unSelectColor = XjlApp.app.getResources().getColor(R.color.color_999);

    public OilSelectItemAdapter() {
        super(R.layout.view_oil_select_item_oil);
    }

    @Override
    protected void convert(OilSelectItemViewHolder viewHolder, OilClassifyItem item) {
        viewHolder.oilTitle.setText(item.getOilsInfo() );

        // oilsType: "0" gasoline, "1" diesel, "2" natural gas
        if(item.isSelect){
            viewHolder.oilImg.setImageResource(R.drawable.oil_select_default);
            viewHolder.oilTitle.setTextColor(unSelectColor);
        }else if("0".equals(item.oilsType)){
            viewHolder.oilImg.setImageResource(R.drawable.oil_select_gasoline);
            viewHolder.oilTitle.setTextColor(defaultColor);
        }else if("1".equals(item.oilsType)){
            viewHolder.oilImg.setImageResource(R.drawable.oil_select_dieseloil);
            viewHolder.oilTitle.setTextColor(defaultColor);
        }else if("2".equals(item.oilsType)){
            viewHolder.oilImg.setImageResource(R.drawable.oil_select_naturalgas);
            viewHolder.oilTitle.setTextColor(defaultColor);
        }

    }

    static class OilSelectItemViewHolder extends BaseViewHolder {
        @BindView(R.id.oil_select_oil_img)
        ImageView oilImg;
        @BindView(R.id.oil_select_oil_title)
        TextView oilTitle;


        public OilSelectItemViewHolder(View view) {
            super(view);
            // Binding in the constructor fills oilImg and oilTitle before convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
