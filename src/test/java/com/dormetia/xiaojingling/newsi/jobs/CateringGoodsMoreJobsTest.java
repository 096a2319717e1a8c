/*
 * Creates a goods item with one priced spec through the goods-management screens, then reads the
 * new item from the list adapter's data rather than from the rendered text. The test starts from
 * CateringGoodsJobsTest.foodMenu, so it shares that helper's reset, login and printer setup, and
 * its @After hook shuts the printer manager down in the same way. The spec screen refuses OK until
 * a price and then a stock are entered; each refusal shows as a toast while the screen stays open.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.click;
import static com.dormetia.xiaojingling.newsi.AppDriver.findHolding;
import static com.dormetia.xiaojingling.newsi.AppDriver.first;
import static com.dormetia.xiaojingling.newsi.AppDriver.open;
import static com.dormetia.xiaojingling.newsi.AppDriver.screen;
import static com.dormetia.xiaojingling.newsi.AppDriver.settle;
import static com.dormetia.xiaojingling.newsi.jobs.CateringGoodsJobsTest.foodMenu;
import static org.junit.Assert.assertTrue;

import android.util.LongSparseArray;
import android.view.View;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        GoodsListActivity goods = open(menu, GoodsListActivity.class, 5000);
        assertTrue(screen(goods), settle(() -> screen(goods).contains("Green tea"), 5000));
        click(goods, R.id.ll_bottom);
        GoodsCreateActivity create = open(goods, GoodsCreateActivity.class, 5000);
        // Not asserted: this only waits up to 3 s for the category Drinks to load before the name
        // is typed.
        settle(() -> screen(create).contains("Drinks"), 3000);
        AppDriver.type(create, R.id.et_goods_name, "Lemonade");
        click(create, R.id.rl_goods_spec);
        GoodsSpecActivity spec = open(create, GoodsSpecActivity.class, 5000);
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
        // All three fields are filled by now, so the third OK closes the spec screen.
        assertTrue(spec.isFinishing());
        AppDriver.idle();
        // The save control is found by its 保存 text and clicked on the goods form.
        findHolding(create.getWindow().getDecorView(), "保存").performClick();
        assertTrue(screen(create), settle(create::isFinishing, 5000));

        // the list refreshes with the new goods, priced by its spec
        assertTrue(settle(() -> listed(goods, "Lemonade") != null, 5000));
        GoodsSpecInfo large = listed(goods, "Lemonade").goodsSpec.get(0);
        assertTrue(large.name + " " + large.price + " " + large.stock, "Large".equals(large.name) && large.price == 8 && large.stock == 50);
    }

    static RecyclerView goodsRows(GoodsListActivity goods) {
        // first returns the first rv_common found under the goods container, and listed reads its
        // adapter.
        return (RecyclerView) first(goods.findViewById(R.id.fl_container_goods), R.id.rv_common);
    }

    /** The goods of that name in the list's data, null if not listed. */
    static GoodsInfo listed(GoodsListActivity goods, String name) {
        // Casts every adapter item to GoodsInfo and returns the first whose goodsName equals name
        // exactly; returns null when none matches or the list is empty.
        for (Object g : ((BaseQuickAdapter<?, ?>) goodsRows(goods).getAdapter()).getData())
            if (name.equals(((GoodsInfo) g).goodsName)) return (GoodsInfo) g;
        return null;
    }
}
