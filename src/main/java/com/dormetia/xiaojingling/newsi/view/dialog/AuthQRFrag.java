/*
 * Shows a plain Dialog, not a fragment, that draws the given URL as a QR code with a title picked
 * by type. Its only button closes it.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.zxing.activity.CodeUtils;

/**
 * Shows the WeChat (type 1) or Alipay (type 2) merchant authorisation link as a QR code to scan.
 */
public class AuthQRFrag extends Dialog {
    private final String mUrl;
    private final int mType;

    private AuthQRFrag(Activity activity, String url, int type) {
        super(activity);
        mUrl = url;
        mType = type;
    }

    public static AuthQRFrag newInstance(Activity activity, String url, int type) {
        return new AuthQRFrag(activity, url, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xjl_auth_qr);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(mType == 1 ? "微信扫码授权" : "支付宝扫码授权");
        // A 220 dp square is converted to pixels. At density 2 that is 440 × 440 px.
        int size = (int) (220 * getContext().getResources().getDisplayMetrics().density);
        Bitmap bitmap = CodeUtils.createImage(mUrl, size, size, null);
        ((ImageView) findViewById(R.id.iv_auth_qr)).setImageBitmap(bitmap);
        findViewById(R.id.tv_btn_right).setOnClickListener(v -> dismiss());
    }
}
