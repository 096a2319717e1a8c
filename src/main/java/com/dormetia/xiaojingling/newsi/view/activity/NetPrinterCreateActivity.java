/*
 * Lets the user create a new network printer or edit an existing one. A LocalPrinter passed in the
 * intent switches the screen into edit mode and fills in the name, IP and copy count. Button
 * clicks go to the presenter, which tests the connection and inserts or updates the printer. The
 * presenter then calls back on() or onUpdatePrinter to close the screen. An update is also posted
 * as an event so the details screen can refresh its rows.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.PrintCountEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.dormetia.xiaojingling.newsi.presenter.NetPrinterCreatePresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.PrintCountDgFrag;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.ClearEditText;

@CreatePresenter(NetPrinterCreatePresenter.class)
public class NetPrinterCreateActivity extends BaseXjlActivity<NetPrinterCreatePresenter> implements NetPrinterCreatePresenter.INetPrinterCreateView {

	private static final String ARG_PARAM1 = "param1";

	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.et_ip)
	ClearEditText etIp;
	@BindView(R.id.et_name)
	ClearEditText etName;
	@BindView(R.id.title_common)
	TitleView titleCommon;
	@BindView(R.id.btn_check)
	Button btnCheck;
	@BindView(R.id.btn_confirm)
	Button btnConfirm;

	private PrintCountDgFrag mPrintCountDgFrag;
	/**
	 * The copy count stays -1 until it is loaded from an edited printer or picked in the dialog,
	 * and is passed to the presenter as it stands.
	 */
	private int mPrintCount = -1;
	private LocalPrinter mPrinter;


	/**
	 * Opens the screen in edit mode by putting the printer into the intent as a serializable
	 * extra.
	 */
	public static void jumpTo(Context context, LocalPrinter printer) {
		Intent intent = new Intent(context, NetPrinterCreateActivity.class);
		intent.putExtra(ARG_PARAM1, printer);
		context.startActivity(intent);
	}

	/**
	 * 新建跳转
	 */
	public static void jumpTo(Context context) {
		context.startActivity(new Intent(context, NetPrinterCreateActivity.class));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instanceof check also rejects a missing extra, which leaves mPrinter null so the
		// screen runs in create mode, titled as a new printer.
		if (getIntent().getSerializableExtra(ARG_PARAM1) instanceof LocalPrinter) {
			mPrinter = (LocalPrinter) getIntent().getSerializableExtra(ARG_PARAM1);
			etName.setText(mPrinter.getPrinterName());
			etIp.setText(mPrinter.getIp());
			mPrintCount = mPrinter.getPrintCount();
			tvCount.setText(mPrintCount + "份");
		}
		if (mPrinter == null) titleCommon.setTitleText("新建打印机");
		else titleCommon.setTitleText("编辑打印机");
	}

	@OnClick({R.id.btn_check, R.id.btn_confirm, R.id.tv_count})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_check:
				String ip = etIp.getText().toString();
				String name = etName.getText().toString();
				mPresenter.connectIPTest(this, ip, name);
				break;
			case R.id.btn_confirm:
				String printName = etName.getText().toString();
				String printIp = etIp.getText().toString();
				// mPrinter decides between inserting a new record and updating the one being
				// edited, which is passed along with the new values.
				if (mPrinter == null) mPresenter.insertPrinter(printName, printIp, mPrintCount);
				else mPresenter.updatePrinter(printName, printIp, mPrintCount, mPrinter);

				break;
			case R.id.tv_count:
				// The count dialog is built once and reused; its listener writes the chosen label
				// and count back into this screen.
				if (mPrintCountDgFrag == null) {
					mPrintCountDgFrag = PrintCountDgFrag.newInstance(new PrintCountDgFrag.OnDialogClickListener() {
						@Override
						public void onConfirmClick(PrintCountEntity printCountEntity) {
							tvCount.setText(printCountEntity.name);
							mPrintCount = printCountEntity.count;
						}
					});
				}
				mPrintCountDgFrag.show(getSupportFragmentManager());
				break;
		}
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_net_printer_create;
	}

	@Override
	public void on() {
		finish();
	}

	@Override
	public void onUpdatePrinter(LocalPrinter printer) {
		// NetPrinterDetailsActivity's onEvent checks for this event name, and the event carries
		// the updated printer so that screen can redraw.
		CommonEventBus.post(new CommonEvent<>("event_printer_edit_sucessed", printer));
		finish();
	}
}
