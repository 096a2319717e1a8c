/*
 * Assigns the seven view fields of QRCodeCollectionActivity from the source view, using Utils to
 * check that each is present and of the right type, and clears them again in unbind. No click
 * listeners are set here; the activity registers its own in initView.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class QRCodeCollectionActivity_ViewBinding implements Unbinder {
    private QRCodeCollectionActivity target;

    /**
     * Searches the whole window, starting at its decor view.
     */
    public QRCodeCollectionActivity_ViewBinding(QRCodeCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If a lookup fails, Utils throws, and the fields after it stay unassigned.
     */
    public QRCodeCollectionActivity_ViewBinding(QRCodeCollectionActivity target, View source) {
        this.target = target;

        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
        target.iv_merchant_name = Utils.findRequiredViewAsType(source, R.id.iv_merchant_name, "field 'iv_merchant_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.iv_pay_code = Utils.findRequiredViewAsType(source, R.id.iv_pay_code, "field 'iv_pay_code'", ImageView.class);
        target.bt_save_collect_code = Utils.findRequiredViewAsType(source, R.id.bt_save_collect_code, "field 'bt_save_collect_code'", Button.class);
        target.bt_print_collect_code = Utils.findRequiredViewAsType(source, R.id.bt_print_collect_code, "field 'bt_print_collect_code'", Button.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QRCodeCollectionActivity target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_common = null;
        target.iv_merchant_name = null;
        target.tv_money = null;
        target.iv_pay_code = null;
        target.bt_save_collect_code = null;
        target.bt_print_collect_code = null;
        target.rl_back = null;
    }
}
