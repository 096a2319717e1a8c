/*
 * Renders pay code records in one of two modes chosen by setType: mode 3 shows a food icon with
 * the table name, and any other mode shows the generic code icon with the operator name. In both
 * modes the name falls back to the merchant name, and the bind button passes the view and record
 * to the listener set by setOnViewClickListenner. The employee flag given to the constructor
 * matters only in mode 3, where it hides the bind button and skips attaching a click handler.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.evtevex.utils.UIUtils;

public class PayCodeListAdapter extends BaseQuickAdapter<PayCodeInfo, PayCodeListAdapter.PayCodeListVH> {

    private onViewClickListener onViewClickListener;
    private boolean isEmployee;
    /**
     * Defaults to 1, so rows use the generic branch until setType is called; setType does not
     * refresh rows already on screen.
     */
    private int mType = 1;

    public PayCodeListAdapter(boolean isEmployee) {
        super(R.layout.item_pay_code_list);
        this.isEmployee = isEmployee;
    }

    @Override
    protected void convert(PayCodeListVH helper, PayCodeInfo item) {
        // The row background is recolored white only when it is a GradientDrawable; other
        // backgrounds are left as they are.
        if(helper.rlRoot.getBackground() instanceof GradientDrawable){
            GradientDrawable bg = (GradientDrawable) helper.rlRoot.getBackground() ;
            bg.setColor(UIUtils.getColor(R.color.c_ffffff));
        }
        if (mType == 3) {
            helper.ivCodeLogo.setImageResource(R.drawable.ic_code_food);
            if(UIUtils.isEmpty(item.tableName)){
                helper.tvName.setText(item.merchantName);
            }
            else
                helper.tvName.setText(item.tableName);
            helper.btnBind.setVisibility(isEmployee?View.GONE:View.VISIBLE);
            if (!isEmployee) {
                // The listener must be set before a bind button is tapped, because the handler
                // calls it without a null check.
                helper.btnBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClickListener.onViewClick(v, item);
                    }
                });
            }
        } else {
            helper.ivCodeLogo.setImageResource(R.drawable.ic_code_logo);
            if (!TextUtils.isEmpty(item.operatorName)) {
                helper.tvName.setText(item.operatorName);
            } else {
                helper.tvName.setText(item.merchantName);
            }
            // In this mode the button keeps whatever visibility it already has and always gets a
            // handler, whatever the employee flag is.
            helper.btnBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClickListener.onViewClick(v, item);
                }
            });

        }

        // Both lines are formatted through string resources that take the cache key and the
        // merchant name as arguments.
        helper.tvId.setText(UIUtils.getString(R.string.text_operator_number, item.cacheKey));
        helper.tvMerchantName.setText(UIUtils.getString(R.string.text_operator_merchant, item.merchantName));

    }

    public void setType(int type) {
        mType = type;
    }

    public void setOnViewClickListenner(onViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public interface onViewClickListener {
        void onViewClick(View view, PayCodeInfo item);
    }


    static class PayCodeListVH extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_cache_key)
        TextView tvId;
        @BindView(R.id.tv_merchant_name)
        TextView tvMerchantName;
        @BindView(R.id.btn_bind)
        TextView btnBind;
        @BindView(R.id.iv_code_logo)
        ImageView ivCodeLogo;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        PayCodeListVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
