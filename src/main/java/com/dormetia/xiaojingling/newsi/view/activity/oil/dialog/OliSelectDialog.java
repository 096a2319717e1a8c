/*
 * Bottom sheet dialog for picking one oil type. The constructor prepares OilHelper's oil data, and
 * onActivityCreated shows OilHelper.getOilClassifyList in an OilSelectAdapter. Tapping an item
 * reports it to the listener and closes the dialog at once, so there is no submit step. The back
 * buttons close it without reporting anything.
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

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.view.activity.oil.adapter.OilSelectAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;
import com.evtevex.presenter.view.BaseDialogFragment;

public class OliSelectDialog extends BaseDialogFragment {

    @BindView(R.id.oil_select_list)
    RecyclerView oilSelectList;
    private OilSelectAdapter adapter;
    private OnOilSelectListener onOilSelectListener;

    /**
     * initOilData runs first, and checkOilListSelect runs after it only when isOilHeadquarters is
     * false, all before any view exists.
     */
    public OliSelectDialog() {
        OilHelper.initOilData();
        if(!OilHelper.isOilHeadquarters() ){
            OilHelper.checkOilListSelect();
        }
    }

    @Override
    public void onStart() {
        // Same window setup as the other selection dialogs: full width and bottom gravity, applied
        // before the base class starts.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        oilSelectList.setLayoutManager(new LinearLayoutManager(getContext() ) );
        adapter = new OilSelectAdapter();
        oilSelectList.setAdapter(adapter );
        adapter.setOnOilItemClickListener(new OilSelectAdapter.OnOilItemClickListener() {
            @Override
            public void onOilItemClickListener(OilClassifyItem item) {
                // The listener is optional; the dialog closes after a tap either way.
                if(onOilSelectListener != null ){
                    onOilSelectListener.onOilSelectListener(item );
                }
                dismiss();
            }
        } );

        adapter.setNewInstance(OilHelper.getOilClassifyList() );
    }

    public void setOnOilSelectListener(OnOilSelectListener onOilSelectListener) {
        this.onOilSelectListener = onOilSelectListener;
    }

    /**
     * Both back controls only dismiss; the switch has no other case.
     */
    @OnClick({R.id.oil_select_back, R.id.oil_select_back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_select_back_title:
            case R.id.oil_select_back:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the listener so the destroyed dialog does not keep the caller reachable.
        onOilSelectListener = null ;
    }

    public interface OnOilSelectListener {
        void onOilSelectListener(OilClassifyItem item);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_select;
    }
}
