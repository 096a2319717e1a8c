/*
 * Tests whether a network receipt printer at a given IP responds, and keeps the result for each
 * IP. connectIPTest first checks that the IP is not empty. It then shows loading on the main
 * thread and runs the printer call on the IO dispatcher. Back on the main thread it closes
 * loading, shows a toast and records the outcome.
 */
package com.dormetia.xiaojingling.newsi.presenter

import android.content.Context
import android.text.TextUtils
import com.evtevex.presenter.presenter.IView
import com.evtevex.printer.gpprinter.utils.GpPrinterUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkPrinterPresenter : XjlShhtPresenter<NetworkPrinterPresenter.IPrinterManagerView>() {

    /**
     * ip：网络是否联通信息
     */
    var mIsConnectedMap: MutableMap<String, Boolean> = mutableMapOf()

    interface IPrinterManagerView: IView {

        fun onGetMerchantList()
    }

    /**
     * ip连接测试
     */
    fun connectIPTest(context: Context?, ip: String, ipName: String?) {
        if (TextUtils.isEmpty(ip)) {
            showToast("请输入IP地址")
            return
        }
        // When ipName is null or empty, the IP itself is used as the printer name in the test
        // text.
        val name = if (TextUtils.isEmpty(ipName)) ip else ipName

        val content = "${name}小票机连接成功，可正常打印"

        CoroutineScope(Dispatchers.Main).launch{
            showLoading()
            try {
                val test = withContext(Dispatchers.IO){
                    GpPrinterUtils.connectIPTest(context, ip, content)
                }
                closeLoading()
                showToast(if (test) "连接成功" else "连接失败")
                // A later test of the same IP overwrites this entry.
                this@NetworkPrinterPresenter.mIsConnectedMap[ip] = test
            } catch (e: Exception) {
                closeLoading()
                showToast("连接失败")
                this@NetworkPrinterPresenter.mIsConnectedMap[ip] = false
            }
        }
    }
}
