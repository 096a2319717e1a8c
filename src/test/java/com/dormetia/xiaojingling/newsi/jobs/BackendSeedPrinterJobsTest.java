package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.printed;
import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.clickIn;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.keys;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.order;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.started;
import static com.dormetia.xiaojingling.newsi.jobs.CashierMoreJobsTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.HomeOptionsEntity;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.pos.Pos;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.HomeCardAdatper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import printer.PrinterStandIn;

/** Jobs that rest on the backend's seed: store printers, gift-card pay, oil names. */
@RunWith(RobolectricTestRunner.class)
public class BackendSeedPrinterJobsTest {

    /** A network printer added through the form prints store01's cash receipt, daily settlement and shift slip. */
    @Test
    public void printerAddedInTheFormPrintsTheStoresSlips() throws Exception {
        PrinterStandIn printer = CashierJobsTest.printerStandIn();
        try {
            Activity home = AppDriver.login("store01", "store123");
            Activity manager = PrinterJobsTest.openFromMine(home, R.id.ll_print_setting);
            AppDriver.click(manager, R.id.btnView_add_print);
            Activity form = AppDriver.launch(AppDriver.waitForStart(manager, 5000));
            // The condition is never true, so this is a fixed 500 ms pause before the form is
            // filled in.
            AppDriver.waitUntil(() -> false, 500);
            AppDriver.type(form, R.id.et_name, "收银台");
            // The IP field gets the address AppDriver.printerUp() returns.
            AppDriver.type(form, R.id.et_ip, AppDriver.printerUp());
            AppDriver.click(form, R.id.btn_check_ip);
            assertTrue(AppDriver.waitUntil(() -> printed().contains("收银台小票机连接成功"), 10000));
            // This only waits for the toast; its result is not asserted.
            AppDriver.waitUntil(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
            AppDriver.click(form, R.id.btn_confirm);
            // The form finishing is taken as the printer being saved.
            assertTrue(AppDriver.waitUntil(form::isFinishing, 5000));
            // the staff range is the store's employee list, not "all"
            assertNotEquals("-1", PrinterJobsTest.printerNamed("收银台").getEmployeeRange());

            // The cashier opens from the already logged-in home, so the saved printer stays in
            // place.
            CollectMoneyActivityV1 c = CashierJobsTest.cashier(home);
            keys(c, "43.21");
            AppDriver.click(c, R.id.text_cashType1);
            clickIn(dialogWith(c, R.id.llt_cash_pay), R.id.llt_cash_pay);
            // The discount dialog is accepted as offered; no amount is checked here.
            clickIn(dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
            clickIn(dialogWith(c, R.id.btn_confirm), R.id.btn_confirm);
            PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
            String no = text(done, R.id.tv_outTradeNo);
            assertTrue(AppDriver.waitUntil(() -> printed().contains(no), 10000));

            // Opens the shift screen through the home fragment's listener rather than by tapping
            // the grid.
            option(home, "交班");
            Activity shift = AppDriver.launch(AppDriver.waitForStart(home, 8000));
            AppDriver.click(AppDriver.findText(shift.getWindow().getDecorView(), "打印日结单"));
            Activity day = AppDriver.launch(AppDriver.waitForStart(shift, 8000));
            String dayTotal = waitAmount(day);
            // Only text printed after this point is searched, so an earlier slip holding the same
            // figure cannot pass the check.
            int before = printed().length();
            AppDriver.click(day, R.id.id_tv_print);
            assertTrue(AppDriver.waitUntil(() -> printed().substring(before).contains(dayTotal), 8000));

            // The shift total is read only after the day screen has been used, just before logging
            // out.
            String shiftTotal = waitAmount(shift);
            int beforeShift = printed().length();
            AppDriver.click(shift, R.id.tv_logout);
            // Confirms the logout with the dialog's right button, which prints the shift slip.
            clickIn(dialogWith(shift, R.id.tv_btn_right), R.id.tv_btn_right);
            // Logging out starts another screen; the test only requires that one was started.
            assertNotNull(AppDriver.waitForStart(shift, 8000));
            assertTrue(AppDriver.waitUntil(() -> printed().substring(beforeShift).contains(shiftTotal), 8000));
        } finally {
            printer.stop();
            XjlPrinterManager.exit();
        }
    }

    /** The cashier offers the gift card row, and the card read on a Sunmi POS pays from its gift card. */
    @Test
    public void giftCardReadOnTheReaderPays() {
        // The brand and model are shadowed before Pos.init runs.
        ShadowBuild.setBrand("SUNMI");
        ShadowBuild.setModel("T2");
        Pos.init(XjlApp.app);
        // This card number is cleared in finally so it does not reach other tests.
        System.setProperty("xjl.card.no", "5EED9001");
        try {
            CollectMoneyActivityV1 c = CashierJobsTest.cashier("store01", "store123");
            keys(c, "6.4");
            AppDriver.click(c, R.id.text_cashType1);
            View row = dialogWith(c, R.id.llt_gift_card_collect).getDialog().findViewById(R.id.llt_gift_card_collect);
            // The gift card row is waited on until visible, because the row may not be showing
            // when the dialog first appears.
            assertTrue(AppDriver.waitUntil(() -> row.getVisibility() == View.VISIBLE, 5000));
            AppDriver.click(row);
            PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
            JsonObject o = order(text(done, R.id.tv_outTradeNo));
            // On failure the whole stored order is printed.
            assertEquals(o.toString(), "GIFTCARD", o.get("payType").getAsString());
            // The order must name gift card GC0002 for card 5EED9001.
            assertEquals("GC0002", o.get("giftNo").getAsString());
            assertEquals(6.4, o.get("totalAmount").getAsDouble(), 0.001);
        } finally {
            System.clearProperty("xjl.card.no");
        }
    }

    /** An oil added from the catalogue keeps its own name in the oil list. */
    @Test
    public void addedOilKeepsItsCatalogueName() {
        Activity home = AppDriver.login("gas01", "gas123");
        AppDriver.click(AppDriver.findText(home.getWindow().getDecorView(), "油品管理"));
        Activity oils = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        AppDriver.click(oils, R.id.oil_manager_add);
        // The intent is kept so the add screen's result can be handed back later.
        Intent addIntent = AppDriver.nextStarted(oils);
        Activity add = AppDriver.launch(addIntent);
        AppDriver.click(add, R.id.oil_add_info_parent);
        // Waits until the catalogue dialog is shown and lists the oil.
        assertTrue(AppDriver.settle(() -> AppDriver.shownDialog(add) != null
                && AppDriver.findText(AppDriver.shownDialog(add).getDialog().getWindow().getDecorView(), "-10号柴油") != null, 5000));
        AppDriver.click(AppDriver.findText(AppDriver.shownDialog(add).getDialog().getWindow().getDecorView(), "-10号柴油"));
        AppDriver.type(add, R.id.oil_add_price, "6.45");
        AppDriver.click(add, R.id.oil_add_submit);
        assertTrue(AppDriver.screen(add), AppDriver.waitUntil(add::isFinishing, 5000));
        // Robolectric does not deliver the result by itself, so the add screen's code and intent
        // are passed to the oil list by hand.
        shadowOf(oils).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The list must show both the catalogue name and the price per litre.
        assertTrue(AppDriver.screen(oils), AppDriver.settle(() -> AppDriver.screen(oils).contains("-10号柴油")
                && AppDriver.screen(oils).contains("6.45元/L"), 5000));
    }

    /** The income the screen shows, once loaded, without its currency sign. */
    private static String waitAmount(Activity a) {
        // The figure must look like "￥43.21", with the sign and two decimals; substring(1) then
        // returns "43.21".
        assertTrue(AppDriver.waitUntil(() -> text(a, R.id.id_tv_current_income).matches("￥\\d+\\.\\d\\d"), 8000));
        return text(a, R.id.id_tv_current_income).substring(1);
    }

    /** Fires the home grid cell of this label through the home fragment's listener. */
    private static void option(Activity home, String label) {
        // The entity carries only the label; no other field is set.
        HomeOptionsEntity e = new HomeOptionsEntity();
        e.name = label;
        // The first fragment implementing the listener gets the click; idle then runs the work it
        // posted.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCardAdatper.HomeOptionListener) {
                ((HomeCardAdatper.HomeOptionListener) f).onHomeOptionClick(e);
                AppDriver.idle();
                return;
            }
        }
        // No fragment on the home screen implements the listener.
        throw new AssertionError("no home fragment");
    }
}
