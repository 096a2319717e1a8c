/*
 * Builds the printer byte stream for a slip showing a "开票码" heading, the amount to invoice, a QR
 * code of the data's URL and the print time. getPrintData writes text through a width-specific
 * writer and flushes it into a chunk before adding the QR image bytes. The remaining text is then
 * written and closed into a final chunk, so the list holds header bytes, image bytes and tail
 * bytes in print order. createQRCode turns the URL into the Bitmap that the writer converts to
 * image bytes.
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

public class InvoiceOrderMaker extends BaseMaker {

    private CollectData mBaseInfo;

    /**
     * The data object is held as given and read only when getPrintData runs.
     */
    public InvoiceOrderMaker(CollectData mBaseInfo) {
        this.mBaseInfo = mBaseInfo;
    }

    @Override
    public List<byte[]> getPrintData(int width) {
        // Starts from the inherited list so that anything the base class prepares is printed ahead
        // of this slip's bytes.
        List<byte[]> data = super.getPrintData(width);
        try {
            // Only exactly 58 selects the narrow writer; any other width, such as 80 or 76, falls
            // back to the 80mm writer, which also gets the inherited height.
            if (width == 58) {
                mPrinterWriter = new CustomPrinterWriter58mm(height);
            } else {
                mPrinterWriter = new CustomPrinterWriter80mm(height);
            }

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);
            mPrinterWriter.print("开票码");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();

            // Plain string concatenation, so a null money value prints as "￥null" rather than
            // failing.
            String moneyValue="￥"+mBaseInfo.getMoney();
            mPrinterWriter.printInOneLine("开票金额",moneyValue,0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignCenter();
            // The text so far, including the centre alignment just set, is flushed into its own
            // chunk so it reaches the printer before the image bytes that follow.
            data.add(mPrinterWriter.getDataAndReset());
            // The QR code is asked for at 300x300; if encoding fails, createQRCode returns null
            // and that null is passed on to getImageByte.
            Bitmap bitmap = createQRCode(mBaseInfo.getUrl(), 300, 300);
            List<byte[]> qrByteList = mPrinterWriter.getImageByte(bitmap);
            data.addAll(qrByteList);

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();

            // The print time is the device's current local time at the moment this slip is built,
            // not a time taken from the data.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            mPrinterWriter.print("打印日期:" + sdf.format(curDate));
            mPrinterWriter.setAlignCenter();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();
            // Closes the writer with the last chunk, so a new writer is created on every call
            // rather than reusing this one.
            data.add(mPrinterWriter.getDataAndClose());
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards every chunk built so far, including the inherited ones, and
            // returns an empty list.
            return new ArrayList<>();
        }

    }
    /**
     * Returns a black-on-white Bitmap at least as large as the requested size, or null when
     * encoding throws.
     */
    public Bitmap createQRCode(String url, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置二维码的容错性
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone keeps the printed code compact while still leaving a white
            // border for scanners.
            hst.put(EncodeHintType.MARGIN, 1);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width, height, hst);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so in a 300-wide matrix the module at x=5,
                        // y=2 goes to index 2*300+5 = 605; set modules become opaque black, the
                        // rest opaque white.
                        pixels[y * matrixWidth + x] = 0xff000000;
                    } else {
                        pixels[y * matrixWidth + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

            return bitmap;
        } catch (Exception e) {
            return null;
        }

	}
}
