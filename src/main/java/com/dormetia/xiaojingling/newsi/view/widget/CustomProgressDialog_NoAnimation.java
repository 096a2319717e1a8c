/*
 * Shows a centered loading dialog whose image animation starts when the dialog's window focus
 * changes, with an optional text message.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;

public class CustomProgressDialog_NoAnimation extends Dialog {

    public CustomProgressDialog_NoAnimation(Context context) {
        super(context, R.style.CustomProgressDialog);


        setContentView(R.layout.customprogressdialog_noanimation);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        ImageView imageView = findViewById(R.id.loadingImageView);
        // Casting the background requires the layout to give loadingImageView an AnimationDrawable
        // background, and start runs on every focus change, including losing focus.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    public CustomProgressDialog_NoAnimation setMessage(String strMessage) {
        TextView tvMsg = findViewById(R.id.id_tv_loadingmsg);

        // If the layout has no message TextView, the text is dropped, and the dialog is still
        // returned so calls can be chained.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return this;
    }
}
