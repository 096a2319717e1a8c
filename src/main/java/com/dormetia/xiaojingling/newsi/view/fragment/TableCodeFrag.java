/*
 * Shows a table's ordering code image with its serial number and merchant name, and lets the host
 * activity save or copy it. onCreate parses the JSON argument into a PayCodeInfo and keeps its
 * cacheUrl. onActivityCreated draws that URL, or asks the presenter when it is empty, after which
 * onGetPayQrcode draws the presenter's table URL. mCacheUrl is shared by drawing and copying, so
 * onCopy acts on the URL most recently stored.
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
 * 餐桌二维码页面
 * PackageName : com.dormetia.xiaojingling.newsi.view.fragment
 */
@CreatePresenter(StoreQRCodePresenter.class)
public class TableCodeFrag extends BaseFragment<StoreQRCodePresenter> implements StoreQRCodePresenter.IStoreQRCodeView
        , ShopCodeActivity.OnQRImageListenter {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_cache_key)
    TextView tvCacheKey;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;

    private String mCacheUrl;
    private PayCodeInfo payCodeInfo;
    /**
     * The raw JSON argument as received; only onCreate reads it.
     */
    private String json;

    public static TableCodeFrag newInstance(String json) {
        TableCodeFrag fragment = new TableCodeFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            json = getArguments().getString(ARG_PARAM1);
            // Empty JSON leaves payCodeInfo and mCacheUrl null, which sends onActivityCreated down
            // the presenter path and skips the label updates.
            if (!UIUtils.isEmpty(json)) {
                payCodeInfo = ApiFactory.getInstance().getGson().fromJson(json, PayCodeInfo.class);
                mCacheUrl = payCodeInfo.cacheUrl;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty URL triggers a fetch through the presenter; a cached one is drawn immediately.
        if (TextUtils.isEmpty(mCacheUrl)) {
            mPresenter.getPayQrcode();
        } else {
            int size = UIUtils.getDimensionPixelSize(R.dimen.dp_172);
            // The cached URL is drawn as a square of the dp_172 dimension in pixels with no corner
            // rounding; a fetched URL uses dp_160.
            Bitmap bitmap = CodeUtils.createImage(mCacheUrl, size, size, null);
            ivQrcode.setImageBitmap(bitmap);
        }
        if (payCodeInfo != null) {
            // An empty cacheKey leaves the serial text as the layout set it rather than clearing
            // it, while merchantName is set whether or not it is empty.
            if (!UIUtils.isEmpty(payCodeInfo.cacheKey))
                tvCacheKey.setText("序列号:" + payCodeInfo.cacheKey);
            tvMerchantName.setText(payCodeInfo.merchantName);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_table_code;
    }

    /**
     * Presenter view callback that takes the table URL from getTableUrl, not the store URL, keeps
     * it for onCopy and draws it.
     */
    @Override public void onGetPayQrcode() {
        mCacheUrl = mPresenter.getTableUrl();
        int size = UIUtils.getDimensionPixelSize(R.dimen.dp_160);
        Bitmap bitmap = CodeUtils.createImage(mCacheUrl, size, size, null);
        ivQrcode.setImageBitmap(bitmap);
    }

    /**
     * Host activity callback that snapshots rl_bg, the code and its labels, into a single bitmap
     * and saves it.
     */
    @Override public void onSave() {
        saveBitmap(UIUtils.createBitmap(rlBg));
    }

    @Override public void onCopy(View tv_cancel) {
        showToast("复制成功");
        UIUtils.setPrimaryClip(getContext(),mCacheUrl);
    }

    /**
     * Requests storage write permission, then inserts the bitmap into the device image store on an
     * io thread and toasts the outcome on the main thread. If permission is denied, the user is
     * asked to enable read/write access and nothing is saved.
     */
    public void saveBitmap(final Bitmap bitmap) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //获取 read and write 权限
                        if (aBoolean) {
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    SystemUtils.insertImage(getActivity().getContentResolver(), bitmap, "QRCode", "");
                                    emitter.onNext("保存成功");
                                    // Recycling happens only after a successful insert and the
                                    // emitted message; an exception goes to the error consumer
                                    // instead.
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
                                            // Any failure in the insertion stream is reported with
                                            // this toast.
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
