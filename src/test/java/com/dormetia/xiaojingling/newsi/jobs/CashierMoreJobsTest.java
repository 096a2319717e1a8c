/*
 * Robolectric end-to-end tests that drive the cashier screen through login, keypad entry and a
 * chain of dialogs, then look up the finished order by the trade number shown on the success
 * screen and check its fields. Most steps use helpers from CashierJobsTest (keys, clickIn,
 * pickRow, started, order) and AppDriver. Each payment step opens a new dialog fragment, so
 * dialogWith waits for the dialog that holds the wanted view before anything is clicked inside it.
 * Terminal tests set the device's brand, model or manufacturer through ShadowBuild, or install a
 * package, before the cashier is opened. gasCashier and dialogWith are package-visible and are
 * reused by CashierRestJobsTest.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.clickIn;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.keys;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.order;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.pickRow;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allinpay.usdk.core.data.ResponseData;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilStaff;
import com.dormetia.xiaojingling.newsi.print.pos.Pos;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardNotResultActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** More cashier jobs: staff and manual discount at the gas station, bank card through a terminal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CashierMoreJobsTest {

    /**
     * Runs before every test. The field is static, so setBoolean takes null as its target and the
     * flag it sets is shared by every debouncing listener in the JVM.
     */
    @Before
    public void letClicksThrough() throws ReflectiveOperationException {
        // a click whose view is gone before ButterKnife's re-enable runs would block later clicks of the JVM
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    @Test
    public void gasCashierChosenStaffAndManualDiscountGoIntoTheCashOrder() {
        // Logs in as the gas station, types 72, and first presses manual discount with no oil
        // chosen, to check that this is refused with a toast and opens no dialog.
        CollectMoneyActivityV1 c = gasCashier();
        keys(c, "72");
        AppDriver.click(c, R.id.tv_manual_discounts);
        assertEquals("请先选择油品并输入消费金额!", ShadowToast.getTextOfLatestToast());
        AppDriver.click(c, R.id.text_cashier_oils);
        DialogFragment pick = dialogWith(c, R.id.gasoline_view_page);
        // pickRow matches a row by the object bound to it: gun 1 first, then the staff row named
        // Zhao Si on the same dialog.
        pickRow(pick.getDialog().getWindow().getDecorView(), o -> o instanceof OilGun && "1".equals(((OilGun) o).oilGunNum));
        pickRow(pick.getDialog().getWindow().getDecorView(), o -> o instanceof OilStaff && "Zhao Si".equals(((OilStaff) o).staffName));
        assertEquals("收银员：Zhao Si", text(c, R.id.text_cashier_er));
        // The oils label must show gun 1 and 92# at 10.00 litres, which is 72 at the 7.20 price
        // used in the per-litre test below.
        assertTrue(text(c, R.id.text_cashier_oils), text(c, R.id.text_cashier_oils).contains("1号油枪、92#(10.00升)"));

        AppDriver.click(c, R.id.tv_manual_discounts);
        DialogFragment manual = dialogWith(c, R.id.tv_confirm);
        // Reduction mode with the keys 2, . and 5 gives a cut of 2.5, so 72 becomes 69.50 on the
        // label.
        clickIn(manual, R.id.rb_reduction);
        for (String k : new String[]{"2", ".", "5"}) CashierJobsTest.clickText(manual.getDialog().getWindow().getDecorView(), k);
        clickIn(manual, R.id.tv_confirm);
        assertEquals("优惠前:￥72  优惠后:￥69.50", text(c, R.id.tv_manual_discounts));

        // Cash pay opens three dialogs in turn: the cash choice, the discount summary and a final
        // confirm. Each is waited for before it is clicked.
        AppDriver.click(c, R.id.text_cashType1);
        clickIn(dialogWith(c, R.id.llt_cash_pay), R.id.llt_cash_pay);
        clickIn(dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        clickIn(dialogWith(c, R.id.btn_confirm), R.id.btn_confirm);
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        // totalAmount stays at the undiscounted 72, and the 2.5 cut is stored apart in
        // discountAmount.
        assertEquals(o.toString(), "CASH", o.get("payType").getAsString());
        assertEquals(72, o.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(2.5, o.get("discountAmount").getAsDouble(), 0.001);
        assertEquals("2101", o.get("operatorId").getAsString());
    }

    @Test
    public void secondaryCardFromTheReaderPaysForTheOilOfTheGun() {
        // The device looks like a SUNMI T2 before Pos.init is given the app. The card number is
        // supplied through the xjl.card.no property, and the finally block clears it so later
        // tests see no card.
        ShadowBuild.setBrand("SUNMI");
        ShadowBuild.setModel("T2");
        Pos.init(XjlApp.app);
        System.setProperty("xjl.card.no", "E5F6A7B8");
        try {
            CollectMoneyActivityV1 c = gasCashier();
            keys(c, "36");
            // Gun 2 and the first staff row. The order must end SUCCESS for 36, charged to member
            // 601.
            gunAndStaff(c, "2");
            AppDriver.click(c, R.id.text_cashType1);
            clickIn(dialogWith(c, R.id.llt_supplementary_pay), R.id.llt_supplementary_pay);
            clickIn(dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
            PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
            JsonObject o = order(text(done, R.id.tv_outTradeNo));
            assertEquals(o.toString(), "SUCCESS", o.get("orderStatus").getAsString());
            assertEquals(36, o.get("totalAmount").getAsDouble(), 0.001);
            assertEquals(o.toString(), "601", o.get("memberId").getAsString());
        } finally {
            System.clearProperty("xjl.card.no");
        }
    }

    @Test
    public void giftCardTappedOnThePhonePaysFromTheGiftCard() throws Exception {
        // The cashier is opened as store01, not as the gas station, so no oil has to be picked
        // before paying.
        CollectMoneyActivityV1 c = CashierJobsTest.cashier("store01", "store123");
        // the gift card's physical card (as the gift card details screen binds it)
        CashierJobsTest.post("open/giftCard/bindingPhysicalCard", "giftCardNo=GC0004&physicalCardNo=C0FFEE01&appId=app1001");
        keys(c, "5");
        AppDriver.click(c, R.id.text_cashType1);
        clickIn(dialogWith(c, R.id.llt_gift_card_collect), R.id.llt_gift_card_collect);
        // Only waits for a dialog with a cancel button to show, so the tag below arrives while the
        // payment is waiting for a card. The returned dialog is not needed.
        dialogWith(c, R.id.bt_cancel);
        // Tag has no public constructor, so its hidden createMockTag is called by reflection. It
        // gets the id of the physical card bound above, one technology entry, one empty extras
        // bundle and a 0 service handle.
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, ByteUtil.hexString2Bytes("C0FFEE01"), new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // onNewIntent is protected, so it is invoked reflectively with a TAG_DISCOVERED intent
        // that carries the tag in EXTRA_TAG.
        Method newIntent = CollectMoneyActivityV1.class.getDeclaredMethod("onNewIntent", Intent.class);
        newIntent.setAccessible(true);
        newIntent.invoke(c, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals(o.toString(), "GIFTCARD", o.get("payType").getAsString());
        // The order is paid from GC0004, the gift card bound to the tapped physical card.
        assertEquals("GC0004", o.get("giftNo").getAsString());
        assertEquals(5, o.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void bankCardOnAWangPosTerminalPaysToTheResultScreen() {
        ShadowBuild.setManufacturer("wangpos");
        try {
            CollectMoneyActivityV1 c = CashierJobsTest.cashier("store01", "store123");
            // The static isWangPos flag can be set after the cashier opens, so the test polls for
            // it for up to 5 seconds and fails with a message if it never turns true.
            assertTrue("not seen as a WangPOS", AppDriver.waitUntil(() -> StaticValue.isWangPos, 5000));
            keys(c, "30");
            AppDriver.click(c, R.id.text_cashType2);
            clickIn(dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
            // The bank card screen is launched from the intent the cashier started. No terminal
            // answer is fed in before the success screen is expected.
            Activity bank = AppDriver.launch(started(c, BankCardActivity.class));
            PaySucceedActivity done = AppDriver.launch(started(bank, PaySucceedActivity.class));
            JsonObject o = order(text(done, R.id.tv_outTradeNo));
            assertEquals(o.toString(), "SUCCESS", o.get("orderStatus").getAsString());
            assertEquals(30, o.get("totalAmount").getAsDouble(), 0.001);
            // A non-empty bank reference number must be recorded on the order.
            assertTrue(o.toString(), o.get("bankRefNo").getAsString().length() > 0);
        } finally {
            // The flag is static, so without this reset it would stay true for later tests in the
            // same JVM.
            StaticValue.isWangPos = false;
        }
    }

    @Test
    public void bankCardOnATongLianTerminalPaysToTheResultScreen() {
        // Installing a package named com.allinpay.usdk in the shadow package manager makes it
        // visible to the app. The bank screen is then expected to start that package's
        // MainActivity.
        PackageInfo usdk = new PackageInfo();
        usdk.packageName = "com.allinpay.usdk";
        shadowOf(XjlApp.app.getPackageManager()).installPackage(usdk);
        CollectMoneyActivityV1 c = CashierJobsTest.cashier("store01", "store123");
        keys(c, "40");
        AppDriver.click(c, R.id.text_cashType2);
        clickIn(dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        Activity bank = AppDriver.launch(started(c, BankCardActivity.class));
        // waitForStart returns the next intent the bank screen starts, waiting up to 3 seconds.
        Intent pay = AppDriver.waitForStart(bank, 3000);
        assertEquals("com.allinpay.usdk.MainActivity", pay.getComponent().getClassName());
        // an answer without the terminal's RESPONSE leaves the screen waiting
        shadowOf(bank).receiveResult(pay, Activity.RESULT_CANCELED, new Intent().putExtra("reason", "cancelled"));
        assertTrue(!bank.isFinishing());
        // A ResponseData with REJCODE 00, returned under RESPONSE with RESULT_OK, must lead the
        // bank screen on to the success screen.
        ResponseData paid = new ResponseData();
        paid.putValue("REJCODE", "00");
        shadowOf(bank).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("RESPONSE", paid));
        PaySucceedActivity done = AppDriver.launch(started(bank, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals(o.toString(), "SUCCESS", o.get("orderStatus").getAsString());
        assertEquals(40, o.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void bankCardWithoutTerminalResultIsConfirmedByHand() {
        // With manufacturer XGD, the bank screen gets no terminal answer here. Backing out of it
        // and confirming in its dialog leads to a screen where the cashier marks the payment as
        // succeeded by hand.
        ShadowBuild.setManufacturer("XGD");
        CollectMoneyActivityV1 c = CashierJobsTest.cashier("store01", "store123");
        keys(c, "18");
        AppDriver.click(c, R.id.text_cashType2);
        clickIn(dialogWith(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        Activity bank = AppDriver.launch(started(c, BankCardActivity.class));
        AppDriver.click(bank, R.id.title_back);
        clickIn(dialogWith(bank, R.id.tv_card_ok), R.id.tv_card_ok);
        Activity manual = AppDriver.launch(started(bank, BankCardNotResultActivity.class));
        // tv_success marks the payment as paid, and the right button of the dialog that follows
        // confirms it before the success screen starts.
        AppDriver.click(manual, R.id.tv_success);
        clickIn(dialogWith(manual, R.id.tv_btn_right), R.id.tv_btn_right);
        PaySucceedActivity done = AppDriver.launch(started(manual, PaySucceedActivity.class));
        JsonObject o = order(text(done, R.id.tv_outTradeNo));
        assertEquals(o.toString(), "SUCCESS", o.get("orderStatus").getAsString());
        assertEquals(18, o.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void manualCutPerLitreAtTheOilPriceIsRefusedAndTheDialogStaysOpen() {
        CollectMoneyActivityV1 c = gasCashier();
        keys(c, "72");
        AppDriver.click(c, R.id.text_cashier_oils);
        DialogFragment pick = dialogWith(c, R.id.gasoline_view_page);
        pickRow(pick.getDialog().getWindow().getDecorView(), o -> o instanceof OilGun && "1".equals(((OilGun) o).oilGunNum));
        pickRow(pick.getDialog().getWindow().getDecorView(), o -> o instanceof OilStaff && "Zhao Si".equals(((OilStaff) o).staffName));
        // The label is kept so the end of the test can show that a refused cut leaves it
        // unchanged.
        String before = text(c, R.id.tv_manual_discounts);

        // 8.00 off a litre of 92# at 7.20 a litre
        AppDriver.click(c, R.id.tv_manual_discounts);
        DialogFragment manual = dialogWith(c, R.id.tv_confirm);
        // Per-litre mode with a cut of 8, more than the 7.20 litre price, must be refused with a
        // toast.
        clickIn(manual, R.id.rb_per_liter);
        CashierJobsTest.clickText(manual.getDialog().getWindow().getDecorView(), "8");
        clickIn(manual, R.id.tv_confirm);
        assertEquals("折扣错误!请重新输入!", ShadowToast.getTextOfLatestToast());
        // The refused dialog must still exist and be showing, so the cashier can type another
        // value.
        assertTrue(manual.getDialog() != null && manual.getDialog().isShowing());
        assertEquals(before, text(c, R.id.tv_manual_discounts));
    }

    /** Waits for a shown dialog fragment that holds the view (an older one may still be closing). */
    static DialogFragment dialogWith(Activity a, int id) {
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        DialogFragment[] d = new DialogFragment[1];
        AppDriver.waitUntil(() -> {
            // The loop does not stop at the first match, so when several showing dialogs hold the
            // view, the last one in the fragment manager's list is the one returned.
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing() && ((DialogFragment) f).getDialog().findViewById(id) != null) {
                    d[0] = (DialogFragment) f;
                }
            }
            return d[0] != null;
        }, 5000);
        // The result of waitUntil is ignored. This null check turns a timeout into a failure that
        // names the current screen.
        assertNotNull("no dialog with the view on " + AppDriver.screen(a), d[0]);
        return d[0];
    }

    /**
     * Grants the camera, logs in as gas01, waits up to 5 seconds for the 收款 entry on the home
     * screen, taps it, and returns the cashier it starts.
     */
    static CollectMoneyActivityV1 gasCashier() {
        CashierJobsTest.grantCamera();
        Activity home = AppDriver.login("gas01", "gas123");
        AppDriver.waitUntil(() -> AppDriver.findText(home.getWindow().getDecorView(), "收款") != null, 5000);
        CashierJobsTest.clickText(home.getWindow().getDecorView(), "收款");
        return AppDriver.launch(started(home, CollectMoneyActivityV1.class));
    }

    /** Picks the gun with this number and then the first staff in the cashier's oil dialog. */
    private static void gunAndStaff(CollectMoneyActivityV1 c, String gun) {
        AppDriver.click(c, R.id.text_cashier_oils);
        // The dialog is looked up again before the staff pick, instead of reusing the one found
        // for the gun pick.
        pickRow(dialogWith(c, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(),
                o -> o instanceof OilGun && gun.equals(((OilGun) o).oilGunNum));
        pickRow(dialogWith(c, R.id.gasoline_view_page).getDialog().getWindow().getDecorView(), o -> o instanceof OilStaff);
    }

    @Test
    public void gasCashierTakesTheStaffTappedAfterTheGunIsChanged() {
        CollectMoneyActivityV1 c = gasCashier();
        keys(c, "72");
        gunAndStaff(c, "1");
        // reopened on the staff tab with Zhao Si chosen; the cashier goes back to the guns and takes gun 2
        AppDriver.click(c, R.id.text_cashier_er);
        DialogFragment pick = dialogWith(c, R.id.gasoline_view_page);
        // The 油枪 tab text switches the pager back to the guns.
        CashierJobsTest.clickText(pick.getDialog().getWindow().getDecorView(), "油枪");
        pickRow(pick.getDialog().getWindow().getDecorView(), o -> o instanceof OilGun && "2".equals(((OilGun) o).oilGunNum));
        pickRow(pick.getDialog().getWindow().getDecorView(), o -> o instanceof OilStaff && "Zhao Si".equals(((OilStaff) o).staffName));
        assertEquals("收银员：Zhao Si", text(c, R.id.text_cashier_er));
        // Gun 2 replaces gun 1 in the oils label, while the staff stays Zhao Si.
        assertTrue(text(c, R.id.text_cashier_oils), text(c, R.id.text_cashier_oils).contains("2号油枪"));
    }
}
