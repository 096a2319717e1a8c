/*
 * Shows a staff grid built from the OilStaff list given to the constructor, plus a remark line,
 * and hands the chosen employee and the remark to a listener. onActivityCreated creates the
 * adapter and wires taps, then fills the grid through getEmployeeList, which preselects initStaff.
 * An accepted tap or the OK button runs setOkButton, which sends the adapter's selection and the
 * current remark to the listener and then removes the fragment. The remark label opens an edit
 * dialog whose result replaces remark. setOnSelectStaffListener must be called before a selection
 * is made, because setOkButton dismisses even when no listener is set.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.adapter.Staff2ListAdapter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class StaffList2Fragment extends BaseFragment {

    @BindView(R.id.dialog_staff_list)
    RecyclerView staffRecycle;
    @BindView(R.id.dialog_staff_ok)
    Button okButton;
    @BindView(R.id.dialog_staff_title)
    TextView title;
    @BindView(R.id.select_all)
    Button select_all;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    private Staff2ListAdapter staffAdapter;
    private OnSelectStaffListener onSelectStaffListener;
    /**
     * Rebuilt by getEmployeeList. The same list object goes to the adapter and is read by
     * select-all.
     */
    private List<EmployeeInfo> employeeInfoList = new ArrayList<>();
    /**
     * Nothing in this class assigns this field, so it stays false and taps take the single-select
     * path.
     */
    private boolean moreSelect = false;
    /**
     * Read only in onActivityCreated, so setGoneSelectAll has to be called before that point to
     * hide the select-all button.
     */
    private boolean isVisibilityAll = false;
    /**
     * Starts as the constructor's remark and is replaced by the edit dialog's text. Its current
     * value is passed to the listener on delivery.
     */
    String remark = null;

    // 初始化选中的员工，如果一开始需要选中员工的话
    private EmployeeInfo initStaff;
    /**
     * The source rows for the grid. With the no-argument constructor this is null.
     */
    List<OilStaff> mStaffList;

    public StaffList2Fragment() {
    }

    /**
     * The arguments are kept only in fields, so an instance made through the no-argument
     * constructor has no staff list, no preselection and no remark.
     */
    public StaffList2Fragment(EmployeeInfo initStaff, List<OilStaff> staffList, String remark) {
        this.initStaff = initStaff;
        this.mStaffList = staffList;
        this.remark = remark;
    }

    public void setGoneSelectAll() {
        isVisibilityAll = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isVisibilityAll) {
            select_all.setVisibility(View.GONE);
        } else {
            select_all.setVisibility(View.VISIBLE);
        }
        // Everything below uses staffAdapter, so it must exist before getEmployeeList runs.
        staffAdapter = new Staff2ListAdapter(moreSelect);
        staffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (moreSelect) {
                    // In multi-select mode a tap on the first cell is ignored, so its selection
                    // state cannot be changed by tapping.
                    if (position == 0){
                        return;
                    }
                    staffAdapter.selectItemMore(staffAdapter.getItem(position));

                } else {
                    staffAdapter.selectItem(position);
                }
                // In single-select mode an accepted tap delivers the selection and removes the
                // fragment, so it needs no OK tap.
                if (!moreSelect) {
                    setOkButton();
                }
            }
        });

        // Three employees per row.
        staffRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        staffRecycle.setHasFixedSize(true);
        staffRecycle.setNestedScrollingEnabled(false);
        staffRecycle.setAdapter(staffAdapter);
        // This runs after setAdapter because getEmployeeList calls into staffAdapter.
        getEmployeeList();

        // A non-empty remark is shown after the "备注:" prefix. Otherwise the label invites the user
        // to add a remark.
        if (!StringUtil.isEmpty(remark)){
            tv_remark.setText("备注:"+remark);
        }else {
            tv_remark.setText("添加备注");
        }


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_staff2_list;
    }

    @OnClick({R.id.dialog_staff_ok, R.id.select_all,R.id.tv_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark:
                // Opens an edit dialog with a two-button layout. Its confirm callback is empty,
                // and the typed text arrives through getContent.
                CommonEditDgFrag.newInstance(new CommonEditDgFrag.IDialogCreate() {
                    @Override
                    public String getTitle() {
                        return "添加备注";
                    }

                    @Override
                    public String getMessage() {
                        return "请在输入框内输入备注，最多20字，\n备注仅商家可见";
                    }

                    @Override
                    public boolean isSingleButton() {
                        return false;
                    }

                    @Override
                    public void onConfirmClick(View confirmClick) {

                    }

                    @Override
                    public void getContent(String content) {
                        // Applies the same label rule as onActivityCreated, so clearing the text
                        // brings back the add-remark prompt.
                        remark = content;
                        if (!StringUtil.isEmpty(remark))
                        tv_remark.setText("备注:"+remark);
                        else tv_remark.setText("添加备注");
                    }
                }).show(getActivity().getSupportFragmentManager());
                break;
            case R.id.dialog_staff_ok:
                setOkButton();
                break;
            case R.id.select_all:
                // Replaces any multi-selection with every loaded employee. Nothing happens before
                // the adapter exists or when no staff was loaded.
                if (staffAdapter != null && employeeInfoList != null && employeeInfoList.size() > 0) {
                    staffAdapter.getSelectMoreList().clear();
                    staffAdapter.setSelectList(employeeInfoList);
                }
                break;
        }
    }

    /**
     * Disables OK first so a second tap cannot deliver twice. With multi-select and nothing
     * chosen, it shows a toast, re-enables OK and stays open. Otherwise it passes the single
     * selection, the multi-selection list and the remark to the listener, then removes the
     * fragment.
     */
    private void setOkButton() {
        okButton.setEnabled(false);
        if (onSelectStaffListener != null) {
            if (moreSelect && ListTool.isEmpty(staffAdapter.getSelectMoreList())) {
                Toast.makeText(getContext(), "请选择员工!", Toast.LENGTH_LONG).show();
                okButton.setEnabled(true);
                return;
            }
            onSelectStaffListener.onSelectStaffListener(staffAdapter.getSelectItem(), staffAdapter.getSelectMoreList(),remark);
        }
        dismiss();
    }

    public void setOnSelectStaffListener(OnSelectStaffListener onSelectStaffListener) {
        this.onSelectStaffListener = onSelectStaffListener;
    }

    public interface OnSelectStaffListener {
        void onSelectStaffListener(EmployeeInfo selectStaffInfo, List<EmployeeInfo> selectStaffInfoList,String remark);
    }

    /**
     * Converts each OilStaff into an EmployeeInfo with only id and name set. For example, staffId
     * "1024" becomes operatorId 1024, and a non-numeric id throws NumberFormatException. An empty
     * or missing list leaves the grid unchanged.
     */
    public void getEmployeeList() {

        if (ListTool.isNotEmpty(mStaffList)) {
            employeeInfoList.clear();
            for (OilStaff staff : mStaffList) {
                EmployeeInfo info = new EmployeeInfo();
                info.operatorId = Long.parseLong(staff.staffId);
                info.operatorName = staff.staffName;
                employeeInfoList.add(info);
            }
            staffAdapter.setNewInstance(employeeInfoList);
            // Preselection runs after the data is set, so the adapter can find initStaff among its
            // items.
            if (initStaff != null) staffAdapter.selectItem(initStaff);
        }

    }

    /**
     * Removes this fragment through the activity's manager. commit() applies the change
     * asynchronously, and requireActivity throws if the fragment is detached.
     */
    public void dismiss(){
    this.requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

}
