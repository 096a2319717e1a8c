/*
 * Shows a dialog that renders a purchase URL as a QR code under a title and lets the user save the
 * rendered code to the system gallery. newInstance packs the URL and title into the fragment
 * arguments, onCreate reads them back, and onActivityCreated fills the title and the code image
 * into views bound beforehand. Tapping OK draws the code container into a bitmap, asks for storage
 * write permission, inserts the bitmap on an IO thread and then, on the main thread, shows a toast
 * and closes. The close icon only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dormetia.xiaojingling.newsi.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;
import com.evtevex.zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：领卡获取二维码界面（生成二维码界面）
 */
public class CardGainCodeFragDg extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreate; both must use the same string for a value
     * to come back.
     */
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_BUY_URL = "arg_buy_url";
    @BindView(R.id.tv_dg_title)
    TextView tvDgTitle;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    /*显示二维码的布局容器，为了让保存的图片与显示出来的效果一致*/
    @BindView(R.id.rv_qr_image)
    RelativeLayout rv_qr_image;
    Unbinder unbinder;

    /**
     * Content encoded into the QR image; it stays null when the fragment has no arguments.
     */
    private String mBuyUrl;
    private String mTitle;

    public static CardGainCodeFragDg newInstance(String url, String title) {
        CardGainCodeFragDg fragment = new CardGainCodeFragDg();
        Bundle args = new Bundle();
        args.putString(ARG_BUY_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBuyUrl = getArguments().getString(ARG_BUY_URL);
            mTitle = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_gain_code_frag_dg;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //使用dialog，设置标题
        tvDgTitle.setText(mTitle);
        // The same dimension resource is passed for width and height, so the generated code is
        // square.
        Bitmap bitmap = CodeUtils.createImage(mBuyUrl, UIUtils.getDimensionPixelSize(R.dimen.dp_160), UIUtils.getDimensionPixelSize(R.dimen.dp_160), null);
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams layoutParams, Dialog dialog) {
        super.onDialogCreated(layoutParams, dialog);
        // The window wraps its content width instead of a preset size and sits in the middle of
        // the screen.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
    }

    @OnClick({R.id.tv_ok, R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_ok) {
            /*将布局转成bitmap对象，然后插入系统相册*/
            Bitmap bitmap = UIUtils.createBitmap(rv_qr_image);
            saveBitmap(bitmap);
        } else if (view.getId() == R.id.iv_close) {

            dismiss();
        }
    }


    /**
     * 保存截屏的方法
     *
     * @param bitmap
     */
    public void saveBitmap(Bitmap bitmap) {
        // RxPermissions emits true only when the permission is granted; a refusal shows a toast
        // and nothing is saved.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            saveImageTo(bitmap);
                        } else {
                            UIUtils.toast("请开启读写sd卡权限!");
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    private void saveImageTo(Bitmap bitmap) {
        // The insertion runs on the IO scheduler and the result is delivered on the main thread,
        // so the toast and dismiss touch views from the UI thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Stores the bitmap through the activity's content resolver with the title
                // "CardCode" and an empty description.
                SystemUtils.insertImage(getActivity().getContentResolver(), bitmap, "CardCode", "");
                e.onNext("保存成功");
                // The bitmap is recycled once the success message has been emitted, so it cannot
                // be drawn again afterwards.
                bitmap.recycle();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showToast(s);
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error thrown while inserting lands here; the dialog stays open, so
                        // OK can be tapped again.
                        UIUtils.toast("保存失败");
                    }
                });
    }
}
