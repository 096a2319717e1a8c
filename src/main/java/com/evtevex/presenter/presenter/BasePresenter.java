package com.evtevex.presenter.presenter;

import com.evtevex.presenter.BaseApp;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Presenter base: holds its view weakly and keeps the paging state of list screens.
 */
public class BasePresenter<V extends IView> {

    private WeakReference<V> mViewRef;

    /** Page being loaded, starting at 1. */
    public int mCurrentPage = 1;
    /** Number of pages the server reports. */
    public int mPageCount = 1;
    /** Total number of pages, where a screen counts them itself. */
    public int mPageTotal;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /** Shows the message on the view, or through the application when no view is attached. */
    public void showToast(String msg) {
        if (isViewAttached()) {
            getView().showToast(msg);
        } else if (BaseApp.getApplication() != null) {
            BaseApp.getApplication().showToast(msg);
        }
    }

    public void showLoading() {
        if (isViewAttached()) {
            getView().showLoading();
        }
    }

    public void showLoading(String msg) {
        if (isViewAttached()) {
            getView().showLoading(msg);
        }
    }

    public void showLoading(String msg, boolean cancelable) {
        if (isViewAttached()) {
            getView().showLoading(msg, cancelable);
        }
    }

    public void closeLoading() {
        if (isViewAttached()) {
            getView().closeLoading();
        }
    }

    /** Common request parameters; presenters override it and fill the map. */
    protected HashMap<String, Object> onInitParameters() {
        return new HashMap<>();
    }

    /** Loads the page mCurrentPage; list presenters override it and send their request. */
    public void executePageRequest() {
    }

    public void resetCurrentPage() {
        mCurrentPage = 1;
    }

    public void updateCurrentPage() {
        mCurrentPage++;
    }

    public boolean isRefresh() {
        return mCurrentPage == 1;
    }

    public boolean hasMore() {
        return mCurrentPage < mPageCount;
    }
}
