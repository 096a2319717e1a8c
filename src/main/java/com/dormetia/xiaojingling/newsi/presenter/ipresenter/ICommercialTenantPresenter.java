/*
 * Declares the presenter contract for listing merchant applications.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface ICommercialTenantPresenter {

    /**
     * 查询商户申请列表
     */
    interface IList {
        void list();
    }
}
