/*
 * A settings screen for choosing the Bluetooth printer saved for the latest operator. onCreate
 * registers one receiver for adapter, bond and discovery events and for two app-defined result
 * actions. When an address is already saved under the operator's key, onCreate turns the switch on
 * and starts listing devices. The list holds bonded devices first, then unbonded devices found
 * during discovery. Tapping a row broadcasts "blueTooth_result" with the address, and the row
 * shows a loading marker until a succeed or error broadcast arrives. Turning the switch off clears
 * the list, the saved address, the stored printer record and the app-wide device.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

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
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothPrinterSettingActivity extends BaseXjlActivity {
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.switch_bluetooth_setting)
    CheckBox switchBluetoothSetting;
    @BindView(R.id.text_loading)
    TextView textLoading;
    @BindView(R.id.devices)
    ListView devices;

    /**
     * This is null on hardware without Bluetooth; the switch listener is attached only when it is
     * non-null.
     */
    private BluetoothAdapter mBtAdapter;

    /**
     * 最新操作员
     */
    private OperatorInfo operator;

    /**
     * 之前已经选中对设备
     */
    int clickIndex=-1;


    /**
     * 蓝牙设备信息内部适配器类
     */
    private AddressAdapter mAddressAdapter;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, BluetoothPrinterSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bluetooth_printer_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The operator is fetched first because its id forms the preferences key used below and in
        // every row of the list.
        operator = queryLatestOperator();
        devices.setOnItemClickListener(mDeviceClickListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction("blueTooth_result_succeed");
        filter.addAction("blueTooth_result_error");

        // Each registration here is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mReceiver, filter);


        // Get the local Bluetooth adapter
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // The key is the operator id followed by "buletoothAddress"; for example, id 7 gives
        // "7buletoothAddress". A stored value means a printer was chosen earlier, so the switch
        // and the device list are restored.
        if (!isNull(SPUtils.get(this,operator.getOperatorId()+"buletoothAddress"))) {
            switchBluetoothSetting.setChecked(true);
            startBluetooth();

        }
        if (mBtAdapter != null) {
            switchBluetoothSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed screens out programmatic setChecked calls, such as the ones in
                    // onCreate and just below, so only a user tap changes state.
                    if (buttonView.isPressed()) {
                        if (mBtAdapter != null) {
                            mBtAdapter.cancelDiscovery();
                        }
                        if (isChecked) {
                            // Switching on with Bluetooth disabled reverts the switch and asks the
                            // user to enable Bluetooth instead of scanning.
                            if (!mBtAdapter.isEnabled()) {
                                switchBluetoothSetting.setChecked(false);
                                showToast("请打开蓝牙");
                            } else {

                                startBluetooth();
                            }
                        } else {
                            // Switching off clears the pending row, the visible list, the saved
                            // address, the stored printer record and the app-wide device.
                            clickIndex=-1;
                            mAddressAdapter.bds.clear();
                            mAddressAdapter.notifyDataSetChanged();
                            SPUtils.remove(XjlApp.app,operator.getOperatorId()+"buletoothAddress");
                            GreenDB.getInstance(XjlApp.app).removeBluetoohPrinter();
                            XjlApp.app.mBluetoothDevice = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Each call builds a new adapter over the shared bds_other list, then starts discovery to
     * append found devices to it.
     */
    private void startBluetooth(){
        mAddressAdapter = new AddressAdapter(bds_other);
        devices.setAdapter(mAddressAdapter);
        doDiscovery();
    }

    /**
     * A running discovery is cancelled first, so each call begins a fresh scan.
     */
    private void doDiscovery() {
        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is stopped before the receiver is removed, so no further found events target
        // this screen.
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        unregisterReceiver(mReceiver);
    }

    /**
     * The backing list handed to AddressAdapter; the adapter and the receiver both append to this
     * same object.
     */
    private List<BluetoothDevice> bds_other = new ArrayList<BluetoothDevice>();

    /**
     * 蓝牙设备信息内部适配器类
     */
    class AddressAdapter extends BaseAdapter {
        /**
         * This is the list passed in, not a copy, so additions through either reference appear in
         * the list view.
         */
        List<BluetoothDevice> bds = null;

        /**
         * Bonded devices are appended at construction time, so they appear ahead of any devices
         * found by discovery.
         */
        public AddressAdapter(List<BluetoothDevice> list) {
            this.bds = list;
            Set<BluetoothDevice> bd = mBtAdapter.getBondedDevices();
            for (BluetoothDevice bluetoothDevice : bd) {
                this.bds.add(bluetoothDevice);
            }
        }

        @Override
        public int getCount() {
            return bds.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when there is no recycled view to reuse.
            if (null == convertView) {
                convertView = LayoutInflater.from(BluetoothPrinterSettingActivity.this).inflate(R.layout.device_name, null);
            }
            TextView addressNameView = (TextView) convertView.findViewById(R.id.text_address_content);
            TextView addressLoadingView = (TextView) convertView.findViewById(R.id.text_loading);
            ImageView addressImageView = (ImageView) convertView.findViewById(R.id.image_check);

            // The row text is the device name, or an empty string when the name is null, then a
            // newline and the MAC address.
            addressNameView.setText((bds.get(position).getName() == null ? "" : bds.get(position)
                    .getName()) + "\n" + bds.get(position).getAddress());

            // The check mark goes on the row whose address matches the one saved for the current
            // operator.
            if(bds.get(position).getAddress().equals(SPUtils.get(BluetoothPrinterSettingActivity.this,operator.getOperatorId()+"buletoothAddress"))){
                addressImageView.setImageResource(R.drawable.radio_down);
            }else {
                addressImageView.setImageBitmap(null);
            }

            // The row being connected shows the loading text and drops the check mark, even if it
            // is the saved device.
            if(clickIndex == position){
                addressLoadingView.setVisibility(View.VISIBLE);
                addressImageView.setImageBitmap(null);
            }else {
                addressLoadingView.setVisibility(View.GONE);

            }

            return convertView;
        }

    }

    /**
     * listener for click device list item
     */
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        // Discovery is cancelled before connecting, and the chosen device becomes the app-wide
        // printer before the connect broadcast is sent.
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mBtAdapter.cancelDiscovery();
            BluetoothDevice bluetoothDevice = mAddressAdapter.bds.get(position);
            XjlApp.app.mBluetoothDevice = bluetoothDevice;
            String address = bluetoothDevice.getAddress();

            mAddressAdapter.notifyDataSetChanged();

            //通知蓝牙连接
            Intent intent = new Intent("blueTooth_result");
            // The connection itself is made by whatever receives "blueTooth_result"; its outcome
            // comes back as blueTooth_result_succeed or blueTooth_result_error.
            intent.putExtra("address", address);
            BluetoothPrinterSettingActivity.this.sendBroadcast(intent);
            // Recording the position marks this row as pending until a result broadcast resets
            // clickIndex to -1.
            clickIndex = position;
            showToast("蓝牙连接中");

        }
    };
    // register broadcast to get  ACTION_STATE_CHANGED
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Found devices are listed only while the switch is on, and bonded ones are skipped
            // because the adapter constructor already added them.
            if (BluetoothDevice.ACTION_FOUND.equals(action) && switchBluetoothSetting.isChecked()) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                        if (null != mAddressAdapter && null != mAddressAdapter.bds) {
                            mAddressAdapter.bds.add(device);
                            mAddressAdapter.notifyDataSetChanged();
                        }
                    }

                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                // The loading label is shown while discovery runs.
                textLoading.setVisibility(View.VISIBLE);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                // The loading label is hidden once discovery ends.
                textLoading.setVisibility(View.GONE);
            } else if (intent.getAction().equals("blueTooth_result_succeed")
                    ||intent.getAction().equals("blueTooth_result_error") ) {

                // Success and error both clear the pending row; the check mark then follows
                // whatever address is saved.
                if (null != mAddressAdapter) {

                    clickIndex = -1;

                    mAddressAdapter.notifyDataSetChanged();

                }

            }
        }
    };


}
