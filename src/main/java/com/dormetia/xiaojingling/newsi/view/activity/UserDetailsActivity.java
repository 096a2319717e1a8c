/*
 * Shows an employee's profile and lets it be edited and saved. onCreate asks the presenter for the
 * details, and getUserDetailsSuccess keeps the returned employee bean and fills the views from it.
 * The title bar's save button copies the edited fields back into that same bean and passes it to
 * the presenter, and updateUserDetailsSuccess then closes the screen. The sex row toggles its
 * label between two values, and the password row opens UpdatePasswordActivity.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.UserDetailsEntity;
import com.dormetia.xiaojingling.newsi.presenter.UserDetailsPresenter;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

/**
 * 用户个人信息详情
 */
@CreatePresenter(UserDetailsPresenter.class)
public class UserDetailsActivity extends BaseActivity<UserDetailsPresenter> implements UserDetailsPresenter.userDetailsView {

    /**
     * Request code that onActivityResult matches before it reads the newPassword extra.
     */
    public static final int UPDATE_PWD_CODE = 2024;

    /**
     * Bean from the last successful details load. It stays null until then, so the save button
     * does nothing before the data arrives. Save edits this object in place and sends it.
     */
    UserDetailsEntity.EmployeeInfoBean employeeInfoBean;

    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.tv_account_name)
    EditText tv_account_name;

    @BindView(R.id.ll_update_sex)
    LinearLayout ll_update_sex;

    @BindView(R.id.tv_member_right)
    TextView tv_member_right;

    @BindView(R.id.et_user_phone)
    EditText et_user_phone;

    @BindView(R.id.et_login_name)
    TextView et_login_name;

    @BindView(R.id.ll_update_password)
    LinearLayout ll_update_password;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_code)
    TextView tv_user_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initView dereferences bound views such as
        // title_common.
        initView();
        initData();
    }

    public void initView() {
        // The save button is built in code and placed on the right side of the title bar.
        TextView saveView = new TextView(this);
        saveView.setText("保存");
        saveView.setTextColor(UIUtils.getColor(R.color.main));
        saveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (employeeInfoBean == null) {
                    return;
                }
                String operator_name = tv_account_name.getText().toString().trim();
                // A label of exactly 男 maps to sexId 1. Any other label maps to 2, including a
                // blank one left when the loaded sexId was neither 1 nor 2.
                if("男".equals(tv_member_right.getText().toString().trim())){
                    employeeInfoBean.setSexId(1);
                }else {
                    employeeInfoBean.setSexId(2);
                }
                String mobile = et_user_phone.getText().toString().trim();
                String login_name = et_login_name.getText().toString().trim();

                // Trimmed values are written back, so input made only of spaces is stored as an
                // empty string.
                employeeInfoBean.setOperatorName(TextUtils.isEmpty(operator_name) ? "" : operator_name);
                employeeInfoBean.setMobile(TextUtils.isEmpty(mobile) ? "" : mobile);
                employeeInfoBean.setLoginName(TextUtils.isEmpty(login_name) ? "" : login_name);
                mPresenter.updateUserDetails(employeeInfoBean);
            }
        });

        title_common.addRightView(saveView);
        // Gives dark status bar text and dark navigation icons, and registers title_common as the
        // title bar so ImmersionBar can place it clear of the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_details;
    }

    public void initData() {
        mPresenter.getUserDetails();
    }

    @OnClick({R.id.ll_update_sex, R.id.ll_update_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_update_sex:
                // Only the label changes here. The bean's sexId is set when save reads this label.
                if (tv_member_right.getText().toString().equals("男")) {
                    tv_member_right.setText("女");
                } else {
                    tv_member_right.setText("男");
                }
                break;
            case R.id.ll_update_password:
                Intent intent = new Intent(this, UpdatePasswordActivity.class);
                intent.putExtra("updateType", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == UPDATE_PWD_CODE){
            // data can be null when the result carries no intent, so the extra is read only when
            // data exists.
            String newPwd = data != null ? data.getStringExtra("newPassword") : null;
            TextUtils.isEmpty(newPwd);
        }
    }

    @Override
    public void getUserDetailsSuccess(UserDetailsEntity userDetailsEntity) {
        if(userDetailsEntity != null){
            // The same bean object is kept for saving, so later edits go into the entity the
            // presenter returned.
            employeeInfoBean = userDetailsEntity.getEmployeeInfo();

            tv_user_name.setText(userDetailsEntity.getEmployeeInfo().getOperatorName());
            // String.valueOf turns the id into text, so a numeric id is never passed to the
            // setText(int) overload that expects a resource id.
            tv_user_code.setText(String.valueOf(userDetailsEntity.getEmployeeInfo().getOperatorId()));
            // A sexId other than 1 or 2 leaves the label as the layout set it.
            if(userDetailsEntity.getEmployeeInfo().getSexId() == 1){
                tv_member_right.setText("男");
            }else if(userDetailsEntity.getEmployeeInfo().getSexId() == 2){
                tv_member_right.setText("女");
            }
            tv_account_name.setText(userDetailsEntity.getEmployeeInfo().getOperatorName());
            et_user_phone.setText(userDetailsEntity.getEmployeeInfo().getMobile());
            et_login_name.setText(userDetailsEntity.getEmployeeInfo().getLoginName());
        }
    }

    @Override
    public void getUpdatePwdSuccess() {

    }

    @Override
    public void updateUserDetailsSuccess() {
        // Shows a toast, then finish returns to the previous screen.
        showToast("保存成功!");
        finish();
    }

    /**
     * No extras are needed because onCreate fetches the profile itself.
     */
    public static void jumpActivity(Context context) {
        context.startActivity(new Intent(context, UserDetailsActivity.class));
    }
}
