/*
 * Shows bank accounts in a list. Each AccountListBean fills one item_account_list row through
 * AccountListVH, whose fields ButterKnife binds from the row view. convert writes the bank name, a
 * masked card number and the account holder; the last two are wrapped in string-resource formats.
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

public class AccountListAdapter extends BaseQuickAdapter<AccountListInfo.AccountListBean, AccountListAdapter.AccountListVH> {


    public AccountListAdapter() {
        super(R.layout.item_account_list);
    }


    @Override
    protected void convert(AccountListVH helper, AccountListInfo.AccountListBean item) {

        helper.tvBankName.setText(item.bankName);

        // balanceAccount goes through NumUtils.hideCardNum before display instead of being shown
        // raw.
        String bankNo = NumUtils.hideCardNum(item.balanceAccount);
        helper.tvBankNo.setText(UIUtils.getString(R.string.text_bank_card_no, bankNo));

        helper.tvBankAccount.setText(UIUtils.getString(R.string.text_bank_account, item.accountHolder));

    }

    static class AccountListVH extends BaseViewHolder {

        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bank_no)
        TextView tvBankNo;
        @BindView(R.id.tv_bank_account)
        TextView tvBankAccount;

        AccountListVH(View itemView) {
            super(itemView);
            // Binding in the constructor fills the three TextViews once per holder, so convert can
            // reuse them each time the row is recycled.
            ButterKnife.bind(this, itemView);
        }
    }
}
