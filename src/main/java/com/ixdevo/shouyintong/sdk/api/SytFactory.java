/*
 * Hands out one shared SytApi implementation. It picks DefaultApiImpV11 on Android 11 (API 30, R)
 * and later, and DefaultApiImpV1 on earlier versions. The instance lives in a static field shared
 * by the static createSytIml and the instance method getSytIml. getSytIml also checks the content
 * resolver and rebuilds the cached instance when isInitSuc is false, while createSytIml builds it
 * only when none exists.
 */
package com.ixdevo.shouyintong.sdk.api;

import android.content.Context;
import android.os.Build;

import com.ixdevo.shouyintong.sdk.excep.IllegalParameterException;

public class SytFactory {
    private Context context;
    /**
     * Because this field is static, every caller and the factory singleton share one
     * implementation. It is built with the context passed on that call.
     */
    private static SytApi defaultApiImpV1 = null;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile SytFactory sInstance = null;

    public static SytFactory getInstance() {
        if (sInstance == null) {
            synchronized (SytFactory.class) {
                if (sInstance == null) {
                    sInstance = new SytFactory();
                }
            }
        }
        return sInstance;
    }


    public void init(final Context context) {
        this.context = context;
    }

    /**
     * 初始化设备
     * 此方法已经过时,需要升级到新的getSytIml;
     */
    @Deprecated
    public static SytApi createSytIml(Context context) {
        // A null context or application context raises IllegalStateException here, whereas
        // getSytIml raises IllegalParameterException for the same case.
        if(context == null || context.getApplicationContext()==null) {
            throw new IllegalStateException(" context.getApplicationContext() is null");
        }
        // The version branch matters only while nothing is cached. Once an instance exists, it is
        // returned as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (defaultApiImpV1 == null) {
                defaultApiImpV1 = new DefaultApiImpV11(context);
            }
        }else if (defaultApiImpV1 == null) {
            defaultApiImpV1 = new DefaultApiImpV1(context);
        }
        return defaultApiImpV1;
    }


    public SytApi getSytIml(Context context) {
        if(context == null || context.getApplicationContext()==null) {
            throw new IllegalParameterException(" context.getApplicationContext() is null");
        }
        // The application context must also supply a non-null content resolver.
        if(context == null || context.getApplicationContext()!=null && context.getApplicationContext().getContentResolver()==null) {
            throw new IllegalParameterException(" context.getContentResolver() is null");
        }
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A cached instance whose isInitSuc is false is replaced by a new one built with this
            // context, so each call retries initialisation.
            if (defaultApiImpV1 == null || !defaultApiImpV1.isInitSuc()) {
                defaultApiImpV1 = new DefaultApiImpV11(context);
            }
        }else if (defaultApiImpV1 == null || !defaultApiImpV1.isInitSuc()) {
            defaultApiImpV1 = new DefaultApiImpV1(context);
        }
        return defaultApiImpV1;
    }

}
