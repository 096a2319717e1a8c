/*
 * Sends each line from OkHttp's logging interceptor to LogUtils at info level.
 */
package com.dormetia.xiaojingling.newsi.model.http;

import com.apkfuns.logutils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtils.i(message);
    }
}
