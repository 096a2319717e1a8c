/*
 * Shows the employee list for the current merchant in a RecyclerView and hands item clicks to a
 * listener supplied by the creator. onActivityCreated builds the list and asks the presenter to
 * load. The presenter answers through onEmployeeList, which replaces the adapter's data. Merchant
 * changes arrive through two callbacks: one stores the code and reloads at once, the other only
 * stores it for the next load.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.presenter.EmployeeListPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.EmployeeListAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.List;

/**
 *@desc : 选择员工
 */
@CreatePresenter(EmployeeListPresenter.class)
public class EmployeeListFrag extends BaseFragment<EmployeeListPresenter> implements EmployeeListPresenter.IEmployeeListView, TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener {
    @BindView(R.id.rv_common_employee)
    RecyclerView rvCommonEmployee;
    private EmployeeListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener is kept in a field rather than in arguments, so the fragment must be created
     * here; an instance the framework rebuilds with the no-argument constructor has a null
     * listener.
     */
    public static EmployeeListFrag newInstance(OnItemClickListener onItemClickListener) {

        EmployeeListFrag frag = new EmployeeListFrag();
        frag.mOnItemClickListener = onItemClickListener;
        return frag;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_employee_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rvCommonEmployee.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommonEmployee.setHasFixedSize(true);
        // Rows are separated by 1 dp dividers in c_edf4f8.
        rvCommonEmployee.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_edf4f8).widthDp(1.0F).setOrientation(1).createLinear());

        mAdapter = new EmployeeListAdapter();
        rvCommonEmployee.setAdapter(mAdapter);
        // Set after the adapter exists and before the first load, so clicks work from the first
        // row shown.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        employeeList();
    }

    /**
     * Each call issues a new request through the presenter; the result comes back through
     * onEmployeeList.
     */
    public void employeeList() {
        /*请求网络*/
        mPresenter.employeeList();
    }

    @Override
    public void onEmployeeList(List<EmployeeInfo> employeeList) {
        // setList replaces the whole list rather than appending to it, so repeated loads do not
        // duplicate rows.
        mAdapter.setList(employeeList);
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        /*商户变更成功,需要重新请求网络*/
        mPresenter.setMerchantCode(merchantCode);
        // The reload uses the merchant code just stored in the presenter.
        mPresenter.employeeList();
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        // This only stores the code; unlike onMerchantSelect it makes no request, so the list
        // changes on the next employeeList call.
        mPresenter.setMerchantCode(merchantCode);
    }
}
