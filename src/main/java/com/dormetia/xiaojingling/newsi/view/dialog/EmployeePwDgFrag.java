/*
 * Asks for a new password twice and, after validation, hands the confirmed value to an
 * OnConfirmListener. The layout comes from getLayoutResId, and the annotated fields are filled by
 * the matching view binding, which routes both the close and confirm clicks to onViewClicked.
 * newInstance(String) stores a JSON list of RoleInfo in the arguments, and onCreate decodes it
 * with the shared Gson from ApiFactory.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.EmployeeSexAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.List;

/**
 * 员工密码框
 */
public class EmployeePwDgFrag extends BaseDialogFragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Raw JSON argument; null when the fragment is created through the no-argument newInstance.
     */
    private String mParam1;

    /**
     * Set through setOnComfirmListener; if it is never set, confirming still validates and closes
     * but reports nothing.
     */
    private OnConfirmListener mListener;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_pw_new)
    EditText tvPwNew;
    @BindView(R.id.ll_pw_new)
    LinearLayout llPwNew;
    @BindView(R.id.tv_pw_confirm)
    EditText tvPwConfirm;
    private List<RoleInfo> roleInfoList;
    private EmployeeSexAdapter mAdapter;

    public EmployeePwDgFrag() {
        super();
    }

    /**
     * 传递数据
     *
     * @param param1 需要传递的角色信息
     */
    public static EmployeePwDgFrag newInstance(String param1) {
        EmployeePwDgFrag fragment = new EmployeePwDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 传递默认数据
     */
    public static EmployeePwDgFrag newInstance() {
        return new EmployeePwDgFrag();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument newInstance sets no arguments, so in that case the role list stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Expects a JSON array of RoleInfo objects; Gson returns null for null or empty input.
            roleInfoList = ApiFactory.getInstance().getGson().fromJson(mParam1, new TypeToken<List<RoleInfo>>() {
            }.getType());
        }
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        super.onDialogCreated(lp, dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is fixed here rather than taken from the arguments.
        tvTitle.setText("重置密码");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_employee_pw_dg;
    }

    @OnClick({R.id.iv_colse, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.tv_ok:
                //新密码
                String pwNew = tvPwNew.getText().toString();
                //确认密码
                String pwConfirm = tvPwConfirm.getText().toString();

                // Counts the characters of the raw text, so "abc123" (6) passes and a 21-character
                // entry fails; no character class is checked.
                if (TextUtils.isEmpty(pwNew) || pwNew.length() < 6 || pwNew.length() > 20) {
                    showToast("密码请输入6-20个数字，字母符号");
                    return;
                }

                // Each failed check shows a toast and returns, leaving the dialog open for
                // correction.
                if (TextUtils.isEmpty(pwConfirm)) {
                    showToast("确认密码不能为空");
                    return;
                }

                // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not
                // match.
                if (!pwConfirm.equals(pwNew)) {
                    showToast("两次密码输入不一致");
                    return;
                }

                // Dismisses before notifying, so the listener runs after the dismissal is
                // requested.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(pwConfirm);
                }
                break;
        }
    }


    /**
     * Replaces any earlier listener; passing null silences confirmation.
     */
    public void setOnComfirmListener(OnConfirmListener l) {
        mListener = l;
    }

    public interface OnConfirmListener {
        void onConfirmClick(String password);
    }
}
