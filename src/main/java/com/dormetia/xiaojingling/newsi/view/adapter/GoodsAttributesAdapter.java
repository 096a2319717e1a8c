/*
 * Lists attribute groups for editing. Each row holds an editable group name and a nested
 * three-column grid of the group's values, drawn by GoodsItemAdapter. Typing writes the name
 * straight back into the AttributesInfo, and tapping a value tile flips its isChecked flag.
 * Tapping the add tile hands the group and its grid adapter to the OnItemDetailListener. Delete
 * and update taps go out through the base adapter's child click listener.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.utils.EditFilter;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.utils.UIUtils;

public class GoodsAttributesAdapter extends BaseQuickAdapter<AttributesInfo, BaseViewHolder> {

    private OnItemDetailListener mOnItemDetailAddListener;
    public GoodsAttributesAdapter() {
        super(R.layout.item_goods_attributes);
        addChildClickViewIds(R.id.tv_del,R.id.tv_update);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributesInfo item) {
        EditText etName = helper.getView(R.id.et_name);

        // Set only on the first bind of this EditText, so later binds don't stack listeners. The
        // update button hides while the name field has focus.
        if(etName.getOnFocusChangeListener() == null) {
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    helper.setVisible(R.id.tv_update, !hasFocus);
                }
            });
        }

        // The tag keeps the watcher from the previous bind. Removing it before setText stops this
        // row's text from being written into the item the recycled view showed before.
        if(etName.getTag() instanceof SimpleTextWatcher) {
            etName.removeTextChangedListener((SimpleTextWatcher)etName.getTag());
        }
        helper.setText(R.id.et_name, item.name);
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text is not saved, so clearing the field leaves the item's earlier name in
                // place.
                if (!UIUtils.isEmpty(s)) {
                    item.name = s.toString();
                }
                EditFilter.selection(etName, s.length());
            }
        };
        etName.addTextChangedListener(textWatcher);
        etName.setTag(textWatcher);

        RecyclerView recyclerView = helper.getView(R.id.rv_attributes);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // A null adapter marks the first bind of this nested list, so the grid divider is added
        // once rather than once per rebind.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new RvItemDecoration.Builder(getContext())
                    .bgColor(R.color.c_f4f8fb)
                    .widthDp(10)
                    .spanCount(gridLayoutManager.getSpanCount())
                    .createGrid()
            );
        }

        GoodsItemAdapter goodsItemAdapter;
        if (recyclerView.getAdapter() == null) {
            goodsItemAdapter = new GoodsItemAdapter();
        } else {
            goodsItemAdapter = (GoodsItemAdapter) recyclerView.getAdapter();
        }

        // The click listener is replaced on every bind, so it always captures the current group
        // item.
        goodsItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItemViewType(position) == GoodsItemAdapter.TYPE_ADD_ATTRIBUTES) {
                if (mOnItemDetailAddListener != null) {
                    mOnItemDetailAddListener.onItemDetailAdd(item, (GoodsItemAdapter) adapter);
                }
            } else if (adapter.getItemViewType(position) == GoodsItemAdapter.TYPE_ATTRIBUTES) {
                if(adapter.getItem(position) instanceof CategoryInfo){
                    ((CategoryInfo) adapter.getItem(position)).isChecked = !((CategoryInfo) adapter.getItem(position)).isChecked;
                    // Redraws the whole grid so the toggled tile's check mark and background
                    // follow isChecked.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(goodsItemAdapter);
        goodsItemAdapter.setList(item.createItems());
    }

    public void setOnItemDetailAddListener(OnItemDetailListener onItemDetailAddListener) {
        mOnItemDetailAddListener = onItemDetailAddListener;
    }

    /**
     * Called with the group whose add tile was tapped and the grid adapter showing its values,
     * which the receiver can use to refresh that grid.
     */
    public interface OnItemDetailListener {
        void onItemDetailAdd(AttributesInfo attributesInfo, GoodsItemAdapter goodsItemAdapter);
    }
}
