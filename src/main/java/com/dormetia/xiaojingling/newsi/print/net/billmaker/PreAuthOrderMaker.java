/*
 * Builds the byte chunks for a pre-authorization slip from one OrderDetailInfo, choosing titles
 * and labels by mPreAuthType (0 request, 1 revoke, 2 complete). getPrintData picks a 58 mm or 80
 * mm writer and writes the header, the order, transaction and remark sections, and a closing line.
 * For type 0 it flushes the text written so far, appends a barcode image of outTradeNo, then keeps
 * writing into the same writer. Any exception discards everything and returns an empty list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;
import com.evtevex.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 预授权小票
 */
public class PreAuthOrderMaker extends BaseMaker {
    private OrderDetailInfo mBaseInfo;

    public PreAuthOrderMaker(OrderDetailInfo baseInfo) {
        mBaseInfo = baseInfo;
    }

    /**
     * Appends a bracketed pre-auth tag to the pay type text; any type other than 0, 1 or 2 yields
     * an empty string, so the slip shows the label "支付方式:" with nothing after it.
     */
    private static String getPrintPayType(OrderDetailInfo info) {
        String payTypeText;

        if (info.mPreAuthType == 0) {
            payTypeText = info.getPayTypeText() + "[预授权请求]";
        } else if (info.mPreAuthType == 1) {
            payTypeText = info.getPayTypeText() + "[预授权撤销]";
        } else if (info.mPreAuthType == 2) {
            payTypeText = info.getPayTypeText() + "[预授权完成]";
        } else {
            payTypeText = "";
        }

        return payTypeText;
    }

    /**
     * An unknown type leaves the title empty, so only a line feed follows; isSupply adds the "-补打"
     * suffix for a reprint.
     */
    private static String getPrintTitle(OrderDetailInfo info) {
        String title = "";
        if (info.mPreAuthType == 0) {
            title = "预授权请求凭证" + (info.isSupply ? "-补打" : "") + "\n";
        } else if (info.mPreAuthType == 1) {
            title = "预授权撤销凭证" + (info.isSupply ? "-补打" : "") + "\n";
        } else if (info.mPreAuthType == 2) {
            title = "预授权完成凭证" + (info.isSupply ? "-补打" : "") + "\n";
        }

        return title;
    }

    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        // Chunks are appended after whatever the base class returns, in print order.
        List<byte[]> content = super.getPrintData(paperWidth);
        try {
            // Only exactly 58 selects the narrow writer; any other width, e.g. 76, gets the 80 mm
            // writer.
            mPrinterWriter = paperWidth == 58
                    ? new CustomPrinterWriter58mm(height)
                    : new CustomPrinterWriter80mm(height);

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);

            String printTitle = getPrintTitle(mBaseInfo);
            mPrinterWriter.print(printTitle);
            mPrinterWriter.printLineFeed();

            // Also stores the merchant name in the inherited mTitle field.
            mTitle = mBaseInfo.merchantName;
            mPrinterWriter.print(mTitle);
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();
            // The timestamp is the moment of printing, not the order time.
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_date_text, TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss")));
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_merchant_name_value, mBaseInfo.merchantName));
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignLeft();
            // TextUtils.isEmpty treats null and "" alike, so either falls back to the merchant
            // name.
            String operatorName = TextUtils.isEmpty(mBaseInfo.operatorName) ? mBaseInfo.merchantName : mBaseInfo.operatorName;
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_terminal_operator_name_value, operatorName));
            mPrinterWriter.printLineFeed();
            // For a revoke slip the same outTradeNo is labelled as the refund number.
            if (mBaseInfo.mPreAuthType == 1) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("退款单号:" + mBaseInfo.outTradeNo);
            } else {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(TITLE_ORDER_NO + mBaseInfo.outTradeNo);
            }
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            //交易信息
            mPrinterWriter.setAlignLeft();//交易方式
            mPrinterWriter.print("支付方式:" + getPrintPayType(mBaseInfo));
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // Request and revoke show totalAmount; completion and any other type show
            // receiptAmount.
            if (mBaseInfo.mPreAuthType == 1 ||
                    mBaseInfo.mPreAuthType == 0) {
                mPrinterWriter.print("交易金额:" + mBaseInfo.totalAmount);
            } else {
                mPrinterWriter.print("交易金额:" + mBaseInfo.receiptAmount);
            }
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("订单来源:" + mBaseInfo.getOrderSourceText());
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            // 打印订单备注
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_remark_menu, mBaseInfo.orderRemark));
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            if (mBaseInfo.mPreAuthType == 0) {
                //商户单号
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print("商户单号:" + "扫条形码退款预授权完成");
                mPrinterWriter.printLineFeed();
                mPrinterWriter.printLineFeed();

                mPrinterWriter.setAlignCenter();
                // Text must be flushed before the image so the final order is: text chunk, image
                // chunks, then the remaining text.
                content.add(mPrinterWriter.getDataAndReset());

                // Barcode of the trade number at 580 by 80 pixels, centred by the alignment set
                // just before the flush.
                Bitmap image = CodeUtils.createBarcode(mBaseInfo.outTradeNo, 580, 80, false);
                content.addAll(mPrinterWriter.getImageByte(image));

                mPrinterWriter.printLineFeed();
                mPrinterWriter.setAlignCenter();
                mPrinterWriter.print(mBaseInfo.outTradeNo);
                mPrinterWriter.printLineFeed();
                mPrinterWriter.printDashedLine();
                mPrinterWriter.printLineFeed();
            }

            //感谢信息
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.print("谢谢惠顾");
            mPrinterWriter.printLineFeed();

            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.feedPaperCutPartial();

            // Emits the last text chunk; the next call to getPrintData builds a fresh writer.
            content.add(mPrinterWriter.getDataAndClose());

            return content;
        } catch (Exception ex) {
            // The partly built content list is dropped; callers get a new empty list instead.
            ex.printStackTrace();
        }
        return new ArrayList<byte[]>();
    }
}
