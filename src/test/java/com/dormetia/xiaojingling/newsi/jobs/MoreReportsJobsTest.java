package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.until;
import static com.dormetia.xiaojingling.newsi.jobs.CashierJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.view.activity.BaseFlutterActivity;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceOrderActivity;
import com.dormetia.xiaojingling.newsi.view.activity.MoreStatisticalActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.CollectMoneyActivityV1;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;
import com.dormetia.xiaojingling.newsi.view.fragment.WorkbenchFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.flutter.embedding.engine.FlutterEngineCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Data report: more statistics by terminal, the member and write-off tabs; the Flutter entries; the invoice after a payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class MoreReportsJobsTest {

    /** More than the five terminals the report lists: its footer opens the full list of today's terminals. */
    @Test
    public void dataReportMoreByTerminal() {
        Activity home = AppDriver.login("store01", "store123");
        String tag = "M" + System.nanoTime() % 100000;
        for (int i = 1; i <= 6; i++)
            post("open/cashPay", "appId=app1001&totalAmount=" + i + "&terminalId=" + tag + i + "&terminalName=" + tag + "Till" + i);
        Activity report = report(home);
        assertTrue(AppDriver.screen(report), until(() -> AppDriver.findText(report.getWindow().getDecorView(), "查看更多") != null, 8000));
        clickText(report, "查看更多");
        Activity more = AppDriver.launch(AppDriver.waitForStart(report, 3000));
        assertTrue(more instanceof MoreStatisticalActivity);
        // the list's first page of ten, as the backend pages today's terminals
        JsonObject page = post("open/statistics/trade/terminal", "appId=app1001&beginDate=" + today() + "&endDate=" + today()
                + "&beginTime=000000&endTime=235959&pageSize=10");
        assertTrue(page.get("totalCount").getAsInt() > 5);
        List<String> names = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("statisticsList")) names.add(e.getAsJsonObject().get("terminalName").getAsString());
        assertTrue(until(() -> rows(more).equals(names), 8000));
        assertTrue(AppDriver.screen(more).contains(names.stream().filter(n -> !n.isEmpty()).findFirst().get()));
    }

    /** 其他: a range with trades lists terminals; then a day without trades, stepped to from today, lists none. */
    @Test
    public void dataReportOtherDayWithoutTradesListsNoTerminals() {
        AppDriver.startBackend();
        String minute = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        post("open/cashPay", "appId=app1001&totalAmount=3&terminalId=O1&terminalName=OtherTill");
        Activity report = report(AppDriver.login("store01", "store123"));
        // the range picked ends at the minute it is picked, so it holds the trade once that minute is past
        until(() -> !new SimpleDateFormat("yyyyMMddHHmm").format(new Date()).equals(minute), 61000);
        clickText(report, "其他");
        Activity pick = AppDriver.launch(AppDriver.waitForStart(report, 3000));
        for (int field : new int[]{R.id.iiv_start_time, R.id.iiv_end_time}) {
            AppDriver.click(pick, field);
            click(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        }
        AppDriver.click(pick, R.id.btn_ok);
        assertTrue(AppDriver.screen(report), until(() -> !terminals(report).isEmpty(), 8000));
        // from today back to yesterday, then to the day before, which has no trades and shows on 其他 again
        clickText(report, "今日");
        click(shown(report.getWindow().getDecorView(), R.id.iv_last_date));
        until(() -> false, 2100);
        click(shown(report.getWindow().getDecorView(), R.id.iv_last_date));
        assertTrue(terminals(report).toString(), until(() -> terminals(report).isEmpty(), 8000));
    }

    /** The rows of the shown terminal list. */
    private static List<?> terminals(Activity report) {
        View box = shown(report.getWindow().getDecorView(), R.id.fl_container_terminal);
        RecyclerView rv = box == null ? null : (RecyclerView) shown(box, R.id.rv_common);
        return rv == null || rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The member tab shows today's recharges and the write-off tab today's used coupons as the backend counts them. */
    @Test
    public void memberAndWriteOffTabsMatchTheBackend() {
        Activity home = AppDriver.login("store01", "store123");
        assertEquals("SUCCESS", post("open/precreate", "appId=app1001&openId=501&totalAmount=30").get("code").getAsString());
        String day = "&beginDate=" + today() + "&endDate=" + today() + "&beginTime=000000&endTime=235959";
        JsonObject recharge = post("open/statistics/recharge", "appId=app1001" + day).getAsJsonObject("rechargeStatistics");
        Activity report = report(home);

        clickText(report, "会员统计");
        String amt = String.format("%.2f", recharge.get("totalOrderAmt").getAsDouble());
        assertTrue(amt + " vs " + text(report, R.id.tv_member_total_order_amt) + AppDriver.screen(report), until(() -> amt.equals(text(report, R.id.tv_member_total_order_amt)), 8000));
        assertEquals(recharge.get("totalOrderCnt").getAsInt() + "", text(report, R.id.tv_member_total_order_amt_num));

        clickText(report, "消费统计");
        int used = post("open/coupon/couponConsumeRecordList", "appId=app1001&beginTime=" + today() + "000000&endTime="
                + today() + "235959").get("totalCount").getAsInt();
        assertTrue(AppDriver.screen(report), until(() -> (used + "张").equals(text(report, R.id.tv_total_count)), 8000));
    }

    /** The home grid's online mall, activity sign-up and marketing entries open the Flutter module with their serviceType. */
    @Test
    public void flutterEntriesOpenTheModuleWithTheirServiceType() {
        Activity home = AppDriver.login("store01", "store123");
        String[][] entries = {{"线上商城", "0"}, {"活动管理", "6"}, {"营销活动", "7"}};
        for (String[] e : entries) {
            View grid = home.findViewById(R.id.rv_home_options);
            assertTrue(AppDriver.screen(home), until(() -> AppDriver.findText(grid, e[0]) != null, 3000));
            click(AppDriver.findText(grid, e[0]));
            Activity flutter = AppDriver.launch(AppDriver.waitForStart(home, 3000));
            assertTrue(flutter instanceof BaseFlutterActivity);
            String route = FlutterEngineCache.getInstance().get("base_flutter_engine").getNavigationChannel().getInitialRoute();
            assertTrue(route, route.contains("\"serviceType\":\"" + e[1] + "\"") && route.contains("store01"));
            flutter.finish();
        }
    }

    /** After a cash payment, 开发票 on the pay-succeeded screen opens the order's invoice screen. */
    @Test
    public void paySucceededOpensTheOrderInvoice() {
        CollectMoneyActivityV1 c = CashierJobsTest.cashier("store01", "store123");
        CashierJobsTest.keys(c, "12.34");
        AppDriver.click(c, R.id.text_cashType1);
        CashierJobsTest.clickIn(CashierJobsTest.waitDialog(c, R.id.llt_cash_pay), R.id.llt_cash_pay);
        CashierJobsTest.clickIn(CashierJobsTest.waitDialog(c, R.id.cashier_discount_ok), R.id.cashier_discount_ok);
        CashierJobsTest.clickIn(CashierJobsTest.waitDialog(c, R.id.btn_confirm), R.id.btn_confirm);
        PaySucceedActivity done = AppDriver.launch(CashierJobsTest.started(c, PaySucceedActivity.class));
        String no = text(done, R.id.tv_outTradeNo);
        clickText(done, "开发票");
        CashierJobsTest.clickIn(CashierJobsTest.waitDialog(done, R.id.oil_invoice), R.id.oil_invoice);
        Intent i = CashierJobsTest.started(done, InvoiceOrderActivity.class);
        assertEquals(no, i.getStringExtra("orderNo"));
        Activity invoice = AppDriver.launch(i);
        assertTrue(AppDriver.screen(invoice), until(() -> AppDriver.screen(invoice).contains("12.34"), 5000));
    }

    // ---- helpers ----

    /** Home grid 数据报表 -> the data report. */
    private static Activity report(Activity home) {
        assertTrue(until(() -> AppDriver.findText(home.getWindow().getDecorView(), "数据报表") != null, 3000));
        clickText(home, "数据报表");
        Activity report = AppDriver.launch(AppDriver.waitForStart(home, 3000));
        assertTrue(report instanceof DataReportActivity);
        return report;
    }

    /** The terminal names the more-statistics list holds. */
    private static List<String> rows(Activity more) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) shown(more.getWindow().getDecorView(), R.id.rv_common);
        if (rv == null || rv.getAdapter() == null) return out;
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((StatisticsBean) o).terminalName);
        return out;
    }

    /** The text of the shown view with this id (hidden tab pages hold views with the same ids). */
    private static String text(Activity a, int id) {
        TextView t = (TextView) shown(a.getWindow().getDecorView(), id);
        return t == null ? "" : t.getText().toString();
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** Clicks the first shown view with this text, or its nearest clickable parent. */
    private static void clickText(Activity a, String text) {
        View v = AppDriver.findText(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + ":\n" + AppDriver.screen(a), v);
        click(v);
    }

    /** The home's workbench grid shows 订单中心 with the order icon and 数据报表 with the report icon. */
    @Test
    public void workbenchGridShowsEachEntryWithItsOwnIcon() {
        Activity home = AppDriver.login("store01", "store123");
        clickText(home, "工作台");
        Fragment workbench = null;
        for (Fragment f : HomeFactory.getFragment(0).getChildFragmentManager().getFragments())
            if (f instanceof WorkbenchFragment) workbench = f;
        assertNotNull(workbench);
        View grid = workbench.getView().findViewById(R.id.rv_item);
        assertTrue(AppDriver.screen(home), until(() -> grid.isShown() && AppDriver.findText(grid, "数据报表") != null, 3000));
        assertEquals(R.drawable.ic_home_order, icon(grid, "订单中心"));
        assertEquals(R.drawable.ic_home_data_report, icon(grid, "数据报表"));
    }

    /** The drawable resource of the grid cell that shows the label. */
    private static int icon(View grid, String label) {
        View cell = AppDriver.findText(grid, label);
        assertNotNull(label, cell);
        while (cell.getParent() != grid) cell = (View) cell.getParent();
        return shadowOf(cell.findViewById(R.id.iv_item).getBackground()).getCreatedFromResId();
    }
}
