/*
 * Binds the four views of the table bind success screen to fields and sends debounced taps on the
 * OK text to onViewClicked, which takes no view argument. The OK view is found once, cast for the
 * tvOk field and kept in viewTvOk for unbind. unbind nulls every field, removes the OK listener
 * and throws IllegalStateException on a second call.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class TableBindSucceedActivity_ViewBinding implements Unbinder {
    private TableBindSucceedActivity target;
    private View viewTvOk;

    /**
     * Calls onViewClicked without the view, because the activity's handler takes no parameters.
     */
    class OkClickListener extends DebouncingOnClickListener {
        final TableBindSucceedActivity activity;

        OkClickListener(TableBindSucceedActivity tableBindSucceedActivity) {
            this.activity = tableBindSucceedActivity;
        }

        @Override
        public void doClick(View p) {
            this.activity.onViewClicked();
        }
    }

    public TableBindSucceedActivity_ViewBinding(TableBindSucceedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TableBindSucceedActivity_ViewBinding(TableBindSucceedActivity target, View source) {
        this.target = target;
        target.titlePaySucess = Utils.findRequiredViewAsType(source, R.id.title_pay_sucess, "field 'titlePaySucess'", TitleView.class);
        // A single lookup serves both the field and the click handler. The description names both,
        // so the library's error is clear if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.viewTvOk = view;
        view.setOnClickListener(new OkClickListener(target));
        target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
        target.tvBindCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_code, "field 'tvBindCode'", TextView.class);
    }

    public void unbind() {
        TableBindSucceedActivity target = this.target;
        // A null target means unbind already ran, which leads to the exception below.
        if (target != null) {
            this.target = null;
            target.titlePaySucess = null;
            target.tvOk = null;
            target.tvTableName = null;
            target.tvBindCode = null;
            // The listener is detached before the reference is dropped, so the OK view stops
            // holding the activity.
            this.viewTvOk.setOnClickListener(null);
            this.viewTvOk = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
