package com.dormetia.xiaojingling.newsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dormetia.xiaojingling.newsi.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The program's start (README): the backend stand-in up, then the launcher under Robolectric with the real XjlApp,
 * printing each screen shown. With -Dstart.user and -Dstart.password it logs in with that account too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        AppDriver.startBackend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        show(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = AppDriver.nextStarted(screen);
        if (next == null) return;
        screen = AppDriver.launch(next);
        show(screen);
        String user = System.getProperty("start.user");
        if (user != null && !user.isEmpty()) {
            show(AppDriver.login(user, System.getProperty("start.password", "")));
        }
    }

    private static void show(Activity a) {
        AppDriver.waitUntil(() -> false, 1500);
        System.out.println("=== " + a.getClass().getSimpleName() + " ===");
        System.out.println(AppDriver.screen(a));
    }
}
