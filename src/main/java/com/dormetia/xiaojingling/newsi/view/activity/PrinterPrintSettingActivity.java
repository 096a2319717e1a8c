/*
 * Lets the user turn POS printing on or off and choose how many copies are printed, with both
 * values persisted through SystemSPUtil. On creation it reads the stored count and enabled flag
 * and shows them, and a switch listener saves each toggle and shows or hides the copy-count row.
 * Tapping that row opens a count picker that writes the chosen count back.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.PrintCountDgFrag;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.widget.SwitchButton;

public class PrinterPrintSettingActivity extends BaseXjlActivity {

    /**
     * Intent extra key; it is set only by the one-argument jumpTo, so mParam1 is null after the
     * other overload.
     */
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    @BindView(R.id.iiv_pos_printer)
    IconItemView iivPosPrinter;
    @BindView(R.id.sb_pos)
    SwitchButton sbPos;

    /**
     * 统一入口
     */
    public static void jumpTo(Context pActivity, String param) {
        Intent intent = new Intent(pActivity, PrinterPrintSettingActivity.class);
        intent.putExtra(ARG_PARAM1, param);
        pActivity.startActivity(intent);
    }

    public static void jumpTo(Context pActivity) {
        pActivity.startActivity(new Intent(pActivity, PrinterPrintSettingActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer_print_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

        // Defaults to 1 when nothing is stored; the cast assumes the key was saved as an Integer,
        // as onViewClicked does.
        int posPrintCount = (Integer) SystemSPUtil.getData(mContext, "key_pos_print_count", 1);

        // For example, a stored count of 2 is shown as "2份".
        iivPosPrinter.setRightText(posPrintCount + "份");

        // The listener is attached before the stored state is applied; visibility is then also set
        // directly below, so the row's state does not depend on whether setChecked fires this
        // listener.
        sbPos.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SystemSPUtil.saveData(mContext, "key_is_pos_print_enabled", isChecked);

                iivPosPrinter.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTouchCheckedChanged(SwitchButton view, boolean isChecked) {

            }
        });

        // Enabled by default, so on first launch the switch is on and the count row visible.
        Boolean isPosPrintEnabled = (Boolean) SystemSPUtil.getData(this, "key_is_pos_print_enabled", true);
        sbPos.setChecked(isPosPrintEnabled);

        iivPosPrinter.setVisibility(isPosPrintEnabled ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iiv_pos_printer})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iiv_pos_printer) {
            // The current stored count is passed to the dialog as its starting selection.
            int posPrintCount = (Integer) SystemSPUtil.getData(mContext, "key_pos_print_count", 1);
            // On selection the row shows the option's name text while the numeric count is saved,
            // keeping the display and the stored value from the same option.
            PrintCountDgFrag.newInstance(printCount->{
                iivPosPrinter.setRightText(printCount.name);
                SystemSPUtil.saveData(mContext, "key_pos_print_count", printCount.count);
            },posPrintCount).show(getSupportFragmentManager());
        }
    }
}
