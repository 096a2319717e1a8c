/*
 * Shows staff in a three-column grid and reports each tap to an OnSelectStaffListener with a
 * selected or cleared flag. A staff given to the constructor seeds the list with its classifyItem
 * and is preselected when the view is created; refreshData replaces the list, applying it at once
 * if the adapter exists and otherwise holding it for onViewCreated. setSelectOilGun must be called
 * before onViewCreated for the gun to reach the adapter. removeDuplicatesByEmployeeIds keeps the
 * first item for each employee id; the presenter callbacks do nothing.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.view.activity.oil.presenter.OilPresenter;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.OilSelectStaffAdapter;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@CreatePresenter(OilPresenter.class)
public class OilNewStaffFragment extends BaseFragment<OilPresenter> implements OilPresenter.GasolineView {

    @BindView(R.id.oil_staff_list)
    RecyclerView staffRecycle;

    private OilSelectStaffAdapter staffAdapter;
    private OnSelectStaffListener onSelectStaffListener;
    private List<OilClassifyItem> listData;
    /**
     * Staff to seed and preselect; getSelectItem returns it while no view exists.
     */
    private OilStaff initStaff;
    /**
     * Handed to the adapter only in onViewCreated; later calls to setSelectOilGun do not reach an
     * existing adapter.
     */
    private OilGun selectOilGun;

    /**
     * With this constructor initStaff stays null, so the grid shows whatever refreshData supplied,
     * or null data.
     */
    public OilNewStaffFragment(){
    }

    /**
     * 设置初始化的默认值
     * @param staff
     */
    public OilNewStaffFragment(OilStaff staff){
        this.initStaff = staff;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        staffRecycle.setLayoutManager(new GridLayoutManager(getContext(),3));
        staffAdapter = new OilSelectStaffAdapter();
        if(selectOilGun != null){
            staffAdapter.setSelectOilGun(selectOilGun);
        }

        staffRecycle.setAdapter(staffAdapter);
        staffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The returned flag is forwarded as isChecked: true for a pick, false for a
                // cancel.
                boolean b = staffAdapter.selectItem(position);

                if(onSelectStaffListener != null){
                    onSelectStaffListener.onSelectStaffListener(staffAdapter.getSelectItem(),b);
                }

            }
        });
        // An initial staff replaces any list given to refreshData earlier, so such a list survives
        // only when no staff was passed in.
        if(initStaff != null){
            //用初始员工初始化数据
            listData = new ArrayList<>();
            listData.add(initStaff.classifyItem);
        }
        staffAdapter.refresh(listData);
        // Runs after refresh so the item to mark is already in the adapter.
        staffAdapter.selectItem(initStaff);
    }

    public void setSelectOilGun(OilGun selectOilGun) {
        this.selectOilGun = selectOilGun;
    }

    /**
     * 按员工ID去重，只保留每个员工ID第一次出现的项
     *
     * @param list
     * @return
     */
    public List<OilClassifyItem> removeDuplicatesByEmployeeIds(List<OilClassifyItem> list) {
        // Null or empty input yields a new empty list. Example: ids "a", null, "a", null, "b" keep
        // the first, second and fifth items, in their original order.
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        // 使用Set来存储已出现的员工ID
        Set<String> seenEmployeeIds = new HashSet<>();
        List<OilClassifyItem> result = new ArrayList<>();

        // 遍历列表，仅当员工ID未出现时，才添加到结果列表中
        for (OilClassifyItem item : list) {
            String employeeId = item.getEmployeeIds();
            if (employeeId == null) {
                // employeeIds为null时也作为一个键，只保留第一项
                if (!seenEmployeeIds.contains(null)) {
                    seenEmployeeIds.add(null);
                    result.add(item);
                }
            } else {
                if (!seenEmployeeIds.contains(employeeId)) {
                    seenEmployeeIds.add(employeeId);
                    result.add(item);
                }
            }
        }

        return result;
    }

    public void refreshData(List<OilClassifyItem> list){
        // Stored even before the view exists so onViewCreated can use it.
        listData = list;

        if(staffAdapter != null) {
            staffAdapter.refresh(listData);
        }
    }

    public OilStaff getSelectItem(){
        if(staffAdapter == null){
            // Before the view is created, the constructor's staff stands in as the selection.
            return initStaff;
        }
        return staffAdapter.getSelectItem();
    }

    public void setOnSelectStaffListener(OnSelectStaffListener listener){
        onSelectStaffListener = listener;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_oil_staff;
    }

    /**
     * This fragment loads nothing itself, so both presenter callbacks are empty.
     */
    @Override
    public void onOilSuccess(List<OilClassifyItem> data) {

    }

    @Override
    public void onOilFail() {

    }

    /**
     * 员工选择监听器
     */
    public interface OnSelectStaffListener{
        void onSelectStaffListener(OilStaff selectItem, boolean isChecked);
    }
}
