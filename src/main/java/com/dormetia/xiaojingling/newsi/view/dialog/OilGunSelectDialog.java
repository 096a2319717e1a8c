/*
 * Shows a bottom-anchored dialog that lists oil guns in a RecyclerView through
 * OilGunSelectAdapter. The constructor copies the gun list and the preselected entry, and
 * onActivityCreated builds the adapter, wires taps and loads the data through getOilGunList.
 * Confirming passes both the single selection and the multi-selection list to the listener, then
 * dismisses. The close button only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.adapter.OilGunSelectAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 油枪选择弹窗
 */
public class OilGunSelectDialog extends BaseDialogFragment {

    @BindView(R.id.rv_oil_gun)
    RecyclerView rv_oil_gun;
    @BindView(R.id.dialog_ok)
    Button okButton;

    /**
     * Set only through setOnSelectStaffListener; when it is null, the OK button just dismisses.
     */
    private OnSelectOilListener onSelectStaffListener;
    private OilGunSelectAdapter oilGunSelectAdapter;
    /**
     * The constructor fills this ArrayList from the caller's list, so the caller's list object is
     * not kept, though its entries are shared.
     */
    private List<EmployeeOilGunEntity.OilsListBean> oilGunList = new ArrayList<>();
    /**
     * Starts false and nothing in this class changes it, so taps take the single-selection path.
     */
    private boolean moreSelect = false;
    /**
     * The entry marked as selected when the list loads; after the no-arg constructor it is null
     * and the list is empty.
     */
    EmployeeOilGunEntity.OilsListBean oilGunNo;

    public OilGunSelectDialog() {
    }

    public OilGunSelectDialog(EmployeeOilGunEntity.OilsListBean oilGunNo, List<EmployeeOilGunEntity.OilsListBean> oilGunList) {
        this.oilGunNo = oilGunNo;
        this.oilGunList.clear();
        this.oilGunList.addAll(oilGunList);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_gun_select;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter receives the selection mode and must exist before getOilGunList runs,
        // because that method dereferences it.
        oilGunSelectAdapter = new OilGunSelectAdapter(moreSelect);
        oilGunSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (moreSelect) {
                    // In multi-select mode, the row at position 0 cannot be toggled.
                    if (position == 0) {
                        return;
                    }
                    oilGunSelectAdapter.selectItemMore(oilGunSelectAdapter.getItem(position));
                }else {
                    oilGunSelectAdapter.selectItem(position);
                }
            }
        });
        rv_oil_gun.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_oil_gun.setAdapter(oilGunSelectAdapter);

        getOilGunList();
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        //宽度铺满屏幕，显示在底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);

        super.onStart();
    }

    @OnClick({R.id.dialog_close, R.id.dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_ok:
                if (onSelectStaffListener != null) {
                    // The toast path returns before dismiss, so in multi-select mode an empty
                    // selection keeps the dialog open; in single mode both values are passed on as
                    // they are.
                    if (moreSelect && ListTool.isEmpty(oilGunSelectAdapter.getSelectMoreList())) {
                        Toast.makeText(getContext(), "请选择油枪!", Toast.LENGTH_LONG).show();
                        return;
                    }else {
                        onSelectStaffListener.onSelectOilListener(oilGunSelectAdapter.getSelectItem(), oilGunSelectAdapter.getSelectMoreList());
                    }
                }
                dismiss();

                break;
        }
    }

    public void setOnSelectStaffListener(OnSelectOilListener onSelectStaffListener) {
        this.onSelectStaffListener = onSelectStaffListener;
    }

    public interface OnSelectOilListener {
        void onSelectOilListener(EmployeeOilGunEntity.OilsListBean item, List<EmployeeOilGunEntity.OilsListBean> selectMoreList);
    }

    /**
     * Public, but usable only after onActivityCreated has created the adapter; it replaces the
     * adapter's data, then marks oilGunNo.
     */
    public void getOilGunList() {
        oilGunSelectAdapter.setNewInstance(oilGunList);
        oilGunSelectAdapter.selectItem(oilGunNo);
    }
}
