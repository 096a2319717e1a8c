/*
 * Dialog fragment that fills the window with one image loaded from a URL. newInstance stores the
 * URL in the arguments, and onViewCreated hands it to Glide and makes a tap on the image dismiss
 * the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * Full-screen advertisement of the large-screen oil engine; a tap closes it.
 */
public class LargeAdvertisementDialog extends BaseDialogFragment {
    private static final String ARG_URL = "url";

    @BindView(R.id.iv_advertise)
    ImageView iv_advertise;

    /**
     * The URL travels in the arguments bundle, so it is still there when the fragment is
     * recreated.
     */
    public static LargeAdvertisementDialog newInstance(String imageUrl) {
        LargeAdvertisementDialog dialog = new LargeAdvertisementDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_large_advertisement;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        // Both dimensions match the parent, so the image covers the whole window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If there are no arguments, null is passed to Glide instead of reading from a null
        // bundle.
        Glide.with(this).load(getArguments() == null ? null : getArguments().getString(ARG_URL)).into(iv_advertise);
        iv_advertise.setOnClickListener(v -> dismiss());
    }
}
