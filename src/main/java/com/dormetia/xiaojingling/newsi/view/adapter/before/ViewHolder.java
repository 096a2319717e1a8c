/*
 * A holder is created once for each inflated row and stored as that row's tag. When ListView
 * passes a recycled row, get returns the same holder with only its position updated, and getView
 * caches child lookups by id.
 */
package com.dormetia.xiaojingling.newsi.view.adapter.before;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of CommonAdapter: keeps the row's views by id and the row's position.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with the parent for its layout params but not attached, as adapter rows must
        // be.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must carry a ViewHolder tag for this cast to work, and a recycled
        // row keeps its original layout whatever layoutId is passed.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Lookups are cached by id, so findViewById runs once per id for each row. A missing id
        // stores null and is searched again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so the caller's type must match the real view or the cast fails
        // at the caller.
        return (T) view;
    }
}
