/*
 * Turns one OrderFoodInfo into the byte chunks for a takeout receipt, sized for 58 mm or 80 mm
 * paper. getPrintData starts from the base class's list and creates a fresh writer. It then
 * writes, in order: the title and shop name, the timing lines, the remark, the goods rows, the
 * refunded goods, the fees, the totals and discounts, the payment line and the customer details.
 * The text so far is flushed as one chunk, the barcode's image chunks are appended next, and the
 * tail text is added as a final chunk when the writer is closed. The chunks keep this order in the
 * list.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PackageGoodsInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;
import com.evtevex.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the order passed to the constructor. Each getPrintData call builds a new writer, so the
 * same maker can be printed more than once.
 */
public class DeliveryOrderMaker extends BaseMaker {

    /**
     * Source of every printed value, assigned once in the constructor.
     */
    private OrderFoodInfo mOrderFoodInfo;

    public DeliveryOrderMaker(OrderFoodInfo orderFoodInfo) {
        mOrderFoodInfo = orderFoodInfo;
    }

    @Override
    public List<byte[]> getPrintData(int type) {
        // Whatever chunks the base class returns stay in front of this receipt's chunks.
        List<byte[]> content = super.getPrintData(type);

        try {
            // Only a type of exactly 58 selects the narrow writer; every other value, 80 included,
            // gets the 80 mm writer. height is inherited from BaseMaker.
            mPrinterWriter = type == 58 ? new CustomPrinterWriter58mm(height) : new CustomPrinterWriter80mm(height);

            //打印外卖单头
            //头部
            mPrinterWriter.setEmphasizedOn();//加粗
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setFontSize(1);
            // A reprinted order gets a bold banner and a blank line above the title.
            if (mOrderFoodInfo.isSupply) {
                mPrinterWriter.print("补打");
                mPrinterWriter.printLineFeed();
                mPrinterWriter.printLineFeed();
            }
            // Only the codes 1, 2, 0 and 5 have a title. Any other code prints no title, but the
            // line feeds below still run.
            if (mOrderFoodInfo.deliveryType() == 1) {
                mPrinterWriter.print("外卖自提单");
            } else if (mOrderFoodInfo.deliveryType() == 2) {
                mPrinterWriter.print("外卖配送单(同城配送)");
            } else if (mOrderFoodInfo.deliveryType() == 0) {
                mPrinterWriter.print("外卖配送单(自配送)");
            } else if (mOrderFoodInfo.deliveryType() == 5) {
                mPrinterWriter.print("外卖配送单(联拓配)");
            }
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            // Drops back to normal size after the enlarged title, so the shop name and body print
            // small.
            mPrinterWriter.setFontSize(0);
            //店铺名称
            mPrinterWriter.print(mOrderFoodInfo.merchantName);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // Code 1 prints the pickup time and fetchCode, and code 2 prints the expected arrival
            // and pickupCode. Every other code, 0 and 5 included, prints only the expected
            // arrival.
            if (mOrderFoodInfo.deliveryType() == 1) {
                mPrinterWriter.print("自提时间:" + mOrderFoodInfo.expectTime);
                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("自提取单号:" + mOrderFoodInfo.fetchCode);
                mPrinterWriter.printLineFeed();
            } else if(mOrderFoodInfo.deliveryType() == 2){
                mPrinterWriter.print("预计到达:" + mOrderFoodInfo.expectTime);
                mPrinterWriter.printLineFeed();
                mPrinterWriter.print("取货码:" + mOrderFoodInfo.pickupCode);
                mPrinterWriter.printLineFeed();
            }else{
                mPrinterWriter.print("预计到达:" + mOrderFoodInfo.expectTime);
                mPrinterWriter.printLineFeed();
            }
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            //下单时间
            mPrinterWriter.setAlignLeft();
            // Pushed orders carry a ready-made tradeTime. Otherwise payTime is reformatted from
            // the compact yyyyMMddHHmmss pattern to yyyy-MM-dd HH:mm:ss.
            if (mOrderFoodInfo.isPush) {
                mPrinterWriter.print("下单时间:" + mOrderFoodInfo.tradeTime);
            } else {
                String payTime = TimeUtils.timeToTime(mOrderFoodInfo.payTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                mPrinterWriter.print("下单时间:" + payTime);
            }
            mPrinterWriter.printLineFeed();
            // The remark prints large and bold only when it is non-empty. The font reset below
            // runs in both cases.
            if (!TextUtils.isEmpty(mOrderFoodInfo.orderRemark)) {
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.setEmphasizedOn();
                mPrinterWriter.setFontSize(1);
                mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_remark_menu,mOrderFoodInfo.orderRemark));
                mPrinterWriter.setEmphasizedOff();
                mPrinterWriter.printLineFeed();
            }
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            //商品列表
            List<OrderGoodsInfo> result = null;
            // Pushed and fetched orders keep their goods in different fields. A null list prints
            // no rows, because the loop condition checks for null.
            if(mOrderFoodInfo.isPush){
                result = mOrderFoodInfo.mallGoodsList;
            }else{
                result = mOrderFoodInfo.orderMallGoodsList;
            }
            for (int i = 0; result != null && i < result.size(); i++) {
                OrderGoodsInfo foodInfo1 = result.get(i);
                List<AttributesInfo> attributesInfoList = foodInfo1.attributes;
                //作法名称 售价 份数
                String allSpec = "";
                // For a set meal, its components are listed as name*quantity pairs joined by
                // commas: parts A×2 and B×1 give "[A*2,B*1]". The discount, spec and attribute
                // text are not shown for it.
                if (foodInfo1.packageGoodsList != null && !foodInfo1.packageGoodsList.isEmpty()) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    for (int j = 0; j < foodInfo1.packageGoodsList.size(); j++) {
                        PackageGoodsInfo info = foodInfo1.packageGoodsList.get(j);
                        sb.append(info.goodsName).append("*").append(info.goodsQuantity);
                        if (j != foodInfo1.packageGoodsList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append("]");
                    allSpec = sb.toString();

                } else {
                    String currentSpec = "";
                    // For a plain item, the label is built from up to three parts, each ending in
                    // or separated by a comma: the discount note, the trimmed spec, then each
                    // trimmed attribute value.
                    if(foodInfo1.discountAmount > 0){
                        currentSpec += "优惠"+foodInfo1.discountAmount + "元," + "原价"+foodInfo1.goodsPrice+"元,";
                    }

                    if(!UIUtils.isEmpty(foodInfo1.spec)){
                        currentSpec += (foodInfo1.spec.trim()+",");
                    }

                    if(attributesInfoList != null){
                        for(int j = 0;j<attributesInfoList.size();j++){
                            currentSpec += (attributesInfoList.get(j).value.trim());
                            if(j < attributesInfoList.size() - 1){
                                currentSpec += ",";
                            }
                        }
                    }
                    if(UIUtils.isEmpty(currentSpec)){
                        currentSpec = "";
                    }else{
                        // Only the comma after the discount note or spec can be left at the end,
                        // so one strip is enough. For example, spec "Large" with no attributes
                        // gives "Large,", then "Large", then "[Large]". Spec "Large" with
                        // attributes "Hot" and "Less ice" gives "[Large,Hot,Less ice]".
                        if(currentSpec.endsWith(",")){
                            currentSpec = currentSpec.substring(0,currentSpec.length()-1);
                        }
                        currentSpec = "[" + currentSpec + "]";
                    }

                    allSpec =  currentSpec ;
                }
                mPrinterWriter.setAlignLeft();
                // Pushed orders take the count and price from goodsCount and amount; others use
                // goodsQuantity and goodsPrice. The second row spreads a blank, the quantity and
                // the price across the line.
                if (mOrderFoodInfo.isPush) {
                    mPrinterWriter.print(foodInfo1.goodsName + allSpec);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ","*" + foodInfo1.goodsCount, "￥" + foodInfo1.amount,0x00);
                } else {
                    mPrinterWriter.print(foodInfo1.goodsName + allSpec);
                    mPrinterWriter.printLineFeed();

                    mPrinterWriter.printInOneLineAverage(" ","*" + foodInfo1.goodsQuantity, "￥" + foodInfo1.goodsPrice,0x00);
                }
                mPrinterWriter.printLineFeed();

            }
            // This dashed line closes the goods section even when no goods were printed.
            mPrinterWriter.printDashedLine();
            List<OrderGoodsInfo> refundOrderMallGoodsList = mOrderFoodInfo.refundOrderMallGoodsList;
            for (int i = 0; refundOrderMallGoodsList != null && i < refundOrderMallGoodsList.size(); i++) {
                // The column header prints once, before the first refunded item, so an empty or
                // null refund list prints no header.
                if(i == 0){
                    mPrinterWriter.printInOneLineAverage("退款商品名称", "退款商品数量", "单价",0x00);
                }
                OrderGoodsInfo foodInfo1 = refundOrderMallGoodsList.get(i);
                List<AttributesInfo> attributesInfoList = foodInfo1.attributes;
                //作法名称 售价 份数
                String allSpec = "";

                String currentSpec = "";
                // Refunded items never show a set-meal breakdown or a discount note. Their spec
                // and attributes are joined like regular items but wrapped in parentheses instead
                // of brackets.
                if(UIUtils.isEmpty(foodInfo1.spec)){
                    currentSpec = "";
                }else{
                    currentSpec = (foodInfo1.spec.trim()+",");
                }

                if(attributesInfoList != null){
                    for(int j = 0;j<attributesInfoList.size();j++){
                        currentSpec += (attributesInfoList.get(j).value.trim());
                        if(j < attributesInfoList.size() - 1){
                            currentSpec += ",";
                        }
                    }
                }
                if(UIUtils.isEmpty(currentSpec)){
                    currentSpec = "";
                }else{
                    if(currentSpec.endsWith(",")){
                        currentSpec = currentSpec.substring(0,currentSpec.length()-1);
                    }
                    currentSpec = "(" + currentSpec + ")";
                }

                allSpec =  currentSpec ;

                mPrinterWriter.setAlignLeft();
                // The quantity always comes from refundQuantity, while the price field depends on
                // isPush, as in the goods rows.
                if (mOrderFoodInfo.isPush) {
                    mPrinterWriter.print(foodInfo1.goodsName + allSpec);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ","*" + foodInfo1.refundQuantity, "￥" + foodInfo1.amount,0x00);
                } else {
                    mPrinterWriter.print(foodInfo1.goodsName + allSpec);
                    mPrinterWriter.printLineFeed();
                    mPrinterWriter.printInOneLineAverage(" ","*" + foodInfo1.refundQuantity, "￥" + foodInfo1.goodsPrice,0x00);

                }
                mPrinterWriter.printLineFeed();
            }
            // The closing line only appears when the refund section printed something.
            if (refundOrderMallGoodsList != null && !refundOrderMallGoodsList.isEmpty()) {
                mPrinterWriter.printDashedLine();
            }


            mPrinterWriter.printLineFeed();
            // The packaging fee always prints, formatted by NumUtils.formatByTwo.
            mPrinterWriter.printInOneLine("包装费", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.packageFee),0x00);
            mPrinterWriter.printLineFeed();
            // Only the three delivery codes 0, 2 and 5 show a delivery fee. Pickup orders (code 1)
            // and unknown codes skip it.
            if (mOrderFoodInfo.deliveryType() == 0 || mOrderFoodInfo.deliveryType() == 2||mOrderFoodInfo.deliveryType()== 5) {
                mPrinterWriter.printInOneLine("配送费", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.deliveryFeeAmount),0x00);
                mPrinterWriter.printLineFeed();
            }
            // The refund line appears only for a positive refund amount.
            if (mOrderFoodInfo.refundAmount > 0) {
                mPrinterWriter.printInOneLine("退款金额", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.refundAmount),0x00);
                mPrinterWriter.printLineFeed();
            }
            mPrinterWriter.printAsteriskLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setEmphasizedOn();
            mPrinterWriter.printInOneLine("总计:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.totalAmount),0x00);
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.printLineFeed();

            // Each discount line below prints only when its amount is above zero. The total above
            // always prints.
            if (mOrderFoodInfo.couponTotalAmount > 0) {
                String str = "￥" + NumUtils.formatByTwo(mOrderFoodInfo.isPush ? mOrderFoodInfo.couponTotalAmount : mOrderFoodInfo.couponTotalAmount);
                mPrinterWriter.printInOneLine("优惠券优惠:", str,0x00);
                mPrinterWriter.printLineFeed();
            }
            if(mOrderFoodInfo.activityTotalAmount > 0){
                mPrinterWriter.printInOneLine("活动优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.activityTotalAmount),0x00);
                mPrinterWriter.printLineFeed();
            }
            if (mOrderFoodInfo.mermberTotalAmount > 0) {
                mPrinterWriter.printInOneLine("会员优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.mermberTotalAmount),0x00);
                mPrinterWriter.printLineFeed();
            }
            if(mOrderFoodInfo.otherTotalAmount > 0){
                mPrinterWriter.printInOneLine("其他优惠:", "￥" + NumUtils.formatByTwo(mOrderFoodInfo.otherTotalAmount),0x00);
                mPrinterWriter.printLineFeed();
            }

            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignRight();
            mPrinterWriter.setEmphasizedOn();//加粗
            mPrinterWriter.setFontSize(1);
            // receiptAmount is joined as it stands, not passed through formatByTwo like the other
            // amounts. It prints right-aligned, bold and enlarged after the payment type text in
            // parentheses.
            String handledStatus = "(" + mOrderFoodInfo.getPayTypeText() + ")" + mOrderFoodInfo.receiptAmount + "元";
            mPrinterWriter.print(handledStatus);
            mPrinterWriter.setEmphasizedOff();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setFontSize(0);
            mPrinterWriter.printDashedLine();
            mPrinterWriter.printLineFeed();

            //用户姓名
            mPrinterWriter.setAlignLeft();
            // The name and phone always print. The address below is limited to the delivery codes.
            mPrinterWriter.print(mOrderFoodInfo.receiveName);
            mPrinterWriter.printLineFeed();

            //手机号
            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print(mOrderFoodInfo.receiveTel);
            mPrinterWriter.printLineFeed();

            //地址
            if (mOrderFoodInfo.deliveryType() == 2||
                    mOrderFoodInfo.deliveryType() == 0||
                    mOrderFoodInfo.deliveryType() == 5) {
                // Reached only for codes 2, 0 and 5; a pickup order carries no address line.
                mPrinterWriter.setAlignLeft();
                mPrinterWriter.print(mOrderFoodInfo.receiveAddress);
                mPrinterWriter.printLineFeed();
            }


            mPrinterWriter.setAlignLeft();
            mPrinterWriter.print("商户单号:扫条形码可完成退款");
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignCenter();
            // The text is flushed here, and the writer reset, so that the barcode's image chunks
            // are added after everything printed so far and before the tail text.
            content.add(mPrinterWriter.getDataAndReset());

            //生成条形码
            Bitmap bitmap = CodeUtils.createBarcode(mOrderFoodInfo.orderNo,580,80,false);
            // The barcode encodes orderNo as a 580×80 bitmap. The writer converts it into one or
            // more byte chunks, which are added as they are.
            content.addAll(mPrinterWriter.getImageByte(bitmap));

            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignLeft();
            // The order number also prints as text under the barcode.
            mPrinterWriter.print("单号:" + mOrderFoodInfo.orderNo);
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printAsteriskLine();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            mPrinterWriter.setAlignCenter();
            mPrinterWriter.setAlignCenter();
            // The stamp is the time the data is built, not the order time.
            final String currentTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            mPrinterWriter.print(UIUtils.getString(R.string.text_print_title_date_text,currentTime));
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.setAlignCenter();
            mPrinterWriter.print("谢谢惠顾");
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();
            mPrinterWriter.printLineFeed();

            // A partial cut ends the ticket. getDataAndClose returns the last chunk, and the
            // writer is not used again.
            mPrinterWriter.feedPaperCutPartial();
            content.add(mPrinterWriter.getDataAndClose());
        } catch (Exception e) {
            return new ArrayList<>();
        }

        return content;
    }

    private void getPrintCityDelivery() {

    }

    private void getPrintSelfDelivery() {

    }

    private void getPrintSelfTake() {

    }

}
