/*
 * Static helpers that hand a CommonEvent to EventBus's default instance, either plainly or as a
 * sticky event.
 */
package com.evtevex.presenter.model;

import org.greenrobot.eventbus.EventBus;

public final class CommonEventBus {

    private CommonEventBus() {
    }

    public static void post(CommonEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(CommonEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
