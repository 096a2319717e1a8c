/*
 * Builds the printer byte stream for a collection slip: merchant name, a "二维码收款" heading, operator
 * and order number, the transaction amount, a QR code of the payment URL and a prompt to scan it.
 * getPrintData writes the header text through a 58mm or 80mm writer and flushes it as one chunk.
 * The QR image bytes from createQRCode follow, then a closing chunk with a partial cut. Failures
 * in either method are logged; a failed slip yields an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dormetia.xiaojingling.newsi.model.entity.OilCollectCodeData;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class OilCollectCodeMaker extends BaseMaker {

    private OilCollectCodeData mBaseInfo;

    /**
     * Keeps the data object as passed; every field is read lazily when the slip is built.
     */
    public OilCollectCodeMaker(OilCollectCodeData mBaseInfo) {
        this.mBaseInfo = mBaseInfo;
    }

    @Override
    public List<byte[]> getPrintData(int width) {
        // Additions are appended to the base class's list, so its chunks print first.
        List<byte[]> data = super.getPrintData(width);
        try {
            // Exactly 58 gives the narrow writer; any other width gets the 80mm writer with the
            // inherited height.
            if (width == 58) {
                mPrinterWriter = new CustomPrinterWriter58mm(height);
            } else {
                mPrinterWriter = new CustomPrinterWriter80mm(height);
            }

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(0);
            // Printed as returned; a null name reaches the writer's print method as null.
            mPrinterWriter.print(mBaseInfo.getMerchantName());
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.print("二维码收款");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();

             // Label and value are laid out on one line by the writer, with the operator name
             // passed as returned.
             mPrinterWriter.printInOneLine("加油员工",mBaseInfo.getOperatorName(), 0);
             mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.printInOneLine("订单编号",mBaseInfo.getOrderNo(), 0);
             mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(0);
            // The amount is appended with string concatenation, so a null shows as "null" and no
            // currency sign is added.
            mPrinterWriter.print("交易金额: "+mBaseInfo.getMoney());
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignCenter();
            // Header text, ending with centre alignment, is flushed before the QR bytes so the
            // image follows it in order.
            data.add(mPrinterWriter.getDataAndReset());
            // Requested at 400x400, larger than the 300x300 used by the other slips built here; a
            // null result from a failed encode is still handed to getImageByte.
            Bitmap bitmap = createQRCode(mBaseInfo.getUrl(), 400, 400);
            List<byte[]> qrByteList = mPrinterWriter.getImageByte(bitmap);
            data.addAll(qrByteList);

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            // This tail goes to the writer after the image was flushed, so it ends up in the last
            // chunk.
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.print("请使用手机客户端APP扫码支付");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.feedPaperCutPartial();
            // Closing the writer makes this the final chunk; the next call builds a new writer.
            data.add(mPrinterWriter.getDataAndClose());
            return data;
        } catch (Exception e) {
            // The failure is logged and all partial chunks are thrown away in favour of an empty
            // list.
            Log.e("OilCollectCodeMaker", "failed to build payment slip", e);
            return new ArrayList<>();
        }

    }
    /**
     * Turns the URL into a black-on-white ARGB_8888 Bitmap with UTF-8 content, level H error
     * correction and a one-module margin.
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
                        // Index y*matrixWidth+x walks the image row by row; in a 400-wide matrix,
                        // x=3, y=2 maps to 803.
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
            // Logged and mapped to null, so the caller receives no Bitmap instead of an exception.
            Log.e("OilCollectCodeMaker", "failed to encode QR code", e);
            return null;
        }

	}
}
