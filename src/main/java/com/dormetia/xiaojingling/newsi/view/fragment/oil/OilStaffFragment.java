/*
 * Shows staff in a three-column grid and passes each tap, with a selected or cleared flag, to an
 * OnSelectStaffListener. A staff given to the constructor seeds the list with its classifyItem and
 * is preselected in onViewCreated; refreshData swaps the list, at once if the adapter exists,
 * otherwise at view creation. Until the view exists, getSelectItem returns the constructor's
 * staff. The presenter callbacks do nothing.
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
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.view.activity.oil.presenter.OilPresenter;
import com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter.OilStaffAdapter;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OilPresenter.class)
public class OilStaffFragment extends BaseFragment<OilPresenter> implements OilPresenter.GasolineView {

    @BindView(R.id.oil_staff_list)
    RecyclerView staffRecycle;

    private OilStaffAdapter staffAdapter;
    private OnSelectStaffListener onSelectStaffListener;
    private List<OilClassifyItem> listData;
    private OilStaff initStaff;

    public OilStaffFragment(){
    }

    /**
     * 设置初始化的默认值
     * @param staff
     */
    public OilStaffFragment(OilStaff staff){
        this.initStaff = staff;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        staffRecycle.setLayoutManager(new GridLayoutManager(getContext(),3));
        staffAdapter = new OilStaffAdapter();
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
        // An initial staff replaces any list given to refreshData beforehand.
        if(initStaff != null){
            //用初始员工初始化数据
            listData = new ArrayList<>();
            listData.add(initStaff.classifyItem);
        }
        staffAdapter.refresh(listData);
        // Runs after refresh so the staff's item is present to mark.
        staffAdapter.selectItem(initStaff);
    }


    public void refreshData(List<OilClassifyItem> list){
        // Kept even without a view so onViewCreated can apply it.
        listData = list;

        if(staffAdapter != null) {
            staffAdapter.refresh(listData);
        }
    }

    public OilStaff getSelectItem(){
        if(staffAdapter == null){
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

    @Override
    public void onOilSuccess(List<OilClassifyItem> data) {

    }

    @Override
    public void onOilFail() {

    }

    public interface OnSelectStaffListener{
        void onSelectStaffListener(OilStaff selectItem, boolean isChecked);
    }
}
