/*
 * Loads the cash-register terminals used as choices in the order list filter and exposes them
 * through getDataList. terminalList sends a signed request, adding merchantCode only for
 * headquarters with a chosen merchant. On any delivered reply it rebuilds dataList, starting with
 * a synthetic 全部款台 entry with terminal id 0, followed by the server's terminals. The view receives
 * the same list object that getDataList returns.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TerminalInfo;
import com.dormetia.xiaojingling.newsi.model.entity.IOrderFilterEntity;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   :订单列表  筛选 Presenter
 * </pre>
 */
public class OrderBillFilterPresenter extends XjlShhtPresenter<OrderBillFilterPresenter.IOrderBillFilterView> implements IPageDataPresenter<IOrderFilterEntity> {

    public interface IOrderBillFilterView extends IView {

        void onTerminalList(List<IOrderFilterEntity> lists);

    }

    private ArrayList<IOrderFilterEntity> dataList = new ArrayList<>();

    public void terminalList() {
        HashMap<String, String> maps = initParameters();
        // Only headquarters narrow the list to a chosen merchant; otherwise the base parameters
        // decide the merchant, and an empty mMerchantCode adds nothing.
        if (isHeadquarters() && !UIUtils.isEmpty(mMerchantCode)) {
            maps.put("merchantCode", mMerchantCode);
        }
        putSign(maps);
        ApiFactory.getInstance().getTerminalApi().terminalList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<TerminalInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<TerminalInfo> info) {

                        // The reply's success flag is not checked: any delivered reply rebuilds
                        // the list, so the view gets at least the 全部款台 entry even when
                        // terminalList is null.
                        dataList.clear();
                        TerminalInfo terminalFilter = new TerminalInfo();
                        terminalFilter.setTerminalName("全部款台");
                        // Id 0 marks the entry that stands for all terminals, and it is always
                        // first, at index 0.
                        terminalFilter.setTerminalId(0);
                        dataList.add(terminalFilter);
                        if (info.terminalList != null) {
                            dataList.addAll(info.terminalList);
                        }
                        if (isViewAttached()) {
                            // The view receives the presenter's own list, so a later terminalList
                            // call clears and refills the same object it holds.
                            getView().onTerminalList(dataList);
                        }
                    }
                });
    }

    @Override
    public List<IOrderFilterEntity> getDataList() {
        return dataList;
    }
}
