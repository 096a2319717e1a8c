/*
 * Shows the user's fuel cards with their name, combined balance and an icon for the oil type, and
 * reports row taps to the listener passed in at construction. convert fills each row, fixes up an
 * empty balance, picks the icon, and attaches a fresh click handler that passes the item and its
 * current position back to that listener.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;

public class OilTypeCardAdapter extends BaseQuickAdapter<UserTypeCardListInfo.ItemsBean, OilTypeCardAdapter.OilTypeCardHolder> {
    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public OilTypeCardAdapter(OnItemClickListener onItemClickListener) {
        super(R.layout.item_oil_type_card);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(OilTypeCardHolder helper, final UserTypeCardListInfo.ItemsBean item) {
        helper.tv_card_name.setText(item.cardName);
        // An empty balance is replaced with "0" on the bean itself, so parseDouble below gets a
        // number. The change stays in the data list.
        if (TextUtils.isEmpty(item.totalBalance)) {
            item.totalBalance = "0";
        }
        // The shown balance is totalBalance plus lockAmount, computed by BigDecimalUtils.add with
        // 2 as its last argument.
        helper.tv_card_balance.setText("余额：￥" + BigDecimalUtils.add(Double.parseDouble(item.totalBalance), Double.valueOf(item.lockAmount), 2));
        // Codes "0" and "-1" share the same icon and "1" and "2" have their own. Any other code
        // loads the trimmed logo URL with Glide, or uses the launcher icon when the logo is empty.
        if ("0".equals(item.oilsType)) {
            helper.iv_card_type.setImageResource(R.drawable.ic_qiyou);
        } else if ("1".equals(item.oilsType)) {
            helper.iv_card_type.setImageResource(R.drawable.ic_chaiyou);
        } else if ("2".equals(item.oilsType)) {
            helper.iv_card_type.setImageResource(R.drawable.ic_tianranqi);
        } else if ("-1".equals(item.oilsType)) {
            helper.iv_card_type.setImageResource(R.drawable.ic_qiyou);
        } else {
            //油品编号获取油品logo不为空使用logo图标
            if (!TextUtils.isEmpty(item.logo)) {
                Glide.with(getContext()).load(item.logo.trim()).into(helper.iv_card_type);
            } else {
                helper.iv_card_type.setImageResource(R.drawable.ic_launcher);
            }
        }
        // A new handler is set on every bind, so a recycled row reports the item it currently
        // shows. The position is looked up when the tap happens.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(item, getItemPosition(item));
                }
            }
        });
    }

    /**
     * Callback for row taps. It receives the tapped bean and its position in the data.
     */
    public interface OnItemClickListener {
        void onItemClickListener(UserTypeCardListInfo.ItemsBean item, int position);
    }

    static class OilTypeCardHolder extends BaseViewHolder {

        @BindView(R.id.iv_card_type)
        ImageView iv_card_type;
        @BindView(R.id.tv_card_name)
        TextView tv_card_name;
        @BindView(R.id.tv_card_balance)
        TextView tv_card_balance;

        OilTypeCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
