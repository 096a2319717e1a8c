/*
 * Shows a centred dialog with a phone number taken from the arguments. Its call button dismisses
 * the dialog and opens the dialer with the number filled in.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;

/**
 * Shows a customer's or rider's phone number and dials it on confirm.
 */
public class ReceiveTelDgFrag extends BaseDialogFragment {
    private static final String ARG_TEL = "tel";

    /**
     * The number is kept in the arguments, so it is still there when the fragment is recreated.
     */
    public static ReceiveTelDgFrag newInstance(String tel) {
        ReceiveTelDgFrag fragment = new ReceiveTelDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_TEL, tel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_confirm;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments tel is null, and the message row is shown empty.
        String tel = getArguments() == null ? null : getArguments().getString(ARG_TEL);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("联系电话");
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(tel);
        ((TextView) view.findViewById(R.id.tv_btn_right)).setText("呼叫");
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            dismiss();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call. The CALL_PHONE permission is therefore not needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        });
    }
}
