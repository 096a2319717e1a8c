/*
 * Collects a new employee's name, sex, phone, login name and a password entered twice, then passes
 * them to EmployeeAddPresenter to submit, and closes when the presenter calls
 * onExecuteEmployeeAdd. A fresh EmployeeInfo goes into the presenter on create, and the sex dialog
 * and OK handler both write into that one object, so it is the state the view and presenter share.
 * One text watcher on all six inputs re-evaluates the OK button's enabled state and colour after
 * every edit.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.presenter.EmployeeAddPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeSexDgFrag;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.utils.UIUtils;

@CreatePresenter(EmployeeAddPresenter.class)
public class EmployeeAddActivity extends BaseXjlActivity<EmployeeAddPresenter> implements EmployeeAddPresenter.IEmployeeAddView {

    private final static String ARG_PARAM1 = "param1";
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iiv_role)
    IconItemView iivRole;
    @BindView(R.id.iiv_sex)
    IconItemView iivSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_login_name)
    EditText tvLoginName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.et_sex)
    EditText etSex;
    private String mParam1;

    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, EmployeeAddActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, EmployeeAddActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employee_add;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        onCreateView();
    }

    private void onCreateView() {
        // Must happen before any click, since both the sex dialog and the OK handler read and
        // write getEmployeeInfo().
        mPresenter.setEmployeeInfo(new EmployeeInfo());
        etName.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        tvLoginName.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
        etPwdConfirm.addTextChangedListener(watcher);
        // etSex is watched as well, because setText from the sex dialog fires afterTextChanged and
        // can enable the button.
        etSex.addTextChangedListener(watcher);

        // TYPE_NULL keeps the keyboard from editing etSex, so its text comes only from the sex
        // dialog.
        etSex.setInputType(InputType.TYPE_NULL);
    }

    private void initData() {
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
    }

    /**
     * True only when all six fields are non-empty by UIUtils.isEmpty; for example, with only the
     * confirmation password blank it returns false and OK stays disabled.
     */
    private boolean isButtonEnabled() {
        return !(UIUtils.isEmpty(etName.getText().toString())
                || UIUtils.isEmpty(etSex.getText().toString())
                || UIUtils.isEmpty(etPhone.getText().toString()) ||
                UIUtils.isEmpty(tvLoginName.getText().toString()) ||
                UIUtils.isEmpty(etPwd.getText().toString()) ||
                UIUtils.isEmpty(etPwdConfirm.getText().toString()));
    }

    /**
     * Created by a field initializer during construction, so it is already set when onCreateView
     * attaches it.
     */
    private SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            btnOk.setEnabled(isButtonEnabled());
            // Reads the state back from the button so the colour always matches the enabled state
            // just set.
            btnOk.setBackgroundColor(UIUtils.getColor(btnOk.isEnabled() ? R.color.c_main : R.color.c_c3c1c1));
        }
    };


    @Override
    public void onExecuteEmployeeAdd() {
        finish();
    }

    @OnClick({R.id.btn_ok, R.id.et_sex, R.id.rl_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_sex:
            case R.id.rl_sex: {
                // Passes the current sexId so the dialog can start from it; the callback updates
                // the shown name and the stored id together.
                EmployeeSexDgFrag employeeSexDgFrag = EmployeeSexDgFrag.newInstance(mPresenter.getEmployeeInfo().sexId);
                employeeSexDgFrag.setOnRoleCheckedListener(roleBean -> {
                    etSex.setText(roleBean.sexName);
                    mPresenter.getEmployeeInfo().sexId = roleBean.sexId;
                });
                employeeSexDgFrag.show(getSupportFragmentManager());
            }
            // et_sex and rl_sex fall through to the same block, so tapping either the field or its
            // row opens the dialog.
            break;
            case R.id.btn_ok: {
                // Copies the form text into the shared EmployeeInfo just before submitting, so the
                // latest edits are sent; sexId was already set by the sex dialog.
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String loginName = tvLoginName.getText().toString();
                String pwd = etPwd.getText().toString();
                String pwdConfirm = etPwdConfirm.getText().toString();


                mPresenter.getEmployeeInfo().operatorName = name;
                mPresenter.getEmployeeInfo().mobile = phone;
                mPresenter.getEmployeeInfo().loginName = loginName;
                mPresenter.getEmployeeInfo().password = pwd;
                mPresenter.getEmployeeInfo().confirmPwd = pwdConfirm;

                mPresenter.executeEmployeeAdd();

            }
            break;
            default:
                break;
        }
    }
}
