/*
 * Connects EmployeePwDgFrag's fields to views found by id under the given root and routes clicks
 * on the close icon and the confirm text to its onViewClicked. The constructor uses ButterKnife's
 * required-view lookups, which throw when an id is missing or the view has the wrong type. unbind
 * nulls the same fields and detaches both listeners, and it may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class EmployeePwDgFrag_ViewBinding implements Unbinder {
    private EmployeePwDgFrag target;

    /**
     * Kept here so unbind can still detach the listener after it has nulled the target's own
     * field.
     */
    private View ivColseView;
    private View tvOkView;

    public EmployeePwDgFrag_ViewBinding(final EmployeePwDgFrag target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click listener; the description string names
        // both in the exception raised if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onViewClicked'");
        target.ivColse = Utils.castView(view, R.id.iv_colse, "field 'ivColse'", ImageView.class);
        ivColseView = view;
        // DebouncingOnClickListener ignores clicks until its reset runs, so a quick double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        //这是密码框
        target.tvPwNew = Utils.findRequiredViewAsType(source, R.id.tv_pw_new, "field 'tvPwNew'", EditText.class);
        target.llPwNew = Utils.findRequiredViewAsType(source, R.id.ll_pw_new, "field 'llPwNew'", LinearLayout.class);
        target.tvPwConfirm = Utils.findRequiredViewAsType(source, R.id.tv_pw_confirm, "field 'tvPwConfirm'", EditText.class);
    }

    @Override
    public void unbind() {
        EmployeePwDgFrag target = this.target;
        // A second call throws, so unbind must be called exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivColse = null;
        target.tvOk = null;
        target.vLine = null;
        target.tvPwNew = null;
        target.llPwNew = null;
        target.tvPwConfirm = null;

        // Clearing the listeners drops the anonymous classes' references to the target.
        ivColseView.setOnClickListener(null);
        ivColseView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
