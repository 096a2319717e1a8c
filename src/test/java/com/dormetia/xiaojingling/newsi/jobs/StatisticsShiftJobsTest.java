package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;
import com.dormetia.xiaojingling.newsi.view.activity.AccountRecordActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.HomeCardAdatper;
import com.dormetia.xiaojingling.newsi.view.adapter.NewHomeCardAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import printer.PrinterStandIn;
import stubsupport.PrinterOut;

@RunWith(RobolectricTestRunner.class)
public class StatisticsShiftJobsTest {

    /** Store home: head and today's page show the backend's figures; the money type picks received or receivable. */
    @Test
    public void storeHomeShowsTodaysFiguresReceivedOrReceivable() {
        // A cash payment under a fresh out-trade number is made before login, so the home loads
        // with a non-empty day; System.nanoTime keeps the numbers distinct across tests.
        post("open/cashPay", "appId=app1001&totalAmount=20&outTradeNo=H" + System.nanoTime());
        ActivityController<Activity> c = login("store01", "store123");
        Activity home = c.get();
        // The expected values come from the backend's full-day statistics for app1001, because
        // orders left by other tests count on the same day.
        JsonObject day = trade("app1001");
        String received = money(day.get("totalOrderAmt").getAsDouble());
        // With the default money type, tv_todayTradeAmt holds totalOrderAmt.
        see(home, R.id.tv_todayTradeAmt, received);
        see(home, "￥" + money(day.get("totalTradeAmt").getAsDouble()));

        String no = "H" + System.nanoTime();
        post("open/cashPay", "appId=app1001&totalAmount=30&outTradeNo=" + no);
        // The refund must succeed before the day's statistics are read again, so that the read
        // includes it.
        assertEquals("SUCCESS", post("open/cashRefund", "appId=app1001&refundAmount=5&outTradeNo=" + no).get("code").getAsString());
        day = trade("app1001");
        // Opens the interval settings by tapping the today header and launching the intent that
        // the tap starts.
        Activity interval = settings(home, R.id.tv_top_today);
        AppDriver.click(interval, R.id.cb_amount_receivable);
        AppDriver.click(interval, R.id.btn_confirm);
        assertTrue(interval.isFinishing());
        // Pausing and resuming home makes it pick up the new setting; the check below waits up to
        // 8 s for the new value.
        c.pause().resume();
        // The receivable choice switches the figure to totalTradeAmt.
        see(home, R.id.tv_todayTradeAmt, money(day.get("totalTradeAmt").getAsDouble()));

        interval = settings(home, R.id.tv_top_today);
        AppDriver.click(interval, R.id.cb_received_amount);
        AppDriver.click(interval, R.id.btn_confirm);
        c.pause().resume();
        // The same day object is reused, because no order was placed since it was read.
        see(home, R.id.tv_todayTradeAmt, money(day.get("totalOrderAmt").getAsDouble()));
    }

    /** Interval by shift counts from the last handover; a custom interval that has not begun counts nothing. */
    @Test
    public void intervalByShiftOrCustomBoundsTheFigures() throws Exception {
        ActivityController<Activity> c = login("store01", "store123");
        Activity home = c.get();
        // A handover just before the payment makes the by-shift figure hold only this 3.21 order.
        handover("app1001", null);
        post("open/cashPay", "appId=app1001&totalAmount=3.21&outTradeNo=S" + System.nanoTime());

        Activity interval = settings(home, R.id.tv_top_today);
        AppDriver.click(interval, R.id.cb_classes);
        AppDriver.click(interval, R.id.btn_confirm);
        c.pause().resume();
        see(home, R.id.tv_todayTradeAmt, "3.21");
        // The order count for the shift is checked as screen text, not by view id.
        see(home, "1笔");

        interval = settings(home, R.id.tv_top_today);
        AppDriver.click(interval, R.id.cb_custom);
        Dialog d = null;
        // Takes the shown dialog that holds the start picker t1; if several match, the last one is
        // kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.t1) != null) d = shown;
        assertNotNull("no time range dialog", d);
        // The range starts one hour after now and lasts one hour, so it holds no order yet: at
        // 14:25 the pickers are set to 15:00 and 16:00. The end hour wraps by % 24, so a start of
        // 23 gives an end of 0.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.HOUR_OF_DAY, 1);
        ((TimePicker) d.findViewById(R.id.t1)).setCurrentHour(from.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) d.findViewById(R.id.t1)).setCurrentMinute(0);
        ((TimePicker) d.findViewById(R.id.t2)).setCurrentHour((from.get(Calendar.HOUR_OF_DAY) + 1) % 24);
        ((TimePicker) d.findViewById(R.id.t2)).setCurrentMinute(0);
        d.findViewById(R.id.btn_yes).performClick();
        AppDriver.idle();
        // %02d pads the hour, so a start hour of 9 gives the prefix "09:00-".
        String range = String.format("%02d:00-", from.get(Calendar.HOUR_OF_DAY));
        assertTrue(text(interval, R.id.tv_custom), text(interval, R.id.tv_custom).startsWith(range));
        AppDriver.click(interval, R.id.btn_confirm);
        c.pause().resume();
        // A range that has not begun gives 0.00.
        see(home, R.id.tv_todayTradeAmt, "0.00");

        interval = settings(home, R.id.tv_top_today);
        AppDriver.click(interval, R.id.cb_nature);
        // Choosing the natural day clears the custom range label.
        assertEquals("", text(interval, R.id.tv_custom));
        AppDriver.click(interval, R.id.btn_confirm);
        c.pause().resume();
        // The natural day shows the full-day totalOrderAmt again.
        see(home, R.id.tv_todayTradeAmt, money(trade("app1001").get("totalOrderAmt").getAsDouble()));
    }

    /** Gas home: receivable, received and order count of today, refreshed on tap; the interval settings change the period. */
    @Test
    public void gasHomeShowsReceivableAndReceived() {
        ActivityController<Activity> c = login("gas01", "gas123");
        Activity home = c.get();
        String no = "G" + System.nanoTime();
        // The gas operator app2001 is paid 50 and refunded 8 on the same out-trade number.
        post("open/cashPay", "appId=app2001&totalAmount=50&outTradeNo=" + no);
        post("open/cashRefund", "appId=app2001&refundAmount=8&outTradeNo=" + no);
        JsonObject day = trade("app2001");
        // The refresh icon makes the gas home load the figures again before they are checked.
        AppDriver.click(home, R.id.iv_home_refresh);
        // Receivable maps to totalTradeAmt and receipt to totalOrderAmt; the order count is
        // compared as text with totalTradeCnt.
        see(home, R.id.tv_amount_receivable, money(day.get("totalTradeAmt").getAsDouble()));
        see(home, R.id.tv_amount_receipt, money(day.get("totalOrderAmt").getAsDouble()));
        assertEquals(day.get("totalTradeCnt").getAsString(), text(home, R.id.tv_valid_orders_count));

        // On the gas home the interval settings open from rl_today_content rather than
        // tv_top_today.
        Activity interval = settings(home, R.id.rl_today_content);
        AppDriver.click(interval, R.id.cb_classes);
        AppDriver.click(interval, R.id.btn_confirm);
        c.pause().resume();
        see(home, R.id.tv_select_type, "上次交班至今");
    }

    /** Data report: today's business by pay way as the backend sums it, and the by-terminal section. */
    @Test
    public void dataReportShowsBusinessThenMoreByTerminal() {
        ActivityController<Activity> c = login("store01", "store123");
        // Six cash orders of 1 to 6, each with its own terminal id and name (T1/Till1 to
        // T6/Till6), so the report has several terminals.
        for (int i = 1; i <= 6; i++)
            post("open/cashPay", "appId=app1001&totalAmount=" + i + "&terminalId=T" + i + "&terminalName=Till" + i + "&outTradeNo=R" + System.nanoTime());
        // A payment that carries an auth code instead of being cash, so the breakdown has a line
        // besides cash.
        post("open/pay", "appId=app1001&totalAmount=66.6&authCode=134567890123456789&outTradeNo=W" + System.nanoTime());
        JsonObject day = trade("app1001");
        option(c.get(), "数据报表");
        Activity report = next(c.get());
        see(report, money(day.get("totalTradeAmt").getAsDouble()));
        // Each pay-way line reads amount, " | ", count. The six orders above alone would read
        // "21.00 | 6", but the backend totals decide the real value.
        see(report, money(day.get("cashTradeAmt").getAsDouble()) + " | " + day.get("cashTradeCnt").getAsInt());
        see(report, money(day.get("wechatTradeAmt").getAsDouble()) + " | " + day.get("wechatTradeCnt").getAsInt());
        see(report, "款台统计");
    }

    /** Settlement records: today's card takings are paid out tomorrow; details of a record; the calendar picks the period. */
    @Test
    public void settlementRecordsDetailsAndCalendar() {
        ActivityController<Activity> c = login("store01", "store123");
        post("open/pay", "appId=app1001&totalAmount=66.6&authCode=134567890123456789&outTradeNo=W" + System.nanoTime());
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Today's settlement records; the first one in recordList is the one checked.
        JsonObject rec = post("open/settlement/query", "appId=app1001&startSettlementDate=" + day + "&endSettlementDate=" + day)
                .getAsJsonArray("recordList").get(0).getAsJsonObject();
        // At least 66.6, since the same day's other payments can be in the record.
        assertTrue(rec.get("amount").getAsDouble() >= 66.6);
        option(c.get(), "对账");
        AccountRecordActivity records = (AccountRecordActivity) next(c.get());
        see(records, rec.get("amount").getAsString());
        see(records, "待打款");

        // rv_common holds the records; row 0 is expected to be the record read above.
        RecyclerView rv = records.findViewById(R.id.rv_common);
        // the row click as BaseQuickAdapter hands it on (its own dispatch needs RecyclerView 1.2)
        records.onItemClick((BaseQuickAdapter) rv.getAdapter(), rv, 0);
        // The row click opens the details screen, which shows the amount and the order number.
        Activity details = next(records);
        see(details, "¥" + rec.get("amount").getAsString());
        see(details, rec.get("orderNo").getAsString());

        // The calendar icon is the last ImageView with a click listener found in the title bar's
        // depth-first view list.
        View calendarIcon = null;
        for (View v : views(records.findViewById(R.id.title_common)))
            if (v instanceof ImageView && v.hasOnClickListeners()) calendarIcon = v;
        calendarIcon.performClick();
        Activity calendar = next(records);
        // Confirms the calendar with its default choice, which the check below expects to be today
        // alone.
        clickText(calendar, "确定");
        assertTrue(calendar.isFinishing());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The period is shown as yyyy-MM-dd~yyyy-MM-dd, with today on both sides.
        see(records, today + "~" + today);
        see(records, rec.get("amount").getAsString());
    }

    /** Handover: the figures since the last handover, printed on saving, then finish logs out. */
    @Test
    public void shiftHandoverPrintsThenLogsOut() throws Exception {
        PrinterStandIn printer = startPrinter();
        try {
            ActivityController<Activity> c = login("store01", "store123");
            // The printer is added after login, because it is saved for the logged-in operator.
            addPrinter();
            // This handover closes everything before it, so the shift screen counts only the 9.87
            // order.
            handover("app1001", null);
            post("open/cashPay", "appId=app1001&totalAmount=9.87&outTradeNo=X" + System.nanoTime());
            option(c.get(), "交班");
            Activity shift = next(c.get());
            see(shift, R.id.id_tv_current_income, "￥9.87");
            // Output length before saving; only the text printed after this offset is searched.
            int before = printed().length();
            AppDriver.click(shift, R.id.tv_logout);
            // clickText looks in a shown dialog first, so the dialog's button with this label is
            // chosen over one on the screen.
            clickText(shift, "交班");
            Activity finish = next(shift);
            assertEquals("￥9.87", text(finish, R.id.id_tv_income));
            // Printing is asynchronous, so the new output is polled for up to 8 s.
            assertTrue(AppDriver.waitUntil(() -> printed().substring(before).contains("9.87"), 8000));
            JsonObject last = lastShift("app1001");
            // The backend's newest shift of today must hold the same 9.87, within 0.001 for the
            // double.
            assertEquals(9.87, last.get("totalTradeAmt").getAsDouble(), 0.001);
            AppDriver.click(finish, R.id.btn_finish);
            // Finish must start LoginActivity within 3 s.
            assertEquals(LoginActivity.class.getName(), AppDriver.waitForStart(finish, 3000).getComponent().getClassName());
        } finally {
            printer.stop();
        }
    }

    /** Shift records list the saved handovers; one re-opens in record mode and prints its figures. */
    @Test
    public void shiftRecordReopensAndPrints() throws Exception {
        PrinterStandIn printer = startPrinter();
        try {
            ActivityController<Activity> c = login("store01", "store123");
            addPrinter();
            // t0 is the first handover's sign-out time, and the second handover signs in at t0, so
            // its span holds the 4.56 payment.
            String t0 = handover("app1001", null);
            post("open/cashPay", "appId=app1001&totalAmount=4.56&outTradeNo=Y" + System.nanoTime());
            // A second's wait keeps the second handover's sign-out time in a later second than the
            // payment.
            Thread.sleep(1100);
            handover("app1001", t0);
            option(c.get(), "交班");
            Activity shift = next(c.get());
            AppDriver.click(shift, R.id.tv_logout_record);
            Activity list = next(shift);
            // Sign-out time of the newest shift, which the first list row must show.
            String out = lastShift("app1001").get("signOutTime").getAsString();
            // the newest record comes first; its row as the list's adapter builds it
            ListView lv = list.findViewById(R.id.listview);
            // The list fills asynchronously; wait up to 5 s for at least one entry.
            assertTrue(AppDriver.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 5000));
            // The row is built from the adapter at position 0 rather than taken from the
            // ListView's laid-out children.
            View row = lv.getAdapter().getView(0, null, lv);
            assertEquals(out, ((TextView) row.findViewById(R.id.tv_endtime)).getText().toString());
            row.findViewById(R.id.btn_operate).performClick();
            Activity record = next(list);
            // In record mode the logout button's label reads 打印.
            assertEquals("打印", text(record, R.id.tv_logout));
            see(record, R.id.id_tv_current_income, "￥4.56");
            // The printout of a saved record is checked on new output only, as in the handover
            // test.
            int before = printed().length();
            AppDriver.click(record, R.id.tv_logout);
            assertTrue(AppDriver.waitUntil(() -> printed().substring(before).contains("4.56"), 8000));
        } finally {
            printer.stop();
        }
    }

    /** Daily settlement: today's figures up to the current minute, and their printout. */
    @Test
    public void dailySettlementShowsAndPrints() throws Exception {
        PrinterStandIn printer = startPrinter();
        try {
            ActivityController<Activity> c = login("store01", "store123");
            addPrinter();
            // Keeps the payment and the settlement on the same calendar day.
            notAtMidnight();
            post("open/cashPay", "appId=app1001&totalAmount=7.77&outTradeNo=Z" + System.nanoTime());
            // Waits into the next minute first, so the 7.77 order lies before the settlement's end
            // minute.
            Activity st = dailySettlement(c.get());
            // Digits of the end time: the first eight are the date, and the rest are hours and
            // minutes with "00" seconds added. For example, 1432 becomes endTime 143200.
            String end = text(st, R.id.tv_endtime).replaceAll("[^0-9]", "");
            String day = end.substring(0, 8);
            JsonObject b = post("open/statistics/trade", "appId=app1001&beginDate=" + day + "&endDate=" + day + "&beginTime=000000&endTime=" + end.substring(8) + "00").getAsJsonObject("statistics");
            // The backend's figure for the same window must include the 7.77 order.
            assertTrue(b.get("totalTradeAmt").getAsDouble() >= 7.77);
            see(st, R.id.id_tv_current_income, "￥" + money(b.get("totalTradeAmt").getAsDouble()));
            int before = printed().length();
            AppDriver.click(st, R.id.id_tv_print);
            // The printout must contain the same total with two decimals.
            assertTrue(AppDriver.waitUntil(() -> printed().substring(before).contains(money(b.get("totalTradeAmt").getAsDouble())), 8000));
        } finally {
            printer.stop();
        }
    }

    // ---- helpers ----

    /** Waits out the day's last three minutes, so that an order paid now and its daily settlement fall on the same day. */
    private static void notAtMidnight() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        // Seconds left until midnight. At 23:58:30 this is 86400 - 82800 - 3480 - 30 = 90, so it
        // sleeps 91 s and lands just past midnight.
        int left = 86400 - now.get(Calendar.HOUR_OF_DAY) * 3600 - now.get(Calendar.MINUTE) * 60 - now.get(Calendar.SECOND);
        if (left <= 180) Thread.sleep((left + 1) * 1000L);
    }

    /** Opens 交班 → 打印日结单 from the home once the clock is in the next minute, as the settlement counts up to the current minute. */
    private static Activity dailySettlement(Activity home) throws InterruptedException {
        // Sleeps into second 1 of the next minute: at second 45 it sleeps 16 s, and at second 0 it
        // sleeps 61 s.
        Thread.sleep((61 - Calendar.getInstance().get(Calendar.SECOND)) * 1000L);
        option(home, "交班");
        Activity shift = next(home);
        clickText(shift, "打印日结单");
        return next(shift);
    }

    /** The next screen the activity opens (permission requests skipped). */
    private static Activity next(Activity from) {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] i = new Intent[1];
        // Polls for up to 8 s. An intent without a component does not end the wait.
        AppDriver.waitUntil(() -> (i[0] = AppDriver.nextStarted(from)) != null && i[0].getComponent() != null, 8000);
        assertNotNull("nothing opened from " + from.getClass().getSimpleName() + ":\n" + AppDriver.screen(from), i[0]);
        Activity a = AppDriver.launch(i[0]);
        // A condition that is never true, so this always waits the full second to let the new
        // screen settle.
        AppDriver.waitUntil(() -> false, 1000);
        return a;
    }

    /** Saves a handover of the operator from signIn (null: today's start) up to now at the backend; waits into the next second. */
    private static String handover(String appId, String signIn) throws InterruptedException {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // With no sign-in given, the shift starts at 000000 of today's date.
        String in = signIn == null ? now.substring(0, 8) + "000000" : signIn;
        assertEquals("SUCCESS", post("open/shiftlog/save", "appId=" + appId + "&signInTime=" + in + "&signOutTime=" + now).get("code").getAsString());
        // Sleeping past the second keeps later payments and handovers from sharing this sign-out
        // second.
        Thread.sleep(1100);
        return now;
    }

    /**
     * Today's shifts from 000000 to 235959. shiftLogs is a JSON string that is parsed again into
     * an array, and its last element is taken as the newest shift. An empty array makes get(-1)
     * throw.
     */
    private static JsonObject lastShift(String appId) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        com.google.gson.JsonArray a = JsonParser.parseString(post("open/shiftlog/query", "appId=" + appId + "&signInTime=" + day + "000000&signOutTime=" + day + "235959")
                .get("shiftLogs").getAsString()).getAsJsonArray();
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** The printer stand-in on its fixed port (another test JVM may hold it for a while). */
    private static PrinterStandIn startPrinter() throws Exception {
        // Retries on a bind error every 500 ms and rethrows once i exceeds 60, so at most 62
        // attempts, about 31 s.
        for (int i = 0; ; i++) {
            try {
                AppDriver.printerUp();
                return PrinterStandIn.start();
            } catch (java.net.BindException e) {
                if (i > 60) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** A network printer on the printer stand-in for all staff, saved for the logged-in operator as the printer form does. */
    private static void addPrinter() {
        PrinterNewEntity e = PrinterNewHelper.createDefaultPrinter(1, null);
        // A condition that is never true, so this waits the full half second.
        AppDriver.waitUntil(() -> false, 500);
        e.setEmployeeRange("-1");
        e.setPrinterName("前台");
        // The printer address is what AppDriver.printerUp returns.
        e.setIp(AppDriver.printerUp());
        // Inserts the printer, or replaces a row that is already there, in the app's local
        // database.
        GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(e);
    }

    /** Logs in (accepting the agreement when asked) and keeps the home screen's controller. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> login(String user, String pw) {
        AppDriver.startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppDriver.idle();
        // If a dialog shows on start, its right button is pressed to accept it.
        if (AppDriver.shownDialog(login) != null) AppDriver.shownDialog(login).getDialog().findViewById(R.id.tv_btn_right).performClick();
        AppDriver.idle();
        // Tapped only when unticked, because a tap on a ticked box would clear it.
        if (!login.<CheckBox>findViewById(R.id.cb_agreement).isChecked()) AppDriver.click(login, R.id.rl_agreement);
        AppDriver.type(login, R.id.edit_phone, user);
        AppDriver.type(login, R.id.edit_pwd, pw);
        AppDriver.click(login, R.id.login);
        // Waits up to 10 s for login to start the home screen.
        Intent i = AppDriver.waitForStart(login, 10000);
        assertNotNull("login opened no home:\n" + AppDriver.screen(login), i);
        try {
            // Builds whatever activity the intent names, with that intent, so the same helper
            // serves the store and gas homes.
            ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
            AppDriver.idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the interval settings from the home fragment's view. */
    private static Activity settings(Activity home, int id) {
        AppDriver.click(home, id);
        // Up to 3 s for the tap to start the settings screen.
        Intent i = AppDriver.waitForStart(home, 3000);
        assertNotNull(i);
        return AppDriver.launch(i);
    }

    /** Fires the home grid cell of this label (the grid's own listener: the item click needs RecyclerView 1.2). */
    private static void option(Activity home, String label) {
        // Only the name is set, which is what the listener is given to pick the option.
        HomeOptionsEntity e = new HomeOptionsEntity();
        e.name = label;
        // The first fragment that implements either home listener gets the click; other fragments
        // are skipped.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCardAdatper.HomeOptionListener) ((HomeCardAdatper.HomeOptionListener) f).onHomeOptionClick(e);
            else if (f instanceof NewHomeCardAdapter.HomeOptionListener) ((NewHomeCardAdapter.HomeOptionListener) f).onHomeOptionClick(e);
            else continue;
            AppDriver.idle();
            return;
        }
        throw new AssertionError("no home fragment");
    }

    private static String money(double v) {
        // Two decimals in the default locale: 66.6 gives "66.60", and 0 gives "0.00".
        return String.format("%.2f", v);
    }

    private static void see(Activity a, int id, String value) {
        // Waits up to 8 s for the exact text, then asserts so that a failure reports expected and
        // actual.
        AppDriver.waitUntil(() -> value.equals(text(a, id)), 8000);
        assertEquals(value, text(a, id));
    }

    private static void see(Activity a, String value) {
        // Looks for the text anywhere on the screen, and prints the screen dump on failure.
        assertTrue("screen lacks " + value + ":\n" + AppDriver.screen(a), AppDriver.waitUntil(() -> AppDriver.screen(a).contains(value), 8000));
    }

    /** The backend stand-in's consumption figures of today for the operator of appId. */
    private static JsonObject trade(String appId) {
        // The whole day, from 000000 to 235959.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return post("open/statistics/trade", "appId=" + appId + "&beginDate=" + day + "&endDate=" + day + "&beginTime=000000&endTime=235959")
                .getAsJsonObject("statistics");
    }

    private static String printed() {
        try {
            // The whole printer output as UTF-8, or "" before anything has been printed, so a
            // first offset of 0 still works.
            return PrinterOut.file().exists() ? new String(Files.readAllBytes(PrinterOut.file().toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the first shown view with this text, or its nearest clickable parent. */
    private static void clickText(Activity a, String text) {
        // Searches a shown dialog first, then the activity's own window.
        View v = AppDriver.shownDialog(a) == null ? null : find(AppDriver.shownDialog(a).getDialog().getWindow().getDecorView(), text);
        if (v == null) v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text + ":\n" + AppDriver.screen(a));
        AppDriver.click(v);
    }

    private static java.util.List<View> views(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        // Pre-order, depth-first: a parent comes before its children.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The shown view with this text, one that takes clicks itself first. */
    private static View find(View root, String text) {
        View first = null;
        for (View v : views(root)) {
            // Needs an exact text match (contentEquals), and skips views that are not shown.
            if (!v.isShown() || !(v instanceof TextView) || !text.contentEquals(((TextView) v).getText())) continue;
            if (v.hasOnClickListeners()) return v;
            if (first == null) first = v;
        }
        return first;
    }

    /** Daily settlement: a channel's refund amount prints with two decimals, like the total's. */
    @Test
    public void dailySettlementPrintsWeChatRefundWithTwoDecimals() throws Exception {
        PrinterStandIn printer = startPrinter();
        try {
            ActivityController<Activity> c = login("store01", "store123");
            addPrinter();
            notAtMidnight();
            String no = "W" + System.nanoTime();
            assertEquals("SUCCESS", post("open/pay", "appId=app1001&totalAmount=12.34&authCode=134567890123456789&outTradeNo=" + no).get("code").getAsString());
            assertEquals("SUCCESS", post("open/refundV2", "appId=app1001&outTradeNo=" + no + "&refundAmount=2.5").get("code").getAsString());
            Activity st = dailySettlement(c.get());
            int before = printed().length();
            AppDriver.click(st, R.id.id_tv_print);
            assertTrue(AppDriver.waitUntil(() -> printed().substring(before).contains("微信支付订单统计"), 8000));
            String slip = printed().substring(before);
            // Fails if a 退款金额: amount has fewer than two decimals. "2.5" or "2" matches; "2.50"
            // does not, because the lookahead rejects a following digit or dot.
            assertFalse(slip, java.util.regex.Pattern.compile("退款金额:-?\\d+(\\.\\d)?(?![\\d.])").matcher(slip).find());
        } finally {
            printer.stop();
        }
    }
}
