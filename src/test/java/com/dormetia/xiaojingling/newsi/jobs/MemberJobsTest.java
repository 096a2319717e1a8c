/*
 * Drives the store app's member screens end to end under Robolectric: it logs in, opens member
 * management from the home grid, and asserts on toasts, shown text and figures read back from the
 * member list. Tests chain screens by taking each intent the current activity starts and launching
 * it, so each step depends on the one before having started the next screen. The static helpers
 * below find views by shown text or by id, reach list rows through their BaseQuickAdapter item
 * listeners, locate the showing DialogFragment, and poll with waitUntil, which advances the main
 * looper clock. memberRow and figure turn a member's list row into numbers, so the money and
 * points tests compare values taken before and after.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberAddActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.sm.SmMemberAddActivity;
import com.dormetia.xiaojingling.newsi.view.activity.sm.SmMemberManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrManager;

/** A tall screen, so that the member details keep room for their tab lists below the header. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    @Test
    public void memberListSearchOpensTheDetailsHubWithItsTabsAndCrowdLabels() {
        // Every test starts from its own login, so the data a test changes is read back through
        // fresh screens rather than the ones it drove.
        Activity list = openFromHome("会员管理");
        assertEquals(MemberManageActivity.class, list.getClass());
        // Rows load after the screen opens, so the unfiltered list is awaited first; the search
        // must then both drop member 501 and keep member 502, which shows it filtered rather than
        // merely reloaded.
        assertTrue(waitRow(list, "Chen Yu"));
        search(list, "13700000502");
        assertTrue(waitUntil(() -> row(list, "Chen Yu") == null && row(list, "Liu Na") != null));
        clickText(list, "Liu Na");
        // Tapping the row starts the details screen; waitForStart hands back that intent and
        // launch builds the activity from it.
        Activity info = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue(waitText(info, "手机:13700000502"));
        String hub = AppDriver.screen(info);
        // Each of the five tab titles must appear in the screen dump; the missing title is the
        // failure message.
        for (String tab : new String[]{"会员信息", "卡券", "余额", "油卡", "积分"}) assertTrue(tab, hub.contains(tab));
        // memberInfo goes through a new login and list, so this checks the second member's crowd
        // label separately from the screen above.
        Activity chen = memberInfo("13700000501");
        assertTrue("crowd label of member 501", waitText(chen, "Regular"));
    }

    @Test
    public void scannedMemberCodeOpensTheMemberAndBadOrUnknownCodesDoNot() {
        Activity list = openFromHome("会员管理");
        // The camera permission is granted before the tap so that the scan button can start the
        // scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(list, R.id.mem_manager_scan);
        Intent scan = AppDriver.waitForStart(list, 3000);
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner itself is not run; the result callback held by the QrManager singleton is
        // called directly, as a finished scan would. The five-digit code only gets the toast.
        QrManager.getInstance().getResultCallback().onScanSuccess("12345");
        assertEquals("会员码不正确", ShadowToast.getTextOfLatestToast());
        QrManager.getInstance().getResultCallback().onScanSuccess("13700000501");
        Activity info = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue(waitText(info, "姓名:Chen Yu"));
        // An unknown number still starts a details screen, but its member header must be GONE and
        // no name line shown.
        QrManager.getInstance().getResultCallback().onScanSuccess("13799999999");
        Activity none = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue("no member header for an unknown member",
                waitUntil(() -> none.findViewById(R.id.rl_member_info).getVisibility() == View.GONE));
        assertTrue(!AppDriver.screen(none).contains("姓名:"));
    }

    @Test
    public void addMemberCreatesItOnceAndRefusesTheSamePhone() {
        Activity list = openFromHome("会员管理");
        // Both rounds use the same phone. Round 0 must create the member and finish the add
        // screen; round 1 must be refused with a toast and keep the screen open.
        for (int round = 0; round < 2; round++) {
            AppDriver.click(list, R.id.mem_manager_add);
            MemberAddActivity add = AppDriver.launch(AppDriver.waitForStart(list, 3000));
            AppDriver.click(add, R.id.mem_add_create);
            AppDriver.type(add, R.id.mem_add_create_phone, "13755550001");
            AppDriver.type(add, R.id.mem_add_create_name, "New One");
            // The sex field opens a picker dialog, and its tv_ok accepts whatever the picker
            // shows.
            AppDriver.click(add, R.id.mem_add_create_sex);
            clickInDialog(add, R.id.tv_ok);
            AppDriver.click(add, R.id.mem_add_create_submit);
            String want = round == 0 ? "会员创建成功!" : "该手机号已创建会员!";
            // want is fixed per round so the lambda can read it; the toast is polled because it
            // shows only after the submit has been answered.
            assertTrue(waitUntil(() -> want.equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(round == 0, add.isFinishing());
        }
        // The list screen opened before the rounds must show the new member exactly once a search
        // runs.
        search(list, "13755550001");
        assertTrue(waitRow(list, "New One"));
    }

    @Test
    public void allianceOperatorListsAndAddsMembersOnItsOwnScreens() {
        // The alliance account lands on its own home, whose member grid entry opens
        // SmMemberManageActivity instead of MemberManageActivity.
        Activity home = AppDriver.login("sm01", "sm123");
        clickText(home, "会员管理");
        Activity list = AppDriver.launch(AppDriver.waitForStart(home, 5000));
        assertEquals(SmMemberManageActivity.class, list.getClass());
        assertTrue(waitRow(list, "Chen Yu"));
        // a number no member has empties the list instead of leaving the unfiltered one shown
        search(list, "13799999999");
        assertTrue(waitUntil(() -> row(list, "Chen Yu") == null));
        // Besides emptying, the list reports the empty result with this toast.
        assertEquals("暂无会员", ShadowToast.getTextOfLatestToast());
        AppDriver.click(list, R.id.mem_manager_add);
        Activity add = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertEquals(SmMemberAddActivity.class, add.getClass());
        AppDriver.click(add, R.id.mem_add_create);
        AppDriver.type(add, R.id.mem_add_create_phone, "13755550002");
        AppDriver.type(add, R.id.mem_add_create_name, "Sm One");
        AppDriver.click(add, R.id.mem_add_create_sex);
        clickInDialog(add, R.id.tv_ok);
        AppDriver.click(add, R.id.mem_add_create_submit);
        assertTrue(waitUntil(() -> "会员创建成功!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void editMemberTagsAndName() {
        Activity info = memberInfo("13700000502");
        // The edit screen is started from the details screen, and the tags screen from the edit
        // screen; each is taken from its parent's started intent.
        AppDriver.click(info, R.id.tv_edit);
        Activity edit = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.click(edit, R.id.rl_member_tags);
        Activity tags = AppDriver.launch(AppDriver.waitForStart(edit, 3000));
        assertTrue(waitRow(tags, "Office worker"));
        clickText(tags, "Office worker");
        // A real-time pause gives the tags screen time to hand its choice back to the edit screen
        // before the name is typed there.
        pause(500);
        AppDriver.type(edit, R.id.et_member_name, "Liu Na Edited");
        clickText(edit, "保存");
        assertTrue(waitUntil(edit::isFinishing));
        // A fresh details screen makes the checks read the saved member, not the edit screen's own
        // state.
        Activity again = memberInfo("13700000502");
        assertTrue(waitText(again, "姓名:Liu Na Edited"));
        assertTrue(waitText(again, "Office worker"));
    }

    @Test
    public void pointsAreAddedAndSubtractedButNotBelowZero() {
        // Worked total: +15, then a refused −100000, then −5, so the list row must read before +
        // 10. Both readings come from the list row, not the details screen.
        double before = figure(memberRow("13700000502"), "积分：");
        Activity info = memberInfo("13700000502");
        clickText(info, "积分");
        changePoints(info, true, "15");
        // A closed points dialog means the change was accepted.
        assertTrue(waitUntil(() -> dialog(info) == null));
        changePoints(info, false, "100000");
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // The refused subtraction leaves its dialog open, so it is closed by hand before the next
        // change.
        dialog(info).dismiss();
        changePoints(info, false, "5");
        assertTrue(waitUntil(() -> dialog(info) == null));
        assertEquals(before + 10, figure(memberRow("13700000502"), "积分："), 0.001);
    }

    @Test
    public void cashRechargeAndManualConsumeChangeTheBalanceWithinIt() {
        // Worked total: a recharge of 20, a refused consume of 99999, then a consume of 5, so the
        // row must read before + 20 − 5 = before + 15.
        double before = figure(memberRow("13700000501"), "余额：¥");
        Activity info = memberInfo("13700000501");
        clickText(info, "油卡");
        // The recharge button opens a pay-way dialog; oil_recharge_cash starts the cash recharge
        // screen.
        AppDriver.click(info, R.id.btn_cash_recharge);
        assertTrue(waitUntil(() -> dialog(info) != null));
        clickInDialog(info, R.id.oil_recharge_cash);
        Activity recharge = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.type(recharge, R.id.id_tv_edit, "20");
        AppDriver.click(recharge, R.id.text_sure);
        clickInDialog(recharge, R.id.btn_next_step);
        assertTrue(waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        AppDriver.click(info, R.id.btn_hand_consume);
        Activity consume = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.type(consume, R.id.id_tv_edit, "99999");
        AppDriver.click(consume, R.id.text_sure);
        // The consume confirmation's right button submits; an amount above the balance is refused
        // with the toast.
        clickInDialog(consume, R.id.tv_btn_right);
        assertTrue(waitUntil(() -> "会员余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // The same consume screen is reused for the valid amount after the refusal.
        AppDriver.type(consume, R.id.id_tv_edit, "5");
        AppDriver.click(consume, R.id.text_sure);
        clickInDialog(consume, R.id.tv_btn_right);
        assertTrue(waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 15, figure(memberRow("13700000501"), "余额：¥"), 0.001);
    }

    /** The balance and points line of the member's row in the member list. */
    static String memberRow(String mobile) {
        // Each call opens a new list through a fresh login, searches by mobile, and reads
        // tv_total_balance_point from the matching row.
        Activity list = openFromHome("会员管理");
        search(list, mobile);
        assertTrue(waitRow(list, mobile));
        // row matches the mobile as a substring of any shown text view; the climb below needs that
        // view to sit inside a RecyclerView row.
        View item = row(list, mobile);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The climb stops at the direct child of the RecyclerView, so the lookup stays within this
        // member's row.
        return ((TextView) item.findViewById(R.id.tv_total_balance_point)).getText().toString();
    }

    private static double figure(String text, String label) {
        // Pattern.quote makes label characters such as ¥ literal, and the group takes the signed
        // decimal that follows. For the label 积分： and the text 积分：120 this returns 120.0; a
        // missing label fails with the text as message.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(label) + "(-?[0-9.]+)").matcher(text);
        assertTrue(text, m.find());
        return Double.parseDouble(m.group(1));
    }

    private static void changePoints(Activity info, boolean add, String points) {
        // add picks tv_ok, otherwise tv_record_type_decrease; either button opens the points
        // dialog found next.
        AppDriver.click(info, add ? R.id.tv_ok : R.id.tv_record_type_decrease);
        assertTrue(waitUntil(() -> dialog(info) != null));
        Dialog d = dialog(info).getDialog();
        ((EditText) d.findViewById(R.id.et_points_num)).setText(points);
        d.findViewById(R.id.tv_send).performClick();
        // The real-time pause after sending lets the request be answered before the caller checks
        // the dialog or the toast.
        pause(300);
    }

    // ---- shared steps (also used by CardCouponJobsTest) ----

    static Activity openFromHome(String gridLabel) {
        // Returns the grid entry's screen, already launched.
        return AppDriver.launch(homeOpens(gridLabel));
    }

    private static Intent homeOpens(String gridLabel) {
        // Every call logs in as the store account again; the loop then drains intents the home
        // started on its own, so the waitForStart below returns the grid tap's launch.
        Activity home = AppDriver.login("store01", "store123");
        while (AppDriver.nextStarted(home) != null) AppDriver.idle();
        clickText(home, gridLabel);
        Intent next = AppDriver.waitForStart(home, 5000);
        // Fails, naming the label, when the tap starts nothing within 5 s.
        assertNotNull("home opened nothing for " + gridLabel, next);
        return next;
    }

    /** The member details reached from the member list, searched by mobile; the list is closed after. */
    static Activity memberInfo(String mobile) {
        // Built through an ActivityController rather than AppDriver.launch, so the list can be
        // paused, stopped and destroyed after it has started the details screen.
        ActivityController<MemberManageActivity> c = Robolectric.buildActivity(MemberManageActivity.class, homeOpens("会员管理")).setup();
        Activity list = c.get();
        search(list, mobile);
        assertTrue(waitRow(list, mobile));
        clickText(list, mobile);
        Activity info = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        // Torn down only after waitForStart has taken the details intent from it.
        c.pause().stop().destroy();
        // The mobile line confirms the details belong to the member that was searched.
        assertTrue(waitText(info, "手机:" + mobile));
        return info;
    }

    /** Like AppDriver.waitUntil, but lets the looper clock run so that frames (list layout) and delays happen. */
    static boolean waitUntil(java.util.function.BooleanSupplier c) {
        // The 20 s deadline is wall-clock time. Each pass advances the paused main looper by 50
        // ms, so posted delays of any length fire after enough passes. Returns false on timeout or
        // interrupt rather than throwing.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (c.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                // A short real sleep gives background threads time to post their results to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    static void pause(long ms) {
        // Waits out wall-clock time while still advancing the looper, so work posted in the
        // meantime runs.
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    static void search(Activity list, String text) {
        EditText search = list.findViewById(R.id.mem_manager_edit);
        search.setText(text);
        // Dispatches IME_ACTION_SEARCH through the field's editor-action handling, as the
        // keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A shown text view (not the search field) with this text. */
    static View row(Activity a, String text) {
        // The search is depth-first with the first match winning, and the text is matched as a
        // substring, so a mobile finds a row that shows it alongside other text.
        return find(a.getWindow().getDecorView(), text);
    }

    static boolean waitRow(Activity a, String text) {
        return waitUntil(() -> row(a, text) != null);
    }

    static boolean waitText(Activity a, String text) {
        return waitUntil(() -> AppDriver.screen(a).contains(text));
    }

    /** Clicks the view showing the text; a list row goes to its adapter's item listener. */
    static void clickText(Activity a, String text) {
        // The activity's window is searched first and the showing dialog second, so text on the
        // screen behind a dialog wins.
        View v = find(a.getWindow().getDecorView(), text);
        DialogFragment d = dialog(a);
        if (v == null && d != null) v = find(d.getDialog().getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        // The climb stops when the parent is a RecyclerView or is no longer a View, leaving item
        // as a list row or the window root.
        View item = v;
        while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof RecyclerView && ((RecyclerView) item.getParent()).getAdapter() instanceof BaseQuickAdapter) {
            RecyclerView rv = (RecyclerView) item.getParent();
            BaseQuickAdapter ad = (BaseQuickAdapter) rv.getAdapter();
            // With a listener set, it is called directly with the row's adapter position; without
            // one, the code falls through to a plain click.
            if (ad.getOnItemClickListener() != null) {
                ad.getOnItemClickListener().onItemClick(ad, item, rv.getChildAdapterPosition(item));
                AppDriver.idle();
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // Otherwise the nearest clickable ancestor is clicked, and with none the root is.
        v.performClick();
        AppDriver.idle();
    }

    /** Clicks the view with this id in the list row that shows the text. */
    static void clickInRow(Activity a, String text, int id) {
        // The row must sit in a RecyclerView for the climb below.
        View item = row(a, text);
        assertNotNull("no row shows " + text, item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The id must exist inside that row, or findViewById returns null.
        item.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Clicks the first shown view with this id (e.g. in a list row of the shown tab). */
    static void clickId(Activity a, int id) {
        // Unlike findViewById, the search skips hidden subtrees, so when several tabs hold the
        // same id only the shown tab's view is found.
        View v = findId(a.getWindow().getDecorView(), id);
        assertNotNull("no shown view with id " + id, v);
        v.performClick();
        AppDriver.idle();
    }

    private static View findId(View v, int id) {
        // A view that is not VISIBLE hides its whole subtree, GONE and INVISIBLE alike.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findId(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // EditText is excluded so the typed search text never counts as a matching row.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The showing dialog fragment of the activity or of any of its fragments. */
    static DialogFragment dialog(Activity a) {
        // An activity that is not a FragmentActivity has no support DialogFragments, so null is
        // returned.
        return a instanceof FragmentActivity ? dialog(((FragmentActivity) a).getSupportFragmentManager()) : null;
    }

    private static DialogFragment dialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // A DialogFragment counts only while its dialog is showing; a dismissed one still held
            // by the manager is skipped.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
            // Only added fragments have their child managers searched, depth-first, and the first
            // showing dialog is returned.
            if (f.isAdded()) {
                DialogFragment d = dialog(f.getChildFragmentManager());
                if (d != null) return d;
            }
        }
        return null;
    }

    static void clickInDialog(Activity a, int id) {
        DialogFragment d = dialog(a);
        assertNotNull("no dialog", d);
        // The id must be inside that dialog's window.
        d.getDialog().findViewById(id).performClick();
        AppDriver.idle();
    }

    @Test
    public void savedMemberEditShowsItsMessageWhileTheScreenStaysOpenThenCloses() {
        Activity info = memberInfo("13700000501");
        AppDriver.click(info, R.id.tv_edit);
        Activity edit = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        clickText(edit, "保存");
        // the looper clock stands still here, so the screen may close only once time runs on
        assertTrue(AppDriver.waitUntil(() -> "SUCCESS".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Right after the toast the screen is still open, so the close comes after the message
        // rather than with it.
        assertTrue(!edit.isFinishing());
        // The local waitUntil advances the looper clock in 50 ms steps until the delayed finish
        // runs.
        assertTrue(waitUntil(edit::isFinishing));
    }

    @Test
    public void rechargeConfirmationOpenWhenTheScreenTurnsClosesAndTheRechargeIsMadeAgain() throws Exception {
        // Worked total: two confirmations are opened but only the second is paid, so the balance
        // must rise by 20, not 40.
        double before = figure(memberRow("13700000501"), "余额：¥");
        Intent open = MemberMoreJobsTest.rechargeIntent("13700000501", R.id.oil_recharge_cash);
        // The recharge intent is built through a controller, using the class name it names, so
        // recreate can rebuild that same screen.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
        AppDriver.type(c.get(), R.id.id_tv_edit, "20");
        AppDriver.click(c.get(), R.id.text_sure);
        assertTrue(waitUntil(() -> dialog(c.get()) != null));
        // recreate destroys and rebuilds the activity as a configuration change does; the new
        // instance must show no confirmation dialog, with the screen dump as message.
        c.recreate();
        AppDriver.idle();
        assertNull(AppDriver.screen(c.get()), dialog(c.get()));
        // The amount is typed and confirmed again on the rebuilt instance.
        AppDriver.type(c.get(), R.id.id_tv_edit, "20");
        AppDriver.click(c.get(), R.id.text_sure);
        clickInDialog(c.get(), R.id.btn_next_step);
        assertTrue(waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 20, figure(memberRow("13700000501"), "余额：¥"), 0.001);
    }
}
