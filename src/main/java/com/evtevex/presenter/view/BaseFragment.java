package com.evtevex.presenter.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutResId(), binds the views, creates the presenter named by
 * {@code @CreatePresenter} and registers on EventBus when usedEventBus() says so.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {

    public P mPresenter;
    protected FragmentActivity mContext;
    protected View mRootView;
    /** Title of this page where it sits in a tab/pager. */
    protected CharSequence mPageTitle;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = PresenterFactory.create(this);
        if (usedEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResId = getLayoutResId();
        if (layoutResId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mRootView = inflater.inflate(layoutResId, container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /** Layout of this fragment; 0 for none. */
    protected int getLayoutResId() {
        return 0;
    }

    /** True to receive CommonEvents through @Subscribe methods. */
    protected boolean usedEventBus() {
        return false;
    }

    public CharSequence getPageTitle() {
        return mPageTitle;
    }

    /** Closes the screen this fragment is on. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Stops receiving events (also done in onDestroy). */
    public void unRegEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showToast(String msg) {
        // presenters call this from network threads too (OkHttp callbacks); a toast needs the main thread
        if (!TextUtils.isEmpty(msg) && mContext != null) {
            mContext.runOnUiThread(() -> Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    public void showToast(int resId) {
        if (mContext != null) {
            showToast(mContext.getString(resId));
        }
    }

    @Override
    public void showLoading() {
        showLoading(null, true);
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        mContext.runOnUiThread(() -> {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(mContext);
            }
            mLoadingDialog.show(msg, cancelable);
        });
    }

    @Override
    public void closeLoading() {
        if (mContext == null) {
            return;
        }
        // runs after any show already posted to the main thread
        mContext.runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        closeLoading();
        unRegEventBus();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
