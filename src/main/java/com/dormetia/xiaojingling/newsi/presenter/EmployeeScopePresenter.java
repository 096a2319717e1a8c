/*
 * Generic presenter with no behaviour beyond BasePresenter, plus an empty view interface.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;

public class EmployeeScopePresenter<V extends IView> extends BasePresenter<V> {


    public interface EmployeeScopeView extends IView{


    }


}
