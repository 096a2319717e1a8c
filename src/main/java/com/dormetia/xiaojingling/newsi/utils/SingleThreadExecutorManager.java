package com.dormetia.xiaojingling.newsi.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the posted jobs one after another on one background (daemon) thread.
 */
public class SingleThreadExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xjl-single");
        t.setDaemon(true);
        return t;
    });

    public static void post(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
