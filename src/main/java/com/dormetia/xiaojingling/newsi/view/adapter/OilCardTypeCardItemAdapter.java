/*
 * Fills a list with CustomPopWindowInfo titles and shows a divider line under each row except the
 * last.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;

public class OilCardTypeCardItemAdapter extends BaseQuickAdapter<CustomPopWindowInfo, BaseViewHolder> {


    public OilCardTypeCardItemAdapter() {
        super(R.layout.item_oil_card_type_view);
    }


    @Override
    protected void convert(BaseViewHolder holder, CustomPopWindowInfo item) {

        // Every branch below sets the divider's visibility explicitly, because a reused row would
        // otherwise keep the state it had for its previous item.
        View view_line=holder.getView(R.id.view_line);
        // The divider is hidden after the last item and when there is only one item
        if (getItemCount()>1){
            if (getItemPosition(item)==0){
                view_line.setVisibility(View.VISIBLE);
            }else {
                // With three items, position 1 fails 3 == 1 + 1 and shows the line, while position
                // 2 meets 3 == 2 + 1 and hides it.
                if (getItemCount() == getItemPosition(item) + 1) {
                    view_line.setVisibility(View.GONE);
                }else {
                    view_line.setVisibility(View.VISIBLE);
                }
            }
        }else{
            view_line.setVisibility(View.GONE);
        }
        holder.setText(R.id.oil_card_type_diesel_oil, item.getTitle());
    }
}
