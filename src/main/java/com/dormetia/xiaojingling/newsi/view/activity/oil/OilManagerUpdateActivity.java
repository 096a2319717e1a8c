/*
 * Edits one oil product of a store. It fills the price form and the unit label from the
 * OilClassifyItem in the intent, then asks the presenter for the product's details.
 * onGetOilDetailsSuccess turns the returned comma-separated employee ids and gun ids into rows of
 * two horizontal lists. Tapping a row removes it after a confirm dialog, and each bind button
 * opens a selector whose result replaces that list. Submit sends prices, unit and both lists, but
 * only once oilDetails has been stored. A successful update or delete returns RESULT_OK to the
 * caller.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.tts.tools.StringTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilBindingGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilDetails;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.OilUnitSelectDialog;
import com.dormetia.xiaojingling.newsi.view.activity.oil.adapter.OilBindingOilGunAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.oil.adapter.OilBindingStaffAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.oil.dialog.OliGunSelectDialog;
import com.dormetia.xiaojingling.newsi.view.activity.oil.dialog.OliStaffSelectDialog;
import com.dormetia.xiaojingling.newsi.view.activity.oil.dialog.OliUnBindingDialog;
import com.dormetia.xiaojingling.newsi.view.activity.oil.presenter.OilMangerUpdatePresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the presenter reports back through onGetOilDetailsSuccess,
 * onUpdateOilSuccess and onDeleteOilSuccess, and mPresenter below is of the annotated presenter
 * type.
 */
@CreatePresenter(value = {OilMangerUpdatePresenter.class})
public class OilManagerUpdateActivity extends BaseXjlActivity<OilMangerUpdatePresenter> implements OilMangerUpdatePresenter.OilMangerUpdatePresenterView {

    @BindView(R.id.oil_update_title)
    TextView title;
    @BindView(R.id.oil_update_price)
    EditText oilPrice;
    @BindView(R.id.oil_update_national_price)
    EditText oilNationalPrice;
    @BindView(R.id.oil_update_store)
    TextView oilUpdateStore;
    @BindView(R.id.oil_update_binding_staff)
    RecyclerView staffRecycle;
    @BindView(R.id.oil_update_binding_gun)
    RecyclerView oilGunRecycle;
    @BindView(R.id.iv_oil_unit)
    ImageView iv_oil_unit;
    @BindView(R.id.tv_oil_unit)
    TextView tv_oil_unit;
    @BindView(R.id.rl_oil_unit)
    RelativeLayout rl_oil_unit;

    // The store whose oil is edited; it comes from the intent or, when that extra is absent, is
    // built from the latest operator's code and name.
    private MerchantInfo merchantInfo;
    private OilClassifyItem selectOil;
    private OilBindingStaffAdapter staffAdapter;
    private OilBindingOilGunAdapter oilGunAdapter;
    // Null until the details request succeeds; its id names the record that submit updates.
    private OilDetails oilDetails;
    // Created on the first unit tap and reused afterwards, so the same listener keeps writing the
    // chosen unit into the label.
    OilUnitSelectDialog oilUnitSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply this extra: the code below reads its fields with no null check.
        selectOil = (OilClassifyItem) getIntent().getSerializableExtra("OilClassifyItem");
        if (getIntent().getSerializableExtra("MerchantInfo") != null) {
            merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("MerchantInfo");
        } else {
            merchantInfo = new MerchantInfo();
            merchantInfo.merchantCode = queryLatestOperator().merchantCode;
            merchantInfo.merchantName = queryLatestOperator().merchantName;
        }

        // Types "0" and "1" use a fixed unit that cannot be changed
        if (!TextUtils.isEmpty(selectOil.getOilsUnit())) {
            // A stored unit is shown as it is; only the arrow and whether the row can be tapped
            // depend on the type. For example, type "2" with a stored unit keeps the row tappable.
            if (selectOil.oilsType.equals("0") || selectOil.oilsType.equals("1")) {
                iv_oil_unit.setVisibility(View.GONE);
                rl_oil_unit.setClickable(false);
            } else {
                rl_oil_unit.setClickable(true);
            }
            tv_oil_unit.setText(selectOil.getOilsUnit());
        } else {
            // With no stored unit, types "0" and "1" get a fixed litre label and a hidden arrow.
            if (selectOil.oilsType.equals("0") || selectOil.oilsType.equals("1")) {
                tv_oil_unit.setText("L (升)");
                iv_oil_unit.setVisibility(View.GONE);
                rl_oil_unit.setClickable(false);
            } else {
                // Natural types "6" and "7" default to cubic metres and leave the unit selectable.
                if ("6".equals(selectOil.naturalType) || "7".equals(selectOil.naturalType)) {
                    tv_oil_unit.setText("m³ (立方米)");
                    iv_oil_unit.setVisibility(View.VISIBLE);
                    rl_oil_unit.setClickable(true);
                } else {
                    // Without a natural type, the unit is derived from the oil code
                    if (TextUtils.isEmpty(selectOil.naturalType)) {
                        // A code containing LPG gets kilograms and any other code gets cubic
                        // metres. If naturalType is set but is neither "6" nor "7", no branch here
                        // runs and the label keeps its layout text.
                        if (selectOil.oilsInfoCode.contains("LPG")) {
                            tv_oil_unit.setText("kg (千克)");
                            iv_oil_unit.setVisibility(View.VISIBLE);
                            rl_oil_unit.setClickable(true);
                        } else {
                            tv_oil_unit.setText("m³ (立方米)");
                            iv_oil_unit.setVisibility(View.VISIBLE);
                            rl_oil_unit.setClickable(true);
                        }
                    }
                }
            }
        }

        oilUpdateStore.setText(merchantInfo.merchantName);
        title.setText(selectOil.oilsInfo);
        oilPrice.setText(selectOil.price);
        oilNationalPrice.setText(TextUtils.isEmpty(selectOil.originalPrice) ? "" : selectOil.originalPrice);

        // Both lists scroll horizontally.
        staffRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        staffAdapter = new OilBindingStaffAdapter();
        staffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Asks for confirmation first; the position captured at tap time is removed only
                // when the dialog confirms.
                OliUnBindingDialog stffSelectDialog = new OliUnBindingDialog("解绑员工");
                stffSelectDialog.setOnOilSelectListener(new OliUnBindingDialog.OnOilUnbindingListener() {
                    @Override
                    public void onOilUnbinding() {
                        staffAdapter.removeStaff(position);
                    }
                });
                stffSelectDialog.show(getSupportFragmentManager());
            }
        });
        staffRecycle.setAdapter(staffAdapter);
        // Starts the details request; the result arrives in onGetOilDetailsSuccess, which fills
        // both adapters.
        mPresenter.getOilsDetails("" + selectOil.id, merchantInfo.merchantCode, selectOil.oilsType, selectOil.oilsInfoCode);


        oilGunRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        oilGunAdapter = new OilBindingOilGunAdapter();
        oilGunAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The same confirm-then-remove flow as for staff, applied to the gun list.
                OliUnBindingDialog stffSelectDialog = new OliUnBindingDialog("解绑油枪");
                stffSelectDialog.setOnOilSelectListener(new OliUnBindingDialog.OnOilUnbindingListener() {
                    @Override
                    public void onOilUnbinding() {
                        oilGunAdapter.removeOilGun(position);

                    }
                });
                stffSelectDialog.show(getSupportFragmentManager());
            }
        });
        oilGunRecycle.setAdapter(oilGunAdapter);
        mPresenter.getOilsDetails("" + selectOil.id, merchantInfo.merchantCode, selectOil.oilsType, selectOil.oilsInfoCode);
    }

    // A single handler for every listed id; the bindings class routes each click here.
    @OnClick({R.id.oil_update_back, R.id.oil_update_submit, R.id.oil_update_price_clean, R.id.oil_update_delete, R.id.oil_update_binding_gun_btn, R.id.oil_update_binding_staff_btn, R.id.oil_update_national_price_clean, R.id.rl_oil_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_update_back:
                finish();
                break;
            case R.id.oil_update_submit:
                // Only the retail price is mandatory; the national price may be empty and is sent
                // as typed.
                String price = oilPrice.getText().toString();
                if (StringTool.isEmpty(price)) {
                    showToast("请输入零售价");
                    return;
                }
                String unit = tv_oil_unit.getText().toString().trim();
                // Without loaded details there is no record id to update, so the tap asks for the
                // details again and the user has to submit once more.
                if (oilDetails == null) {
                    showToast("数据加载中，请稍后再试");
                    mPresenter.getOilsDetails("" + selectOil.id, merchantInfo.merchantCode, selectOil.oilsType, selectOil.oilsInfoCode);
                    return;
                }
                // Staff and gun values come from the adapters' current rows, so what gets saved is
                // the set of bindings as edited on this screen.
                mPresenter.updateClubOils(merchantInfo.merchantCode, "" + oilDetails.getId(), price, oilNationalPrice.getText().toString(), staffAdapter.getStaffVal(), oilGunAdapter.getOilGunVal(),unit);
                break;
            case R.id.oil_update_price_clean:
                oilPrice.setText("");
                break;
            case R.id.oil_update_delete:
                // Deletion needs a two-button confirmation. It uses the classify item's id rather
                // than oilDetails, so it works before the details load.
                CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                    @Override
                    public void onConfirmClick(View view) {
                        mPresenter.deleteClubOil("" + selectOil.id, merchantInfo.merchantCode);
                    }

                    @Override
                    public String getContent() {
                        return "是否确定删除油品";
                    }

                    @Override
                    public String getTitle() {
                        return "温馨提示";
                    }

                    @Override
                    public boolean isSingleButton() {
                        return false;
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.oil_update_binding_gun_btn:
                showGunDialog();
                break;
            case R.id.oil_update_binding_staff_btn:
                showStaffDialog();
                break;
            case R.id.oil_update_national_price_clean:
                oilNationalPrice.setText("");
                break;
            case R.id.rl_oil_unit:
                if (null == oilUnitSelectDialog) {
                    // Writes the chosen unit and shows the arrow again, because a fixed-unit type
                    // may have hidden it.
                    oilUnitSelectDialog = new OilUnitSelectDialog(new OilUnitSelectDialog.OnPaySelectListener() {
                        @Override
                        public void onPaySelect(String value) {
                            tv_oil_unit.setText(value);
                            iv_oil_unit.setVisibility(View.VISIBLE);
                            rl_oil_unit.setClickable(true);
                        }
                    });
                }
                oilUnitSelectDialog.show(getSupportFragmentManager());
                break;
        }
    }


    private void showStaffDialog() {
        // Seeds the selector with the current rows; its result replaces the whole list rather than
        // adding to it.
        OliStaffSelectDialog stffSelectDialog = new OliStaffSelectDialog(merchantInfo, staffAdapter.getData());
        stffSelectDialog.setOnOilStaffSelectListener(new OliStaffSelectDialog.OnOilStaffSelectListener() {
            @Override
            public void onOilStaffSelectListener(List<EmployeeInfo> staffs) {
                staffAdapter.setNewInstance(staffs);
            }
        });
        stffSelectDialog.show(getSupportFragmentManager());
    }

    private void showGunDialog() {
        // Posts a gun refresh event, then opens the selector seeded with the current guns; the
        // selection replaces the gun list.
        CommonEventBus.post(new CommonEvent("event_refresh_oil_gun"));
        OliGunSelectDialog stffSelectDialog = new OliGunSelectDialog(oilGunAdapter.getData());
        stffSelectDialog.setOnOilStaffSelectListener(new OliGunSelectDialog.OnOilGunSelectListener() {
            @Override
            public void onOilGunSelectListener(List<OilBindingGun> guns) {
                oilGunAdapter.setNewInstance(guns);
            }
        });
        stffSelectDialog.show(getSupportFragmentManager());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_update;
    }

    // Starts the screen for a result with request code 1002; the caller receives RESULT_OK after a
    // successful update or delete.
    public static void jumpToActivity(Activity act, MerchantInfo merchantInfo, OilClassifyItem classifyItem) {

        Intent intent = new Intent(act, OilManagerUpdateActivity.class);
        intent.putExtra("MerchantInfo", merchantInfo);
        intent.putExtra("OilClassifyItem", classifyItem);
        act.startActivityForResult(intent, 1002);
    }

    @Override
    public void onGetOilDetailsSuccess(OilDetails oilDetails) {
        this.oilDetails = oilDetails;
        List<EmployeeInfo> staffs = new ArrayList<>();
        if (!TextUtils.isEmpty(oilDetails.getEmployeeIds())) {
            String[] empIds = oilDetails.getEmployeeIds().split(",");
            String[] empNames = oilDetails.getEmployeeName().split(",");
            for (int i = 0; i < empIds.length; i++) {
                EmployeeInfo employeeInfo = new EmployeeInfo();
                // Expects numeric ids and at least as many names as ids.
                employeeInfo.operatorId = Long.valueOf(empIds[i]);
                employeeInfo.operatorName = empNames[i];
                employeeInfo.isSelect = true;
                staffs.add(employeeInfo);
            }
            staffAdapter.setNewInstance(staffs);
        }
        List<OilBindingGun> oilGuns = new ArrayList<>();
        if (!TextUtils.isEmpty(oilDetails.getOilGuns())) {
            String[] gunIds = oilDetails.getOilGuns().split(",");
            for (int i = 0; i < gunIds.length; i++) {
                OilBindingGun oilGun = new OilBindingGun();
                // Only ids are returned for guns, so the label is built from the id: id 5 gives
                // "5号枪".
                oilGun.id = Integer.valueOf(gunIds[i]);
                oilGun.name = gunIds[i] + "号枪";
                oilGun.isSelect = true;
                oilGuns.add(oilGun);
            }
            oilGunAdapter.setNewInstance(oilGuns);
        }
    }

    @Override
    public void onUpdateOilSuccess() {
        // Lets the caller started through jumpToActivity know that the oil changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteOilSuccess() {
        // The same result as an update, so the caller handles both outcomes alike.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
