package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.findText;
import static com.dormetia.xiaojingling.newsi.AppDriver.idle;
import static com.dormetia.xiaojingling.newsi.AppDriver.launch;
import static com.dormetia.xiaojingling.newsi.AppDriver.nextStarted;
import static com.dormetia.xiaojingling.newsi.AppDriver.screen;
import static com.dormetia.xiaojingling.newsi.AppDriver.shownDialog;
import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.activity.AboutActivity;
import com.dormetia.xiaojingling.newsi.view.activity.CashierTypeSettingActivity;
import com.dormetia.xiaojingling.newsi.view.activity.HelpCenterActivity;
import com.dormetia.xiaojingling.newsi.view.activity.HomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.activity.MineSettingActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NewHomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NoticeCenterActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SplashActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SwitchAccountsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.UpdateLoginAccountActivity;
import com.dormetia.xiaojingling.newsi.view.activity.UpdatePasswordActivity;
import com.dormetia.xiaojingling.newsi.view.activity.UserDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.evtevex.utils.SystemSPUtil;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void fresh() {
        // Without this, an earlier test's cached operator, activity list, device flag or disabled
        // click guard would carry into this test.
        AppDriver.resetAppState();
    }

    // ---- log in ----

    @Test
    public void firstStartConsentRememberedPasswordAndAutoLoginToStoreHome() {
        // Started here because this test builds the splash itself instead of going through
        // loginScreen, which starts it.
        AppDriver.startBackend();
        // With no stored login, the splash's onward start should be the login screen.
        LoginActivity login = launch(fromSplash());
        DialogFragment privacy = shownDialog(login);
        assertNotNull("privacy consent on first start", privacy);
        // tv_btn_right accepts consent, which also ticks the agreement box, as the next assertion
        // checks.
        privacy.getDialog().findViewById(R.id.tv_btn_right).performClick();
        idle();
        assertTrue(login.<CheckBox>findViewById(R.id.cb_agreement).isChecked());
        type(login, R.id.edit_phone, "store01");
        type(login, R.id.edit_pwd, "store123");
        // Each click toggles remember-password. The prefilled password on the second login screen
        // shows the toggle ended on.
        click(login, R.id.ll_savepwd);
        click(login, R.id.login);
        assertEquals(HomeActivity.class.getName(), started(login, 10000).getComponent().getClassName());

        // A newly built login screen proves that the consent and the credentials were persisted,
        // not merely held by the first activity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        assertNull("no consent asked twice", shownDialog(again));
        assertEquals("store01", text(again, R.id.edit_phone));
        assertEquals("store123", text(again, R.id.edit_pwd));

        // With the password remembered, the launcher goes straight to the home screen.
        assertEquals("auto-login skips the login screen", HomeActivity.class.getName(), fromSplash().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageThenGasAccountOpensNewHome() {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_phone, "gas01");
        type(login, R.id.edit_pwd, "");
        click(login, R.id.login);
        // started returns null when no start with a component is asked for within 300 ms, which is
        // what an empty password must give.
        assertNull("an empty password sends nothing", started(login, 300));

        type(login, R.id.edit_pwd, "wrong1");
        click(login, R.id.login);
        // The server's reply arrives on the main looper, so waitFor keeps advancing it until the
        // toast shows.
        assertTrue(waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 5000));
        assertNull(nextStarted(login));

        type(login, R.id.edit_pwd, "gas123");
        click(login, R.id.login);
        assertEquals(NewHomeActivity.class.getName(), started(login, 10000).getComponent().getClassName());
        // A successful login writes the default pay-type list under the cash key.
        assertEquals("现金,自定义支付", SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), ""));
    }

    @Test
    public void refusingPrivacyConsentClosesLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // tv_btn_left refuses consent, and refusing must finish the login screen.
        shownDialog(login).getDialog().findViewById(R.id.tv_btn_left).performClick();
        idle();
        assertTrue(login.isFinishing());
    }

    // ---- re-check on resume, log out ----

    @Test
    public void resumeRecheckWithChangedPasswordReturnsToLogin() {
        // The controller is kept so that the same HomeActivity can be paused and resumed later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, loginIntent("store01", "store123", true)).setup();
        idle();
        tab(home.get(), "我的");
        UserEntity user = XjlApp.app.mGreenDB.queryLatestUser();
        // The stored user's password is changed in the local database, so it no longer matches the
        // account's real one.
        user.passWord = "changed-elsewhere";
        XjlApp.app.mGreenDB.insertOrReplaceUser(user);
        // Pausing and then resuming is what triggers the re-check.
        home.pause().resume();
        assertTrue(waitFor(() -> ShadowToast.showedToast("密码已修改，请重新登录"), 5000));
        assertNotNull(startedOf(home.get(), LoginActivity.class));
        // The default is true, so this passes only if the auto-login key was stored as false.
        assertEquals(false, SystemSPUtil.getData(XjlApp.app, "key_is_auto_login", true));
    }

    @Test
    public void logoutFromSettingsTurnsPushOffAndOpensLogin() {
        Activity home = launch(loginIntent("store01", "store123", false));
        // Push is turned on first so that logout turning it off can be observed.
        PushManager.getInstance().turnOnPush(XjlApp.app);
        MineSettingActivity settings = settings(home);
        assertTrue(screen(settings), screen(settings).contains("Demo Store"));
        click(settings, R.id.btn_exit_login);
        // startedOf pops and drops any other starts until it sees LoginActivity.
        Intent next = startedOf(settings, LoginActivity.class);
        assertNotNull(next);
        assertFalse(PushManager.getInstance().isPushTurnedOn(XjlApp.app));
        // Logout also finishes the home screen that sat under settings.
        assertTrue(home.isFinishing());
        assertEquals(false, SystemSPUtil.getData(XjlApp.app, "key_is_auto_login", true));
        // The new login screen still shows the account name after logout.
        assertEquals("store01", text(launch(next), R.id.edit_phone));
    }

    // ---- switch account, saved accounts ----

    @Test
    public void switchAccountBetweenSavedAccountsAndRemoveOne() {
        Activity store = launch(loginIntent("store01", "store123", true));
        SwitchAccountsActivity switcher = open(settingsClick(settings(store), R.id.btn_switch_account));
        // rl_add_operator opens a login screen. agreed clears its consent, and submit logs the gas
        // account in with its password remembered.
        click(switcher, R.id.rl_add_operator);
        Activity gas = launch(submit(agreed(open(switcher)), "gas01", "gas123", true));
        assertTrue(gas instanceof NewHomeActivity);

        switcher = open(settingsClick(settings(gas), R.id.btn_switch_account));
        String list = screen(switcher);
        assertTrue(list, list.contains("store01") && list.contains("gas01"));
        // Saved accounts are list rows, and clickText hands such rows to the adapter's listener.
        clickText(switcher.getWindow().getDecorView(), "store01");
        LoginActivity login = open(switcher);
        // Nothing is typed here: the login screen opened for a saved account logs in by itself.
        Intent home = started(login, 10000);
        assertEquals("the saved password logs in at once", HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("store01", XjlApp.app.queryLatestOperator().userName);

        switcher = open(settingsClick(settings(launch(home)), R.id.btn_switch_account));
        clickText(switcher.getWindow().getDecorView(), "管理");
        // The manage screen opens from the switch screen. Below, the first delete label found
        // removes one saved account, leaving one in the database.
        UpdateLoginAccountActivity manage = open(switcher);
        clickText(manage.getWindow().getDecorView(), "删除");
        assertEquals(1, XjlApp.app.queryListOperator().size());
        assertFalse(screen(manage).contains("gas01") && screen(manage).contains("store01"));
    }

    // ---- personal info, change password ----

    @Test
    public void personalInfoEditAndChangePasswordThenLogInWithIt() {
        // Keeps the employee name unique per run. For example, a nanoTime ending in 1234567 gives
        // "u234567".
        String name = String.format("u%06d", System.nanoTime() % 1000000);
        // The store account creates the employee, and the test then logs in as that employee with
        // remember on.
        EmployeeJobsTest.addEmployee(launch(loginIntent("store01", "store123", false)), "Li Si", name, "pass123");
        Activity home = launch(loginIntent(name, "pass123", true));

        UserDetailsActivity info = open(settingsClick(settings(home), R.id.ll_personal_information));
        // The personal data is loaded from the server, so the test waits until the login name
        // appears.
        assertTrue(waitFor(() -> name.equals(text(info, R.id.et_login_name)), 5000));
        type(info, R.id.tv_account_name, "Li Wu");
        type(info, R.id.et_user_phone, "13911112222");
        click(info, R.id.ll_update_sex);
        clickText(info.getWindow().getDecorView(), "保存");
        assertTrue(waitFor(() -> ShadowToast.showedToast("保存成功!"), 5000));
        // Saving closes the screen. A new UserDetailsActivity reads the data again, which shows it
        // was stored.
        assertTrue(info.isFinishing());
        UserDetailsActivity reread = launch(new Intent(XjlApp.app, UserDetailsActivity.class));
        assertTrue(waitFor(() -> "13911112222".equals(text(reread, R.id.et_user_phone)), 5000));
        assertEquals("Li Wu", text(reread, R.id.tv_account_name));

        UpdatePasswordActivity pw = open(settingsClick(settings(home), R.id.ll_update_password));
        type(pw, R.id.et_user_pwd, "nope12");
        type(pw, R.id.et_new_pwd, "newpass1");
        type(pw, R.id.et_confirm_pwd, "newpass2");
        clickText(pw.getWindow().getDecorView(), "保存");
        // The old password is wrong here too, yet the mismatch toast shows, so the two new
        // passwords are compared first.
        assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.et_confirm_pwd, "newpass1");
        clickText(pw.getWindow().getDecorView(), "保存");
        // Checked without waitFor: the old-password toast is already the latest right after the
        // click's idle.
        assertEquals("原密码不正确!", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.et_user_pwd, "pass123");
        clickText(pw.getWindow().getDecorView(), "保存");
        assertTrue(waitFor(() -> ShadowToast.showedToast("修改成功!"), 5000));
        // After a successful change, the password screen itself asks for the login screen within 3
        // s.
        assertEquals("changing the password logs out", LoginActivity.class.getName(), started(pw, 3000).getComponent().getClassName());

        LoginActivity login = loginScreen();
        submit(login, name, "pass123", false);
        // The old password must now be refused and the new one accepted.
        assertTrue(waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 5000));
        assertNotNull(submit(login, name, "newpass1", false));
    }

    // ---- about, app update ----

    @Test
    public void aboutShowsVersionAndUpdateCheckAsksServerOffSmartDevices() {
        Activity home = launch(loginIntent("store01", "store123", false));
        // The device flag is set once home starts, so it is cleared here to take the non-terminal
        // update path.
        notWangPos();
        AboutActivity about = open(settingsClick(settings(home), R.id.ll_about_us));
        assertTrue(screen(about).contains("3.58"));
        click(about, R.id.btn_update);
        assertTrue(waitFor(() -> ShadowToast.showedToast("当前版本已是最新版本"), 5000));
        // Once the build brand is set, the same button answers at once with the app-store toast
        // instead of the server's answer.
        ShadowBuild.setBrand("SUNMI");
        click(about, R.id.btn_update);
        assertEquals("a terminal updates from its app store", "请到应用商店更新!", ShadowToast.getTextOfLatestToast());
    }

    // ---- settings hub ----

    @Test
    public void settingsScanCameraAndClearCache() throws Exception {
        Activity home = launch(loginIntent("store01", "store123", false));
        // The permission and the manufacturer are set before settings is first built, because the
        // assertions read that first layout.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowBuild.setManufacturer("LANDI");
        // A 4096-byte file in the cache dir gives clear-cache something to delete; its absence
        // afterwards is the check.
        File junk = new File(XjlApp.app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        MineSettingActivity settings = settings(home);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_scan_setting).getVisibility());
        assertEquals("使用后置摄像头", text(settings, R.id.tv_select_posterior));
        // The first click switches to the front camera and stores true under "camera". The second
        // click later switches back to false.
        click(settings, R.id.ll_scan_setting);
        assertEquals("使用前置摄像头", text(settings, R.id.tv_select_posterior));
        assertTrue(SPUtils.getBoolean("camera"));
        assertTrue(text(settings, R.id.tv_cache_size).startsWith("缓存大小: "));
        click(settings, R.id.bt_clear_cache);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
        click(settings, R.id.ll_scan_setting);
        assertFalse(SPUtils.getBoolean("camera"));
    }

    @Test
    public void cashierPayTypesChooseAndKeepTheirOrder() {
        Activity home = launch(loginIntent("store01", "store123", false));
        notWangPos();
        String key = XjlApp.getOpenTypeKeyCash();
        assertEquals("default after login", "现金,自定义支付", SPUtils.get(XjlApp.app, key, ""));
        ActivityController<CashierTypeSettingActivity> c = Robolectric.buildActivity(CashierTypeSettingActivity.class,
                settingsClick(settings(home), R.id.ll_collect_setting)).setup();
        idle();
        View list = c.get().findViewById(R.id.recycleView_cashier_type);
        // A disabled switch means the type cannot be toggled: scan pay is fixed on, and bank card
        // is off on a device that is not a POS.
        assertFalse("scan pay stays on", switchOf(list, "扫码付").isEnabled());
        assertFalse("bank card only on a POS", switchOf(list, "银行卡").isEnabled());
        switchOf(list, "会员支付").performClick();
        idle();
        // Driven through pause, stop and destroy before reading, so any save done on leaving the
        // screen has run.
        c.pause().stop().destroy();
        assertEquals("1001,扫码付,现金,会员支付,自定义支付,", SPUtils.get(XjlApp.app, key, ""));

        // A hand-written list that puts the custom type before scan pay checks that the screen
        // follows the saved order.
        SPUtils.put(XjlApp.app, key, "1001,自定义支付,扫码付,");
        ActivityController<CashierTypeSettingActivity> again = Robolectric.buildActivity(CashierTypeSettingActivity.class).setup();
        idle();
        String shown = screen(again.get());
        assertTrue(shown, shown.indexOf("自定义支付") < shown.indexOf("扫码付"));
        list = again.get().findViewById(R.id.recycleView_cashier_type);
        switchOf(list, "自定义支付").performClick();
        idle();
        again.pause().stop().destroy();
        // With the custom type switched off, only scan pay stays in the saved list.
        assertEquals("1001,扫码付,", SPUtils.get(XjlApp.app, key, ""));
    }

    // ---- service, college and discover tabs ----

    @Test
    public void serviceTabNoticeAndHelpCentreAndDiscoverOpenWebPages() {
        Activity home = launch(loginIntent("store01", "store123", false));
        tab(home, "服务");
        clickText(home.getWindow().getDecorView(), "通知中心");
        // open takes the start asked for by the home screen, since the notice entry sits on its
        // tab.
        NoticeCenterActivity notice = open(home);
        assertTrue(screen(notice).contains("通知中心"));

        clickText(home.getWindow().getDecorView(), "帮助");
        HelpCenterActivity help = open(home);
        clickText(help.getWindow().getDecorView(), "打印帮助");
        Intent web = started(help, 3000);
        assertEquals(WebHtmlActivity.class.getName(), web.getComponent().getClassName());
        // The URL is looked for among all extras, so the check does not depend on the extra's key.
        assertTrue(web.getExtras().keySet().stream().anyMatch(k -> "http://www.shop-help.example/print.html".equals(web.getExtras().get(k))));
        WebHtmlActivity page = launch(web);
        assertTrue(screen(page).contains("打印帮助"));

        tab(home, "学院");
        tab(home, "发现");
        // On the discover tab, btn_by_stages opens a web page whose title is checked after launch.
        click(home, R.id.btn_by_stages);
        Intent loan = started(home, 3000);
        assertEquals(WebHtmlActivity.class.getName(), loan.getComponent().getClassName());
        assertTrue(screen(launch(loan)).contains("分期乐"));
    }

    @Test
    public void splashAdvertPageLeadsOnOnceAndALaterWebPageDoesNotRepeatIt() {
        AppDriver.startBackend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        // Tapping the advert opens a web page before the splash's own delayed start.
        click(splash, R.id.ll_advertisement);
        Intent ad = started(splash, 3000);
        assertEquals(WebHtmlActivity.class.getName(), ad.getComponent().getClassName());
        closeWebPage(ad);
        // Once the advert page is closed, the splash must go on to the login screen.
        LoginActivity login = launch(started(splash, 3000));

        TextView agreement = login.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent terms = started(login, 3000);
        assertEquals(WebHtmlActivity.class.getName(), terms.getComponent().getClassName());
        closeWebPage(terms);
        // Closing this later page must not run the advert's onward callback again, so no further
        // start may come within 500 ms.
        assertNull("the splash advert's callback ran again", started(login, 500));
    }

    // ---- helpers ----

    /** Opens the web page, leaves it with the back key and lets it be destroyed as the system does. */
    private static void closeWebPage(Intent web) {
        ActivityController<WebHtmlActivity> page = Robolectric.buildActivity(WebHtmlActivity.class, web).setup();
        page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // Robolectric does not take a finishing activity through its lifecycle, so pause, stop and
        // destroy are driven here.
        page.pause().stop().destroy();
    }


    /** The Weipass stand-in reports a WangPOS terminal on every host once home starts; this host is none. */
    private static void notWangPos() {
        StaticValue.isWangPos = false;
    }

    /** Starts the launcher and returns the screen it opens after its second. */
    private static Intent fromSplash() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        // Two seconds of looper clock let the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted(splash);
    }

    /** A login screen with the agreement accepted. */
    static LoginActivity loginScreen() {
        AppDriver.startBackend();
        // setup creates, starts and resumes the screen, and agreed then deals with consent.
        return agreed(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** Accepts the privacy consent dialog if shown, else ticks the agreement. */
    private static LoginActivity agreed(LoginActivity login) {
        // Lets the consent dialog fragment attach before shownDialog looks for it.
        idle();
        DialogFragment privacy = shownDialog(login);
        if (privacy != null) privacy.getDialog().findViewById(R.id.tv_btn_right).performClick();
        idle();
        // Accepting consent may already tick the box, so the row is clicked only if the box is
        // still unticked; a blind click would untick it.
        if (!login.<CheckBox>findViewById(R.id.cb_agreement).isChecked()) click(login, R.id.rl_agreement);
        return login;
    }

    /** Types the account on the login screen, sets "remember password" and logs in; the home intent or null. */
    static Intent submit(LoginActivity login, String user, String pw, boolean remember) {
        type(login, R.id.edit_phone, user);
        type(login, R.id.edit_pwd, pw);
        // Clicks only when the box differs from the wanted state, because each click toggles it.
        if (login.<CheckBox>findViewById(R.id.cb_savepwd).isChecked() != remember) click(login, R.id.ll_savepwd);
        click(login, R.id.login);
        // Null when no home screen is asked for within 5 s, for example after a refused password.
        return started(login, 5000);
    }

    static Intent loginIntent(String user, String pw, boolean remember) {
        Intent home = submit(loginScreen(), user, pw, remember);
        // The latest toast is put in the failure message to show the server's reason.
        assertNotNull("login of " + user + " failed: " + ShadowToast.getTextOfLatestToast(), home);
        return home;
    }

    /** Mine tab -> settings. */
    static MineSettingActivity settings(Activity home) {
        tab(home, "我的");
        click(home, R.id.ll_self_setting);
        // settings returns the settings screen that the Mine tab row asks to open.
        return open(home);
    }

    private static Intent settingsClick(MineSettingActivity settings, int id) {
        click(settings, id);
        // Fails the test when the settings row opens nothing within 3 s.
        Intent i = started(settings, 3000);
        assertNotNull(i);
        return i;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) {
        Intent i = started(from, 3000);
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), i);
        // The caller's expected type decides T. An intent for another class fails with a
        // ClassCastException at the caller.
        return (T) launch(i);
    }

    private static <T extends Activity> T open(Intent intent) {
        return launch(intent);
    }

    /** Taps the bottom tab with this label. */
    static void tab(Activity home, String label) {
        ViewGroup menu = home.findViewById(R.id.ctl_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each child of ctl_menu is one tab. The first tab holding a visible view with the
            // label gets the click.
            if (findText(menu.getChildAt(i), label) != null) {
                menu.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Reached only when no tab shows the label.
        throw new AssertionError("no tab " + label);
    }

    /** Taps the nearest clickable view around the visible text. */
    static void clickText(View root, String text) {
        // Only visible text counts, and the first match in tree order is used.
        View v = findText(root, text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.getParent() instanceof RecyclerView && ((RecyclerView) v.getParent()).getAdapter() instanceof BaseQuickAdapter) {
            // BaseQuickAdapter's own tap handler calls RecyclerView 1.2's getBindingAdapterPosition, which
            // the served RecyclerView 1.1 lacks: hand the row to the adapter's listener as that handler does.
            BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) ((RecyclerView) v.getParent()).getAdapter();
            // Passes the child adapter position as it stands, with no header adjustment.
            ad.getOnItemClickListener().onItemClick(ad, v, ((RecyclerView) v.getParent()).getChildAdapterPosition(v));
        } else {
            v.performClick();
        }
        idle();
    }

    private static View switchOf(View list, String name) {
        // The switch is looked up in the row that directly holds the type's name.
        ViewGroup row = (ViewGroup) findText(list, name).getParent();
        return row.findViewById(R.id.switch_cashier_setting);
    }

    /** Runs the main looper with its clock moving (refresh animations, delays) until the condition holds. */
    static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // Each step moves the looper clock 50 ms, so delayed posts run as well as due ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked before the deadline, so even with ms 0 it gets one look.
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                // The 20 ms sleep gives background threads real time to post their replies to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next screen the activity (or the app) asked to open, within ms. */
    static Intent started(Activity from, long ms) {
        Intent[] i = new Intent[1];
        // Starts without a component are popped and skipped; polling continues until one with a
        // component arrives.
        waitFor(() -> (i[0] = nextStarted(from)) != null && i[0].getComponent() != null, ms);
        return i[0];
    }

    /** The first activity start asked for from the activity whose class is cls; null if none in 3 s. */
    private static Intent startedOf(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = nextStarted(from);
            // Every start is popped while looking, so starts of other classes are dropped rather
            // than kept for later calls.
            if (i != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 3000);
        return found[0];
    }

    @Test
    public void anOldPhysicalCardPayTypeIsSavedAsTheSecondaryCardAtLogin() {
        AppDriver.login("gas01", "gas123");
        String key = XjlApp.getOpenTypeKeyCash();
        String operatorId = XjlApp.app.mGreenDB.queryLatestOperator().getOperatorId();
        // Puts a pay-type list that names the old physical card type under this operator's key,
        // then logs in again.
        SPUtils.put(XjlApp.app, key, operatorId + ",现金,实体卡,");
        AppDriver.login("gas01", "gas123");
        // The second login rewrites only that entry to the secondary card type, and keeps the id
        // prefix and the other entries.
        assertEquals(operatorId + ",现金,副卡,", SPUtils.get(XjlApp.app, key, ""));
    }

    @Test
    public void operatorBackAfterAnotherKeepsItsOwnShiftStart() throws InterruptedException {
        loginIntent("store01", "store123", false);
        String storeId = XjlApp.app.queryLatestOperator().operatorId;
        String storeLogin = XjlApp.app.mGreenDB.queryRawOperator(storeId).loginTime;
        // Sleeps of 1.1 s make each login time differ at one-second resolution, so a shift start
        // taken from a later login could not equal the first one.
        Thread.sleep(1100);
        loginIntent("gas01", "gas123", false);
        Thread.sleep(1100);
        loginIntent("store01", "store123", false);
        // store01's shift start must equal its own first login time, not a time from the gas login
        // or from its return.
        assertEquals("the shift runs from store01's own login", storeLogin, XjlApp.app.mGreenDB.queryRawOperator(storeId).shiftTime);
    }

    @Test
    public void cashierPayTypesKeepTheirSwitchesWhenDragged() {
        Activity home = launch(loginIntent("store01", "store123", false));
        notWangPos();
        String key = XjlApp.getOpenTypeKeyCash();
        ActivityController<CashierTypeSettingActivity> c = Robolectric.buildActivity(CashierTypeSettingActivity.class,
                settingsClick(settings(home), R.id.ll_collect_setting)).setup();
        idle();
        RecyclerView list = c.get().findViewById(R.id.recycleView_cashier_type);
        // 扫码付 (on) is dragged below 银行卡 (off), the way the list's drag helper reports it
        ItemTouchHelper helper = null;
        // The drag helper is found among the list's item decorations.
        for (int i = 0; i < list.getItemDecorationCount(); i++)
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper)
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        // Reads the helper's callback from its private field, so the move is reported the way a
        // real drag would report it.
        ItemTouchHelper.Callback cb = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(0);
        // Moves the row at position 0 onto position 1. True means the callback accepted the move.
        assertTrue(cb.onMove(list, dragged, list.findViewHolderForAdapterPosition(1)));
        idle();
        // clearView ends the drag, as when the finger lifts, before the screen is destroyed and
        // its list saved.
        cb.clearView(list, dragged);
        idle();
        c.pause().stop().destroy();
        // the rows rebound after the drag keep their switches: the same types stay on
        assertEquals("1001,扫码付,现金,自定义支付,", SPUtils.get(XjlApp.app, key, ""));
    }
}
