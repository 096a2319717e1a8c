package com.evtevex.presenter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;

import butterknife.ButterKnife;

/**
 * DialogFragment base: inflates getLayoutResId(), binds the views, creates the presenter named by
 * {@code @CreatePresenter}; by default the dialog spans the width at the bottom of the screen, which
 * subclasses change in onDialogCreated.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements IView {

    public P mPresenter;
    protected FragmentActivity mContext;
    protected View mRootView;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, initTheme());
        mPresenter = PresenterFactory.create(this);
    }

    /** Theme of the dialog; 0 for the default one. */
    protected int initTheme() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    protected abstract int getLayoutResId();

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            onDialogCreated(lp, dialog);
            window.setAttributes(lp);
        }
    }

    /** Sets the window of the shown dialog: full width at the bottom unless a subclass changes lp. */
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void showToast(String msg) {
        // presenters call this from network threads too (OkHttp callbacks); a toast needs the main thread
        if (!TextUtils.isEmpty(msg) && mContext != null) {
            mContext.runOnUiThread(() -> Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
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
        // the dialog (and its Handler) must be made on the main thread, also when a request starts on a network thread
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
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /** Listener for the confirm button of an input dialog. */
    public interface OnDialogClickListener<T extends View> {
        void onConfirmClick(T t);
    }
}
