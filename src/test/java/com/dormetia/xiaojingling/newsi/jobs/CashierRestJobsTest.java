/*
 * Robolectric tests of gas-station member payments, run against a backend that is started before
 * each test. Tests set up data by posting to open endpoints: topUp creates a 500 stored-value
 * recharge for member 601, under lock activity 1501 when asked. They then drive the cashier or
 * licence-plate screens, and read the order, lock and card balance back the same way. lock() and
 * card() are read before and after a payment, so assertions compare changes rather than fixed
 * balances. QR payments start the scanner screen, pass a code to CustomQrManager's result
 * callback, and advance the main looper until the success screen starts.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.clickIn;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.keys;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.order;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.pickRow;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.post;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.started;
import static com.dormetia.xiaojingling.newsi.jobs.CashierMoreJobsTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.HomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LicenseCameraActivity;
import com.dormetia.xiaojingling.newsi.view.activity.LicenseConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQRActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Cashier jobs at the gas station: stored-value lock discount, code mixed with the oil card, licence-plate pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CashierRestJobsTest {

    @Before
    public void backendUp() {
        // Runs before every test, so the open endpoints that post() calls can answer.
        AppDriver.startBackend();
    }

    @After
    public void noPlate() {
        // Runs even when a test fails, so a plate set by one test never reaches the next.
        System.clearProperty("xjl.plate");
    }

    @Test
    public void memberHoldingARechargeLockGetsItsOilDiscountAtTheCashier() {
        CollectMoneyActivityV1 c = CashierMoreJobsTest.gasCashier();
        // Tops up under the lock first, then reads that lock, so the consumed amount can be
        // compared after paying.
        topUp(true);
        JsonObject lock = lock();
        memberPay(c, "72", true);
        // 72 at 7.20 is 10 litres: 5.00 off
        assertTrue(AppDriver.waitUntil(() -> "￥67.0".equals(shown(dialogWith(c, R.id.lock_activity_list).getDialog().findViewById(R.id.cashier_discount_amt))), 20000));
        clickIn(dialogWith(c, R.id.lock_activity_list), R.id.cashier_discount_ok);
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals(o.toString(), "MPAY", o.get("payType").getAsString());
        assertEquals(5, o.get("discountAmount").getAsDouble(), 0.001);
        assertEquals("1501", o.get("activityId").getAsString());
        assertEquals(lock.get("orderNo").getAsString(), o.get("rechargeOrderNo").getAsString());
        // The lock's consumed amount grows by the full 72, not by the 67 after the discount.
        assertEquals(lock.get("consumeAmt").getAsDouble() + 72, lock(lock.get("orderNo").getAsString()).get("consumeAmt").getAsDouble(), 0.001);
    }

    @Test
    public void lockShortOfTheOrderPaysItsBalanceAndTheRestByTheCustomersCode() {
        CollectMoneyActivityV1 c = CashierMoreJobsTest.gasCashier();
        topUp(true);
        JsonObject lock = lock();
        // The lock's remaining balance, cut to whole units by the long cast. For a fresh 500
        // recharge it is 500, so the order is 520 and 20 is left for the code.
        long left = (long) (lock.get("rechargeAmt").getAsDouble() - lock.get("consumeAmt").getAsDouble());
        memberPay(c, String.valueOf(left + 20), true);
        // the lock is ticked once its discount query answers
        assertTrue(AppDriver.waitUntil(() -> ReflectionHelpers.<java.util.List<LockActivityPayEntity.ItemsBean>>getField(
                dialogWith(c, R.id.lock_activity_list), "items").stream().anyMatch(LockActivityPayEntity.ItemsBean::isCheck), 20000));
        clickIn(dialogWith(c, R.id.lock_activity_list), R.id.cashier_discount_ok);
        // started checks that the scanner screen was started. Its scan result is then given
        // straight to the manager's callback.
        started(c, CustomQRActivity.class);
        CustomQrManager.getInstance().getResultCallback().onScanSuccess("134567890123456781");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals(o.toString(), "MIXPAY", o.get("payType").getAsString());
        assertEquals(left + 20, o.get("totalAmount").getAsDouble(), 0.001);
        // The member part is exactly the lock's balance, and mixPayDetail, a JSON string, holds
        // the 20.0 paid by code.
        assertEquals(left, o.get("memberAmount").getAsDouble(), 0.001);
        assertTrue(o.get("mixPayDetail").getAsString().contains("\"mixAmount\":20.0"));
        assertEquals(lock.get("orderNo").getAsString(), o.get("rechargeOrderNo").getAsString());
    }

    @Test
    public void memberPayWhereNoOilsAreShownGoesThroughWithNoGun() {
        // Logs in without opening the cashier from home, so it can be opened below with jumpTo
        // instead.
        CashierJobsTest.grantCamera();
        Activity home = AppDriver.login("gas01", "gas123");
        topUp(true);
        // the cashier as a bank order without goods reopens it: no oils shown, so no gun is chosen
        CollectMoneyActivityV1.jumpTo(home, false);
        CollectMoneyActivityV1 c = AppDriver.launch(started(home, CollectMoneyActivityV1.class));
        memberPay(c, "20", false);
        // Without a gun there is no lock list here. Only the discount summary is confirmed.
        clickIn(dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals(o.toString(), "MPAY", o.get("payType").getAsString());
        assertEquals(20, o.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void weChatCodeOfAMemberPaysTheOilCardFirstAndTheRestByCode() {
        Activity home = AppDriver.login("gas01", "gas123");
        CashierJobsTest.grantCamera();
        // a card that covers the amount leaves the code to pay it alone
        double card = card();
        JsonObject o = scanPay(gasCashier(home), "30");
        assertEquals("WXPAY", o.get("payType").getAsString());
        // The card balance is unchanged after the 30 paid by code alone.
        assertEquals(card, card(), 0.001);
        // a card short of the amount pays its whole balance; the code pays the rest
        String total = String.valueOf((long) card + 20);
        o = scanPay(gasCashier(home), total);
        assertEquals(o.toString(), "MIXPAY", o.get("payType").getAsString());
        assertEquals(Double.parseDouble(total), o.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(card, o.get("memberAmount").getAsDouble(), 0.001);
        // The mixed payment uses the whole card balance and leaves it at 0.
        assertEquals(0, card(), 0.001);
        String parts = o.get("mixPayDetail").getAsString();
        assertTrue(parts, parts.contains("\"mixPayType\":\"WXPAY\"") && parts.contains("\"mixAmount\":20.0"));
    }

    @Test
    public void plateSeenByTheCameraPaysFromTheMembersOilCard() {
        System.setProperty("xjl.plate", "ABC123");
        // A top-up without the lock, so the card balance is checked against a plain charge.
        topUp(false);
        double card = card();
        LicenseConsumeActivity pay = plateScreen();
        pickRow(dialogWith(pay, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(),
                g -> g instanceof OilGun && "1".equals(((OilGun) g).oilGunNum));
        pickRow(dialogWith(pay, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(), s -> s instanceof OilStaff);
        // After the gun and staff are picked, the plate's member shows 汽油卡 as its card type.
        assertEquals("汽油卡", text(pay, R.id.tv_card_type));
        keys(pay, "36");
        AppDriver.click(pay, R.id.text_sure);
        clickIn(dialogWith(pay, R.id.tv_btn_right), R.id.tv_btn_right);
        // The consume screen closes itself once the payment answers, within 20 seconds. The toast
        // and a card balance 36 lower confirm the charge.
        assertTrue(AppDriver.waitUntil(pay::isFinishing, 20000));
        assertEquals("消费成功", ShadowToast.getTextOfLatestToast());
        assertEquals(card - 36, card(), 0.001);
    }

    @Test
    public void plateOfNoMemberClosesThePlatePayScreen() {
        System.setProperty("xjl.plate", "ZZZ999");
        LicenseConsumeActivity pay = plateScreen();
        // With this plate, the screen closes without any gun dialog, and the toast says the member
        // does not exist.
        assertTrue(AppDriver.waitUntil(pay::isFinishing, 20000));
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Gas station: the old home's grid cell 车牌付, the camera's frame, then the plate's consume screen. */
    private static LicenseConsumeActivity plateScreen() {
        CashierJobsTest.grantCamera();
        Activity home = AppDriver.login("gas01", "gas123");
        // The plate-pay cell is only on the old home screen, reached through this switch.
        AppDriver.click(home, R.id.rl_switch_old);
        Activity old = AppDriver.launch(started(home, HomeActivity.class));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.findText(old.getWindow().getDecorView(), "车牌付") != null, 20000));
        CashierJobsTest.clickText(old.getWindow().getDecorView(), "车牌付");
        LicenseCameraActivity cam = AppDriver.launch(started(old, LicenseCameraActivity.class));
        // The camera is read from the private mCamera field so one 16-byte preview frame can be
        // pushed through it. The consume screen is then expected to start from the camera screen.
        Camera camera = ReflectionHelpers.getField(cam, "mCamera");
        shadowOf(camera).invokePreviewCallback(new byte[16]);
        return AppDriver.launch(started(cam, LicenseConsumeActivity.class));
    }

    /**
     * Takes a home screen that is already logged in, so one login can serve several cashier
     * visits. It waits up to 20 seconds for the 收款 entry.
     */
    private static CollectMoneyActivityV1 gasCashier(Activity home) {
        AppDriver.waitUntil(() -> AppDriver.findText(home.getWindow().getDecorView(), "收款") != null, 20000);
        CashierJobsTest.clickText(home.getWindow().getDecorView(), "收款");
        return AppDriver.launch(started(home, CollectMoneyActivityV1.class));
    }

    /** Member 601 tops up 500 of stored value, under the station's lock activity "0.5 off a litre of 92#" when lock is set. */
    private static void topUp(boolean lock) {
        // outTradeNo uses System.nanoTime so each call gets a new trade number. activityId is
        // added only when lock is true.
        post("open/precreate", "appId=app2001&channel=CASH&memberId=601&memberTypeCardNo=OC0000601&totalAmount=500"
                + (lock ? "&activityId=1501" : "") + "&outTradeNo=L" + System.nanoTime());
    }

    /** Member 601 picked, the amount typed (for gun 1 when withGun), paid by member pay. */
    private static void memberPay(CollectMoneyActivityV1 c, String amount, boolean withGun) {
        SPUtils.put(XjlApp.app, XjlApp.getOpenTypeKeyCash(), "现金,会员支付"); // the merchant's cashier-type setting
        // The member is picked before the amount is typed.
        pickMember(c, 601);
        keys(c, amount);
        if (withGun) {
            gun(c);
        }
        AppDriver.click(c, R.id.text_cashType1);
        clickIn(dialogWith(c, R.id.llt_member_pay), R.id.llt_member_pay);
    }

    /** Gun 1 (92#) and its staff. */
    private static void gun(Activity c) {
        AppDriver.click(c, R.id.text_cashier_oils);
        pickRow(dialogWith(c, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(),
                g -> g instanceof OilGun && "1".equals(((OilGun) g).oilGunNum));
        pickRow(dialogWith(c, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(), s -> s instanceof OilStaff);
    }

    /** Pays the amount for gun 1 by member 601's WeChat code (its payer is the member's openId wx601601); returns the order. */
    private static JsonObject scanPay(CollectMoneyActivityV1 c, String amount) {
        keys(c, amount);
        gun(c);
        AppDriver.click(c, R.id.text_cashType3);
        started(c, CustomQRActivity.class);
        // The scanned code is given straight to the callback, with no camera involved.
        CustomQrManager.getInstance().getResultCallback().onScanSuccess("134567890123601601");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the cashier takes the code after a short delay
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        return order(text(done, R.id.tv_outTradeNo));
    }

    /**
     * Opens the member picker from the member area, launches it from the next started intent, and
     * picks the row whose memberId matches.
     */
    private static void pickMember(CollectMoneyActivityV1 c, long id) {
        AppDriver.click(c, R.id.mem_parent);
        Activity picker = AppDriver.launch(AppDriver.waitForStart(c, 3000));
        pickRow(picker.getWindow().getDecorView(), m -> ((MemberBeanInfo) m).memberId == id);
        // Robolectric does not hand one activity's result to another, so the picker's result code
        // and intent are given back to the cashier here.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idles so the cashier can apply the picked member before the next step.
        AppDriver.idle();
    }

    /** Balance of member 601's gasoline card. */
    private static double card() {
        // Only the first item of the member's card list is read.
        return post("open/userTypeCardList", "memberId=601").getAsJsonArray("items").get(0).getAsJsonObject().get("totalBalance").getAsDouble();
    }

    /** Member 601's first lock with a balance left (the one the cashier offers first), or the lock of that recharge order. */
    private static JsonObject lock(String... orderNo) {
        // Only orderNo[0] is used. With no order number, the first lock whose rechargeAmt is above
        // its consumeAmt wins. It returns null when no lock matches.
        for (JsonElement e : post("open/memberRechargeDiscountList", "memberId=601").getAsJsonArray("items")) {
            JsonObject l = e.getAsJsonObject();
            if (orderNo.length > 0 ? orderNo[0].equals(l.get("orderNo").getAsString())
                    : l.get("rechargeAmt").getAsDouble() > l.get("consumeAmt").getAsDouble()) return l;
        }
        return null;
    }

    private static String shown(android.view.View v) {
        // A missing view gives "". Any other view is cast to TextView.
        return v == null ? "" : ((android.widget.TextView) v).getText().toString();
    }
}
