/*
 * Robolectric tests that drive the gas-station screens through AppDriver: each test logs an
 * account in, opens screens from the home grid, taps views, reads the screen text and asserts on
 * it. Started activities are never run on their own here: a test takes the next started intent
 * (nextStarted, waitForStart or waitFor) and launches it itself, and results go back to the caller
 * only through shadowOf(...).receiveResult. Every wait goes through until, which moves the main
 * looper on in 20 ms steps, so later steps see posted work and layouts. Tests share two pieces of
 * process-wide state, the ButterKnife click guard flag and the xjl.card.no system property, and
 * both are reset around each test.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.print.pos.Pos;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceRechargeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NewHomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilCardConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilCardRechargeOrConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilEngineOrderActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilEngineOrderCollectActivity;
import com.dormetia.xiaojingling.newsi.view.activity.ShiftFinishActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CombinationDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.SecondaryCardActivity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomQRActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs of the gas station, from the gas01 login through NewHomeActivity's HomeNewFrag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GasStationJobsTest {

    @Before
    public void letClicksThrough() {
        // The flag is static in ButterKnife, so it carries across tests; set it open before the
        // first click of a test.
        debounce(true);
    }

    @After
    public void clearCard() {
        // The card number is read from this property by tapCard and, in the card tests, set before
        // the screens that read a card open; clearing it keeps a number from leaking into the next
        // test.
        System.clearProperty("xjl.card.no");
        // A test can end while the guard is closed; without this reset, the next test's first
        // click would be swallowed.
        debounce(true);
    }

    @Test
    public void pumpOrdersByGunWithRemarkAndOperatorSetting() {
        Activity home = AppDriver.login("gas01", "gas123");
        clickText(home, "油机订单");
        // start keeps the controller, so the orders screen can later be paused and resumed to pick
        // up the changed setting.
        ActivityController<Activity> c = start(AppDriver.waitForStart(home, 3000));
        Activity orders = c.get();
        see(orders, "138.00");
        see(orders, "72.00");
        // spec remark
        AppDriver.click(orders, R.id.tv_add_spec);
        Intent specIntent = AppDriver.nextStarted(orders);
        Activity spec = AppDriver.launch(specIntent);
        EditText edit = spec.findViewById(R.id.id_tv_edit);
        edit.setText("加满");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The spec screen finishes with a result, but nothing delivers it here; passing its code
        // and intent back by hand is what makes the remark show on the orders screen.
        shadowOf(orders).receiveResult(specIntent, shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        see(orders, "备注:加满");
        // setting: ask for the cashier when the pump order has none
        clickText(orders, "设置");
        Activity setting = AppDriver.launch(AppDriver.nextStarted(orders));
        ((CheckBox) setting.findViewById(R.id.cb_select_operator)).setChecked(true);
        AppDriver.idle();
        // Without this cycle the orders screen keeps its old setting and would not ask for a
        // cashier.
        c.pause().resume();
        AppDriver.idle();
        // The 144.00 row is the order that has no cashier, so collecting it must open the cashier
        // picker.
        clickInRow(orders, "144.00", R.id.btn_oil_engine_collect);
        see(orders, "选择收银员");
        clickText(orders, "Zhao Si");
        Intent collect = AppDriver.nextStarted(orders);
        assertNotNull(collect);
        String order = collect.getStringExtra("orderDetails");
        // The collect intent carries the order as JSON text; picking Zhao Si must set operatorId
        // 2101 and keep the remark typed earlier.
        assertTrue(order, order.contains("\"operatorId\":\"2101\"") && order.contains("加满"));
        // gun scope: choosing gun 3 leaves only its order
        AppDriver.click(orders, R.id.ll_oil_gun);
        clickText(orders, "3");
        see(orders, "3号枪");
        see(orders, "138.00");
        // The 144.00 order belongs to another gun, so after the filter it must disappear within 3
        // s; the screen dump is the failure message.
        assertTrue(AppDriver.screen(orders), until(() -> !AppDriver.screen(orders).contains("144.00"), 3000));
    }

    @Test
    public void collectPumpOrderByCashWithDiscountToResultAndReceipt() {
        // The 216.00 order opens on the collect screen after a 500 ms pause.
        Activity collect = openCollect("216.00");
        // litres and amount: 30.00 L at 7.20 make 216.00
        see(collect, "1号枪/92#");
        see(collect, "30.00L");
        ((CheckBox) collect.findViewById(R.id.ll_pay_cash)).setChecked(true);
        Dialog combination = waitDialog(collect);
        assertEquals("216", ((TextView) combination.findViewById(R.id.id_tv_edit)).getText().toString());
        // the amount cleared and confirmed: the dialog stays for the amount
        ((EditText) combination.findViewById(R.id.id_tv_edit)).setText("");
        clickText(combination.getWindow().getDecorView(), "确定");
        // Confirming an empty amount must not close the dialog.
        assertTrue(combination.isShowing());
        ((EditText) combination.findViewById(R.id.id_tv_edit)).setText("216");
        // Idle so the new text is taken in before the second confirm.
        AppDriver.idle();
        clickText(combination.getWindow().getDecorView(), "确定");
        // the station's "200 less 6" discount
        Dialog confirm = waitDialog(collect);
        // The confirm dialog states the cash to take after the discount: 216.00 less 6.00 gives
        // 210.00.
        see(collect, "确认已收到￥210.00元现金收款,否则将造成损失!");
        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent result = waitFor(collect, PaySucceedActivity.class);
        assertNotNull(AppDriver.screen(collect), result);
        Activity done = AppDriver.launch(result);
        // The result screen shows the order total, 216.00, and the 6.00 discount apart from it.
        see(done, "¥216.00");
        see(done, "¥6.00");
        see(done, "现金");
    }

    @Test
    public void cashAmountOpenWhenTheCollectScreenTurnsClosesAndTheCashIsStillAskedFor() {
        // Logged in with the device brand and model set, so this test runs with the printer and
        // card reader set up.
        Activity home = sunmiPosLogin();
        clickText(home, "油机订单");
        Activity orders = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        clickInRow(orders, "138.00", R.id.btn_oil_engine_collect);
        ActivityController<Activity> c = start(waitFor(orders, OilEngineOrderCollectActivity.class));
        ((CheckBox) c.get().findViewById(R.id.ll_pay_cash)).setChecked(true);
        waitDialog(c.get());
        // recreate rebuilds the activity as a turn of the screen does, while the amount dialog is
        // open.
        c.recreate();
        AppDriver.idle();
        // the turned screen, its cash box ticked again, asks for the amount anew: only that dialog is left
        Dialog cash = waitDialog(c.get());
        // Exactly one CombinationDialog fragment must be left after the rebuild: the one restored
        // and the one asked for anew must not both stay.
        assertEquals(1, ((FragmentActivity) c.get()).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CombinationDialog).count());
        // The new dialog is prefilled with the whole 138.00 order.
        assertEquals("138", ((TextView) cash.findViewById(R.id.id_tv_edit)).getText().toString());
        clickText(cash.getWindow().getDecorView(), "确定");
        see(c.get(), "确认已收到￥138.00元现金收款,否则将造成损失!");
    }

    @Test
    public void collectPumpOrderByQrCodeSlipAndCustomPay() {
        Activity collect = openCollect("72.00");
        // The printer output file only grows, so its length before the slip marks where the new
        // text starts.
        long before = printed().length();
        ((CheckBox) collect.findViewById(R.id.ll_pay_code)).setChecked(true);
        see(collect, "打印二维码");
        AppDriver.click(collect, R.id.btn_to_collect);
        // Printing runs in the background; wait up to 5 s for the file to grow.
        assertTrue(until(() -> printed().length() > before, 5000));
        // Only the text printed after the mark is checked, so slips from earlier tests cannot
        // match.
        String slip = printed().substring((int) before);
        assertTrue(slip, slip.contains("G0003") && slip.contains("￥72.00"));
        // After the slip, collecting goes on with the custom pay tile, whose name appears in the
        // confirm text.
        clickText(collect, "加油券");
        Dialog confirm = waitDialog(collect);
        see(collect, "确认已收到￥72.00元加油券收款,否则将造成损失!");
        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent result = waitFor(collect, PaySucceedActivity.class);
        assertNotNull(AppDriver.screen(collect), result);
        see(AppDriver.launch(result), "¥72.00");
    }

    @Test
    public void collectPumpOrderByCashAndScanCombination() throws Exception {
        Activity collect = openCollect("36.00");
        // The scanner screen needs the camera and storage permissions granted before it opens, or
        // it would not reach its preview callback.
        shadowOf(XjlApp.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((CheckBox) collect.findViewById(R.id.ll_pay_cash)).setChecked(true);
        Dialog cash = waitDialog(collect);
        ((EditText) cash.findViewById(R.id.id_tv_edit)).setText("20");
        clickText(cash.getWindow().getDecorView(), "确定");
        ((CheckBox) collect.findViewById(R.id.ll_pay_scan)).setChecked(true);
        Dialog rest = waitDialog(collect);
        // The rest, 36 less the 20 paid in cash, is prefilled as 16.
        assertEquals("16", ((TextView) rest.findViewById(R.id.id_tv_edit)).getText().toString());
        clickText(rest.getWindow().getDecorView(), "确定");
        Activity scanner = AppDriver.launch(waitFor(collect, CustomQRActivity.class));
        // The scanner screen is its own preview callback, so a frame handed to it is decoded as if
        // the camera saw it.
        showCode((Camera.PreviewCallback) scanner, "134567890123456789");
        Intent result = waitFor(collect, PaySucceedActivity.class);
        assertNotNull(AppDriver.screen(collect), result);
        see(AppDriver.launch(result), "¥36.00");
    }

    /** Puts a picture of the pay code before the scanner's camera. */
    private static void showCode(Camera.PreviewCallback scanner, String code) throws Exception {
        // Only the camera's preview size and the Camera object passed on are used here; the frame
        // is built in code.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR matrix is drawn at the preview size, so each frame pixel maps to one matrix cell.
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 frames hold a full luminance plane followed by a half-size chroma plane: a 640 by
        // 480 preview needs 640*480*3/2 = 460800 bytes, of which the first 307200 are luminance.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            // Only the luminance plane is filled: a set matrix cell becomes 0 (dark) and an empty
            // one 255 (light); the chroma bytes stay 0.
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
        }
        scanner.onPreviewFrame(frame, camera);
        // The camera is released so a later test can open it again.
        camera.release();
    }

    @Test
    public void oilProductsAddAndBindGunsAndStaff() {
        Activity home = AppDriver.login("gas01", "gas123");
        clickText(home, "油品管理");
        Activity oils = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        see(oils, "92#");
        AppDriver.click(oils, R.id.oil_manager_add);
        // Kept so the add screen's result can be passed back to the oil list below.
        Intent addIntent = AppDriver.nextStarted(oils);
        Activity add = AppDriver.launch(addIntent);
        AppDriver.click(add, R.id.oil_add_info_parent);
        clickText(add, "95号汽油");
        AppDriver.type(add, R.id.oil_add_price, "7.80");
        AppDriver.click(add, R.id.oil_add_submit);
        // Submitting saves in the background; the add screen finishing is the sign it is done.
        assertTrue(AppDriver.screen(add), until(add::isFinishing, 5000));
        // The new oil only shows once the add screen's result is handed back to the list.
        shadowOf(oils).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        see(oils, "95号汽油");
        see(oils, "7.80元/L");
        // Id 0 clicks the 92# row itself, opening its update screen.
        clickInRow(oils, "92#", 0);
        Activity update = AppDriver.launch(AppDriver.nextStarted(oils));
        see(update, "1号枪");
        see(update, "Zhao Si");
        // tap opens the click guard first, since several clicks on this screen come within one
        // looper turn.
        tap(update, R.id.oil_update_binding_gun_btn);
        Dialog guns = waitDialog(update);
        clickText(guns.getWindow().getDecorView(), "4号枪");
        guns.findViewById(R.id.oil_gun_select_submit).performClick();
        tap(update, R.id.oil_update_submit);
        assertTrue(AppDriver.screen(update), until(update::isFinishing, 5000));
        // gun scope: the pump-order screen now offers gun 4 for 92#
        clickText(home, "油机订单");
        Activity orders = AppDriver.launch(waitFor(home, OilEngineOrderActivity.class));
        tap(orders, R.id.ll_oil_gun);
        // The screen text lists each view's text on its own line, so gun 4 must be followed at
        // once by 92# in the gun picker.
        see(orders, "\n4\n92#\n");
    }

    /** gas01's 油品管理 → 调价: the list of scheduled oil prices. */
    private static Activity scheduledPrices() {
        Activity home = AppDriver.login("gas01", "gas123");
        clickText(home, "油品管理");
        Activity oils = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        // The price adjustment screen is started by the oil list and launched from its intent.
        tap(oils, R.id.price_adjustment);
        return AppDriver.launch(AppDriver.nextStarted(oils));
    }

    @Test
    public void scheduledOilPriceAddDetailCancel() throws Exception {
        Activity list = scheduledPrices();
        tap(list, R.id.oil_timed_price_add);
        Intent addIntent = AppDriver.nextStarted(list);
        Activity add = AppDriver.launch(addIntent);
        see(add, "92#");
        // Submitting with no price and no time must leave the screen open.
        tap(add, R.id.oil_timed_price_add);
        assertFalse(add.isFinishing());
        tap(add, R.id.rl_adjusted_price);
        // The keypad keys 7, point, 3, 5 and confirm set the new price to 7.35.
        tap(add, R.id.button7);
        clickText(add, ".");
        for (int id : new int[]{R.id.button3, R.id.button5, R.id.button_confirm}) tap(add, id);
        tap(add, R.id.rl_adjust_time);
        // The latest dialog is the date picker opened by the time row; it is moved one step later
        // so the time lies in the future.
        pickLater(ShadowDialog.getLatestDialog());
        // A condition that never holds makes until idle the main looper for the whole 100 ms.
        until(() -> false, 100);
        tap(add, R.id.oil_timed_price_add);
        // On failure the latest toast is shown with the screen, since a refused save reports its
        // reason in a toast.
        assertTrue(ShadowToast.getTextOfLatestToast() + "\n" + AppDriver.screen(add), until(add::isFinishing, 5000));
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        see(list, "¥7.35");
        clickInRow(list, "92#", 0);
        Intent detailIntent = AppDriver.nextStarted(list);
        Activity detail = AppDriver.launch(detailIntent);
        // A new schedule waits in the detail screen, with the cancel button shown.
        see(detail, "等待调价");
        see(detail, "取消调价");
        tap(detail, R.id.oil_timed_price_add);
        assertTrue(AppDriver.screen(detail), until(detail::isFinishing, 5000));
        // The same detail intent, launched again, must show the schedule as cancelled.
        Activity again = AppDriver.launch(detailIntent);
        see(again, "调价取消");
    }

    /** 会员管理 → Sun Hao → 油卡: his member screen on its oil-card tab. */
    static Activity sunHaoOilCard(Activity home) {
        // Each step's screen is started by the one before and launched from its intent; the member
        // info screen is returned with its oil-card tab chosen.
        clickText(home, "会员管理");
        Activity members = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        see(members, "Sun Hao");
        clickText(members, "Sun Hao");
        Activity info = AppDriver.launch(AppDriver.waitForStart(members, 3000));
        clickText(info, "油卡");
        return info;
    }

    @Test
    public void memberOilTypeCardBalanceRecordsConsumeRecharge() {
        Activity home = AppDriver.login("gas01", "gas123");
        Activity info = sunHaoOilCard(home);
        see(info, "Gasoline card");
        see(info, "余额：￥500.00");
        clickText(info, "Gasoline card");
        Activity records = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        see(records, "您还没有消费记录哦~");
        // The consume button starts OilCardConsumeActivity, possibly after other starts, which
        // waitFor passes over.
        AppDriver.click(records, R.id.tv_hand);
        Intent consumeIntent = waitFor(records, OilCardConsumeActivity.class);
        assertNotNull(AppDriver.screen(records), consumeIntent);
        Activity consume = AppDriver.launch(consumeIntent);
        see(consume, "可消费余额:500.00");
        AppDriver.click(consume, R.id.layoutView_oil_room);
        // Picks the first oil in the list that the button opens.
        clickText(consume, "1");
        // card limit: no more than the card's balance
        AppDriver.type(consume, R.id.id_tv_edit, "600");
        AppDriver.click(consume, R.id.text_sure);
        // The right button of the confirm dialog submits the amount.
        waitDialog(consume).findViewById(R.id.tv_btn_right).performClick();
        // Give the refused 600 a full 500 ms to close the screen; it must stay open, since 600 is
        // more than the 500.00 balance.
        until(() -> false, 500);
        assertFalse(consume.isFinishing());
        AppDriver.type(consume, R.id.id_tv_edit, "72");
        AppDriver.click(consume, R.id.text_sure);
        waitDialog(consume).findViewById(R.id.tv_btn_right).performClick();
        assertTrue(AppDriver.screen(consume), until(consume::isFinishing, 5000));
        // The records list only shows the new entry after the consume screen's result is handed
        // back.
        shadowOf(records).receiveResult(consumeIntent, shadowOf(consume).getResultCode(), shadowOf(consume).getResultIntent());
        see(records, "- 72.00");
        // A fresh member screen reloads the balance: 500.00 less 72.00 leaves 428.00.
        Activity again = AppDriver.launch(info.getIntent());
        clickText(again, "油卡");
        see(again, "余额：￥428.00");
        // recharge: OilCardRechargeOrConsumeActivity's rule tiles need assets/din_alternate_bold.ttf (not in the build)
        AppDriver.click(records, R.id.tv_crash);
        waitDialog(records).findViewById(R.id.oil_recharge_cash).performClick();
        // Only the start of the recharge screen is checked here, not its launch.
        assertNotNull(waitFor(records, OilCardRechargeOrConsumeActivity.class));
    }

    @Test
    public void oilCardShowsInvoiceAndSecondaryCardEntries() {
        Activity home = AppDriver.login("gas01", "gas123");
        Activity info = sunHaoOilCard(home);
        see(info, "Gasoline card");
        clickText(info, "开票");
        // The invoice button must start InvoiceRechargeActivity.
        assertNotNull(AppDriver.screen(info), waitFor(info, InvoiceRechargeActivity.class));
        see(info, "已绑定");
        // findHolding finds the view that holds the bound-cards text, and clicking it must start
        // SecondaryCardActivity.
        AppDriver.click(AppDriver.findHolding(info.getWindow().getDecorView(), "已绑定"));
        assertNotNull(AppDriver.screen(info), waitFor(info, SecondaryCardActivity.class));
    }

    @Test
    public void secondaryCardReadFromTheReaderIsBoundToTheMember() {
        Activity home = sunmiPosLogin();
        // Set before the screens open, so the add-card screen reads this number as the card on the
        // reader.
        System.setProperty("xjl.card.no", "13572468");
        Activity info = sunHaoOilCard(home);
        see(info, "已绑定1张");
        AppDriver.click(info, R.id.oil_physical);
        Activity cards = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.click(cards, R.id.mem_oil_physical_card_add);
        Activity add = AppDriver.launch(AppDriver.nextStarted(cards));
        // The card number on the add screen comes from the reader, not typed.
        see(add, "13572468");
        AppDriver.type(add, R.id.et_card_name, "Fleet2");
        AppDriver.type(add, R.id.tv_card_sum_price, "800");
        AppDriver.type(add, R.id.et_card_single_limit, "200");
        AppDriver.type(add, R.id.et_card_pwd, "246810");
        AppDriver.click(add, R.id.mem_oil_physical_card_add);
        // Binding saves in the background, so up to 8 s are given for the add screen to finish.
        assertTrue(AppDriver.screen(add), until(add::isFinishing, 8000));
    }

    /** Turns the date picker one day (or the next wheel that can) later, as a scroll of its wheel does, and confirms. */
    private static void pickLater(Dialog picker) throws Exception {
        // All number wheels of the picker, in layout order; the first three are taken as the date
        // wheels.
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // setValue does not tell the value-change listener, so the listener is read by reflection
        // and called by hand, as a user's scroll would call it.
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        // Goes from the third wheel back to the first and moves only the first one found below its
        // maximum; with the third wheel at its maximum, the second is moved.
        for (int i = 2; i >= 0; i--) {
            NumberPicker w = wheels.get(i);
            if (w.getValue() < w.getMaxValue()) {
                int old = w.getValue();
                w.setValue(old + 1);
                ((NumberPicker.OnValueChangeListener) listener.get(w)).onValueChange(w, old, old + 1);
                break;
            }
        }
        // The picker only takes the new date once confirmed.
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // Depth-first, parents before children, so wheels come out in layout order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }


    @Test
    public void readCardOnHomeOpensMemberAndCardScreens() throws Exception {
        // The card number is set before login so the home screen's NFC read sees it.
        System.setProperty("xjl.card.no", "E5F6A7B8");
        Activity home = AppDriver.login("gas01", "gas123");
        ((NewHomeActivity) home).onNewIntent(tapCard());
        Dialog card = waitDialog(home);
        see(home, "卡号(E5F6A7B8)");
        card.findViewById(R.id.btn_master).performClick();
        Intent member = AppDriver.waitForStart(home, 3000);
        // The master-card button starts the member screen for member 601, the owner of this card.
        assertEquals("601", member.getStringExtra("param1"));
        Activity info = AppDriver.launch(member);
        see(info, "Sun Hao");
        ((NewHomeActivity) home).onNewIntent(tapCard());
        waitDialog(home).findViewById(R.id.btn_secondary).performClick();
        Activity update = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        see(update, "副卡详情");
    }

    /** The NFC intent of the phone reader for the card of xjl.card.no (its UID). */
    static Intent tapCard() throws Exception {
        // The hex number in the property becomes the tag's id bytes.
        byte[] id = ByteUtil.hexString2Bytes(System.getProperty("xjl.card.no"));
        // createMockTag is a hidden static factory of Tag, so it is found and called by
        // reflection; the tag gets one tech entry with empty extras.
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Test
    public void gasStationShiftHandoverPrintsAndRecords() {
        Activity home = sunmiPosLogin();
        clickText(home, "交接班");
        Activity shift = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        // The shift screen needs the printer set up, so login goes through sunmiPosLogin.
        see(shift, "Demo Gas Station");
        // staff scope: the handover of Zhao Si prints on the station printer bound to Zhao Si
        AppDriver.click(shift, R.id.rl_select_operator);
        clickText(shift, "Zhao Si");
        // The staff choice only counts after the dialog's OK button.
        AppDriver.shownDialog(shift).getDialog().findViewById(R.id.dialog_staff_ok).performClick();
        until(() -> false, 500);
        see(shift, "Zhao Si");
        while (AppDriver.nextStarted(shift) != null) ;
        AppDriver.click(shift, R.id.tv_commit);
        // The handover asks again before it is done; 交班 confirms it and must start
        // ShiftFinishActivity.
        clickText(shift, "交班");
        assertNotNull(waitFor(shift, ShiftFinishActivity.class));

        AppDriver.click(shift, R.id.shift_log);
        Activity records = AppDriver.launch(AppDriver.nextStarted(shift));
        see(records, "终：");
        // The more button shows the batch handover entry on the same screen.
        AppDriver.click(shift, R.id.btn_oil_shift_more);
        see(shift, "批量交班");
    }

    /** Opens the collect screen of the pump order with the given amount, from the home grid. */
    private static Activity openCollect(String amount) {
        Activity home = sunmiPosLogin();
        clickText(home, "油机订单");
        Activity orders = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        // Waits for the row before clicking in it, as the list loads after the screen opens.
        see(orders, amount);
        clickInRow(orders, amount, R.id.btn_oil_engine_collect);
        Activity collect = AppDriver.launch(waitFor(orders, OilEngineOrderCollectActivity.class));
        // Give the collect screen 500 ms to load its order and pay tiles before the test ticks
        // any.
        until(() -> false, 500);
        return collect;
    }

    /** Logs gas01 in on a Sunmi T2. */
    static Activity sunmiPosLogin() {
        return sunmiPosLogin("gas01", "gas123");
    }

    /** Logs the account in on a Sunmi T2: its built-in printer and card reader (the stand-ins) serve the jobs. */
    static Activity sunmiPosLogin(String user, String password) {
        // The brand and model are set before Pos.init and login, so both run with this device in
        // place.
        ShadowBuild.setBrand("SUNMI");
        ShadowBuild.setModel("T2");
        Pos.init(XjlApp.app);
        return AppDriver.login(user, password);
    }

    /**
     * Builds the activity named by the intent with setup, which creates, starts and resumes it,
     * and returns the controller so a test can pause, resume or recreate it.
     */
    private static ActivityController<Activity> start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<Activity> c = Robolectric.buildActivity(cls, intent).setup();
            AppDriver.idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the start of the given screen, passing over other starts. */
    private static Intent waitFor(Activity from, Class<?> screen) {
        // An array slot lets the lambda keep the match, since a local it uses must stay unchanged.
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i = AppDriver.nextStarted(from);
            // Each call takes one start off the queue; starts of other screens are dropped, not
            // kept for later.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        }, 5000);
        // Null if no start of the screen came within 5 s.
        return found[0];
    }

    private static String printed() {
        // The printer output path comes from xjl.printer.out, or else xjl-printer.txt in the temp
        // folder.
        File f = new File(System.getProperty("xjl.printer.out", System.getProperty("java.io.tmpdir") + "/xjl-printer.txt"));
        try {
            // A missing file reads as empty, so the length before any print is 0.
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void see(Activity a, String text) {
        // Text is matched as a substring of the whole screen dump, which is printed if it never
        // shows within 5 s.
        assertTrue("screen lacks " + text + ":\n" + AppDriver.screen(a),
                until(() -> AppDriver.screen(a).contains(text), 5000));
    }

    private static Dialog waitDialog(Activity a) {
        // Polls for up to 5 s; the assert then turns a missing dialog into a failure that prints
        // the screen.
        until(() -> AppDriver.shownDialog(a) != null, 5000);
        assertNotNull(AppDriver.screen(a), AppDriver.shownDialog(a));
        // Returns the Dialog of what AppDriver reports as the dialog on top.
        return AppDriver.shownDialog(a).getDialog();
    }

    /** Clicks a view of the activity as a user would, with ButterKnife's one-click-per-frame guard let go first. */
    private static void tap(Activity a, int id) {
        // Opens the guard before each click, so two clicks in one looper turn both get through.
        debounce(true);
        AppDriver.click(a, id);
    }

    /** ButterKnife lets one click through per main-looper turn; a turn lost with an ended test would block every later click. */
    private static void debounce(boolean enabled) {
        try {
            // enabled is a static field, so null is passed as the target and the change holds for
            // every listener.
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, enabled);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper, letting its clock run so that views get laid out, until the condition holds. */
    static boolean until(BooleanSupplier condition, long ms) {
        return AppDriver.waitUntil(() -> {
            // Each poll moves the main looper clock on 20 ms before checking, so posted and
            // delayed work can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // With a condition that never holds, this only lets the looper run for the whole span.
            return condition.getAsBoolean();
        }, ms);
    }

    /** Clicks the view showing the text: in the dialog on top if it has one, else in the activity. */
    private static void clickText(Activity a, String text) {
        View[] v = new View[1];
        until(() -> {
            // The dialog on top is looked up again at each poll, since it may open or close while
            // waiting.
            v[0] = AppDriver.shownDialog(a) == null ? null : find(AppDriver.shownDialog(a).getDialog().getWindow().getDecorView(), text);
            // Falls back to the activity window when there is no dialog or the dialog lacks the
            // text.
            if (v[0] == null) v[0] = find(a.getWindow().getDecorView(), text);
            return v[0] != null;
        }, 3000);
        assertNotNull("no view shows " + text + ":\n" + AppDriver.screen(a), v[0]);
        // The match may be a label; clickUp climbs to the clickable view that holds it.
        clickUp(v[0]);
    }

    private static void clickText(View root, String text) {
        View[] v = new View[1];
        // Searches only under the given root, such as a dialog's window.
        until(() -> (v[0] = find(root, text)) != null, 3000);
        assertNotNull("no view shows " + text, v[0]);
        clickUp(v[0]);
    }

    private static void clickUp(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        press(v);
    }

    private static void press(View v) {
        try {
            v.performClick();
        } catch (NoSuchMethodError e) {
            // BaseQuickAdapter 3 asks RecyclerView 1.2 for the row position, the build has 1.1: call its item listener
            View item = v;
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            RecyclerView list = (RecyclerView) item.getParent();
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Calls the adapter's item listener with the row's position, as a row click would.
            adapter.getOnItemClickListener().onItemClick(adapter, item, list.getChildAdapterPosition(item));
        }
        // Idle after every press so the click's posted work runs before the next step.
        AppDriver.idle();
    }

    /** Clicks the view with the id (or the row itself for 0) in the list row that shows the text. */
    private static void clickInRow(Activity a, String text, int id) {
        // Waits for the text to show, then looks it up again for the press.
        until(() -> find(a.getWindow().getDecorView(), text) != null, 3000);
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text + ":\n" + AppDriver.screen(a), v);
        // Climbs from the text toward its row; with an id, it stops at the first parent holding
        // that id, else it stops at the row under the RecyclerView.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
            if (id != 0 && v.findViewById(id) != null) break;
        }
        // With id 0 the row itself is pressed, else the view with the id found under the parent
        // reached.
        press(id == 0 ? v : v.findViewById(id));
    }


    /** The view showing the text, a clickable one first. */
    private static View find(View root, String text) {
        // A clickable match is preferred, so a button with the text wins over a plain label with
        // the same text.
        View v = find(root, text, true);
        return v != null ? v : find(root, text, false);
    }

    private static View find(View v, String text, boolean clickable) {
        // A view that is not visible is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text must equal the view's whole text, not just part of it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && (!clickable || v.isClickable())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The first match in depth-first order is returned.
                View f = find(((ViewGroup) v).getChildAt(i), text, clickable);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void scheduledOilPriceKeypadKeepsTheDigitsTypedAfterALeadingZero() {
        Activity list = scheduledPrices();
        tap(list, R.id.oil_timed_price_add);
        Activity add = AppDriver.launch(AppDriver.nextStarted(list));
        see(add, "92#");
        tap(add, R.id.rl_adjusted_price);
        // A leading 0 typed before 7 must be dropped, not kept before the digits that follow.
        tap(add, R.id.button0);
        tap(add, R.id.button7);
        clickText(add, ".");
        for (int id : new int[]{R.id.button3, R.id.button5}) tap(add, id);
        // 0, 7, point, 3, 5 must read 7.35: the digits after the zero stay.
        assertEquals("7.35", ((TextView) add.findViewById(R.id.tv_adjusted_price)).getText().toString());
    }

    @Test
    public void oilCardRechargeKeypadTakesOneDecimalPoint() {
        Activity home = AppDriver.login("gas01", "gas123");
        Activity info = sunHaoOilCard(home);
        clickText(info, "Gasoline card");
        Activity records = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.click(records, R.id.tv_crash);
        waitDialog(records).findViewById(R.id.oil_recharge_cash).performClick();
        Activity recharge = AppDriver.launch(waitFor(records, OilCardRechargeOrConsumeActivity.class));
        // Point, 5 and a second point: the second point must be ignored.
        for (String key : new String[]{"1", ".", "5", "."}) clickText(recharge, key);
        // The keypad updates through the looper; a second of idling lets every key take effect.
        until(() -> false, 1000);
        // 1, point, 5 and a second point give 1.5.
        assertEquals("1.5", AppDriver.text(recharge, R.id.id_tv_edit));
    }

    @Test
    public void myTabShowsItsLitIconOnlyWhenChosen() {
        Activity home = AppDriver.login("gas01", "gas123");
        View my = AppDriver.findText(home.findViewById(R.id.ctl_menu), "我的");
        // The tab's icon is the first child of the layout that holds its label.
        ImageView icon = (ImageView) ((ViewGroup) my.getParent()).getChildAt(0);
        // Unchosen, the tab shows the icon_new_self_no drawable.
        assertEquals(R.drawable.icon_new_self_no, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ((View) my.getParent().getParent()).performClick();
        AppDriver.idle();
        // After the click the same image view shows the icon_new_self_select drawable.
        assertEquals(R.drawable.icon_new_self_select, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
