/*
 * Checks the first launch path. A launcher intent starts SplashActivity, and two seconds of
 * main-looper time let its delayed onward start fire. That start must name LoginActivity, and the
 * login screen it opens must have the phone field, the password field and the login button.
 */
package com.dormetia.xiaojingling.newsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithNoStoredOperatorLeadsToLogin() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        // The splash opens its next screen from a delayed post, so the looper clock is advanced
        // rather than just idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // nextStarted also looks at starts made through the application context when the splash
        // itself asked for none.
        Intent next = AppDriver.nextStarted(splash);
        assertNotNull("splash opened nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = AppDriver.launch(next);
        assertNotNull(login.<EditText>findViewById(R.id.edit_phone));
        assertNotNull(login.<EditText>findViewById(R.id.edit_pwd));
        assertNotNull(login.<TextView>findViewById(R.id.login));
    }
}
