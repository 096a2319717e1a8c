/*
 * Fetches the oil list in a single request and hands it to the view. getGasolineList builds and
 * signs a parameter map, then calls the oil API on the IO scheduler. The result is handled on the
 * main thread, where a successful non-empty page goes to getOilSuccess and anything else shows a
 * toast.
 */
package com.dormetia.xiaojingling.newsi.presenter

import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClubOilsScopePresenter : XjlShhtPresenter<ClubOilsScopeView>() {
    fun getGasolineList() {
        val map = initParameters()
        map["currentPage"] = "1"
        map["pageSize"] = "100"
        // Signing runs after the paging values are added, so they are already in the map that
        // putSign receives.
        putSign(map)

        ApiFactory.getInstance().oilApi.getOilList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : XjlObserver<BasePageInfo<OilClassifyItem>>() {
                    override fun onNext(it: BasePageInfo<OilClassifyItem>) {
                        // A null or empty item list is treated as a failure, so the view only ever
                        // gets at least one item. In that case the toast shows the server's
                        // message.
                        if (it.succeed() && !it.items.isNullOrEmpty()) {
                            view.getOilSuccess(it.items)
                        } else {
                            XjlApp.toast(it.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        XjlApp.toast("油品列表获取失败")
                    }
                })
    }
}
