/*
 * Lists wallets by number. The adapter inflates the holder's layout id, and convert passes each
 * WalletInfo to the holder, which writes its walletNo into the single text view bound in the
 * holder's constructor.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.WalletInfo;

public class WalletListAdapter extends BaseQuickAdapter<WalletInfo, WalletListAdapter.WalletListHolder> {

    public WalletListAdapter() {
        super(WalletListHolder.ITEM_LAYOUT_ID);
    }

    @Override
    protected void convert(WalletListHolder helper, WalletInfo item) {
        helper.onConvert(item);
    }

    static class WalletListHolder extends BaseViewHolder {

        @BindView(R.id.tv_walletNo)
        TextView tvWalletNo;

        /**
         * The field is private but readable by the enclosing adapter, which passes it to the base
         * constructor.
         */
        private static int ITEM_LAYOUT_ID = R.layout.item_rv_quick_wallet_list;

        WalletListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onConvert(WalletInfo item) {
            tvWalletNo.setText(item.walletNo);
        }
    }
}
