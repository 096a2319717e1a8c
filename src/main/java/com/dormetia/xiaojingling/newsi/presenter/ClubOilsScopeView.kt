/*
 * The view contract for the oil list screen, which receives the non-empty list the presenter
 * fetched.
 */
package com.dormetia.xiaojingling.newsi.presenter

import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem
import com.evtevex.presenter.presenter.IView

interface ClubOilsScopeView: IView {

    fun getOilSuccess(items: List<OilClassifyItem>)
}
