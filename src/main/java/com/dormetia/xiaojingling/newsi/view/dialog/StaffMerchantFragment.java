/*
 * Shows MerchantInfo items in a three-column grid and hands the user's choice back to a caller
 * through OnSelectStaffListener. A constructor sets the mode, the list, a preselected position and
 * a remark. onActivityCreated then builds StaffMerchantAdapter, loads the list and sets the remark
 * label. Taps change the adapter's selection state, and setOkButton reads that state, reports it
 * and removes the fragment. The remark lives in a field that the edit dialog overwrites, so the
 * value reported is the one entered last.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.adapter.StaffMerchantAdapter;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid picker over MerchantInfo items (3 columns). It reports the chosen item, its adapter
 * position, the items chosen in multi-select mode and the optional remark through
 * OnSelectStaffListener, then removes itself.
 */
public class StaffMerchantFragment extends BaseFragment {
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
    /**
     * Created in onActivityCreated, so setOkButton and getEmployeeList must not run before that.
     */
    private StaffMerchantAdapter staffAdapter;
    private OnSelectStaffListener onSelectStaffListener;
    /**
     * Only checked in getEmployeeList; while it is null or empty that method changes nothing.
     */
    List<OilStaff> mStaffList;
    /**
     * Becomes the adapter's data; it stays an empty list unless the second constructor supplies
     * one.
     */
    private ArrayList<MerchantInfo> mMerchantList=new ArrayList<>();
    /**
     * Passed to the adapter and checked on each tap and on confirm; true allows several picks and
     * requires at least one before confirming.
     */
    private boolean moreSelect=false;

    private String mMerchantCode = "";

    /**
     * Leaves mMerchantList empty, so the grid starts with no items.
     */
    public StaffMerchantFragment(int oldPosition, String mMerchantCode) {
        this.oldPosition = oldPosition;
        this.mMerchantCode = mMerchantCode;
    }

    public StaffMerchantFragment(int oldPosition, ArrayList<MerchantInfo> mMerchantList,String remark) {
        this.remark = remark;
        this.oldPosition = oldPosition;
        this.mMerchantList = mMerchantList;
    }

    /**
     * Other fields keep their defaults: an empty list, oldPosition 0 and a null remark.
     */
    public StaffMerchantFragment(boolean moreSelect) {
        this.moreSelect = moreSelect;
    }

    public StaffMerchantFragment() {

    }

    /**
     * When true, the select-all button is hidden; it is read once in onActivityCreated, so
     * setGoneSelectAll must be called before that.
     */
    private boolean isVisibilityAll = false;

    public void setGoneSelectAll() {
        isVisibilityAll = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isVisibilityAll) {
            select_all.setVisibility(View.GONE);
        } else {
            select_all.setVisibility(View.VISIBLE);
        }
        staffAdapter=new StaffMerchantAdapter(moreSelect);
        staffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In multi-select mode a tap on position 0 is ignored, so the first item never
                // joins the multi selection; a tap on position 2 passes item 2 to selectItemMore.
                if (moreSelect) {
                    if (position == 0) {
                        return;
                    }
                    staffAdapter.selectItemMore(staffAdapter.getItem(position));
                } else {
                    staffAdapter.selectItem(position);
                }
                // In single-select mode an accepted tap goes straight through setOkButton, so one
                // tap both selects and confirms.
                if (!moreSelect) {
                    setOkButton();
                }
            }
        });

        staffRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        staffRecycle.setHasFixedSize(true);
        staffRecycle.setNestedScrollingEnabled(false);
        staffRecycle.setAdapter(staffAdapter);
        // The adapter receives mMerchantList itself, and getEmployeeList reapplies that same list.
        staffAdapter.setNewInstance(mMerchantList);
        // Reapplies the list and preselects oldPosition, but only when mStaffList has items.
        getEmployeeList();
        // The label shows the remark after a prefix when one exists and a prompt to add one
        // otherwise; getContent repeats the same rule after editing.
        if (!StringUtil.isEmpty(remark)) {
            tv_remark.setText("备注:" + remark);
        } else {
            tv_remark.setText("添加备注");
        }
    }

    @OnClick({R.id.dialog_staff_ok, R.id.select_all, R.id.tv_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_staff_ok:
                setOkButton();
                break;
            case R.id.select_all:
                break;
            case R.id.tv_remark:
                // Opens a two-button edit dialog. Only getContent acts: it replaces remark and
                // refreshes the label, so an entry that StringUtil.isEmpty treats as empty turns
                // the label back to the prompt.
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
                    public void getContent(String content) {
                        remark = content;
                        if (!StringUtil.isEmpty(remark)) {
                            tv_remark.setText("备注:" + remark);
                        } else {
                            tv_remark.setText("添加备注");
                        }
                    }

                    @Override
                    public boolean isSingleButton() {
                        return false;
                    }

                    @Override
                    public void onConfirmClick(View v) {

                    }
                }).show(getActivity().getSupportFragmentManager());
                break;
        }
    }

    private void setOkButton(){
        // Disabled first so a second tap cannot report twice. It is enabled again only on the
        // empty multi-select path, because every other path removes the fragment.
        okButton.setEnabled(false);
        if (onSelectStaffListener != null) {
            if (moreSelect && ListTool.isEmpty(staffAdapter.getSelectMoreList())) {
                Toast.makeText(getContext(), "请选择员工!", Toast.LENGTH_LONG).show();
                okButton.setEnabled(true);
                return;
            }
            // The single and the multi-select choice are both passed. remark may still be null if
            // none was entered.
            onSelectStaffListener.onSelectStaffListener(staffAdapter.getSelectItem(),staffAdapter.getPostion(),staffAdapter.getSelectMoreList(),remark);
        }
        // Runs even when no listener is set, so every confirm that gets past the empty check
        // closes the picker.
        dismiss();
    }

    public interface OnSelectStaffListener {
        void onSelectStaffListener(MerchantInfo staff,int position,List<MerchantInfo> staffList,String remark);
    }

    public void setOnSelectStaffListener(OnSelectStaffListener onSelectStaffListener) {
        this.onSelectStaffListener = onSelectStaffListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_merchant_list;
    }


    String remark = null;

    public void getEmployeeList() {
        if (ListTool.isNotEmpty(mStaffList)){
            staffAdapter.setNewInstance(mMerchantList);
            // -1 means no preselection; constructors without a position leave it at 0, which
            // selects the first item.
            if(oldPosition!=-1) {
                staffAdapter.selectItem(oldPosition);
            }
        }
    }


    private int oldPosition;

    /**
     * commit() schedules the removal instead of running it at once; requireActivity throws if the
     * fragment is no longer attached.
     */
    public void dismiss() {
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

}
