package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.open;
import static com.dormetia.xiaojingling.newsi.AppDriver.screen;
import static com.dormetia.xiaojingling.newsi.AppDriver.settle;
import static com.dormetia.xiaojingling.newsi.AppDriver.startedOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.PayCodeListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.RegionTableActivity;
import com.dormetia.xiaojingling.newsi.view.activity.ShopCodeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.TableBindSucceedActivity;
import com.dormetia.xiaojingling.newsi.view.factory.TableFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrManager;

/**
 * Every test runs on a 360dp by 2400dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TablePayCodeJobsTest {
    @Before
    public void camera() {
        // Grants CAMERA to the application before each test, ahead of the scan screens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // one table screen per region is kept for the JVM; an earlier test's screens are gone
        ReflectionHelpers.setStaticField(TableFactory.class, "mLongSparseArray", new HashMap<>());
    }

    @Test
    public void payCodeIsBoundByScanListedAndUnbound() {
        // PC0000031 is already listed for the shop before any scan.
        PayCodeListActivity codes = payCodes();
        assertTrue(screen(codes), settle(() -> screen(codes).contains("PC0000031"), 20000));
        scan(codes, "https://api.paycode.example/pay?code=PC0000032");
        assertTrue(screen(codes), settle(() -> screen(codes).contains("PC0000032"), 20000));
        // A code bound by scan is listed by the backend under type 1 with merchant m0001.
        assertEquals("m0001", payCode("1", "PC0000032").get("merchantCode").getAsString());

        // Unbinding uses the row's bind button and the confirm dialog's right button; afterwards
        // the backend no longer lists the code.
        unbind(codes, "PC0000032");
        assertTrue(screen(codes), settle(() -> !screen(codes).contains("PC0000032"), 20000));
        assertEquals(null, payCode("1", "PC0000032"));
    }

    @Test
    public void scansThatAreNoFreePayCodeOfThisShopAreRefused() {
        PayCodeListActivity codes = payCodes();
        // Waits for the list to load without asserting it, so the scans below reach a ready
        // screen.
        settle(() -> screen(codes).contains("PC0000031"), 20000);
        // A link on another host and a same-host link with another path both give the same refusal
        // toast.
        scan(codes, "https://elsewhere.example/pay?code=PC0000033");
        assertEquals("二维码信息不正确", ShadowToast.getTextOfLatestToast());
        scan(codes, "https://api.paycode.example/list?id=PC0000033");
        assertEquals("二维码信息不正确", ShadowToast.getTextOfLatestToast());
        // A /m/…/code/ link with a merchant segment other than m0001 gives a different toast.
        scan(codes, "http://127.0.0.1/m/x/code/EW_other");
        assertEquals("二维码不属于此商户", ShadowToast.getTextOfLatestToast());
        scan(codes, "https://api.paycode.example/pay?code=PC0000031");
        // Scanning a code that is already bound gives its own toast, which may come after the
        // backend call, so it is polled.
        assertTrue(settle(() -> "收款码已绑定".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // None of the refused scans bound PC0000033.
        assertEquals(null, payCode("1", "PC0000033"));
    }

    @Test
    public void restaurantCodeIsBoundByScanAndUnbound() {
        PayCodeListActivity codes = payCodes();
        // the shop's bound restaurant code comes from the list's own OkHttp call
        assertTrue(screen(codes), settle(() -> screen(codes).contains("RC0001"), 20000));
        // A restaurant-code link with the m0001 merchant segment and code RC0002.
        scan(codes, "http://127.0.0.1:18089/m/m0001/code/RC0002");
        assertTrue(settle(() -> "绑定成功!".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(screen(codes), settle(() -> screen(codes).contains("RC0002"), 20000));

        unbind(codes, "RC0002");
        assertTrue(settle(() -> "解绑成功!".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(screen(codes), settle(() -> !screen(codes).contains("RC0002"), 20000));
    }

    @Test
    public void tableAddedToANewRegionGetsAnOrderingCode() {
        Activity home = AppDriver.login("food01", "food123");
        // no screen opens the ordering-code list; it is opened as its own jumpTo offers it
        PayCodeListActivity.jumpTo(home, PayCodeListActivity.FOOD_TYPE);
        // Waits up to 20 s for home to start the list, then launches it.
        PayCodeListActivity codes = open(home, PayCodeListActivity.class, 20000);
        find(codes.getWindow().getDecorView(), "添加").performClick();
        RegionTableActivity regions = open(codes, RegionTableActivity.class, 20000);
        // The pre-existing region Hall shows once the regions load.
        assertTrue(screen(regions), settle(() -> screen(regions).contains("Hall"), 20000));

        click(regions, R.id.tv_add_region);
        View dlg = dialogWith(regions, R.id.et_region_name);
        ((EditText) dlg.findViewById(R.id.et_region_name)).setText("Terrace");
        dlg.findViewById(R.id.tv_save).performClick();
        // The new region appears in the sc_vertical scroller only after the backend call, so it is
        // polled.
        assertTrue(screen(regions), settle(() -> find(regions.findViewById(R.id.sc_vertical), "Terrace") != null, 20000));
        find(regions.findViewById(R.id.sc_vertical), "Terrace").performClick();
        // A new region has one cell: the add cell.
        RecyclerView tables = settleTables(regions, 1);

        // Tapping the add cell opens the add-table dialog.
        tables.getChildAt(0).performClick();
        View add = dialogWith(regions, R.id.et_table_name);
        ((EditText) add.findViewById(R.id.et_region_num)).setText("1");
        ((EditText) add.findViewById(R.id.et_table_name)).setText("Window 1");
        ((EditText) add.findViewById(R.id.et_table_num)).setText("6");
        add.findViewById(R.id.tv_save).performClick();
        settleTables(regions, 2);
        // The backend's table record, found by name, holds the count of 6 that was entered.
        JsonObject table = record("api/table/list", "Window 1", "tableName");
        assertEquals(6, table.get("tableNum").getAsInt());

        // Choosing the table enables the ok button, which starts the scanner.
        row(find(tables, "Window 1")).performClick();
        AppDriver.idle();
        assertTrue(regions.findViewById(R.id.tv_ok).isEnabled());
        click(regions, R.id.tv_ok);
        startedOf(regions, QRActivity.class, 20000);
        QrManager.getInstance().getResultCallback().onScanSuccess("https://api.paycode.example/pay?code=PC0000033");
        TableBindSucceedActivity done = open(regions, TableBindSucceedActivity.class, 20000);
        String s = screen(done);
        assertTrue(s, s.contains("Window 1") && s.contains("PC0000033"));
        // The backend lists the scanned code under type 3, tied to the new table's id.
        assertEquals(table.get("id").getAsString(), payCode("3", "PC0000033").get("tableId").getAsString());

        // the ordering-code list refreshes with the table's code; its QR screen names the code
        assertTrue(screen(codes), settle(() -> screen(codes).contains("Window 1"), 20000));
        row(find(codes.findViewById(R.id.rv_common), "Window 1")).performClick();
        ShopCodeActivity qr = open(codes, ShopCodeActivity.class, 20000);
        s = screen(qr);
        // The QR screen names the code by serial and shows the shop name.
        assertTrue(s, s.contains("点单码") && s.contains("序列号:PC0000033") && s.contains("Demo Store"));
        click(qr, R.id.btn_copy);
        assertEquals("https://api.paycode.example/pay?code=PC0000033", clipboard());
    }

    @Test
    public void aTableIsBoundOnlyOnceChosenAndAddedOnlyWhenComplete() {
        Activity home = AppDriver.login("food01", "food123");
        PayCodeListActivity.jumpTo(home, PayCodeListActivity.FOOD_TYPE);
        PayCodeListActivity codes = open(home, PayCodeListActivity.class, 20000);
        find(codes.getWindow().getDecorView(), "添加").performClick();
        RegionTableActivity regions = open(codes, RegionTableActivity.class, 20000);
        // The region shown first already has three cells.
        RecyclerView tables = settleTables(regions, 3);
        // With no table chosen, ok is disabled and the click below gives the choose-table toast.
        assertFalse(regions.findViewById(R.id.tv_ok).isEnabled());
        click(regions, R.id.tv_ok);
        assertEquals("请选择桌号!", ShadowToast.getTextOfLatestToast());

        // The last cell is the add cell.
        tables.getChildAt(tables.getChildCount() - 1).performClick();
        View add = dialogWith(regions, R.id.et_table_name);
        ((EditText) add.findViewById(R.id.et_table_name)).setText("Bar 9");
        add.findViewById(R.id.tv_save).performClick();
        // Saving with a name but no table count is refused with a toast, and the dialog stays
        // open.
        assertEquals("请输入桌台数量", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShown());
        // A condition that is never true, so this waits half a second before checking that the
        // backend has no Bar 9.
        AppDriver.waitUntil(() -> false, 500);
        assertEquals(null, record("api/table/list", "Bar 9", "tableName"));
    }

    @Test
    public void storeAndMemberQrCodesCarryTheShopsLinks() {
        Activity home = AppDriver.login("food01", "food123");
        AccountJobsTest.tab(home, "我的");
        click(home, R.id.ll_member_setting);
        ShopCodeActivity qr = open(home, ShopCodeActivity.class, 20000);
        ImageView image = qr.findViewById(R.id.iv_qrcode);
        // The QR image is loaded asynchronously; wait until it is a bitmap before decoding it.
        assertTrue(settle(() -> image.getDrawable() instanceof BitmapDrawable, 20000));
        String store = QRActivity.decode(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The store code decodes to a link that ends in /qr/m0001, and copying puts the same link
        // on the clipboard.
        assertTrue(store, store != null && store.endsWith("/qr/m0001"));
        click(qr, R.id.btn_copy);
        assertEquals(store, clipboard());

        AccountJobsTest.clickText(qr.getWindow().getDecorView(), "会员码");
        // A condition that is never true, so this waits 300 ms for the member code to replace the
        // store code.
        settle(() -> false, 300);
        click(qr, R.id.btn_copy);
        assertTrue(clipboard(), clipboard().contains("memberCard?appId=app1003"));
    }

    private static PayCodeListActivity payCodes() {
        Activity home = AppDriver.login("food01", "food123");
        AccountJobsTest.tab(home, "我的");
        // The list opened from the 我的 tab lists the shop's pay and restaurant codes.
        click(home, R.id.ll_code_setting);
        return open(home, PayCodeListActivity.class, 20000);
    }

    /** Taps "add" in the title and lets the camera read the text. */
    private static void scan(PayCodeListActivity codes, String text) {
        find(codes.getWindow().getDecorView(), "添加").performClick();
        // Waits up to 20 s for QRActivity to start, then delivers the scan result through
        // QrManager's callback.
        startedOf(codes, QRActivity.class, 20000);
        QrManager.getInstance().getResultCallback().onScanSuccess(text);
        AppDriver.idle();
    }

    private static void unbind(PayCodeListActivity codes, String code) {
        // The bind button of the row whose text contains the code is pressed, and then the
        // dialog's right button confirms.
        row(find(codes.findViewById(R.id.rv_common), code)).findViewById(R.id.btn_bind).performClick();
        dialogWith(codes, R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
    }

    /** The bound code of that type as the backend stand-in lists it, null if it is not bound. */
    private static JsonObject payCode(String type, String key) {
        // One page of up to 200 codes of that type; a code is matched by its cacheKey.
        JsonObject r = CashierJobsTest.post("open/payCode/list", "appId=app1003&type=" + type + "&currentPage=1&pageSize=200");
        for (JsonElement e : r.getAsJsonArray("payCodeList"))
            if (key.equals(e.getAsJsonObject().get("cacheKey").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject record(String path, String value, String field) {
        // One page of up to 200 records of app1003 from the given path; a record is matched by the
        // text of one field.
        JsonObject r = CashierJobsTest.post(path, "appId=app1003&currentPage=1&pageSize=200");
        for (JsonElement e : r.getAsJsonArray("result"))
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** The table grid once it holds n cells (the last one adds a table). */
    private static RecyclerView settleTables(Activity regions, int n) {
        RecyclerView[] rv = new RecyclerView[1];
        // Both the adapter's item count and the laid-out child count must reach n, because callers
        // click getChildAt cells.
        assertTrue(screen(regions), settle(() -> (rv[0] = regions.findViewById(R.id.fl_container_table).findViewById(R.id.rv_common)) != null
                && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() >= n && rv[0].getChildCount() >= n, 20000));
        return rv[0];
    }

    /** The window of the shown dialog that holds the view. */
    private static View dialogWith(Activity a, int id) {
        View[] w = new View[1];
        assertTrue(settle(() -> {
            // Returns the decor view of the first shown dialog that holds the id, polling for up
            // to 20 s.
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(id) != null) return (w[0] = d.getWindow().getDecorView()) != null;
            return false;
        }, 20000));
        return w[0];
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Text of the clip's first item; String.valueOf turns null text into "null".
        return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        assertNotNull(v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        // Unlike an exact match, a view is found if its text contains the string; subtrees that
        // are not VISIBLE are skipped, and the first depth-first hit wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
