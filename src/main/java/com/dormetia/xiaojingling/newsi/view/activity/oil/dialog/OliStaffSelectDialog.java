/*
 * Shows a full-width, bottom-anchored list of one merchant's employees, lets the user toggle
 * entries, and hands the chosen ones back. onActivityCreated builds the adapter and starts
 * getStaffList, which requests employees with status "1" off the main thread and marks those
 * already in initSelect before filling the adapter. Submit passes adapter.getSelectList() to the
 * registered OnOilStaffSelectListener and closes; either back view only closes.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.activity.oil.adapter.OilStaffSelectAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 油改 - 员工选择弹窗
 */
public class OliStaffSelectDialog extends BaseDialogFragment {

    @BindView(R.id.oil_staff_select_list)
    RecyclerView staffSelectList;
    /**
     * Employees the caller already chose, matched by operatorId against fetched rows to preselect
     * them; null or empty preselects nothing.
     */
    private List<EmployeeInfo> initSelect;
    /**
     * May be null, in which case the request is sent without merchantCode.
     */
    private MerchantInfo merchantInfo;
    private OilStaffSelectAdapter adapter;
    private OnOilStaffSelectListener onOilStaffSelectListener;

    /**
     * Only stores references; nothing is fetched until onActivityCreated.
     */
    public OliStaffSelectDialog(MerchantInfo merchantInfo, List<EmployeeInfo> initSelect ){
        this.initSelect = initSelect;
        this.merchantInfo = merchantInfo;
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to full width and pins it to the bottom of the screen;
        // getDialog() is expected to be non-null here.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before getStaffList runs, because the response callback writes
        // into it.
        staffSelectList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OilStaffSelectAdapter();
        staffSelectList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses the outer field rather than the callback's adapter parameter so
                // OilStaffSelectAdapter.select is reachable without a cast.
                OliStaffSelectDialog.this.adapter.select(position);
            }
        });

        getStaffList();
    }

    @OnClick({R.id.oil_staff_select_back, R.id.oil_staff_select_back_title, R.id.oil_staff_select_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_staff_select_back:
            case R.id.oil_staff_select_back_title:
                dismiss();
                break;
            case R.id.oil_staff_select_submit:
                // With no listener, submit still closes the dialog and the selection is dropped.
                if(onOilStaffSelectListener != null){
                    onOilStaffSelectListener.onOilStaffSelectListener(adapter.getSelectList());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_oil_staff_select;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener on destroy stops the dialog from holding on to the caller.
        onOilStaffSelectListener = null;
    }

    public void setOnOilStaffSelectListener(OnOilStaffSelectListener onOilStaffSelectListener){
        this.onOilStaffSelectListener = onOilStaffSelectListener;
    }

    public interface OnOilStaffSelectListener{
        void onOilStaffSelectListener(List<EmployeeInfo> list);
    }

    public void getStaffList() {
        // putSign runs only after merchantCode and status are in the map, so it sees the complete
        // parameter set.
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        if (merchantInfo != null){
            parameters.put("merchantCode", merchantInfo.merchantCode);
        }
        parameters.put("status", "1");
        XjlShhtPresenter.putSign(parameters);
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // the adapter may be touched.
        ApiFactory.getInstance().getEmployeeApi().employeeList2(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> basePageInfo) {
                        // A failed response or an empty employee list leaves the adapter as it
                        // was, empty on first load.
                        if (basePageInfo.succeed() && ListTool.isNotEmpty(basePageInfo.employeeList)){

                            if (ListTool.isNotEmpty(initSelect)){
                                // The nested scan makes up to employees × preselected comparisons,
                                // e.g. 20 rows and 3 preselected give at most 60 checks; the inner
                                // break stops at the first match, and the loop only sets isSelect
                                // to true, never clears it.
                                for (int i = 0; i < basePageInfo.employeeList.size(); i++) {
                                    EmployeeInfo employeeInfo = basePageInfo.employeeList.get(i);
                                    for (int j = 0; j < initSelect.size(); j++) {
                                        if (employeeInfo.operatorId == initSelect.get(j).operatorId){
                                            employeeInfo.isSelect = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Replaces the adapter's data with the fetched list, carrying the
                            // isSelect flags just set.
                            adapter.setNewInstance(basePageInfo.employeeList);
                        }
                    }
                });
    }
}
