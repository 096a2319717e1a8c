/*
 * Shows a Bluetooth printer screen with three fixed device rows and a scan button, on a
 * presenter-backed base fragment. newInstance stores a printer entity in the arguments bundle.
 * ButterKnife binds the views and routes clicks: the scan button calls scanBluetoothDevices, and
 * each device row passes its own hardware address string to connectDevice, which relabels the scan
 * button.
 */
package com.dormetia.xiaojingling.newsi.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.dormetia.xiaojingling.newsi.R
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity
import com.dormetia.xiaojingling.newsi.presenter.BluetoothPrinterPresenter
import com.evtevex.presenter.view.BaseFragment
import java.io.Serializable

/**
 * 蓝牙打印机
 */
class BluetoothPrinterFragment : BaseFragment<BluetoothPrinterPresenter>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bluetooth_printer
    }

    companion object {

        fun newInstance(printer: PrinterNewEntity): BluetoothPrinterFragment {
            val fragment = BluetoothPrinterFragment()
            val bundle = Bundle()
            // The cast throws ClassCastException if the entity is not Serializable; reading it
            // back needs this same key string.
            bundle.putSerializable("android.permission.MANAGE_NEWLAND_PRINTER", printer as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These lateinit views exist only after ButterKnife binds them; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.device_1)
    lateinit var device1: LinearLayout
    @BindView(R.id.device_2)
    lateinit var device2: LinearLayout
    @BindView(R.id.device_3)
    lateinit var device3: LinearLayout

    @BindView(R.id.btn_scan_devices)
    lateinit var btnScanDevices: Button


    fun savePrinter() {

    }

    @OnClick(R.id.btn_scan_devices)
    fun onScanDevicesClick() {
        scanBluetoothDevices()
    }

    @OnClick(R.id.device_1, R.id.device_2, R.id.device_3)
    fun onDeviceClick(view: View) {
        // Only the three row ids are bound to this handler, so the empty else branch is never
        // reached through these bindings.
        when (view.id) {
            R.id.device_1 -> connectDevice("FE:41:F5:EA:76:26")
            R.id.device_2 -> connectDevice("FE:41:F5:EA:76:25")
            R.id.device_3 -> connectDevice("FE:41:F5:EA:76:24")
            else -> {
            }
        }
    }

    private fun scanBluetoothDevices() {

    }

    private fun connectDevice(macAddress: String) {
        // The label stays until other code sets it again.
        btnScanDevices.text = "连接中..."
    }
}
