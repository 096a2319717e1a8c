package com.evtevex.presenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Activity base: sets the layout of getLayoutResId(), binds the views, creates the presenter named by
 * {@code @CreatePresenter} and registers on EventBus when usedEventBus() says so.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {

    public P mPresenter;
    protected BaseActivity mContext;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }
        mPresenter = PresenterFactory.create(this);
        if (usedEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Layout of this screen; 0 for none. */
    protected int getLayoutResId() {
        return 0;
    }

    /** True to receive CommonEvents through @Subscribe methods. */
    protected boolean usedEventBus() {
        return false;
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void showToast(String msg) {
        // presenters call this from network threads too (OkHttp callbacks); a toast needs the main thread
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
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
        if (isFinishing()) {
            return;
        }
        // the dialog (and its Handler) must be made on the main thread, also when a request starts on a network thread
        runOnUiThread(() -> {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show(msg, cancelable);
        });
    }

    @Override
    public void closeLoading() {
        // runs after any show already posted to the main thread
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        closeLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
