package com.dormetia.xiaojingling.newsi.presenter;

import com.evtevex.presenter.presenter.IView;

/**
 * Switching to another saved account first reports the current one offline (appSave).
 */
public class SwitchAccountsPresenter extends AppSavePresenter<IView> {
}
