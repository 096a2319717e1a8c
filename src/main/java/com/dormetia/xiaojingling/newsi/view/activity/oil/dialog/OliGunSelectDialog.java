/*
 * Bottom sheet dialog for picking several oil guns. The constructor passes the caller's current
 * selection to OilHelper.addToOilGun. onActivityCreated then shows OilHelper.AbleOilGunList, a
 * static list held by OilHelper, in an OilGunSelectAdapter. Row taps go to adapter.select, and the
 * submit button hands adapter.getSelectList to the listener and closes the dialog. The back
 * buttons close it without reporting.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilBindingGun;
import com.dormetia.xiaojingling.newsi.view.activity.oil.adapter.OilGunSelectAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.List;

public class OliGunSelectDialog extends BaseDialogFragment {
    private OilGunSelectAdapter adapter;
    @BindView(R.id.oil_gun_select_list)
    RecyclerView gunSelectList;
    private OnOilGunSelectListener onOilGunSelectListener;
    private List<OilBindingGun> initSelect;

    public OliGunSelectDialog(List<OilBindingGun> initSelect) {
        this.initSelect = initSelect;

        OilHelper.addToOilGun(initSelect );
    }

    /**
     * The no-argument constructor skips addToOilGun and leaves initSelect null.
     */
    public OliGunSelectDialog() {
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to full width and pins it to the bottom of the screen before
        // the base class starts it.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gunSelectList.setLayoutManager(new LinearLayoutManager(getContext() ) );
        adapter = new OilGunSelectAdapter();
        gunSelectList.setAdapter(adapter );

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                adapter.select(i );
            }
        } );

        // The rows come straight from OilHelper.AbleOilGunList rather than from initSelect.
        adapter.setNewInstance(OilHelper.AbleOilGunList );
    }

    @OnClick({R.id.oil_gun_select_back, R.id.oil_gun_select_back_title, R.id.oil_gun_select_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_gun_select_back:
            case R.id.oil_gun_select_back_title:
                dismiss();
                break;
            case R.id.oil_gun_select_submit:
                // The listener is optional; without one, submit only closes the dialog.
                if(onOilGunSelectListener != null ){
                    onOilGunSelectListener.onOilGunSelectListener(adapter.getSelectList() );
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener here keeps the destroyed dialog from holding on to the caller.
        onOilGunSelectListener = null;
    }

    /**
     * Despite its name, this setter registers the gun listener that submit calls.
     */
    public void setOnOilStaffSelectListener(OnOilGunSelectListener onOilGunSelectListener) {
        this.onOilGunSelectListener = onOilGunSelectListener;
    }

    public interface OnOilGunSelectListener{
        void onOilGunSelectListener(List<OilBindingGun> gunList );
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_oil_gun_select;
    }
}
