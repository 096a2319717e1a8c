/*
 * Lists the accounts a user can switch to and draws them as one rounded card, with different
 * backgrounds and dividers for the top, middle and bottom rows. Each row shows a name, a login
 * name and a role label chosen from the OperatorInfo flags. When the adapter is built with
 * cleanType true, rows after the first show a clean-account button, and its click hands that row's
 * item to the CleanAccountListener.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;

public class SwitchOperatorAdapter extends BaseQuickAdapter<OperatorInfo, BaseViewHolder> {

    /**
     * When true, and when there is more than one row, every row except the first shows the
     * clean-account button in place of the current-selection marker. The no-argument constructor
     * leaves it false.
     */
    private boolean cleanType;
    private CleanAccountListener cleanAccountListener;

    public SwitchOperatorAdapter() {
        super(R.layout.item_switch_operator_infos);
    }

    public SwitchOperatorAdapter(CleanAccountListener cleanAccountListener,boolean cleanType) {
        super(R.layout.item_switch_operator_infos);
        this.cleanType = cleanType;
        this.cleanAccountListener = cleanAccountListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OperatorInfo item) {
        RelativeLayout rl_item_bg = (RelativeLayout) helper.findView(R.id.rl_item_bg);
        View view_line = helper.getView(R.id.view_line);
        // Both markers are reset on every bind because holders are recycled, and the branches
        // below turn on only what this row needs.
        helper.setVisible(R.id.tv_current_selection, false);
        helper.setGone(R.id.tv_clean_account, true);
        // The row's place comes from looking the item up in the data list. With three items, index
        // 0 gets the top border, the divider and the marker; index 2 gets the bottom border and no
        // divider; index 1 gets the plain middle background.
        if (getItemCount() > 1) {
            if(getItemPosition(item)==0){
                rl_item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
                view_line.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_current_selection, true);
            }else if (getItemCount() == getItemPosition(item) + 1) {
                rl_item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
                view_line.setVisibility(View.GONE);
                if(cleanType){
                    helper.setVisible(R.id.tv_current_selection, false);
                    helper.setVisible(R.id.tv_clean_account, true);
                }
            } else {
                rl_item_bg.setBackground(getContext().getDrawable(R.drawable.white_bg));
                view_line.setVisibility(View.VISIBLE);
                if(cleanType){
                    helper.setVisible(R.id.tv_current_selection, false);
                    helper.setVisible(R.id.tv_clean_account, true);
                }
            }
        }else {
            rl_item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang));
            view_line.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_current_selection, true);
        }

        // Headquarters and store accounts show their merchant name; any other account shows its
        // operator name.
        if(item.isHeadquarters() || item.isStore()){
            helper.setText(R.id.tv_user_name,item.getMerchantName());
        }else {
            helper.setText(R.id.tv_user_name,item.getOperatorName());
        }

        helper.setText(R.id.tv_user_code,item.getUserName());
        // The store check comes first, so an item flagged as both store and headquarters is
        // labelled 门店.
        if(item.isStore()){
            helper.setText(R.id.tv_role,"门店");
        }else   if(item.isHeadquarters()){
            helper.setText(R.id.tv_role,"核心");
        }else {
            helper.setText(R.id.tv_role,"员工");
        }


        TextView tv_clean_account = (TextView) helper.findView(R.id.tv_clean_account);
        // A new listener is set on every bind, so a click reports the item this recycled row shows
        // now. With no listener given, the click does nothing.
        tv_clean_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cleanAccountListener!=null){
                    cleanAccountListener.cleanAccountClick(item);
                }
            }
        });

    }

    public interface CleanAccountListener{
        void cleanAccountClick(OperatorInfo item);
    }

}
