/*
 * Shows a full-width bottom dialog that loads the merchant's active employees and lets the user
 * pick one, or several in multi-select mode, for a shift handover. onActivityCreated adds a
 * select-all toggle to the title bar, creates the adapter with the mode flag, and starts
 * getEmployeeList. That method signs a request, fetches the list on an IO thread and fills the
 * adapter on the main thread. The employee list field is shared by the toggle and the response
 * handler. On confirm, the chosen employee and the multi-select list go to the listener set
 * through setOnSelectStaffListener; if no listener was set, confirm only closes.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.ShiftBatchAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 批量交班选择员工dialog ShiftBatchDialog
 */
public class ShiftBatchDialog extends BaseDialogFragment {
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.dialog_staff_list)
    RecyclerView staffRecycle;
    @BindView(R.id.dialog_staff_ok)
    Button okButton;

    private ShiftBatchAdapter staffAdapter;
    private OnSelectStaffListener onSelectStaffListener;
    /**
     * Filled only by the response handler, with employees whose status is 1 and the last manager
     * found moved to the front; the select-all toggle reads it too.
     */
    private List<EmployeeInfo> employeeInfoList = new ArrayList<>();
    /**
     * Employee to preselect in single-select mode, passed to the adapter's selectItem after the
     * list loads.
     */
    private EmployeeInfo initStaff;
    /**
     * Set only by the boolean constructor; it switches the adapter to multi-select, relabels the
     * button, and makes confirm require a selection.
     */
    private boolean moreSelect = false;
    /**
     * Empty means the operator's own merchant code is used when the list is requested.
     */
    private String mMerchantCode = "";


    public ShiftBatchDialog(EmployeeInfo initStaff) {
        this.initStaff = initStaff;
    }

    public ShiftBatchDialog(EmployeeInfo initStaff, String merchantCode) {
        this.initStaff = initStaff;
        this.mMerchantCode = merchantCode;
    }

    public ShiftBatchDialog(boolean moreSelect) {
        this.moreSelect = moreSelect;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView topDraw = new TextView(getContext());
        topDraw.setTextColor(UIUtils.getColor(R.color.main));
        topDraw.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        topDraw.setText("全选");
        topDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle: with any selection it calls clearSelectMoreList, otherwise it
                // empties the selection and calls setSelectList with every loaded employee. Before
                // the list loads, or when it is empty, a tap does nothing.
                if (staffAdapter != null && employeeInfoList != null && employeeInfoList.size() > 0) {
                    if (staffAdapter.getSelectMoreList().size() > 0){
                        staffAdapter.clearSelectMoreList(employeeInfoList);
                    }else {
                        staffAdapter.getSelectMoreList().clear();
                        staffAdapter.setSelectList(employeeInfoList);
                    }
                }
            }
        });
        title_common.addRightView(topDraw);
        title_common.setOnBackListener(new TitleView.OnBackListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The adapter must exist before the request starts, because the response handler writes
        // into it.
        staffAdapter = new ShiftBatchAdapter(moreSelect);
        staffRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        staffRecycle.setAdapter(staffAdapter);
        getEmployeeList();
        if (moreSelect) {
            okButton.setText("批量交班");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_shift_batch;
    }


    @Override
    public void onStart() {
        // Attributes are set before super.onStart, which is where the dialog is shown.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @OnClick(R.id.dialog_staff_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_staff_ok:
                if (onSelectStaffListener != null) {
                    // In multi-select mode an empty selection shows a toast and returns, keeping
                    // the dialog open; single-select mode passes whatever getSelectItem returns.
                    if (moreSelect){
                        if (ListTool.isEmpty(staffAdapter.getSelectMoreList())){
                            Toast.makeText(getContext(), "请选择员工!", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    onSelectStaffListener.onSelectStaffListener(staffAdapter.getSelectItem(), staffAdapter.getSelectMoreList());
                }
                // Reached with or without a listener, so confirm always closes the dialog unless
                // the empty-selection check returned above.
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSelectStaffListener(OnSelectStaffListener listener) {
        onSelectStaffListener = listener;
    }

    public interface OnSelectStaffListener {
        void onSelectStaffListener(EmployeeInfo selectEmployeeInfo, List<EmployeeInfo> selectMoreList);
    }

    /**
     * 请求员工列表
     */
    public void getEmployeeList() {
        showLoading("正在加载", false);
        // The most recently stored operator supplies the app id, the signing key and the default
        // merchant code.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", operatorInfo.getAppId());
        // A fresh random integer goes into the parameters on each call, so the parameter set
        // differs from one call to the next.
        params.put("random", "" + new Random().nextInt());
        // An empty merchant code falls back to the operator's; a code passed to the constructor is
        // kept as it is.
        if (TextUtils.isEmpty(mMerchantCode)){
            mMerchantCode = operatorInfo.getMerchantCode( );
        }else{
            if (operatorInfo.getAppId().equals(mMerchantCode)){
                mMerchantCode =operatorInfo.getAppId();
            }
        }

        params.put("merchantCode", mMerchantCode);
        // The signature covers appId, random and merchantCode with the operator key, and it is
        // added last so it is not part of its own input.
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        ApiFactory.getInstance().getEmployeeApi().employeeList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> basePageInfo) {
                        // The list is cleared on every response, so a failure or an empty result
                        // leaves it empty and select-all then does nothing.
                        closeLoading();
                        employeeInfoList.clear();
                        if (basePageInfo.isSucceed()) {
                            if (basePageInfo.employeeList != null && basePageInfo.employeeList.size() > 0) {
                                EmployeeInfo selectInfo = null;
                                for (EmployeeInfo employeeInfo : basePageInfo.employeeList) {
                                    // Only status 1 employees are kept. If several are managers
                                    // the last one seen wins: with managers A then B, B is moved
                                    // to index 0 and marked selected, while A stays where it was.
                                    if (employeeInfo.status == 1) {
                                        employeeInfoList.add(employeeInfo);
                                        if (employeeInfo.isManager()) {
                                            selectInfo = employeeInfo;
                                        }
                                    }
                                }

                                if (selectInfo != null) {
                                    employeeInfoList.remove(selectInfo);
                                    selectInfo.isSelect = true;
                                    employeeInfoList.add(0, selectInfo);
                                }
                                // In multi-select mode selectItemMore gets the moved manager,
                                // which is null when none was found; in single-select mode
                                // initStaff is selected only if it was given.
                                staffAdapter.setNewInstance(employeeInfoList);
                                if (moreSelect){
                                    staffAdapter.selectItemMore(selectInfo);
                                }else{
                                    if (initStaff != null) {
                                        staffAdapter.selectItem(initStaff);
                                    }
                                }

                            } else {
                                showToast(basePageInfo.msg);
                            }
                        } else {
                            showToast(basePageInfo.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading indicator is closed; the list and the
                        // adapter keep their previous contents.
                        super.onError(e);
                        closeLoading();
                    }
                });
    }
}
