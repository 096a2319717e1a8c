/*
 * Robolectric UI tests that log in as food01 and drive the order centre and goods screens through
 * the AppDriver helpers, then check adapter data, screen text and a printer output file. Orders
 * are found by scanning the BaseQuickAdapter data of rv_order_list. Row buttons are fired by
 * calling the adapter's child-click listener, not by touch. Dialogs are picked from Robolectric's
 * shown dialogs, newest first, by a view they hold. Waits poll with settle under timeouts, and two
 * statics are reset between tests: GoodsListFactory's fragment array before each goods list, and
 * the printer manager after each test.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.findHolding;
import static com.dormetia.xiaojingling.newsi.AppDriver.first;
import static com.dormetia.xiaojingling.newsi.AppDriver.launch;
import static com.dormetia.xiaojingling.newsi.AppDriver.open;
import static com.dormetia.xiaojingling.newsi.AppDriver.screen;
import static com.dormetia.xiaojingling.newsi.AppDriver.settle;
import static com.dormetia.xiaojingling.newsi.AppDriver.startedOf;
import static com.dormetia.xiaojingling.newsi.AppDriver.tapItem;
import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.jobs.CateringGoodsJobsTest.home;
import static com.dormetia.xiaojingling.newsi.jobs.CateringGoodsMoreJobsTest.goodsRows;
import static com.dormetia.xiaojingling.newsi.jobs.CateringGoodsMoreJobsTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.view.activity.CategorySettingActivity;
import com.dormetia.xiaojingling.newsi.view.activity.FoodMenuActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsAttributesActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsCreateActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsMaterialActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsSpecActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderListDetailActivity;
import com.dormetia.xiaojingling.newsi.view.factory.GoodsListFactory;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;
import com.evtevex.imagepicker.ui.ImageGridActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The very tall screen gives lists room to lay out many rows at once;
 * goodsAreSortedByDraggingAndAllRowsShow asserts that every adapter item has a child view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GoodsOrderCentreJobsTest {
    @After
    public void forgetPrinters() {
        // Runs after every test, so printer manager state left by one test's printing is exited
        // before the next test starts.
        XjlPrinterManager.exit();
    }

    // ---- order centre (外卖自提): F0011..F0016 of the seed are take-away orders of food01's store

    @Test
    public void orderCentreAcceptsAndDeliversAnOrder() {
        OrderBillActivity bills = takeAway();
        // The accept button of the waiting order; on this order it opens the delivery picker
        // instead of accepting at once.
        tapChild(bills, "F0011", R.id.tv_order_receiving);
        // the merchant delivers it: the delivery picker is offered, its choice accepts the order
        pick(0);
        // Once accepted, the order drops out of the current tab's adapter data; shows polls that
        // data for up to 20 s.
        assertTrue(screen(bills), settle(() -> !shows(bills, "F0011"), 20000));
        tab(bills, "配送中", "F0011");
        assertTrue(screen(bills), text(orderRow(bills, "F0011")).contains("商家自配送中"));
        // On the delivering tab the same button id delivers the order, and its confirm dialog is
        // accepted on the right button.
        tapChild(bills, "F0011", R.id.tv_order_receiving);
        dialogWith(R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
        assertTrue(screen(bills), settle(() -> !shows(bills, "F0011"), 20000));
        tab(bills, "已完成", "F0011");
    }

    @Test
    public void aWaitingRowRefreshedToPendingPickupOffersNoAccept() {
        OrderBillActivity bills = takeAway();
        // F0001 is the order takeAway waited for, so its row exists and must still offer the
        // accept button before the change.
        View r = orderRow(bills, "F0001");
        assertNotNull(text(r), first(r, R.id.tv_order_receiving));
        // the waiting order comes back with rider status 1 and its row is bound again
        RecyclerView rv = (RecyclerView) r.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // getChildAdapterPosition counts header rows, so the header count is subtracted to reach
        // the data index that the item was bound from.
        int pos = rv.getChildAdapterPosition(r);
        ((OrderFoodInfo) ad.getData().get(pos - ad.getHeaderLayoutCount())).deliveryStatus = 1;
        // Rebinds only this row from the edited item; no reload from the store takes place, so the
        // new status comes from deliveryStatus alone.
        ad.notifyItemChanged(pos);
        View again = orderRow(bills, "F0001");
        assertTrue(text(again), text(again).contains("待自提"));
        assertNull(text(again), first(again, R.id.tv_order_receiving));
    }

    @Test
    public void cancelledDeliveryIsOrderedAgainWithAnotherCarrier() {
        OrderBillActivity bills = takeAway();
        tab(bills, "配送中", "F0012");
        assertTrue(text(orderRow(bills, "F0012")).contains("骑手待接单"));
        // The delivery-cancel button exists only on orders whose rider has not yet accepted, which
        // the assertion above checks by text.
        tapChild(bills, "F0012", R.id.tv_order_delivery_cancle);
        // the cancel dialog confirms on its left button
        dialogWith(R.id.tv_btn_left).findViewById(R.id.tv_btn_left).performClick();
        assertTrue(screen(bills), settle(() -> !shows(bills, "F0012"), 20000));
        tab(bills, "待接单", "F0012");
        assertTrue(text(orderRow(bills, "F0012")).contains("配送取消"));
        tapChild(bills, "F0012", R.id.tv_order_receiving);
        // Wheel row 1 picks a different carrier from the one used in
        // orderCentreAcceptsAndDeliversAnOrder.
        pick(1);
        assertTrue(screen(bills), settle(() -> !shows(bills, "F0012"), 20000));
        tab(bills, "配送中", "F0012");
        assertTrue(text(orderRow(bills, "F0012")).contains("骑手待接单"));
    }

    @Test
    public void callingADeliveryByHandSendsTheOrder() {
        OrderBillActivity bills = takeAway();
        // Waits for F0013 in the first tab's list, because takeAway returns as soon as F0001 alone
        // is loaded.
        assertTrue(screen(bills), settle(() -> shows(bills, "F0013"), 20000));
        tapChild(bills, "F0013", R.id.tv_call_delivery);
        dialogWith(R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
        assertTrue(screen(bills), settle(() -> !shows(bills, "F0013"), 20000));
        tab(bills, "配送中", "F0013");
    }

    @Test
    public void refundApprovalAgreesToPartAndRefusesWithAReason() {
        OrderBillActivity bills = takeAway();
        // Waits for F0014 under the refund-review tab before the row's approval button is tapped.
        tab(bills, "退款审核", "F0014");
        // F0014 took 20.50; the store approves 6.00 of it after the refund login
        approvalDialog(bills, "F0014");
        View edit = dialogWith(R.id.et_dialog_input);
        ((EditText) edit.findViewById(R.id.et_dialog_input)).setText("30");
        // 30 is above the 20.50 the order took, so the confirm is refused.
        edit.findViewById(R.id.tv_btn_right).performClick();
        // more than the order took is not taken: the dialog stays
        assertNotNull(dialog(d -> d == edit));
        ((EditText) edit.findViewById(R.id.et_dialog_input)).setText("6");
        edit.findViewById(R.id.tv_btn_right).performClick();
        AppDriver.idle();
        // Notes the printer file's byte length before the refund is confirmed, so only what this
        // confirm prints is searched below.
        long before = printerOut().length();
        // After a valid amount, a confirm dialog with a content text appears, and its right button
        // sends the refund.
        dialogWith(R.id.tv_dialog_content).findViewById(R.id.tv_btn_right).performClick();
        assertTrue(screen(bills), settle(() -> !shows(bills, "F0014"), 20000));
        // The receipt prints the approved amount as a float, so 6 is searched as "6.0".
        assertTrue(settle(() -> printedSince(before).contains("6.0"), 20000));

        // F0015: refused, with the reason typed in
        approvalDialog(bills, "F0015");
        // The left button of the amount dialog refuses the refund and leads to a reason dialog
        // with a send button.
        dialogWith(R.id.et_dialog_input).findViewById(R.id.tv_btn_left).performClick();
        AppDriver.idle();
        View reason = dialogWith(R.id.tv_send);
        ((EditText) reason.findViewById(R.id.et_points_desc)).setText("Already cooked");
        reason.findViewById(R.id.tv_send).performClick();
        assertTrue(screen(bills), settle(() -> !shows(bills, "F0015"), 20000));
        // neither order is waiting for approval any more: the approved one is refunded in part
        tab(bills, "配送中", "F0014");
        // No wait is needed here: tab already waited for this tab's data, and shows reads that
        // same adapter data.
        assertTrue(shows(bills, "F0015"));
    }

    @Test
    public void orderDetailsHandAPickupOrderToTheCustomer() {
        OrderBillActivity bills = takeAway();
        tab(bills, "配送中", "F0016");
        View r = orderRow(bills, "F0016");
        RecyclerView rv = (RecyclerView) r.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Calls the adapter's item-click listener directly with the row's adapter position, which
        // opens the order detail screen.
        ad.getOnItemClickListener().onItemClick(ad, r, rv.getChildAdapterPosition(r));
        OrderActivity order = open(bills, OrderActivity.class, 20000);
        TextView status = order.findViewById(R.id.tv_orderStatus);
        // contentEquals compares the CharSequence text without converting it to a String first,
        // polling until the detail has loaded.
        assertTrue(screen(order), settle(() -> "待自提".contentEquals(status.getText()), 20000));
        click(order, R.id.tv_order_receiving);
        // Handing over a pickup order asks first; the right button confirms it and the status
        // changes to the picked-up text.
        dialogWith(R.id.tv_btn_right).findViewById(R.id.tv_btn_right).performClick();
        assertTrue(screen(order), settle(() -> "顾客已取餐".contentEquals(status.getText()), 20000));
    }

    @Test
    public void scanOrderDetailsShowTheGoodsAndPrint() {
        Activity home = home("food01", "food123");
        tapItem(HomeFactory.getFragment(0).getView(), "订单中心");
        OrderBillActivity bills = open(home, OrderBillActivity.class, 20000);
        // Switches the order centre to its scan-ordering tab, where F0003 is listed.
        tapItem(bills.getWindow().getDecorView(), "扫码点餐");
        assertTrue(screen(bills), settle(() -> shows(bills, "F0003"), 20000));
        View r = orderRow(bills, "F0003");
        RecyclerView rv = (RecyclerView) r.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        ad.getOnItemClickListener().onItemClick(ad, r, rv.getChildAdapterPosition(r));
        OrderListDetailActivity detail = open(bills, OrderListDetailActivity.class, 20000);
        // The detail loads asynchronously, so both the order number and a goods name are polled
        // for.
        assertTrue(screen(detail), settle(() -> screen(detail).contains("F0003") && screen(detail).contains("Peanuts"), 20000));
        long before = printerOut().length();
        click(detail, R.id.tv_print_order);
        // Both goods of F0003 must appear in what the print button added to the printer file.
        assertTrue(settle(() -> printedSince(before).contains("Green tea") && printedSince(before).contains("Peanuts"), 20000));
    }

    private static File printerOut() {
        // The path comes from the xjl.printer.out system property, or xjl-printer.txt in the JVM
        // temp directory when that property is unset.
        return new File(System.getProperty("xjl.printer.out", System.getProperty("java.io.tmpdir") + "/xjl-printer.txt"));
    }

    /**
     * Returns the text appended after byte offset before. For example, a file of 120 bytes read
     * with before = 100 yields its last 20 bytes.
     */
    private static String printedSince(long before) {
        try {
            byte[] all = Files.readAllBytes(printerOut().toPath());
            // The long offset is cast to int, so offsets must stay below 2^31 bytes.
            return new String(all, (int) before, all.length - (int) before, java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing file, or an offset past the end, gives "" so the settle loops calling this
            // keep polling.
            return "";
        }
    }

    private void approvalDialog(OrderBillActivity bills, String orderNo) {
        // The refund-approval button of the row opens a login dialog first, and that login has to
        // pass before any amount can be entered.
        tapChild(bills, orderNo, R.id.tv_refund_confirm);
        View login = dialogWith(R.id.et_account);
        ((EditText) login.findViewById(R.id.et_account)).setText("food01");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("food123");
        login.findViewById(R.id.tv_btn_right).performClick();
        // Waits only until the amount input dialog shows; callers look it up again with
        // dialogWith.
        dialogWith(R.id.et_dialog_input);
    }

    // ---- goods

    @Test
    public void goodsAreEditedWithAPictureAndNewSpecPrices() throws Exception {
        GoodsListActivity goods = goodsList();
        tapRowButton(goods, "Black tea", R.id.tv_goods_update);
        GoodsCreateActivity edit = open(goods, GoodsCreateActivity.class, 20000);
        assertTrue(screen(edit), settle(() -> screen(edit).contains("编辑商品"), 5000));
        assertEquals("Black tea", ((TextView) edit.findViewById(R.id.et_goods_name)).getText().toString());
        // The name is changed so that the saved goods can be found by its new name in the list
        // afterwards.
        AppDriver.type(edit, R.id.et_goods_name, "Oolong tea");
        // a picture from the folder the test supplies
        File dir = Files.createTempDirectory("pics").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tea.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the add-picture tap, so the editor can start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(edit, R.id.iv_goods_add);
        // startedOf returns the intent the editor started; the picker is then launched by hand
        // from a copy of it.
        Intent pick = startedOf(edit, ImageGridActivity.class, 20000);
        // The copy's data is set to the temp folder's URI, which is how the test supplies the
        // folder.
        ImageGridActivity picker = launch(new Intent(pick).setData(Uri.fromFile(dir)));
        GridView grid = (GridView) first(picker.getWindow().getDecorView(), GridView.class);
        int last = grid.getCount() - 1; // after the camera cell
        // Gets the cell view from the adapter and passes it to performItemClick, which runs the
        // grid's item-click listener as a tap would.
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        // Robolectric does not deliver the picker's result by itself, so its result code and
        // intent are handed to the editor as the reply to the pick intent.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The predicate is never true, so this is a fixed 1.5 s pause for the picked image to be
        // handled.
        settle(() -> false, 1500);
        // the cheaper spec goes up to 6
        click(edit, R.id.rl_goods_spec);
        GoodsSpecActivity spec = open(edit, GoodsSpecActivity.class, 20000);
        View small = row(spec, "Small");
        ((TextView) small.findViewById(R.id.et_goods_price)).setText("6");
        // OK on the spec screen must finish it at once, which the next line checks.
        click(spec, R.id.tv_ok);
        assertTrue(spec.isFinishing());
        AppDriver.idle();
        // pearls as an extra the customer can add
        click(edit, R.id.rl_goods_material);
        GoodsMaterialActivity extras = open(edit, GoodsMaterialActivity.class, 20000);
        assertTrue(screen(extras), settle(() -> screen(extras).contains("Pearls"), 20000));
        // Tapping the Pearls row selects it as an extra before OK returns it to the editor.
        row(extras, "Pearls").performClick();
        click(extras, R.id.tv_ok);
        assertTrue(extras.isFinishing());
        assertTrue(screen(edit), settle(() -> screen(edit).contains("Pearls"), 5000));
        // findHolding locates the view showing the save label in the editor's decor view.
        findHolding(edit.getWindow().getDecorView(), "保存").performClick();
        assertTrue(screen(edit), settle(edit::isFinishing, 20000));

        // The list reloads after the editor finishes, so it is polled until the renamed goods is
        // listed.
        assertTrue(settle(() -> listed(goods, "Oolong tea") != null, 20000));
        GoodsInfo g = listed(goods, "Oolong tea");
        assertTrue(g.goodsMaterials.size() == 1 && "Pearls".equals(g.goodsMaterials.get(0).materialName));
        // The saved picture path must end in ".jpg", even though the picked file was a PNG.
        assertTrue(String.valueOf(g.goodsImgs), g.goodsImgs.size() == 1 && g.goodsImgs.get(0).endsWith(".jpg"));
        // the list shows the lowest price of the specs
        assertTrue(text(row(goods, "Oolong tea")), text(row(goods, "Oolong tea")).contains("¥6.0"));
    }

    /** Opens the attributes of the goods being edited and adds a row with this name. */
    private static GoodsAttributesActivity addAttribute(GoodsCreateActivity edit, String name) {
        // Leaves the attributes screen open and returns it; the caller confirms or deletes on it.
        click(edit, R.id.rl_goods_attributes);
        GoodsAttributesActivity attrs = open(edit, GoodsAttributesActivity.class, 20000);
        RecyclerView rv = attrs.findViewById(R.id.rv_common);
        ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getFooterLayout().getChildAt(0).performClick();
        settle(() -> first(rv, R.id.et_name) != null, 5000);
        ((EditText) first(rv, R.id.et_name)).setText(name);
        return attrs;
    }

    @Test
    public void goodsGetAnAttributeWithItsOptions() {
        GoodsListActivity goods = goodsList("Snacks", "Peanuts");
        tapRowButton(goods, "Peanuts", R.id.tv_goods_update);
        GoodsCreateActivity edit = open(goods, GoodsCreateActivity.class, 20000);
        GoodsAttributesActivity attrs = addAttribute(edit, "Salt");
        // Taps the row holding the add-option text, which opens an input dialog for the option.
        row(attrs, "+添加选项").performClick();
        View option = dialogWith(R.id.et_dialog_input);
        ((EditText) option.findViewById(R.id.et_dialog_input)).setText("Light");
        option.findViewById(R.id.tv_btn_right).performClick();
        AppDriver.idle();
        click(attrs, R.id.tv_ok);
        assertTrue(attrs.isFinishing());
        assertTrue(screen(edit), settle(() -> screen(edit).contains("Salt") && screen(edit).contains("Light"), 5000));
        findHolding(edit.getWindow().getDecorView(), "保存").performClick();
        assertTrue(screen(edit), settle(edit::isFinishing, 20000));
        // Waits until the listed goods has a non-null attributes list, because attributes are read
        // at index 0 next.
        assertTrue(settle(() -> listed(goods, "Peanuts") != null && listed(goods, "Peanuts").attributes != null, 20000));
        AttributesInfo salt = listed(goods, "Peanuts").attributes.get(0);
        // The attribute must keep its name and exactly the one option entered.
        assertTrue("Salt".equals(salt.name) && salt.details.size() == 1 && "Light".equals(salt.details.get(0)));
    }

    @Test
    public void goodsAreTakenOffAndPutBackOnTheShelf() {
        GoodsListActivity goods = goodsList();
        // the off-shelf mark shows only while the goods are off the shelf
        assertTrue(row(goods, "Green tea").findViewById(R.id.tv_batch).getVisibility() != View.VISIBLE);
        shelf(goods, "确定要下架");
        // goodsStatus 1 stands for off the shelf and 0 for on the shelf, per these two waits.
        assertTrue(settle(() -> listed(goods, "Green tea") != null && listed(goods, "Green tea").goodsStatus == 1, 20000));
        assertEquals(View.VISIBLE, row(goods, "Green tea").findViewById(R.id.tv_batch).getVisibility());
        shelf(goods, "确定要上架");
        assertTrue(settle(() -> listed(goods, "Green tea") != null && listed(goods, "Green tea").goodsStatus == 0, 20000));
    }

    /**
     * Opens Green tea's editor and taps the shelf button. The confirm text tells the direction:
     * taking off or putting back.
     */
    private void shelf(GoodsListActivity goods, String question) {
        tapRowButton(goods, "Green tea", R.id.tv_goods_update);
        GoodsCreateActivity edit = open(goods, GoodsCreateActivity.class, 20000);
        click(edit, R.id.tv_batch);
        View ask = dialogWith(R.id.tv_dialog_content);
        assertTrue(text(ask), text(ask).contains(question));
        ask.findViewById(R.id.tv_btn_right).performClick();
        // Confirming closes the editor; the caller then polls the list for the new status.
        assertTrue(settle(edit::isFinishing, 20000));
    }

    @Test
    public void goodsAreSortedByDraggingAndAllRowsShow() {
        GoodsListActivity goods = goodsList();
        RecyclerView rv = goodsRows(goods);
        // At least two goods are needed for the first and second rows to swap.
        assertTrue(settle(() -> rv.getAdapter().getItemCount() >= 2, 20000));
        // every goods of the category has its row on the screen
        assertEquals(rv.getAdapter().getItemCount(), rv.getChildCount());
        // names reads adapter data, so these are the first two goods in list order.
        String firstBefore = names(rv).get(0), secondBefore = names(rv).get(1);
        // The sort button toggles a sort mode; the second tap below ends it and saves the order,
        // after which the button shows the sort label again.
        click(goods, R.id.tv_goods_sort);
        drag(rv, 0, 1);
        click(goods, R.id.tv_goods_sort);
        assertTrue(settle(() -> ((TextView) goods.findViewById(R.id.tv_goods_sort)).getText().toString()
                .equals(goods.getString(R.string.text_order_category)), 20000));
        // reopened, the list comes back in the new order from the store
        GoodsListActivity again = goodsList();
        RecyclerView rv2 = goodsRows(again);
        assertTrue(settle(() -> rv2.getAdapter().getItemCount() >= 2, 20000));
        assertEquals(secondBefore, names(rv2).get(0));
        assertEquals(firstBefore, names(rv2).get(1));
    }

    @Test
    public void categoriesAreSortedByDragging() {
        GoodsListActivity goods = goodsList();
        click(goods, R.id.tv_add_region);
        CategorySettingActivity cats = open(goods, CategorySettingActivity.class, 20000);
        RecyclerView rv = cats.findViewById(R.id.rv_common);
        assertTrue(settle(() -> rv.getAdapter().getItemCount() >= 2, 20000));
        // category reads adapter data, so these are the first two categories by list position.
        String first = category(rv, 0), second = category(rv, 1);
        click(cats, R.id.tv_category_order);
        drag(rv, 0, 1);
        click(cats, R.id.tv_category_order);
        // The swap and the button label returning to the sort text are polled together, since
        // saving ends sort mode.
        assertTrue(settle(() -> second.equals(category(rv, 0)) && first.equals(category(rv, 1))
                && cats.getString(R.string.text_order_category).equals(((TextView) cats.findViewById(R.id.tv_category_order)).getText().toString()), 20000));
        // the goods screen's category strip follows
        assertTrue(screen(goods), settle(() -> screen(goods).indexOf(second) < screen(goods).indexOf(first), 20000));
    }


    // ---- helpers

    private static String category(RecyclerView rv, int i) {
        // Reads the name from the adapter's data item, not from the row view.
        return ((CategoryInfo) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(i)).categoryName;
    }

    /** Drags a row over the next one the way ItemTouchHelper reports a drag to the list's callback. */
    private static void drag(RecyclerView rv, int from, int to) {
        AppDriver.idle();
        // Forces a measure and layout at the current size so findViewHolderForAdapterPosition can
        // return holders for both positions; without laid-out holders it returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        DragAndSwipeCallback cb = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder a = rv.findViewHolderForAdapterPosition(from), b = rv.findViewHolderForAdapterPosition(to);
        cb.onSelectedChanged(a, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG);
        // onMove must accept the move; it returns false when the module refuses it, for example
        // when dragging is off because sort mode was not entered.
        assertTrue(cb.onMove(rv, a, b));
        cb.onMoved(rv, a, from, b, to, 0, 0);
        // clearView ends the drag as a finger release would; the callback's drag-end handling runs
        // here.
        cb.clearView(rv, a);
        AppDriver.idle();
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Casts each data item to GoodsInfo, so the adapter must hold goods only.
        for (Object g : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((GoodsInfo) g).goodsName);
        return out;
    }

    private static GoodsListActivity goodsList() {
        return goodsList("Drinks", "Green tea");
    }

    private static GoodsListActivity goodsList(String category, String goodsName) {
        FoodMenuActivity menu = foodMenu();
        // the list keeps one fragment per category; an earlier test's list screen still holds them
        ReflectionHelpers.setStaticField(GoodsListFactory.class, "mLongSparseArray", new LongSparseArray<>());
        click(menu, R.id.tv_goods_manage);
        GoodsListActivity goods = open(menu, GoodsListActivity.class, 20000);
        // the category, wherever sorting put it
        assertTrue(screen(goods), settle(() -> findHolding(goods.findViewById(R.id.fl_container_type), category) != null, 20000));
        findHolding(goods.findViewById(R.id.fl_container_type), category).performClick();
        // Returns once the goods screen's text includes the given goods name.
        assertTrue(screen(goods), settle(() -> screen(goods).contains(goodsName), 20000));
        return goods;
    }

    private static void tapRowButton(GoodsListActivity goods, String name, int id) {
        row(goods, name).findViewById(id).performClick();
        // Lets the tapped button's work and any activity start run before the caller opens the
        // next screen.
        AppDriver.idle();
    }

    private static OrderBillActivity takeAway() {
        Activity home = home("food01", "food123");
        tapItem(HomeFactory.getFragment(0).getView(), "订单中心");
        OrderBillActivity bills = open(home, OrderBillActivity.class, 20000);
        tapItem(bills.getWindow().getDecorView(), "外卖自提");
        // F0001 is a waiting order, so its presence means the first tab's list has loaded.
        assertTrue(screen(bills), settle(() -> shows(bills, "F0001"), 20000));
        return bills;
    }

    /** Taps a status tab of the order list and waits for the order to be listed under it. */
    static void tab(OrderBillActivity bills, String title, String orderNo) {
        SmartRefreshLayout srl = bills.findViewById(R.id.srl_refresh_layout);
        // Waits for the refresh layout to be idle, so the tab tap does not land during a refresh
        // still loading the previous tab.
        settle(() -> srl.getState() == RefreshState.None, 20000);
        View t = findHolding(bills.getWindow().getDecorView(), title);
        assertNotNull(screen(bills), t);
        ((View) t.getParent().getParent()).performClick();
        // The failure message names the tab and order and dumps the screen text.
        assertTrue(title + " lacks " + orderNo + ":\n" + screen(bills), settle(() -> shows(bills, orderNo), 20000));
    }

    /** Confirms the delivery picker on the given row of its wheel. */
    private static void pick(int index) {
        View d = dialogWith(NumberPicker.class);
        ((NumberPicker) first(d, NumberPicker.class)).setValue(index);
        findHolding(d, "确定").performClick();
        AppDriver.idle();
    }

    /** The window of the newest showing dialog that holds the view (waits for it). */
    static View dialogWith(int id) {
        // A one-slot array lets the lambda store the dialog it found, since a lambda cannot assign
        // a local variable.
        View[] v = new View[1];
        // Keeps polling until a dialog holding the id shows. After 20 s, v[0] stays null and the
        // assertion fails with the id.
        settle(() -> (v[0] = dialog(d -> d.findViewById(id) != null)) != null, 20000);
        assertNotNull("no dialog holds " + id, v[0]);
        return v[0];
    }

    private static View dialogWith(Class<?> cls) {
        View[] v = new View[1];
        // The same search as above, but matching any view of the given class inside the dialog.
        settle(() -> (v[0] = dialog(d -> first(d, cls) != null)) != null, 20000);
        assertNotNull("no dialog holds a " + cls.getSimpleName(), v[0]);
        return v[0];
    }

    private static View dialog(java.util.function.Predicate<View> holds) {
        List<Dialog> ds = ShadowDialog.getShownDialogs();
        // Walks from the last shown dialog backwards, so the newest dialog that matches wins.
        for (int i = ds.size() - 1; i >= 0; i--) {
            Dialog d = ds.get(i);
            // The shown-dialogs list keeps dialogs shown earlier, so isShowing skips the ones
            // dismissed since, and dialogs without a window are passed over.
            if (d.isShowing() && d.getWindow() != null && holds.test(d.getWindow().getDecorView())) return d.getWindow().getDecorView();
        }
        return null;
    }

    /** Scrolls the order list to the order and returns its row. */
    private static View orderRow(Activity a, String orderNo) {
        RecyclerView rv = a.findViewById(R.id.rv_order_list);
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // The loop does not stop at a match, so with duplicate order numbers the list scrolls to
        // the last one.
        for (int i = 0; i < data.size(); i++) if (orderNo.equals(((OrderFoodInfo) data.get(i)).orderNo)) rv.scrollToPosition(i);
        // A fixed 300 ms pause lets the scroll lay out the row. If the order is not in the data,
        // nothing scrolls and row fails its assertion.
        settle(() -> false, 300);
        return row(a, orderNo);
    }

    private static boolean shows(Activity a, String orderNo) {
        // Reads adapter data, not views, so an order counts as shown even when its row is off
        // screen.
        RecyclerView rv = a.findViewById(R.id.rv_order_list);
        // Returns false before the list or its adapter exists, so it can be polled while a screen
        // is still starting.
        if (rv == null || rv.getAdapter() == null) return false;
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) if (orderNo.equals(((OrderFoodInfo) o).orderNo)) return true;
        return false;
    }

    /** Taps a button of the order's row the way the list's adapter hears it. */
    private static void tapChild(Activity a, String orderNo, int id) {
        View r = orderRow(a, orderNo);
        View child = first(r, id);
        // The button must be in the row; the failure message is the row's text.
        assertNotNull(text(r), child);
        RecyclerView rv = (RecyclerView) r.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // getChildAdapterPosition counts header rows, so the header count is subtracted to reach
        // the data index.
        ad.getOnItemChildClickListener().onItemChildClick(ad, child, rv.getChildAdapterPosition(r) - ad.getHeaderLayoutCount());
        AppDriver.idle();
    }

    private static FoodMenuActivity foodMenu() {
        Activity home = home("food01", "food123");
        tapItem(HomeFactory.getFragment(0).getView(), "扫码点餐");
        FoodMenuActivity menu = open(home, FoodMenuActivity.class, 20000);
        // The result is not checked: the menu is returned after F0003 shows or after 5 s,
        // whichever comes first.
        settle(() -> screen(menu).contains("F0003"), 5000);
        return menu;
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    private static View row(Activity a, String text) {
        View v = findHolding(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + " in\n" + screen(a), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void anAttributeIsDeletedFromTheFirstRow() {
        GoodsListActivity goods = goodsList("Drinks", "Black tea");
        tapRowButton(goods, "Black tea", R.id.tv_goods_update);
        GoodsCreateActivity edit = open(goods, GoodsCreateActivity.class, 20000);
        GoodsAttributesActivity attrs = addAttribute(edit, "Salt");
        RecyclerView rv = attrs.findViewById(R.id.rv_common);
        // the delete button of the list's first row asks, then removes the attribute
        first(rv, R.id.tv_del).performClick();
        View ask = dialogWith(R.id.tv_dialog_content);
        assertTrue(text(ask), text(ask).contains("确认删除该属性选项吗"));
        ask.findViewById(R.id.tv_btn_right).performClick();
        AppDriver.idle();
        // With the attribute deleted, no name field is left in the list.
        assertTrue(screen(attrs), settle(() -> first(rv, R.id.et_name) == null, 5000));
        click(attrs, R.id.tv_ok);
        assertTrue(attrs.isFinishing());
        AppDriver.idle();
        // Checked once with no wait, since OK and idle already returned to the editor.
        assertTrue(screen(edit), !screen(edit).contains("Salt"));
    }
}
