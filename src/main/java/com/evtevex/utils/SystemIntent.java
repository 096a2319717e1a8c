package com.evtevex.utils;

import android.content.Context;
import android.content.Intent;

public final class SystemIntent {

    private SystemIntent() {
    }

    /** Shows the launcher's home screen, leaving the app running behind it. */
    public static void jumpToHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
