/*
 * Shows a full-screen advertisement dialog with a transparent background, no title, an ad image
 * and a close icon. Tapping the image requests both location permissions through RxPermissions.
 * When the result arrives, it dismisses the dialog and opens WebWaterLoanActivity with argument 1,
 * whether or not the permissions were granted. The close icon only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.WebWaterLoanActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AdvertisementDialog extends DialogFragment {
    ImageView iv_merchant_loan;
    ImageView iv_cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_advertisement, container);

        iv_cancel = view.findViewById(R.id.iv_cancel);
        iv_merchant_loan = view.findViewById(R.id.iv_merchant_loan);
        iv_merchant_loan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check skips the request when the fragment has no activity, since
                // RxPermissions is built from it.
                if (getActivity() != null) {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(granted -> {
                                // dismiss() is called only when this fragment is showing as a
                                // dialog; the activity is opened in either case.
                                if (getShowsDialog()) {
                                    dismiss();
                                }

                                WebWaterLoanActivity.jumpTo(getContext(),1);
                            });
                }

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShowsDialog()) {
                    dismiss();
                }
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested here because requestFeature must happen before the
        // dialog's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * 强制全屏弹框
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Layout and background are set in onStart, after the dialog's window exists. The
            // transparent drawable leaves only the inflated layout visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
