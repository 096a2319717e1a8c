/*
 * Bottom-anchored, full-width dialog showing a QR code for a fixed link, with two buttons that
 * both only close it. onActivityCreated encodes the link with CodeUtils into a square bitmap,
 * dp_160 on each side, and puts it into ivCode. Clicks reach onViewClicked through the binding
 * class.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;
import com.evtevex.zxing.activity.CodeUtils;

public class ClaimAlipayRewardsDialog extends BaseDialogFragment {
    @BindView(R.id.imgView_claim_alipay_rewards)
    ImageView ivCode;


    @Override
    protected int getLayoutResId() {
        return R.layout.claim_alipay_rewards;
    }

    @Override
    public void onStart() {
        // Only width and gravity are changed; the height stays whatever the window already has.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // QR code that opens the Alipay mini program page
        String str = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&nbupdate=syncforce&chInfo=SampleAPP&page=pages%2Fblue-ring%2Fsale%2Findex%3FbrandCode%3DLT";
        // The bitmap is built again each time the activity is created; both sizes use dp_160, so
        // the code comes out square.
        Bitmap mBitmap = CodeUtils.createImage(str, UIUtils.getDimensionPixelSize(
                R.dimen.dp_160), UIUtils.getDimensionPixelSize(R.dimen.dp_160), null);
        ivCode.setImageBitmap(mBitmap);
    }

    @OnClick({R.id.cashier_alipay_close, R.id.cashier_alipay_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The OK case falls through to close, so both buttons do the same thing.
            case R.id.cashier_alipay_ok:
            case R.id.cashier_alipay_close:
                dismiss();
                break;
        }
    }

    public interface OnPayContinueClickListener {
        void OnPayContinueClickListener(boolean type, double money, double rate, double oneDouble);
    }
}
