package com.evtevex.presenter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * A piece of screen (list header, footer, empty view) inflated from getLayoutResId() with its views bound.
 */
public abstract class ViewHolder<T> {

    protected FragmentActivity mContext;
    protected T mData;
    private final View mView;

    public ViewHolder(FragmentActivity context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(getLayoutResId(), new FrameLayout(context), false);
        ButterKnife.bind(this, mView);
        onInitView(mView);
    }

    protected abstract int getLayoutResId();

    /** Called once after the views are bound. */
    protected void onInitView(View view) {
    }

    public View getView() {
        return mView;
    }

    public void setData(T data) {
        mData = data;
    }

    public void setVisibility(boolean visible) {
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
