/*
 * Centred dialog that shows the dialog_nfc_hint layout; the back key can cancel it but a touch
 * outside cannot.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.dormetia.xiaojingling.newsi.R;

public class SwingCardHintDialog extends Dialog {

    public SwingCardHintDialog(Context context) {
        // Falls back to the app's DefaultDialogStyle theme.
        this(context, R.style.DefaultDialogStyle);
    }

    public SwingCardHintDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_nfc_hint);
        // getWindow can return null, so the gravity is set only when a window exists.
        if(getWindow()!=null)
            getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

}
