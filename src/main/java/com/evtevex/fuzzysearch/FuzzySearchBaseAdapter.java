/*
 * Keeps its own full copy of the items in mSource, filled by the constructor and by setList, and
 * the Filter matches against that copy rather than against the shown list, so widening the text
 * brings items back. performFiltering trims and lower-cases the text, then asks the rule about
 * each item; publishResults replaces the shown list without touching mSource.
 */
package com.evtevex.fuzzysearch;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Adapter whose getFilter() keeps the items whose source key or one of whose fuzzy keys contains the
 * typed text (ignoring case); an empty text shows all items given to setList.
 */
public abstract class FuzzySearchBaseAdapter<T extends IFuzzySearchItem, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> implements Filterable {

    private final IFuzzySearchRule mRule;
    /**
     * The unfiltered items; setNewInstance from filtering replaces only the shown list, not this
     * one.
     */
    private final List<T> mSource = new ArrayList<>();

    /** rule null: contains-match; data null: empty. */
    public FuzzySearchBaseAdapter(IFuzzySearchRule rule, List<T> data, int layoutResId) {
        super(layoutResId, data);
        // The default rule is contains.
        mRule = rule != null ? rule : FuzzySearchBaseAdapter::contains;
        if (data != null) mSource.addAll(data);
    }

    private static boolean contains(String constraint, String sourceKey, List<String> fuzzyKey) {
        // The constraint arrives already lower case from performFiltering; keys are lowered with
        // Locale.ROOT so the match does not depend on the device locale.
        if (sourceKey != null && sourceKey.toLowerCase(Locale.ROOT).contains(constraint)) return true;
        if (fuzzyKey != null) {
            for (String key : fuzzyKey) if (key != null && key.toLowerCase(Locale.ROOT).contains(constraint)) return true;
        }
        return false;
    }

    @Override
    public void setList(Collection<? extends T> list) {
        mSource.clear();
        // A null list empties the source, so filtering then yields nothing.
        if (list != null) mSource.addAll(list);
        super.setList(list);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // For example, "  AbC " becomes "abc"; a null or blank text becomes empty, which
                // accepts every item.
                String c = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<T> result = new ArrayList<>();
                for (T item : mSource) {
                    if (c.isEmpty() || mRule.accept(c, item.getSourceKey(), item.getFuzzyKey())) result.add(item);
                }
                FilterResults r = new FilterResults();
                r.values = result;
                r.count = result.size();
                return r;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The published list is the new ArrayList built in performFiltering, never mSource
                // itself.
                setNewInstance((List<T>) results.values);
            }
        };
    }

    /** Decides whether an item matches the typed text (lower case). */
    public interface IFuzzySearchRule {
        boolean accept(String constraint, String sourceKey, List<String> fuzzyKey);
    }
}
