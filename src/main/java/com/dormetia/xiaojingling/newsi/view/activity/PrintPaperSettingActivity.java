/*
 * Lets the user pick between the 58 and 80 receipt paper widths. The choice is stored in
 * preferences under "printPaper", "1" for 80 and "2" for 58. Any other stored value, including
 * none, checks the 58 button. Each change also sets the format of every printer in
 * StaticValue.printerList and writes the list back to the database.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

public class PrintPaperSettingActivity extends BaseXjlActivity {

    @BindView(R.id.rg_paper_size)
    RadioGroup rgPaperSize;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, PrintPaperSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //检测当前小票纸宽
        if ("1".equals(SPUtils.get(this, "printPaper")))
            rgPaperSize.check(R.id.rb_paper_width80);
        else
            rgPaperSize.check(R.id.rb_paper_width58);
        // The listener is attached after the initial check, so restoring the saved state writes
        // neither preferences nor printers.
        rgPaperSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // 58 is stored as "2" with printer format 0; 80 is stored as "1" with format
                    // 1.
                    case R.id.rb_paper_width58:
                        SPUtils.put(PrintPaperSettingActivity.this, "printPaper", "2");
                        changePrinter(0);
                        break;
                    case R.id.rb_paper_width80:
                        SPUtils.put(PrintPaperSettingActivity.this, "printPaper", "1");
                        changePrinter(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Mutates the shared in-memory printer list, then persists the whole list in one call. With an
     * empty list the loop does nothing and an empty list is passed on.
     */
    private void changePrinter(int format) {
        for (LocalPrinter localPrinter : StaticValue.printerList) {
            localPrinter.setFormat(format);
        }
        GreenDB.getInstance(this).insertOrReplaceInTxPrinter(StaticValue.printerList);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_print_paper_setting;
    }
}
