/*
 * Robolectric tests that drive the app's deposit screens end to end. Each test logs in as a store
 * and takes a deposit through the pre-auth screen and a simulated QR scan, which leads to the
 * pay-success screen. It then reads the order back with `order(no)` and completes or revokes it
 * from the management or detail screens. `deposit` is shared by every test except the empty-amount
 * one and returns the order number shown on the success screen. Order status changes after the
 * dialogs close, so the tests poll with `waitUntil` for up to 5 seconds rather than asserting at
 * once.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.clickIn;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.keys;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.order;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.pickRow;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.press;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.started;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.waitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.view.activity.DepositDetailActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PreAuthActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PreAuthDetailActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PreAuthManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrManager;

@RunWith(RobolectricTestRunner.class)
public class PreAuthJobsTest {

    @Test
    public void depositIsCreatedThenCompletedFromPreAuthManagement() {
        Activity home = AppDriver.login("store01", "store123");
        String no = deposit(home, "50");
        JsonObject dep = order(no);
        // Checks the record `order(no)` returns: the order type, a SUCCESS status and a total
        // equal to the keyed amount.
        assertEquals(6, dep.get("orderType").getAsInt());
        assertEquals("SUCCESS", dep.get("orderStatus").getAsString());
        assertEquals(50, dep.get("totalAmount").getAsDouble(), 0.001);

        // PreAuthManageActivity has no opener in the app; it is started directly.
        Activity manage = AppDriver.launch(new Intent(home, PreAuthManageActivity.class));
        // Picks the row whose `OrderDetailInfo.outTradeNo` equals this deposit's number, so other
        // deposits in the list are never chosen.
        pickRow(manage.getWindow().getDecorView(), o -> no.equals(((OrderDetailInfo) o).outTradeNo));
        // `started` returns the intent the management screen fired on the row click, and `launch`
        // builds the detail activity from it.
        PreAuthDetailActivity detail = AppDriver.launch(started(manage, PreAuthDetailActivity.class));
        // The amount is rendered with two decimals, so the 50 keyed in appears as "￥50.00".
        AppDriver.waitUntil(() -> AppDriver.screen(detail).contains("冻结押金 ￥50.00"), 5000);
        AppDriver.click(detail, R.id.tv_pre_auth_finish);
        // `waitDialog` returns the dialog once its input field exists, so `setText` below has a
        // view to write into.
        DialogFragment d = waitDialog(detail, R.id.et_dialog_input);
        ((EditText) d.getDialog().findViewById(R.id.et_dialog_input)).setText("60");
        clickIn(d, R.id.tv_btn_right);
        // 60 is more than the 50 frozen, so the completion is refused with a toast and the same
        // dialog stays open for the retry with 30.
        assertEquals("请输入正确的完成金额", ShadowToast.getTextOfLatestToast());
        ((EditText) d.getDialog().findViewById(R.id.et_dialog_input)).setText("30");
        clickIn(d, R.id.tv_btn_right);
        assertTrue(AppDriver.waitUntil(() -> "CLOSED".equals(order(no).get("orderStatus").getAsString()), 5000));
        // Completion closes the deposit and links it, through `preAuthRelationOrderNo`, to a
        // second order whose total is the completed amount, 30 here.
        JsonObject done = order(order(no).get("preAuthRelationOrderNo").getAsString());
        assertEquals(30, done.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void depositIsRevokedFromItsDepositDetails() {
        Activity home = AppDriver.login("store01", "store123");
        String no = deposit(home, "20");
        DepositDetailActivity detail = depositDetail(home, no, "20");
        AppDriver.click(detail, R.id.tv_pre_auth_revoke);
        // Revoking asks for confirmation, so the dialog is awaited by its right button and that
        // same button is clicked.
        clickIn(waitDialog(detail, R.id.tv_btn_right), R.id.tv_btn_right);
        assertTrue(AppDriver.waitUntil(() -> "REVOKED".equals(order(no).get("orderStatus").getAsString()), 5000));
    }

    @Test
    public void emptyDepositAmountIsRefused() {
        Activity home = AppDriver.login("store01", "store123");
        AppDriver.click(home, R.id.tv_home_pre_authorization);
        PreAuthActivity pre = AppDriver.launch(started(home, PreAuthActivity.class));
        // No amount is keyed, so confirm is refused before any scan, and no camera grant is
        // needed.
        press(pre, "确定");
        assertEquals("请输入支付金额!", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the deposit's details and waits until they show its frozen amount. */
    private static DepositDetailActivity depositDetail(Activity home, String no, String amount) {
        // `jumpTo` fires the start from `home` with the order number, and `started` then returns
        // that intent.
        DepositDetailActivity.jumpTo(home, no, "m0001");
        DepositDetailActivity detail = AppDriver.launch(started(home, DepositDetailActivity.class));
        // The expected text appends ".00" to the amount, so callers pass whole numbers: "20" gives
        // "￥20.00". The result of `waitUntil` is not checked here.
        AppDriver.waitUntil(() -> AppDriver.screen(detail).contains("冻结押金 ￥" + amount + ".00"), 5000);
        return detail;
    }

    /** Takes a deposit of the amount from the home's pre-authorisation button; returns its order number. */
    static String deposit(Activity home, String amount) {
        // The camera grant comes first because confirming with an amount opens the QR scanner.
        CashierJobsTest.grantCamera();
        AppDriver.click(home, R.id.tv_home_pre_authorization);
        PreAuthActivity pre = AppDriver.launch(started(home, PreAuthActivity.class));
        keys(pre, amount);
        press(pre, "确定");
        // Only confirms that the scanner was opened; the scan result is fed in on the next line
        // through the `QrManager` callback.
        started(pre, QRActivity.class);
        QrManager.getInstance().getResultCallback().onScanSuccess("134567890123456780"); // the camera's decoded code
        // The scan callback carries the payment through, and the pay-success screen it starts is
        // launched to read the order number.
        PaySucceedActivity paid = AppDriver.launch(started(pre, PaySucceedActivity.class));
        return AppDriver.text(paid, R.id.tv_outTradeNo);
    }

    @Test
    public void depositCompletedFromItsDepositDetailsShowsCompleted() {
        Activity home = AppDriver.login("store01", "store123");
        String no = deposit(home, "40");
        DepositDetailActivity detail = depositDetail(home, no, "40");
        AppDriver.click(detail, R.id.tv_pre_auth_finish);
        DialogFragment d = waitDialog(detail, R.id.et_dialog_input);
        ((EditText) d.getDialog().findViewById(R.id.et_dialog_input)).setText("40");
        clickIn(d, R.id.tv_btn_right);
        assertTrue(AppDriver.waitUntil(() -> "CLOSED".equals(order(no).get("orderStatus").getAsString()), 5000));
        // The screen dump serves as the failure message, so a failed run shows what the details
        // screen displayed.
        assertTrue(AppDriver.screen(detail), AppDriver.waitUntil(() -> AppDriver.screen(detail).contains("已完成收款"), 5000));
    }

    @Test
    public void frozenDepositOpenedFromPreAuthManagementShowsItsOwnDetails() {
        Activity home = AppDriver.login("store01", "store123");
        String no = deposit(home, "70");
        Activity manage = AppDriver.launch(new Intent(home, PreAuthManageActivity.class));
        pickRow(manage.getWindow().getDecorView(), o -> no.equals(((OrderDetailInfo) o).outTradeNo));
        PreAuthDetailActivity detail = AppDriver.launch(started(manage, PreAuthDetailActivity.class));
        // Both the amount and the order number must appear, so the details cannot belong to
        // another 70 deposit.
        assertTrue(AppDriver.screen(detail), AppDriver.waitUntil(() -> AppDriver.screen(detail).contains("冻结押金 ￥70.00")
                && AppDriver.screen(detail).contains(no), 5000));
    }
}
