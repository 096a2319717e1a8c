package com.evtevex.presenter.presenter;

import java.util.List;

/**
 * A view that shows a paged list.
 */
public interface IPageDataView<T> extends IView {

    /**
     * @param isRefresh true when the list was loaded from the first page
     * @param data      the whole list loaded so far
     */
    void onLoadPageData(boolean isRefresh, List<T> data);
}
