/*
 * Drives the app under Robolectric through AppDriver and the helpers of CashierJobsTest and
 * MemberJobsTest, logging in as store or gas accounts and checking what each screen shows or
 * starts. One test takes a cash sale of 36.5 at the store cashier and then expects the sales
 * report's second time tab to count it. The other reads codes at the write-off entry. Each test
 * chains scan and writeOff: scan returns the intent started after a code is read, and writeOff
 * opens it and expects a result screen with the success row.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.cashier;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.clickIn;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.grantCamera;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.keys;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.started;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.waitDialog;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.clickText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitRow;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.SellReportActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WriteOffResultActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home's sales-report cell and its group-buy write-off, from the store and gas homes. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HomeOptionsWriteOffJobsTest {

    @Test
    public void sellReportCellShowsTheWeekOfTheOrdersMade() {
        Activity home = AppDriver.login("store01", "store123");
        grantCamera();
        // The sale is made before the report is opened, so the week the report shows holds exactly
        // this one order.
        CollectMoneyActivityV1 c = cashier(home);
        keys(c, "36.5");
        AppDriver.click(c, R.id.text_cashType1);
        // Each waitDialog waits for a dialog holding that id before it is clicked, so the three
        // payment dialogs are answered in the order they appear.
        clickIn(waitDialog(c, R.id.llt_cash_pay), R.id.llt_cash_pay);
        clickIn(waitDialog(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        clickIn(waitDialog(c, R.id.btn_confirm), R.id.btn_confirm);
        started(c, PaySucceedActivity.class);

        clickText(home, "销售报表");
        // started checks that the next started intent targets SellReportActivity, and launch then
        // builds that screen from it.
        Activity report = AppDriver.launch(started(home, SellReportActivity.class));
        // yesterday first, then this week, which holds today's order
        assertTrue(AppDriver.screen(report), waitText(report, "交易金额：0.0\n"));
        // Index 1 picks the second child of ctl_time_type. The first view shows 0.0 because the
        // only order was made today.
        AppDriver.click(((ViewGroup) report.findViewById(R.id.ctl_time_type)).getChildAt(1));
        assertTrue(AppDriver.screen(report), waitText(report, "交易金额：36.5\n交易笔数：1\n"));

        // the gas station's new home has the cell too
        Activity gas = AppDriver.login("gas01", "gas123");
        clickText(gas, "销售报表");
        // The gas account's report must reach the same screen, and the test checks that the screen
        // names that account's station.
        assertTrue(AppDriver.screen(AppDriver.launch(started(gas, SellReportActivity.class))).contains("Demo Gas Station"));
    }

    @Test
    public void groupBuyCodeReadAtTheWriteOffOfTheStoreAndGasHomesIsWrittenOff() {
        Activity store = AppDriver.login("store01", "store123");
        writeOff(scan(store, () -> AppDriver.click(store, R.id.tv_home_verification), "GB10001"), "Set meal voucher");
        // a code of no kind the home knows (fetch code, member number, group-buy coupon) is refused
        scan(store, () -> AppDriver.click(store, R.id.tv_home_verification), "XYZ-123");
        assertTrue(ShadowToast.getTextOfLatestToast(), waitUntil(() -> "券码不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(AppDriver.nextStarted(store));

        // the gas station's new home shows the write-off cell to its staff
        Activity gas = AppDriver.login("zhaosi", "emp123");
        // The gas staff home is reached by its label text rather than by the view id the store
        // home uses.
        writeOff(scan(gas, () -> clickText(gas, "核销"), "GB20001"), "Car wash voucher");
    }

    /** Taps the write-off entry and reads the code on the scan screen; returns the screen opened then (null if none). */
    private static Intent scan(Activity home, Runnable tapWriteOff, String code) {
        // Starts left over from earlier steps are drained first, so both started() and the later
        // nextStarted read only see what this tap starts.
        grantCamera();
        while (AppDriver.nextStarted(home) != null) AppDriver.idle();
        tapWriteOff.run();
        Activity scanner = AppDriver.launch(started(home, CustomQRActivity.class));
        // The scanner's onScanResult is called by reflection to stand for a read, and the scanner
        // is expected to finish straight after.
        ReflectionHelpers.callInstanceMethod(scanner, "onScanResult", ClassParameter.from(String.class, code));
        assertTrue(scanner.isFinishing());
        // The one-slot array lets the lambda keep the last intent it read. The wait gives up after
        // 3000 ms, and the value then returned is whatever was last read.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = AppDriver.nextStarted(home)) != null && next[0].getComponent() != null, 3000);
        return next[0];
    }

    private static void writeOff(Intent coupons, String title) {
        assertEquals(VerificationCouponsActivity.class.getName(), coupons.getComponent().getClassName());
        Activity v = AppDriver.launch(coupons);
        assertTrue(waitText(v, title));
        AppDriver.click(v, R.id.btn_write_off);
        // The write-off tap must start a screen within 5000 ms, and that screen must be
        // WriteOffResultActivity.
        Activity result = AppDriver.launch(AppDriver.waitForStart(v, 5000));
        assertEquals(WriteOffResultActivity.class, result.getClass());
        assertTrue(waitRow(result, "核销成功"));
    }
}
