/*
 * Lists the settlement accounts of the e-wallet, one row per AccountListBean, showing its bank,
 * holder and account number.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

/**
 * 电子钱包 -> 账户  适配器
 */
public class WalletAccountAdapter extends BaseQuickAdapter<AccountListInfo.AccountListBean, WalletAccountAdapter.AccountRecordVH> {

    public WalletAccountAdapter() {
        super(R.layout.item_wallet_account);
    }

    @Override
    protected void convert(AccountRecordVH helper, AccountListInfo.AccountListBean item) {
        // The bank name follows a fixed 结算银行: prefix, so a bankName of X shows as 结算银行:X.
        helper.tvBankName.setText("结算银行:"+item.bankName);

        // The holder name is formatted into the text_bank_holder string resource rather than shown
        // on its own.
        helper.tvAccountHolder.setText(UIUtils.getString(R.string.text_bank_holder, item.accountHolder));

        // The account number is shown only after passing through NumUtils.hideFrontalCardNum,
        // never as the raw value.
        String hideString = NumUtils.hideFrontalCardNum(item.balanceAccount);
        helper.tvBalanceAccount.setText(hideString);
    }

    static class AccountRecordVH extends BaseViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_account_holder)
        TextView tvAccountHolder;
        @BindView(R.id.tv_balance_account)
        TextView tvBalanceAccount;

        AccountRecordVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
