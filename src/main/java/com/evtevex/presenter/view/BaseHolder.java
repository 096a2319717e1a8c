package com.evtevex.presenter.view;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * ViewHolder created by a BaseActivity or BaseFragment.
 */
public abstract class BaseHolder<T> extends ViewHolder<T> {

    /** The fragment this holder was made by, or null when made by an activity. */
    protected BaseFragment mBaseFragment;

    public BaseHolder(BaseActivity activity) {
        super(activity);
    }

    public BaseHolder(BaseFragment fragment) {
        super(fragment.getActivity());
        mBaseFragment = fragment;
    }

    /** Sets the data and returns this holder. */
    public ViewHolder setHolderData(T data) {
        setData(data);
        return this;
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(mContext.getString(resId));
    }
}
