/*
 * Lets the user pick how statistics are grouped in time (natural day, a custom time range, or by
 * shift) and whether amounts count what was received or what is receivable. Each choice is stored
 * in SPUtils preferences under keys prefixed with the latest operator's id. onCreate restores both
 * choices from those keys. Interval choices are written the moment they are chosen, while the
 * money type waits in a field until the confirm button is pressed. Choosing custom stores state
 * "2", shows the stored range and opens NewDateSelectDialog, whose result comes back through
 * back().
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.utils.StringUtil;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.NewDateSelectDialog;
import com.dormetia.xiaojingling.newsi.view.widget.DashedLineView;
import com.dormetia.xiaojingling.newsi.view.widget.NestRadioGroup;

public class NewStatisticalIntervalActivity extends BaseXjlActivity implements NestRadioGroup.OnCheckedChangeListener, View.OnClickListener, NewDateSelectDialog.OnDataSelectBack {

	@BindView(R.id.nrg)
	NestRadioGroup nrg;
	@BindView(R.id.rg_money_type)
	NestRadioGroup rg_money_type;
	@BindView(R.id.cb_nature)
	RadioButton cb_nature;
	@BindView(R.id.cb_custom)
	RadioButton cb_custom;
	@BindView(R.id.cb_classes)
	RadioButton cb_classes;
	@BindView(R.id.cb_received_amount)
	RadioButton cb_received_amount;
	@BindView(R.id.cb_amount_receivable)
	RadioButton cb_amount_receivable;
	@BindView(R.id.ll_shift_log)
	LinearLayout ll_shift_log;
	@BindView(R.id.tv_custom)
	TextView tv_custom;
	@BindView(R.id.view_shift_line)
	DashedLineView view_shift_line;

	/**
	 * Pending money type, "0" for received or "1" for receivable; only onViewClicked saves it, so
	 * leaving the screen without confirming drops a change made here.
	 */
	private String moneyType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar.with(this)
				.transparentStatusBar()
				.statusBarDarkFont(true)
				.titleBar(R.id.title_common)
				.init();
		// Listeners are attached before the saved choices are checked below, so any change notice
		// the groups send for those setChecked calls already reaches this activity.
		nrg.setOnCheckedChangeListener(this);
		rg_money_type.setOnCheckedChangeListener(this);
		// The custom button is handled as a click rather than a check change, so restoring it with
		// setChecked does not open the dialog; only a user tap does.
		cb_custom.setOnClickListener(this);
		String intervalState = SPUtils.get(this, getIntervalState());
		moneyType = SPUtils.get(NewStatisticalIntervalActivity.this, getMoneyType());
		// Empty or "1" both mean natural day; a stored value other than "1", "2" or "3" leaves no
		// interval button checked.
		if (TextUtils.isEmpty(intervalState) || intervalState.equals("1")) {//区间类型为自然日

			cb_nature.setChecked(true);

		} else if (intervalState.equals("2")) {//区间类型为自定义

			cb_custom.setChecked(true);
			// Fills the label with the saved range, first writing the default range if none is
			// stored.
			setTvCustomText();

		} else if (intervalState.equals("3")) {//区间类型为班次

			cb_classes.setChecked(true);
		}

		//金额类型 0:已收金额; 1:应收金额
		String moneyTypeValue = SPUtils.get(this, getMoneyType());
		// Any stored value other than empty or "0" selects receivable.
		if (TextUtils.isEmpty(moneyTypeValue) || "0".equals(moneyTypeValue)) {//已收金额

			cb_received_amount.setChecked(true);

		} else {//应收金额

			cb_amount_receivable.setChecked(true);
		}

		// 商户身份识别
		OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

		// For the head operator the shift-log row and its dashed divider are hidden; with no
		// operator record both stay visible.
		if (operatorInfo != null && operatorInfo.isHead()) {// 商户身份为商户主

			ll_shift_log.setVisibility(View.GONE);
			view_shift_line.setVisibility(View.GONE);
		}
	}

	/**
	 * 文本的转化
	 */
	private void setTvCustomText() {
		String s_time = SPUtils.get(this, getIntervalTime());
		// An empty stored range is replaced by 00:00-06:00 and written back, so later reads see
		// the same default.
		if (TextUtils.isEmpty(s_time)) {

			s_time = "00:00-06:00";
			SPUtils.put(this, getIntervalTime(), "00:00-06:00");
		}
		tv_custom.setText(timeCustomTxt(s_time));
	}

	/**
	 * Marks a range that crosses midnight, for input shaped "HH:mm-HH:mm": when the start is later
	 * than or equal to the end, "次日" is put before the end time. Example: "22:00-06:00" has 22 > 6
	 * and becomes "22:00-次日06:00"; "02:00-02:00" has equal hours and 0 >= 0, so it too is marked;
	 * "01:00-01:30" stays as is. Empty input, or input without "-", is returned unchanged. Only
	 * the first two "-" parts are used. A non-numeric part makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String timeCustomTxt(String s_time) {
		if (!StringUtil.isEmpty(s_time)) {
			String[] split = s_time.split("-");//格式02:00-02:00
			if (split != null && split.length >= 2) {
				String startTime = split[0];
				String endTime = split[1];
				String[] startSplit = startTime.split(":");
				String[] endSplit = endTime.split(":");
				int sh_int = Integer.parseInt(startSplit[0]);
				int sm_int = Integer.parseInt(startSplit[1]);
				int eh_int = Integer.parseInt(endSplit[0]);
				int em_int = Integer.parseInt(endSplit[1]);

				if ((sh_int > eh_int) || (sh_int == eh_int && (sm_int >= em_int))) {

					s_time = startTime + "-次日" + endTime;
				}

			}
		}
		return s_time;
	}

	@OnClick(R.id.btn_confirm)
	public void onViewClicked(View view) {

		switch (view.getId()) {

			case R.id.btn_confirm:

				// Only here is the pending money type written; interval choices were already saved
				// as they were picked.
				SPUtils.put(view.getContext(), getMoneyType(), moneyType);
				finish();
				break;
		}
	}


	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		switch (checkedId) {

			case R.id.cb_nature://自然日

				// Natural day and shift both clear the stored custom range and its label, so a
				// later return to custom starts from the default range.
				SPUtils.put(group.getContext(), getIntervalState(), "1");
				SPUtils.put(group.getContext(), getIntervalTime(), "");
				tv_custom.setText("");
				break;
			case R.id.cb_classes://班次

				SPUtils.put(group.getContext(), getIntervalState(), "3");
				SPUtils.put(group.getContext(), getIntervalTime(), "");
				tv_custom.setText("");
				break;
			case R.id.cb_received_amount://已收金额

				moneyType = "0";
				break;
			case R.id.cb_amount_receivable://应收金额

				moneyType = "1";
				break;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cb_custom://自定义
				// State "2" is stored and the label filled before the dialog opens, so both are
				// set even if the dialog is dismissed.
				SPUtils.put(view.getContext(), getIntervalState(), "2");
				setTvCustomText();
				showDateSelectDialog();
				break;
		}
	}


	private void showDateSelectDialog() {
		NewDateSelectDialog newDateSelectDialog = new NewDateSelectDialog(this);
		newDateSelectDialog.show(getSupportFragmentManager());
	}

	/**
	 * Receives the range chosen in the date dialog and shows it with the next-day marker; this
	 * method only updates the label.
	 */
	@Override
	public void back(String dateStr) {

		tv_custom.setText(timeCustomTxt(dateStr));
	}

	/**
	 * Each key getter queries the latest operator on every call and prefixes its id, which keeps
	 * settings per operator; with no operator the bare StaticValue key is used. Being static, the
	 * getters need no activity instance.
	 */
	public static String getMoneyType() {

		OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
		if (operatorInfo != null) {
			return operatorInfo.getOperatorId() + StaticValue.statisticalMoneyType;
		} else {
			return StaticValue.statisticalMoneyType;
		}
	}

	public static String getIntervalState() {

		OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
		if (operatorInfo != null) {
			return operatorInfo.getOperatorId() + StaticValue.statisticalIntervalState;
		} else {
			return StaticValue.statisticalIntervalState;
		}
	}

	public static String getIntervalTime() {

		OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
		if (operatorInfo != null) {
			return operatorInfo.getOperatorId() + StaticValue.statisticalIntervalTime;
		} else {
			return StaticValue.statisticalIntervalTime;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.new_statistical_interval;
	}
}
