/*
 * Robolectric tests that run the cashier screen like a user would, pressing keypad keys, working
 * through the payment dialogs and feeding scan results straight to the scanner callbacks. Each
 * payment is then checked by querying the backend's order record over HTTP on a local port. The
 * helpers find on-screen keys and rows by their text or data, wait on dialogs by a view only that
 * dialog holds, and take started intents off an activity's queue until the wanted screen appears.
 * Because the test launches each started screen itself, results from screens started for a result
 * are delivered back by hand. Two tests build the cashier through an ActivityController so they
 * can recreate it as a rotation does. One test also runs a local PrinterStandIn listener so that
 * the receipt can be read back.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.findText;
import static com.dormetia.xiaojingling.newsi.AppDriver.printed;
import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.DiscountGoodsListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.DiscountGoodsScanActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQRActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.evtevex.crease.CreaseView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.Predicate;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrManager;
import printer.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class CashierJobsTest {

    @Test
    public void cashPaymentWithConfirmationLeavesOrderPrintsAndCollectsAgain() throws IOException {
        // The printer listener starts before the try block. Both stop and XjlPrinterManager.exit
        // run in finally, so a failed assertion still releases the port for later tests.
        PrinterStandIn printer = printerStandIn();
        try {
            CollectMoneyActivityV1 c = cashier("store01", "store123");
            // The printer record points at the listener's address, so the receipt for this payment
            // can be checked through printed below.
            addPrinter();
            keys(c, "25.5");
            AppDriver.click(c, R.id.text_cashType1);
            // Cash goes through three dialogs in turn: the pay-type choice, then the discount
            // dialog, then the cash confirmation. Each one is awaited by a view that only it
            // holds.
            clickIn(waitDialog(c, R.id.llt_cash_pay), R.id.llt_cash_pay);
            clickIn(waitDialog(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
            DialogFragment confirm = waitDialog(c, R.id.btn_confirm);
            // The confirmation shows the keyed amount with two decimals, so keys 25.5 give ￥25.50.
            assertTrue(AppDriver.screen(c).contains("确认已收到￥25.50元现金"));
            clickIn(confirm, R.id.btn_confirm);
            PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
            String no = text(done, R.id.tv_outTradeNo);
            JsonObject o = order(no);
            assertEquals("CASH", o.get("payType").getAsString());
            assertEquals(25.5, o.get("totalAmount").getAsDouble(), 0.001);
            assertTrue(AppDriver.screen(done).contains("¥25.50"));
            // The receipt is polled for up to 10 seconds until the printed text contains this
            // order number.
            assertTrue(AppDriver.waitUntil(() -> printed().contains(no), 10000));
            clickText(done.getWindow().getDecorView(), "开发票");
            assertNotNull("invoice entry opened nothing", AppDriver.nextStarted(done));
            AppDriver.click(done, R.id.tv_ok);
            // Pressing OK on the result screen must start the cashier again.
            assertEquals(CollectMoneyActivityV1.class.getName(), started(done, CollectMoneyActivityV1.class).getComponent().getClassName());
        } finally {
            printer.stop();
            XjlPrinterManager.exit();
        }
    }

    @Test
    public void customerCodeWithNoDiscountAmountAndRemarkPaysByWeChat() {
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        keys(c, "88");
        // Focusing the no-discount field sends the next key presses into that field instead of the
        // total.
        c.findViewById(R.id.id_edit_nodiscount).requestFocus();
        keys(c, "8");
        // The remark is delivered through the event bus under the event_checked_remark key, and
        // the order must then carry it as orderRemark.
        CommonEventBus.post(new CommonEvent("event_checked_remark", "table 5"));
        AppDriver.click(c, R.id.text_cashType3);
        started(c, CustomQRActivity.class);
        // The scan screen is only awaited, never launched. The code is handed straight to the scan
        // callback.
        CustomQrManager.getInstance().getResultCallback().onScanSuccess("134567890123456789");
        // The main looper's clock is moved 700 ms on, so that delayed work queued by the payment
        // can run before the result screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals("WXPAY", o.get("payType").getAsString());
        // A total of 88 with 8 excluded from discounts leaves 80 discountable, as the next check
        // expects.
        assertEquals(88, o.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(80, o.get("discountableAmount").getAsDouble(), 0.001);
        assertEquals("table 5", o.get("orderRemark").getAsString());
    }

    @Test
    public void largeCodePaymentIsQueriedUntilTheCustomerHasPaid() {
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        keys(c, "1200");
        AppDriver.click(c, R.id.text_cashType3);
        started(c, CustomQRActivity.class);
        CustomQrManager.getInstance().getResultCallback().onScanSuccess("284567890123456789");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals("ALIPAY", o.get("payType").getAsString());
        // The backend must record the order as SUCCESS by the time the result screen has opened.
        assertEquals("SUCCESS", o.get("orderStatus").getAsString());
        assertEquals(1200, o.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void alipayDiscountGoodsScannedIntoTheOrder() {
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        AppDriver.click(c, R.id.iv_DiscountGoods);
        Activity goods = AppDriver.launch(started(c, DiscountGoodsListActivity.class));
        AppDriver.waitUntil(() -> AppDriver.screen(goods).contains("Green tea"), 5000);
        AppDriver.click(goods, R.id.iv_scan_green);
        started(goods, QRActivity.class);
        QrManager.getInstance().getResultCallback().onScanSuccess("6900000000011");
        Activity scan = AppDriver.launch(started(goods, DiscountGoodsScanActivity.class));
        RecyclerView rows = scan.findViewById(R.id.rv);
        // The list is measured and laid out here so that getChildAt(0) returns its first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        CreaseView count = rows.getChildAt(0).findViewById(R.id.creaseview);
        // Two clicks on the counter's third child must leave two of the scanned item selected, as
        // the label check and the quantity in goodsDetail require.
        count.getChildAt(2).performClick();
        count.getChildAt(2).performClick();
        AppDriver.click(scan, R.id.tv_ok);
        AppDriver.click(goods, R.id.btn_ok);
        assertEquals("已选2件", text(c, R.id.tv_discount_goods_vos));
        keys(c, "12");
        AppDriver.click(c, R.id.text_cashType3);
        started(c, CustomQRActivity.class);
        CustomQrManager.getInstance().getResultCallback().onScanSuccess("134567890123456780");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        String detail = order(text(done, R.id.tv_outTradeNo)).get("goodsDetail").getAsString();
        // goodsDetail is a JSON string. Both the scanned barcode and a quantity of 2 must appear
        // in it.
        assertTrue(detail, detail.contains("6900000000011") && detail.contains("\"quantity\":2"));
    }

    @Test
    public void emptyAmountIsRefusedAndNoDiscountAmountMayNotExceedTheTotal() {
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        AppDriver.click(c, R.id.text_cashType3);
        // With no amount keyed, the pay button only shows a toast and opens no dialog.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.shownDialog(c));
        keys(c, "10");
        c.findViewById(R.id.id_edit_nodiscount).requestFocus();
        // A total of 10 with 20 excluded breaks the rule that the excluded part may not exceed the
        // total, so the payment is refused with a toast.
        keys(c, "20");
        AppDriver.click(c, R.id.text_cashType3);
        assertEquals("不参与优惠金额不可超过消费总额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashierDiscountRuleCountsOnlyTheDiscountablePart() {
        Activity home = AppDriver.login("store01", "store123");
        // Both cashier screens are opened from the same logged-in home screen.
        CollectMoneyActivityV1 c = cashier(home);
        keys(c, "120");
        AppDriver.click(c, R.id.text_cashType1);
        clickIn(waitDialog(c, R.id.llt_cash_pay), R.id.llt_cash_pay);
        DialogFragment d = waitDialog(c, R.id.cashier_discount_amt);
        // A total of 120 with nothing excluded meets the Spend 100 save 5 rule, so 115 is due.
        assertEquals(115, amount(d), 0.001);
        assertTrue(AppDriver.screen(c).contains("Spend 100 save 5"));
        clickIn(d, R.id.cashier_discount_close);

        CollectMoneyActivityV1 c2 = cashier(home);
        keys(c2, "120");
        c2.findViewById(R.id.id_edit_nodiscount).requestFocus();
        keys(c2, "30");
        AppDriver.click(c2, R.id.text_cashType1);
        clickIn(waitDialog(c2, R.id.llt_cash_pay), R.id.llt_cash_pay);
        d = waitDialog(c2, R.id.cashier_discount_amt);
        // With 30 excluded, only 90 counts toward the rule, which is below its 100 threshold, so
        // the full 120 stays due.
        assertEquals(120, amount(d), 0.001);
    }

    @Test
    public void customPayTypeOfTheMerchantLeavesCustomOrder() {
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        keys(c, "40");
        AppDriver.click(c, R.id.text_cashType1);
        // The custom pay-type list is searched inside the dialog's own window, and the Voucher row
        // is matched by its CustomPayTypeEntity data.
        pickRow(waitDialog(c, R.id.rc_custom_list).getDialog().getWindow().getDecorView(),
                t -> "Voucher".equals(((CustomPayTypeEntity) t).getPayMethodName()));
        DialogFragment confirm = waitDialog(c, R.id.btn_confirm);
        assertTrue(AppDriver.screen(c).contains("Voucher"));
        clickIn(confirm, R.id.btn_confirm);
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals("CUSTOM", o.get("payType").getAsString());
        assertEquals("Voucher", o.get("customPayName").getAsString());
        assertEquals(40, o.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void memberBalancePaymentDebitsTheChosenMember() {
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        SPUtils.put(XjlApp.app, XjlApp.getOpenTypeKeyCash(), "现金,会员支付,自定义支付"); // the merchant's cashier-type setting
        // The balance is read before paying so that the debit can be checked as the old balance
        // minus 12.
        double before = member("501").get("totalBalance").getAsDouble();
        AppDriver.click(c, R.id.mem_parent);
        Activity picker = AppDriver.launch(AppDriver.waitForStart(c, 3000));
        pickRow(picker.getWindow().getDecorView(), m -> ((MemberBeanInfo) m).memberId == 501);
        // The member picker was started for a result. Its result is delivered back to the cashier
        // here, paired with the intent the cashier used to start it.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle();
        keys(c, "12");
        AppDriver.click(c, R.id.text_cashType1);
        clickIn(waitDialog(c, R.id.llt_member_pay), R.id.llt_member_pay);
        clickIn(waitDialog(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals("MPAY", o.get("payType").getAsString());
        assertEquals(before - 12, member("501").get("totalBalance").getAsDouble(), 0.001);
    }

    // ---- helpers ----

    static void grantCamera() {
        // Grants the camera and storage permissions to the application, so permission checks for
        // the scan screens pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Grants the permissions, logs in, and opens the cashier from the home screen.
     */
    static CollectMoneyActivityV1 cashier(String user, String pw) {
        grantCamera();
        return cashier(AppDriver.login(user, pw));
    }

    static CollectMoneyActivityV1 cashier(Activity home) {
        AppDriver.click(home, R.id.tv_home_money);
        return AppDriver.launch(started(home, CollectMoneyActivityV1.class));
    }

    /** Presses the cashier keypad keys that show these characters. */
    static void keys(Activity a, String digits) {
        // Each character is pressed on its own, so 25.5 presses 2, 5, the dot and 5. A character
        // with no matching key fails the test.
        for (char ch : digits.toCharArray()) press(a, String.valueOf(ch));
    }

    /** Clicks the clickable text view that shows exactly this text. */
    static void press(Activity a, String text) {
        View k = find(a.getWindow().getDecorView(), text);
        assertNotNull("no key " + text, k);
        k.performClick();
        // Pending main-thread work runs after each press, so the next key sees the updated input.
        AppDriver.idle();
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    /**
     * A depth-first search for a visible TextView that has a click listener and whose text equals
     * this text exactly. A hidden view hides its whole subtree, and the first match in child order
     * wins.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && v.hasOnClickListeners() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits for a dialog that holds the view. */
    static DialogFragment waitDialog(Activity a, int id) {
        // The array hands the dialog out of the lambda. The wait also needs the dialog to hold the
        // view, because an earlier dialog may still be shown. If the 5 s wait runs out, the last
        // dialog seen is returned even without the view, and clickIn then fails with the screen
        // text.
        DialogFragment[] d = new DialogFragment[1];
        AppDriver.waitUntil(() -> (d[0] = AppDriver.shownDialog(a)) != null && d[0].getDialog().findViewById(id) != null, 5000);
        assertNotNull("no dialog on " + AppDriver.screen(a), d[0]);
        return d[0];
    }

    static void clickIn(DialogFragment d, int id) {
        View v = d.getDialog().findViewById(id);
        assertNotNull(d + " has no view " + id + " on " + AppDriver.screen(d.getActivity()), v);
        v.performClick();
        AppDriver.idle();
    }

    /** Waits for the start of the named activity, skipping other starts (intents without a component). */
    static Intent started(Activity from, Class<?> cls) {
        // Each poll takes one started intent off the queue, so intents for other screens are
        // consumed and lost while waiting. The wait ends at the first match or after 10 seconds.
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(() -> {
            Intent i = AppDriver.nextStarted(from);
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        }, 10000);
        assertNotNull(cls.getSimpleName() + " not started; screen:\n" + AppDriver.screen(from), found[0]);
        return found[0];
    }

    /** Taps the first row of the screen's list that matches (BRVAH's own row click needs a newer RecyclerView). */
    static void pickRow(View root, Predicate<Object> row) {
        // hit receives the list view and the row position found by match.
        Object[] hit = new Object[2];
        // pull-to-refresh lists load after their refresh animation, so the clock is moved on as well
        AppDriver.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return match(root, row, hit);
        }, 5000);
        assertNotNull("no matching row", hit[0]);
        // The adapter's row listener is called directly with the list and the position, which
        // stands in for a tap on the row.
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) ((RecyclerView) hit[0]).getAdapter();
        ad.getOnItemClickListener().onItemClick(ad, (RecyclerView) hit[0], (Integer) hit[1]);
        AppDriver.idle();
    }

    /** Finds, in any shown list, the first row that matches: hit = {list, position}. */
    static boolean match(View v, Predicate<Object> row, Object[] hit) {
        if (v.getVisibility() != View.VISIBLE) return false;
        // Only BRVAH adapters are searched, and they are searched by their data objects, so rows
        // scrolled off screen also match.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            java.util.List<?> data = ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (row.test(data.get(i))) {
                    hit[0] = v;
                    hit[1] = i;
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (match(((ViewGroup) v).getChildAt(i), row, hit)) return true;
            }
        }
        return false;
    }

    /** The amount to pay that the discount dialog shows. */
    static double amount(DialogFragment d) {
        // The first character, a currency sign, is dropped before parsing, so a text like ¥115.00
        // parses to 115.0.
        return Double.parseDouble(((TextView) d.getDialog().findViewById(R.id.cashier_discount_amt)).getText().toString().substring(1));
    }

    static JsonObject member(String id) {
        // Returns the member object from the backend's reply for this member id.
        return post("open/member/get", "memberId=" + id + "&appId=app1001").getAsJsonObject("member");
    }

    /** The printer stand-in on 127.0.0.1:9100 (the app's fixed printer port); waits while another build holds the port. */
    static PrinterStandIn printerStandIn() throws IOException {
        for (int i = 0; ; i++) {
            try {
                AppDriver.printerUp();
                return PrinterStandIn.start();
            } catch (java.net.BindException e) {
                // After more than 120 failed binds the exception is rethrown. Each retry waits
                // half a second through a condition that never holds, so the wait lasts about a
                // minute in all.
                if (i > 120) throw e;
                AppDriver.waitUntil(() -> false, 500);
            }
        }
    }

    static void addPrinter() {
        PrinterNewEntity p = PrinterNewHelper.createDefaultPrinter(1, null);
        // A half-second wait through waitUntil with a condition that never holds.
        AppDriver.waitUntil(() -> false, 500);
        p.setPrinterName("cashier");
        p.setIp(AppDriver.printerUp());
        p.setEmployeeRange("-1");
        // insertOrReplace overwrites a record with the same key instead of failing on it.
        GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(p);
    }

    /** The backend stand-in's record of an order. */
    static JsonObject order(String outTradeNo) {
        assertTrue("no order number", outTradeNo != null && !outTradeNo.isEmpty());
        // The reply is the backend's order record, read by the tests for payType, totalAmount and
        // the other fields.
        return post("open/pay/query", "outTradeNo=" + outTradeNo);
    }

    static JsonObject post(String path, String body) {
        try {
            // The port comes from the xjl.backend.port system property, or 18089 when it is not
            // set.
            HttpURLConnection h = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + Integer.getInteger("xjl.backend.port", 18089) + "/" + path).openConnection();
            h.setDoOutput(true);
            h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = h.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole body as one token.
            try (InputStream in = h.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            // Every failure is rethrown unchecked, including the IOException that getInputStream
            // throws for an error status, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void cashConfirmationOpenWhenTheCashierTurnsClosesAndCashIsTakenAgain() {
        // The cash confirmation is left open when the screen is recreated. turn checks that no
        // dialog is shown afterwards, and then the whole cash flow must work again on the new
        // activity.
        ActivityController<CollectMoneyActivityV1> c = turnableCashier();
        keys(c.get(), "25.5");
        AppDriver.click(c.get(), R.id.text_cashType1);
        clickIn(waitDialog(c.get(), R.id.llt_cash_pay), R.id.llt_cash_pay);
        clickIn(waitDialog(c.get(), R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        waitDialog(c.get(), R.id.btn_confirm);
        turn(c);
        keys(c.get(), "25.5");
        AppDriver.click(c.get(), R.id.text_cashType1);
        clickIn(waitDialog(c.get(), R.id.llt_cash_pay), R.id.llt_cash_pay);
        clickIn(waitDialog(c.get(), R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        clickIn(waitDialog(c.get(), R.id.btn_confirm), R.id.btn_confirm);
        PaySucceedActivity done = AppDriver.launch(started(c.get(), PaySucceedActivity.class));
        assertEquals(25.5, order(text(done, R.id.tv_outTradeNo)).get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void discountListOpenWhenTheCashierTurnsClosesAndTheCashierStillTakesTheAmount() {
        ActivityController<CollectMoneyActivityV1> c = turnableCashier();
        keys(c.get(), "30");
        AppDriver.click(c.get(), R.id.text_cashType1);
        clickIn(waitDialog(c.get(), R.id.llt_cash_pay), R.id.llt_cash_pay);
        waitDialog(c.get(), R.id.cashier_discount_ok);
        turn(c);
        // No keys are pressed after the turn, yet the confirmation must still show ￥30.00, so the
        // amount keyed before has to survive recreation.
        AppDriver.click(c.get(), R.id.text_cashType1);
        clickIn(waitDialog(c.get(), R.id.llt_cash_pay), R.id.llt_cash_pay);
        clickIn(waitDialog(c.get(), R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        assertTrue(AppDriver.screen(c.get()).contains("确认已收到￥30.00元现金"));
    }

    /** The cashier screen, built so that the test can turn it as a rotation does. */
    private static ActivityController<CollectMoneyActivityV1> turnableCashier() {
        // Built through Robolectric.buildActivity from the intent that the home screen started, so
        // the returned controller can recreate the activity.
        grantCamera();
        Activity home = AppDriver.login("store01", "store123");
        AppDriver.click(home, R.id.tv_home_money);
        return Robolectric.buildActivity(CollectMoneyActivityV1.class, started(home, CollectMoneyActivityV1.class)).setup();
    }

    /** Turns the screen as a rotation does; no dialog comes back with it. */
    private static void turn(ActivityController<CollectMoneyActivityV1> c) {
        // recreate replaces the activity, so callers must take c.get() again afterwards instead of
        // keeping the old instance.
        c.recreate();
        AppDriver.idle();
        assertNull(AppDriver.screen(c.get()), AppDriver.shownDialog(c.get()));
    }

    @Test
    public void resultScreenOpenedWithoutAnOrderCloses() {
        Activity home = AppDriver.login("store01", "store123");
        // jumpTo is called without an order, and the result screen must finish itself as soon as
        // it is launched.
        PaySucceedActivity.jumpTo(home);
        assertTrue(AppDriver.launch(started(home, PaySucceedActivity.class)).isFinishing());
    }

    @Test
    public void backingOutOfTheDiscountGoodsScanReturnsToTheList() {
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        AppDriver.click(c, R.id.iv_DiscountGoods);
        Activity goods = AppDriver.launch(started(c, DiscountGoodsListActivity.class));
        AppDriver.click(goods, R.id.iv_scan_green);
        AppDriver.launch(started(goods, QRActivity.class)).onBackPressed();
        AppDriver.idle();
        // Backing out of the scan must start nothing new. Any intents still queued may only be
        // ones without a component.
        for (Intent i; (i = AppDriver.nextStarted(goods)) != null; ) {
            assertNull("a screen opened after the scan was left", i.getComponent());
        }
    }
}
