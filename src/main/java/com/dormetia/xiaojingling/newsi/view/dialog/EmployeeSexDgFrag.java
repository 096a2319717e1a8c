/*
 * Shows a two-row gender picker (男 with id 1, 女 with id 2) and reports the checked row to a
 * listener. newInstance(int) stores the starting gender id in the arguments, onCreate reads it
 * back, and onActivityCreated sets the title and builds the list with the matching row
 * preselected. The close icon only dismisses. The confirm button dismisses and then, if a listener
 * was set through setOnRoleCheckedListener, passes it the RoleInfo the adapter reports as checked.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.EmployeeSexAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSexDgFrag extends BaseDialogFragment {


    private List<RoleInfo> roleInfoList;
    private EmployeeSexAdapter mAdapter;

    /**
     * Bundle key written by newInstance(int) and read in onCreate, so both must use this one
     * constant.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays 0 when the dialog is built with newInstance() and has no arguments, which preselects
     * row 0 (id 1).
     */
    private int mSexId;

    /**
     * Optional; when null, confirm only closes the dialog.
     */
    private OnRoleCheckedListener mOnRoleCheckedListener;

    /**
     * These views are assigned by EmployeeSexDgFrag_ViewBinding from the matching layout ids.
     */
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


    public static EmployeeSexDgFrag newInstance(int sexId) {
        EmployeeSexDgFrag fragment = new EmployeeSexDgFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, sexId);
        fragment.setArguments(args);
        return fragment;
    }

    public static EmployeeSexDgFrag newInstance() {
        return new EmployeeSexDgFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSexId = getArguments().getInt(ARG_PARAM1);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_employee_details_dg;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams attributes, Dialog dialog) {
        super.onDialogCreated(attributes, dialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the title "选择性别" ("select gender") in the shared details-dialog layout.
        tvTitle.setText("选择性别");
        onInitRecyclerView();
    }

    @OnClick({R.id.iv_colse, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                if (null != mOnRoleCheckedListener) {
                    // mAdapter is created only in onInitRecyclerView, so this assumes
                    // onActivityCreated has already run.
                    mOnRoleCheckedListener.onEmployeeRoleChecked(mAdapter.getCheckRoleInfo());
                }
                break;
            default:
                break;
        }
    }

    private void onInitRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setHasFixedSize(true);
        rv.addItemDecoration(new RvItemDecoration.Builder(mContext).bgColor(R.color.c_edf4f8)
                .widthDp(1)
                .setOrientation(1)
                .createLinear());

        // The preselected position is set before the rows are supplied through setList below.
        mAdapter = new EmployeeSexAdapter();
        // sex id 2 (female) is the second row, anything else selects the first
        mAdapter.setPosition(mSexId == 2 ? 1 : 0);
        rv.setAdapter(mAdapter);


        List<RoleInfo> list = new ArrayList<>();
        String[] nameArray = {"男", "女"};
        // Ids pair with nameArray by index, so 男 gets 1 and 女 gets 2. This keeps id 2 at index 1,
        // which is what the preselection above relies on.
        int[] idArray = {1, 2};
        for (int i = 0; i < nameArray.length; i++) {
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.sexName = nameArray[i];
            roleInfo.sexId = idArray[i];
            list.add(roleInfo);
        }
        mAdapter.setList(list);
    }

    public void setOnRoleCheckedListener(OnRoleCheckedListener listener) {
        mOnRoleCheckedListener = listener;
    }

    public interface OnRoleCheckedListener {
        void onEmployeeRoleChecked(RoleInfo info);
    }
}
