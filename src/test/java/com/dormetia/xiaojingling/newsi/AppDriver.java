package com.dormetia.xiaojingling.newsi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import printer.PrinterStandIn;
import stubsupport.PrinterOut;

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

    /** Clicks v or its nearest parent that has a click listener. */
    public static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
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

    /**
     * Drops what the app's static singletons kept from an earlier test of this JVM: the database with its cached
     * operator, the activity list, the device flags and singletons, the sound pool, and
     * ButterKnife's click guard.
     */
    public static void resetAppState() {
        ReflectionHelpers.setStaticField(GreenDB.class, "mGreenDB", null);
        ReflectionHelpers.setStaticField(GreenDB.class, "mSparseArray", new SparseArray<>());
        XjlApp.app.mGreenDB = GreenDB.getInstance(XjlApp.app);
        ActivityManager.getInstance();
        StaticValue.isWangPos = false;
        ReflectionHelpers.setStaticField(NFCManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SoundPlayerUtil.class, "soundPool", null);
        SoundPlayerUtil.init(XjlApp.app);
        // ButterKnife turns clicks back on with a posted task that an earlier test may have left unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Starts the printer stand-in once per JVM on the port of xjl.printer.port; returns its address "ip:port". */
    public static String printerUp() {
        try {
            PrinterStandIn.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "127.0.0.1:" + Integer.getInteger("xjl.printer.port", 9100);
    }

    /** Logs in on the login screen with the given account and returns the home screen it opens. */
    public static Activity login(String user, String password) {
        startBackend();
        // Replies that an earlier test's screens still await land now, while its data is still in place.
        waitUntil(() -> false, 300);
        resetAppState();
        dropOldScreenSubscribers();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        DialogFragment privacy = shownDialog(login);
        if (privacy != null) {
            privacy.getDialog().findViewById(R.id.tv_btn_right).performClick();
            idle();
        }
        if (!((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).isChecked()) click(login, R.id.rl_agreement);
        type(login, R.id.edit_phone, user);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.login);
        Intent home = waitForStart(login, 10000);
        while (home != null && home.getComponent() == null) home = waitForStart(login, 10000);
        return home == null ? login : launch(home);
    }

    /** EventBus is one per JVM: screens of earlier tests would still get this test's events, so they are unregistered. */
    @SuppressWarnings("unchecked")
    private static void dropOldScreenSubscribers() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            for (Object s : new java.util.ArrayList<>(((java.util.Map<Object, ?>) f.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet())) {
                if (s instanceof Activity || s instanceof Fragment) org.greenrobot.eventbus.EventBus.getDefault().unregister(s);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** Idles the main looper with its clock running 100 ms a step (refresh animations) until the condition holds. */
    public static boolean settle(BooleanSupplier condition, long ms) {
        return waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, ms);
    }

    /** Checks the condition, then lets real and looper time run 100 ms (delayed posts run too), until it holds. */
    public static boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** Waits (with settle) for the start of the screen of class cls, skipping other starts; fails if none in ms. */
    public static Intent startedOf(Activity from, Class<?> cls, long ms) {
        Intent[] i = new Intent[1];
        settle(() -> (i[0] = nextStarted(from)) != null && i[0].getComponent() != null
                && cls.getName().equals(i[0].getComponent().getClassName()), ms);
        assertNotNull("no " + cls.getSimpleName() + " opened:\n" + screen(from), i[0]);
        return i[0];
    }

    /** Launches the screen of class cls that the activity opens within ms. */
    public static <T extends Activity> T open(Activity from, Class<T> cls, long ms) {
        return launch(startedOf(from, cls, ms));
    }

    /** The text of the text view with this id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of every visible text view under v, one per line. */
    public static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The first visible view under v (v included) with this id; null if none. */
    public static View first(View v, int id) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** The first view under v (v included) of this type, shown or not; null if none. */
    public static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** The first visible text view under v whose text is text; null if none. */
    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first visible text view under v whose text holds text; null if none. */
    public static View findHolding(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findHolding(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the list row that holds the text the way the list's adapter hears a tap. */
    public static void tapItem(View root, String text) {
        View v = findHolding(root, text);
        assertNotNull("no view shows " + text + " in\n" + text(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView rv = (RecyclerView) v.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        ad.getOnItemClickListener().onItemClick(ad, v, rv.getChildAdapterPosition(v) - ad.getHeaderLayoutCount());
        idle();
    }

    /** Everything the printer stand-ins printed so far in this run ("" if nothing or unreadable). */
    public static String printed() {
        File f = PrinterOut.file();
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** Whether the app's sound pool played the raw clip. */
    public static boolean clipPlayed(int rawId) {
        SoundPool pool = ReflectionHelpers.getStaticField(SoundPlayerUtil.class, "soundPool");
        return shadowOf(pool).wasResourcePlayed(rawId);
    }

    /** The current time as the backend writes trade times. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
