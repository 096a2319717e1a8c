/*
 * Lists trade totals per row; a trade type set from outside chooses whether each row is labelled
 * by terminal, operator or merchant name. The amount and count go into one shared format string.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

public class BusinessMerchantAdapter extends BaseQuickAdapter<StatisticsBean, BaseViewHolder> implements OnItemClickListener {

    /**
     * Defaults to 0, so rows show terminal names until setTradeType is called.
     */
    private int mTradeType;

    public BusinessMerchantAdapter() {
        super(R.layout.item_business_merchant);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsBean item) {
        // Values other than 0, 1 or 2 leave the name view unset, so a recycled row keeps whatever
        // name it showed before.
        if (mTradeType == 0){
            //终端
            helper.setText(R.id.tv_terminal_name, item.terminalName);
        }else if (mTradeType == 1){
            //操作员
            helper.setText(R.id.tv_terminal_name, item.operatorName);
        }else if (mTradeType == 2){
            //商户
            helper.setText(R.id.tv_terminal_name, item.merchantName);
        }
        // The amount is formatted by NumUtils.formatByTwo and placed with the trade count into the
        // text_amt_vs_cnt format string.
        helper.setText(R.id.tv_total_amt_vs_cnt,
                UIUtils.getString(R.string.text_amt_vs_cnt, NumUtils.formatByTwo(item.totalTradeAmt), item.totalTradeCnt));
        // The arrow in item_business_merchant is hidden on every row.
        helper.setVisible(R.id.iv_arrow,false);
    }

    /**
     * Does not notify the adapter, so rows already on screen change label only when they are next
     * bound.
     */
    public void setTradeType(int tradeType){
        mTradeType = tradeType;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
