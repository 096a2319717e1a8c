package com.evtevex.presenter.model;

import android.text.TextUtils;

/**
 * Event sent through {@link CommonEventBus}: a name (what) and an optional payload (data).
 */
public class CommonEvent<T> {

    public String what;
    public T data;

    public CommonEvent(String what) {
        this.what = what;
    }

    public CommonEvent(String what, T data) {
        this.what = what;
        this.data = data;
    }

    /** True when this event has the given name. */
    public boolean equals(String what) {
        return TextUtils.equals(this.what, what);
    }
}
