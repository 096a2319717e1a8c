/*
 * Draws a payment link as a QR image and, through the presenter, polls a box query; when the query
 * reports a completed bind it opens AlipayBoxActivity and finishes. onCreate starts the query
 * after the image is drawn. onDestroy stops and clears it before the base teardown runs.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.PayQRCodeShhtPresenter;
import com.dormetia.xiaojingling.newsi.presenter.iview.IDeviceView;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.UIUtils;
import com.evtevex.zxing.activity.CodeUtils;

/**
 * 付款链接 - 二维码
 */
@CreatePresenter(PayQRCodeShhtPresenter.class)
public class PayQRCodeActivity extends BaseXjlActivity<PayQRCodeShhtPresenter> implements IDeviceView.IAlipayBoxQuery {
    private static final String ARG_PAY_URL = "arg_pay_url";
    @Deprecated
    private static final String ARG_REQUEST_CODE = "arg_request_code";

    @BindView(R.id.iv_content)
    ImageView ivContent;


    // 付款链接
    private String mPayUrl;
    // 请求码
    @Deprecated
    private int mRequestCode;

    @Deprecated
    public static void jumpTo(Context context, String payUrl, int requestCode) {
        Intent intent = new Intent(context, PayQRCodeActivity.class);
        intent.putExtra(ARG_PAY_URL, payUrl);
        intent.putExtra(ARG_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    /**
     * The URL extra is what onCreate encodes into the image.
     */
    public static void jumpTo(Context context, String payUrl) {
        Intent intent = new Intent(context, PayQRCodeActivity.class);
        intent.putExtra(ARG_PAY_URL, payUrl);
        context.startActivity(intent);
    }

    @Deprecated
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, PayQRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayUrl = getIntent().getStringExtra(ARG_PAY_URL);
        mRequestCode = getIntent().getIntExtra(ARG_REQUEST_CODE, 0);

        // The image is square, with dp_250 in pixels as each side.
        int maxSize = UIUtils.getDimensionPixelSize(R.dimen.dp_250);

        Bitmap bitmap = CodeUtils.createImage(mPayUrl, maxSize, maxSize, null);
        ivContent.setImageBitmap(bitmap);
        // Starts only after the image is shown; stopAlipayBoxQuery in onDestroy ends it.
        mPresenter.startAlipayBoxQuery();
    }

    @Override
    protected void onDestroy() {
        // Stop, then clear, then run the base teardown, in that order.
        mPresenter.stopAlipayBoxQuery();
        mPresenter.clearAlipayBoxQuery();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_qrcode;
    }

    @Override
    public void onAlipayBoxQuery(boolean binding, boolean isBind) {
        // Acts only when binding and isBind are both true; every other pair of flags is ignored.
        if (binding) {
            if (isBind) {
                AlipayBoxActivity.jumpTo(this);
                finish();
            }
        }
    }
}
