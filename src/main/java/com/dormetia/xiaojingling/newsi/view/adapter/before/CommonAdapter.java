/*
 * Base for ListView adapters. getView asks ViewHolder for a recycled or newly inflated row, then
 * calls the subclass's convertView to fill it with the item at that position, inflating the layout
 * from getLayoutId.
 */
package com.dormetia.xiaojingling.newsi.view.adapter.before;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list: each row inflates getLayoutId() once and is filled by convertView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    protected CommonAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still needs a list and an index below getCount.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId(), position);
        convertView(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convertView(ViewHolder holder, T item);

    public abstract int getLayoutId();
}
