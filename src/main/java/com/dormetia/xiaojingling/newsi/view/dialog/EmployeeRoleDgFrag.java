/*
 * Lists roles in a RecyclerView and returns the one the adapter reports as checked. The role list
 * arrives as JSON through newInstance(String) and is decoded in onCreate. onActivityCreated then
 * hands the decoded list to a new EmployeeRoleAdapter. Confirm closes the dialog and passes
 * mAdapter.getCheckRoleInfo() to the OnRoleCheckedListener, while the close icon only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.EmployeeRoleAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.List;

/**
 * 员工角色
 */
public class EmployeeRoleDgFrag extends BaseDialogFragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Raw JSON string; stays null when the fragment is built with newInstance().
     */
    private String mParam1;

    private OnRoleCheckedListener mOnRoleCheckedListener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Decoded in onCreate and read only in onInitRecyclerView; null when no arguments were given.
     */
    private List<RoleInfo> roleInfoList;
    /**
     * Created in onInitRecyclerView; the confirm branch reads from it, so that setup must have run
     * before confirming.
     */
    private EmployeeRoleAdapter mAdapter;

    public EmployeeRoleDgFrag() {
        super();
    }

    /**
     * 传递数据
     *
     * @param param1 需要传递的角色信息
     */
    public static EmployeeRoleDgFrag newInstance(String param1) {
        EmployeeRoleDgFrag fragment = new EmployeeRoleDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 传递默认数据
     */
    public static EmployeeRoleDgFrag newInstance() {
        return new EmployeeRoleDgFrag();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Expects a JSON array of RoleInfo objects; null or empty input gives a null list.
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
        // Runs after onCreate, so roleInfoList is already decoded when the adapter receives it.
        onInitRecyclerView();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_employee_details_dg;
    }

    @OnClick({R.id.iv_colse, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.tv_ok:
                // Dismisses first, then reports the adapter's checked role; with no listener the
                // choice is dropped.
                dismiss();
                if (mOnRoleCheckedListener != null) {
                    mOnRoleCheckedListener.onEmployeeRoleChecked(mAdapter.getCheckRoleInfo());
                }
                break;
        }
    }

    /**
     * 初始化recycleview
     */
    private void onInitRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setHasFixedSize(true);
        // Adds 1dp dividers colored c_edf4f8 between rows of the fixed-size list.
        rv.addItemDecoration(new RvItemDecoration.Builder(mContext)
                .bgColor(R.color.c_edf4f8)
                .widthDp(1.0F)
                .setOrientation(1)
                .createLinear());
        mAdapter = new EmployeeRoleAdapter();
        rv.setAdapter(mAdapter);
        // The adapter is attached to the RecyclerView before it receives the role list.
        mAdapter.setList(roleInfoList);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnRoleCheckedListener(OnRoleCheckedListener listener) {
        mOnRoleCheckedListener = listener;
    }

    public interface OnRoleCheckedListener {
        void onEmployeeRoleChecked(RoleInfo roleInfo);
    }
}
