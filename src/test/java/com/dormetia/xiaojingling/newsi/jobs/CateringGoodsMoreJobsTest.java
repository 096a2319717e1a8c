package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.launch;
import static com.dormetia.xiaojingling.newsi.AppDriver.screen;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsSpecInfo;
import com.dormetia.xiaojingling.newsi.view.activity.FoodMenuActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsCreateActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsListActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsSpecActivity;
import com.dormetia.xiaojingling.newsi.view.factory.GoodsListFactory;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CateringGoodsMoreJobsTest {
    @After
    public void forgetPrinters() {
        XjlPrinterManager.exit();
    }

    @Test
    public void goodsAreCreatedWithPricedSpecs() {
        FoodMenuActivity menu = foodMenu();
        // the list keeps one fragment per category; an earlier test's list screen (never destroyed here) still holds them
        ReflectionHelpers.setStaticField(GoodsListFactory.class, "mLongSparseArray", new LongSparseArray<>());
        click(menu, R.id.tv_goods_manage);
        GoodsListActivity goods = open(menu, GoodsListActivity.class);
        assertTrue(screen(goods), settle(() -> screen(goods).contains("Green tea"), 5000));
        click(goods, R.id.ll_bottom);
        GoodsCreateActivity create = open(goods, GoodsCreateActivity.class);
        settle(() -> screen(create).contains("Drinks"), 3000);
        AppDriver.type(create, R.id.et_goods_name, "Lemonade");
        click(create, R.id.rl_goods_spec);
        GoodsSpecActivity spec = open(create, GoodsSpecActivity.class);
        click(spec, R.id.tv_add_spec);
        View sv = spec.getWindow().getDecorView();
        ((TextView) first(sv, R.id.et_goodsName)).setText("Large");
        // a spec needs a price and a stock before it is taken
        click(spec, R.id.tv_ok);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("售价") && !spec.isFinishing());
        ((TextView) first(sv, R.id.et_goods_price)).setText("8");
        click(spec, R.id.tv_ok);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("库存") && !spec.isFinishing());
        ((TextView) first(sv, R.id.et_init_stock)).setText("50");
        click(spec, R.id.tv_ok);
        assertTrue(spec.isFinishing());
        AppDriver.idle();
        find(create.getWindow().getDecorView(), "保存").performClick();
        assertTrue(screen(create), settle(create::isFinishing, 5000));

        // the list refreshes with the new goods, priced by its spec
        assertTrue(settle(() -> listed(goods, "Lemonade") != null, 5000));
        GoodsSpecInfo large = listed(goods, "Lemonade").goodsSpec.get(0);
        assertTrue(large.name + " " + large.price + " " + large.stock, "Large".equals(large.name) && large.price == 8 && large.stock == 50);
    }

    private static RecyclerView goodsRows(GoodsListActivity goods) {
        return (RecyclerView) first(goods.findViewById(R.id.fl_container_goods), R.id.rv_common);
    }

    /** The goods of that name in the list's data, null if not listed. */
    private static GoodsInfo listed(GoodsListActivity goods, String name) {
        for (Object g : ((BaseQuickAdapter<?, ?>) goodsRows(goods).getAdapter()).getData())
            if (name.equals(((GoodsInfo) g).goodsName)) return (GoodsInfo) g;
        return null;
    }

    /** Waits for the condition while letting the main looper's clock run (refresh animations). */
    private static boolean settle(BooleanSupplier c, long ms) {
        return AppDriver.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.getAsBoolean();
        }, ms);
    }

    private static Activity home(String user, String pw) {
        AppDriver.resetAppState();
        Activity home = AppDriver.login(user, pw);
        // the kitchen's network printer (the printer stand-in), set up as the printer form saves it
        PrinterJobsTest.addNetworkPrinter("后厨");
        AccountJobsTest.tab(home, "首页");
        return home;
    }

    private static View homeGrid() {
        return HomeFactory.getFragment(0).getView();
    }

    private static FoodMenuActivity foodMenu() {
        Activity home = home("food01", "food123");
        tapItem(homeGrid(), "扫码点餐");
        FoodMenuActivity menu = open(home, FoodMenuActivity.class);
        settle(() -> screen(menu).contains("F0003"), 5000);
        return menu;
    }

    /** The next screen of the given class that the activity opens (other intents are skipped). */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent[] i = new Intent[1];
        settle(() -> (i[0] = AppDriver.nextStarted(from)) != null && i[0].getComponent() != null
                && cls.getName().equals(i[0].getComponent().getClassName()), 5000);
        assertNotNull("no " + cls.getSimpleName() + " opened:\n" + screen(from), i[0]);
        return launch(i[0]);
    }

    /** Taps the list row that shows the text the way the list's adapter hears a tap. */
    private static void tapItem(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in\n" + text(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView rv = (RecyclerView) v.getParent();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        ad.getOnItemClickListener().onItemClick(ad, v, rv.getChildAdapterPosition(v) - ad.getHeaderLayoutCount());
        AppDriver.idle();
    }

    private static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static View first(View v, int id) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
