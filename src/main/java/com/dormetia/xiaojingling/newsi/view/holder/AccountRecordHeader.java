/*
 * Fills the header of the account balance record list from an AccountListBean. setData writes the
 * card number and the holder name, while the date line is set separately through showSelectTime,
 * so the two can change independently. AccountRecordHeader_ViewBinding assigns the three TextView
 * fields before they are used.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;
import com.evtevex.presenter.view.ViewHolder;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

/**
 * 【账户余额】记录
 */
public class AccountRecordHeader extends ViewHolder<AccountListInfo.AccountListBean> {
    @BindView(R.id.tv_balance_card_no)
    TextView tvBalanceCardNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public AccountRecordHeader(FragmentActivity context) {
        super(context);
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    public void setData(AccountListInfo.AccountListBean data) {
        // The base setData runs before the null check, so a null bean still reaches the base class
        // while the labels keep their previous text.
        super.setData(data);
        if (data == null) {
            return;
        }
        // The raw balanceAccount goes through NumUtils.hideCardNum, and the result is substituted
        // into the text_balance_card_no format string.
        String balanceCardNoDesc = NumUtils.hideCardNum(data.balanceAccount);
        tvBalanceCardNo.setText(UIUtils.getString(R.string.text_balance_card_no, balanceCardNoDesc));
        tvName.setText(data.accountHolder);
    }

    /**
     * setData never touches the date label, so callers must call this whenever the selected time
     * changes.
     */
    public void showSelectTime(String name) {
        tvDate.setText(name);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_account_record_header;
    }
}
