package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.amount;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.cashier;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.clickIn;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.keys;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.order;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.started;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.waitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the backend stand-in records of a cashier's cash payment. */
@RunWith(RobolectricTestRunner.class)
public class BackendPayLedgerJobsTest {

    @Test
    public void cashPaymentRecordsTheActivityAndTheRoundingAsItsDiscount() {
        // Logs in as store01 and opens the cashier screen, which the later steps type into.
        CollectMoneyActivityV1 c = cashier("store01", "store123");
        // this cashier rounds cash payments down to the yuan (抹零-角)
        SPUtils.put(XjlApp.app, "user_erasure_type" + XjlApp.app.mGreenDB.queryLatestUser().getUserName(), "2");
        // The first keys go to the total, 137.6; focus then moves to the no-discount field for
        // 17.6, leaving 120 that the activity can apply to.
        keys(c, "137.6");
        c.findViewById(R.id.id_edit_nodiscount).requestFocus();
        keys(c, "17.6");
        AppDriver.click(c, R.id.text_cashType1);
        clickIn(waitDialog(c, R.id.llt_cash_pay), R.id.llt_cash_pay);
        // 120 discountable: "Spend 100 save 5" leaves 132.60, rounded down to 132
        DialogFragment d = waitDialog(c, R.id.cashier_discount_amt);
        assertEquals(132, amount(d), 0.001);
        clickIn(d, R.id.cashier_discount_ok);
        DialogFragment confirm = waitDialog(c, R.id.btn_confirm);
        // The whole screen text is the failure message, so a wrong figure shows what was displayed
        // instead.
        assertTrue(AppDriver.screen(c), AppDriver.screen(c).contains("确认已收到￥132.00元现金"));
        clickIn(confirm, R.id.btn_confirm);
        PaySucceedActivity done = AppDriver.launch(started(c, PaySucceedActivity.class));
        JsonObject o = order(AppDriver.text(done, R.id.tv_outTradeNo));
        assertEquals(137.6, o.get("totalAmount").getAsDouble(), 0.001);
        // 5.6 is the activity's 5 plus the 0.60 dropped by rounding 132.60 down.
        assertEquals(5.6, o.get("discountAmount").getAsDouble(), 0.001);
        // The received amount is 137.6 − 5.6 = 132, the same figure the confirm dialog asked for.
        assertEquals(132, o.get("receiptAmount").getAsDouble(), 0.001);
    }
}
