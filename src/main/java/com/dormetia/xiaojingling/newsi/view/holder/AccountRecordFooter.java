/*
 * Shows the footer of the account balance record list; its only own logic is reporting
 * holder_account_record_footer to the BaseHolder base class as its layout resource.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;

/**
 * 【账户余额】记录
 */
public class AccountRecordFooter extends BaseHolder {

    public AccountRecordFooter(BaseActivity context) {
        super(context);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.holder_account_record_footer;
    }
}
