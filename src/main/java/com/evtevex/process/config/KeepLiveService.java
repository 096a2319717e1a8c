package com.evtevex.process.config;

/**
 * Callbacks of the keep-alive service.
 */
public interface KeepLiveService {

    /** The service is (re)started and running. */
    void onWorking();

    /** The service is stopped. */
    void onStop();
}
