/*
 * Shows a window anchored at the bottom that lists oil items through OilTimedAdapter and returns
 * the chosen one through the dialogClick callback. The constructor copies the caller's list into
 * dataList. initData hands that same list to the adapter, so the isSelect flags the adapter writes
 * are the ones the OK handler scans. onActivityCreated sets up the views in order: list setup,
 * data, then the button listeners.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.OilTimedAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AddOilPriceDialog extends BaseDialogFragment {
    @BindView(R.id.oil_list)
    RecyclerView oil_list;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    OilTimedAdapter oilTimedAdapter;
    List<OilClassifyItem> dataList = new ArrayList<>();
    private dialogClick dialogClick;

    public AddOilPriceDialog() {
        // The no-argument form supplies an empty list and no callback.
        this(new ArrayList<>(), null);
    }

    public AddOilPriceDialog(List<OilClassifyItem> dataList, dialogClick dialogClick) {
        oilTimedAdapter = new OilTimedAdapter(new ArrayList<>());
        // Only the list is copied. The OilClassifyItem objects are shared, so selection flags set
        // here are visible on the caller's items too.
        this.dataList.addAll(dataList);
        this.dialogClick = dialogClick;
    }

    public interface dialogClick {
        void oilSelectClick(OilClassifyItem item);
    }


    @Override
    public void onStart() {
        // The window attributes are changed to fill the screen and sit at the bottom before
        // super.onStart() runs.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initClick();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_add_oil_price;
    }

    private void initView() {
        oil_list.setLayoutManager(new LinearLayoutManager(getContext()));
        oil_list.setAdapter(oilTimedAdapter);
    }

    private void initClick() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_ok.setOnClickListener(v -> {
            OilClassifyItem selectItem = null;
            // The loop scans every item without breaking, so if several are flagged, the last one
            // in list order is returned. OilTimedAdapter keeps at most one flag set through its
            // own clicks.
            for (OilClassifyItem item1 : dataList) {
                if (item1.isSelect) {
                    selectItem = item1;
                }
            }
            if (selectItem == null) {
                // With nothing selected, a toast is shown and the dialog stays open.
                showToast("未选择油品!");
                return;
            }
            // The dialog is dismissed before the callback runs.
            dismiss();
            dialogClick.oilSelectClick(selectItem);
        });
    }

    private void initData() {
        // setNewInstance makes dataList itself the adapter's data, which links the adapter to the
        // OK handler's scan.
        oilTimedAdapter.setNewInstance(dataList);
        oilTimedAdapter.notifyDataSetChanged();
    }
}
