/*
 * Exercises member and account flows against the backend's answers. Both coupon tests go through
 * takenToCashier, which ticks a coupon in the member's coupons tab, takes it and confirms the
 * dialog, which opens a cashier carrying that coupon; the test then keys an amount and checks the
 * discount and the amount to pay. Other tests change points and read the records back, open a
 * member's sign-in details, dial the store's salesman from the mine tab, and check that a merchant
 * still to authorise is shown the authorisation dialog and sent to login.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.clickInDialog;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.clickText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.dialog;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitRow;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SignInDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.MerchantAuthFrag;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQRActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQrManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Member and account jobs that rest on what the backend stand-in answers: coupons, points, sign-in, service contact, authorisation. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class MemberAccountStandInJobsTest {

    @Test
    public void moneyOffCouponTakesItsDiscountOffTheCodeSaleAndIsUsed() {
        CashierJobsTest.grantCamera();
        // Worked numbers: the "5 off 50" coupon on a sale of 80 gives a 5.00 discount and 75.00 to
        // pay.
        CollectMoneyActivityV1 c = takenToCashier(MemberJobsTest.memberInfo("13700000501"), "5 off 50");
        CashierJobsTest.keys(c, "80");
        assertEquals("￥5.00", AppDriver.text(c, R.id.text_discountMoney));
        assertEquals("￥75.00", AppDriver.text(c, R.id.text_realMoney));
        AppDriver.click(c, R.id.text_cashType3);
        CashierJobsTest.started(c, CustomQRActivity.class);
        // The payment code is fed to the callback that CustomQrManager holds, as if it were
        // scanned. The 700 ms idle lets delayed main-looper work run before PaySucceedActivity is
        // expected.
        CustomQrManager.getInstance().getResultCallback().onScanSuccess("134567890123450811");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        PaySucceedActivity done = AppDriver.launch(CashierJobsTest.started(c, PaySucceedActivity.class));
        // The order is looked up by the trade number shown on the success screen, and its receipt
        // amount must be the discounted 75.
        JsonObject o = CashierJobsTest.order(AppDriver.text(done, R.id.tv_outTradeNo));
        assertEquals(75, o.get("receiptAmount").getAsDouble(), 0.001);
        // The coupon is read back by its number, and the test expects status 2 with a recorded 5
        // discount once the sale has used it.
        JsonObject coupon = CashierJobsTest.post("open/coupon/get", "couponNo=CP811").getAsJsonArray("couponList").get(0).getAsJsonObject();
        assertEquals(2, coupon.get("status").getAsInt());
        assertEquals(5, coupon.get("discountAmt").getAsDouble(), 0.001);
    }

    @Test
    public void sentPercentageCouponIsTickedAndTakesItsShareOffTheSale() {
        Activity info = MemberJobsTest.memberInfo("13700000502");
        clickText(info, "卡券");
        MemberJobsTest.clickId(info, R.id.btn_give);
        // The wait needs both the dialog and a view with the coupon title inside its window,
        // because the list fills after the dialog shows.
        assertTrue(waitUntil(() -> dialog(info) != null
                && MemberJobsTest.find(dialog(info).getDialog().getWindow().getDecorView(), "10% off") != null));
        View item = MemberJobsTest.find(dialog(info).getDialog().getWindow().getDecorView(), "10% off");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        android.view.ViewGroup crease = item.findViewById(R.id.cv_crease);
        // The last child of the row's cv_crease group is clicked before tv_ok sends the coupon.
        crease.getChildAt(crease.getChildCount() - 1).performClick();
        clickInDialog(info, R.id.tv_ok);
        assertTrue(waitUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitRow(info, "10% off"));
        CollectMoneyActivityV1 c = takenToCashier(info, "10% off");
        CashierJobsTest.keys(c, "64");
        // Worked numbers: 10% of 64 is a 6.40 discount, leaving 57.60 to pay.
        assertEquals("￥6.40", AppDriver.text(c, R.id.text_discountMoney));
        assertEquals("￥57.60", AppDriver.text(c, R.id.text_realMoney));
    }

    /** Ticks the member's coupon with this title, takes it and returns the cashier it opens. */
    private static CollectMoneyActivityV1 takenToCashier(Activity info, String title) {
        clickText(info, "卡券");
        assertTrue(waitRow(info, title));
        // The loop makes up to three attempts and stops as soon as a dialog shows. Each attempt
        // ticks the row, checks that the last toast is not the daily-limit message, and taps take,
        // with pauses so the taps can take effect.
        for (int i = 0; i < 3 && dialog(info) == null; i++) {
            MemberJobsTest.clickInRow(info, title, R.id.rl_check);
            MemberJobsTest.pause(500);
            assertFalse("当前券核销超过当日限制!".equals(ShadowToast.getTextOfLatestToast()));
            AppDriver.click(info, R.id.btn_take);
            MemberJobsTest.pause(1000);
        }
        assertTrue(waitUntil(() -> dialog(info) != null));
        // The dialog's right button is what starts the cashier, which must arrive within 5000 ms.
        clickInDialog(info, R.id.tv_btn_right);
        Intent cashier = AppDriver.waitForStart(info, 5000);
        assertEquals(CollectMoneyActivityV1.class.getName(), cashier.getComponent().getClassName());
        return AppDriver.launch(cashier);
    }

    @Test
    public void pointRecordsShowGainsAndLossesWithTheirReason() {
        Activity info = MemberJobsTest.memberInfo("13700000501");
        clickText(info, "积分");
        // Each pair names the button to tap and the points to enter: first add 23 through tv_ok,
        // then take away 8 through tv_record_type_decrease.
        for (String[] change : new String[][]{{"tv_ok", "23"}, {"tv_record_type_decrease", "8"}}) {
            AppDriver.click(info, "tv_ok".equals(change[0]) ? R.id.tv_ok : R.id.tv_record_type_decrease);
            assertTrue(waitUntil(() -> dialog(info) != null));
            android.app.Dialog d = dialog(info).getDialog();
            ((android.widget.EditText) d.findViewById(R.id.et_points_num)).setText(change[1]);
            d.findViewById(R.id.tv_send).performClick();
            // Waiting for the dialog to close keeps the second change from starting before the
            // first is sent.
            assertTrue(waitUntil(() -> dialog(info) == null));
        }
        // The member screen is opened afresh so that the records are loaded again after both
        // changes.
        Activity again = MemberJobsTest.memberInfo("13700000501");
        clickText(again, "积分");
        assertTrue(waitRow(again, "+23"));
        String screen = AppDriver.screen(again);
        // rows newest first: reason, date, signed points
        assertTrue(screen, java.util.regex.Pattern.compile("人工修改\n[^\n]+\n-8\n人工修改\n[^\n]+\n\\+23\n").matcher(screen).find());
    }

    @Test
    public void signInOfTheOpenMemberShowsTheirOwnRecord() {
        Activity home = AppDriver.login("sign01", "sign123");
        while (AppDriver.nextStarted(home) != null) AppDriver.idle();
        clickText(home, "会员管理");
        MemberManageActivity list = AppDriver.launch(AppDriver.waitForStart(home, 5000));
        MemberJobsTest.search(list, "13700000501");
        assertTrue(waitRow(list, "13700000501"));
        clickText(list, "13700000501");
        Activity info = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue(waitText(info, "手机:13700000501"));
        clickText(info, "签到");
        Intent i = AppDriver.waitForStart(info, 5000);
        assertEquals(SignInDetailsActivity.class.getName(), i.getComponent().getClassName());
        Activity details = AppDriver.launch(i);
        String screen = AppDriver.screen(details);
        // The phone number must appear with its middle four digits masked.
        assertTrue(screen, screen.contains("Chen Yu") && screen.contains("137****0501") && screen.contains("2026-06-01 09:00:00"));
    }

    @Test
    public void mineCallRowShowsTheStoreSalesmanAndDialsThem() {
        // READ_PHONE_STATE is granted before login, ahead of tapping the call icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity home = AppDriver.login("store01", "store123");
        AccountJobsTest.tab(home, "我的");
        assertTrue(waitText(home, "Zhou Qiang"));
        assertTrue(AppDriver.screen(home).contains("专属业务员"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_call_phone).getVisibility());
        while (AppDriver.nextStarted(home) != null) AppDriver.idle();
        AppDriver.click(home, R.id.iv_call_service_phone);
        Intent dial = AppDriver.waitForStart(home, 3000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A dial intent is expected, not a call, carrying the salesman's number as a tel: URI.
        assertEquals("tel:13600000101", dial.getDataString());
    }

    @Test
    public void merchantStillToAuthoriseIsHeldAtItsPendingSubMerchants() {
        Activity home = AppDriver.login("auth01", "auth123");
        // The authorisation dialog must show without any tap after login.
        assertTrue(waitUntil(() -> AppDriver.shownDialog(home) instanceof MerchantAuthFrag));
        String screen = AppDriver.screen(home);
        // Only the first pending entry and its sub-merchant number are expected on screen. The
        // second entry must not show.
        assertTrue(screen, screen.contains("待认证信息1") && screen.contains("WX3000001") && !screen.contains("待认证信息2"));
        while (AppDriver.nextStarted(home) != null) AppDriver.idle();
        AppDriver.shownDialog(home).getDialog().findViewById(R.id.btn_confirm).performClick();
        AppDriver.idle();
        // Confirming the dialog must start LoginActivity within 3000 ms.
        assertEquals(LoginActivity.class.getName(), AppDriver.waitForStart(home, 3000).getComponent().getClassName());
    }
}
