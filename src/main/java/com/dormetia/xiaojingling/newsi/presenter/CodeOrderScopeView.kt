/*
 * An empty view contract for CodeOrderScopePresenter that adds nothing to IView.
 */
package com.dormetia.xiaojingling.newsi.presenter

import com.evtevex.presenter.presenter.IView

interface CodeOrderScopeView : IView {
}
