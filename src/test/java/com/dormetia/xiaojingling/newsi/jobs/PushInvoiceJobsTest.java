/*
 * Robolectric tests that log in through the app, feed payment and order messages to the push
 * service, and check what the merchant would see or hear: clips, spoken text, notifications,
 * printed slips and posted events. They also drive the invoice screens for orders and recharges,
 * the Flutter device module's method channel, the loan and promotion pages, and the boot and
 * keep-alive start paths. Each test starts from a reset app with the printer brought up, and the
 * printer manager's exit runs after it. The static push helper is also used by the other push test
 * class. It registers an EventBus subscriber only for the span of one dispatch and returns the
 * event names it caught.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.clipPlayed;
import static com.dormetia.xiaojingling.newsi.AppDriver.launch;
import static com.dormetia.xiaojingling.newsi.AppDriver.now;
import static com.dormetia.xiaojingling.newsi.AppDriver.printed;
import static com.dormetia.xiaojingling.newsi.AppDriver.waitUntil;
import static com.dormetia.xiaojingling.newsi.jobs.PrinterJobsTest.addNetworkPrinter;
import static com.dormetia.xiaojingling.newsi.jobs.PrinterJobsTest.openFromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.push.getui.XjlGTIntentService;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.receiver.BootBroadcastReceiver;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.utils.keeplive.KeepLive;
import com.dormetia.xiaojingling.newsi.view.adapter.InvoiceRecordsAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.AdvertisementActivity;
import com.dormetia.xiaojingling.newsi.view.activity.AliaypaysActivity;
import com.dormetia.xiaojingling.newsi.view.activity.BaseFlutterActivity;
import com.dormetia.xiaojingling.newsi.view.activity.HomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceOrderActivity;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceRechargeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceRecordsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WebWaterLoanActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.utils.SystemSPUtil;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Robolectric runner shadows activities, services, notifications, toasts, speech and the
 * clipboard inside the JVM. App state such as the operator database and settings is static and
 * shared, so it is reset before every test.
 */
@RunWith(RobolectricTestRunner.class)
public class PushInvoiceJobsTest {
    @Before
    public void startPrinter() {
        // The reset runs before the printer is brought up. Tests then add printers by name and
        // read their output through printed().
        AppDriver.resetAppState();
        PrinterJobsTest.printerUp();
    }

    @After
    public void forgetPrinters() {
        // This runs after each test, including a failing one, so the printer manager's exit always
        // comes before the next test's setup.
        XjlPrinterManager.exit();
    }

    @Test
    public void loginRegistersPushAndBindsTheMerchantAlias() {
        // These grants come before login, the step that the push-state assertions below tie
        // registration to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver.login("store01", "store123");
        // The alias must equal the latest stored operator's merchant code with underscores
        // removed. For example, a code A_01 would be expected as the alias A01.
        OperatorInfo op = XjlApp.app.mGreenDB.queryLatestOperator();
        assertTrue(PushManager.getInstance().isPushTurnedOn(XjlApp.app));
        assertEquals(op.merchantCode.replace("_", ""), PushManager.getInstance().getAlias());
    }

    @Test
    public void pushedPaymentIsAnnouncedPrintedAndRefreshesTheScreen() {
        AppDriver.login("store01", "store123");
        addNetworkPrinter("收银台");
        // The nanoTime suffix gives each run its own order number, so the contains check on
        // printed text matches only this order.
        String orderNo = "N" + System.nanoTime();
        // orderSource 2 with orderType 0 and the named pay type ALIPAY is the payment case. It is
        // expected to post the push-order event, play the Alipay clip and print a slip naming the
        // order.
        List<String> events = push("{\"orderSource\":2,\"orderType\":0,\"orderNo\":\"" + orderNo + "\",\"operatorId\":\"1101\",\"payType\":\"ALIPAY\","
                + "\"totalAmount\":12,\"receiptAmount\":12,\"tradeTime\":\"" + now() + "\"}");
        assertTrue(events.contains("event_on_receive_push_order"));
        // Playback and printing happen after dispatch returns, so each is polled for up to ten
        // seconds instead of checked at once.
        assertTrue(waitUntil(() -> clipPlayed(R.raw.ali_pay), 10000));
        assertTrue(waitUntil(() -> printed().contains(orderNo), 10000));
    }

    @Test
    public void notificationOfAPushedOrderOpensItsBillDetails() {
        Activity home = AppDriver.login("store01", "store123");
        String orderNo = "T" + System.nanoTime();
        // payType here is the number 1 rather than a name, and the expected notification text
        // below is the Alipay receipt line for 8. Numeric pay type 1 is therefore announced as
        // Alipay.
        push("{\"orderSource\":30,\"orderType\":0,\"orderNo\":\"" + orderNo + "\",\"payType\":1,"
                + "\"totalAmount\":8,\"receiptAmount\":8,\"tradeTime\":\"" + now() + "\"}");
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // The last posted notification is taken as the one for this push, because earlier
        // notifications may still be listed.
        Notification n = all.get(all.size() - 1);
        assertEquals("支付宝收款8元", shadowOf(n).getContentText().toString());
        // The PendingIntent is unwrapped to the intent it would start, so the target screen and
        // extras are checked without sending it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(OrderBillDetailsActivity.class.getName(), open.getComponent().getClassName());
        // param1 only has to contain the order number, so it may carry other data around it.
        assertTrue(open.getStringExtra("param1").contains(orderNo));
    }

    @Test
    public void voiceSettingsDecideHowTheNextPushIsAnnounced() {
        Activity home = AppDriver.login("store01", "store123");
        // The notice settings screen stays open for the whole test. Its switches are flipped
        // twice, and each change is followed by idle so it takes effect before the next push.
        Activity settings = openFromMine(home, R.id.ll_notice_setting);
        ((CheckBox) settings.findViewById(R.id.switch_voice_online)).setChecked(true);
        AppDriver.idle();
        String orderNo = "V" + System.nanoTime();
        String payload = "{\"orderSource\":2,\"orderType\":0,\"orderNo\":\"" + orderNo + "\",\"operatorId\":\"1101\",\"payType\":\"WXPAY\","
                + "\"totalAmount\":5,\"receiptAmount\":5,\"tradeTime\":\"" + now() + "\"}";
        push(payload);
        // The speech instance appears only after the push is handled, so the test waits up to five
        // seconds for one to exist before taking its shadow.
        assertTrue(waitUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null, 5000));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test calls the init listener with SUCCESS itself, and the spoken-text check that
        // follows depends on this call.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The failure message shows what was actually spoken. Only the start is checked, so
        // wording after the amount may vary.
        assertTrue(String.valueOf(tts.getLastSpokenText()), String.valueOf(tts.getLastSpokenText()).startsWith("微信收款5元"));

        ((CheckBox) settings.findViewById(R.id.switch_notification_voice)).setChecked(false);
        AppDriver.idle();
        // The spoken text is cleared so the null check below proves the second push was not
        // spoken, rather than seeing the first announcement.
        tts.clearLastSpokenText();
        // The amount changes from 5 to 6 while the order number stays the same. With notification
        // voice now off, nothing should be spoken.
        push(payload.replace("\"totalAmount\":5", "\"totalAmount\":6"));
        // waitUntil with a condition that is never true acts as a plain 500 ms wait, giving the
        // app time to speak if it were going to.
        waitUntil(() -> false, 500);
        assertEquals(null, tts.getLastSpokenText());
    }

    @Test
    public void totalOnlyAnnouncementIsSkippedForAStalePushOrWithSpeechOff() {
        Activity home = AppDriver.login("store01", "store123");
        Activity settings = openFromMine(home, R.id.ll_notice_setting);
        // The content screen is opened from settings, and two of its amount options are toggled by
        // clicks. The test's name expects an announcement of the total only.
        click(settings, R.id.ll_notification_content);
        Intent contentIntent = AppDriver.waitForStart(settings, 5000);
        Activity content = launch(contentIntent);
        click(content, R.id.CheckBox_voice_amount_received);
        click(content, R.id.CheckBox_voice_discount_amount);
        content.onBackPressed();
        // Robolectric does not route activity results by itself, so the result set by the content
        // screen on back is handed to settings by hand.
        shadowOf(settings).receiveResult(contentIntent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        AppDriver.idle();
        // The trade time is ten minutes in the past (10 * 60000 = 600000 ms before now), formatted
        // as yyyy-MM-dd HH:mm:ss.
        String stale = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 10 * 60000));
        // counter is a payload prefix that stops right after the opening quote of tradeTime. Each
        // push appends a time plus the closing quote and brace. Its order number is generated once
        // and shared by every push built from it.
        String counter = "{\"orderSource\":40,\"orderType\":0,\"orderNo\":\"X" + System.nanoTime() + "\",\"payType\":1,"
                + "\"totalAmount\":9,\"receiptAmount\":9,\"discountableAmount\":0,\"tradeTime\":\"";
        // cashier is the same prefix with orderSource 40 swapped for 0.
        String cashier = counter.replace("\"orderSource\":40", "\"orderSource\":0");
        // The two stale pushes are sent with voice still on, and the two fresh ones after the
        // switch is turned off. A single check after a two-second wait covers all four: the Alipay
        // clip must not have played.
        push(counter + stale + "\"}");
        push(cashier + stale + "\"}");
        CheckBox voice = settings.findViewById(R.id.switch_notification_voice);
        voice.setChecked(false);
        AppDriver.idle();
        push(counter + now() + "\"}");
        push(cashier + now() + "\"}");
        waitUntil(() -> false, 2000);
        assertFalse(clipPlayed(R.raw.ali_pay));

        // With voice back on, a fresh push from source 0 is expected to play the yuan clip.
        voice.setChecked(true);
        AppDriver.idle();
        push(cashier + now() + "\"}");
        assertTrue(waitUntil(() -> clipPlayed(R.raw.yuan), 10000));
    }

    @Test
    public void orderInvoiceQrIsPrintedThenIssuedAndItsOrderNumberCopied() {
        Activity home = AppDriver.login("store01", "store123");
        addNetworkPrinter("开票");
        OperatorInfo op = XjlApp.app.mGreenDB.queryLatestOperator();
        String no = "IV" + System.nanoTime();
        // A paid cash order of 30 is created on the backend through the pay API. The parameters
        // are signed by putSign after every field is in the map, and blockingFirst waits for the
        // reply so the screen below can find the order.
        HashMap<String, String> pay = new HashMap<>();
        pay.put("appId", op.appId);
        pay.put("operatorId", op.getOperatorId());
        pay.put("outTradeNo", no);
        pay.put("totalAmount", "30");
        XjlShhtPresenter.putSign(pay);
        ApiFactory.getInstance().getPayApi().cashPay(pay).blockingFirst();

        // The first launch opens the order's invoice QR screen. The one-second wait lets it load
        // the order before the print button is pressed.
        Activity qr = launch(new Intent(home, InvoiceOrderActivity.class).putExtra("orderNo", no));
        waitUntil(() -> false, 1000);
        // printed() is read as growing text, and only output after this offset is checked, so
        // earlier slips cannot satisfy the checks.
        int before = printed().length();
        click(qr, R.id.bt_print_invoice_code);
        assertTrue(waitUntil(() -> printed().substring(before).contains("开票码"), 10000));
        // The total of 30 sent to cashPay is expected in the printed text as 30.00.
        assertTrue(printed().substring(before).contains("30.00"));

        // This launch with INVOICE_TYPE 1 gets a second to act. The later launch with
        // INVOICESTATUS 1 is then expected to show the order as a record.
        launch(new Intent(home, InvoiceOrderActivity.class).putExtra("orderNo", no).putExtra("INVOICE_TYPE", 1));
        waitUntil(() -> false, 1000);
        Activity record = launch(new Intent(home, InvoiceOrderActivity.class).putExtra("orderNo", no).putExtra("INVOICESTATUS", 1));
        // Only the second half of the order number is matched. For example, IV123456 (length 8) is
        // looked up as its substring from index 4, which is 3456.
        assertTrue(PrinterJobsTest.shows(record, no.substring(no.length() / 2), 5000));
        // Tapping the order number copies it, and the clip must hold the full number, not just the
        // half matched above.
        click(record, R.id.tv_order_no);
        ClipboardManager cm = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(no, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rechargeInvoiceIsIssuedWithinTheInvoicableAmountAndShownInRecordsAndDetails() {
        Activity home = AppDriver.login("gas01", "gas123");
        addNetworkPrinter("油卡开票");
        OperatorInfo op = XjlApp.app.mGreenDB.queryLatestOperator();
        // A recharge of 200 for member 601 is paid with card number and auth code, so that member
        // has an invoicable amount on the screen below.
        HashMap<String, String> pay = new HashMap<>();
        pay.put("appId", op.appId);
        pay.put("operatorId", op.getOperatorId());
        pay.put("outTradeNo", "RC" + System.nanoTime());
        pay.put("totalAmount", "200");
        pay.put("orderType", "RECHARGE");
        pay.put("memberId", "601");
        pay.put("memberTypeCardNo", "OC0000601");
        pay.put("authCode", "134567890123456789");
        XjlShhtPresenter.putSign(pay);
        ApiFactory.getInstance().getPayApi().pay(pay).blockingFirst();
        MemberBeanInfo member = new MemberBeanInfo();
        // Only memberId is set on the bean passed to the screen.
        member.memberId = 601;

        Activity inv = launch(new Intent(home, InvoiceRechargeActivity.class).putExtra("mem", member));
        waitUntil(() -> false, 1000);
        // Ten deletes clear the amount field of up to ten characters, and then keys 3, 0, 0 enter
        // 300.
        for (int i = 0; i < 10; i++) click(inv, R.id.image_delete);
        for (int key : new int[]{R.id.tv_3, R.id.tv_0, R.id.tv_0}) click(inv, key);
        click(inv, R.id.tv_confirm);
        // 300 is more than the invoicable amount, so confirming is refused with this toast.
        assertEquals("开票金额超出最大可开票金额!", ShadowToast.getTextOfLatestToast());
        // Two deletes turn 300 into 3. The records screen is later expected to show that amount as
        // 3.00.
        click(inv, R.id.image_delete);
        click(inv, R.id.image_delete);
        // The print offset is taken just before the accepted confirm, so the invoice-code check
        // sees only this issue's slip.
        int before = printed().length();
        click(inv, R.id.tv_confirm);
        assertTrue(waitUntil(() -> "开票成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(waitUntil(() -> printed().substring(before).contains("开票码"), 10000));

        Activity records = launch(new Intent(home, InvoiceRecordsActivity.class).putExtra("mem", member).putExtra("cardId", "7001"));
        // The records list must show the 3.00 invoice just issued before its first row is opened.
        assertTrue(PrinterJobsTest.shows(records, "3.00", 5000));
        // A row tap opens the details; BRVAH 3.0.14 needs RecyclerView 1.2 for taps, so the test opens them as the tap does.
        RecyclerView list = records.findViewById(R.id.rv_invoice_records);
        InvoiceDetailsActivity.jumpActivity(records, ((InvoiceRecordsAdapter) list.getAdapter()).getItem(0).getOrderNo());
        // The intent that jumpActivity started is launched to build the details screen, which
        // shows the amount as ￥3.
        Activity details = launch(AppDriver.waitForStart(records, 5000));
        assertTrue(PrinterJobsTest.shows(details, "￥3", 5000));
    }

    @Test
    public void rechargeInvoiceOfAMemberWithoutTypedCardsIsIssuedOnTheMemberCard() {
        Activity home = AppDriver.login("gas01", "gas123");
        // A fresh member is registered through the open API. Its mobile number is 139 plus the
        // last eight digits of nanoTime, zero-padded by %08d; for example, nanoTime 12345 gives
        // 13900012345.
        long id = CashierJobsTest.post("open/member/regist", String.format("appId=app2001&name=Zhou Qi&mobile=139%08d", System.nanoTime() % 100000000)).get("memberId").getAsLong();
        // A precreate of 50 for that member gives it an amount to invoice, which the screen must
        // report as 最多可开50.00.
        CashierJobsTest.post("open/precreate", "appId=app2001&channel=CASH&memberId=" + id + "&totalAmount=50&outTradeNo=RC" + System.nanoTime());
        MemberBeanInfo member = new MemberBeanInfo();
        member.memberId = id;
        // The bean carries the member card number read back from the backend, since this member
        // has no typed card to invoice on.
        member.memberCardNo = CashierJobsTest.post("open/member/get", "appId=app2001&memberId=" + id).getAsJsonObject("member").get("memberCardNo").getAsString();

        Activity inv = launch(new Intent(home, InvoiceRechargeActivity.class).putExtra("mem", member));
        assertTrue(PrinterJobsTest.shows(inv, "最多可开50.00", 5000));
        assertTrue(PrinterJobsTest.shows(inv, "Prepaid fuel card", 5000));
        // Confirm is pressed without typing an amount first, and the issue is still expected to
        // succeed.
        click(inv, R.id.tv_confirm);
        assertTrue(waitUntil(() -> "开票成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void storeDevicesFlutterModuleGetsTheLoginPrintsAnInvoiceAndCloses() {
        Activity home = AppDriver.login("store01", "store123");
        addNetworkPrinter("发票");
        Activity flutter = openFromMine(home, R.id.rl_equipment_manage);
        assertTrue(flutter instanceof BaseFlutterActivity);
        // The engine is fetched from the cache under base_flutter_engine, where the opened Flutter
        // screen is expected to have put it.
        FlutterEngine engine = FlutterEngineCache.getInstance().get("base_flutter_engine");
        // The initial route string must carry serviceType 5, the same value the login-account
        // reply returns below.
        assertTrue(engine.getNavigationChannel().getInitialRoute().contains("\"serviceType\":\"5\""));

        // reply is a one-slot holder that the channel callback writes into, so each call's answer
        // is read from reply[0].
        Object[] reply = new Object[1];
        // This calls the native handler for get_login_account on the callNative channel, as the
        // Dart side would. The reply is read straight after, so the handler must answer before
        // invokeMethod returns.
        engine.getDartExecutor().invokeMethod("get_login_account", "callNative", null, result(reply));
        assertEquals("store01", ((Map<?, ?>) reply[0]).get("userName"));
        assertEquals("5", ((Map<?, ?>) reply[0]).get("serviceType"));

        int before = printed().length();
        Map<String, Object> args = new HashMap<>();
        args.put("invoicing_url", "http://127.0.0.1/invoice/FL" + System.nanoTime());
        engine.getDartExecutor().invokeMethod("print_invoicing", "RechargeInvoicing", args, result(reply));
        // A call with an invoicing_url is expected to print a slip that includes the print-date
        // label.
        assertTrue(waitUntil(() -> printed().substring(before).contains("打印日期:"), 10000));
        // With an empty argument map there is no invoicing_url, and the handler must answer with
        // the print-error toast.
        engine.getDartExecutor().invokeMethod("print_invoicing", "RechargeInvoicing", Collections.emptyMap(), result(reply));
        assertEquals("打印出错!", ShadowToast.getTextOfLatestToast());

        engine.getDartExecutor().invokeMethod("exit_flutter", "exitFlutter", null, result(reply));
        // exit_flutter is expected to finish the Flutter activity.
        assertTrue(flutter.isFinishing());
    }

    @Test
    public void merchantLoanOpensNoLoanPageForAMerchantWithoutLoans() {
        Activity home = AppDriver.login("store01", "store123");
        // jumpTo with 1 starts the loan web screen, and its start intent is then launched by hand.
        WebWaterLoanActivity.jumpTo(home, 1);
        Activity loan = launch(AppDriver.waitForStart(home, 5000));
        waitUntil(() -> false, 1500);
        // After 1.5 seconds the web view must still have loaded no URL for this merchant.
        assertEquals(null, shadowOf((WebView) loan.findViewById(R.id.lwv_web_view)).getLastLoadedUrl());
    }

    @Test
    public void alipayPromotionClaimOpensAlipay() {
        Activity home = AppDriver.login("store01", "store123");
        Activity promo = launch(new Intent(home, AliaypaysActivity.class));
        // isWangPos is cleared after launch but before the tap, so the tap runs with the flag off.
        StaticValue.isWangPos = false;
        click(promo, R.id.tv_receive_prize);
        Intent alipay = AppDriver.nextStarted(promo);
        // The started intent must use the alipays scheme, and the promotion screen must finish
        // itself.
        assertEquals("alipays", alipay.getData().getScheme());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void bootAndKeepAliveTapLeadToTheAppStart() {
        AppDriver.login("store01", "store123");
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with a boot-completed intent, and nextStarted(null)
        // reads what it started.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent ad = AppDriver.nextStarted(null);
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        // With auto-login off, the advertisement screen must go on to the login screen.
        SystemSPUtil.saveData(app, "key_is_auto_login", false);
        Activity adScreen = launch(ad);
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(adScreen).getComponent().getClassName());

        // With auto-login on, tapping the keep-alive service's notification must reach the home
        // screen.
        SystemSPUtil.saveData(app, "key_is_auto_login", true);
        // Creating the service is expected to post the notification whose content intent is sent
        // below. The checked exception from send is rethrown as an assertion failure.
        Robolectric.buildService(KeepLive.LocalService.class).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        try {
            all.get(all.size() - 1).contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The start follows the send, so it is awaited for up to two seconds.
        Intent next = AppDriver.waitForStart(null, 2000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Hands a pushed message to the push service as the push SDK does; returns the events it posted. */
    static List<String> push(String json) {
        // Refresh is registered before dispatch and unregistered after idle, so it holds only the
        // events posted while this push was handled.
        Refresh refresh = new Refresh();
        EventBus.getDefault().register(refresh);
        // A new service is built and created for every push.
        XjlGTIntentService service = Robolectric.buildService(XjlGTIntentService.class).create().get();
        // The message carries the app's package name and the JSON bytes from getBytes, which
        // encodes in the platform's default charset.
        service.dispatch(service, new GTTransmitMessage("app", "task", "msg", XjlApp.app.getPackageName(), "cid", json.getBytes()), false);
        // idle runs before unregister, so events posted through the main looper while the push is
        // handled are still caught.
        AppDriver.idle();
        EventBus.getDefault().unregister(refresh);
        return refresh.events;
    }

    /**
     * Builds a channel result that stores whatever comes back in reply[0]: the success value, the
     * error code, or the notImplemented marker.
     */
    private static MethodChannel.Result result(Object[] reply) {
        return new MethodChannel.Result() {
            public void success(Object r) {
                reply[0] = r;
            }

            public void error(String code, String msg, Object details) {
                reply[0] = code;
            }

            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        };
    }

    public static class Refresh {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(CommonEvent<?> e) {
            events.add(e.what);
        }
    }

    @Test
    public void pushedOrderWithoutAnEmployeeCodeIsStillPrintedAndRefreshesTheScreen() {
        AppDriver.login("store01", "store123");
        addNetworkPrinter("收银台");
        SystemSPUtil.saveData(XjlApp.app, "key_voice_content_operator", true); // announce the cashier
        String orderNo = "E" + System.nanoTime();
        // employeeCode is sent as an explicit JSON null. This source-0 push must still post the
        // collect-money-succeed event and print.
        List<String> events = push("{\"orderSource\":0,\"orderType\":0,\"orderNo\":\"" + orderNo + "\",\"employeeCode\":null,\"payType\":1,"
                + "\"totalAmount\":8,\"receiptAmount\":8,\"discountableAmount\":0,\"tradeTime\":\"" + now() + "\"}");
        assertTrue(events.contains("event_collect_money_succeed"));
        assertTrue(waitUntil(() -> printed().contains(orderNo), 10000));
    }

    @Test
    public void invoiceRecordWithoutQrCodeIgnoresSave() {
        Activity home = AppDriver.login("store01", "store123");
        // The order number is new and never paid, so the record has no QR code to save.
        Activity record = launch(new Intent(home, InvoiceOrderActivity.class).putExtra("orderNo", "IV" + System.nanoTime()).putExtra("INVOICESTATUS", 1));
        waitUntil(() -> false, 1000);
        click(record, R.id.bt_save_invoice_code);
        // Pressing save with no QR code must leave the screen open.
        assertTrue(!record.isFinishing());
    }

    @Test
    public void rechargeInvoiceRefusedByTheBackendKeepsTheAmountForTheNextTry() {
        Activity home = AppDriver.login("gas01", "gas123");
        MemberBeanInfo member = new MemberBeanInfo();
        member.memberId = 601;
        Activity inv = launch(new Intent(home, InvoiceRechargeActivity.class).putExtra("mem", member));
        waitUntil(() -> false, 1000);
        // The field is cleared and a single 0 is entered, an amount that must be refused.
        for (int i = 0; i < 10; i++) click(inv, R.id.image_delete);
        click(inv, R.id.tv_0);
        click(inv, R.id.tv_confirm);
        assertTrue(waitUntil(() -> "开票金额必须大于0".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the refusal the field still shows 0. The toast is reset so the second confirm has
        // to raise the same message again.
        assertEquals("0", AppDriver.text(inv, R.id.id_tv_edit));
        ShadowToast.reset();
        click(inv, R.id.tv_confirm);
        assertTrue(waitUntil(() -> "开票金额必须大于0".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
