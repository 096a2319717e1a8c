/*
 * A presenter with no logic, bound to an empty view contract nested inside it.
 */
package com.dormetia.xiaojingling.newsi.presenter

import com.evtevex.presenter.presenter.IView

class PrinterManagerPresenter : XjlShhtPresenter<PrinterManagerPresenter.IPrinterManagerView>() {

    interface IPrinterManagerView: IView {
    }
}
