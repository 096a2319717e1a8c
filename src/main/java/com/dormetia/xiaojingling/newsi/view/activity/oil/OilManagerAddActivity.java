/*
 * A form screen for adding an oil entry. The user picks an oil in a dialog, which stores it in
 * selectOil and sets the unit label, then types a retail price and a national price. Headquarters
 * accounts also choose stores in a second dialog, which fills merchantList. On submit,
 * onViewClicked checks these inputs, builds the merchant code string and passes everything to the
 * presenter's saveClubOils. When the save succeeds, onSaveOilSuccess returns RESULT_OK to the
 * screen that opened this one.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.tts.tools.StringTool;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.OilUnitSelectDialog;
import com.dormetia.xiaojingling.newsi.view.activity.oil.dialog.OliMerchantSelectDialog;
import com.dormetia.xiaojingling.newsi.view.activity.oil.dialog.OliSelectDialog;
import com.dormetia.xiaojingling.newsi.view.activity.oil.helper.OilHelper;
import com.dormetia.xiaojingling.newsi.view.activity.oil.presenter.OilMangerAddPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;

import java.util.List;

@CreatePresenter(OilMangerAddPresenter.class)
public class OilManagerAddActivity extends BaseXjlActivity<OilMangerAddPresenter> implements OilMangerAddPresenter.OilMangerAddPresenterView
{
	@BindView(R.id.oil_add_info)
	TextView oilAddInfo;
	@BindView(R.id.oil_add_price)
	EditText oilAddPrice;
	@BindView(R.id.oil_add_national_price)
	EditText oilAddNationalPrice;
	@BindView(R.id.oil_add_store_title)
	TextView oilAddStoreTitle;
	@BindView(R.id.oil_add_store)
	TextView oilAddStore;
	@BindView(R.id.oil_add_store_parent)
	RelativeLayout oilAddStoreParent;
	@BindView(R.id.iv_oil_unit)
	ImageView iv_oil_unit;
	@BindView(R.id.tv_oil_unit)
	TextView tv_oil_unit;
	@BindView(R.id.rl_oil_unit)
	RelativeLayout rl_oil_unit;

	/**
	 * Null until the store dialog first returns. Each store dialog gets the current list, and
	 * submit needs it to be non-empty for headquarters accounts.
	 */
	private List<MerchantInfo> merchantList;
	/**
	 * Null until an oil is picked, and submit stops with a toast while it is null.
	 */
	private OilClassifyItem selectOil;
	/**
	 * Made on the first tap of the unit row and reused after that, so its listener is the one
	 * created on that first tap.
	 */
	OilUnitSelectDialog oilUnitSelectDialog;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_oil_add;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Headquarters accounts see the store row. Submit checks the same condition, so when the
		// row is hidden the merchant code comes from the latest operator.
		if (OilHelper.isOilHeadquarters())
		{
			oilAddStoreTitle.setVisibility(View.VISIBLE);
			oilAddStoreParent.setVisibility(View.VISIBLE);
		}
		else
		{
			oilAddStoreTitle.setVisibility(View.GONE);
			oilAddStoreParent.setVisibility(View.GONE);
		}
	}

	/**
	 * All seven ids are wired by the generated binding, and each one leads to this single switch.
	 */
	@OnClick({R.id.oil_add_back, R.id.oil_add_info_parent, R.id.oil_add_submit, R.id.oil_add_store_parent,R.id.oil_add_price_clean,
			R.id.oil_add_national_price_clean,R.id.rl_oil_unit})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.oil_add_back:
				finish();
				break;
			case R.id.oil_add_info_parent:
				final OliSelectDialog oliSelectDialog = new OliSelectDialog();
				oliSelectDialog.setOnOilSelectListener(new OliSelectDialog.OnOilSelectListener()
				{
					@Override
					public void onOilSelectListener(OilClassifyItem info)
					{
						selectOil = info;
						oilAddInfo.setText(selectOil.getOilsInfo());
						// Order matters. oilsType "0" or "1" is checked first and fixes the unit,
						// whatever naturalType is. Any other naturalType, set or empty, gets the
						// default unit below and leaves the unit open to change.
						String oilType = info.oilsType;
						// Example: oilsType "1" sets "L (升)", hides the arrow and turns off clicks
						// on the unit row, so the unit cannot be changed.
						if(oilType.equals("0") || oilType.equals("1")){
							tv_oil_unit.setText("L (升)");
							iv_oil_unit.setVisibility(View.GONE);
							rl_oil_unit.setClickable(false);
						}else if ("6".equals(info.naturalType) || "7".equals(info.naturalType)){
							tv_oil_unit.setText("m³ (立方米)");
							iv_oil_unit.setVisibility(View.VISIBLE);
							rl_oil_unit.setClickable(true);
						}else {
							// With no naturalType, or one other than "6" or "7", a code containing "LPG" defaults to kg and
							// anything else to m³. The user can still change it through the unit
							// dialog.
							if(info.oilsInfoCode.contains("LPG")){
								tv_oil_unit.setText("kg (千克)");
							}else {
								tv_oil_unit.setText("m³ (立方米)");
							}
							iv_oil_unit.setVisibility(View.VISIBLE);
							rl_oil_unit.setClickable(true);
						}
					}
				});

				oliSelectDialog.show(getSupportFragmentManager());
				break;
			case R.id.oil_add_national_price_clean:
				oilAddNationalPrice.setText("");
				break;
			case R.id.oil_add_price_clean:
				oilAddPrice.setText("");
				break;
			case R.id.oil_add_submit:
				if (selectOil == null)
				{
					showToast("请选择油品");
					return;
				}
				// Only the retail price is required. The national price is passed to the presenter
				// as typed, even when it is empty.
				String retailPriceStr = oilAddPrice.getText().toString();
				if (StringTool.isEmpty(retailPriceStr))
				{
					showToast("请输入零售价");
					return;
				}
				// The presenter receives the label text itself, such as "L (升)". The label is set
				// either by the oil choice or by the unit dialog.
				String volumeUnit = tv_oil_unit.getText().toString().trim();
				String merchantCodes = "";
				if (OilHelper.isOilHeadquarters())
				{
					if (ListTool.isEmpty(merchantList))
					{
						showToast("请选择门店");
						return;
					}
					// Example: codes A, B, C give "A,B,C". The comma is added only after the
					// string is non-empty, so it never starts with a comma.
					for (int i = 0; i < merchantList.size(); i++)
					{
						if (!TextUtils.isEmpty(merchantCodes))
						{
							merchantCodes += ",";
						}
						merchantCodes += merchantList.get(i).merchantCode;
					}
				}
				else
				{
					// Accounts that are not headquarters send a single merchant code, taken from
					// the latest operator.
					merchantCodes = queryLatestOperator().merchantCode;
				}
				// If the save succeeds, the presenter calls onSaveOilSuccess, which closes the
				// screen.
				mPresenter.saveClubOils(merchantCodes, selectOil.oilsType, selectOil.oilsInfoCode, retailPriceStr,
						oilAddNationalPrice.getText().toString(), volumeUnit);
				break;
			case R.id.oil_add_store_parent:
				OliMerchantSelectDialog oliMerchantSelectDialog = new OliMerchantSelectDialog(merchantList);
				oliMerchantSelectDialog.setOnOilMerchantSelectListener(new OliMerchantSelectDialog.OnOilMerchantSelectListener()
				{
					@Override
					public void onOilMerchantSelectListener(List<MerchantInfo> merchant)
					{
						// The dialog's result replaces the whole list, then the store label is
						// refreshed.
						merchantList = merchant;
						selectStore();
					}
				});
				oliMerchantSelectDialog.show(getSupportFragmentManager());
				break;
			case R.id.rl_oil_unit:
				if (oilUnitSelectDialog == null) {
					oilUnitSelectDialog = new OilUnitSelectDialog(new OilUnitSelectDialog.OnPaySelectListener() {
						@Override
						public void onPaySelect(String oilsUnit) {
							tv_oil_unit.setText(oilsUnit);
							iv_oil_unit.setVisibility(View.VISIBLE);
							rl_oil_unit.setClickable(true);
						}
					});
				}
				oilUnitSelectDialog.show(getSupportFragmentManager());
				break;
		}
	}

	/**
	 * 跳转页面
	 *
	 * @param context
	 */
	public static void jumpToActivity(Activity context)
	{
		// Uses request code 1001, so the caller should check for that code and RESULT_OK in
		// onActivityResult.
		context.startActivityForResult(new Intent(context, OilManagerAddActivity.class), 1001);
	}

	/**
	 * 设置门店
	 */
	private void selectStore()
	{
		// Example: names "North", "East", "West" give "North 等3家门店". A single store shows just its
		// name, and a null or empty list clears the label.
		String selectStore = "";
		if (ListTool.isNotEmpty(merchantList))
		{
			selectStore = merchantList.get(0).merchantName;
			if (merchantList.size() > 1)
			{
				selectStore += " 等" + merchantList.size() + "家门店";
			}
		}
		else
		{
			selectStore = "";
		}
		oilAddStore.setText(selectStore);
	}

	@Override
	public void onSaveOilSuccess()
	{
		// The result is set before finish, so the caller sees RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}
