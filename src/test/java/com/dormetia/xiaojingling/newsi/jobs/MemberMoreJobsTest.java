/*
 * Exercises member recharges by locked promotion, bookkeeping and scanned pay code, pickup-code
 * write-off, times-card consumes with printing, sending cards and coupons, and binding gift cards
 * to tapped NFC cards. Recharges start from rechargeIntent, which opens the member's details,
 * picks a pay way in the recharge dialog and returns the started intent; rechargeScreen then
 * launches it and waits for the activity rules that set the gift. Balances are read from the
 * member list row before and after, so each test checks amount plus gift. Gift card tests walk
 * from the home grid to one card's details and hand a mock NFC tag to that screen.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.clickInDialog;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.clickText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.dialog;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitRow;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.view.activity.RechargeLockActivity;
import com.dormetia.xiaojingling.newsi.view.activity.RechargeLockDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.RechargeLockPayActivity;
import com.dormetia.xiaojingling.newsi.view.activity.VerifyDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.giftcard.GiftCardDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bertsir.zbar.QrManager;

/** A tall screen, so that the member details keep room for their tab lists below the header. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class MemberMoreJobsTest {

    @Test
    public void lockedPromotionRechargeNeedsItsThresholdAndThenTopsUp() {
        // Worked total: 150 is refused as below the promotion's rule and 200 is accepted, so the
        // balance rises by exactly 200.
        double before = balance("13700000502");
        Activity recharge = rechargeScreen("13700000502", R.id.oil_recharge_cash);
        // The lock entry leads through three screens, the lock list, its details and then the pay
        // screen, each checked by class.
        AppDriver.click(recharge, R.id.rl_recharge_lock);
        Activity locks = AppDriver.launch(AppDriver.waitForStart(recharge, 3000));
        assertEquals(RechargeLockActivity.class, locks.getClass());
        assertTrue(waitRow(locks, "Top up 200, 1 off a cup"));
        clickText(locks, "Top up 200, 1 off a cup");
        Activity details = AppDriver.launch(AppDriver.waitForStart(locks, 3000));
        assertEquals(RechargeLockDetailsActivity.class, details.getClass());
        assertTrue(waitText(details, "Green tea"));
        AppDriver.click(details, R.id.btn_recharge);
        Activity pay = AppDriver.launch(AppDriver.waitForStart(details, 3000));
        assertEquals(RechargeLockPayActivity.class, pay.getClass());
        AppDriver.type(pay, R.id.id_tv_edit, "150");
        AppDriver.click(pay, R.id.text_sure);
        // The refusal is read without waiting, so it happens before any reply is awaited.
        assertEquals("充值的金额不符合当前活动规则", ShadowToast.getTextOfLatestToast());
        AppDriver.type(pay, R.id.id_tv_edit, "200");
        AppDriver.click(pay, R.id.text_sure);
        assertTrue(waitUntil(() -> dialog(pay) != null));
        // The confirmation's right button submits the recharge.
        clickInDialog(pay, R.id.tv_btn_right);
        assertTrue(waitUntil(() -> "充值成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 200, balance("13700000502"), 0.001);
    }

    @Test
    public void bookkeepingRechargeTakesTheGiftRuleAndTheChosenOperator() {
        // Worked total: 150 plus the rule's gift of 10 makes before + 160.
        double before = balance("13700000502");
        Activity recharge = rechargeScreen("13700000502", R.id.oil_recharge_card_bookkeeping);
        AppDriver.type(recharge, R.id.id_tv_edit, "150");
        assertTrue("100 or more gets the rule's 10", waitUntil(() -> "10.0".equals(
                ((TextView) recharge.findViewById(R.id.id_tv_edit_give)).getText().toString())));
        // The staff row may show in the activity's window or in the dialog's, and either is
        // accepted. waitRow searches only the activity window, so a miss there uses up its full 20
        // s before the dialog is searched.
        AppDriver.click(recharge, R.id.ll_select_operator);
        assertTrue(waitUntil(() -> dialog(recharge) != null));
        assertTrue(waitRow(recharge, "Zhang San") || waitUntil(() -> MemberJobsTest.find(
                dialog(recharge).getDialog().getWindow().getDecorView(), "Zhang San") != null));
        // clickText falls back to the dialog when the activity shows no such text.
        clickText(recharge, "Zhang San");
        clickInDialog(recharge, R.id.dialog_staff_ok);
        assertTrue(waitText(recharge, "操作人:Zhang San"));
        AppDriver.click(recharge, R.id.text_sure);
        assertTrue(waitUntil(() -> dialog(recharge) != null));
        clickInDialog(recharge, R.id.btn_next_step);
        assertTrue(waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 160, balance("13700000502"), 0.001);
    }

    @Test
    public void scannedPayCodeRechargeAddsAmountAndGift() {
        // Worked total: 100 reaches the rule's threshold, the gift is 10, so before + 110.
        double before = balance("13700000502");
        Activity recharge = rechargeScreen("13700000502", R.id.oil_recharge_scan);
        AppDriver.type(recharge, R.id.id_tv_edit, "100");
        assertTrue(waitUntil(() -> "10.0".equals(
                ((TextView) recharge.findViewById(R.id.id_tv_edit_give)).getText().toString())));
        AppDriver.click(recharge, R.id.text_sure);
        assertTrue(waitUntil(() -> dialog(recharge) != null));
        clickInDialog(recharge, R.id.btn_next_step);
        Intent scan = AppDriver.waitForStart(recharge, 3000);
        assertTrue(scan != null);
        // The scanner is skipped; the QrManager result callback receives the pay code as a
        // finished scan would.
        QrManager.getInstance().getResultCallback().onScanSuccess("134567890123456789");
        assertTrue(waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 110, balance("13700000502"), 0.001);
    }

    @Test
    public void pickupCodeIsVerifiedOnceAndThenRefused() {
        Activity home = AppDriver.login("store01", "store123");
        // The camera is granted before the home button so the write-off can start its scanner
        // first.
        CashierJobsTest.grantCamera();
        AppDriver.click(home, R.id.tv_home_verification);
        // the write-off scans first; backing out of the scan types the code instead
        AppDriver.launch(CashierJobsTest.started(home, CustomQRActivity.class)).onBackPressed();
        Activity v = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        AppDriver.type(v, R.id.et_coupon, "180004");
        AppDriver.click(v, R.id.btn_verification);
        // Intents without a component are skipped until one names a screen, or until none comes
        // within 5 s.
        Intent done = AppDriver.waitForStart(v, 5000);
        while (done != null && done.getComponent() == null) done = AppDriver.waitForStart(v, 5000);
        assertEquals(VerifyDetailsActivity.class.getName(), done.getComponent().getClassName());
        Activity details = AppDriver.launch(done);
        assertTrue(AppDriver.screen(details), waitText(details, "180004"));
        assertTrue(AppDriver.screen(details).contains("商城订单"));
        // A new instance of the same write-off screen, launched directly, tries the used code
        // again and must be refused.
        Activity again = AppDriver.launch(new Intent(home, v.getClass()));
        AppDriver.type(again, R.id.et_coupon, "180004");
        AppDriver.click(again, R.id.btn_verification);
        assertTrue(waitUntil(() -> "订单已核销".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void timesCardConsumeIsPrinted() {
        Activity info = MemberJobsTest.memberInfo("13700000501");
        // the printer serves every employee, so the owner's write-off prints too
        PrinterNewEntity printer = PrinterJobsTest.addNetworkPrinter("次卡");
        printer.setEmployeeRange("-1");
        GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(printer);
        // Only text printed after this point counts, so earlier slips cannot satisfy the checks.
        int from = AppDriver.printed().length();
        clickText(info, "余额");
        assertTrue(waitRow(info, "Car wash x10"));
        // clickId takes the first shown tv_coupon, which is in the balance tab's times-card row.
        MemberJobsTest.clickId(info, R.id.tv_coupon);
        Activity card = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        assertTrue(waitText(card, "TC91 1"));
        AppDriver.click(card, R.id.tv_confirm_consume);
        // Consuming must start another screen before the slip is awaited for up to 20 s.
        assertTrue(AppDriver.waitForStart(card, 5000) != null);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.printed().substring(from).contains("次卡名称:Car wash x10"), 20000));
        String slip = AppDriver.printed().substring(from);
        // The slip must also hold a count of one and the member's mobile; the slip is the failure
        // message.
        assertTrue(slip, slip.contains("核销次数:1") && slip.contains("13700000501"));
    }

    @Test
    public void timesCardAndCouponAreSentToTheMember() {
        Activity info = MemberJobsTest.memberInfo("13700000502");
        clickText(info, "余额");
        // The balance tab's btn_send opens the times-card send dialog, and the coupon tab's
        // btn_give opens the coupon one.
        MemberJobsTest.clickId(info, R.id.btn_send);
        sendOne(info, "Car wash x10");
        clickText(info, "卡券");
        MemberJobsTest.clickId(info, R.id.btn_give);
        sendOne(info, "10% off");
        // A fresh details screen confirms both were saved to the member.
        Activity again = MemberJobsTest.memberInfo("13700000502");
        clickText(again, "余额");
        assertTrue(waitRow(again, "Car wash x10"));
        clickText(again, "卡券");
        assertTrue(waitRow(again, "10% off"));
    }

    /** In the send dialog: one more of the row with this title, then send. */
    private static void sendOne(Activity info, String title) {
        // Waits until the dialog shows and holds the title, since its list fills after it opens.
        assertTrue(waitUntil(() -> dialog(info) != null
                && MemberJobsTest.find(dialog(info).getDialog().getWindow().getDecorView(), title) != null));
        View item = MemberJobsTest.find(dialog(info).getDialog().getWindow().getDecorView(), title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The climb above needs the title to sit in a RecyclerView row.
        ViewGroup crease = item.findViewById(R.id.cv_crease);
        // A row with a cv_crease group gets a click on its last child; a row without one picks the
        // first entry of rv_TimeLimits through its adapter listener at position 0.
        if (crease != null) {
            crease.getChildAt(crease.getChildCount() - 1).performClick();
        } else {
            RecyclerView limits = item.findViewById(R.id.rv_TimeLimits);
            BaseQuickAdapter ad = (BaseQuickAdapter) limits.getAdapter();
            ad.getOnItemClickListener().onItemClick(ad, limits.getChildAt(0), 0);
        }
        clickInDialog(info, R.id.tv_ok);
        assertTrue(waitUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast())));
        // The toast is cleared so the next sendOne cannot match this one's toast.
        ShadowToast.reset();
    }

    /** Opens the gift card of this template and amount from the home's 礼品卡管理, once it shows its number. */
    private static Activity giftCardDetail(String template, String amount, String no) {
        // Each call logs in again; the template, amount and number must each show before the walk
        // continues.
        Activity t = MemberJobsTest.openFromHome("礼品卡管理");
        assertTrue(waitRow(t, template));
        clickText(t, template);
        Activity list = AppDriver.launch(AppDriver.waitForStart(t, 3000));
        assertTrue(waitRow(list, amount));
        clickText(list, amount);
        Activity detail = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue(waitText(detail, no));
        return detail;
    }

    /** Taps a physical card with this id on the gift card's screen, as the NFC reader reports it. */
    private static void tapCard(Activity detail, String hexId) throws Exception {
        // The hex id becomes the tag's UID; the screen must be a GiftCardDetailsActivity for the
        // onNewIntent call.
        byte[] id = ByteUtil.hexString2Bytes(hexId);
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        ((GiftCardDetailsActivity) detail).onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }

    @Test
    public void giftCardIsBoundToTheTappedPhysicalCard() throws Exception {
        Activity detail = giftCardDetail("Gift card 50", "50.00", "GC0003");
        // The bind entry is opened first, so the tap that follows binds the card; the number field
        // must then read the hex id as given.
        AppDriver.click(detail, R.id.rl_bind_card);
        tapCard(detail, "5A5A0014");
        assertTrue(waitUntil(() -> "绑卡成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("5A5A0014", ((TextView) detail.findViewById(R.id.tv_card_no)).getText().toString());
    }

    /** The member's recharge screen for the pay way picked in the recharge dialog of the member details. */
    private static Activity rechargeScreen(String mobile, int payWay) {
        Activity recharge = AppDriver.launch(rechargeIntent(mobile, payWay));
        // the gift is worked out from the activity rules, which load after the screen opens
        assertTrue(waitUntil(() -> ((RecyclerView) recharge.findViewById(R.id.rv_recharge_activity))
                .getAdapter().getItemCount() > 0));
        return recharge;
    }

    /** The intent of the recharge screen that the member's oil card opens for payWay. */
    static Intent rechargeIntent(String mobile, int payWay) {
        // Returns the started intent without launching it, so a caller can use AppDriver.launch or
        // a controller it can recreate.
        Activity info = MemberJobsTest.memberInfo(mobile);
        clickText(info, "油卡");
        AppDriver.click(info, R.id.btn_cash_recharge);
        assertTrue(waitUntil(() -> dialog(info) != null));
        clickInDialog(info, payWay);
        // Null when no screen starts within 3 s.
        return AppDriver.waitForStart(info, 3000);
    }

    private static double balance(String mobile) {
        // The same parse as MemberJobsTest.figure with the balance label, but keyed by mobile.
        String row = MemberJobsTest.memberRow(mobile);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("余额：¥(-?[0-9.]+)").matcher(row);
        assertTrue(row, m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void giftCardTapAfterADroppedManualEntryIsReadAndBound() throws Exception {
        // GC0001 is reached through its template and amount rows.
        Activity detail = giftCardDetail("Gift card 100", "100.00", "GC0001");
        // the number is typed by hand, then the overlay is closed and the card is tapped in the bind flow
        AppDriver.click(detail, R.id.rl_save_card_no);
        assertTrue(waitUntil(() -> dialog(detail) != null));
        ((EditText) dialog(detail).getDialog().findViewById(R.id.et_input)).setText("88880001");
        // The typed number is saved through the dialog's btn_ok, and the overlay is closed before
        // the bind flow starts.
        clickInDialog(detail, R.id.btn_ok);
        AppDriver.click(detail, R.id.mem_binding_card_view_close);
        AppDriver.click(detail, R.id.rl_bind_card);
        tapCard(detail, "5A5A0015");
        // The bound number must be the tapped 5A5A0015, not the typed 88880001; the latest toast
        // is the failure message.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), waitUntil(() -> "绑卡成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("5A5A0015", ((TextView) detail.findViewById(R.id.tv_card_no)).getText().toString());
    }
}
