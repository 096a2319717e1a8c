/*
 * Shows a bottom sheet of payment choices for a recharge and reports the chosen one through
 * OnOilRechargeTypeSelectListener as a pay id plus display name, then dismisses itself.
 * onActivityCreated fills a list of custom pay methods from the local database. It also hides
 * fixed options according to whether the device is a POS terminal, the latest operator's app id
 * and the saved pay-type setting. Fixed buttons are routed by onViewClicked with ids 0 to 3, and
 * custom list items by the adapter click listener with their own stored pay id. The listener given
 * to the constructor is called without a null check, so it must not be null.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.RechargeCustomPayAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

import java.util.List;

/**
 * 加油充值方式判断弹出框
 * 包含现金/扫码
 */
public class OliRechargeTypeSelectDialog extends BaseDialogFragment {

    /**
     * Pay ids sent to the listener for the fixed buttons; custom pay items send their own id from
     * the database instead, so a receiver sees both kinds through the same parameter.
     */
    public static final int OIL_RECHARGE_CASH = 1;
    public static final int OIL_RECHARGE_SCAN = 0;
    public static final int OIL_RECHARGE_BANK = 2;
    public static final int OIL_RECHARGE_CARD_BOOKKEEPING = 3;

    private OnOilRechargeTypeSelectListener listener;

    @BindView(R.id.oil_recharge_bank)
    TextView oil_recharge_bank;
    @BindView(R.id.rv_custom_pay)
    RecyclerView rv_custom_pay;
    RechargeCustomPayAdapter rechargeCustomPayAdapter;
    /**
     * Stays false with the single-argument constructor, and then this class never makes the custom
     * pay list visible, whatever the saved setting says.
     */
    private boolean customPayType;

    public OliRechargeTypeSelectDialog(OnOilRechargeTypeSelectListener listener) {
        this.listener = listener;
    }

    public OliRechargeTypeSelectDialog(OnOilRechargeTypeSelectListener listener, boolean customPayType) {
        this.listener = listener;
        this.customPayType = customPayType;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_recharge_type;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views are looked up by hand rather than bound, and are used only to hide options
        // below.
        TextView oilRechargeScan = (TextView) mRootView.findViewById(R.id.oil_recharge_scan);
        View oilRechargeCard = mRootView.findViewById(R.id.oil_recharge_card);
        View oilRechargeView = mRootView.findViewById(R.id.oil_recharge_view);
        View viewBank = mRootView.findViewById(R.id.view_bank);

        TextView oilRechargeCardBookkeeping = (TextView) mRootView.findViewById(R.id.oil_recharge_card_bookkeeping);
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();

        rechargeCustomPayAdapter = new RechargeCustomPayAdapter();
        // Scrolling is turned off in both directions, so the list does not scroll on its own
        // inside the dialog.
        rv_custom_pay.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;//禁止横向滚动
            }
        });
        // On a non-POS device the bank card row and its separator are hidden, and onViewClicked
        // also refuses the bank option there.
        if (!SmartDeviceUtils.isPosDevice()) { //如果是非pos机而没有刷卡功能
            oil_recharge_bank.setVisibility(View.GONE);
            viewBank.setVisibility(View.GONE);
        }

        rv_custom_pay.setAdapter(rechargeCustomPayAdapter);
        List<CustomPayTypeEntity> cutomPayList = XjlApp.app.mGreenDB.getAllCustomPay();

        // Removing while iterating shifts later items left, so i is stepped back to recheck the
        // same index; for [A, 礼品卡, 礼品卡, B], removing at 1 sets i to 0, the loop moves it to 1, and
        // the second match is caught too.
        for (int i = 0; i < cutomPayList.size(); i++) {
            if ("礼品卡".equals(cutomPayList.get(i).payMethodName)) {
                cutomPayList.remove(i);
                i--;
            }
        }
        // The adapter gets the list only for a gas-station operator; with any other operator, or
        // none stored, it stays empty.
        if (operator != null && operator.iSGasStation()) {
            rechargeCustomPayAdapter.setNewInstance(cutomPayList);
        }

        // The saved open-type setting defaults to the text_collect_type5 string itself, so with
        // nothing saved the containment check below succeeds.
        String value = SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), UIUtils.getString(R.string.text_collect_type5));

        if (customPayType) {
            if (value.contains(UIUtils.getString(R.string.text_collect_type5))) {
                rv_custom_pay.setVisibility(View.VISIBLE);
            }
        }

        // For either of the two fixed app ids, the scan, card and bookkeeping options and
        // oil_recharge_view are hidden; cash is not hidden anywhere in this method.
        if (operator != null) {
            if ("YOUR_APP_ID_1".equals(operator.getAppId()) || "YOUR_APP_ID_2".equals(operator.getAppId())) {
                oilRechargeView.setVisibility(View.GONE);
                oilRechargeScan.setVisibility(View.GONE);
                oilRechargeCard.setVisibility(View.GONE);
                oilRechargeCard.setVisibility(View.GONE);
                oilRechargeCardBookkeeping.setVisibility(View.GONE);

            }
        }
        // On a POS device the card and bookkeeping options are hidden, independent of the app id
        // check; together with the non-POS check above, this method never leaves bank card and
        // bookkeeping both shown.
        if (SmartDeviceUtils.isPosDevice() == true){ //如果是pos机的设备就不要现金记账和增加卡的功能了
            oilRechargeCard.setVisibility(View.GONE);
            oilRechargeCardBookkeeping.setVisibility(View.GONE);
        }

        // Forwards the tapped entry's pay id and name before closing; position indexes the
        // adapter's current data.
        rechargeCustomPayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                listener.onOilRechargeTypeSelectListener(rechargeCustomPayAdapter.getItem(position).getPayId(), rechargeCustomPayAdapter.getItem(position).getPayMethodName());
                dismiss();
            }
        });
    }

    /**
     * Returns the version code of the installed package pkName, read with getLongVersionCode on
     * Android P and later and with the older int versionCode before that; it logs the version name
     * and code, and returns 0 when the package is not found.
     */
    public long getAppInfo(String pkName, Context mContext) {
        try {
            String pkNameString = mContext.getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;
            long versionCode = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = mContext.getPackageManager().
                        getPackageInfo(pkName, 0).getLongVersionCode();
            } else {
                versionCode = mContext.getPackageManager().
                        getPackageInfo(pkName, 0).versionCode;
            }
            Log.e("TAG", "斗拱:" + pkNameString + "---" + versionCode);

            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("TAG", "error");
        }
        return 0;
    }

    @Override
    public void onStart() {//设置弹出位置
        // Makes the dialog window span the full width and sit at the bottom of the screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    /**
     * Each selection calls the listener before dismiss; cancel closes without calling it, and a
     * refused bank tap leaves the dialog open.
     */
    @OnClick({R.id.oil_recharge_scan, R.id.oil_recharge_cash, R.id.oil_recharge_bank, R.id.oil_recharge_cancel, R.id.oil_recharge_card_bookkeeping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_recharge_scan:
                listener.onOilRechargeTypeSelectListener(OIL_RECHARGE_SCAN, "扫码支付");
                dismiss();
                break;
            case R.id.oil_recharge_cash:
                listener.onOilRechargeTypeSelectListener(OIL_RECHARGE_CASH, "现金支付");
                dismiss();
                break;
            case R.id.oil_recharge_cancel:
                dismiss();
                break;
            case R.id.oil_recharge_bank: //pos机直接可以刷卡
                // A non-POS tap only shows a toast and returns, so the user can still pick another
                // option.
                if (SmartDeviceUtils.isPosDevice() != true){
                    showToast("非POS机不支持刷卡!");
                    return;
                }
                listener.onOilRechargeTypeSelectListener(OIL_RECHARGE_BANK, "银行卡支付");
                dismiss();
                break;
            case R.id.oil_recharge_card_bookkeeping:
                listener.onOilRechargeTypeSelectListener(OIL_RECHARGE_CARD_BOOKKEEPING, "银行卡(仅记账)");
                dismiss();
                break;
        }

    }

    public interface OnOilRechargeTypeSelectListener {
        void onOilRechargeTypeSelectListener(int payId, String payMethodName);
    }
}
