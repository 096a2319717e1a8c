/*
 * Exercises the gas station's secondary cards, oil-card recharge, shift handover and receipts,
 * mostly logged in as gas01, with fixture data added by posting to the backend's open/ endpoints
 * through CashierJobsTest.post. A card on the reader is simulated by setting the xjl.card.no
 * system property and passing tapCard()'s intent to onNewIntent; @After clears that property.
 * Started screens are found by polling started intents in waitFor and then launched by hand, and
 * dialogs by scanning ShadowDialog's shown dialogs for a view id. Printed output is read from the
 * PrinterOut file: a test records its length first, and printedSince decodes only the bytes added
 * after that.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.jobs.GasStationJobsTest.sunHaoOilCard;
import static com.dormetia.xiaojingling.newsi.jobs.GasStationJobsTest.sunmiPosLogin;
import static com.dormetia.xiaojingling.newsi.jobs.GasStationJobsTest.tapCard;
import static com.dormetia.xiaojingling.newsi.jobs.GasStationJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.print.pos.Pos;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.OilCardRechargeOrConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilEngineOrderCollectActivity;
import com.dormetia.xiaojingling.newsi.view.activity.SecondaryCardManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.ShiftFinishActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.UpdatePhysicalCardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.shift.ShiftGasStationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubsupport.PrinterOut;

/** Secondary cards, oil-card recharge, shift handover and receipts of the gas station, from the gas01 login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GasCardShiftJobsTest {

    /**
     * Runs after every test, so a card number set by one test is never read as the card on the
     * reader by the next.
     */
    @After
    public void clearCard() {
        System.clearProperty("xjl.card.no");
    }

    @Test
    public void secondaryCardFromTheReaderIsUpdatedWithItsLimits() throws Exception {
        // This is the number the reader reports when the manage screen reads a card.
        System.setProperty("xjl.card.no", "E5F6A7B8");
        Activity manage = openCardManage();
        see(manage, "E5F6A7B8");
        // the card tapped on the phone's reader: its details, limit and oil type in CheckCardDialog
        ((SecondaryCardManageActivity) manage).onNewIntent(tapCard());
        // dialogWith waits up to 5 s for a shown dialog holding btn_secondary; the card details
        // are then checked through see.
        Dialog check = dialogWith(manage, R.id.btn_secondary);
        see(manage, "卡号(E5F6A7B8)");
        see(manage, "汽油卡");
        see(manage, "￥1000.00");
        check.findViewById(R.id.btn_secondary).performClick();
        Activity update = AppDriver.launch(waitFor(manage, UpdatePhysicalCardActivity.class));
        see(update, "修改副卡");
        see(update, "Sun Hao");
        AppDriver.type(update, R.id.et_card_name, "Fleet9");
        AppDriver.type(update, R.id.et_card_single_limit, "150");
        AppDriver.click(update, R.id.mem_oil_physical_card_add);
        // The edit screen finishes once the save succeeds, and an unfinished screen fails the test
        // with its screen text.
        assertTrue(AppDriver.screen(update), until(update::isFinishing, 8000));
        JsonObject card = card("E5F6A7B8");
        assertEquals("Fleet9", card.get("userName").getAsString());
        // The test expects a typed per-payment limit of 150 to be stored as singleLimit 1 with
        // singleLimitAmount 150, with balanceLimit still 1.
        assertEquals("1", card.get("singleLimit").getAsString());
        assertEquals("150", card.get("singleLimitAmount").getAsString());
        assertEquals("1", card.get("balanceLimit").getAsString());
        // reset the limit: the card's surplus is its total again
        Activity again = AppDriver.launch(update.getIntent());
        see(again, "150");
        AppDriver.click(again, R.id.tv_resetting);
        dialogWith(again, R.id.tv_card_ok).findViewById(R.id.tv_card_ok).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), until(() -> "重置成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the reset the backend reports 0.00 used, which is why the whole total is available
        // again.
        assertEquals("0.00", card("E5F6A7B8").get("usedBalance").getAsString());
    }

    @Test
    public void newSecondaryCardOffersTheMembersCardTypesWhenTheStoredRefuelTypeIsOne() {
        Activity home = AppDriver.login("gas01", "gas123");
        // the stored refuel type is gasoline, the type of Sun Hao's Gasoline card
        SPUtils.put(XjlApp.app, "user_secondary_card_type", "0");
        Activity info = sunHaoOilCard(home);
        AppDriver.click(info, R.id.oil_physical);
        // waitForStart takes whatever that screen starts next, here the member's card list.
        Activity cards = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.click(cards, R.id.mem_oil_physical_card_add);
        Activity add = AppDriver.launch(waitFor(cards, UpdatePhysicalCardActivity.class));
        see(add, "Gasoline card");
        AppDriver.click(add, R.id.ll_card_type);
        // The type choice lists the member's card types, and picking 汽油卡 has to show on the form.
        clickText(dialogWith(add, R.id.rv_oil_card_type_list).getWindow().getDecorView(), "汽油卡");
        see(add, "汽油卡");
    }

    @Test
    public void secondaryCardWithADailyLimitKeepsItWhenEdited() throws Exception {
        // The backend is started before the direct posts, because the fixture card is bound
        // through its API.
        AppDriver.startBackend();
        // The test expects singleLimit=2 to be the daily limit, shown as 每日限额; after the edit it
        // has to come back as 2 with its 100 amount.
        CashierJobsTest.post("open/bindPhysicalCard", "physicalCardUid=DA117001&memberId=601&userName=Daily&balanceLimit=1&availableBalance=500&singleLimit=2&singleLimitAmount=100");
        System.setProperty("xjl.card.no", "DA117001");
        Activity manage = openCardManage();
        ((SecondaryCardManageActivity) manage).onNewIntent(tapCard());
        dialogWith(manage, R.id.btn_secondary).findViewById(R.id.btn_secondary).performClick();
        Activity update = AppDriver.launch(waitFor(manage, UpdatePhysicalCardActivity.class));
        see(update, "每日限额");
        AppDriver.type(update, R.id.et_card_name, "Daily2");
        AppDriver.click(update, R.id.mem_oil_physical_card_add);
        assertTrue(AppDriver.screen(update), until(update::isFinishing, 8000));
        JsonObject card = card("DA117001");
        assertEquals("Daily2", card.get("userName").getAsString());
        assertEquals("2", card.get("singleLimit").getAsString());
        assertEquals("100", card.get("singleLimitAmount").getAsString());
    }

    @Test
    public void secondaryCardIsUnboundFromTheManageList() throws Exception {
        AppDriver.startBackend();
        JsonObject bound = CashierJobsTest.post("open/bindPhysicalCard", "physicalCardUid=2468ACE0&memberId=601&userName=Spare&balanceLimit=0&singleLimit=0");
        // The bind has to report SUCCESS; otherwise the rest of the test would work on a card that
        // was never bound.
        assertEquals(bound.toString(), "SUCCESS", bound.get("code").getAsString());
        Activity manage = openCardManage();
        // a card without limits
        System.setProperty("xjl.card.no", "2468ACE0");
        ((SecondaryCardManageActivity) manage).onNewIntent(tapCard());
        Dialog check = dialogWith(manage, R.id.ll_card_content);
        see(manage, "￥总额不限制");
        check.findViewById(R.id.ll_card_content).performClick();
        // The card's row in the manage list is found by its number, which opens the same edit
        // screen.
        clickText(manage, "2468ACE0");
        Activity update = AppDriver.launch(waitFor(manage, UpdatePhysicalCardActivity.class));
        see(update, "Spare");
        clickText(update, "删除");
        dialogWith(update, R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
        assertTrue(AppDriver.screen(update), until(update::isFinishing, 5000));
        // Once the card is deleted, the detail lookup answers 卡片未绑定会员.
        assertEquals("卡片未绑定会员", CashierJobsTest.post("open/getMemberPhysicalCardDetail", "physicalCardUid=2468ACE0").get("msg").getAsString());
    }

    @Test
    public void secondaryCardPaysWithinItsLimitsUntilTheLimitIsReset() {
        // a card of Sun Hao's allowed 100.00 in all and 80.00 a payment, on the Sunmi T2's reader
        AppDriver.startBackend();
        CashierJobsTest.post("open/bindPhysicalCard", "physicalCardUid=0FF1CE01&memberId=601&userName=Fleet&balanceLimit=1&availableBalance=100&singleLimit=1&singleLimitAmount=80");
        System.setProperty("xjl.card.no", "0FF1CE01");
        // Brand and model are set before Pos.init, so it sees that device when setting up card
        // reading.
        ShadowBuild.setBrand("SUNMI");
        ShadowBuild.setModel("T2");
        Pos.init(XjlApp.app);
        // 60 fits both limits and is paid, leaving 100 − 60 = 40; 90 breaks the 80 per-payment
        // limit; 50 is under 80 but over the 40 left, so each toast names the rule broken.
        assertEquals(60, payByCard("60").get("receiptAmount").getAsDouble(), 0.001);
        assertEquals("60.00", card("0FF1CE01").get("usedBalance").getAsString());
        assertNull(payByCard("90"));
        assertEquals("超过副卡单笔限额80元", ShadowToast.getTextOfLatestToast());
        assertNull(payByCard("50"));
        assertEquals("超过副卡剩余额度40.00元", ShadowToast.getTextOfLatestToast());
        // the card read on the manage screen shows what is left; resetting its limit restores the total
        Activity manage = openCardManage();
        Dialog check = dialogWith(manage, R.id.btn_secondary);
        // The read card shows the 40.00 left, which the edit screen repeats.
        see(manage, "￥40.00");
        check.findViewById(R.id.btn_secondary).performClick();
        Activity update = AppDriver.launch(waitFor(manage, UpdatePhysicalCardActivity.class));
        see(update, "40.00");
        AppDriver.click(update, R.id.tv_resetting);
        dialogWith(update, R.id.tv_card_ok).findViewById(R.id.tv_card_ok).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), until(() -> "重置成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the reset, 50 fits again, and usedBalance goes from 0 to 50.00.
        assertEquals(50, payByCard("50").get("receiptAmount").getAsDouble(), 0.001);
        assertEquals("50.00", card("0FF1CE01").get("usedBalance").getAsString());
    }

    @Test
    public void oilTypeCardCashRechargeRaisesItsBalance() {
        Activity home = AppDriver.login("gas01", "gas123");
        Activity info = sunHaoOilCard(home);
        // The oil card starts at a 500.00 balance, and the recharge below adds 120 in cash.
        see(info, "余额：￥500.00");
        clickText(info, "Gasoline card");
        Activity records = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.click(records, R.id.tv_crash);
        dialogWith(records, R.id.oil_recharge_cash).findViewById(R.id.oil_recharge_cash).performClick();
        Activity recharge = AppDriver.launch(waitFor(records, OilCardRechargeOrConsumeActivity.class));
        see(recharge, "汽油卡收款");
        see(recharge, "500.00");
        AppDriver.type(recharge, R.id.id_tv_edit, "120");
        AppDriver.click(recharge, R.id.text_sure);
        dialogWith(recharge, R.id.btn_next_step).findViewById(R.id.btn_next_step).performClick();
        assertTrue(AppDriver.screen(recharge), until(recharge::isFinishing, 8000));
        // The info screen is launched again from its own intent so it reloads; clicking 油卡 brings
        // the balance into view, 500.00 + 120 = 620.00.
        Activity after = AppDriver.launch(info.getIntent());
        clickText(after, "油卡");
        see(after, "余额：￥620.00");
    }

    @Test
    public void shiftHandoverOfTheStaffOverTwoDaysIsPrintedPerDay() {
        // Zhao Si's last handover ended yesterday evening
        AppDriver.startBackend();
        // BASIC_ISO_DATE gives yyyyMMdd, and 080000 and 200000 append the times, making a handover
        // from 08:00 to 20:00 yesterday, so the new shift starts at 20:00:00.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        CashierJobsTest.post("open/shiftlog/save", "appId=app2001&operatorId=2101&signInTime=" + yesterday + "080000&signOutTime=" + yesterday + "200000");
        Activity shift = openShift(sunmiPosLogin());
        AppDriver.click(shift, R.id.rl_select_operator);
        clickText(shift, "Zhao Si");
        dialogWith(shift, R.id.dialog_staff_ok).findViewById(R.id.dialog_staff_ok).performClick();
        see(shift, "20:00:00");
        // The print file's length is recorded before commit, so printedSince reads only this
        // handover's slip.
        long before = PrinterOut.file().length();
        AppDriver.click(shift, R.id.tv_commit);
        dialogWith(shift, R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
        assertNotNull(AppDriver.screen(shift), waitFor(shift, ShiftFinishActivity.class));
        String slip = printedSince(before);
        // one report and the two days apart
        assertTrue(slip, slip.contains("Zhao Si") && slip.contains("其他统计"));
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts the 开始时间: labels: three, one for the report and one for each of the two days.
        assertEquals(slip, 3, slip.split("开始时间:", -1).length - 1);
    }

    @Test
    public void batchShiftHandoverOfTheStaffIsSavedAndListed() {
        Activity home = sunmiPosLogin();
        // Zhao Si takes 50.00 in cash this shift
        CashierJobsTest.post("open/cashPay", "appId=app2001&operatorId=2101&totalAmount=50");
        Activity shift = openShift(home);
        long before = PrinterOut.file().length();
        handOverWithZhaoSi(shift);
        String slip = printedSince(before);
        // (?s) lets .* span lines; the pattern needs a line starting with the staff name, then
        // spaces, then a count of 1.
        assertTrue(slip, slip.contains("员工统计") && slip.matches("(?s).*\\nZhao Si +1 .*") && slip.contains("现金    ￥50.00/1"));
        // records: Zhao Si's saved handover opens in record mode and prints again
        AppDriver.click(shift, R.id.shift_log);
        Activity records = AppDriver.launch(AppDriver.nextStarted(shift));
        clickText(records, "Zhao Si");
        Activity detail = AppDriver.launch(waitFor(records, ShiftGasStationActivity.class));
        see(detail, "交班详情");
        see(detail, "Zhao Si");
        // until(() -> false, 1000) can never succeed, so it is a fixed pause of about a second for
        // the detail to finish loading before the reprint.
        until(() -> false, 1000);
        long again = PrinterOut.file().length();
        AppDriver.click(detail, R.id.tv_commit);
        String copy = printedSince(again);
        assertTrue(copy, copy.contains("补打时间") && copy.contains("Zhao Si"));
    }

    /** Batch handover: the manager comes checked; Zhao Si is added. */
    private static void handOverWithZhaoSi(Activity shift) {
        AppDriver.click(shift, R.id.btn_oil_shift_more);
        Dialog batch = dialogWith(shift, R.id.dialog_staff_ok);
        see(shift, "Zhao Si");
        // Climbs from the staff name's text to the first ancestor holding rb_check, which is that
        // staff member's checkbox in the batch dialog.
        View zhao = AppDriver.findText(batch.getWindow().getDecorView(), "Zhao Si");
        while (zhao.findViewById(R.id.rb_check) == null) zhao = (View) zhao.getParent();
        zhao.findViewById(R.id.rb_check).performClick();
        batch.findViewById(R.id.dialog_staff_ok).performClick();
        assertNotNull(AppDriver.screen(shift), waitFor(shift, ShiftFinishActivity.class));
    }

    @Test
    public void shiftSlipShowsOnlyTheDiscountsGiven() {
        Activity home = sunmiPosLogin();
        // the station's last handover ended a moment ago, after the other tests' sales
        until(() -> false, 1100);
        String now = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // Operator 2001 saves the station's own handover, while the sales below are posted for
        // operator 2101.
        CashierJobsTest.post("open/shiftlog/save", "appId=app2001&operatorId=2001&signInTime=" + now + "&signOutTime=" + now);
        // Zhao Si takes 61.70 without a discount and 230.00 less 7.00
        CashierJobsTest.post("open/cashPay", "appId=app2001&operatorId=2101&totalAmount=61.7");
        CashierJobsTest.post("open/cashPay", "appId=app2001&operatorId=2101&totalAmount=230&discountAmount=7");
        Activity shift = openShift(home);
        long before = PrinterOut.file().length();
        handOverWithZhaoSi(shift);
        String slip = printedSince(before);
        // 优惠 is the 7.00 given, not the 291.70 that could be discounted; 应收 is what was received plus it
        assertTrue(slip, slip.matches("(?s).*优惠金额: +-￥7\\.00\n.*") && slip.matches("(?s).*\nZhao Si +2 +￥7\\.00 +￥291\\.7\n.*"));
    }

    @Test
    public void collectedPumpOrderPrintsItsOilReceipt() {
        Activity home = sunmiPosLogin();
        clickText(home, "油机订单");
        Activity orders = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        see(orders, "216.00");
        View row = AppDriver.findText(orders.getWindow().getDecorView(), "216.00");
        while (row.findViewById(R.id.btn_oil_engine_collect) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_oil_engine_collect).performClick();
        Activity collect = AppDriver.launch(waitFor(orders, OilEngineOrderCollectActivity.class));
        until(() -> false, 500);
        long before = PrinterOut.file().length();
        ((CheckBox) collect.findViewById(R.id.ll_pay_cash)).setChecked(true);
        clickText(dialogWith(collect, R.id.id_tv_edit).getWindow().getDecorView(), "确定");
        dialogWith(collect, R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        // Collecting ends on the pay-success screen; launching it is what prints the receipt read
        // below.
        Intent done = waitFor(collect, PaySucceedActivity.class);
        assertNotNull(AppDriver.screen(collect), done);
        AppDriver.launch(done);
        String slip = printedSince(before);
        // gun 1, 30.00 L at 7.20 make 216.00
        assertTrue(slip, slip.contains("加油小票") && slip.contains("1号枪") && slip.matches("(?s).*数量： +30\\.00\n单价： +7\\.20\n.*")
                && slip.contains("订单金额：            ￥216.00") && slip.contains("收银员：               Zhao Si"));
    }

    @Test
    public void aNewSecondaryCardNumberTypedTooShortIsCorrectedInTheSameDialog() {
        Activity manage = openCardManage();
        AppDriver.click(manage, R.id.btn_member_card_add);
        Activity add = AppDriver.launch(waitFor(manage, UpdatePhysicalCardActivity.class));
        AppDriver.click(add, R.id.rl_card_content);
        Dialog input = dialogWith(add, R.id.et_input);
        ((EditText) input.findViewById(R.id.et_input)).setText("1234");
        // Four digits are refused with a toast while the dialog stays open, and eight digits are
        // then accepted in the same dialog.
        input.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        assertEquals("卡号输入格式不正确!", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_input)).setText("12345678");
        input.findViewById(R.id.btn_ok).performClick();
        see(add, "12345678");
    }

    private static Activity openCardManage() {
        Activity home = AppDriver.login("gas01", "gas123");
        clickText(home, "副卡管理");
        return AppDriver.launch(AppDriver.waitForStart(home, 3000));
    }

    private static Activity openShift(Activity home) {
        clickText(home, "交接班");
        Activity shift = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        // The station's name has to show before the shift screen is used, so its data has loaded.
        see(shift, "Demo Gas Station");
        return shift;
    }

    /** Pays the amount for gun 2's oil at the gas cashier with the card on the reader: its order, or null when a toast refuses it. */
    private static JsonObject payByCard(String amount) {
        CollectMoneyActivityV1 c = CashierMoreJobsTest.gasCashier();
        // The amount is keyed, then gun 2 and a staff member are picked from the fuel dialog
        // before the payment type is chosen.
        CashierJobsTest.keys(c, amount);
        AppDriver.click(c, R.id.text_cashier_oils);
        CashierJobsTest.pickRow(CashierMoreJobsTest.dialogWith(c, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(),
                o -> o instanceof OilGun && "2".equals(((OilGun) o).oilGunNum));
        CashierJobsTest.pickRow(CashierMoreJobsTest.dialogWith(c, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(), o -> o instanceof OilStaff);
        AppDriver.click(c, R.id.text_cashType1);
        CashierJobsTest.clickIn(CashierMoreJobsTest.dialogWith(c, R.id.llt_supplementary_pay), R.id.llt_supplementary_pay);
        // The toast count is read before the last confirm, so any later toast means the payment
        // was refused.
        int toasts = ShadowToast.shownToastCount();
        CashierJobsTest.clickIn(CashierMoreJobsTest.dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        Intent[] done = new Intent[1];
        // Ends on either a PaySucceedActivity start or a new toast; nextStarted consumes intents,
        // so starts of other screens are skipped along the way.
        until(() -> {
            Intent i = AppDriver.nextStarted(c);
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(PaySucceedActivity.class.getName())) done[0] = i;
            return done[0] != null || ShadowToast.shownToastCount() > toasts;
        }, 10000);
        // On success the order is looked up by the trade number the success screen shows; on
        // refusal null is returned.
        return done[0] == null ? null : CashierJobsTest.order(AppDriver.text(AppDriver.launch(done[0]), R.id.tv_outTradeNo));
    }

    private static JsonObject card(String uid) {
        // Reads the card's backend record, with fields such as userName, limits and usedBalance.
        return CashierJobsTest.post("open/getMemberPhysicalCardDetail", "physicalCardUid=" + uid);
    }

    private static String printedSince(long before) {
        // Waits up to 5 s for the file to grow, then pauses another 0.5 s so a slip still being
        // written is complete.
        until(() -> PrinterOut.file().length() > before, 5000);
        until(() -> false, 500);
        try {
            if (!PrinterOut.file().exists()) return "";
            byte[] all = Files.readAllBytes(PrinterOut.file().toPath());
            // Decodes the bytes from before to the end as UTF-8; if nothing was printed the result
            // is an empty string.
            return new String(all, (int) before, all.length - (int) before, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the start of the given screen, passing over other starts. */
    private static Intent waitFor(Activity from, Class<?> screen) {
        // A one-element array lets the lambda hand its result back; after 8 s without a match the
        // result is null.
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i = AppDriver.nextStarted(from);
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        }, 8000);
        return found[0];
    }

    /** The shown dialog (fragment or plain) that holds the view. */
    private static Dialog dialogWith(Activity a, int id) {
        // When several shown dialogs hold the id, the last one in ShadowDialog's list is kept;
        // none within 5 s fails with the screen text.
        Dialog[] d = new Dialog[1];
        until(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs())
                if (x.isShowing() && x.findViewById(id) != null) d[0] = x;
            return d[0] != null;
        }, 5000);
        assertNotNull(AppDriver.screen(a), d[0]);
        return d[0];
    }

    private static void see(Activity a, String text) {
        // Polls for up to 5 s, and the failure message includes the whole screen text.
        assertTrue("screen lacks " + text + ":\n" + AppDriver.screen(a), until(() -> AppDriver.screen(a).contains(text), 5000));
    }

    /** Clicks the view showing the text: in a shown dialog if one has it, else in the activity. */
    private static void clickText(Activity a, String text) {
        View[] v = new View[1];
        until(() -> {
            // Shown dialogs are searched before the activity, so a label visible both in a dialog
            // and behind it is clicked in the dialog.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (v[0] == null && d.isShowing()) v[0] = AppDriver.findText(d.getWindow().getDecorView(), text);
            if (v[0] == null) v[0] = AppDriver.findText(a.getWindow().getDecorView(), text);
            return v[0] != null;
        }, 5000);
        assertNotNull("no view shows " + text + ":\n" + AppDriver.screen(a), v[0]);
        clickUp(v[0]);
    }

    private static void clickText(View root, String text) {
        View[] v = new View[1];
        // The assignment inside the lambda keeps the last search result, and a miss after 5 s
        // fails the assertion.
        until(() -> (v[0] = AppDriver.findText(root, text)) != null, 5000);
        assertNotNull("no view shows " + text, v[0]);
        clickUp(v[0]);
    }

    /** Clicks the nearest clickable view up from v (a list row when v is in one). */
    private static void clickUp(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Stopping below the RecyclerView sends the click to the row itself rather than to the
        // list, and idle lets the click's work run.
        v.performClick();
        AppDriver.idle();
    }

    @Test
    public void shiftSlipListsACustomPayOnceAfterTheStaffIsPicked() {
        Activity home = sunmiPosLogin();
        // Zhao Si's last handover ended a moment ago; then he takes 20.00 by the station's Fuel voucher
        String now = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // The handover is saved first, and the pause puts the voucher payment strictly after its
        // one-second time stamp.
        CashierJobsTest.post("open/shiftlog/save", "appId=app2001&operatorId=2101&signInTime=" + now + "&signOutTime=" + now);
        until(() -> false, 1100);
        CashierJobsTest.post("open/customPay", "appId=app2001&operatorId=2101&customPayId=12&totalAmount=20");
        Activity shift = openShift(home);
        // picking the staff loads the trade figures again
        AppDriver.click(shift, R.id.rl_select_operator);
        clickText(shift, "Zhao Si");
        dialogWith(shift, R.id.dialog_staff_ok).findViewById(R.id.dialog_staff_ok).performClick();
        see(shift, "Zhao Si");
        until(() -> false, 1000);
        long before = PrinterOut.file().length();
        AppDriver.click(shift, R.id.tv_commit);
        dialogWith(shift, R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
        assertNotNull(AppDriver.screen(shift), waitFor(shift, ShiftFinishActivity.class));
        String slip = printedSince(before);
        // one row for the voucher: 20.00 taken, nothing recharged
        assertEquals(slip, 1, java.util.regex.Pattern.compile("(?m)^\\S.* +￥20\\.00/1 +￥0\\.00/0$").matcher(slip).results().count());
    }

    @Test
    public void shiftSlipPrintsTheOilAndGunTablesWithAllFiveColumns() {
        // the station's template has all five oil and gun columns on; a network printer is added beside the built-in one
        Activity home = sunmiPosLogin();
        // A second network printer, named 交班, is added, so every handover slip is printed twice.
        PrinterJobsTest.addNetworkPrinter("交班");
        Activity shift = openShift(home);
        until(() -> false, 1000);
        long before = PrinterOut.file().length();
        AppDriver.click(shift, R.id.tv_commit);
        dialogWith(shift, R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
        assertNotNull(AppDriver.screen(shift), waitFor(shift, ShiftFinishActivity.class));
        // split with limit -1 yielding more than two pieces means 其他统计 appears at least twice,
        // once on each printer's slip.
        until(() -> printedSince(before).split("其他统计", -1).length > 2, 8000);
        String slip = printedSince(before);
        // both printers: the name column, then quantity, discount, count and receivable, and the totals row
        assertEquals(slip, 2, java.util.regex.Pattern.compile("油品统计\\n-+\\n油品 *\\n升数").matcher(slip).results().count());
        assertEquals(slip, 2, java.util.regex.Pattern.compile("油枪统计\\n-+\\n油枪号 *\\n升数").matcher(slip).results().count());
        assertTrue(slip, slip.contains("合计:"));
        // the saved handover printed again from the records
        AppDriver.click(shift, R.id.shift_log);
        Activity records = AppDriver.launch(AppDriver.nextStarted(shift));
        // The handover record is found by the station's name in the records list.
        clickText(records, "Demo Gas Station");
        Activity detail = AppDriver.launch(waitFor(records, ShiftGasStationActivity.class));
        see(detail, "交班详情");
        until(() -> false, 1000);
        long again = PrinterOut.file().length();
        AppDriver.click(detail, R.id.tv_commit);
        // The reprint is also awaited until both printers have printed a full slip.
        until(() -> printedSince(again).split("其他统计", -1).length > 2, 8000);
        String copy = printedSince(again);
        assertEquals(copy, 2, java.util.regex.Pattern.compile("油品统计\\n-+\\n油品 *\\n升数").matcher(copy).results().count());
        assertEquals(copy, 2, java.util.regex.Pattern.compile("油枪统计\\n-+\\n油枪号 *\\n升数").matcher(copy).results().count());
    }
}
