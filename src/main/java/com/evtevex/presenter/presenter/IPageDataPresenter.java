package com.evtevex.presenter.presenter;

import java.util.List;

/**
 * A presenter that loads a list page by page.
 */
public interface IPageDataPresenter<T> {

    List<T> getDataList();

    void executePageRequest();
}
