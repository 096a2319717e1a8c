/*
 * Bottom sheet dialog for picking several merchants. onActivityCreated builds an
 * OilMerchantSelectAdapter and calls getMerchantList. For an operator with role 0, that method
 * requests the merchant list from the server, marks the merchants whose merchantCode appears in
 * initSelect, and shows the result. Row taps go to adapter.select; submit hands
 * adapter.getSelectList to the listener and closes the dialog, while the back buttons close it
 * without reporting. initSelect is read only when the response arrives, so the list passed in must
 * still be current then.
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
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantListInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.activity.oil.adapter.OilMerchantSelectAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OliMerchantSelectDialog extends BaseDialogFragment {
    private OilMerchantSelectAdapter adapter;
    @BindView(R.id.oil_merchant_select_list)
    RecyclerView merchantSelectList;
    private OnOilMerchantSelectListener onOilMerchantSelectListener;
    private List<MerchantInfo> initSelect;

    /**
     * initSelect may be null or empty; then no merchant is pre-marked.
     */
    public OliMerchantSelectDialog(List<MerchantInfo> initSelect) {
        this.initSelect = initSelect;

    }

    /**
     * Used when the system recreates the dialog. No merchants are pre-marked in that case.
     */
    public OliMerchantSelectDialog() {
        this(null);
    }

    @Override
    public void onStart() {
        // Stretches the window to full width and anchors it to the bottom of the screen before the
        // base class starts it.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        merchantSelectList.setLayoutManager(new LinearLayoutManager(getContext() ) );
        adapter = new OilMerchantSelectAdapter();
        merchantSelectList.setAdapter(adapter );

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                adapter.select(i );
            }
        } );

        // The adapter must exist before the request goes out, since the response callback fills
        // it.
        getMerchantList();
    }

    @OnClick({R.id.oil_merchant_select_back, R.id.oil_merchant_select_back_title, R.id.oil_merchant_select_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_merchant_select_back:
            case R.id.oil_merchant_select_back_title:
                dismiss();
                break;
            case R.id.oil_merchant_select_submit:
                // The listener is optional; without one, submit only closes the dialog.
                if(onOilMerchantSelectListener != null ){
                    onOilMerchantSelectListener.onOilMerchantSelectListener(adapter.getSelectList() );
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the destroyed dialog from keeping a reference to the caller.
        onOilMerchantSelectListener = null;
    }

    public void setOnOilMerchantSelectListener(OnOilMerchantSelectListener onOilMerchantSelectListener) {
        this.onOilMerchantSelectListener = onOilMerchantSelectListener;
    }

    public interface OnOilMerchantSelectListener {
        void onOilMerchantSelectListener(List<MerchantInfo> merchantList);
    }


    public void getMerchantList() {
        // only operators with role 0 may load the merchant list
        if(XjlApp.app.mGreenDB.queryLatestOperator().getRole() != 0 ){
            // For any other role nothing is requested, so the list stays empty.
            return;
        }
        HashMap<String,String> map = XjlShhtPresenter.initParameters();
        // The request is built from the shared parameters without merchantCode. It is removed
        // before putSign so the signature is computed over the map that is actually sent.
        map.remove("merchantCode");
        XjlShhtPresenter.putSign(map );

        // The call runs on an io thread and its result is delivered on the main thread, where the
        // adapter may be changed.
        ApiFactory.getInstance()
                .getCommercialTenantApi()
                .list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MerchantListInfo>() {
                    @Override
                    public void onNext(MerchantListInfo bean) {
                        // A failed response or an empty merchant list leaves the adapter as it
                        // was.
                        if (bean.isSucceed() && ListTool.isNotEmpty(bean.merchantList)) {
                            // Each returned merchant is checked against the initial selections by
                            // merchantCode, stopping at the first match. For returned codes A, B
                            // and C with initSelect holding only B, only B gets isSelect set.
                            if(ListTool.isNotEmpty(initSelect )){
                                for (int i = 0; i < bean.merchantList.size(); i++) {
                                    MerchantInfo merchant = bean.merchantList.get(i);
                                    for (int i1 = 0; i1 < initSelect.size(); i1++) {
                                        if(merchant.merchantCode.equals(initSelect.get(i1).merchantCode)){
                                            merchant.isSelect = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Replaces the adapter's list with the fetched merchants, carrying the
                            // pre-marks set above.
                            adapter.setNewInstance(bean.merchantList);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_merchant_select;
    }
}
