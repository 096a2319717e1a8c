package com.dormetia.xiaojingling.newsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Drives the app under Robolectric the way a user would: start, type, click, read the screen. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the backend stand-in once per JVM on the port of xjl.backend.port (the build points xjl.backend.url at it). */
    public static synchronized void startBackend() {
        if (System.getProperty("xjl.backend.started") != null) return;
        int port = Integer.getInteger("xjl.backend.port", 18089);
        try {
            BackendServer.start(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start on port " + port, e);
        }
        System.setProperty("xjl.backend.started", "1");
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers arrive on it), for at most ms. */
    public static boolean waitUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity that the given one, or the application, asked to start; null if none. */
    public static Intent nextStarted(Activity from) {
        Intent i = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i;
    }

    /** Waits until an activity start is asked for, and returns its intent. */
    public static Intent waitForStart(Activity from, long ms) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = nextStarted(from)) != null, ms);
        return found[0];
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The dialog fragment that is showing in the activity, if any. */
    public static DialogFragment shownDialog(Activity a) {
        if (!(a instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /** Logs in on the login screen with the given account and returns the home screen it opens. */
    public static Activity login(String user, String password) {
        startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        DialogFragment privacy = shownDialog(login);
        if (privacy != null) {
            privacy.getDialog().findViewById(R.id.tv_btn_right).performClick();
            idle();
        }
        type(login, R.id.edit_phone, user);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.login);
        Intent home = waitForStart(login, 10000);
        return home == null ? login : launch(home);
    }

    /** What the screen shows: the text of every visible text view, one per line. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        DialogFragment d = shownDialog(a);
        if (d != null) collect(d.getDialog().getWindow().getDecorView(), sb.append("[dialog]\n"));
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) sb.append(s).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
