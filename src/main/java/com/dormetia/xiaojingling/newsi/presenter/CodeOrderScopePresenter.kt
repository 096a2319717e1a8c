/*
 * A presenter bound to CodeOrderScopeView that adds nothing beyond the base presenter.
 */
package com.dormetia.xiaojingling.newsi.presenter

class CodeOrderScopePresenter : XjlShhtPresenter<CodeOrderScopeView>() {

}
