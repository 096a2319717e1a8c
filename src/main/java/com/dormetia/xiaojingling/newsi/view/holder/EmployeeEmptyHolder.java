/*
 * Empty-state holder for the employee list, built from either an activity or a fragment through
 * its two constructors. After the base initialisation it calls setVisibility(false), and it
 * reports holder_employee_empty as its layout.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;

/**
 * 空页面
 */
public class EmployeeEmptyHolder extends BaseHolder {

    public EmployeeEmptyHolder(BaseActivity context) {
        super(context);
    }

    public EmployeeEmptyHolder(BaseFragment context) {
        super(context);
    }

    @Override
    protected void onInitView(View view) {
        super.onInitView(view);
        setVisibility(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_employee_empty;
    }
}
