// Stand-in for RxPermissions (RxJava 2): asks through the activity's permission API and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import io.reactivex.Observable;
import stubsupport.PermissionRequest;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true once all permissions are granted, false if any is denied, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Activity host = activity != null ? activity : fragment.getActivity();
            if (host == null) {
                emitter.onError(new IllegalStateException("RxPermissions needs an attached activity"));
                return;
            }
            PermissionRequest.request(host, permissions, (List<String> granted, List<String> denied, List<String> forever) -> {
                emitter.onNext(denied.isEmpty());
                emitter.onComplete();
            });
        });
    }
}
