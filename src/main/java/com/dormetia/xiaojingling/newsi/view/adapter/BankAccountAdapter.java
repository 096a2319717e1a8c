/*
 * Lists bank accounts, each as one line of text built from the account number's tail and the bank
 * name.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;

public class BankAccountAdapter extends BaseQuickAdapter<AccountListInfo.AccountListBean, BaseViewHolder> {
    public BankAccountAdapter() {
        super(R.layout.item_bank_account);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           AccountListInfo.AccountListBean item) {
        String account = item.balanceAccount;
        // Keeps only the last four characters, so "6222021234" becomes "1234" and the row reads
        // 尾号1234 plus bank name; shorter numbers are shown whole.
        if (account.length() >= 4) {
            account = account.substring(account.length() - 4, account.length());
        }
        helper.setText(R.id.tv_content, "尾号" + account + item.bankName);
    }


}
