/*
 * A bottom dialog that fetches the merchant's employee list from the server and lets the user pick
 * one employee, or several for a batch handover. onActivityCreated sets up the adapter and starts
 * getEmployeeList. Its response keeps only employees with status 1, moves a manager to the top and
 * preselects either that manager (multi-select) or initStaff (single-select). The OK button sends
 * the single selection and the multi-selection list to the listener and then dismisses. The
 * constructor used sets the mode and the merchant code.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.StaffListAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class StaffListDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_staff_list)
    RecyclerView staffRecycle;
    @BindView(R.id.dialog_staff_ok)
    Button okButton;
    @BindView(R.id.dialog_staff_title)
    TextView title;
    @BindView(R.id.dialog_staff_des)
    TextView des;
    @BindView(R.id.select_all)
    Button select_all;

    private StaffListAdapter staffAdapter;
    private OnSelectStaffListener onSelectStaffListener;
    private List<EmployeeInfo> employeeInfoList = new ArrayList<>();
    private boolean moreSelect = false;
    /**
     * Empty means the fetch uses the logged-in operator's merchant code.
     */
    private String mMerchantCode = "";
    private boolean isVisibilityAll = false;

    // 初始化选中的员工，如果一开始需要选中员工的话
    private EmployeeInfo initStaff;

    public StaffListDialog() {
    }

    public StaffListDialog(EmployeeInfo initStaff) {
        this.initStaff = initStaff;
    }

    public StaffListDialog(EmployeeInfo initStaff,String merchantCode) {
        this.initStaff = initStaff;
        this.mMerchantCode=merchantCode;
    }

    /**
     * The only constructor that turns on multi-select, which also relabels the dialog as a batch
     * handover.
     */
    public StaffListDialog(boolean moreSelect) {
        this.moreSelect = moreSelect;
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
        staffAdapter = new StaffListAdapter(moreSelect);
        staffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (moreSelect) {
                    // In multi-select mode the manager sits at index 0 and is preselected, so a
                    // tap there is ignored to keep the manager selected. The first row stays
                    // tappable when it is not a manager.
                    if (position == 0 && staffAdapter.getItem(0).isManager()){
                        return;
                    }
                    staffAdapter.selectItemMore(staffAdapter.getItem(position));

                } else {
                    staffAdapter.selectItem(position);
                }
            }
        });

        staffRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        staffRecycle.setAdapter(staffAdapter);
        // Runs after setAdapter because the response handler fills staffAdapter.
        getEmployeeList();

        // Multi-select mode relabels OK as handover and the title as batch handover, and the
        // description says batch handover prints only the store receipt.
        if (moreSelect) {
            okButton.setText("交班");
            title.setText("批量交班");
            des.setText("批量交班仅支持打印门店小票");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_staff_list;
    }

    /**
     * Makes the window full width and pins it to the bottom edge. getDialog() must be non-null by
     * this point.
     */
    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @OnClick({R.id.dialog_staff_close, R.id.dialog_staff_ok, R.id.select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_staff_close:
                dismiss();
                break;
            case R.id.dialog_staff_ok:
                // OK is disabled before delivery to block a double submit, and it is re-enabled
                // only when multi-select has nothing chosen.
                okButton.setEnabled(false);
                if (onSelectStaffListener != null) {
                    if (moreSelect && ListTool.isEmpty(staffAdapter.getSelectMoreList())) {
                        Toast.makeText(getContext(), "请选择员工!", Toast.LENGTH_LONG).show();
                        okButton.setEnabled(true);
                        return;
                    }
                    onSelectStaffListener.onSelectStaffListener(staffAdapter.getSelectItem(), staffAdapter.getSelectMoreList());
                }
                dismiss();
                break;
            case R.id.select_all:
                // Replaces the multi-selection with every loaded employee. Nothing happens before
                // the list has loaded.
                if (staffAdapter != null && employeeInfoList != null && employeeInfoList.size() > 0) {
                    staffAdapter.getSelectMoreList().clear();
                    staffAdapter.setSelectList(employeeInfoList);
                }
                break;
        }
    }

    public void setOnSelectStaffListener(OnSelectStaffListener onSelectStaffListener) {
        this.onSelectStaffListener = onSelectStaffListener;
    }

    public interface OnSelectStaffListener {
        void onSelectStaffListener(EmployeeInfo selectStaffInfo, List<EmployeeInfo> selectStaffInfoList);
    }

    /**
     * Builds the signed request from the latest stored operator, shows a blocking loading
     * indicator, and loads the result on the main thread.
     */
    public void getEmployeeList() {
        showLoading("正在加载", false);
        // Must return an operator, because a null result throws at getAppId below.
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", operator.getAppId());
        // A fresh random integer for each request, which may be negative, for example "-57".
        params.put("random", "" + new Random().nextInt());
        // An empty merchant code falls back to the operator's own merchant code.
        if (TextUtils.isEmpty(mMerchantCode)) {
            mMerchantCode = operator.getMerchantCode();
        } else if (operator.getAppId().equals(mMerchantCode)) {
            mMerchantCode = operator.getAppId();
        }
        params.put("merchantCode", mMerchantCode);
        // sign is added last, so the map passed to SignUtils holds only appId, random and
        // merchantCode, signed with the operator key.
        params.put("sign", SignUtils.getParametersToString1(params, operator.key));

        ApiFactory.getInstance().getEmployeeApi().employeeList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> info) {
                        // The loading indicator is closed before the response is checked, so it
                        // also closes on failure.
                        closeLoading();
                        // The list is cleared before the success check, so a failed response also
                        // empties what select-all reads.
                        employeeInfoList.clear();
                        if (info.isSucceed()) {
                            if (info.employeeList != null && info.employeeList.size() > 0) {
                                EmployeeInfo managerInfo = null;
                                for (EmployeeInfo employeeInfo : info.employeeList) {
                                    // Only entries with status 1 are kept. When several managers
                                    // qualify, the last one seen becomes managerInfo.
                                    if (employeeInfo.status == 1) {
                                        employeeInfoList.add(employeeInfo);
                                        if (employeeInfo.isManager()) {
                                            managerInfo = employeeInfo;
                                        }
                                    }
                                }
                                // Moves the manager to the front, for example [A, M, B] becomes
                                // [M, A, B], which the position-0 rule in the tap handler relies
                                // on.
                                if (managerInfo != null) {
                                    employeeInfoList.remove(managerInfo);
                                    employeeInfoList.add(0, managerInfo);
                                }
                                staffAdapter.setNewInstance(employeeInfoList);
                                // Multi-select preselects the manager. Single-select preselects
                                // initStaff when one was given.
                                if (moreSelect) {
                                    if (managerInfo != null) staffAdapter.selectItemMore(managerInfo);
                                } else {
                                    if (initStaff != null) staffAdapter.selectItem(initStaff);
                                }
                            } else {
                                // A successful reply with no employees shows the server message.
                                showToast(info.msg);
                            }
                        } else {
                            showToast(info.msg);
                        }
                    }

                    // The base observer handles the error first, then the loading indicator is
                    // closed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }
}
