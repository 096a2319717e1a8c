/*
 * Shows one saved network printer's name, IP and copy count, and toggles the printer between
 * enabled and disabled. The printer arrives as an intent extra. The text on the right of the title
 * bar opens NetPrinterCreateActivity to edit the printer, and the edit event posted back from
 * there replaces mPrinter and redraws the rows. Toggling writes the new status to the local
 * database, posts an update event and closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

public class NetPrinterDetailsActivity extends BaseXjlActivity {
	private static final String ARG_PARAM1 = "param1";

	public static void jumpTo(Context activity, LocalPrinter printer) {
		Intent intent = new Intent(activity, NetPrinterDetailsActivity.class);
		intent.putExtra(ARG_PARAM1, printer);
		activity.startActivity(intent);
	}

	@BindView(R.id.title_common)
	TitleView titleCommon;
	@BindView(R.id.iiv_printer_name)
	IconItemView iivPrinterName;
	@BindView(R.id.iiv_printer_ip)
	IconItemView iivPrinterIp;
	@BindView(R.id.iiv_printer_count)
	IconItemView iivPrinterCount;
	@BindView(R.id.btn_submit)
	Button btnSubmit;

	private LocalPrinter mPrinter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Casting a missing extra yields null, and each later use of mPrinter checks for null.
		mPrinter = (LocalPrinter) getIntent().getSerializableExtra(ARG_PARAM1);
		// Builds the title bar's white 15sp edit action in code and adds it on the right.
		TextView rightText = new TextView(this);
		rightText.setText("编辑");
		rightText.setTextColor(UIUtils.getColor(R.color.c_ffffff));
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPrinter != null) {
					NetPrinterCreateActivity.jumpTo(NetPrinterDetailsActivity.this, mPrinter);
				} else {
					showToast("信息不存在!");
				}
			}
		});

		titleCommon.addRightView(rightText);
		onInitView();
	}

	private void onInitView() {
		if (mPrinter != null) {
			iivPrinterName.setRightText(mPrinter.getPrinterName());
			iivPrinterIp.setRightText(mPrinter.getIp());
			iivPrinterCount.setRightText(mPrinter.getPrintCount() + "份");

			// A status of 1 labels the button with the disable action, and any other status with
			// enable.
			if (mPrinter.getStatus() == 1) {
				btnSubmit.setText("停用");
			} else {
				btnSubmit.setText("启用");
			}
		}
	}

	@OnClick(R.id.btn_submit)
	public void onViewClicked() {
		if (mPrinter == null) return;
		// A printer whose status equals StaticValue.ENABLE is saved with 0, and any other with 1.
		if (mPrinter.getStatus() == StaticValue.ENABLE) {
			updatePrinter("0");
		} else {
			updatePrinter("1");
		}
	}

	private void updatePrinter(String status) {
		if (mPrinter == null) {
			showToast("修改失败");
			return;
		}

		// The record is saved by insert-or-replace with mPrinter's current field values plus the
		// new status.
		mPrinter.setStatus(Integer.parseInt(status));
		GreenDB.getInstance(mContext).insertOrReplacePrinter(mPrinter);
		showToast("修改成功");
		// The update event carries no data, unlike the edit event this screen listens for.
		CommonEventBus.post(new CommonEvent<>("event_printer_update_sucessed"));
		finish();
	}


	/**
	 * Receives posted CommonEvents; only data that is a LocalPrinter replaces mPrinter and
	 * refreshes the rows.
	 */
	@Subscribe
	public void onEvent(CommonEvent event) {
		LogUtils.i("onEvent:" + event.what);
		if (event.equals("event_printer_edit_sucessed")) {
			if (event.data instanceof LocalPrinter) {
				mPrinter = ((LocalPrinter) event.data);
				onInitView();
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_net_printer_details;
	}

	@Override
	protected boolean usedEventBus() {
		return true;
	}
}
