package com.dormetia.xiaojingling.newsi.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A shared pool of daemon threads for short background jobs (sounds, lookups).
 */
public class ThreadPoolManager {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), r -> {
                Thread t = new Thread(r, "xjl-pool");
                t.setDaemon(true);
                return t;
            });

    public static void post(Runnable runnable) {
        POOL.execute(runnable);
    }
}
