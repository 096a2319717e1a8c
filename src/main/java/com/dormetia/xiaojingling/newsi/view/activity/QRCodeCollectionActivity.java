/*
 * Payment QR code screen. onCreate reads a "money" string and a JSON CollectBean from the intent,
 * sets up the bars and views, then asks CollectionPresenter for code data. The presenter answers
 * through onGetPayCode, which draws the returned URL as a QR bitmap on iv_pay_code. When an expiry
 * is given, onGetPayCode also schedules a new request for the same bean after that many seconds.
 * The save button writes the shown bitmap to the gallery after a storage permission request; the
 * print button sends the last received data, with the amount, to XjlPrinterManager.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.CollectBean;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.CollectionPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.ReceiptMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.ReceiptPosMaker;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;

/**
 * @Description 二维码收款
 */
@CreatePresenter(CollectionPresenter.class)
public class QRCodeCollectionActivity extends BaseXjlActivity<CollectionPresenter>implements View.OnClickListener,CollectionPresenter.IConsumeView {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.iv_merchant_name)
    TextView iv_merchant_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_pay_code)
    ImageView iv_pay_code;
    @BindView(R.id.bt_save_collect_code)
    Button bt_save_collect_code;
    @BindView(R.id.bt_print_collect_code)
    Button bt_print_collect_code;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Raw amount text from the intent; shown on screen and copied into the print data.
     */
    String money;
    /**
     * Last response with a non-empty URL. Printing is skipped until it is set.
     */
    CollectData data;
    /**
     * Stays null if the "data" extra is absent or fails to parse, and is passed to the presenter
     * even then.
     */
    CollectBean collectBean;
    /**
     * Set from the image background when save is clicked, and recycled in onDestroy.
     */
    Bitmap bitmap;
    boolean timeHandler;
    /**
     * Created during instantiation with the no-argument constructor, so it posts to the thread
     * that builds the activity.
     */
    private final Handler refreshHandler = new Handler();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_code_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null){
            money = intent.getStringExtra("money");
            if (getIntent().getStringExtra("data") != null){
                String json = getIntent().getStringExtra("data");
                // A parse error is only logged, leaving collectBean null.
                try{
                    collectBean = new Gson().fromJson(json, CollectBean.class);
                }catch (Exception e){
                    Log.e("tag",e.getMessage());
                }
            }
        }
        // Runs before the first request so the title, amount and listeners are ready before any
        // reply.
        initView();
        //获取二维码
        mPresenter.getPayCodeData(collectBean);
    }

    public void initView(){
        ImmersionBar.with(this).transparentStatusBar() //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()             //透明状态栏和导航栏
                .statusBarColor(R.color.red)     //状态栏颜色
                .navigationBarColor(R.color.red) //导航栏颜色
                .barColor(R.color.red)  //同时自定义状态栏和导航栏颜色
                .statusBarColorTransform(R.color.red)
                .statusBarAlpha(0.3f)  //状态栏透明度
                .titleBarMarginTop(title_common) //解决状态栏和布局重叠问题
                .transparentBar()
                .init();       //应用以上所配置的参数

        title_common.setTitleText("二维码收款");
        title_common.setOnBackListener(new TitleView.OnBackListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty amount leaves the layout's own text in place.
        if (!TextUtils.isEmpty(money)) tv_money.setText(money);
        OperatorInfo operator =queryLatestOperator();
        iv_merchant_name.setText(operator.merchantName);

        bt_save_collect_code.setOnClickListener(this);
        bt_print_collect_code.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_save_collect_code:
                // Reads back the bitmap that onGetPayCode set as the background. An immutable copy
                // is saved, so recycling bitmap in onDestroy does not touch the image being
                // written.
                BitmapDrawable bmpDraw= (BitmapDrawable) iv_pay_code.getBackground();
                bitmap  = bmpDraw.getBitmap();
                if (bitmap != null){
                    saveBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
                break;
            case R.id.bt_print_collect_code:
                if (data == null) break;
                // The amount from the intent replaces whatever the response carried before the
                // receipt is built.
                data.setMoney(money);
                // The same data goes to both receipt makers.
                XjlPrinterManager.startPrint(new ReceiptMaker(data),new ReceiptPosMaker(data));
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetPayCode(CollectData data) {
        // A null response or empty URL is ignored, and the previous code and data stay.
        if (data != null && !TextUtils.isEmpty(data.getUrl())){
            this.data = data;
            // Asks for 197 by 200 pixels; QRCodeWriter may return a larger matrix if the code
            // needs it.
            Bitmap bitmap = createQRCode(data.getUrl(),197,200);
            if (bitmap != null){
                BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
                iv_pay_code.setBackground(drawable);
            }
            if (!TextUtils.isEmpty(data.getExpireSeconds())){
                // Seconds to milliseconds, e.g. "120" becomes 120 * 1000 = 120000 ms.
                int time = Integer.parseInt(data.getExpireSeconds());
                long l = time*1000;
                // Each reply with an expiry queues one more request, so refreshing continues for
                // as long as replies carry an expiry.
                timeHandler = refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取二维码
                        mPresenter.getPayCodeData(collectBean);
                    }
                },l);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued refresh so the presenter is not called after the screen is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        if (bitmap != null)bitmap.recycle();
    }

    /**
     * Asks for write permission first. If granted, insertImage runs on an io thread and the result
     * toast shows on the main thread; an error shows the failure toast. If refused, the user is
     * asked to enable the permission.
     */
    public void saveBitmap(Bitmap bitmap){
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    SystemUtils.insertImage(getContentResolver(),bitmap,"QRCode","");
                                    emitter.onNext("保存成功");
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String result) throws Exception {
                                            showToast(result);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            UIUtils.toast("保存失败");
                                        }
                                    });
                        }else {
                            UIUtils.toast("请开启读写sd卡权限!");
                        }
                    }
                });
    }

    //生成二维码
    public Bitmap createQRCode(String str,int width ,int height){
        try{
            // UTF-8 so Chinese text encodes correctly; level H gives the highest error recovery; a
            // margin of 1 keeps the quiet zone to a single module.
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//汉字转换为utf字节
            hints.put(EncodeHintType.ERROR_CORRECTION,ErrorCorrectionLevel.H); //容错级别
            //设置边距
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(str,
                    BarcodeFormat.QR_CODE,width,height,hints);

            // Matrix size after encoding, which can exceed the requested size.
            int imgWidth = bitMatrix.getWidth(); //输入字符串对应的二维码模板矩阵的宽度
            int imgHeight = bitMatrix.getHeight();
            //遍历模板矩阵的二维矩阵,用颜色填充
            int[] pixels = new int[imgWidth * imgHeight];
            for (int y = 0; y < imgHeight; y++) {
                for (int x = 0; x < imgWidth; x++) {
                    //如果模板矩阵对应坐标有颜色，就用黑色填充
                    //如果没有，就用白色填充
                    if (bitMatrix.get(x, y)) {
                        // Row-major index; for a width of 200, point (3, 2) maps to 2 * 200 + 3 =
                        // 403.
                        pixels[y * imgWidth + x] = Color.BLACK;
                    }else{
                        pixels[y * imgWidth + x] = Color.WHITE;
                    }
                }
            }
            // ARGB_8888 holds the opaque black and white ints unchanged.
            Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);
            return bitmap;
        }catch (Exception e){
            // Any encoding failure returns null, and onGetPayCode then keeps the old image.
            return null;
        }
    }

}
