/*
 * Drives the catering screens end to end under Robolectric. Each test logs in as food01 through
 * home(), which resets app state and adds a network printer, then reaches a screen by tapping
 * home-grid items and waiting with settle on what the screen shows. Printing is checked by
 * recording printed().length() before an action and searching only the text printed after it, so
 * output from earlier steps never satisfies a later check. Row helpers climb from a found view up
 * to the RecyclerView's direct child, and tapChild calls the adapter's item-child listener
 * directly. The @After hook shuts the printer manager down after every test.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.findHolding;
import static com.dormetia.xiaojingling.newsi.AppDriver.first;
import static com.dormetia.xiaojingling.newsi.AppDriver.open;
import static com.dormetia.xiaojingling.newsi.AppDriver.printed;
import static com.dormetia.xiaojingling.newsi.AppDriver.screen;
import static com.dormetia.xiaojingling.newsi.AppDriver.settle;
import static com.dormetia.xiaojingling.newsi.AppDriver.tapItem;
import static com.dormetia.xiaojingling.newsi.AppDriver.text;
import static com.dormetia.xiaojingling.newsi.jobs.GoodsOrderCentreJobsTest.dialogWith;
import static com.dormetia.xiaojingling.newsi.jobs.GoodsOrderCentreJobsTest.tab;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.view.activity.CategorySettingActivity;
import com.dormetia.xiaojingling.newsi.view.activity.FoodMenuActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsOrderRefundActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsRefundDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A RecyclerView only creates views for rows that fit on screen, so the 2400dp-tall qualifier
 * keeps the fixture orders and goods within reach of findHolding and rowShowing, which search
 * laid-out views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CateringGoodsJobsTest {
    /**
     * Runs after every test, whether it passed or failed, so the printer manager set up through
     * home() is shut down before the next test logs in again.
     */
    @After
    public void forgetPrinters() {
        XjlPrinterManager.exit();
    }

    @Test
    public void scanOrdersShowUnderShopHeaderAndPrint() {
        FoodMenuActivity menu = foodMenu();
        String s = screen(menu);
        assertTrue(s, s.contains("Demo Store") && s.contains("F0003") && s.contains("F0002"));
        // Only output appended after this length counts, so an order number printed by an earlier
        // step cannot satisfy the check below.
        int before = printed().length();
        View print = first(menu.getWindow().getDecorView(), R.id.tv_print_order);
        print.performClick();
        // F000 is the prefix shared by the listed order numbers, so any printed order slip
        // satisfies the wait.
        assertTrue(settle(() -> printed().substring(before).contains("F000"), 5000));
    }

    @Test
    public void refundSomeGoodsOfAnOrderItemByItem() {
        FoodMenuActivity menu = foodMenu();
        View row = rowShowing(menu.getWindow().getDecorView(), "F0003");
        first(row, R.id.tv_order_refund).performClick();
        GoodsOrderRefundActivity refund = open(menu, GoodsOrderRefundActivity.class, 5000);
        String s = screen(refund);
        assertTrue(s, s.contains("Green tea") && s.contains("Peanuts"));
        // Tapping the Peanuts row selects that line alone for refund; the screen then has to show
        // 17.00 as the refund figure.
        rowShowing(refund.getWindow().getDecorView(), "Peanuts").findViewById(R.id.rl_goods_item).performClick();
        AppDriver.idle();
        assertTrue(screen(refund), screen(refund).contains("17.00"));
        int before = printed().length();
        click(refund, R.id.tv_refundment);
        // The refund button first shows a confirmation dialog; tv_btn_right confirms it, and only
        // then does the refund details screen start.
        assertTrue(settle(() -> AppDriver.shownDialog(refund) != null, 5000));
        AppDriver.shownDialog(refund).getDialog().findViewById(R.id.tv_btn_right).performClick();
        GoodsRefundDetailsActivity details = open(refund, GoodsRefundDetailsActivity.class, 5000);
        assertTrue(screen(details), screen(details).contains("17.00"));
        assertTrue(settle(() -> printed().substring(before).contains("Peanuts"), 5000));
        // only the goods left to refund are offered the next time
        FoodMenuActivity again = foodMenu();
        first(rowShowing(again.getWindow().getDecorView(), "F0003"), R.id.tv_order_refund).performClick();
        String left = screen(open(again, GoodsOrderRefundActivity.class, 5000));
        assertTrue(left, left.contains("Green tea") && !left.contains("Peanuts"));
    }

    @Test
    public void goodsAlreadyRefundedElsewhereAreNotRefundedTwice() {
        FoodMenuActivity menu = foodMenu();
        View refundButton = first(rowShowing(menu.getWindow().getDecorView(), "F0002"), R.id.tv_order_refund);
        refundButton.performClick();
        // Both refund screens are opened on the same order before either one refunds, so each
        // loads Peanuts as still refundable.
        GoodsOrderRefundActivity first = open(menu, GoodsOrderRefundActivity.class, 5000);
        refundButton.performClick();
        GoodsOrderRefundActivity second = open(menu, GoodsOrderRefundActivity.class, 5000);
        // The first refund completes, which open proves by waiting for its details screen; the
        // second then works from a stale list of goods.
        refundPeanuts(first);
        open(first, GoodsRefundDetailsActivity.class, 5000);
        refundPeanuts(second);
        // String.valueOf turns a missing toast into the text "null" rather than throwing, so the
        // wait keeps polling until a toast containing 可退 appears.
        assertTrue(settle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("可退"), 5000));
        // A refund that goes through finishes its screen, so a second refund screen that is still
        // open shows the request was refused.
        assertFalse("the second refund went through", second.isFinishing());
    }

    @Test
    public void refundCountPickerOpenWhenTheScreenTurnsClosesAndTheCountIsPickedAgain() {
        FoodMenuActivity menu = foodMenu();
        first(rowShowing(menu.getWindow().getDecorView(), "F0003"), R.id.tv_order_refund).performClick();
        // The activity is built from the intent the menu started so that its controller can
        // recreate it below, the way a screen rotation would.
        ActivityController<GoodsOrderRefundActivity> c = Robolectric.buildActivity(GoodsOrderRefundActivity.class, AppDriver.startedOf(menu, GoodsOrderRefundActivity.class, 5000)).setup();
        AppDriver.idle();
        countPicker(c.get(), "Green tea");
        // Recreating with the count picker open must close it; shownDialog returning null proves
        // no picker came back.
        c.recreate();
        AppDriver.idle();
        assertNull(screen(c.get()), AppDriver.shownDialog(c.get()));
        rowShowing(c.get().getWindow().getDecorView(), "Green tea").findViewById(R.id.rl_goods_item).performClick();
        // Child 0 of the picker's count control is tapped once before confirming; the test expects
        // the resulting total to end in ¥6.00.
        ViewGroup count = (ViewGroup) countPicker(c.get(), "Green tea").getDialog().findViewById(R.id.cv_refund_count);
        count.getChildAt(0).performClick();
        AppDriver.shownDialog(c.get()).getDialog().findViewById(R.id.tv_btn_right).performClick();
        AppDriver.idle();
        assertTrue(text(c.get(), R.id.tv_total), text(c.get(), R.id.tv_total).endsWith("¥6.00"));
    }

    @Test
    public void refundDialogsOpenWhenTheOrderDetailsTurnCloseAndTheRefundIsApprovedAgain() {
        Activity home = home("food01", "food123");
        tapItem(homeGrid(), "订单中心");
        OrderBillActivity bills = open(home, OrderBillActivity.class, 5000);
        tapItem(bills.getWindow().getDecorView(), "外卖自提");
        // tab switches to the 退款审核 tab and waits until F0014 is listed there.
        tab(bills, "退款审核", "F0014");
        tapItem(bills.getWindow().getDecorView(), "F0014");
        // Built from the started intent for the same reason as in the count-picker test: the
        // controller's recreate stands in for a screen turn.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, AppDriver.startedOf(bills, OrderActivity.class, 5000)).setup();
        // the refund login, the amount and the refusal reason each close when the screen turns under them
        assertTrue(screen(c.get()), settle(() -> c.get().findViewById(R.id.tv_refund_confirm).isShown(), 5000));
        click(c.get(), R.id.tv_refund_confirm);
        // Only the login dialog is open at this point, so the recreate that follows checks that
        // this dialog alone does not survive.
        dialogWith(R.id.et_account);
        turnWithNoDialogLeft(c);
        refundAmountDialog(c.get());
        turnWithNoDialogLeft(c);
        // The amount dialog's left button leads to the dialog holding tv_send; that dialog is then
        // turned away with the same check.
        refundAmountDialog(c.get()).findViewById(R.id.tv_btn_left).performClick();
        AppDriver.idle();
        dialogWith(R.id.tv_send);
        turnWithNoDialogLeft(c);
        // Each refundAmountDialog call repeats the login, because the recreate threw away the
        // previous dialogs.
        View edit = refundAmountDialog(c.get());
        ((EditText) edit.findViewById(R.id.et_dialog_input)).setText("6");
        edit.findViewById(R.id.tv_btn_right).performClick();
        AppDriver.idle();
        // Confirming 6 brings a dialog with a content text whose right button finishes the
        // approval; the refund amount row then has to show ¥6.00.
        dialogWith(R.id.tv_dialog_content).findViewById(R.id.tv_btn_right).performClick();
        assertTrue(screen(c.get()), settle(() -> text(c.get().findViewById(R.id.iiv_refundAmount)).contains("¥6.00"), 5000));
    }

    /**
     * Recreates the order screen, lets queued work run, and fails with the screen text if any
     * dialog is still showing.
     */
    private static void turnWithNoDialogLeft(ActivityController<OrderActivity> c) {
        c.recreate();
        AppDriver.idle();
        assertNull(screen(c.get()), AppDriver.shownDialog(c.get()));
    }

    /** On the loaded order details: the refund approval, past the refund login, up to its amount dialog. */
    private static View refundAmountDialog(OrderActivity order) {
        // Each call starts again from the approve button, so after a recreate the whole login is
        // passed again before the amount dialog shows.
        assertTrue(screen(order), settle(() -> order.findViewById(R.id.tv_refund_confirm).isShown(), 5000));
        click(order, R.id.tv_refund_confirm);
        // The login fields are filled with the same food01 account that home() used to sign in.
        View login = dialogWith(R.id.et_account);
        ((EditText) login.findViewById(R.id.et_account)).setText("food01");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("food123");
        login.findViewById(R.id.tv_btn_right).performClick();
        return dialogWith(R.id.et_dialog_input);
    }

    /** Taps the count of the goods' row, which opens the count picker, and returns the picker. */
    private static DialogFragment countPicker(GoodsOrderRefundActivity refund, String goods) {
        ViewGroup num = rowShowing(refund.getWindow().getDecorView(), goods).findViewById(R.id.cv_goods_num);
        // Child 1 of the cv_goods_num control is the one that opens the picker, so this depends on
        // the order of that control's children.
        num.getChildAt(1).performClick();
        assertTrue(settle(() -> AppDriver.shownDialog(refund) != null, 5000));
        return AppDriver.shownDialog(refund);
    }

    /**
     * Selects the Peanuts row, presses refund and confirms the dialog without waiting for any
     * outcome, so each caller checks the result itself.
     */
    private static void refundPeanuts(GoodsOrderRefundActivity refund) {
        rowShowing(refund.getWindow().getDecorView(), "Peanuts").findViewById(R.id.rl_goods_item).performClick();
        click(refund, R.id.tv_refundment);
        assertTrue(settle(() -> AppDriver.shownDialog(refund) != null, 5000));
        AppDriver.shownDialog(refund).getDialog().findViewById(R.id.tv_btn_right).performClick();
    }

    @Test
    public void orderCentreAcceptsADeliveryOrder() {
        OrderBillActivity bills = takeawayOrders("F0001");
        View row = rowShowing(bills.getWindow().getDecorView(), "F0001");
        // The accept button is reached through tapChild, which calls the adapter's item-child
        // listener, instead of through performClick on the view.
        tapChild(first(row, R.id.tv_order_receiving));
        // accepted: the order leaves the list of orders waiting to be accepted
        assertTrue(screen(bills), settle(() -> !screen(bills).contains("F0001"), 5000));
    }

    @Test
    public void categoriesAreAddedEditedAndDeleted() {
        FoodMenuActivity menu = foodMenu();
        click(menu, R.id.tv_goods_manage);
        GoodsListActivity goods = open(menu, GoodsListActivity.class, 5000);
        click(goods, R.id.tv_add_region);
        CategorySettingActivity cats = open(goods, CategorySettingActivity.class, 5000);
        // The result of this settle is not asserted; it only waits for the category list to load
        // before the add button is used.
        settle(() -> screen(cats).contains("Drinks"), 5000);
        click(cats, R.id.tv_add_category);
        // The add button reveals the save row, and typing into the new category field waits until
        // that row is visible.
        assertTrue(settle(() -> cats.findViewById(R.id.rl_save_category).getVisibility() == View.VISIBLE, 5000));
        AppDriver.type(cats, R.id.et_add_category, "Soups");
        click(cats, R.id.tv_save_category);
        assertTrue(screen(cats), settle(() -> findHolding(cats.findViewById(R.id.rv_common), "Soups") != null, 5000));

        // The category is edited through its row's iv_edit icon, which opens a dialog with a name
        // field and an OK button.
        first(rowShowing(cats.findViewById(R.id.rv_common), "Soups"), R.id.iv_edit).performClick();
        assertTrue(settle(() -> AppDriver.shownDialog(cats) != null, 5000));
        View dlg = AppDriver.shownDialog(cats).getDialog().getWindow().getDecorView();
        ((android.widget.EditText) dlg.findViewById(R.id.et_region_name)).setText("Hot soups");
        dlg.findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(screen(cats), settle(() -> findHolding(cats.findViewById(R.id.rv_common), "Hot soups") != null, 5000));

        // Deleting asks for confirmation first, and the row has to be gone from the list data
        // before the test passes.
        first(rowShowing(cats.findViewById(R.id.rv_common), "Hot soups"), R.id.iv_delete).performClick();
        assertTrue(settle(() -> AppDriver.shownDialog(cats) != null, 5000));
        AppDriver.shownDialog(cats).getDialog().findViewById(R.id.tv_btn_right).performClick();
        assertTrue(screen(cats), settle(() -> findHolding(cats.findViewById(R.id.rv_common), "Hot soups") == null, 5000));
    }

    /**
     * The common start of every test: it resets app state, logs in, and adds a network printer
     * named 后厨 before switching to the 首页 tab that homeGrid reads.
     */
    static Activity home(String user, String pw) {
        AppDriver.resetAppState();
        Activity home = AppDriver.login(user, pw);
        // the kitchen's network printer (the printer stand-in), set up as the printer form saves it
        PrinterJobsTest.addNetworkPrinter("后厨");
        AccountJobsTest.tab(home, "首页");
        return home;
    }

    static View homeGrid() {
        // Fragment.getView is null until the fragment's view has been created, so this is only
        // usable after home() has selected 首页.
        return HomeFactory.getFragment(0).getView();
    }

    /** Taps a child view of a list row the way the list's adapter hears it. */
    private static void tapChild(View child) {
        // Climbs parents until it reaches the view that sits directly inside a RecyclerView, which
        // is the row holding the child.
        View v = child;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView rv = (RecyclerView) v.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The adapter's header count is subtracted because the listener expects a data position; a
        // row at adapter position 2 below one header is item 1.
        ad.getOnItemChildClickListener().onItemChildClick(ad, child, rv.getChildAdapterPosition(v) - ad.getHeaderLayoutCount());
        AppDriver.idle();
    }

    static FoodMenuActivity foodMenu() {
        Activity home = home("food01", "food123");
        tapItem(homeGrid(), "扫码点餐");
        FoodMenuActivity menu = open(home, FoodMenuActivity.class, 5000);
        // The result is not asserted; foodMenu returns once F0003 shows or when 5 s have passed,
        // and the callers' own checks catch a list that failed to load.
        settle(() -> screen(menu).contains("F0003"), 5000);
        return menu;
    }

    /** food01's 订单中心 on its 外卖自提 tab, once it lists the order. */
    private static OrderBillActivity takeawayOrders(String orderNo) {
        Activity home = home("food01", "food123");
        tapItem(homeGrid(), "订单中心");
        OrderBillActivity bills = open(home, OrderBillActivity.class, 5000);
        tapItem(bills.getWindow().getDecorView(), "外卖自提");
        // Fails with the screen text if the order never appears, so callers can look up its row
        // right away.
        assertTrue(screen(bills), settle(() -> screen(bills).contains(orderNo), 5000));
        return bills;
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    private static View rowShowing(View root, String text) {
        View v = findHolding(root, text);
        // On failure the message includes the whole screen text, which shows what was listed
        // instead.
        assertNotNull("no view shows " + text + " in\n" + text(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void clearingSelectAllLeavesNothingToRefund() {
        FoodMenuActivity menu = foodMenu();
        first(rowShowing(menu.getWindow().getDecorView(), "F0003"), R.id.tv_order_refund).performClick();
        GoodsOrderRefundActivity refund = open(menu, GoodsOrderRefundActivity.class, 5000);
        // The first tap selects every line, so the total is above zero; the second tap clears
        // every line, which brings it back to ¥0.00.
        click(refund, R.id.cb_checked_all);
        assertFalse(text(refund, R.id.tv_total), text(refund, R.id.tv_total).endsWith("¥0.00"));
        click(refund, R.id.cb_checked_all);
        assertTrue(text(refund, R.id.tv_total), text(refund, R.id.tv_total).endsWith("¥0.00"));
    }

    @Test
    public void aReprintedOrderIsAcceptedWithAPlainReceipt() {
        OrderBillActivity bills = takeawayOrders("F0011");
        View row = rowShowing(bills.getWindow().getDecorView(), "F0011");
        RecyclerView rv = (RecyclerView) row.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The row is opened through the adapter's item listener using its raw adapter position,
        // with no header subtraction, unlike tapChild.
        ad.getOnItemClickListener().onItemClick(ad, row, rv.getChildAdapterPosition(row));
        OrderActivity order = open(bills, OrderActivity.class, 5000);
        assertTrue(screen(order), settle(() -> screen(order).contains("Green tea"), 5000));
        int before = printed().length();
        click(order, R.id.tv_print_order);
        // A slip printed from the order details carries the 补打 mark together with the goods.
        assertTrue(settle(() -> printed().substring(before).contains("补打") && printed().substring(before).contains("Green tea"), 5000));
        // accepted for the store's own delivery: its receipt is no reprint
        int accepted = printed().length();
        click(order, R.id.tv_order_receiving);
        // Accepting opens a dialog that contains a NumberPicker; the test waits for it and then
        // confirms through the view showing 确定.
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null, 5000));
        findHolding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(settle(() -> printed().substring(accepted).contains("Green tea"), 5000));
        assertFalse(printed().substring(accepted), printed().substring(accepted).contains("补打"));
    }

    /** A printed order shows a spec that has no attributes as "(500ml)", with no comma left before the bracket. */
    @Test
    public void printedOrderShowsSpecWithoutTrailingComma() {
        FoodMenuActivity menu = foodMenu();
        int before = printed().length();
        first(menu.getWindow().getDecorView(), R.id.tv_print_order).performClick();
        assertTrue(settle(() -> printed().substring(before).contains("F000"), 5000));
        String slip = printed().substring(before);
        // Either spec text is accepted because the printed order may carry the 500ml or the 200g
        // spec; what matters is that ",)" never appears.
        assertTrue(slip, (slip.contains("(500ml)") || slip.contains("(200g)")) && !slip.contains(",)"));
    }

    /** The first listed order's print button, tapped as a user does, prints it. */
    @Test
    public void firstListedOrderPrintsByItsOwnButton() {
        OrderBillActivity bills = takeawayOrders("F0001");
        View row = rowShowing(bills.getWindow().getDecorView(), "F0001");
        // Pins the row at adapter position 0, so the print button being tested belongs to the
        // first row in the list.
        assertTrue(((RecyclerView) row.getParent()).getChildAdapterPosition(row) == 0);
        int before = printed().length();
        first(row, R.id.tv_print_order).performClick();
        assertTrue(settle(() -> printed().substring(before).contains("F0001"), 5000));
    }
}
