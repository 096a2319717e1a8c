/*
 * A bottom dialog that lists print counts, preselects one and returns the chosen entry to a
 * listener when OK is pressed. The root view and adapter are built once and reused if the dialog's
 * view is created again, and the root is detached from its old parent before reuse. The
 * preselected count comes from the arguments or defaults to 1.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.PrintCountEntity;
import com.dormetia.xiaojingling.newsi.view.adapter.PrintCountAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseDialogFragment;

public class PrintCountDgFrag extends BaseDialogFragment {
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private View mRootView;

    private PrintCountAdapter mAdapter;

    /**
     * Held only in a field, not in the arguments; when it is null, OK just dismisses.
     */
    private OnDialogClickListener mOnDialogClickListener;

    private static final String ARG_PARAM1 = "param1";

    //当前需要选中的打印份数
    private int mCount = 1;

    /**
     * No arguments are set here, so mCount stays at its default of 1.
     */
    public static PrintCountDgFrag newInstance(OnDialogClickListener listener) {
        PrintCountDgFrag fragment = new PrintCountDgFrag();
        fragment.mOnDialogClickListener = listener;
        return fragment;
    }

    public static PrintCountDgFrag newInstance(OnDialogClickListener listener, int count) {
        PrintCountDgFrag fragment = new PrintCountDgFrag();
        fragment.mOnDialogClickListener = listener;
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, count);
        fragment.setArguments(args);
        return fragment;
    }

    public static PrintCountDgFrag newInstance() {
        return new PrintCountDgFrag();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The two-argument newInstance always stores the count, so getInt's fallback of 0 is
            // not reached from the factories above.
            mCount = getArguments().getInt(ARG_PARAM1);
        }
    }


    @Override
    protected void onDialogCreated(WindowManager.LayoutParams params, Dialog dialog) {
        super.onDialogCreated(params, dialog);
        params.gravity = Gravity.BOTTOM;
        // The dialog spans the full width at the bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only on the first call keeps the same views, list and adapter when the view is
        // created again.
        if (mRootView == null) {
            if (getLayoutResId() <= 0) {
                mRootView = super.onCreateView(inflater, container, savedInstanceState);
            } else {
                mRootView = inflater.inflate(getLayoutResId(), container, false);
            }
            ButterKnife.bind(this, mRootView);
        } else {
            //需要移除当前view的parent，因为rootView已经加载出来，避免发生parent不为null的错误
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            // Fields are bound on every call, whether the root view is new or reused.
            ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter check stops a reused root view from gaining a second divider decoration and
        // a fresh adapter that would drop the checked item.
        if (mAdapter == null) {
            rvCommon.setHasFixedSize(true);
            rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCommon.addItemDecoration(new RvItemDecoration.Builder(getActivity()).setOrientation(RecyclerView.VERTICAL)
                    .widthDp(0.5f)
                    .showFirstDivider(true)
                    .bgColor(R.color.c_d0d6dd)
                    .createLinear());
            mAdapter = new PrintCountAdapter();
            rvCommon.setAdapter(mAdapter);
            // Preselects mCount, which is 1 unless the arguments set it.
            mAdapter.setCheckedItem(mCount);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_print_count_dg;
    }


    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // The dialog is dismissed before the listener runs, and the listener gets the
                // adapter's checked entry rather than a number.
                dismiss();
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onConfirmClick(mAdapter.getCheckedItem());
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected int initTheme() {
        // Full-screen dialog style; with the bottom gravity and full width from onDialogCreated,
        // the list sits along the bottom edge.
        return R.style.BaseDialog_FullScreen;
    }

    /**
     * Single-method callback, so a lambda can be passed to newInstance.
     */
    @FunctionalInterface
    public interface OnDialogClickListener {
        void onConfirmClick(PrintCountEntity printCountEntity);
    }

}
