/*
 * Shows a QR code for the member-card URL of the latest stored operator, and handles the save and
 * copy actions the shop code screen sends through its listener. onActivityCreated asks ApiFactory
 * for the URL, keeps it in mUrl and draws it as a square bitmap into ivQrcode. onSave renders the
 * whole rlBg layout into a bitmap and hands it to saveBitmap. onCopy puts mUrl on the clipboard,
 * so it depends on onActivityCreated having run first.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.view.activity.ShopCodeActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.view.BaseFragment;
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
 * 会员二维码
 */
public class MemberQRCodeFrag extends BaseFragment implements ShopCodeActivity.OnQRImageListenter {
    /**
     * This whole background layout is captured by onSave, so the saved picture contains everything
     * inside it, not just the QR image.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * This is null until onActivityCreated sets it; onCopy copies this same value.
     */
    private String mUrl;

    public static MemberQRCodeFrag newInstance() {
        return new MemberQRCodeFrag();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XjlApp app = (XjlApp) XjlApp.getApplication();
        mUrl = ApiFactory.getInstance().memberCard(app.mGreenDB.queryLatestOperator());
        // Width and height are both the dp_172 dimension, so the code is drawn square; the last
        // argument is passed as null.
        Bitmap bitmap = CodeUtils.createImage(mUrl, UIUtils.getDimensionPixelSize(R.dimen.dp_172),
                UIUtils.getDimensionPixelSize(R.dimen.dp_172), null);
        ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_qrcode;
    }

    @Override
    public void onSave() {
        Bitmap bitmap = UIUtils.createBitmap(rlBg);
        saveBitmap(bitmap);
    }

    @Override
    public void onCopy(View v) {
        // The toast is shown before the clip is actually set.
        showToast("复制成功");
        UIUtils.setPrimaryClip(v.getContext(), mUrl);
    }

    /**
     * Asks for external storage write permission first. If it is granted, the image is inserted on
     * an io thread and the result toast is shown on the main thread; if it is denied, only a
     * reminder toast appears.
     */
    public void saveBitmap(Bitmap bitmap){
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    // Because of subscribeOn, this insert runs on the io thread.
                                    // The success text is emitted only after the insert returns,
                                    // and observeOn delivers it to the main thread.
                                    SystemUtils.insertImage(getActivity().getContentResolver(),bitmap, "QRCode", "");
                                    emitter.onNext("保存成功");
                                    // The bitmap is recycled only after a successful insert. If
                                    // insertImage throws, onNext and recycle are skipped and the
                                    // error consumer shows the failure toast.
                                    bitmap.recycle();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            showToast(s);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            UIUtils.toast("保存失败");
                                        }
                                    });
                        } else {
                            // 未获取权限
                            UIUtils.toast("请开启读写sd卡权限!");
                        }
                    }
                });
    }
}
