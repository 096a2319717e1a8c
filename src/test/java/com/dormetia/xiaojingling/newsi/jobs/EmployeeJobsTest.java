/*
 * Covers employee management for the store01 account: adding an employee from the Mine tab, the
 * add form's field checks in the order it reports them, and editing role, sex and password from
 * the home grid. Each test starts from resetAppState in @Before, and screens are reached by a
 * click followed by open, which takes the activity that was started. Success is judged by what the
 * lists show and also by logging in as the employee through AccountJobsTest's helpers and reading
 * the latest operator from XjlApp.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import com.dormetia.xiaojingling.newsi.AppDriver;
import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.idle;
import static com.dormetia.xiaojingling.newsi.AppDriver.launch;
import static com.dormetia.xiaojingling.newsi.AppDriver.screen;
import static com.dormetia.xiaojingling.newsi.AppDriver.shownDialog;
import static com.dormetia.xiaojingling.newsi.AppDriver.type;
import static com.dormetia.xiaojingling.newsi.jobs.AccountJobsTest.waitFor;
import static com.dormetia.xiaojingling.newsi.jobs.AccountJobsTest.clickText;
import static com.dormetia.xiaojingling.newsi.jobs.AccountJobsTest.loginIntent;
import static com.dormetia.xiaojingling.newsi.jobs.AccountJobsTest.loginScreen;
import static com.dormetia.xiaojingling.newsi.jobs.AccountJobsTest.open;
import static com.dormetia.xiaojingling.newsi.jobs.AccountJobsTest.submit;
import static com.dormetia.xiaojingling.newsi.jobs.AccountJobsTest.tab;
import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.view.activity.EmployeeAddActivity;
import com.dormetia.xiaojingling.newsi.view.activity.EmployeeDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.EmployeeManageActivity;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmployeeJobsTest {

    @Before
    public void fresh() {
        // Runs before each test, so the login launched next always starts from a reset app.
        AppDriver.resetAppState();
    }

    @Test
    public void addEmployeeFromMineShowsInListAndCanLogIn() {
        EmployeeManageActivity list = fromMine(launch(loginIntent("store01", "store123", false)));
        assertTrue(waitFor(() -> screen(list).contains("Zhang San"), 5000));
        EmployeeAddActivity add = openAdd(list);
        // The login name is e followed by the last six digits of nanoTime, so repeated runs
        // against the same backend pick names that are unlikely to be taken already.
        String login = String.format("e%06d", System.nanoTime() % 1000000);
        fill(add, "Wang Wu", "13800001234", login, "emp456", "emp456");
        // Sex is chosen in a dialog rather than typed, and the field then has to read exactly the
        // entry that was picked.
        pick(add, R.id.et_sex, "女");
        assertEquals("女", text(add, R.id.et_sex));
        click(add, R.id.btn_ok);
        assertTrue(waitFor(add::isFinishing, 5000));
        assertTrue(waitFor(() -> screen(list).contains("Wang Wu"), 5000));

        // Logging in as the new account shows the server stored it, and the latest operator has to
        // be an employee.
        assertNotNull(submit(loginScreen(), login, "emp456", false));
        assertTrue(XjlApp.app.queryLatestOperator().isEmployee());
    }

    @Test
    public void addEmployeeChecksEachFieldAndServerRefusesTakenLoginName() {
        EmployeeAddActivity add = openAdd(fromMine(launch(loginIntent("store01", "store123", false))));
        pick(add, R.id.et_sex, "男");
        // Every field is valid except the overlong name, so the first refusal has to concern the
        // name; each later step fixes one field and breaks the next one.
        fill(add, "A name far too long", "13800001234", "newlogin1", "emp456", "emp456");
        assertRefused(add, "姓名输入请保持在10字以内!");
        type(add, R.id.et_name, "Qian Ba");
        type(add, R.id.et_phone, "1380000123");
        assertRefused(add, "请输入11位的手机号");
        type(add, R.id.et_phone, "13800001234");
        type(add, R.id.tv_login_name, "ab12");
        assertRefused(add, "登录名请输入6-20个数字，字母符号");
        // zhangsan passes the local format check, so only the server refuses it; waitFor is needed
        // because that answer arrives asynchronously, not at the click.
        type(add, R.id.tv_login_name, "zhangsan");
        type(add, R.id.et_pwd_confirm, "emp457");
        assertRefused(add, "两次密码输入不一致");
        type(add, R.id.et_pwd_confirm, "emp456");
        click(add, R.id.btn_ok);
        assertTrue(waitFor(() -> ShadowToast.showedToast("登录账号已存在"), 5000));
        assertFalse(add.isFinishing());
    }

    @Test
    public void editRoleSexAndPasswordFromHomeGrid() {
        Activity home = launch(loginIntent("store01", "store123", false));
        // An r prefix keeps this login apart from the e-prefixed ones made by the add test.
        String login = String.format("r%06d", System.nanoTime() % 1000000);
        addEmployee(home, "Zhou Qi", login, "emp456");

        tab(home, "首页");
        clickText(HomeFactory.getFragment(0).getView(), "员工管理");
        EmployeeManageActivity list = open(home);
        assertTrue(waitFor(() -> screen(list).contains("Zhou Qi"), 5000));
        clickText(list.getWindow().getDecorView(), "Zhou Qi");
        EmployeeDetailsActivity details = open(list);
        click(details, R.id.iiv_role);
        assertTrue(waitFor(() -> shownDialog(details) != null, 5000));
        // The role dialog opened by iiv_role is answered with the same choose helper that sex
        // uses.
        choose(details, "Store manager");
        pick(details, R.id.iiv_sex, "女");
        click(details, R.id.iiv_pw);
        View pw = shownDialog(details).getDialog().getWindow().getDecorView();
        // A four-character password is refused with the 6-20 rule, and the dialog is reused
        // afterwards for the valid password.
        typeIn(pw, R.id.tv_pw_new, "emp7");
        typeIn(pw, R.id.tv_pw_confirm, "emp7");
        pw.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("密码请输入6-20个数字，字母符号", ShadowToast.getTextOfLatestToast());
        typeIn(pw, R.id.tv_pw_new, "emp789");
        typeIn(pw, R.id.tv_pw_confirm, "emp789");
        pw.findViewById(R.id.tv_ok).performClick();
        idle();
        click(details, R.id.tv_save);
        assertTrue(waitFor(details::isFinishing, 5000));

        // The list adapter's data is polled until the reloaded row for the employee has sexId 2,
        // the value the test expects for 女.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.<RecyclerView>findViewById(R.id.rv).getAdapter();
        assertTrue("the list reloads the saved sex", waitFor(() -> rows.getData().stream()
                .anyMatch(e -> "Zhou Qi".equals(((EmployeeInfo) e).operatorName) && ((EmployeeInfo) e).sexId == 2), 5000));
        clickText(list.getWindow().getDecorView(), "Zhou Qi");
        assertTrue(screen(open(list)).contains("女"));
        // The new password is proven by a real login, and the role by the latest operator being a
        // store manager.
        assertNotNull("the new password logs in", submit(loginScreen(), login, "emp789", false));
        assertTrue("the new role", XjlApp.app.queryLatestOperator().isStoreManager());
    }

    /** Mine -> employees -> add: fills the form, keeps the sex offered first and saves. */
    static void addEmployee(Activity home, String name, String login, String pw) {
        EmployeeAddActivity add = openAdd(fromMine(home));
        fill(add, name, "13800005678", login, pw, pw);
        pick(add, R.id.et_sex, "男");
        click(add, R.id.btn_ok);
        // The failure message includes the latest toast, which holds the form's refusal when the
        // save did not go through.
        assertTrue("employee not added: " + ShadowToast.getTextOfLatestToast(), waitFor(add::isFinishing, 5000));
    }

    private static EmployeeManageActivity fromMine(Activity home) {
        // The employee list is reached from the 我的 tab through rl_employee_manage, not from the
        // home grid.
        tab(home, "我的");
        click(home, R.id.rl_employee_manage);
        return open(home);
    }

    private static EmployeeAddActivity openAdd(EmployeeManageActivity list) {
        clickText(list.getWindow().getDecorView(), "添加");
        return open(list);
    }

    /**
     * Fields are typed in the form's order; the password confirmation is a separate argument so
     * tests can make it differ.
     */
    private static void fill(EmployeeAddActivity add, String name, String phone, String login, String pw, String confirm) {
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, phone);
        type(add, R.id.tv_login_name, login);
        type(add, R.id.et_pwd, pw);
        type(add, R.id.et_pwd_confirm, confirm);
    }

    /** Opens the choice dialog of a field and confirms the given entry. */
    private static void pick(Activity a, int field, String entry) {
        click(a, field);
        choose(a, entry);
    }

    /**
     * Works on the dialog fragment that is showing: clicks the entry by its text, confirms with
     * tv_ok, then lets queued work update the field.
     */
    private static void choose(Activity a, String entry) {
        View d = shownDialog(a).getDialog().getWindow().getDecorView();
        clickText(d, entry);
        d.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private static void typeIn(View root, int id, String s) {
        ((android.widget.EditText) root.findViewById(id)).setText(s);
    }

    /**
     * The toast is read straight after the click without waiting, so this only fits checks the
     * form makes locally, and the screen has to stay open.
     */
    private static void assertRefused(EmployeeAddActivity add, String toast) {
        click(add, R.id.btn_ok);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
