/*
 * Builds the printer byte stream for a slip that carries only a QR code of the data's URL, a
 * dashed rule and the print time. getPrintData emits a short text chunk, then the QR image bytes
 * from createQRCode, then a closing text chunk with a partial cut, returning them as one ordered
 * list. It has no heading or amount and logs any failure before returning an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.graphics.Bitmap;
import android.util.Log;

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

public class InvoicingPrintMaker extends BaseMaker {

    private CollectData mBaseInfo;

    public InvoicingPrintMaker(CollectData mBaseInfo) {
        this.mBaseInfo = mBaseInfo;
    }

    @Override
    public List<byte[]> getPrintData(int width) {
        // The inherited list is extended, so chunks prepared by the base class stay in front of
        // this slip.
        List<byte[]> data = super.getPrintData(width);
        try {
            // A width of exactly 58 picks the 58mm writer; every other value uses the 80mm writer.
            if (width == 58) {
                mPrinterWriter = new CustomPrinterWriter58mm(height);
            } else {
                mPrinterWriter = new CustomPrinterWriter80mm(height);
            }

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            // Emphasis, a blank line and centre alignment are flushed ahead of the image so they
            // are already sent when the QR bytes arrive.
            data.add(mPrinterWriter.getDataAndReset());
            // A 300x300 request; a null Bitmap from a failed encode is handed to getImageByte
            // unchanged.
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

            // Stamps the time of printing from the device clock in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            mPrinterWriter.print("打印日期:" + sdf.format(curDate));
            mPrinterWriter.setAlignCenter();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();
            // The final chunk ends with three feeds and a partial cut and closes the writer, so
            // each call needs a fresh writer.
            data.add(mPrinterWriter.getDataAndClose());
            return data;
        } catch (Exception e) {
            // The error is logged and every chunk already built is dropped, so callers get an
            // empty list.
            Log.e("InvoicingPrintMaker", "getPrintData failed", e);
            return new ArrayList<>();
        }

    }
    /**
     * Encodes the URL as UTF-8 with high error correction and a one-module margin, then paints
     * each module into an ARGB_8888 Bitmap; returns null on any encoding error.
     */
    public Bitmap createQRCode(String url, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置二维码的容错性
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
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
                        // Row-major index y*width+x, so with width 300 the module at x=10, y=1
                        // lands at 310.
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
