package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.launch;
import static com.dormetia.xiaojingling.newsi.AppDriver.printed;
import static com.dormetia.xiaojingling.newsi.AppDriver.type;
import static com.dormetia.xiaojingling.newsi.AppDriver.waitForStart;
import static com.dormetia.xiaojingling.newsi.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OrderBillMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosMaker;
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.HomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.PrinterAdd2UpdateActivity;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import printer.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrinterJobsTest {
    @Before
    public void startPrinter() {
        // State is reset before `printerUp` so nothing saved by an earlier test remains. The
        // returned address is not needed here.
        AppDriver.resetAppState();
        printerUp();
    }

    @After
    public void forgetPrinters() {
        XjlPrinterManager.exit();
    }

    @Test
    public void networkPrinterIsTestedThenSavedFromMinePrintSetting() {
        Activity home = AppDriver.login("store01", "store123");
        Activity manager = openFromMine(home, R.id.ll_print_setting);
        click(manager, R.id.btnView_add_print);
        Activity form = launch(waitForStart(manager, 5000));
        type(form, R.id.et_name, "后厨");
        // `printerUp` returns "ip:port", which is typed into the IP field as is.
        type(form, R.id.et_ip, printerUp());

        click(form, R.id.btn_confirm);
        assertEquals("请先测试连接", ShadowToast.getTextOfLatestToast());
        assertNull(printerNamed("后厨"));

        click(form, R.id.btn_check_ip);
        assertTrue(waitUntil(() -> printed().contains("后厨小票机连接成功"), 10000));
        // The result is not asserted; this only waits for the success toast before confirm is
        // clicked.
        waitUntil(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        click(form, R.id.btn_confirm);
        assertTrue(waitUntil(form::isFinishing, 5000));
        PrinterNewEntity saved = printerNamed("后厨");
        assertEquals(printerUp(), saved.getIp());
        assertEquals(1, saved.getStatus());

        // A new instance of the manager's class is launched so the list is built again and must
        // include the saved printer.
        Activity list = launch(new Intent(home, manager.getClass()));
        assertTrue(shows(list, "后厨", 5000));
    }

    @Test
    public void copiesPerDocumentAreEditedAndDecideHowOftenAReceiptPrints() {
        Activity home = AppDriver.login("store01", "store123");
        PrinterNewEntity printer = addNetworkPrinter("前台");
        Activity form = launch(new Intent(home, PrinterAdd2UpdateActivity.class)
                .putExtra("printer", printer));
        click(form, R.id.tvView_print_content);
        Intent contentIntent = waitForStart(form, 5000);
        Activity content = launch(contentIntent);
        click(content, R.id.btn_non_fuel_plus);
        assertTrue(AppDriver.screen(content).contains("打印2份"));
        content.onBackPressed();
        shadowOf(form).receiveResult(contentIntent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        AppDriver.idle();
        assertEquals("2", printerNamed("前台").getPrintTypesSafely().get("2"));

        // The `nanoTime` suffix keeps the number unique, so every match counted in `printed()`
        // comes from this order.
        String orderNo = "P" + System.nanoTime();
        XjlPrinterManager.startPrint(new OrderBillMaker(order(orderNo)), null);
        assertTrue(waitUntil(() -> count(printed(), orderNo) == 2, 20000));
    }

    @Test
    public void statusOrderAgeAndEmployeeScopeDecideWhetherAReceiptPrints() {
        AppDriver.login("store01", "store123");
        PrinterNewEntity printer = addNetworkPrinter("停用");
        OrderDetailInfo fresh = order("F" + System.nanoTime());
        assertEquals(Integer.valueOf(1), PrinterNewHelper.isPrintOn(new OrderBillMaker(fresh), printer));
        printer.setStatus(0);
        assertEquals(Integer.valueOf(0), PrinterNewHelper.isPrintOn(new OrderBillMaker(fresh), printer));
        printer.setStatus(1);
        OrderDetailInfo old = order("O" + System.nanoTime());
        // 3600_000 ms is one hour, formatted in the same pattern `order` uses for `tradeTime`.
        old.tradeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600_000L));
        assertEquals(Integer.valueOf(0), PrinterNewHelper.isPrintOn(new OrderBillMaker(old), printer));
        printer.setHistoryOrderIsOn(true);
        assertEquals(Integer.valueOf(1), PrinterNewHelper.isPrintOn(new OrderBillMaker(old), printer));
        fresh.operatorId = "4242";
        assertEquals(Integer.valueOf(0), PrinterNewHelper.isPrintOn(new OrderBillMaker(fresh), printer));
    }

    @Test
    public void builtInPrinterOfASunmiPosPrintsTheReceipt() {
        GasStationJobsTest.sunmiPosLogin("store01", "store123");
        // After the POS login, printer list 2 holds exactly one printer, and `startPrint` is given
        // both a network and a POS bill maker.
        assertEquals(1, GreenDB.getInstance(XjlApp.app).getPrinterNewList(2).size());
        String orderNo = "S" + System.nanoTime();
        OrderDetailInfo info = order(orderNo);
        XjlPrinterManager.startPrint(new OrderBillMaker(info), new OrderBillPosMaker(info));
        assertTrue(waitUntil(() -> printed().contains(orderNo), 10000));
    }

    @Test
    public void savedBluetoothPrinterIsReconnectedAtHomeStart() {
        AppDriver.login("store01", "store123");
        String operatorId = XjlApp.app.mGreenDB.queryLatestOperator().getOperatorId();
        // The key is the operator id followed by "buletoothAddress", spelled as here. Clearing
        // `mBluetoothDevice` before `HomeActivity` is set up shows that setup restores the device
        // from the saved address.
        SPUtils.put(XjlApp.app, operatorId + "buletoothAddress", "00:11:22:33:44:55");
        XjlApp.app.mBluetoothDevice = null;
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("00:11:22:33:44:55", XjlApp.app.mBluetoothDevice.getAddress());
    }

    /** Starts the printer stand-in once per JVM, on the backend port + 1000; returns its address "ip:port". */
    static String printerUp() {
        return AppDriver.printerUp();
    }

    /** Lets the screen lay out (list rows appear on layout) until it shows the text, for at most ms. */
    static boolean shows(Activity a, String text, long ms) {
        return waitUntil(() -> {
            // Each poll first advances the main looper by 50 ms, so layout and posted work run
            // before the screen text is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return AppDriver.screen(a).contains(text);
        }, ms);
    }

    /** Clicks through the home tabs to Mine and clicks the given entry there; returns the screen it opens. */
    static Activity openFromMine(Activity home, int entry) {
        // On failure the message is the screen's text.
        assertTrue(AppDriver.screen(home), home instanceof HomeActivity);
        ViewGroup tabs = home.findViewById(R.id.ctl_menu);
        // Clicks the tabs in order, idling after each, and stops as soon as the Mine fragment is
        // visible.
        for (int i = 0; i < tabs.getChildCount() && !isMineShown(); i++) {
            tabs.getChildAt(i).performClick();
            AppDriver.idle();
        }
        View v = HomeFactory.getMineFragment().getView().findViewById(entry);
        v.performClick();
        AppDriver.idle();
        // The entry click starts a screen through the home activity, so `waitForStart(home, …)`
        // returns that intent for `launch`.
        return launch(waitForStart(home, 5000));
    }

    private static boolean isMineShown() {
        return HomeFactory.getMineFragment() != null && HomeFactory.getMineFragment().isVisible();
    }

    /** A network printer on the stand-in's address, made and saved the way the printer form does. */
    static PrinterNewEntity addNetworkPrinter(String name) {
        // Type 1 matches printer list 1, which `printerNamed` searches.
        PrinterNewEntity p = PrinterNewHelper.createDefaultPrinter(1, null);
        // The condition is never true, so this always spends the full 500 ms before the printer's
        // name and address are set and it is saved.
        AppDriver.waitUntil(() -> false, 500);
        p.setPrinterName(name);
        p.setIp(printerUp());
        GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(p);
        return p;
    }

    /** A paid order just now, with no goods. */
    static OrderDetailInfo order(String orderNo) {
        // Total and receipt are both 12 and the operator is "1101". The trade time is now in
        // "yyyy-MM-dd HH:mm:ss", and `payTime` reuses the same string.
        OrderDetailInfo o = new OrderDetailInfo();
        o.orderNo = orderNo;
        o.outTradeNo = orderNo;
        o.orderType = 0;
        o.payType = "ALIPAY";
        o.totalAmount = 12;
        o.receiptAmount = 12;
        o.operatorId = "1101";
        o.tradeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.payTime = o.tradeTime;
        return o;
    }

    static PrinterNewEntity printerNamed(String name) {
        // Returns the first list-1 printer with an exactly equal name, or null when none matches.
        for (PrinterNewEntity p : GreenDB.getInstance(XjlApp.app).getPrinterNewList(1)) {
            if (name.equals(p.getPrinterName())) return p;
        }
        return null;
    }

    private static int count(String text, String part) {
        int n = 0;
        // Restarting the search one character after each hit counts overlapping matches. Searching
        // "aaa" for "aa" finds index 0, then 1, then -1, giving 2.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }

    @Test
    public void builtInReceiptOfAnOrderWithoutPayTimeShowsTodaysDate() {
        GasStationJobsTest.sunmiPosLogin("store01", "store123");
        String orderNo = "T" + System.nanoTime();
        OrderDetailInfo info = order(orderNo);
        info.payTime = null;
        XjlPrinterManager.startPrint(new OrderBillMaker(order(orderNo)), new OrderBillPosMaker(info));
        assertTrue(waitUntil(() -> printed().contains(orderNo), 10000));
        String out = printed();
        // Takes the last occurrence of the order number, since the net receipt for the same number
        // may also be in the output.
        int at = out.lastIndexOf(orderNo);
        // Takes the text from the nearest "日期" label before the number up to the number. If no
        // label precedes the number, `lastIndexOf` returns -1 and `substring` throws.
        String head = out.substring(out.lastIndexOf("日期", at), at);
        assertTrue(head, head.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }
}
