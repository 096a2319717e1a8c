/*
 * Shows one existing employee, built by EmployeeDetailsPresenter from the string extra, and lets
 * the user change name, phone, sex, role, password and enabled status, then save or delete through
 * presenter.modify. Every edit writes into the EmployeeInfo held by the presenter, so that object
 * is the state shared by the dialogs, the view and the presenter; save copies the text fields into
 * it last. Choosing a role takes two steps: the click asks the presenter to load roles, and the
 * picker opens when the presenter calls onExecuteEmployeeDetails. The screen closes when the
 * presenter calls onModify.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.presenter.EmployeeDetailsPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeePwDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeRoleDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeSexDgFrag;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.SwitchButton;

@CreatePresenter(EmployeeDetailsPresenter.class)
public class EmployeeDetailsActivity extends BaseXjlActivity<EmployeeDetailsPresenter> implements EmployeeDetailsPresenter.IEmployeeDetailsView {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.iiv_pw)
    IconItemView iivPw;
    @BindView(R.id.iiv_role)
    IconItemView iivRole;
    @BindView(R.id.iiv_sex)
    IconItemView iivSex;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.sb_state)
    SwitchButton sbState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private String mParam1;

    /**
     * This is the only entry point, so the screen always expects the employee string in the extra.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, EmployeeDetailsActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employee_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        onCreateView();
    }

    private void onCreateView() {

        // Needs mParam1 from initData and must run before getEmployeeInfo, which the rest of the
        // setup reads.
        mPresenter.setEmployeeInfo(mParam1);
        EmployeeInfo employeeInfo = mPresenter.getEmployeeInfo();

        etName.setText(employeeInfo.operatorName);

        // Only status 1 shows as checked; any other value shows the switch off.
        sbState.setChecked(employeeInfo.status == 1);
        // Only the touch callback changes the model, so the employee's status changes only when
        // the user toggles the switch.
        sbState.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {

            }

            @Override
            public void onTouchCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // Switching off stores 2, never 0, so toggling can't produce the value the delete
                // confirmation sends.
                mPresenter.getEmployeeInfo().status = isChecked ? 1 : 2;
                tvState.setText(mPresenter.getEmployeeInfo().status == 1 ? "员工状态(开启)" : "员工状态(关闭)");
            }
        });
        // A manager's switch is disabled, so their status can't be toggled from this screen.
        if (employeeInfo.isManager == 1) sbState.setEnabled(false);

        // Any sexId other than 1, for example 0 or 2, is shown as "女".
        iivSex.setRightText(employeeInfo.sexId == 1 ? "男" : "女");
        etPhone.setText(employeeInfo.mobile);
        tvLoginName.setText(employeeInfo.loginName);
        tvState.setText(employeeInfo.status == 1 ? "员工状态(开启)" : "员工状态(关闭)");
        // The password item is shown only if the employee was enabled when the screen opened;
        // toggling the switch afterwards does not change its visibility.
        iivPw.setVisibility(employeeInfo.status == 1 ? View.VISIBLE : View.GONE);
        // Managers get no delete button.
        tvDel.setVisibility(employeeInfo.isManager() ? View.GONE : View.VISIBLE);
    }

    private void initData() {
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
    }


    /**
     * iiv_role loads the roles; the role picker opens from onExecuteEmployeeDetails.
     */
    @OnClick({R.id.iiv_pw, R.id.iiv_role, R.id.iiv_sex, R.id.tv_del, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iiv_pw: {
                //修改密码
                EmployeePwDgFrag dgFrag = EmployeePwDgFrag.newInstance();
                // The new password is only stored in the model; it goes out with the next modify
                // call.
                dgFrag.setOnComfirmListener(pwd -> {
                    mPresenter.getEmployeeInfo().password = pwd;
                });
                dgFrag.show(getSupportFragmentManager());
            }
            break;
            case R.id.iiv_role:
                mPresenter.roles();
                break;
            case R.id.iiv_sex: {
                // Starts the dialog at the current sexId and updates the shown label and stored id
                // together.
                EmployeeSexDgFrag employeeSexDgFrag = EmployeeSexDgFrag.newInstance(mPresenter.getEmployeeInfo().sexId);
                employeeSexDgFrag.setOnRoleCheckedListener(roleBean -> {
                    iivSex.setRightText(roleBean.sexName);
                    mPresenter.getEmployeeInfo().sexId = roleBean.sexId;
                });
                employeeSexDgFrag.show(getSupportFragmentManager());
            }
            break;
            case R.id.tv_del:
                // Two-button confirmation; the employee name in the message is read from the model
                // when the dialog asks for its content.
                CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {

                    @Override
                    public String getTitle() {
                        return "确定删除";
                    }

                    @Override
                    public String getContent() {
                        return "确定要删除" + mPresenter.getEmployeeInfo().operatorName + "吗？";
                    }

                    @Override
                    public boolean isSingleButton() {
                        return false;
                    }

                    @Override
                    public void onConfirmClick(View view) {
                        // status 0 deletes the employee
                        mPresenter.modify(0);
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_save: {
                // Copies the text fields into the model, then sends the current status so saving
                // keeps the switch state; sex, role and password were already set by their
                // dialogs.
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String loginName = tvLoginName.getText().toString();

                mPresenter.getEmployeeInfo().operatorName = name;
                mPresenter.getEmployeeInfo().mobile = phone;
                mPresenter.getEmployeeInfo().loginName = loginName;
                mPresenter.modify(mPresenter.getEmployeeInfo().status);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onExecuteEmployeeDetails() {
        // Opens the role picker with the roles the presenter has loaded; the chosen role updates
        // both the label and roleId, which the next save sends.
        EmployeeRoleDgFrag employeeRoleDgFrag = EmployeeRoleDgFrag.newInstance(mPresenter.getRoleJsonArray());
        employeeRoleDgFrag.setOnRoleCheckedListener(roleBean -> {
            iivRole.setRightText(roleBean.roleName);
            mPresenter.getEmployeeInfo().roleId = roleBean.roleId;
        });
        employeeRoleDgFrag.show(getSupportFragmentManager());
    }

    @Override
    public void onModify() {
        finish();
    }
}
