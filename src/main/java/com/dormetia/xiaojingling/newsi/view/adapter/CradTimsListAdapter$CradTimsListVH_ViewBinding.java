/*
 * Binds the eleven widgets of one card row to the fields of a CradTimsListVH and later clears
 * them. The constructor looks up each id in the given source view and casts it to the widget type.
 * unbind can then run once, dropping the holder reference and nulling every field.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CradTimsListAdapter$CradTimsListVH_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, which is how a repeated unbind is detected.
     */
    private CradTimsListAdapter.CradTimsListVH target;

    public CradTimsListAdapter$CradTimsListVH_ViewBinding(CradTimsListAdapter.CradTimsListVH target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // another type. The quoted field name appears in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
        target.tvTagSurplus = Utils.findRequiredViewAsType(source, R.id.tv_tag_surplus, "field 'tvTagSurplus'", TextView.class);
        target.tvTagGet = Utils.findRequiredViewAsType(source, R.id.tv_tag_get, "field 'tvTagGet'", TextView.class);
        target.tvTagConsume = Utils.findRequiredViewAsType(source, R.id.tv_tag_consume, "field 'tvTagConsume'", TextView.class);
        target.tvNumSurplus = Utils.findRequiredViewAsType(source, R.id.tv_num_surplus, "field 'tvNumSurplus'", TextView.class);
        target.tvNumGet = Utils.findRequiredViewAsType(source, R.id.tv_num_get, "field 'tvNumGet'", TextView.class);
        target.tvNumConsume = Utils.findRequiredViewAsType(source, R.id.tv_num_consume, "field 'tvNumConsume'", TextView.class);
        target.ivShelf = Utils.findRequiredViewAsType(source, R.id.iv_shelf, "field 'ivShelf'", ImageView.class);
        target.tvDateContent = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDateContent'", TextView.class);
    }

    @Override
    public void unbind() {
        CradTimsListAdapter.CradTimsListVH target = this.target;
        // A second unbind fails here instead of doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so this binding no longer keeps the holder.
        this.target = null;

        target.tvTitle = null;
        target.ivLogo = null;
        target.tvCardId = null;
        target.tvTagSurplus = null;
        target.tvTagGet = null;
        target.tvTagConsume = null;
        target.tvNumSurplus = null;
        target.tvNumGet = null;
        target.tvNumConsume = null;
        target.ivShelf = null;
        target.tvDateContent = null;
    }
}
