/*
 * Robolectric tests for more push cases and printer routes: recharge, food, delivery and takeout
 * pushes, choosing and scanning Bluetooth printers, and gun scopes that filter which oil receipts
 * print. Pushes go through the push helper from PushInvoiceJobsTest. Clips are checked through the
 * media player shadows gathered in players, which the create listener set in setUp fills as the
 * app makes players. BluetoothPrinter shadows Bluetooth devices for the one test that enables it,
 * so bytes flushed on a socket are handed to PrinterStandIn.print. Helpers find a shown dialog by
 * its text and click views by their label.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.clipPlayed;
import static com.dormetia.xiaojingling.newsi.AppDriver.launch;
import static com.dormetia.xiaojingling.newsi.AppDriver.now;
import static com.dormetia.xiaojingling.newsi.AppDriver.printed;
import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.AppDriver.waitForStart;
import static com.dormetia.xiaojingling.newsi.AppDriver.waitUntil;
import static com.dormetia.xiaojingling.newsi.jobs.PrinterJobsTest.addNetworkPrinter;
import static com.dormetia.xiaojingling.newsi.jobs.PrinterJobsTest.openFromMine;
import static com.dormetia.xiaojingling.newsi.jobs.PrinterJobsTest.printerNamed;
import static com.dormetia.xiaojingling.newsi.jobs.PrinterJobsTest.shows;
import static com.dormetia.xiaojingling.newsi.jobs.PushInvoiceJobsTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OrderBillMaker;
import com.dormetia.xiaojingling.newsi.utils.Employee2GunDataUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.PrinterAdd2UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import printer.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class PushPrinterMoreJobsTest {
    /**
     * This holds the shadows of every media player created during a test, in creation order.
     * started() scans it, and a test can clear it to ignore earlier players.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.resetAppState();
        PrinterJobsTest.printerUp();
        // The host's media stand-in knows no clip unless told; every clip here plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each new player's shadow is recorded so started() can see players the app makes on its
        // own.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // These employee and oil lists are static, so they are cleared to keep one test's
        // employees and guns out of the next.
        Employee2GunDataUtils.employeeArray.clear();
        Employee2GunDataUtils.oilClassifyAllList.clear();
    }

    @After
    public void forgetPrinters() {
        XjlPrinterManager.exit();
    }

    @Test
    public void pushedRechargeIsAnnouncedAndPrintsItsSlip() {
        AppDriver.login("store01", "store123");
        addNetworkPrinter("充值");
        String orderNo = "R" + System.nanoTime();
        // orderType 1 is the recharge case. Its order number is expected to print along with the
        // 实充金额 label.
        List<String> events = push("{\"orderSource\":2,\"orderType\":1,\"orderNo\":\"" + orderNo + "\",\"cashierId\":\"1101\","
                + "\"payType\":\"WXPAY\",\"totalAmount\":50,\"rechargeAmount\":50,\"tradeTime\":\"" + now() + "\"}");
        assertTrue(events.contains("event_on_receive_push_order"));
        assertTrue(waitUntil(() -> clipPlayed(R.raw.weixin_pay), 10000));
        assertTrue(waitUntil(() -> printed().contains(orderNo) && printed().contains("实充金额"), 10000));
    }

    @Test
    public void pushedFoodOrderAndDeliveryDispatchRingAndPrintTheirSlipsWhenAsked() {
        AppDriver.login("store01", "store123");
        addNetworkPrinter("后厨");
        // XjlApp made its new-order player at start, before the host's media stand-in knew any clip.
        XjlApp.app.mMediaPlayer = MediaPlayer.create(XjlApp.app, R.raw.order_take_new);
        String food = "F" + System.nanoTime();
        // orderType 4 is a food order with a desk and a fetch code. It must start the
        // order_come_now clip and print a slip naming the order.
        push("{\"orderSource\":2,\"orderType\":4,\"orderNo\":\"" + food + "\",\"deskNo\":\"A8\",\"payType\":\"WXPAY\",\"fetchCode\":\"77\",\"tradeTime\":\"" + now() + "\"}");
        assertTrue(started(R.raw.order_come_now));
        assertTrue(waitUntil(() -> printed().contains(food), 10000));

        // The two nanoTime calls give two different order numbers, even within one statement.
        String later = "D" + System.nanoTime(), asked = "D" + System.nanoTime();
        // With printRightNowFlag 0 the new-order player must be playing, but the order is not
        // printed; that is checked at the end.
        push("{\"orderSource\":2,\"orderType\":5,\"orderNo\":\"" + later + "\",\"deliveryType\":\"1\",\"fetchCode\":\"" + later
                + "\",\"printRightNowFlag\":0,\"tradeTime\":\"" + now() + "\"}");
        assertTrue(XjlApp.app.mMediaPlayer.isPlaying());
        // With printRightNowFlag 1 the order prints at once. The pickup label is followed by the
        // fetch code, which here equals the order number.
        push("{\"orderSource\":2,\"orderType\":5,\"orderNo\":\"" + asked + "\",\"deliveryType\":\"1\",\"fetchCode\":\"" + asked
                + "\",\"printRightNowFlag\":1,\"tradeTime\":\"" + now() + "\"}");
        assertTrue(waitUntil(() -> printed().contains("自提取单号:" + asked), 10000));
        // This runs after the flag-1 slip printed, so the earlier flag-0 order had the same chance
        // to print and did not.
        assertFalse(printed().contains(later));
    }

    @Test
    public void pushedTakeoutOrderIsNotifiedWithItsClipAndOtherSourcesAreOnlySpoken() {
        Activity home = AppDriver.login("store01", "store123");
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Players made before this point are dropped, so started(0) sees only players made for the
        // takeout push.
        players.clear();
        // orderType 6 is a takeout order. It must post the takeout notification and start a clip
        // of any source, since started(0) matches every player.
        push("{\"orderSource\":2,\"orderType\":6,\"orderNo\":\"T" + System.nanoTime() + "\",\"deliveryType\":2,\"tradeTime\":\"" + now() + "\"}");
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals("您有新的外卖订单,请及时处理", shadowOf(all.get(all.size() - 1)).getContentText().toString());
        assertTrue(started(0));

        // The notification count before the source-40 push; it must not grow, because that source
        // is only announced by sound.
        int shown = all.size();
        List<String> events = push("{\"orderSource\":40,\"orderType\":0,\"orderNo\":\"X" + System.nanoTime() + "\",\"operatorId\":\"1101\",\"payType\":1,"
                + "\"totalAmount\":9,\"receiptAmount\":9,\"discountableAmount\":0,\"tradeTime\":\"" + now() + "\"}");
        assertTrue(events.contains("event_notify_order_after_push"));
        assertTrue(waitUntil(() -> clipPlayed(R.raw.yuan), 10000));
        assertEquals(shown, shadowOf(nm).getAllNotifications().size());
    }

    /** Grants the Bluetooth permissions and turns the adapter on; returns it. */
    private static BluetoothAdapter bluetoothOn() {
        // The connect and scan permissions are granted before the adapter is fetched and enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** store01's printer form (我的 → 打印设置 → 添加) on its Bluetooth tab, with Bluetooth switched on there. */
    private static Activity bluetoothFormSwitchedOn() {
        Activity home = AppDriver.login("store01", "store123");
        Activity manager = openFromMine(home, R.id.ll_print_setting);
        click(manager, R.id.btnView_add_print);
        Activity form = launch(waitForStart(manager, 5000));
        ((ViewGroup) form.findViewById(R.id.st_printer_tablayout)).getChildAt(1).performClick();
        AppDriver.idle();
        CheckBox on = form.findViewById(R.id.switch_bluetooth_setting);
        // The switch is marked pressed before the click, as it would be under a finger, so a
        // listener that reads the pressed state treats this as the user's change.
        on.setPressed(true);
        on.performClick();
        return form;
    }

    /**
     * The BluetoothPrinter shadow is active only for this test, so a socket opened to the chosen
     * device writes into the print output.
     */
    @Test
    @Config(shadows = PushPrinterMoreJobsTest.BluetoothPrinter.class)
    public void receiptPrintsOnTheBluetoothPrinterPickedInPrinterSettings() {
        BluetoothAdapter adapter = bluetoothOn();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(device).setName("BT-58");
        // The bonded set holds only this device, so it is row 0 of the list clicked below.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        Activity form = bluetoothFormSwitchedOn();
        ListView devices = form.findViewById(R.id.devices);
        assertTrue(shows(form, "BT-58", 5000));
        devices.performItemClick(null, 0, 0);
        // The chosen address is saved under the operator id followed by buletoothAddress, for
        // example 1101buletoothAddress.
        String key = XjlApp.app.mGreenDB.queryLatestOperator().getOperatorId() + "buletoothAddress";
        assertTrue(waitUntil(() -> "00:11:22:33:44:66".equals(SPUtils.get(XjlApp.app, key)), 10000));

        String orderNo = "B" + System.nanoTime();
        // A bill printed through the manager with null as the second argument must reach the
        // Bluetooth socket and show in printed().
        XjlPrinterManager.startPrint(new OrderBillMaker(PrinterJobsTest.order(orderNo)), null);
        assertTrue(waitUntil(() -> printed().contains(orderNo), 10000));
    }

    @Test
    public void oilScopePickedInTheScopeDialogsDecidesWhichGunsReceiptsPrint() {
        Activity home = AppDriver.login("gas01", "gas123");
        // The added printer is opened for editing, and its print-content screen holds the employee
        // and gun scopes.
        PrinterNewEntity printer = addNetworkPrinter("油枪");
        Activity form = launch(new Intent(home, PrinterAdd2UpdateActivity.class).putExtra("printer", printer));
        click(form, R.id.tvView_print_content);
        Intent contentIntent = waitForStart(form, 5000);
        Activity content = launch(contentIntent);

        click(content, R.id.ll_employee_scope);
        // Confirming the employee dialog once Zhao Si is shown must select three guns.
        clickText(dialogWith("Zhao Si"), "确定");
        assertTrue(waitUntil(() -> "已选择3把油枪".equals(text(content, R.id.tv_gun_value)), 10000));

        click(content, R.id.ll_gun_scope);
        View guns = dialogWith("92#-1号枪");
        // Tapping 92#-1号枪 drops one gun and leaves two. This list comes back to the form as the
        // printer's gun range.
        clickText(guns, "92#-1号枪");
        clickText(guns, "确定");
        assertEquals("已选择2把油枪", text(content, R.id.tv_gun_value));
        content.onBackPressed();
        // The content screen's result is handed to the form by hand, and the saved printer is then
        // read back by name.
        shadowOf(form).receiveResult(contentIntent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        AppDriver.idle();
        assertEquals(2, printerNamed("油枪").getOilGunRangeArray().length);

        // The petrol order uses oil LT00092 on 1号枪 and the diesel order LT00000 on 3号枪. Only
        // diesel is expected to print under the narrowed scope.
        String petrol = "G" + System.nanoTime(), diesel = "G" + System.nanoTime();
        push(oilOrder(petrol, "LT00092", "1号枪"));
        push(oilOrder(diesel, "LT00000", "3号枪"));
        assertTrue(waitUntil(() -> printed().contains(diesel), 20000));
        // After the diesel slip prints, a further 3.5-second wait gives the petrol order time to
        // print before the check that it did not.
        waitUntil(() -> false, 3500);
        assertFalse(printed().contains(petrol));
    }

    /**
     * Builds a payment push from operator 2101 whose terminalName names the gun and whose one
     * goods line uses the oil code as both barcode and name.
     */
    private static String oilOrder(String orderNo, String oil, String gun) {
        return "{\"orderSource\":2,\"orderType\":0,\"orderNo\":\"" + orderNo + "\",\"operatorId\":\"2101\",\"payType\":\"ALIPAY\","
                + "\"totalAmount\":100,\"receiptAmount\":100,\"terminalName\":\"" + gun + "\",\"mallGoodsList\":[{\"skuBarcode\":\""
                + oil + "\",\"goodsName\":\"" + oil + "\"}],\"tradeTime\":\"" + now() + "\"}";
    }

    /** Whether a clip player made since the last clear started (of that raw clip, when the player was made from one). */
    private boolean started(int rawId) {
        // Polls for up to five seconds. A rawId of 0 matches a started player of any source.
        return waitUntil(() -> {
            for (ShadowMediaPlayer p : players) {
                if (p.getState() == ShadowMediaPlayer.State.STARTED && (rawId == 0 || p.getSourceResId() == rawId)) return true;
            }
            return false;
        }, 5000);
    }

    /** Lets dialogs lay out their lists until one that shows the text is up; returns its view. */
    private static View dialogWith(String text) {
        View[] found = new View[1];
        assertTrue(text, waitUntil(() -> {
            // Each poll idles the main looper for 50 ms so dialogs can lay out their rows before
            // the search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // If several shown dialogs hold the text, the last one in the shown list is kept.
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals the
     * given text exactly, or null if none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the row or button that shows the text. */
    private static void clickText(View root, String text) {
        // If no view shows the text, find returns null and that null is passed to click as is.
        click(find(root, text));
    }

    /** Bluetooth printer stand-in: each link to a device is a new socket, and what is sent on it is printed as PrinterStandIn prints. */
    @Implements(BluetoothDevice.class)
    public static class BluetoothPrinter extends ShadowBluetoothDevice {
        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            // Each call builds a new socket. The shadow socket takes a PipedOutputStream, so this
            // subclass overrides both writes to collect bytes in a buffer and never touches the
            // pipe. Each flush prints the collected bytes as one job and then empties the buffer.
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            ((ShadowBluetoothSocket) Shadow.extract(socket)).setOutputStream(new PipedOutputStream() {
                private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

                @Override
                public void write(int b) {
                    sent.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    sent.write(b, off, len);
                }

                @Override
                public void flush() throws IOException {
                    PrinterStandIn.print(new ByteArrayInputStream(sent.toByteArray()));
                    sent.reset();
                }
            });
            return socket;
        }
    }

    @Test
    public void pushedOrderWithAnEmptyGoodsListStillPrintsItsReceipt() {
        AppDriver.login("store01", "store123");
        addNetworkPrinter("收款");
        String orderNo = "E" + System.nanoTime();
        // orderGoods is an empty array, and the receipt must still print with the order number.
        push("{\"orderSource\":2,\"orderType\":0,\"orderNo\":\"" + orderNo + "\",\"operatorId\":\"1101\",\"payType\":\"ALIPAY\","
                + "\"totalAmount\":9,\"receiptAmount\":9,\"orderGoods\":[],\"tradeTime\":\"" + now() + "\"}");
        assertTrue(waitUntil(() -> printed().contains(orderNo), 10000));
    }

    @Test
    public void printerFoundByTheBluetoothScanIsListed() {
        BluetoothAdapter adapter = bluetoothOn();
        Activity form = bluetoothFormSwitchedOn();
        BluetoothDevice found = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(found).setName("BT-80");
        // The found broadcast, sent from the form, carries the device as a scan result would. The
        // form must then list it by name.
        form.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        assertTrue(shows(form, "BT-80", 5000));
    }
}
