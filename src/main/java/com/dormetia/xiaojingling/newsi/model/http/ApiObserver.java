/*
 * A base RxJava Observer that ignores subscription and emitted items, logs errors through LogUtils
 * and logs completion at info level; to act on items, a subclass must override onNext.
 */
package com.dormetia.xiaojingling.newsi.model.http;

import com.apkfuns.logutils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ApiObserver<T> implements Observer<T> {
    /**
     * The Disposable is not stored, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
    }

    @Override
    public void onComplete() {
        LogUtils.i("onComplete: ");
    }
}
