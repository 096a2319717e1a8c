/*
 * Shows a full-screen list of stores, lets the user mark several, and returns the marked ones on
 * confirm. The constructor copies the store list and creates a StoredAdapter with no rows.
 * onActivityCreated then runs initView, initData and initClick in that order: the adapter is
 * attached before it receives dataList, and the buttons are wired last. Selection state lives in
 * each item's isSelect flag, which OK reads.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.StoredAdapter;
import com.dormetia.xiaojingling.newsi.view.entity.ApplicableStoresEntity;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectStoresDialog extends BaseDialogFragment {

    @BindView(R.id.oil_list)
    RecyclerView oil_list;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    StoredAdapter storedAdapter;
    List<ApplicableStoresEntity.MerchantListBean> dataList = new ArrayList<>();

    private dialogClick dialogClick;
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_add_oil_price;
    }

    /**
     * data must not be null, since addAll reads it; the items are kept in dataList, and the
     * adapter starts with no rows until initData.
     */
    public SelectStoresDialog(List<ApplicableStoresEntity.MerchantListBean> data, dialogClick dialogClick) {
        this.storedAdapter = new StoredAdapter(new ArrayList<>());
        this.dataList.addAll(data);
        this.dialogClick = dialogClick;
    }

    @Override
    public void onStart() {
        // Both dimensions match the parent, so the sheet covers the whole screen.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_title.setText("选择门店");
        oil_list.setLayoutManager(new LinearLayoutManager(getContext()));
        oil_list.setAdapter(storedAdapter);
    }

    private void initClick() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_ok.setOnClickListener(view -> {
            // Collects the items whose isSelect is set, in dataList order; with three stores and
            // the last two marked, a two-item list is passed on.
            List<ApplicableStoresEntity.MerchantListBean> selStoredList = new ArrayList<>();
            for (ApplicableStoresEntity.MerchantListBean item : dataList){
                if(item.isSelect){
                    selStoredList.add(item);
                }
            }
            // With nothing selected, a toast is shown and the dialog stays open.
            if(selStoredList.size() == 0){
                showToast("未选择门店!");
            }else{
                dismiss();
                dialogClick.oilSelectClick(selStoredList);
            }
        });
    }

    private void initData() {
        // dataList is handed to the adapter only after initView has attached it, and
        // notifyDataSetChanged redraws the rows.
        storedAdapter.setNewInstance(dataList);
        storedAdapter.notifyDataSetChanged();
    }

    /**
     * oilSelectClick receives only the marked stores and is never called with an empty list.
     */
    public interface dialogClick{
        void oilSelectClick(List<ApplicableStoresEntity.MerchantListBean> selStores);
    }

}
