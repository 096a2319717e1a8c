/*
 * Shows the invoice for one order, in one of two forms. The first is a QR link for issuing the
 * invoice. The second is the record of an invoice already issued, with its number, status, type,
 * date, operator and a QR code. onCreate reads the intent extras. It either draws a passed
 * InvoiceInfo directly or asks the presenter, whose answer comes back through the InvoiceView
 * callbacks below. invoiceOrder and mInvoiceDetailBean hold whichever result arrived, and the
 * print button reads them. The QR bitmap is set as the ImageView background, which the save button
 * later reads back.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;
import com.dormetia.xiaojingling.newsi.presenter.InvoicePresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.InvoiceOrderMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.InvoiceOrderPosMaker;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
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

@CreatePresenter(InvoicePresenter.class)
public class InvoiceOrderActivity extends BaseXjlActivity<InvoicePresenter> implements InvoicePresenter.InvoiceView {

    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.ll_invoice_details)
    LinearLayout ll_invoice_details;
    @BindView(R.id.iv_invoice_code)
    ImageView iv_invoice_code;
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.tv_invoice_date)
    TextView tv_invoice_date;
    @BindView(R.id.tv_invoice_operator)
    TextView tv_invoice_operator;
    @BindView(R.id.tv_invoice_price)
    TextView tv_invoice_price;
    @BindView(R.id.tv_invoice_status)
    TextView tv_invoice_status;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;
    @BindView(R.id.tv_invoice_no)
    TextView tv_invoice_no;
    @BindView(R.id.tv_invoice_money)
    TextView tv_invoice_money;
    /**
     * Non-zero selects the VAT request (getInvoiceVATData) when no InvoiceInfo was passed in. Zero
     * selects getInvoiceData.
     */
    private int INVOICE_TYPE = 0;
    /**
     * Non-zero means the invoice is already issued, so the screen fetches its detail record
     * instead of an issuing link.
     */
    private int INVOICESTATUS = 0;
    /**
     * The QR bitmap taken from the ImageView at the last save click. It is recycled in onDestroy.
     */
    Bitmap bitmap;
    /**
     * Set from the intent extra or by orderInvoiceUrl. When both sources are set, printing prefers
     * this over mInvoiceDetailBean.
     */
    InvoiceInfo invoiceOrder;
    /**
     * Rebuilt on every print click from whichever invoice source is present.
     */
    CollectData data;
    /**
     * Set by getOrderInvoiceDetail. It is stored even when that record has no QR code.
     */
    InvoiceDetailsInfo.InvoiceDetailBean mInvoiceDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark status-bar and navigation-bar icons, with title_common treated as the title bar so
        // ImmersionBar keeps it clear of the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 修改状态栏颜色
                .navigationBarDarkIcon(true) // 修改导航栏颜色
                .titleBar(title_common)
                .init();

        Intent intent = getIntent();
        String orderNo = intent.getStringExtra("orderNo");
        INVOICE_TYPE = intent.getIntExtra("INVOICE_TYPE", 0);
        INVOICESTATUS = intent.getIntExtra("INVOICESTATUS", 0);
        // May be null. In that case the matching presenter request below fetches the data instead.
        invoiceOrder = (InvoiceInfo) intent.getSerializableExtra("INVOICEINFO");
        //已开票
        if (INVOICESTATUS != 0) {
            title_common.setTitleText("开票记录");
            // The detail record is expected back through getOrderInvoiceDetail, or through
            // getOrderInvoiceErrorDetail on failure.
            mPresenter.getOrderInvoiceDetail(orderNo);
        } else {
            title_common.setTitleText("开发票");
            // Both invoice types draw a passed InvoiceInfo the same way. Only the fallback request
            // differs.
            if (INVOICE_TYPE != 0) {//增值税发票
                if (invoiceOrder != null) {
                    orderInvoiceUrl(invoiceOrder);
                } else {
                    mPresenter.getInvoiceVATData(orderNo);
                }
            } else {//非增值税发票
                if (invoiceOrder != null) {
                    orderInvoiceUrl(invoiceOrder);
                } else {
                    mPresenter.getInvoiceData(orderNo);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice;
    }


    @OnClick({R.id.bt_save_invoice_code, R.id.bt_print_invoice_code, R.id.tv_order_no
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_print_invoice_code:
                // Printing needs one of the two invoice sources. Without either, it stops with a
                // toast.
                if (invoiceOrder == null && mInvoiceDetailBean == null) {
                    showToast("开票订单为空!");
                    return;
                }

                data = new CollectData();
                // invoiceOrder wins when both are set. The amount is formatted with
                // SomeUtils.keepTwoSecimalStr before it goes to the printers.
                if (invoiceOrder != null) {
                    data.setMoney(SomeUtils.keepTwoSecimalStr(invoiceOrder.getInvoiceAmt()));
                    data.setUrl(invoiceOrder.getInvoiceUrl());
                } else if (mInvoiceDetailBean != null) {
                    data.setMoney(SomeUtils.keepTwoSecimalStr(mInvoiceDetailBean.getInvoiceAmt()));
                    data.setUrl(mInvoiceDetailBean.getInvoiceQrCode());
                }
                // Both makers are built from the same CollectData and handed to
                // XjlPrinterManager.startPrint together.
                XjlPrinterManager.startPrint(new InvoiceOrderMaker(data), new InvoiceOrderPosMaker(data));
                break;
            case R.id.bt_save_invoice_code:
                // Reads back the QR drawable set by orderInvoiceUrl or getOrderInvoiceDetail. If
                // no QR was drawn, the background is not a BitmapDrawable and nothing is saved.
                bitmap = iv_invoice_code.getBackground() instanceof BitmapDrawable
                        ? ((BitmapDrawable) iv_invoice_code.getBackground()).getBitmap() : null;
                if (bitmap != null) {
                    saveBitmap(bitmap);
                }
                break;
            case R.id.tv_order_no:
                showToast("复制成功!");
                // The newline is stripped because getOrderInvoiceDetail splits the number over two
                // lines. For example, "ABCD\nEF12" is copied as "ABCDEF12".
                UIUtils.setPrimaryClip(mContext, tv_order_no.getText().toString().replace("\n", ""));
                break;
        }
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the bitmap read at the last save click, if there was one.
        if (bitmap != null) {
            bitmap.recycle();
        }
        // 发送订单退款后的通知事件
        CommonEventBus.post(new CommonEvent<>("event_notify_order_after_refund"));
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through RxPermissions. When it is granted, the image is
     * inserted through SystemUtils.insertImage on an io thread, and the result toast is shown on
     * the main thread. A refusal shows a toast asking for the permission, and nothing is written.
     */
    @SuppressLint("CheckResult")
    public void saveBitmap(Bitmap bitmap) {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //Rx 创建被观察者
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            // The parameter bitmap shadows the field of the same name. An
                            // exception thrown here reaches the error consumer, which shows
                            // "保存失败".
                            SystemUtils.insertImage(getContentResolver(), bitmap, "QRCode", "");
                            emitter.onNext("保存成功");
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
                    UIUtils.toast("请开启读写sd卡权限!");
                }
            }
        });
    }

    @Override
    public void orderInvoiceUrl(InvoiceInfo info) {//扫码开发票二维码链接
        tv_invoice_no.setVisibility(View.GONE);
        ll_invoice_details.setVisibility(View.GONE);
        invoiceOrder = info;
        // TextView.setTextSize(float) takes scaled pixels (sp), so this is 60sp.
        tv_invoice_money.setTextSize(60);
        Typeface face = Typeface.createFromAsset(getAssets(), "din_alternate_bold.ttf");
        tv_invoice_money.setTypeface(face);
        tv_invoice_money.setText(SomeUtils.keepTwoSecimalStr(info.getInvoiceAmt()));
        // A square of dp_220 on each side. If encoding fails, createQRCode returns null and the
        // image keeps its previous background.
        Bitmap qrimage = createQRCode(info.getInvoiceUrl(), UIUtils.getDimensionPixelSize(R.dimen.dp_220), UIUtils.getDimensionPixelSize(R.dimen.dp_220));
        // 显示二维码图片
        if (qrimage != null) {
            BitmapDrawable d = new BitmapDrawable(getResources(), qrimage);
            iv_invoice_code.setBackground(d);
        }
    }

    @Override
    public void getOrderInvoiceDetail(InvoiceDetailsInfo.InvoiceDetailBean invoiceDetailBean) {//扫码开发票明细
        mInvoiceDetailBean = invoiceDetailBean;
        if (!TextUtils.isEmpty(invoiceDetailBean.getInvoiceQrCode())) {
            ll_invoice_details.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(invoiceDetailBean.getInvoiceNo())) {
                tv_invoice_no.setVisibility(View.VISIBLE);
                tv_invoice_no.setText(invoiceDetailBean.getInvoiceNo());
            } else {
                tv_invoice_no.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(invoiceDetailBean.getOrderNo())) {
                String orderNumber = invoiceDetailBean.getOrderNo();
                // Repeats the emptiness test above, so it always passes here.
                if (orderNumber != null && !orderNumber.isEmpty()) {
                    int length = orderNumber.length();
                    // Integer division puts the extra character in the second half. For example,
                    // "123456789" has length 9 and halfLength 4, giving "1234\n56789".
                    int halfLength = length / 2;

                    // 截取前半部分和后半部分字符串
                    String firstHalf = orderNumber.substring(0, halfLength);
                    String secondHalf = orderNumber.substring(halfLength);
                    // 添加下划线样式
                    tv_order_no.setPaintFlags(tv_order_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    tv_order_no.setText(firstHalf + "\n" + secondHalf);
                }
            }
            // Shows the raw String.valueOf of the amount. tv_invoice_money below shows the
            // formatted value instead.
            tv_invoice_price.setText(String.valueOf(invoiceDetailBean.getInvoiceAmt()));

            if (!TextUtils.isEmpty(invoiceDetailBean.getInvoiceTime())) {
                tv_invoice_date.setText(invoiceDetailBean.getInvoiceTime());
            }
            // The operator name comes from the presenter's latest operator, not from the invoice
            // record. The view is left unchanged when that name is empty.
            if (!TextUtils.isEmpty(mPresenter.queryLatestOperator().getOperatorName())) {
                tv_invoice_operator.setText(mPresenter.queryLatestOperator().getOperatorName());
            }
            // Any status code outside 0 to 7 falls to the default branch and shows the same text
            // as 1.
            switch (invoiceDetailBean.getStatus()) {//发票状态（0.待开票 1.开票成功 2.开票失败 3.开票中 4.开票成功签章中 5.开票成功签章失败 6.发票作废中 7.发票已作废）
                case 0:
                    tv_invoice_status.setText("待开票");
                    break;
                case 1:
                    tv_invoice_status.setText("开票成功");
                    break;
                case 2:
                    tv_invoice_status.setText("开票失败");
                    break;
                case 3:
                    tv_invoice_status.setText("开票中");
                    break;
                case 4:
                    tv_invoice_status.setText("开票成功签章中");
                    break;
                case 5:
                    tv_invoice_status.setText("开票成功签章失败");
                    break;
                case 6:
                    tv_invoice_status.setText("发票作废中");
                    break;
                case 7:
                    tv_invoice_status.setText("发票已作废");
                    break;
                default:
                    tv_invoice_status.setText("开票成功");
            }
            // Type 0 is shown as an ordinary VAT invoice, and any other value as a special VAT
            // invoice.
            tv_invoice_type.setText(invoiceDetailBean.getType() == 0 ? "增值税普通发票" : "增值税专用发票");
            tv_invoice_money.setTextSize(60);
            Typeface face = Typeface.createFromAsset(getAssets(), "din_alternate_bold.ttf");
            tv_invoice_money.setTypeface(face);
            tv_invoice_money.setText(SomeUtils.keepTwoSecimalStr(invoiceDetailBean.getInvoiceAmt()));
            Bitmap qrimage = createQRCode(invoiceDetailBean.getInvoiceQrCode(), UIUtils.getDimensionPixelSize(R.dimen.dp_220), UIUtils.getDimensionPixelSize(R.dimen.dp_220));
            // 显示二维码图片
            if (qrimage != null) {
                BitmapDrawable d = new BitmapDrawable(getResources(), qrimage);
                iv_invoice_code.setBackground(d);
            }
        } else {
            // With no QR code string, neither the details nor a QR image are drawn, although
            // mInvoiceDetailBean is still stored for printing.
            ll_invoice_details.setVisibility(View.GONE);
        }
    }

    @Override
    public void getOrderInvoiceErrorDetail() {//获取开票明细失败
        // On a failed detail fetch, both the invoice number and the detail block are hidden. The
        // amount and QR keep whatever they held.
        tv_invoice_no.setVisibility(View.GONE);
        ll_invoice_details.setVisibility(View.GONE);
    }

    @Override
    public void getOrderInvoiceUrlFail(String msg) {
        // A failure to get the issuing link shows the message and closes the screen.
        showToast(msg);
        finish();
    }


    //生成二维码图片
    @SuppressLint("WrongConstant")
    public Bitmap createQRCode(String content, int width, int height) {
        // Encodes the content with ZXing at UTF-8, error correction level H and a one-module
        // margin. Each matrix cell becomes an opaque black or white ARGB_8888 pixel. Any
        // exception, such as ZXing rejecting empty content, makes it return null.
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 设置二维码的容错性
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 设置二维码空白边距的宽度
            hst.put(EncodeHintType.MARGIN, 1);

            // 生成二维码
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);

            // 二维码的宽度和高度
            int qR_width = matrix.getWidth();
            // These can be larger than the requested size when the code needs more pixels than
            // were asked for, so the loops use the matrix size, not width and height.
            int qR_height = matrix.getHeight();

            // 二维码黑色点的像素
            int onColor = 0xff000000;

            // 二维码数据数组
            int[] qR_datas = new int[qR_width * qR_height];
            // 循环
            for (int y = 0; y < qR_height; y++) {
                // 得到二维码的对应像素值
                for (int x = 0; x < qR_width; x++) {
                    // Pixels are stored row by row. With width 220, cell (3, 2) goes to index 2 *
                    // 220 + 3 = 443.
                    if (matrix.get(x, y)) {
                        // 设置黑色
                        qR_datas[y * qR_width + x] = onColor;
                    } else {
                        // 设置白色
                        qR_datas[y * qR_width + x] = 0xffffffff;
                    }
                }
            }
            // 做成bitmap对象
            Bitmap bitmap = Bitmap.createBitmap(qR_width, qR_height, Bitmap.Config.ARGB_8888);
            // 把上面的数组，里面的颜色，放到bitmap中
            bitmap.setPixels(qR_datas, 0, qR_width, 0, 0, qR_width, qR_height);

            // 返回bitmap
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
