/*
 * Looks up nine views of SpecManageActivity by resource id, stores them in the activity's fields,
 * and sets those fields back to null on unbind. The constructor has to run after the activity's
 * layout is in place, because each lookup fails when its id is not in the view tree.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class SpecManageActivity_ViewBinding implements Unbinder {
    private SpecManageActivity target;

    public SpecManageActivity_ViewBinding(SpecManageActivity target) {
        // With no explicit root, the lookups search the whole window, starting from its decor
        // view, so any view in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SpecManageActivity_ViewBinding(SpecManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class; the quoted text names the field in that error.
        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.rc_search_history, "field 'searchHistory'", RecyclerView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.id_tv_edit = Utils.findRequiredViewAsType(source, R.id.id_tv_edit, "field 'id_tv_edit'", EditText.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
        target.iv_clean_content = Utils.findRequiredViewAsType(source, R.id.iv_clean_content, "field 'iv_clean_content'", ImageView.class);
        target.rl_save_spec = Utils.findRequiredViewAsType(source, R.id.rl_save_spec, "field 'rl_save_spec'", RelativeLayout.class);
        target.tv_spec_update = Utils.findRequiredViewAsType(source, R.id.tv_spec_update, "field 'tv_spec_update'", TextView.class);
        target.iv_spec_update = Utils.findRequiredViewAsType(source, R.id.iv_spec_update, "field 'iv_spec_update'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpecManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind finds it null and throws instead
        // of quietly doing the work again.
        this.target = null;

        target.title_common = null;
        target.searchHistory = null;
        target.tv_save = null;
        target.id_tv_edit = null;
        target.rl_view = null;
        target.iv_clean_content = null;
        target.rl_save_spec = null;
        target.tv_spec_update = null;
        target.iv_spec_update = null;
    }
}
