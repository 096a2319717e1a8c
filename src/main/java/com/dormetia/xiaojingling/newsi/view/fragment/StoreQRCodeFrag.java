/*
 * Shows a store's payment code as an image, with its serial number and a merchant or operator
 * name, and lets the host activity save or copy the code. onCreate parses the JSON argument into a
 * PayCodeInfo and keeps its cacheUrl. onActivityCreated then either draws that URL at once or asks
 * the presenter for one, and onGetPayQrcode draws the URL the presenter returns. mCacheUrl is the
 * state that drawing and copying share, so onCopy copies the URL that was last stored there.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.dormetia.xiaojingling.newsi.presenter.StoreQRCodePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.ShopCodeActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.presenter.CreatePresenter;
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
 * 门店二维码页面
 * PackageName : com.dormetia.xiaojingling.newsi.view.fragment
 */
@CreatePresenter(StoreQRCodePresenter.class)
public class StoreQRCodeFrag extends BaseFragment<StoreQRCodePresenter> implements StoreQRCodePresenter.IStoreQRCodeView
        , ShopCodeActivity.OnQRImageListenter {
    /**
     * Bundle key for the PayCodeInfo JSON; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_cache_key)
    TextView tvCacheKey;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    /**
     * Text encoded into the code image and copied by onCopy; it stays null until the argument or
     * the presenter supplies a URL.
     */
    private String mCacheUrl;
    private PayCodeInfo mPayCodeInfo;

    public static StoreQRCodeFrag newInstance(String json) {
        StoreQRCodeFrag fragment = new StoreQRCodeFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment without arguments, so mCacheUrl stays empty and onActivityCreated
     * fetches the code through the presenter.
     */
    public static StoreQRCodeFrag newInstance() {
        return new StoreQRCodeFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString(ARG_PARAM1);
            // Empty or missing JSON leaves mPayCodeInfo null, which also skips the label updates
            // in onActivityCreated.
            if (!UIUtils.isEmpty(json)) {
                mPayCodeInfo = ApiFactory.getInstance().getGson().fromJson(json, PayCodeInfo.class);
                mCacheUrl = mPayCodeInfo.cacheUrl;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty URL means there is nothing to draw yet, so the presenter is asked for the code;
        // otherwise the cached URL is drawn directly.
        if (TextUtils.isEmpty(mCacheUrl)) {
            mPresenter.getPayQrcode();
        } else {
            int width = UIUtils.getDimensionPixelSize(R.dimen.dp_172);
            // Draws the URL into a square bitmap whose side is the dp_172 dimension in pixels; the
            // fetched path uses the smaller dp_160.
            Bitmap bitmap = CodeUtils.createImage(mCacheUrl, width, width, null);
            int cornerRadiusPixels = UIUtils.getDimensionPixelSize(R.dimen.dp_5);
            // Glide rounds the bitmap's corners by the dp_5 radius before showing it; the fetched
            // path sets the bitmap without rounding.
            Glide.with(this).load(bitmap).apply(new RequestOptions().transform(new RoundedCorners(cornerRadiusPixels))).into(ivQrcode);

        }
        if (mPayCodeInfo != null) {
            // The serial line reads "序列号:" followed by the key, or is cleared to empty text when
            // the key is empty.
            tvCacheKey.setText(UIUtils.isEmpty(mPayCodeInfo.cacheKey) ? "" : "序列号:" + mPayCodeInfo.cacheKey);
            // With an empty operatorId the merchant name is shown, otherwise the operator name;
            // for example, operatorId "" shows merchantName.
            tvMerchantName.setText(TextUtils.isEmpty(mPayCodeInfo.operatorId) ? mPayCodeInfo.merchantName : mPayCodeInfo.operatorName);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_store_qrcode;
    }

    /**
     * Presenter view callback that reads the URL the presenter now holds, stores it for onCopy and
     * draws it at dp_160 pixels.
     */
    @Override public void onGetPayQrcode() {
        mCacheUrl = mPresenter.getUrl();
        int width = UIUtils.getDimensionPixelSize(R.dimen.dp_160);
        Bitmap bitmap = CodeUtils.createImage(mCacheUrl, width, width, null);
        ivQrcode.setImageBitmap(bitmap);
    }

    /**
     * Host activity callback that snapshots the whole rl_bg layout, the code together with its
     * labels, into one bitmap and saves it.
     */
    @Override public void onSave() {
        saveBitmap(UIUtils.createBitmap(rlBg));
    }

    @Override public void onCopy(View tv_cancel) {
        // The toast is shown before the clipboard write.
        showToast("复制成功");
        UIUtils.setPrimaryClip(getContext(),mCacheUrl);
    }

    /**
     * Requests storage write permission, then inserts the bitmap into the device image store off
     * the main thread and reports the result with a toast. If permission is denied, a toast asks
     * the user to enable read/write access and nothing is saved.
     */
    public void saveBitmap(final Bitmap bitmap) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //获取 read and write 权限
                        if (aBoolean) {
                            // Insertion runs on an io thread, and the result is observed on the
                            // main thread because the toasts must be shown there.
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    SystemUtils.insertImage(getActivity().getContentResolver(), bitmap, "QRCode", "");
                                    emitter.onNext("保存成功");
                                    // The bitmap is recycled only after insertion returns and the
                                    // message is emitted; if insertImage throws, this step is
                                    // skipped and the error consumer runs.
                                    bitmap.recycle();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>(){
                                        @Override
                                        public void accept(String msg) throws Exception {
                                            showToast(msg);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // Any error from the insertion stream ends here with a
                                            // failure toast.
                                            UIUtils.toast("保存失败");
                                        }
                                    });
                        } else {
                            UIUtils.toast("请开启读写sd卡权限!");
                        }
                    }
                });

    }
}
