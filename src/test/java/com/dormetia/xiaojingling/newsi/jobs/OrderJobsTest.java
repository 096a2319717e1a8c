/*
 * Robolectric tests drive the app's order centre, bill details, refund screens and headquarters
 * merchant summary, and check the results against the backend that CashierJobsTest.post talks to.
 * Each test logs in with AppDriver and seeds orders through pay(), which starts the backend and
 * posts a payment. It then walks the screens through orderCentre, details, refundFrom and shown;
 * each of these waits for the next started intent, launches it and waits for its content. Some
 * tests set process-wide state before refunding: StaticValue.isWangPos, the shadow build
 * manufacturer, installed packages, and the printer row that addPrinter stores.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.findHolding;
import static com.dormetia.xiaojingling.newsi.AppDriver.findText;
import static com.dormetia.xiaojingling.newsi.AppDriver.printed;
import static com.dormetia.xiaojingling.newsi.AppDriver.until;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsOilActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillRefundActivity;
import com.dormetia.xiaojingling.newsi.view.activity.RefundQueryActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SummaryMerchantActivity;
import com.dormetia.xiaojingling.newsi.view.activity.TimeSelectActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NewHomeActivity;
import com.evtevex.serchview.SerchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevo.shouyintong.sdk.api.SytApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import printer.PrinterStandIn;

/** Order centre, bill details, refunds and the headquarters merchant summary, from the home grid on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class OrderJobsTest {

    /**
     * Two orders are posted: a cash one with a named terminal and one paid with an auth code. Each
     * filter is set back to its "all" entry before the next one, so only one filter narrows the
     * list at a time. The exception is the source filter, which stays on App收款 while the status
     * filter is tried.
     */
    @Test
    public void billListByDateAndFilters() {
        Activity home = AppDriver.login("store01", "store123");
        // The form-encoded plus signs arrive as spaces, so the terminal shows up in the 款台 menu as
        // "Front desk POS".
        String cash = pay("open/cashPay", "app1001", "11.11", "&terminalId=3001&terminalName=Front+desk+POS");
        String wx = pay("open/pay", "app1001", "22.22", "&authCode=134567890123456789");
        Activity bills = orderCentre(home);
        assertTrue(shows(bills, cash) && shows(bills, wx));

        filter(bills, "全部支付方式", "现金支付");
        assertTrue(shows(bills, cash));
        assertFalse(shows(bills, wx));
        // Once an entry is picked, its text becomes the tab's label, so the tab is now found by
        // the entry's name.
        filter(bills, "现金支付", "全部支付方式");
        filter(bills, "全部款台", "Front desk POS");
        assertTrue(shows(bills, cash));
        assertFalse(shows(bills, wx));
        filter(bills, "Front desk POS", "全部款台");
        filter(bills, "全部来源", "支付码牌");
        assertFalse(shows(bills, cash) || shows(bills, wx));
        // Both orders came through the open API, so they show under App收款 and under neither 支付码牌
        // nor 已退款.
        filter(bills, "支付码牌", "App收款");
        assertTrue(shows(bills, cash) && shows(bills, wx));
        filter(bills, "全部状态", "已退款");
        assertFalse(shows(bills, cash) || shows(bills, wx));
        filter(bills, "已退款", "已支付");
        assertTrue(shows(bills, cash) && shows(bills, wx));

        // Yesterday's list cannot hold orders paid just now, so the cash order has to disappear
        // once the reload finishes.
        clickText(bills, "昨日");
        assertTrue(until(() -> !shows(bills, cash), 5000));
        // 其他: a range picked on TimeSelectActivity, from its earliest day up to today
        clickText(bills, "其他");
        Intent pick = AppDriver.waitForStart(bills, 3000);
        TimeSelectActivity range = AppDriver.launch(pick);
        // Each picker opens a dialog whose 确定 accepts the preset day.
        AppDriver.click(range, R.id.lin_begin);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        AppDriver.click(range, R.id.lin_end);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        AppDriver.click(range, R.id.ok);
        // Robolectric does not return a finished activity's result by itself. The range screen's
        // result code and intent are therefore passed to the bill list by hand.
        ShadowActivity r = shadowOf(range);
        shadowOf(bills).receiveResult(pick, r.getResultCode(), r.getResultIntent());
        assertTrue(until(() -> shows(bills, cash) && shows(bills, wx), 5000));
    }

    /**
     * Search and scan both lead from an order number to that order's details; two orders are
     * posted so the search has to pick one.
     */
    @Test
    public void searchAndScanOpenTheOrder() {
        Activity home = AppDriver.login("store01", "store123");
        String no = pay("open/cashPay", "app1001", "8.80", "");
        pay("open/cashPay", "app1001", "9.90", "");
        Activity bills = orderCentre(home);

        AppDriver.click(bills, R.id.order_search);
        SerchView search = (SerchView) popup().getContentView().findViewById(R.id.sv_serch_view);
        // "S2026" has five characters, one short of the six the search asks for, so no search runs
        // and a toast appears instead.
        search.getSerchEditText().setText("S2026");
        search.getSerchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("最少输入6位字符", ShadowToast.getTextOfLatestToast());
        search.getSerchEditText().setText(no);
        search.getSerchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = AppDriver.launch(AppDriver.waitForStart(bills, 5000));
        assertTrue(found instanceof OrderBillDetailsActivity);
        // The amount 8.80 is shown without its trailing zero, as ¥8.8.
        assertTrue(until(() -> shows(found, "¥8.8"), 5000));

        // the scanner reads a receipt's code: "L" and the order number
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The search popup is opened again because the details launch left it behind.
        AppDriver.click(bills, R.id.order_search);
        popup().getContentView().findViewById(R.id.iv_scan).performClick();
        AppDriver.idle();
        // This only checks that the scan icon started some activity; the scan itself is never
        // performed.
        assertNotNull(AppDriver.waitForStart(bills, 3000));
        // The scanner's callback is called directly with the code a receipt would hold, so no
        // camera frame is needed.
        cn.bertsir.zbar.QrManager.getInstance().getResultCallback().onScanSuccess("L" + no);
        Activity scanned = AppDriver.launch(AppDriver.waitForStart(bills, 5000));
        assertTrue(until(() -> shows(scanned, no) && shows(scanned, "¥8.8"), 5000));
    }

    /**
     * The payment carries memberId=501, so the details show that member's name and lead to a
     * member screen holding the member's phone.
     */
    @Test
    public void storeBillDetailsReprintPayQueryAndMember() throws Exception {
        Activity home = AppDriver.login("store01", "store123");
        addPrinter();
        String no = pay("open/cashPay", "app1001", "15.50", "&memberId=501");
        Activity det = details(orderCentre(home), no);
        assertTrue(shows(det, "Chen Yu") && shows(det, "现金"));

        AppDriver.click(det, R.id.btn_agin_print);
        assertTrue(until(() -> printed().contains(no), 5000));
        // The pay query reloads the order's status from the backend, and it must then read 支付成功.
        AppDriver.click(det, R.id.btn_pay_query);
        assertTrue(until(() -> shows(det, "支付成功"), 3000));
        AppDriver.click(det, R.id.iiv_mem_name);
        Activity member = AppDriver.launch(AppDriver.waitForStart(det, 3000));
        assertTrue(member instanceof MemberInfoActivity);
        assertTrue(until(() -> shows(member, "13700000501"), 5000));
    }

    /**
     * The gas account's order has order source 20 and a URL-encoded goods detail, and it opens the
     * oil details screen rather than the store one.
     */
    @Test
    public void gasBillDetailsReprint() throws Exception {
        Activity home = AppDriver.login("gas01", "gas123");
        addPrinter();
        String no = pay("open/cashPay", "app2001", "200", "&orderSource=20&terminalId=1&terminalName=1%E5%8F%B7%E6%9E%AA"
                + "&goodsDetail=%5B%7B%22goodsName%22%3A%2292%23%22%2C%22price%22%3A8%2C%22goodsWeight%22%3A%2225%22%7D%5D");
        Activity det = details(orderCentre(home), no);
        assertTrue(det instanceof OrderBillDetailsOilActivity);
        AppDriver.click(det, R.id.btn_agin_print);
        assertTrue(printed(), until(() -> printed().contains(no), 5000));
    }

    /**
     * An employee account refunds 5 of 11.11. The backend must then report 5 refunded and the
     * order as only partly refunded.
     */
    @Test
    public void cashRefundAfterPermissionRecheck() {
        Activity home = AppDriver.login("zhangsan", "emp123");
        String no = pay("open/cashPay", "app1101", "11.11", "");
        Activity ref = refundScreen(home, no);
        AppDriver.type(ref, R.id.txt_money, "5");
        AppDriver.click(ref, R.id.btn_submit);
        // the stored account is logged in again before the refund is asked for
        Dialog confirm = waitDialog(ref);
        clickText(confirm, "确定");
        // The refund screen finishing is the sign that the refund went through. waitUntil is used
        // for the reason given on refundScreen.
        assertTrue(AppDriver.waitUntil(ref::isFinishing, 5000));
        JsonObject o = order(no);
        assertEquals(5.0, o.get("refundAmount").getAsDouble(), 0.001);
        assertEquals("PART_REFUND", o.get("refundsStatus").getAsString());
    }

    /**
     * The same full-refund path is run for an order paid with an auth code.
     */
    @Test
    public void onlineRefund() {
        fullRefund("open/pay", "&authCode=134567890123456789");
    }

    /**
     * The same path is run for a custom payment with id 1.
     */
    @Test
    public void customPayRefund() {
        fullRefund("open/customPay", "&customPayId=1");
    }

    /** Pays 20 by the given way, refunds it all on the refund screen and checks the order is refunded. */
    private static void fullRefund(String path, String more) {
        Activity home = AppDriver.login("store01", "store123");
        String no = pay(path, "app1001", "20", more);
        Activity ref = refundScreen(home, no);
        // txt_all fills in the whole paid amount, so the order ends as REFUND rather than
        // PART_REFUND.
        AppDriver.click(ref, R.id.txt_all);
        AppDriver.click(ref, R.id.btn_submit);
        clickText(waitDialog(ref), "确定");
        assertTrue(AppDriver.waitUntil(ref::isFinishing, 5000));
        assertEquals("REFUND", order(no).get("orderStatus").getAsString());
    }

    /**
     * One order is partly refunded (12.4 of 36.40) and the other fully. The status filters must
     * then keep both orders listed in the right places.
     */
    @Test
    public void refundedOrdersStayListedAndUnderTheRefundedFilter() {
        Activity home = AppDriver.login("store01", "store123");
        String cash = pay("open/cashPay", "app1001", "36.40", "");
        String wx = pay("open/pay", "app1001", "58.90", "&authCode=134567890123456789");
        Activity bills = orderCentre(home);
        // a row opens by its amount (a tap on its number copies it); its details are waited for by name
        clickText(bills, "¥36.4");
        // The shown helper below takes the details screen started by the row tap and waits until
        // it names the cash order.
        Activity ref = refundFrom(shown(bills, cash));
        AppDriver.type(ref, R.id.txt_money, "12.4");
        AppDriver.click(ref, R.id.btn_submit);
        clickText(waitDialog(ref), "确定");
        assertTrue(AppDriver.waitUntil(ref::isFinishing, 5000));
        clickText(bills, "¥58.9");
        Activity all = refundFrom(shown(bills, wx));
        AppDriver.click(all, R.id.txt_all);
        AppDriver.click(all, R.id.btn_submit);
        clickText(waitDialog(all), "确定");
        assertTrue(AppDriver.waitUntil(all::isFinishing, 5000));

        // the part-refunded cash order is still paid; both are refunded
        filter(bills, "全部状态", "已退款");
        assertTrue(AppDriver.screen(bills), shows(bills, cash) && shows(bills, wx));
        filter(bills, "已退款", "已支付");
        assertTrue(shows(bills, cash) && !shows(bills, wx));
        filter(bills, "已支付", "全部状态");
        assertTrue(shows(bills, cash) && shows(bills, wx));
    }

    @Test
    public void posCardRefundGoesThroughTheTerminal() {
        Activity home = AppDriver.login("store01", "store123");
        // the Weipass stand-in reports a WangPOS terminal on every host; this host is none
        StaticValue.isWangPos = false;
        // The bank voucher number V100 is the one the terminal void must name later.
        String no = pay("open/posPay", "app1001", "30", "&bankRefNo=R100&bankVoucherNo=V100");
        Activity ref = refundScreen(home, no);
        AppDriver.type(ref, R.id.txt_money, "30");
        AppDriver.click(ref, R.id.btn_submit);
        // With the default manufacturer the refund is refused before any dialog opens.
        assertEquals("此设备暂不支持银行卡退款", ShadowToast.getTextOfLatestToast());

        // Setting the manufacturer to LANDI lets the card refund go ahead. A partial amount is
        // then refused, because a card refund must be for the full amount.
        ShadowBuild.setManufacturer("LANDI");
        AppDriver.type(ref, R.id.txt_money, "10");
        AppDriver.click(ref, R.id.btn_submit);
        assertEquals("银行卡支付必须全额退款", ShadowToast.getTextOfLatestToast());
        AppDriver.type(ref, R.id.txt_money, "30");
        AppDriver.click(ref, R.id.btn_submit);
        clickText(waitDialog(ref), "确定");
        // paid today: the terminal voids the sale and answers 00
        Intent toTerminal = shadowOf(ref).getNextStartedActivityForResult().intent;
        // The intent's data URI asks the terminal for a void and carries the voucher number of the
        // original sale.
        assertTrue(toTerminal.getDataString().contains("paymentVoid") && toTerminal.getDataString().contains("V100"));
        // The terminal's answer is fed back by hand, as Robolectric does not run another app;
        // responseCode 00 lets the refund finish.
        shadowOf(ref).receiveResult(toTerminal, Activity.RESULT_OK, new Intent().putExtra("responseCode", "00"));
        assertTrue(AppDriver.waitUntil(ref::isFinishing, 5000));
        assertEquals("REFUND", order(no).get("orderStatus").getAsString());
    }

    @Test
    public void cashierAppCardRefundAsksForTheAmountInFen() {
        Activity home = AppDriver.login("store01", "store123");
        StaticValue.isWangPos = false;
        ShadowBuild.setManufacturer("LANDI");
        // Two packages are installed in the shadow package manager so that the app finds both apps
        // on the device.
        for (String app : new String[]{"com.ixdevo.android.pospay", SytApi.SYT_PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(XjlApp.app.getPackageManager()).installPackage(info);
        }
        String no = pay("open/posPay", "app1001", "12.34", "&bankRefNo=R200&bankVoucherNo=V200");
        Activity det = details(orderCentre(home), no);
        AppDriver.click(det, R.id.btn_refund);
        // The refund screen's intent is captured instead of launched, so its payTime can be moved
        // back first.
        Intent open = AppDriver.waitForStart(det, 3000);
        // paid yesterday: the cashier app is asked for a refund, not a void
        JsonObject o = JsonParser.parseString(open.getStringExtra("param1")).getAsJsonObject();
        // 86,400,000 ms is 24 hours, which makes the sale yesterday's, so a refund is asked for
        // instead of a void.
        o.addProperty("payTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - 86400_000L)));
        Activity ref = AppDriver.launch(open.putExtra("param1", o.toString()));
        AppDriver.type(ref, R.id.txt_money, "12.34");
        AppDriver.click(ref, R.id.btn_submit);
        clickText(waitDialog(ref), "确定");
        // The request is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent toApp = shadowOf(XjlApp.app).getNextStartedActivity();
        assertEquals(SytApi.ACTION_REQUEST, toApp.getAction());
        // 12.34 yuan becomes 1234 fen in the int extra.
        assertEquals(1234, toApp.getIntExtra("amount", -1));
    }

    @Test
    public void refundAboveWhatWasPaidIsRefused() {
        Activity home = AppDriver.login("store01", "store123");
        String no = pay("open/cashPay", "app1001", "10", "");
        Activity det = details(orderCentre(home), no);
        Activity ref = refundFrom(det);
        // 10.01 is just above the 10 paid, so a client-side toast refuses it before any dialog
        // opens.
        AppDriver.type(ref, R.id.txt_money, "10.01");
        AppDriver.click(ref, R.id.btn_submit);
        assertEquals("退款金额不能大于订单实收金额", ShadowToast.getTextOfLatestToast());
        AppDriver.type(ref, R.id.txt_money, "");
        AppDriver.click(ref, R.id.btn_submit);
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        AppDriver.type(ref, R.id.txt_money, "6");
        AppDriver.click(ref, R.id.btn_submit);
        clickText(waitDialog(ref), "确定");
        assertTrue(AppDriver.waitUntil(ref::isFinishing, 5000));

        // 6 of 10 refunded: another 6 is more than is left
        assertTrue(AppDriver.waitUntil(() -> shows(det, "6.00"), 5000));
        // A second refund screen is opened from the same details, which now show 6.00 refunded.
        Activity again = refundFrom(det);
        AppDriver.type(again, R.id.txt_money, "6");
        AppDriver.click(again, R.id.btn_submit);
        clickText(waitDialog(again), "确定");
        // This refusal only comes after 确定, from the backend's answer, so it is waited for. Only
        // the toast's start is compared.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("退款金额超过可退金额"), 5000));
        // A refused refund keeps the screen open and leaves the refunded total at 6.
        assertFalse(again.isFinishing());
        assertEquals(6.0, order(no).get("refundAmount").getAsDouble(), 0.001);
    }

    @Test
    public void refundStatusAndReceipt() throws Exception {
        Activity home = AppDriver.login("store01", "store123");
        addPrinter();
        String no = pay("open/cashPay", "app1001", "7.70", "");
        Activity det = details(orderCentre(home), no);
        Activity ref = refundFrom(det);
        // No amount is typed here; the query later shows ¥7.7, the whole payment, as the amount
        // refunded.
        AppDriver.click(ref, R.id.btn_submit);
        clickText(waitDialog(ref), "确定");
        assertTrue(AppDriver.waitUntil(ref::isFinishing, 5000));

        // the details reload on the refund and list it under the refunded amount
        assertTrue(AppDriver.waitUntil(() -> shows(det, "已退款") && ((ViewGroup) det.findViewById(R.id.ll_refund)).getChildCount() == 1, 5000));
        // The refunded-amount row is tapped first, then the single refund row under it is clicked.
        AppDriver.click(det, R.id.iiv_refund_amount);
        ((ViewGroup) det.findViewById(R.id.ll_refund)).getChildAt(0).performClick();
        Activity query = AppDriver.launch(AppDriver.waitForStart(det, 3000));
        assertTrue(query instanceof RefundQueryActivity);
        // The refund number comes from the backend's refund list for the order, so the query
        // screen can be checked against it.
        String refundNo = post("open/bill/refundOrderList", "outTradeNo=" + no).getAsJsonArray("refundDetails")
                .get(0).getAsJsonObject().get("refundNo").getAsString();
        assertTrue(AppDriver.waitUntil(() -> shows(query, "退款成功") && shows(query, "¥7.7") && shows(query, refundNo), 5000));
        // The printed length is noted first, so only output that appears after the reprint is
        // searched for the order number.
        int before = printed().length();
        AppDriver.click(query, R.id.tv_late_print);
        assertTrue(AppDriver.waitUntil(() -> printed().length() > before && printed().substring(before).contains(no), 5000));
    }

    @Test
    public void headquartersSummaryThenMerchantOrders() {
        // The gas account's order is posted before the headquarters account logs in. It must then
        // appear in the station's bill list, which is reached through the summary.
        String no = pay("open/cashPay", "app2001", "42", "");
        Activity home = AppDriver.login("hq01", "hq123");
        until(() -> shows(home, "订单中心"), 3000);
        clickText(home, "订单中心");
        // For this account, 订单中心 opens a popup instead of the bill list, and its tv_merchant entry
        // leads to the merchant summary.
        popup().getContentView().findViewById(R.id.tv_merchant).performClick();
        Activity summary = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        assertTrue(summary instanceof SummaryMerchantActivity);
        assertTrue(until(() -> shows(summary, "Demo Store") && shows(summary, "Demo Gas Station"), 5000));
        clickText(summary, "Demo Gas Station");
        Activity bills = AppDriver.launch(AppDriver.waitForStart(summary, 3000));
        assertTrue(bills instanceof OrderBillActivity);
        assertTrue(until(() -> shows(bills, "Demo Gas Station") && shows(bills, no), 5000));
    }

    // ---- helpers ----

    /** Home grid 订单中心 -> the bill list, loaded. */
    private static Activity orderCentre(Activity home) {
        // the gas station's new home names the same grid option 订单
        String option = home instanceof NewHomeActivity ? "订单" : "订单中心";
        // The grid fills in after login, so its option is waited for before the click.
        assertTrue(AppDriver.screen(home), until(() -> shows(home, option), 3000));
        clickText(home, option);
        Activity bills = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        assertTrue(bills instanceof OrderBillActivity);
        // The "订单号：" label appears only once rows are listed, so it marks the first load as done.
        assertTrue(AppDriver.screen(bills), until(() -> shows(bills, "订单号："), 5000));
        settle(bills);
        return bills;
    }

    /** Taps the order's row and opens its details, loaded. */
    private static Activity details(Activity bills, String no) {
        // The row is tapped by its order number, which must already be on screen.
        assertTrue(AppDriver.screen(bills), until(() -> shows(bills, no), 5000));
        AppDriver.tapItem(bills.getWindow().getDecorView(), no);
        Activity det = AppDriver.launch(AppDriver.waitForStart(bills, 3000));
        assertTrue(until(() -> shows(det, no), 5000));
        return det;
    }

    /** The refund screen of an order, reached from the home grid. Waits after a refund use AppDriver.waitUntil,
     *  which leaves the looper clock alone, so the bill list behind does not start its reload animation. */
    private static Activity refundScreen(Activity home, String no) {
        return refundFrom(details(orderCentre(home), no));
    }

    /** The details screen opened from the bill list, once it shows the order's number. */
    private static Activity shown(Activity bills, String no) {
        // CashierJobsTest.started picks the started OrderBillDetailsActivity intent, whatever was
        // tapped to start it.
        Activity det = AppDriver.launch(CashierJobsTest.started(bills, OrderBillDetailsActivity.class));
        assertTrue(until(() -> shows(det, no), 5000));
        return det;
    }

    private static Activity refundFrom(Activity det) {
        // The refund button on the details screen starts the refund screen, and it has to be
        // OrderBillRefundActivity.
        AppDriver.click(det, R.id.btn_refund);
        Activity ref = AppDriver.launch(AppDriver.waitForStart(det, 3000));
        assertTrue(ref instanceof OrderBillRefundActivity);
        return ref;
    }

    /** Opens a filter menu by its tab text and picks an entry; waits for the list to reload. */
    private static void filter(Activity bills, String tab, String entry) {
        // settle runs both before and after the pick. The first waits out any running refresh
        // before the tab is clicked; the second lets the caller's checks see the reloaded list.
        settle(bills);
        clickText(bills, tab);
        click(findEntry(bills.getWindow().getDecorView(), entry), entry);
        settle(bills);
    }

    /** The shown filter-menu entry with this text. */
    private static View findEntry(View v, String text) {
        // Only the view's own visibility flag is checked here. A hidden or gone parent still cuts
        // off its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only views with id tv_pay_status count as entries. Otherwise the tab, whose label equals
        // the picked entry, would match first.
        if (v.getId() == R.id.tv_pay_status && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findEntry(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until the bill list's refresh has finished. */
    private static void settle(Activity bills) {
        // The fixed 300 ms pause gives a just-triggered refresh time to begin, since the state is
        // still None before it starts.
        until(() -> false, 300);
        assertTrue(until(() -> ((SmartRefreshLayout) bills.findViewById(R.id.srl_refresh_layout)).getState() == RefreshState.None, 5000));
    }

    private static boolean shows(Activity a, String text) {
        // The check runs against AppDriver's text dump of the screen, so it is a substring match.
        return AppDriver.screen(a).contains(text);
    }

    private static PopupWindow popup() {
        PopupWindow p = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must still be showing; a dismissed one would be the wrong target.
        assertTrue(p != null && p.isShowing());
        return p;
    }

    private static Dialog waitDialog(Activity a) {
        assertTrue(AppDriver.screen(a), until(() -> AppDriver.shownDialog(a) != null, 5000));
        // shownDialog is called again rather than kept from the wait, and the Dialog behind it is
        // returned.
        return AppDriver.shownDialog(a).getDialog();
    }

    /** Posts a payment the way the cashier does and returns its order number. */
    private static String pay(String path, String appId, String amount, String more) {
        // The backend is started before every payment, so a test can pay before or after login.
        AppDriver.startBackend();
        JsonObject o = post(path, "appId=" + appId + "&totalAmount=" + amount + more);
        // On failure the whole response is shown as the message.
        assertEquals(o.toString(), "SUCCESS", o.get("code").getAsString());
        return o.get("outTradeNo").getAsString();
    }

    private static JsonObject order(String no) {
        return post("open/pay/query", "outTradeNo=" + no);
    }

    /** A network printer on the printer stand-in, as the printer settings save it. */
    private static void addPrinter() throws IOException {
        // After the printer is created, a 500 ms pause runs before it is changed and stored with
        // insertOrReplacePrinter.
        PrinterNewEntity p = PrinterNewHelper.createDefaultPrinter(1, null);
        until(() -> false, 500);
        p.setPrinterName("前台");
        p.setIp(AppDriver.printerUp());
        p.setEmployeeRange("-1");
        GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(p);
    }

    private static void clickText(Activity a, String text) {
        // A showing dialog is searched first, so its buttons win over the same text on the screen
        // behind. findHolding is the last resort when no view shows the exact text.
        View v = AppDriver.shownDialog(a) == null ? null : findText(AppDriver.shownDialog(a).getDialog().getWindow().getDecorView(), text);
        if (v == null) v = findText(a.getWindow().getDecorView(), text);
        if (v == null) v = findHolding(a.getWindow().getDecorView(), text);
        click(v, text);
    }

    private static void clickText(Dialog d, String text) {
        click(findText(d.getWindow().getDecorView(), text), text);
    }

    /** Clicks v or its nearest clickable parent. */
    private static void click(View v, String text) {
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // For a row of a BaseQuickAdapter list, the adapter's item listener is called directly.
        // The position has the header count taken off so it matches the data index.
        if (v.getParent() instanceof RecyclerView && ((RecyclerView) v.getParent()).getAdapter() instanceof BaseQuickAdapter) {
            // a list row: what BaseQuickAdapter's row click does (its own click needs a newer RecyclerView)
            RecyclerView rv = (RecyclerView) v.getParent();
            BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            ad.getOnItemClickListener().onItemClick(ad, v, rv.getChildAdapterPosition(v) - ad.getHeaderLayoutCount());
        } else {
            v.performClick();
        }
        // The main looper is idled after the click, so what the click posts has run before the
        // caller checks.
        AppDriver.idle();
    }

    /**
     * Two quick taps on the reprint must send only one cloud refund receipt. The requests are
     * counted from the HTTP client's log.
     */
    @Test
    public void reprintTappedTwiceSoonSendsOneCloudRefundReceipt() {
        Activity home = AppDriver.login("store01", "store123");
        String no = pay("open/cashPay", "app1001", "3.30", "");
        Activity det = details(orderCentre(home), no);
        Activity ref = refundFrom(det);
        AppDriver.click(ref, R.id.btn_submit);
        clickText(waitDialog(ref), "确定");
        assertTrue(AppDriver.waitUntil(() -> ((ViewGroup) det.findViewById(R.id.ll_refund)).getChildCount() == 1, 5000));
        AppDriver.click(det, R.id.iiv_refund_amount);
        ((ViewGroup) det.findViewById(R.id.ll_refund)).getChildAt(0).performClick();
        Activity query = AppDriver.launch(AppDriver.waitForStart(det, 3000));
        assertTrue(AppDriver.waitUntil(() -> shows(query, "退款成功"), 5000));
        // the app's HTTP log names each request it sends
        java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Log records come from the logger that OkHttp's logging uses, and the handler keeps only
        // POST lines to open/fillRefundPrintTicket. The list is a CopyOnWriteArrayList so the
        // handler and the test's reads can run on different threads.
        java.util.logging.Logger http = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");
        java.util.logging.Handler cloud = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord r) {
                if (r.getMessage().startsWith("--> POST") && r.getMessage().contains("open/fillRefundPrintTicket")) sent.add(r.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is removed in finally because the logger is shared across the JVM, and later
        // tests must not feed this list.
        http.addHandler(cloud);
        try {
            // Both taps are sent one after the other, with no wait in between.
            AppDriver.click(query, R.id.tv_late_print);
            AppDriver.click(query, R.id.tv_late_print);
            assertTrue(until(() -> !sent.isEmpty(), 5000));
            // After the first request, two more seconds pass with no second one allowed.
            assertFalse("a second cloud refund receipt was sent", until(() -> sent.size() > 1, 2000));
        } finally {
            http.removeHandler(cloud);
        }
    }
}
