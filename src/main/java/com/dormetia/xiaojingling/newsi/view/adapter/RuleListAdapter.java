/*
 * Binds a list of strings to item_xjl_rule rows, setting each string as the tv_rule text; the list
 * is handed to the base adapter when it is constructed.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;

import java.util.List;

/**
 * The rules of a stored-value discount, one line each.
 */
public class RuleListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RuleListAdapter(List<String> rules) {
        super(R.layout.item_xjl_rule, rules);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_rule, item);
    }
}
