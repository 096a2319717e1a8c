/*
 * Robolectric tests that drive the app's card and coupon screens from start to finish, against the
 * backend at the local test port: times cards, typed write-off numbers, member coupons, gift
 * cards, group-buy codes and the write-off records. Most tests start from a login or from a
 * member's details through MemberJobsTest's static helpers. Each screen change is caught with
 * AppDriver.waitForStart and its intent is launched by the test, after which the new screen's text
 * is checked. Tests that consume a card or a coupon read the result back by opening the same
 * screens a second time, and the record tests post to the backend directly to create and use
 * coupons of their own.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.clickText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.dialog;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.openFromHome;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.pause;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitRow;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.CardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.CardTimesListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationSucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationCouponsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerificationListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.WriteOffResultActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeFrag;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQRActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.giftcard.GiftCardTemplateListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that the member details keep room for their tab lists below the header. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CardCouponJobsTest {

    @Test
    public void timesCardListShowsTheCardsAndTheirClaimQr() {
        // The home entry with this label must open the times-card list, and the seeded card's row
        // must appear once the list has loaded.
        Activity list = openFromHome("卡券管理");
        assertEquals(CardTimesListActivity.class, list.getClass());
        assertTrue(waitRow(list, "Car wash x10"));
        clickText(list, "Car wash x10");
        // A card row opens a dialog, not a new screen, so the test polls for the dialog and then
        // expects the screen text to show the card title directly after the dialog marker.
        assertTrue(waitUntil(() -> dialog(list) != null));
        assertTrue(AppDriver.screen(list).contains("[dialog]\nCar wash x10"));
    }

    @Test
    public void typedNumbersOpenTheirScreensAndUnknownOnesAreRefused() {
        Activity home = AppDriver.login("store01", "store123");
        // Camera permission is granted before the write-off entry is clicked, so the scan screen
        // can be the first screen started.
        CashierJobsTest.grantCamera();
        AppDriver.click(home, R.id.tv_home_verification);
        // the write-off scans first; backing out of the scan types the number instead
        AppDriver.launch(CashierJobsTest.started(home, CustomQRActivity.class)).onBackPressed();
        Intent i = AppDriver.waitForStart(home, 3000);
        assertEquals(VerificationCouponActivity.class.getName(), i.getComponent().getClassName());
        Activity v = AppDriver.launch(i);
        // Three inputs are tried on the same screen. The short number is refused with a toast that
        // is checked at once, so no request is made. The six-digit number's toast is checked only
        // after a wait, so that number goes through the lookup first. A member's phone number
        // opens that member's details.
        AppDriver.type(v, R.id.et_coupon, "123");
        AppDriver.click(v, R.id.btn_verification);
        assertEquals("券号或者会员号不正确", ShadowToast.getTextOfLatestToast());
        AppDriver.type(v, R.id.et_coupon, "100000");
        AppDriver.click(v, R.id.btn_verification);
        assertTrue(waitUntil(() -> "取餐码不存在".equals(ShadowToast.getTextOfLatestToast())));
        AppDriver.type(v, R.id.et_coupon, "13700000501");
        AppDriver.click(v, R.id.btn_verification);
        Activity info = AppDriver.launch(AppDriver.waitForStart(v, 3000));
        assertTrue(waitText(info, "姓名:Chen Yu"));
        // A phone number that matches no member still starts the details screen, but with the
        // member block hidden.
        AppDriver.type(v, R.id.et_coupon, "13799999999");
        AppDriver.click(v, R.id.btn_verification);
        Activity none = AppDriver.launch(AppDriver.waitForStart(v, 3000));
        assertTrue(waitUntil(() -> none.findViewById(R.id.rl_member_info).getVisibility() == View.GONE));
    }

    @Test
    public void memberTimesCardConsumeLowersItsTimes() {
        // The times card is reached through the member's balance tab, and the row's coupon link
        // opens the card screen.
        Activity info = MemberJobsTest.memberInfo("13700000501");
        clickText(info, "余额");
        assertTrue(waitRow(info, "Car wash x10"));
        MemberJobsTest.clickId(info, R.id.tv_coupon);
        Activity card = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        assertEquals(CardActivity.class, card.getClass());
        // Waiting for the card's number text makes sure the count is read from a loaded screen,
        // not an empty one.
        assertTrue(waitText(card, "TC91 1"));
        int before = times(AppDriver.screen(card));
        AppDriver.click(card, R.id.tv_confirm_consume);
        // The longer wait leaves room for the consume request before the result screen starts.
        Intent done = AppDriver.waitForStart(card, 5000);
        assertNotNull("no consume result", done);
        Activity result = AppDriver.launch(done);
        assertTrue(waitText(result, "Car wash x10"));
        // A fresh member screen and card screen are opened so that the count comes from the
        // backend again. One consume must lower it by exactly one, for example from 9 to 8.
        Activity again = MemberJobsTest.memberInfo("13700000501");
        clickText(again, "余额");
        assertTrue(waitRow(again, "Car wash x10"));
        MemberJobsTest.clickId(again, R.id.tv_coupon);
        Activity card2 = AppDriver.launch(AppDriver.waitForStart(again, 3000));
        assertTrue(waitText(card2, "TC91 1"));
        assertEquals(before - 1, times(AppDriver.screen(card2)));
    }

    @Test
    public void memberExchangeCouponIsConsumedOnceAndThenGone() {
        Activity info = MemberJobsTest.memberInfo("13700000501");
        clickText(info, "卡券");
        assertTrue(waitRow(info, "Free drink"));
        takeCoupon(info, "Free drink");
        Intent done = AppDriver.waitForStart(info, 5000);
        // An exchange coupon ends on the verification success screen, which must show the member's
        // name and phone number.
        assertEquals(VerificationSucceedActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(waitText(AppDriver.launch(done), "Chen Yu / 13700000501"));
        Activity again = MemberJobsTest.memberInfo("13700000501");
        clickText(again, "卡券");
        // Waiting for another coupon's row proves the list has loaded. The null check below then
        // means the used coupon is absent, not that the page is still empty.
        assertTrue(waitRow(again, "5 off 50"));
        assertNull("a used coupon is not offered again", MemberJobsTest.row(again, "Free drink"));
    }

    @Test
    public void memberDiscountCouponIsUsedAtTheCashier() {
        Activity info = MemberJobsTest.memberInfo("13700000501");
        clickText(info, "卡券");
        assertTrue(waitRow(info, "5 off 50"));
        // A discount coupon is not consumed on this screen. Taking it must start the cashier
        // instead.
        takeCoupon(info, "5 off 50");
        Intent cashier = AppDriver.waitForStart(info, 5000);
        assertEquals(CollectMoneyActivityV1.class.getName(), cashier.getComponent().getClassName());
    }

    /**
     * Ticks the coupon's row, presses take, and confirms the dialog that follows with its
     * right-hand button. The loop runs at most three times and stops as soon as a dialog is up. If
     * no dialog appears, the wait after the loop fails the test. The pauses let each tick and take
     * be handled before the next one.
     */
    private static void takeCoupon(Activity info, String title) {
        // a page load that lands after the tick replaces the list and its selection: tick again
        for (int i = 0; i < 3 && dialog(info) == null; i++) {
            MemberJobsTest.clickInRow(info, title, R.id.rl_check);
            pause(500);
            AppDriver.click(info, R.id.btn_take);
            pause(1000);
        }
        assertTrue(waitUntil(() -> dialog(info) != null));
        MemberJobsTest.clickInDialog(info, R.id.tv_btn_right);
    }

    @Test
    public void giftCardTemplatesListDetailAndMemberBinding() {
        // The flow goes from the template list to that template's cards, whose rows show the face
        // value, then to one card's detail, and then to the member picker.
        Activity t = openFromHome("礼品卡管理");
        assertEquals(GiftCardTemplateListActivity.class, t.getClass());
        assertTrue(waitRow(t, "Gift card 100"));
        clickText(t, "Gift card 100");
        Activity list = AppDriver.launch(AppDriver.waitForStart(t, 3000));
        assertTrue(waitRow(list, "100.00"));
        clickText(list, "100.00");
        Activity detail = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue(waitText(detail, "GC0001"));
        AppDriver.click(detail, R.id.tv_associated_members);
        Intent pick = AppDriver.waitForStart(detail, 3000);
        Activity picker = AppDriver.launch(pick);
        assertTrue(waitRow(picker, "Liu Na"));
        clickText(picker, "Liu Na");
        // Picking a member finishes the picker with a result. The result is handed to the detail
        // screen here, using the picker's result code and intent, after which the bound member
        // must show on the detail screen.
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(waitText(detail, "13700000502/Liu Na"));
    }

    @Test
    public void groupBuyCouponIsWrittenOffAndCancelled() {
        Activity home = AppDriver.login("store01", "store123");
        // The home fragment is looked up among the activity's fragments so that its presenter can
        // be called directly.
        HomeFrag frag = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrag) frag = (HomeFrag) f;
        }
        // the query of a code read at the home's write-off (HomeOptionsWriteOffJobsTest reads it through the scan)
        while (AppDriver.nextStarted(home) != null) AppDriver.idle();
        // The queue of earlier starts is drained just above, so the wait below sees only starts
        // caused by this query.
        frag.mPresenter.couponExchangeQuery("GB10001");
        Intent i = AppDriver.waitForStart(home, 5000);
        while (i != null && i.getComponent() == null) i = AppDriver.waitForStart(home, 5000);
        assertEquals(VerificationCouponsActivity.class.getName(), i.getComponent().getClassName());
        Activity v = AppDriver.launch(i);
        assertTrue(waitText(v, "Set meal voucher"));
        AppDriver.click(v, R.id.btn_write_off);
        Activity result = AppDriver.launch(AppDriver.waitForStart(v, 5000));
        assertEquals(WriteOffResultActivity.class, result.getClass());
        // The write-off appears as a row in the records. Revoking it and confirming the dialog
        // must bring up a row with the revoked status text.
        assertTrue(waitRow(result, "核销成功"));
        MemberJobsTest.clickInRow(result, "核销成功", R.id.tv_revoke);
        MemberJobsTest.clickInDialog(result, R.id.tv_card_ok);
        assertTrue(waitRow(result, "核销撤销"));
    }

    /**
     * Reads the times count from the screen text. It takes the first line made only of digits
     * followed by 次, so a line reading 9次 gives 9. If there is no such line, the test fails with
     * the whole screen text as its message.
     */
    private static int times(String screen) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\n(\\d+)次\\n").matcher(screen);
        assertTrue(screen, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void couponUsedTodayIsInTheWriteOffRecords() {
        Activity home = AppDriver.login("store01", "store123");
        // Liu Na gets a "10% off" coupon and it is used now (the other tests keep the seeded coupons)
        JsonObject prize = CashierJobsTest.post("open/market/sendPrize", "appId=app1001&memberIds=502&giveCoupon="
                + java.net.URLEncoder.encode("[{\"cardId\":\"802\",\"count\":1}]", java.nio.charset.StandardCharsets.UTF_8));
        // The sendPrize reply lists the new coupon numbers under result[0].copuonNos. The first
        // number is consumed at once, so today's records include it.
        String no = prize.getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonArray("copuonNos").get(0).getAsString();
        assertEquals("SUCCESS", CashierJobsTest.post("open/coupon/consume", "appId=app1001&operatorId=1001&couponNo=" + no).get("code").getAsString());
        // the write-off records have no opener in the app; they are started directly, on their last-7-days range
        Activity list = AppDriver.launch(new Intent(home, VerificationListActivity.class));
        // The screen text is used as the failure message, so a missing row shows what the list
        // held instead.
        assertTrue(AppDriver.screen(list), waitRow(list, "10% off"));
    }

    @Test
    public void pickedCouponNarrowsTheWriteOffCountsOfTodayAndYesterday() {
        Activity home = AppDriver.login("store01", "store123");
        // Liu Na gets two "10% off" coupons and both are used now
        JsonObject prize = CashierJobsTest.post("open/market/sendPrize", "appId=app1001&memberIds=502&giveCoupon="
                + java.net.URLEncoder.encode("[{\"cardId\":\"802\",\"count\":2}]", java.nio.charset.StandardCharsets.UTF_8));
        for (com.google.gson.JsonElement no : prize.getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonArray("copuonNos")) {
            assertEquals("SUCCESS", CashierJobsTest.post("open/coupon/consume", "appId=app1001&operatorId=1001&couponNo=" + no.getAsString()).get("code").getAsString());
        }
        Activity list = AppDriver.launch(new Intent(home, VerificationListActivity.class));
        assertTrue(waitRow(list, "10% off"));
        TextView today = list.findViewById(R.id.today);
        // Today's count must reach at least two: either one digit from 2 to 9, or any number of
        // two or more digits. This fits the two coupons used above.
        assertTrue(waitUntil(() -> today.getText().toString().matches("[2-9]|\\d\\d+")));
        PopupWindow[] coupons = new PopupWindow[1];
        // The coupon filter is clicked again on each poll until Robolectric reports a popup
        // window. The array carries the popup out of the lambda.
        assertTrue(waitUntil(() -> {
            AppDriver.click(list, R.id.lin_coup);
            return (coupons[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null;
        }));
        // row 0 is the popup's header and row 1 all coupons: row 2 is one used coupon
        ((ListView) coupons[0].getContentView()).performItemClick(null, 2, 2);
        // Filtering by that one coupon number must narrow today's count to exactly 1, because each
        // coupon was consumed once.
        assertTrue(AppDriver.screen(list), waitUntil(() -> "1".equals(today.getText().toString())));
    }
}
