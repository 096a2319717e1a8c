/*
 * Covers member level edits, bank-card and custom pay-type recharges, and member-card taps on the
 * member list, reusing MemberJobsTest's navigation, text search and polling helpers. Balances are
 * checked before and after through CashierJobsTest.member, which supplies the member's
 * totalBalance by id. Dialog views are reached by id through inDialogs, which looks into every
 * showing DialogFragment instead of only the first. NFC taps are simulated by building a Tag
 * through reflection and passing the tag intent straight to the screen's onNewIntent.
 */
package com.dormetia.xiaojingling.newsi.jobs;

import static com.dormetia.xiaojingling.newsi.AppDriver.first;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.clickText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.dialog;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.memberInfo;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitText;
import static com.dormetia.xiaojingling.newsi.jobs.MemberJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dormetia.xiaojingling.newsi.AppDriver;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A tall screen, so that the member details keep room for their tab lists below the header. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class MemberLevelJobsTest {

    @Test
    public void levelIsChangedAndShownOnTheMemberScreenButNotSavedWithABadMobile() {
        Activity info = memberInfo("13700000501");
        // Member 501 starts at Normal, so the change to Gold can be seen.
        assertEquals("Normal", level(info));
        AppDriver.click(info, R.id.tv_edit);
        Activity edit = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        AppDriver.click(edit, R.id.iiv_level_name);
        // The level picker is a plain Dialog, found through ShadowDialog rather than as a
        // fragment.
        Dialog picker = levelPicker("Gold");
        NumberPicker wheel = first(picker.getWindow().getDecorView(), NumberPicker.class);
        // The wheel's value is set to the index of Gold among its displayed values.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("Gold"));
        MemberJobsTest.find(picker.getWindow().getDecorView(), "确定").performClick();
        assertTrue(waitText(edit, "Gold"));
        // A seven-digit mobile is refused with the toast, and the edit screen must stay open.
        AppDriver.type(edit, R.id.et_mobile, "1370000");
        clickText(edit, "保存");
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        AppDriver.type(edit, R.id.et_mobile, "13700000501");
        clickText(edit, "保存");
        assertTrue(waitUntil(edit::isFinishing));
        // The details screen that opened the edit must reload its level, and a fresh details
        // screen must show Gold as well.
        assertTrue("the member screen reloads the level", waitUntil(() -> "Gold".equals(level(info))));
        assertEquals("Gold", level(memberInfo("13700000501")));
    }

    @Test
    public void bankCardRechargeOnAWangPosTerminalAddsAmountAndGiftAndIsBilled() {
        // The build's manufacturer is set for this test; the finally block clears the static
        // terminal flag, which the code shown does not reset otherwise.
        ShadowBuild.setManufacturer("wangpos");
        try {
            Activity info = memberInfo("13700000502");
            double before = balance("502");
            // Waits up to 5 s for the app to have set its terminal flag.
            assertTrue("not seen as a WangPOS", AppDriver.waitUntil(() -> StaticValue.isWangPos, 5000));
            clickText(info, "油卡");
            AppDriver.click(info, R.id.btn_cash_recharge);
            // On such a terminal the pay-way dialog must hide the bookkeeping choice.
            assertEquals("a POS terminal offers no bookkeeping", View.GONE,
                    shownView(info, R.id.oil_recharge_card_bookkeeping).getVisibility());
            tapInDialog(info, R.id.oil_recharge_bank);
            Activity recharge = AppDriver.launch(AppDriver.waitForStart(info, 3000));
            AppDriver.type(recharge, R.id.id_tv_edit, "150");
            // Worked gift: 150 reaches the rule's threshold of 100, so the gift field reads 10.0
            // and the expected rise is 150 + 10 = 160.
            assertTrue("100 or more gets the rule's 10", waitUntil(() -> "10.0".equals(
                    ((TextView) recharge.findViewById(R.id.id_tv_edit_give)).getText().toString())));
            AppDriver.click(recharge, R.id.text_sure);
            tapInDialog(recharge, R.id.btn_next_step);
            // started waits for the named screen: first the bank card payment, then its success
            // screen, which is only awaited and not launched.
            Activity bank = AppDriver.launch(CashierJobsTest.started(recharge, BankCardActivity.class));
            CashierJobsTest.started(bank, PaySucceedActivity.class);
            assertEquals(before + 160, balance("502"), 0.001);
            // A fresh details screen's recharge record must list the 160 total as a single entry.
            Activity again = memberInfo("13700000502");
            clickText(again, "油卡");
            clickText(again, "充值记录");
            assertTrue(AppDriver.screen(again), MemberJobsTest.waitRow(again, "+ 160.00"));
        } finally {
            StaticValue.isWangPos = false;
        }
    }

    @Test
    public void gasMemberIsRechargedByACustomPayTypeThroughTheRuleTile() {
        // The gas account's member list holds Sun Hao, member 601.
        Activity home = AppDriver.login("gas01", "gas123");
        clickText(home, "会员管理");
        Activity list = AppDriver.launch(AppDriver.waitForStart(home, 5000));
        assertTrue(MemberJobsTest.waitRow(list, "Sun Hao"));
        clickText(list, "Sun Hao");
        Activity info = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        double before = balance("601");
        clickText(info, "油卡");
        // tv_card_crash opens a dialog whose rv_custom_pay fills after it opens, hence the wait
        // for the row.
        AppDriver.click(info, R.id.tv_card_crash);
        RecyclerView pays = (RecyclerView) shownView(info, R.id.rv_custom_pay);
        assertTrue(waitUntil(() -> MemberJobsTest.find(pays, "Fuel voucher") != null));
        View row = MemberJobsTest.find(pays, "Fuel voucher");
        while (row.getParent() != pays) row = (View) row.getParent();
        // The climb above stops at the direct child of pays, which is the view the adapter
        // position refers to.
        BaseQuickAdapter ad = (BaseQuickAdapter) pays.getAdapter();
        // The item listener is called directly, as clickText does for list rows.
        ad.getOnItemClickListener().onItemClick(ad, row, pays.getChildAdapterPosition(row));
        Activity recharge = AppDriver.launch(AppDriver.waitForStart(info, 3000));
        // The rule tile sets both amount and gift, and the choice is confirmed twice; worked total
        // 500 + 60 = 560.
        assertTrue(MemberJobsTest.waitRow(recharge, "赠送60"));
        clickText(recharge, "赠送60");
        tapInDialog(recharge, R.id.tv_btn_right);
        assertTrue(waitText(recharge, "Fuel voucher"));
        tapInDialog(recharge, R.id.btn_confirm);
        assertTrue(waitUntil(recharge::isFinishing));
        assertEquals("the rule's 500 and its gift of 60", before + 560, balance("601"), 0.001);
    }

    @Test
    public void memberCardTappedOnTheMemberListOpensItsMemberAndAnUnboundCardDoesNot() throws Exception {
        MemberManageActivity list = (MemberManageActivity) MemberJobsTest.openFromHome("会员管理");
        // A card whose UID is bound to no member gets the toast and opens no member dialog.
        list.onNewIntent(tap("0BADCAFE"));
        assertTrue(waitUntil(() -> "卡片未绑定会员".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(dialog(list));
        list.onNewIntent(tap("A1B2C3D4"));
        // The bound card's dialog shows its UID; the search starts at btn_master's root view so it
        // covers the whole dialog window.
        assertTrue(waitUntil(() -> MemberJobsTest.find(shownView(list, R.id.btn_master).getRootView(), "A1B2C3D4") != null));
        // btn_master opens the card's member, Chen Yu.
        tapInDialog(list, R.id.btn_master);
        Activity info = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue(waitText(info, "姓名:Chen Yu"));
    }

    /** The view with this id in a shown dialog of the activity or its fragments (other dialogs, e.g. loading, may show too). */
    private static View shownView(Activity a, int id) {
        // The one-element array lets the polling lambda hand out the view it found; it stays null
        // on timeout, and the assertion then shows the screen dump.
        View[] v = new View[1];
        // The activity must be a FragmentActivity for this cast.
        waitUntil(() -> (v[0] = inDialogs(((FragmentActivity) a).getSupportFragmentManager(), id)) != null);
        assertNotNull("no dialog with view " + id + " on " + AppDriver.screen(a), v[0]);
        return v[0];
    }

    private static View inDialogs(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            // Each fragment's showing dialog is searched first and its child fragments after, so
            // the view is found even when another dialog shows ahead of it.
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            View v = d != null && d.isShowing() ? d.findViewById(id) : null;
            if (v == null && f.isAdded()) v = inDialogs(f.getChildFragmentManager(), id);
            if (v != null) return v;
        }
        return null;
    }

    private static void tapInDialog(Activity a, int id) {
        // Because shownView waits, the tap happens only once the dialog shows.
        shownView(a, id).performClick();
        AppDriver.idle();
    }

    /** The phone reader's intent for a card with this UID. */
    private static Intent tap(String uid) throws Exception {
        // Builds a Tag by reflection through the hidden createMockTag, with the UID bytes, one
        // tech entry with an empty extras Bundle, and handle 0; the intent carries it as a
        // discovered tag.
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, ByteUtil.hexString2Bytes(uid), new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    private static String level(Activity info) {
        // Reads the header's tv_level as shown.
        return ((TextView) info.findViewById(R.id.tv_level)).getText().toString();
    }

    private static double balance(String memberId) {
        // Taken from the member's record by id rather than from any screen.
        return CashierJobsTest.member(memberId).get("totalBalance").getAsDouble();
    }

    /** The shown level picker once it offers the level. */
    private static Dialog levelPicker(String level) {
        Dialog[] d = new Dialog[1];
        // Checks every shown dialog for a showing NumberPicker whose displayed values include the
        // level; when several match, the last one checked is kept.
        waitUntil(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                NumberPicker w = x.isShowing() ? first(x.getWindow().getDecorView(), NumberPicker.class) : null;
                if (w != null && w.getDisplayedValues() != null && Arrays.asList(w.getDisplayedValues()).contains(level)) d[0] = x;
            }
            return d[0] != null;
        });
        assertNotNull("no level picker offers " + level, d[0]);
        return d[0];
    }

    @Test
    public void memberCardDialogClosesWhenTheListTurnsAndTheListStillReadsCards() throws Exception {
        // Only the list's intent is taken from the home; a controller then builds a second list
        // from it so that list can be recreated.
        Intent open = MemberJobsTest.openFromHome("会员管理").getIntent();
        ActivityController<MemberManageActivity> c = Robolectric.buildActivity(MemberManageActivity.class, open).setup();
        c.get().onNewIntent(tap("A1B2C3D4"));
        shownView(c.get(), R.id.btn_master);
        // recreate rebuilds the list as a configuration change does, and the open card dialog must
        // be gone afterwards.
        c.recreate();
        AppDriver.idle();
        MemberManageActivity list = c.get();
        assertNull(dialog(list));
        // The rebuilt instance must still handle a tap and open Chen Yu from its dialog.
        list.onNewIntent(tap("A1B2C3D4"));
        tapInDialog(list, R.id.btn_master);
        Activity info = AppDriver.launch(AppDriver.waitForStart(list, 3000));
        assertTrue(waitText(info, "姓名:Chen Yu"));
    }
}
