/*
 * A presenter with no logic of its own; its view contract declares only an onGetMerchantList
 * callback.
 */
package com.dormetia.xiaojingling.newsi.presenter

import com.evtevex.presenter.presenter.IView

class PrinterAdd2UpdatePresenter : XjlShhtPresenter<PrinterAdd2UpdatePresenter.IPrinterManagerView>() {

    interface IPrinterManagerView: IView {

        fun onGetMerchantList()
    }
}
