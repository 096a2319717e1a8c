/*
 * Lists the user's devices in a fixed list. For an operator whose record is not marked head, it
 * also shows a second list of voice devices fetched through the presenter. Tapping a voice device
 * asks for confirmation and then asks the presenter to unbind it. A successful unbind, or a device
 * added in the add screen, refetches the list. selectVoiceResult turns the server reply into
 * serial numbers for the adapter and keeps the bind records used when unbinding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.SelectVoiceListInfo;
import com.dormetia.xiaojingling.newsi.presenter.MyDevicesPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.MyDeviceAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.MyDeviceYYWAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MyDevicesPresenter.class)
public class MyDeviceActivity extends BaseXjlActivity<MyDevicesPresenter> implements OnItemClickListener, MyDevicesPresenter.IMyDevicesView {

	@BindView(R.id.title_common)
	TitleView titleCommon;
	@BindView(R.id.rv_common)
	RecyclerView rvCommon;
	@BindView(R.id.rv_common_yyw)
	RecyclerView rv_common_yyw;
	
	/**
	 * Serial numbers shown by the voice adapter; null until the non-head branch of onCreate or a
	 * fetch result creates it.
	 */
	private ArrayList<String> yymDevices;
	
	/**
	 * Bind records from the last reply, kept in the same order as the listed serials so that one
	 * adapter position indexes both.
	 */
	public List<SelectVoiceListInfo.DeviceBindInfo> deviceBindInfoList;
	private MyDeviceYYWAdapter myDeviceYYWAdapter;
	
	public static void jumpTo(Context context) {
		Intent intent = new Intent(context, MyDeviceActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_my_device;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rvCommon.setHasFixedSize(true);
		rvCommon.setLayoutManager(new LinearLayoutManager(this));
		RvItemDecoration itemDecoration = new RvItemDecoration.Builder(this)
				.bgColor(R.color.c_f9f9f9).setOrientation(1).createLinear();
		rvCommon.addItemDecoration(itemDecoration);

		MyDeviceAdapter deviceAdapter = new MyDeviceAdapter();
		rvCommon.setAdapter(deviceAdapter);
		deviceAdapter.setOnItemClickListener(this);
		
		// All voice setup, including myDeviceYYWAdapter and the first fetch, happens only when the
		// latest operator is not head.
		OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
		if(!info.isHead()){
			TextView tv = new TextView(this);
			tv.setTextColor(UIUtils.getColor(R.color.c_ffffff));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			tv.setText("添加语音王");
			// Request code 101 is the one matched in onActivityResult.
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//点击添加语音王
					startActivityForResult(new Intent(MyDeviceActivity.this,AddYYWDeviceActivity.class),101);
				}
			});
			titleCommon.addRightView(tv);
			
			String merchantName = info.merchantName;
			myDeviceYYWAdapter = new MyDeviceYYWAdapter(merchantName, new MyDeviceYYWAdapter.OnItemClickListener() {
				@Override
				public void onItemClickListener(String sn, int posion) {
					CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
						@Override
						public void onConfirmClick(View view) {
							// When bind records are known, the unbind sends the serial plus the
							// bind code and bind type at the tapped position; otherwise it sends
							// only the serial.
							if(null != deviceBindInfoList && deviceBindInfoList.size() > 0){
								mPresenter.deviceVoiceBind(sn,deviceBindInfoList.get(posion).bindCode,deviceBindInfoList.get(posion).bindType);
							}else{
								mPresenter.deviceVoiceBind(sn);
							}
						}
						
						@Override
						public String getContent() {
							return "是否解绑设备";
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
				}
			});
			rv_common_yyw.setAdapter(myDeviceYYWAdapter);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			rv_common_yyw.setLayoutManager(linearLayoutManager);
			
			yymDevices = new ArrayList<>();
			// First fetch; the reply arrives in selectVoiceResult.
			mPresenter.selectVoice();
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Row 0 opens the bind code list and row 1 the box screen; other rows do nothing.
		switch (position) {
			case 0:
				BindCodeListActivity.jumpTo(mContext);
				break;
			case 1:
				AlipayBoxActivity.jumpTo(this);
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refetches only when the add screen opened with request 101 returns result 111.
		if(requestCode == 101 && resultCode == 111){
			mPresenter.selectVoice();
		}
	}
	
	@Override
	public void selectVoiceResult(SelectVoiceListInfo result) {
		// On success the list is emptied and then refilled, so repeated fetches do not pile up
		// entries.
		if("SUCCESS".equals(result.code)){
			if(null != yymDevices){
				yymDevices.clear();
			}else{
				yymDevices = new ArrayList<>();
			}
			
			// When the reply carries bind records but no serial list, the serials are copied out
			// of the records in order and the records are kept for unbinding. For example, records
			// with serials A and B give snList [A, B].
			if(null != result.deviceBindInfoList && null == result.snList){
				result.snList = new ArrayList<>();
				deviceBindInfoList = new ArrayList<>();
				deviceBindInfoList.addAll(result.deviceBindInfoList);
				for(int i=0;i<result.deviceBindInfoList.size();i++){
					result.snList.add(result.deviceBindInfoList.get(i).sn);
				}
			}
			yymDevices.addAll(result.snList);
			myDeviceYYWAdapter.setList(yymDevices);
		}else{
			// Any other code shows an empty list.
			if(null != yymDevices){
				yymDevices.clear();
			}
			myDeviceYYWAdapter.setList(yymDevices);
		}
	}
	
	@Override
	public void deviceVoiceBindResult(BaseInfo result) {
		// A successful unbind refetches, so the removed device drops out of the list.
		if("SUCCESS".equals(result.code)){
			showToast("解绑成功");
			mPresenter.selectVoice();
		}else{
			showToast("解绑失败");
		}
	}
}
