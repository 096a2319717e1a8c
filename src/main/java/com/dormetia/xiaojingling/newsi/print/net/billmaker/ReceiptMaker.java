/*
 * Builds a payment-request slip for a CollectData: a heading, the amount, a QR code of getUrl(), a
 * scan prompt and the print time. Text written before the QR code is flushed first, so the image
 * chunks sit between two text chunks in the returned list. createQRCode renders the QR matrix into
 * an ARGB bitmap and returns null if encoding fails. Any exception in getPrintData yields an empty
 * list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class ReceiptMaker extends BaseMaker {
    private CollectData mBaseInfo;

    public ReceiptMaker(CollectData collectData) {
        this.mBaseInfo = collectData;
    }

    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        List<byte[]> content = super.getPrintData(paperWidth);
        try {
            // Exactly 58 picks the narrow writer; every other width uses the 80 mm one.
            mPrinterWriter = paperWidth == 58
                    ? new CustomPrinterWriter58mm(height)
                    : new CustomPrinterWriter80mm(height);

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);
            mPrinterWriter.print("收款单");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // Label and amount share one line at font size 0.
            mPrinterWriter.printInOneLine("收款金额", mBaseInfo.getMoney(), 0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            // 打印二维码
            mPrinterWriter.setAlignCenter();
            // Flushes the pending text so the QR image bytes follow it in order.
            content.add(mPrinterWriter.getDataAndReset());

            // 300 by 300 is the requested size; the matrix may come back larger if the URL needs
            // more modules.
            Bitmap image = createQRCode(mBaseInfo.getUrl(), 300, 300);
            content.addAll(mPrinterWriter.getImageByte(image));

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.print("扫码立即支付");

            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();

            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignCenter();
            // A new formatter per call in the device's default time zone; the date is the printing
            // time.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            mPrinterWriter.print("打印日期:" + sd.format(date));
            mPrinterWriter.setAlignCenter();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.feedPaperCutPartial();

            content.add(mPrinterWriter.getDataAndClose());

            return content;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * Encodes content as a QR code and maps each module to one pixel; returns null on any failure.
     */
    public Bitmap createQRCode(String content, int matrixWidth, int matrixHeight) {
        try {
            QRCodeWriter writer = new QRCodeWriter();

            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码字符为utf-8
            // Level H lets a scanner recover roughly 30% damaged codewords, at the cost of a
            // denser code.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone keeps the code compact on narrow paper.
            hst.put(EncodeHintType.MARGIN, 1);// 设置空白边距的宽度

            // 生成二维码矩阵信息
            BitMatrix martix = writer.encode(content, BarcodeFormat.QR_CODE, matrixWidth, matrixHeight, hst);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int width = martix.getWidth();
            // Dimensions come from the matrix, not the arguments, because zxing may return a
            // larger matrix than requested.
            int height = martix.getHeight();
            // Row-major layout: pixel (x, y) sits at y * width + x, so with width 300 the point
            // (2, 1) is index 302.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (martix.get(x, y)) {
                        // Set modules become opaque black, all others opaque white, with no
                        // transparency.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // setPixels copies the array with stride equal to width, matching the row-major index
            // above.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // 如果有异常，则直接返回为null
            return null;
        }
    }
}
