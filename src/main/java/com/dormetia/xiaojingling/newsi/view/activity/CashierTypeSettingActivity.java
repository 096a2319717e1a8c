/*
 * Lets an operator choose which payment methods the cashier offers and in what order, and, for gas
 * stations, how many days of oil orders to show. onCreate builds a list of CashierTypeSwithInfo
 * entries, either from defaults or from a stored comma-separated string of the form
 * operatorId,name,name. The adapter toggles openValue on each entry, and an ItemTouchHelper
 * reorders the same list by dragging. onDestroy writes the enabled names back in list order. The
 * day choice is stored separately as an int under key_oil_select_order_days as soon as a radio
 * button is checked.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.CashierTypeSwithInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.CashierTypeAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.chartview.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

public class CashierTypeSettingActivity extends BaseXjlActivity {
    /**
     * These display names double as stored identifiers: the saved string holds these texts, and
     * the restore path matches entries against them with equals and contains.
     */
    public static String TYPE_SCAN = "扫码付";
    public static String TYPE_BANK_CARD = "银行卡";
    public static String TYPE_CASH = "现金";
    public static String TYPE_NFC_CARD = "副卡";
    public static String TYPE_MEMBER = "会员支付";
    public static String TYPE_CUSTOM = "自定义支付";

    @BindView(R.id.recycleView_cashier_type)
    RecyclerView recycleView_cashier_type;

    @BindView(R.id.ll_oil_content)
    LinearLayout ll_oil_content;
    @BindView(R.id.rb_one_days)
    RadioButton rb_one_days;
    @BindView(R.id.rb_three_days)
    RadioButton rb_three_days;
    @BindView(R.id.rb_seven_days)
    RadioButton rb_seven_days;

    private LinearLayoutManager linearLayoutManager;
    private CashierTypeAdapter cashierTypeAdapter;
    /**
     * Shared by the adapter, the drag callback and onDestroy. Its order is the order that gets
     * saved, and openValue marks which methods are saved.
     */
    private ArrayList<CashierTypeSwithInfo> cashierTypeSwithInfoList;

    public static void jumpTo(Context context) {
        Intent it = new Intent(context, CashierTypeSettingActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty result means nothing has been saved yet, so the default list below is built.
        String result = SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), "");
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        cashierTypeSwithInfoList = new ArrayList(4);
        //是否是油站 显示选择日期
        if (operatorInfo.iSGasStation()) {
            ll_oil_content.setVisibility(View.VISIBLE);
        } else {
            ll_oil_content.setVisibility(View.GONE);
        }
        //初始化收银支付方式
        if (TextUtils.isEmpty(result)) {
            // Defaults: scan is on; bank card is on only on a POS device; cash is on; NFC and
            // member are off; custom is on. Scan and bank card are marked unable, and NFC is
            // marked unable only when the operator is not a gas station.
            CashierTypeSwithInfo scanType = new CashierTypeSwithInfo();
            scanType.cashierName = TYPE_SCAN;
            scanType.openValue = true;
            scanType.unable = true;
            cashierTypeSwithInfoList.add(scanType);

            CashierTypeSwithInfo bankCardType = new CashierTypeSwithInfo();
            bankCardType.cashierName = TYPE_BANK_CARD;
            bankCardType.openValue = SmartDeviceUtils.isPosDevice();
            bankCardType.unable = true;
            cashierTypeSwithInfoList.add(bankCardType);

            CashierTypeSwithInfo cashType = new CashierTypeSwithInfo();
            cashType.cashierName = TYPE_CASH;
            if ("EW_N7898502395".equals(operatorInfo.agentCode)) {
                cashType.openValue = false;
            } else {
                cashType.openValue = true;
            }
            cashType.unable = false;
            // Cash is added only when the operator's agentCode differs from this code, so for that
            // agent the list has five entries instead of six.
            if (!"EW_N7898502395".equals(operatorInfo.agentCode)) {
                cashierTypeSwithInfoList.add(cashType);
            }

            CashierTypeSwithInfo nfcCardType = new CashierTypeSwithInfo();
            nfcCardType.cashierName = TYPE_NFC_CARD;
            nfcCardType.openValue = false;
            nfcCardType.unable = !useOil();
            cashierTypeSwithInfoList.add(nfcCardType);

            CashierTypeSwithInfo memberType = new CashierTypeSwithInfo();
            memberType.cashierName = TYPE_MEMBER;
            memberType.openValue = false;
            memberType.unable = false;
            cashierTypeSwithInfoList.add(memberType);

            CashierTypeSwithInfo customType = new CashierTypeSwithInfo();
            customType.cashierName = TYPE_CUSTOM;
            customType.openValue = true;
            customType.unable = false;
            cashierTypeSwithInfoList.add(customType);
        } else {
            //否则根据现有配置进行显示
            String[] typeArr = result.split(",");
            //当前操作人
            String currentOperId = typeArr[0];
            //第一个为操作人ID
            if (operatorInfo != null && !TextUtils.isEmpty(currentOperId) && currentOperId.equals(operatorInfo.getOperatorId())) {
                // Starts at 1 to skip the operator ID. Each saved name comes back enabled and in
                // its saved order, except NFC, which is enabled only for gas stations.
                for (int i = 1; i < typeArr.length; i++) {
                    if (!TextUtils.isEmpty(typeArr[i])) {
                        CashierTypeSwithInfo savedType = new CashierTypeSwithInfo();
                        savedType.cashierName = typeArr[i];
                        savedType.openValue = true;
                        // Scan and bank card are marked unable; for NFC, unable is the inverse of
                        // the gas-station check.
                        if (typeArr[i].equals(TYPE_SCAN) || typeArr[i].equals(TYPE_BANK_CARD)) {
                            savedType.unable = true;
                        } else if (typeArr[i].equals(TYPE_NFC_CARD)) {
                            savedType.openValue = useOil();
                            savedType.unable = !useOil();
                        } else {
                            savedType.unable = false;
                        }
                        cashierTypeSwithInfoList.add(savedType);
                    }
                }
                // Only enabled names are ever written, so a type missing from the string was off
                // when saved, and it is appended after the saved ones. contains searches the whole
                // stored string. For example, '42,现金,' restores 现金 on, then appends 扫码付 on, 银行卡 on
                // only on POS, and 副卡, 会员支付 and 自定义支付 off.
                if (!result.contains(TYPE_SCAN)) {
                    CashierTypeSwithInfo scanType = new CashierTypeSwithInfo();
                    scanType.cashierName = TYPE_SCAN;
                    scanType.openValue = true;
                    scanType.unable = true;
                    cashierTypeSwithInfoList.add(scanType);
                }
                if (!result.contains(TYPE_BANK_CARD)) {
                    CashierTypeSwithInfo bankCardType = new CashierTypeSwithInfo();
                    bankCardType.cashierName = TYPE_BANK_CARD;
                    bankCardType.openValue = SmartDeviceUtils.isPosDevice();
                    bankCardType.unable = true;
                    cashierTypeSwithInfoList.add(bankCardType);
                }
                if (!result.contains(TYPE_CASH)) {
                    CashierTypeSwithInfo cashType = new CashierTypeSwithInfo();
                    cashType.cashierName = TYPE_CASH;
                    // Unlike the default branch, a restored list appends cash for every agent
                    // code, always turned off.
                    cashType.openValue = false;
                    cashType.unable = false;
                    cashierTypeSwithInfoList.add(cashType);
                }
                if (!result.contains(TYPE_NFC_CARD)) {
                    CashierTypeSwithInfo nfcCardType = new CashierTypeSwithInfo();
                    nfcCardType.cashierName = TYPE_NFC_CARD;
                    nfcCardType.openValue = false;
                    nfcCardType.unable = !useOil();
                    cashierTypeSwithInfoList.add(nfcCardType);
                }
                if (!result.contains(TYPE_MEMBER)) {
                    CashierTypeSwithInfo memberType = new CashierTypeSwithInfo();
                    memberType.cashierName = TYPE_MEMBER;
                    memberType.openValue = false;
                    memberType.unable = false;
                    cashierTypeSwithInfoList.add(memberType);
                }
                if (!result.contains(TYPE_CUSTOM)) {
                    CashierTypeSwithInfo customType = new CashierTypeSwithInfo();
                    customType.cashierName = TYPE_CUSTOM;
                    customType.openValue = false;
                    customType.unable = false;
                    cashierTypeSwithInfoList.add(customType);
                }
            } else {
                // Another operator's saved string is ignored, and the same defaults as the
                // first-time branch are built, including the agentCode rule for cash.
                CashierTypeSwithInfo scanType = new CashierTypeSwithInfo();
                scanType.cashierName = TYPE_SCAN;
                scanType.openValue = true;
                scanType.unable = true;
                cashierTypeSwithInfoList.add(scanType);

                CashierTypeSwithInfo bankCardType = new CashierTypeSwithInfo();
                bankCardType.cashierName = TYPE_BANK_CARD;
                bankCardType.openValue = SmartDeviceUtils.isPosDevice();
                bankCardType.unable = true;
                cashierTypeSwithInfoList.add(bankCardType);

                CashierTypeSwithInfo cashType = new CashierTypeSwithInfo();
                cashType.cashierName = TYPE_CASH;
                if ("EW_N7898502395".equals(operatorInfo.agentCode)) {
                    cashType.openValue = false;
                } else {
                    cashType.openValue = true;
                }
                cashType.unable = false;
                if (!"EW_N7898502395".equals(operatorInfo.agentCode)) {
                    cashierTypeSwithInfoList.add(cashType);
                }

                CashierTypeSwithInfo nfcCardType = new CashierTypeSwithInfo();
                nfcCardType.cashierName = TYPE_NFC_CARD;
                nfcCardType.openValue = false;
                nfcCardType.unable = !useOil();
                cashierTypeSwithInfoList.add(nfcCardType);

                CashierTypeSwithInfo memberType = new CashierTypeSwithInfo();
                memberType.cashierName = TYPE_MEMBER;
                memberType.openValue = false;
                memberType.unable = false;
                cashierTypeSwithInfoList.add(memberType);

                CashierTypeSwithInfo customType = new CashierTypeSwithInfo();
                customType.cashierName = TYPE_CUSTOM;
                customType.openValue = true;
                customType.unable = false;
                cashierTypeSwithInfoList.add(customType);
            }
        }
        // initAdapter installs this manager on the RecyclerView, so it must exist before that
        // call.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        initAdapter();

        //RecyclerView拖拽功能实现
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // A grid layout allows dragging in four directions, while the linear manager used
                // here allows only up and down. Swipe flags are 0 in both cases, so no swipe is
                // ever started.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // Moves the dragged item one step at a time so the items in between shift by one.
                // For example, a drag from 1 to 3 swaps (1,2) and then (2,3): the dragged item
                // ends at 3 and the old items 2 and 3 move up to 1 and 2.
                if (fromPosition < toPosition) {
                    //向下拖

                    for (int i = fromPosition; i < toPosition; i++) {
                        //分别把中间所有的item的位置重新交换
                        Collections.swap(cashierTypeSwithInfoList, i, i + 1);
                    }
                } else {
                    //向上拖
                    for (int i = fromPosition; i > toPosition; i--) {
                        //分别把中间所有的item的位置重新交换
                        Collections.swap(cashierTypeSwithInfoList, i, i - 1);
                    }
                }

                //刷新位置交换
                cashierTypeAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells ItemTouchHelper the move was applied, so the drag continues
                // from the new position.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Any active drag state greys the row; clearView turns it white again when the
                // drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#dddddd"));
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                // After the drag ends, the adapter is handed the reordered list and fully redrawn,
                // so every row shows the data now at its position.
                cashierTypeAdapter.setmDatas(cashierTypeSwithInfoList);
                cashierTypeAdapter.notifyDataSetChanged();
            }
        });
        itemTouchHelper.attachToRecyclerView(recycleView_cashier_type);

        // A missing value reads as 0 and is shown as one day, the same as 1. Any value other than
        // 0, 1, 3 or 7 leaves all three buttons unchecked.
        int oilOrderSelectDays = SPUtils.getInt("key_oil_select_order_days", 0);
        switch (oilOrderSelectDays) {
            case 0:
                rb_one_days.setChecked(true);
                break;
            case 1:
                rb_one_days.setChecked(true);
                break;
            case 3:
                rb_three_days.setChecked(true);
                break;
            case 7:
                rb_seven_days.setChecked(true);
                break;
            default:
                break;
        }
        // Listeners are attached only after the initial setChecked above, so restoring the
        // selection does not write back to storage.
        initClick();
    }

    private void initClick() {
        // Only the button that becomes checked writes its day count; becoming unchecked writes
        // nothing.
        rb_one_days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.putInt(CashierTypeSettingActivity.this, "key_oil_select_order_days", 1);
                }
            }
        });
        rb_three_days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.putInt(CashierTypeSettingActivity.this, "key_oil_select_order_days", 3);
                }
            }
        });
        rb_seven_days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.putInt(CashierTypeSettingActivity.this, "key_oil_select_order_days", 7);
                }
            }
        });
    }

    /**
     * Queries the latest operator again on every call instead of reusing the one read in onCreate.
     */
    private boolean useOil() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        return operatorInfo.iSGasStation();
    }

    private void initAdapter() {
        cashierTypeAdapter = new CashierTypeAdapter(this, cashierTypeSwithInfoList);
        recycleView_cashier_type.setLayoutManager(linearLayoutManager);
        recycleView_cashier_type.setAdapter(cashierTypeAdapter);
        cashierTypeAdapter.setOnCheckedListener(new CashierTypeAdapter.OnCheckedListener() {
            @Override
            public void onCheckedListener(int position, boolean isChecked, String name) {
                // The toggle is applied first and then undone if it would leave no method enabled.
                // For example, with only scan on, unchecking scan counts 0, shows a toast and sets
                // scan back to true.
                cashierTypeSwithInfoList.get(position).openValue = isChecked;
                int index = 0;
                for (CashierTypeSwithInfo data : cashierTypeSwithInfoList) {
                    if (data.openValue) {
                        index++;
                    }
                }
                //至少设置一个
                if (index == 0) {
                    Toast.makeText(CashierTypeSettingActivity.this, "最少设置1种支付方式", Toast.LENGTH_SHORT).show();
                    cashierTypeSwithInfoList.get(position).openValue = true;
                    // Redraws the list so the switch the user just moved shows the restored value.
                    cashierTypeAdapter.notifyDataSetChanged();
                }
                // Turning on bank card on a device that is not a POS machine is reverted to off,
                // with a toast.
                if (isChecked && TYPE_BANK_CARD.equals(name) && !SmartDeviceUtils.isPosDevice()) {
                    Toast.makeText(CashierTypeSettingActivity.this, "此支付方式只支持POS机", Toast.LENGTH_SHORT).show();
                    cashierTypeSwithInfoList.get(position).openValue = false;
                    cashierTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cashier_type_setting;
    }

    @Override
    protected void onDestroy() {
        // Builds operatorId followed by each enabled name and a comma, in the current list order,
        // for example '42,扫码付,现金,'. Disabled names are left out, which is why the restore path
        // treats a missing name as off.
        StringBuffer result = new StringBuffer();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // Nothing is saved when no operator is stored.
        if (operatorInfo != null) {
            result.append(operatorInfo.getOperatorId() + ",");
            for (CashierTypeSwithInfo data : cashierTypeSwithInfoList) {
                if (data.openValue) {
                    result.append(data.cashierName + ",");
                }
            }
            SPUtils.put(XjlApp.app, operatorInfo.getOperatorId() + "key_cash_type_open", result.toString());
            LogUtil.d("CashierTypeSettingActivity--->", result.toString());
        }
        super.onDestroy();
    }
}
