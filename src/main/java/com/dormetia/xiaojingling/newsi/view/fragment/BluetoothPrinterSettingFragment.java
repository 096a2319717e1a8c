/*
 * Lets an operator turn Bluetooth printing on, pick a printer from a list of bonded and newly
 * discovered devices, and see which device is saved and which one is connecting. onActivityCreated
 * loads the latest operator and registers one receiver for adapter, discovery and
 * connection-result broadcasts; onDestroy cancels discovery and unregisters that receiver. Picking
 * a row stores the device app-wide and broadcasts its address. The row then shows a loading label
 * until a success or error broadcast arrives. The adapter and the receiver share the bds_other
 * list: bonded devices fill it first, and discovered unbonded ones are appended.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机设置界面
 */

public class BluetoothPrinterSettingFragment extends BaseFragment {
    /**
     * Position of the row whose connection is pending, or -1 when there is none; getView shows the
     * row loading label only on this position.
     */
    int clickIndex = -1;
    /**
     * Key under which newInstance stores the printer in the fragment arguments.
     */
    private static String ARG_PRINTER = "param1";
    @BindView(R.id.switch_bluetooth_setting)
    CheckBox switchBluetoothSetting;
    @BindView(R.id.text_loading)
    TextView textLoading;
    @BindView(R.id.devices)
    ListView devices;
    private BluetoothAdapter mBtAdapter;
    private AddressAdapter mAddressAdapter;
    private OperatorInfo operator;
    // 蓝牙设备列表
    private List<BluetoothDevice> bds_other = new ArrayList<>();
    public static BluetoothPrinterSettingFragment newInstance(PrinterNewEntity printer) {
        BluetoothPrinterSettingFragment fragment = new BluetoothPrinterSettingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRINTER, printer);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bluetooth_printer_setting2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The operator id prefixes the preference key of the saved printer address, so each
        // operator keeps a separate choice.
        operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        devices.setOnItemClickListener(mDeviceClickListener);
        // 创建一个Intent过滤器
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态改变
        mFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mFilter.addAction(BluetoothDevice.ACTION_FOUND);
        mFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        mFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Connection outcome broadcasts; either one ends the pending state of the clicked row.
        mFilter.addAction("blueTooth_result_succeed");
        mFilter.addAction("blueTooth_result_error");
        // 注册广播接收者
        mContext.registerReceiver(mReceiver, mFilter);

        // 获得蓝牙适配器实例
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // A saved address for this operator means a printer was chosen before, so the switch
        // starts checked and the list is rebuilt and rescanned.
        if (!BaseXjlActivity.isNull(SPUtils.get(mContext, operator.getOperatorId() + "buletoothAddress"))) {
            switchBluetoothSetting.setChecked(true);
            startBluetooth();
        }
        // 没有蓝牙适配器时不监听开关
        if (mBtAdapter == null) {
            return;
        }
        switchBluetoothSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only taps by the user act here. The setChecked(false) call below fires this
                // listener again, and changes set in code while the switch is not pressed are
                // ignored.
                if (buttonView.isPressed()) {
                    if (mBtAdapter != null) {
                        // 取消搜索，只有停止搜索之后，才能进行下一步的连接操作
                        mBtAdapter.cancelDiscovery();
                    }
                    if (isChecked) {
                        // Turning the switch on while Bluetooth is disabled reverts the switch and
                        // asks the user to enable Bluetooth instead of scanning.
                        if (!mBtAdapter.isEnabled()) {
                            switchBluetoothSetting.setChecked(false);
                            showToast("请打开蓝牙");
                            return;

                        }
                        startBluetooth();
                    } else {
                        // Turning the switch off forgets the printer in every place: the list, the
                        // app-wide chosen device, the saved address for this operator and the
                        // stored printer record.
                        clickIndex = -1;
                        mAddressAdapter.bds.clear();
                        mAddressAdapter.notifyDataSetChanged();
                        XjlApp.app.mBluetoothDevice = null;
                        SPUtils.remove(XjlApp.app, operator.getOperatorId() + "buletoothAddress");
                        GreenDB.getInstance(XjlApp.app).removeBluetoohPrinter();
                    }
                }
            }
        });
    }

    /**
     * A new adapter is built over the shared bds_other list each time, and its constructor refills
     * that list with the bonded devices.
     */
    private void startBluetooth() {
        //设置一个蓝牙设备列表适配器
        mAddressAdapter = new AddressAdapter(bds_other);
        //设置一个listview
        devices.setAdapter(mAddressAdapter);
        //扫描蓝牙设备
        doDiscovery();
    }

    /**
     * 启动蓝牙设备扫描
     */
    private void doDiscovery() {
        // 停止搜索服务
        if (mBtAdapter.isDiscovering()) {
            // Cancelling first means each call starts a fresh scan instead of leaving an earlier
            // one running.
            mBtAdapter.cancelDiscovery();
        }
        // 扫描蓝牙设备
        mBtAdapter.startDiscovery();
    }

    // 处理点击的蓝牙设备Mac地址
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
            // The row position arg2 indexes bds directly, because the adapter's getItem returns
            // null.
            mBtAdapter.cancelDiscovery();
            // 获取mac地址
            // 保存当前点击事件的bluetoothDevice
            XjlApp.app.mBluetoothDevice=mAddressAdapter.bds.get(arg2);
            String address = XjlApp.app.mBluetoothDevice.getAddress();
            mAddressAdapter.notifyDataSetChanged();
            //发一个广播
            Intent intent = new Intent("blueTooth_result");
            // The connection itself is left to whatever handles this broadcast; this fragment only
            // listens for the succeed and error actions it registered.
            intent.putExtra("address", address);
            mContext.sendBroadcast(intent);
            // Marks this row as connecting. It stays that way until a result broadcast arrives or
            // the switch is turned off.
            clickIndex = arg2;
            showToast("蓝牙连接中");
        }
    };

    /**
     * 蓝牙设备适配器
     *
     */
    class AddressAdapter extends BaseAdapter {
        List<BluetoothDevice> bds;

        /**
         * The passed list is cleared and refilled with the bonded devices, so it starts from those
         * each time an adapter is built; later scan results are appended to it.
         */
        public AddressAdapter(List<BluetoothDevice> bds) {
            this.bds = bds;
            this.bds.clear();
            for (BluetoothDevice bd: mBtAdapter.getBondedDevices()){
                this.bds.add(bd);
            }
        }

        @Override
        public int getCount() {
            return bds.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up through bds by position, not through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //设置蓝牙设备显示的view
            if (convertView == null){
                convertView=LayoutInflater.from(mContext).inflate(R.layout.device_name,null);
            }

            TextView textAddress = (TextView) convertView.findViewById(R.id.text_address_content);
            TextView textLoading = (TextView) convertView.findViewById(R.id.text_loading);
            ImageView imageCheck = (ImageView) convertView.findViewById(R.id.image_check);
            // The row text is the device name, or empty when the device has none, then a line
            // break and the device address.
            String address=(bds.get(position).getName()==null?"":bds.get(position).getName())+"\n"+bds.get(position).getAddress();
            textAddress.setText(address);
            // The check mark shows the address saved for the current operator.
            if (bds.get(position).getAddress().equals(SPUtils.get(mContext, operator.getOperatorId() + "buletoothAddress"))){
                imageCheck.setImageResource(R.drawable.radio_down);
            }else {
                imageCheck.setImageBitmap(null);
            }
            // A connecting row shows its loading label and drops the check mark. So with
            // clickIndex 2, row 2 shows loading even if it is the saved device. Other rows hide
            // the label explicitly, because a reused view may still show it.
            if (clickIndex == position) {
                // 蓝牙连接时，设置这个textview
                textLoading.setVisibility(View.VISIBLE);
                imageCheck.setImageBitmap(null);
            }else {
                textLoading.setVisibility(View.GONE);
            }
            //返回蓝牙设备的view
            return convertView;
        }
    }

    // 监听+接收广播
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取到当前的匹配广播
            String action = intent.getAction();
            // Found devices are added only while the switch is on.
            if (BluetoothDevice.ACTION_FOUND.equals(action)&& switchBluetoothSetting.isChecked()) {
                // 广播携带的蓝牙设备
                BluetoothDevice mBluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped because the adapter already listed them from
                // getBondedDevices.
                if (mBluetoothDevice != null && BluetoothDevice.BOND_BONDED != mBluetoothDevice.getBondState()) {
                    // The adapter stays null until startBluetooth has run.
                    if(mAddressAdapter != null && mAddressAdapter.bds != null) {
                        // 将获得的设备添加到列表
                        mAddressAdapter.bds.add(mBluetoothDevice);
                        mAddressAdapter.notifyDataSetChanged();
                    }
                }
            }else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                // 搜索指定设备中...
                textLoading.setVisibility(View.VISIBLE);
            }else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                //搜索完成后的广播
                textLoading.setVisibility(View.GONE);
            }else if (intent.getAction().equals("blueTooth_result_succeed") || intent.getAction().equals("blueTooth_result_error")) {
                // Either result clears the connecting row and redraws the list, so the check marks
                // follow the saved address again.
                if (mAddressAdapter != null) {
                    clickIndex = -1;
                    mAddressAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭服务查找
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        // 注销广播
        mContext.unregisterReceiver(mReceiver);
    }
}
