/*
 * Binds CategorySettingActivity's six views and sends taps on tv_add_category, tv_save_category
 * and tv_category_order to its onViewClicked(View). The three clickable views are also kept in
 * fields here. unbind nulls the activity's fields first and still needs these views to detach
 * their listeners. Every listener is ButterKnife's DebouncingOnClickListener, which drops a
 * further click until the current one has been dispatched.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CategorySettingActivity_ViewBinding implements Unbinder {
    private CategorySettingActivity target;

    /**
     * Click sources kept only so unbind can remove their listeners. They are separate from the
     * activity's fields, which unbind nulls first.
     */
    private View addCategoryView;
    private View saveCategoryView;
    private View categoryOrderView;

    @UiThread
    public CategorySettingActivity_ViewBinding(CategorySettingActivity target) {
        // Searches the activity's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategorySettingActivity_ViewBinding(final CategorySettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView, because this view is needed both as a typed field
        // and as a click source. The description names both for the error that is thrown when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_add_category, "field 'tvAddCategory' and method 'onViewClicked'");
        target.tvAddCategory = Utils.castView(view, R.id.tv_add_category, "field 'tvAddCategory'", TextView.class);
        addCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so onViewClicked's switch can tell the three
                // buttons apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_category, "field 'tvSaveCategory' and method 'onViewClicked'");
        target.tvSaveCategory = Utils.castView(view, R.id.tv_save_category, "field 'tvSaveCategory'", TextView.class);
        saveCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are plain fields and get no listener.
        target.etAddCategory = Utils.findRequiredViewAsType(source, R.id.et_add_category, "field 'etAddCategory'", EditText.class);
        target.rlSaveCategory = Utils.findRequiredViewAsType(source, R.id.rl_save_category, "field 'rlSaveCategory'", RelativeLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_category_order, "field 'tvCategoryOrder' and method 'onViewClicked'");
        target.tvCategoryOrder = Utils.castView(view, R.id.tv_category_order, "field 'tvCategoryOrder'", TextView.class);
        categoryOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategorySettingActivity target = this.target;
        // Unbinding is single-use: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddCategory = null;
        target.tvSaveCategory = null;
        target.etAddCategory = null;
        target.rlSaveCategory = null;
        target.rvCommon = null;
        target.tvCategoryOrder = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the final target parameter.
        addCategoryView.setOnClickListener(null);
        addCategoryView = null;
        saveCategoryView.setOnClickListener(null);
        saveCategoryView = null;
        categoryOrderView.setOnClickListener(null);
        categoryOrderView = null;
    }
}
