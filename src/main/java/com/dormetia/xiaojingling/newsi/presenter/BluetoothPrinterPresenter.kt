/*
 * A Bluetooth printer presenter with no logic of its own; its view contract declares only an
 * onGetMerchantList callback.
 */
package com.dormetia.xiaojingling.newsi.presenter

import com.evtevex.presenter.presenter.IView

/**
 * 功能描述：蓝牙打印机
 **/
class BluetoothPrinterPresenter : XjlShhtPresenter<BluetoothPrinterPresenter.IPrinterManagerView>() {

    interface IPrinterManagerView: IView {

        fun onGetMerchantList()
    }
}
