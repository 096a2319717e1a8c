/*
 * Holds one print template as a plain mutable object: a numeric template type, a nullable Long id,
 * and one PrintTemplateDetails reference for each item a receipt or statistics printout can carry.
 * The references are grouped by the section comments below. Callers fill the object in one of two
 * ways: the all-arguments constructor, whose parameters follow field declaration order, or the
 * empty constructor followed by setters or direct writes to the public fields. No method
 * validates, copies or derives anything: each getter returns the stored reference and each setter
 * replaces it.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

/**
 * 打印模板实体类
 */
public class PrintTemplateEntity {
    /**
     * Boxed Long rather than long, so a freshly built entity holds null here instead of 0. Code
     * that unboxes getId() into a long before an id is assigned throws NullPointerException.
     */
    public Long id;

    /**
     * The only primitive field, so it defaults to 0 with the empty constructor and can never be
     * null. The upper-case name is the field's real name. The constructor can assign it without
     * this. because its parameter differs in case, while the setter's parameter has the same
     * spelling and must use this. toString prints it under this exact spelling.
     */
    public int PrintTemplateType;

    /************************小票模板***************************/
    public PrintTemplateDetails title;
    public PrintTemplateDetails orderInfo;
    public PrintTemplateDetails orderNo;
    public PrintTemplateDetails orderTime;
    public PrintTemplateDetails rechargeTime;
    public PrintTemplateDetails storeName;
    public PrintTemplateDetails typeCardName;
    public PrintTemplateDetails cashierName;

    /**
     * Member entries start here. mobileType is declared between memberInfo and memberName, and the
     * all-arguments constructor expects it in that same position, although its getter and setter
     * are placed near the end of the class.
     */
    public PrintTemplateDetails memberInfo;
    public PrintTemplateDetails mobileType;
    public PrintTemplateDetails memberName;
    public PrintTemplateDetails memberMobile;
    public PrintTemplateDetails memberTotalBalance;
    public PrintTemplateDetails memberTypeCardBalance;
    public PrintTemplateDetails memberPoint;
    public PrintTemplateDetails memberLevelName;
    public PrintTemplateDetails memberPlateNumber;

    //加油项目
    public PrintTemplateDetails  oilsInfo;
    public PrintTemplateDetails oilGun;
    public PrintTemplateDetails oilDetail;
    public PrintTemplateDetails oilQuantity;
    public PrintTemplateDetails oilPrice;


    //交易信息
    public PrintTemplateDetails payInfo;
    public PrintTemplateDetails payType;
    public PrintTemplateDetails orderAmount;
    public PrintTemplateDetails discountAmount;
    public PrintTemplateDetails buyerPayAmount;
    public PrintTemplateDetails rechargeAmount;
    public PrintTemplateDetails giveAmount;
    public PrintTemplateDetails memberBalance;

    /**
     * Refund header entry. payAmount just below belongs to this refund block and is a separate
     * field from buyerPayAmount in the payment block, so setting one leaves the other untouched.
     */
    public PrintTemplateDetails refundInfo;

    public PrintTemplateDetails refundNo;
    public PrintTemplateDetails payAmount;
    public PrintTemplateDetails refundType;
    public PrintTemplateDetails refundAmount;

    //退货时显示
    public PrintTemplateDetails refundTime;
    public PrintTemplateDetails operatorName;//操作人
    public PrintTemplateDetails extInfo;
    public PrintTemplateDetails qrCode;


    //总计单
    public PrintTemplateDetails totalAmount;


    //其它统计
    public PrintTemplateDetails rechargeTotalAmount;
    public PrintTemplateDetails orderTotalAmount;
    public PrintTemplateDetails otherDetail;
    public PrintTemplateDetails otherDetailTitle;
    public PrintTemplateDetails otherStatisticsInfo;

    //员工优惠
    public PrintTemplateDetails employeeDiscountAmount;
    public PrintTemplateDetails employeeReceiptAmount;
    public PrintTemplateDetails employeeTotalAmount;
    public PrintTemplateDetails employeeOrderCount;
    public PrintTemplateDetails employeeDetail;
    public PrintTemplateDetails employeeDetailTitle;
    public PrintTemplateDetails employeeStatisticsInfo;

    //油枪统计
    public PrintTemplateDetails gunsTotalAmount;
    public PrintTemplateDetails gunsReceiptAmount;
    public PrintTemplateDetails gunsDiscountAmount;
    public PrintTemplateDetails gunsQuantity;
    public PrintTemplateDetails gunsDetail;
    public PrintTemplateDetails gunsDetailTitle;
    public PrintTemplateDetails gunsStatisticsInfo;

    //油品统计oil
    public PrintTemplateDetails oilsTotalAmount;
    public PrintTemplateDetails oilsReceiptAmount;
    public PrintTemplateDetails oilsDiscountAmount;
    public PrintTemplateDetails oilsQuantity;
    public PrintTemplateDetails oilsDetail;
    public PrintTemplateDetails oilsDetailTitle;
    public PrintTemplateDetails oilsStatisticsInfo;

    //通用
    public PrintTemplateDetails endTime;
    public PrintTemplateDetails startTime;
    public PrintTemplateDetails receiptAmount;
    public PrintTemplateDetails unOilTotalAmount;
    public PrintTemplateDetails oilTotalAmount;
    public PrintTemplateDetails actualAmount;
    public PrintTemplateDetails oilActualAmount;
    public PrintTemplateDetails timeLimit;
    public PrintTemplateDetails statisticsInfo;
    public PrintTemplateDetails givePoint;

    //会员模块
    public PrintTemplateDetails merchantMemberBalance;

    public PrintTemplateDetails  totalTradeFee;
    public PrintTemplateDetails  totalRechargeBalance;
    public PrintTemplateDetails  totalGiveBalance;

    public PrintTemplateDetails  rechargeTradeFee;
    public PrintTemplateDetails  oilsOrderCount;
    public PrintTemplateDetails  gunsOrderCount;
    public PrintTemplateDetails  statisticsType;
    public PrintTemplateDetails  rechargeRefundAmount;


    /**
     * Declared after the member-module totals and taken by the constructor in that same slot,
     * between rechargeRefundAmount and totalSettleAmount.
     */
    public PrintTemplateDetails  remark;

    /**
     * totalSettleAmount and totalReceiptBalance are the last two parameters of the all-arguments
     * constructor, in this order.
     */
    public PrintTemplateDetails  totalSettleAmount;

    public PrintTemplateDetails  totalReceiptBalance;



    /**
     * Leaves id null, PrintTemplateType 0 and every PrintTemplateDetails field null. Callers then
     * fill whatever the chosen template needs through setters or the public fields, and any field
     * never set stays null for readers to handle.
     */
    public PrintTemplateEntity() {
    }

    /**
     * Positional all-arguments constructor whose parameters follow field declaration order
     * exactly, from id and printTemplateType through totalReceiptBalance. Every parameter after
     * the second has the same type, so the compiler cannot catch two arguments given in the wrong
     * order. For example, passing the orderTime entry where orderNo is expected compiles and
     * stores it in orderNo. Adding a field means inserting a parameter at the matching position,
     * and every existing call must change to match.
     */
    public PrintTemplateEntity(Long id, int printTemplateType, PrintTemplateDetails title,
            PrintTemplateDetails orderInfo, PrintTemplateDetails orderNo,
            PrintTemplateDetails orderTime, PrintTemplateDetails rechargeTime,
            PrintTemplateDetails storeName,
            PrintTemplateDetails typeCardName, PrintTemplateDetails cashierName,
            PrintTemplateDetails memberInfo,
            PrintTemplateDetails mobileType,
            PrintTemplateDetails memberName, PrintTemplateDetails memberMobile,
            PrintTemplateDetails memberTotalBalance,
            PrintTemplateDetails memberTypeCardBalance, PrintTemplateDetails memberPoint,
            PrintTemplateDetails memberLevelName,
            PrintTemplateDetails memberPlateNumber, PrintTemplateDetails oilsInfo,
            PrintTemplateDetails oilGun,
            PrintTemplateDetails oilDetail, PrintTemplateDetails oilQuantity,
            PrintTemplateDetails oilPrice,
            PrintTemplateDetails payInfo, PrintTemplateDetails payType,
            PrintTemplateDetails orderAmount,
            PrintTemplateDetails discountAmount, PrintTemplateDetails buyerPayAmount,
            PrintTemplateDetails rechargeAmount,
            PrintTemplateDetails giveAmount, PrintTemplateDetails memberBalance,
            PrintTemplateDetails refundInfo,
            PrintTemplateDetails refundNo, PrintTemplateDetails payAmount,
            PrintTemplateDetails refundType,
            PrintTemplateDetails refundAmount, PrintTemplateDetails refundTime,
            PrintTemplateDetails operatorName,
            PrintTemplateDetails extInfo, PrintTemplateDetails qrCode,
            PrintTemplateDetails totalAmount,
            PrintTemplateDetails rechargeTotalAmount, PrintTemplateDetails orderTotalAmount,
            PrintTemplateDetails otherDetail,
            PrintTemplateDetails otherDetailTitle, PrintTemplateDetails otherStatisticsInfo,
            PrintTemplateDetails employeeDiscountAmount,
            PrintTemplateDetails employeeReceiptAmount, PrintTemplateDetails employeeTotalAmount,
            PrintTemplateDetails employeeOrderCount,
            PrintTemplateDetails employeeDetail, PrintTemplateDetails employeeDetailTitle,
            PrintTemplateDetails employeeStatisticsInfo,
            PrintTemplateDetails gunsTotalAmount, PrintTemplateDetails gunsReceiptAmount,
            PrintTemplateDetails gunsDiscountAmount,
            PrintTemplateDetails gunsQuantity, PrintTemplateDetails gunsDetail,
            PrintTemplateDetails gunsDetailTitle,
            PrintTemplateDetails gunsStatisticsInfo, PrintTemplateDetails oilsTotalAmount,
            PrintTemplateDetails oilsReceiptAmount,
            PrintTemplateDetails oilsDiscountAmount, PrintTemplateDetails oilsQuantity,
            PrintTemplateDetails oilsDetail,
            PrintTemplateDetails oilsDetailTitle, PrintTemplateDetails oilsStatisticsInfo,
            PrintTemplateDetails endTime,
            PrintTemplateDetails startTime, PrintTemplateDetails receiptAmount,
            PrintTemplateDetails unOilTotalAmount,
            PrintTemplateDetails oilTotalAmount, PrintTemplateDetails actualAmount,
            PrintTemplateDetails oilActualAmount,
            PrintTemplateDetails timeLimit, PrintTemplateDetails statisticsInfo,
            PrintTemplateDetails givePoint,
            PrintTemplateDetails merchantMemberBalance, PrintTemplateDetails totalTradeFee,
            PrintTemplateDetails totalRechargeBalance,
            PrintTemplateDetails totalGiveBalance, PrintTemplateDetails rechargeTradeFee,
            PrintTemplateDetails oilsOrderCount, PrintTemplateDetails gunsOrderCount,
            PrintTemplateDetails statisticsType,
            PrintTemplateDetails rechargeRefundAmount, PrintTemplateDetails remark,
            PrintTemplateDetails totalSettleAmount,
            PrintTemplateDetails totalReceiptBalance) {
        // Each argument is stored as given, not copied, so later changes made through the same
        // PrintTemplateDetails objects are visible through this entity as well.
        this.id = id;
        // No this. is needed because the parameter is printTemplateType with a lower-case p, so
        // the bare name resolves to the field PrintTemplateType.
        PrintTemplateType = printTemplateType;
        this.title = title;
        this.orderInfo = orderInfo;
        this.orderNo = orderNo;
        this.orderTime = orderTime;
        this.rechargeTime = rechargeTime;
        this.storeName = storeName;
        this.typeCardName = typeCardName;
        this.cashierName = cashierName;
        this.memberInfo = memberInfo;
        this.mobileType = mobileType;
        this.memberName = memberName;
        this.memberMobile = memberMobile;
        this.memberTotalBalance = memberTotalBalance;
        this.memberTypeCardBalance = memberTypeCardBalance;
        this.memberPoint = memberPoint;
        this.memberLevelName = memberLevelName;
        this.memberPlateNumber = memberPlateNumber;
        this.oilsInfo = oilsInfo;
        this.oilGun = oilGun;
        this.oilDetail = oilDetail;
        this.oilQuantity = oilQuantity;
        this.oilPrice = oilPrice;
        this.payInfo = payInfo;
        this.payType = payType;
        this.orderAmount = orderAmount;
        this.discountAmount = discountAmount;
        this.buyerPayAmount = buyerPayAmount;
        this.rechargeAmount = rechargeAmount;
        this.giveAmount = giveAmount;
        this.memberBalance = memberBalance;
        this.refundInfo = refundInfo;
        this.refundNo = refundNo;
        this.payAmount = payAmount;
        this.refundType = refundType;
        this.refundAmount = refundAmount;
        this.refundTime = refundTime;
        this.operatorName = operatorName;
        this.extInfo = extInfo;
        this.qrCode = qrCode;
        this.totalAmount = totalAmount;
        this.rechargeTotalAmount = rechargeTotalAmount;
        this.orderTotalAmount = orderTotalAmount;
        this.otherDetail = otherDetail;
        this.otherDetailTitle = otherDetailTitle;
        this.otherStatisticsInfo = otherStatisticsInfo;
        this.employeeDiscountAmount = employeeDiscountAmount;
        this.employeeReceiptAmount = employeeReceiptAmount;
        this.employeeTotalAmount = employeeTotalAmount;
        this.employeeOrderCount = employeeOrderCount;
        this.employeeDetail = employeeDetail;
        this.employeeDetailTitle = employeeDetailTitle;
        this.employeeStatisticsInfo = employeeStatisticsInfo;
        this.gunsTotalAmount = gunsTotalAmount;
        this.gunsReceiptAmount = gunsReceiptAmount;
        this.gunsDiscountAmount = gunsDiscountAmount;
        this.gunsQuantity = gunsQuantity;
        this.gunsDetail = gunsDetail;
        this.gunsDetailTitle = gunsDetailTitle;
        this.gunsStatisticsInfo = gunsStatisticsInfo;
        this.oilsTotalAmount = oilsTotalAmount;
        this.oilsReceiptAmount = oilsReceiptAmount;
        this.oilsDiscountAmount = oilsDiscountAmount;
        this.oilsQuantity = oilsQuantity;
        this.oilsDetail = oilsDetail;
        this.oilsDetailTitle = oilsDetailTitle;
        this.oilsStatisticsInfo = oilsStatisticsInfo;
        // endTime is assigned before startTime, matching both the field order and the parameter
        // order.
        this.endTime = endTime;
        this.startTime = startTime;
        this.receiptAmount = receiptAmount;
        this.unOilTotalAmount = unOilTotalAmount;
        this.oilTotalAmount = oilTotalAmount;
        this.actualAmount = actualAmount;
        this.oilActualAmount = oilActualAmount;
        this.timeLimit = timeLimit;
        this.statisticsInfo = statisticsInfo;
        this.givePoint = givePoint;
        this.merchantMemberBalance = merchantMemberBalance;
        this.totalTradeFee = totalTradeFee;
        this.totalRechargeBalance = totalRechargeBalance;
        this.totalGiveBalance = totalGiveBalance;
        this.rechargeTradeFee = rechargeTradeFee;
        this.oilsOrderCount = oilsOrderCount;
        this.gunsOrderCount = gunsOrderCount;
        this.statisticsType = statisticsType;
        this.rechargeRefundAmount = rechargeRefundAmount;
        this.remark = remark;
        this.totalSettleAmount = totalSettleAmount;
        // Last assignment. Every parameter is written to the field of the same name with no null
        // checks, so a null passed here simply leaves that entry empty.
        this.totalReceiptBalance = totalReceiptBalance;
    }

    /**
     * Returns the boxed id, which may be null. Compare ids with equals rather than ==, because two
     * Long objects outside the small range that Long.valueOf caches are distinct references even
     * when their values match.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Accepts null, which returns the entity to the unassigned state it has after the empty
     * constructor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the primitive value directly; it is 0 when never set, because int fields default to
     * 0.
     */
    public int getPrintTemplateType() {
        return this.PrintTemplateType;
    }

    /**
     * The parameter has the field's exact name, so this. is what makes the line assign the field.
     * Without it the parameter would be assigned to itself and the field would keep its old value.
     */
    public void setPrintTemplateType(int PrintTemplateType) {
        this.PrintTemplateType = PrintTemplateType;
    }

    /**
     * Each getter from here on returns the stored reference itself, so changes made to the
     * returned object also change this template's entry.
     */
    public PrintTemplateDetails getTitle() {
        return this.title;
    }

    /**
     * Each setter replaces the reference without validation or a null check, so writing the public
     * field directly has exactly the same effect.
     */
    public void setTitle(PrintTemplateDetails title) {
        this.title = title;
    }

    public PrintTemplateDetails getOrderInfo() {
        return this.orderInfo;
    }

    public void setOrderInfo(PrintTemplateDetails orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PrintTemplateDetails getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(PrintTemplateDetails orderNo) {
        this.orderNo = orderNo;
    }

    public PrintTemplateDetails getOrderTime() {
        return this.orderTime;
    }

    public void setOrderTime(PrintTemplateDetails orderTime) {
        this.orderTime = orderTime;
    }

    public PrintTemplateDetails getRechargeTime() {
        return this.rechargeTime;
    }

    public void setRechargeTime(PrintTemplateDetails rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public PrintTemplateDetails getStoreName() {
        return this.storeName;
    }

    public void setStoreName(PrintTemplateDetails storeName) {
        this.storeName = storeName;
    }

    public PrintTemplateDetails getTypeCardName() {
        return this.typeCardName;
    }

    public void setTypeCardName(PrintTemplateDetails typeCardName) {
        this.typeCardName = typeCardName;
    }

    public PrintTemplateDetails getCashierName() {
        return this.cashierName;
    }

    public void setCashierName(PrintTemplateDetails cashierName) {
        this.cashierName = cashierName;
    }

    public PrintTemplateDetails getMemberInfo() {
        return this.memberInfo;
    }

    public void setMemberInfo(PrintTemplateDetails memberInfo) {
        this.memberInfo = memberInfo;
    }

    public PrintTemplateDetails getMemberName() {
        return this.memberName;
    }

    public void setMemberName(PrintTemplateDetails memberName) {
        this.memberName = memberName;
    }

    public PrintTemplateDetails getMemberMobile() {
        return this.memberMobile;
    }

    public void setMemberMobile(PrintTemplateDetails memberMobile) {
        this.memberMobile = memberMobile;
    }

    public PrintTemplateDetails getMemberTotalBalance() {
        return this.memberTotalBalance;
    }

    public void setMemberTotalBalance(PrintTemplateDetails memberTotalBalance) {
        this.memberTotalBalance = memberTotalBalance;
    }

    public PrintTemplateDetails getMemberTypeCardBalance() {
        return this.memberTypeCardBalance;
    }

    public void setMemberTypeCardBalance(PrintTemplateDetails memberTypeCardBalance) {
        this.memberTypeCardBalance = memberTypeCardBalance;
    }

    public PrintTemplateDetails getMemberPoint() {
        return this.memberPoint;
    }

    public void setMemberPoint(PrintTemplateDetails memberPoint) {
        this.memberPoint = memberPoint;
    }

    public PrintTemplateDetails getMemberLevelName() {
        return this.memberLevelName;
    }

    public void setMemberLevelName(PrintTemplateDetails memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public PrintTemplateDetails getMemberPlateNumber() {
        return this.memberPlateNumber;
    }

    public void setMemberPlateNumber(PrintTemplateDetails memberPlateNumber) {
        this.memberPlateNumber = memberPlateNumber;
    }

    public PrintTemplateDetails getOilsInfo() {
        return this.oilsInfo;
    }

    public void setOilsInfo(PrintTemplateDetails  oilsInfo) {
        this.oilsInfo = oilsInfo;
    }

    public PrintTemplateDetails getOilGun() {
        return this.oilGun;
    }

    public void setOilGun(PrintTemplateDetails oilGun) {
        this.oilGun = oilGun;
    }

    public PrintTemplateDetails getOilDetail() {
        return this.oilDetail;
    }

    public void setOilDetail(PrintTemplateDetails oilDetail) {
        this.oilDetail = oilDetail;
    }

    public PrintTemplateDetails getOilQuantity() {
        return this.oilQuantity;
    }

    public void setOilQuantity(PrintTemplateDetails oilQuantity) {
        this.oilQuantity = oilQuantity;
    }

    public PrintTemplateDetails getOilPrice() {
        return this.oilPrice;
    }

    public void setOilPrice(PrintTemplateDetails oilPrice) {
        this.oilPrice = oilPrice;
    }

    public PrintTemplateDetails getPayInfo() {
        return this.payInfo;
    }

    public void setPayInfo(PrintTemplateDetails payInfo) {
        this.payInfo = payInfo;
    }

    public PrintTemplateDetails getPayType() {
        return this.payType;
    }

    public void setPayType(PrintTemplateDetails payType) {
        this.payType = payType;
    }

    public PrintTemplateDetails getOrderAmount() {
        return this.orderAmount;
    }

    public void setOrderAmount(PrintTemplateDetails orderAmount) {
        this.orderAmount = orderAmount;
    }

    public PrintTemplateDetails getDiscountAmount() {
        return this.discountAmount;
    }

    public void setDiscountAmount(PrintTemplateDetails discountAmount) {
        this.discountAmount = discountAmount;
    }

    public PrintTemplateDetails getBuyerPayAmount() {
        return this.buyerPayAmount;
    }

    public void setBuyerPayAmount(PrintTemplateDetails buyerPayAmount) {
        this.buyerPayAmount = buyerPayAmount;
    }

    public PrintTemplateDetails getRechargeAmount() {
        return this.rechargeAmount;
    }

    public void setRechargeAmount(PrintTemplateDetails rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public PrintTemplateDetails getGiveAmount() {
        return this.giveAmount;
    }

    public void setGiveAmount(PrintTemplateDetails giveAmount) {
        this.giveAmount = giveAmount;
    }

    public PrintTemplateDetails getMemberBalance() {
        return this.memberBalance;
    }

    public void setMemberBalance(PrintTemplateDetails memberBalance) {
        this.memberBalance = memberBalance;
    }

    public PrintTemplateDetails getRefundInfo() {
        return this.refundInfo;
    }

    public void setRefundInfo(PrintTemplateDetails refundInfo) {
        this.refundInfo = refundInfo;
    }

    public PrintTemplateDetails getRefundNo() {
        return this.refundNo;
    }

    public void setRefundNo(PrintTemplateDetails refundNo) {
        this.refundNo = refundNo;
    }

    /**
     * Reads the refund block's payAmount field, not buyerPayAmount from the payment block.
     */
    public PrintTemplateDetails getPayAmount() {
        return this.payAmount;
    }

    public void setPayAmount(PrintTemplateDetails payAmount) {
        this.payAmount = payAmount;
    }

    public PrintTemplateDetails getRefundType() {
        return this.refundType;
    }

    public void setRefundType(PrintTemplateDetails refundType) {
        this.refundType = refundType;
    }

    public PrintTemplateDetails getRefundAmount() {
        return this.refundAmount;
    }

    public void setRefundAmount(PrintTemplateDetails refundAmount) {
        this.refundAmount = refundAmount;
    }

    public PrintTemplateDetails getRefundTime() {
        return this.refundTime;
    }

    public void setRefundTime(PrintTemplateDetails refundTime) {
        this.refundTime = refundTime;
    }

    public PrintTemplateDetails getOperatorName() {
        return this.operatorName;
    }

    public void setOperatorName(PrintTemplateDetails operatorName) {
        this.operatorName = operatorName;
    }

    public PrintTemplateDetails getExtInfo() {
        return this.extInfo;
    }

    public void setExtInfo(PrintTemplateDetails extInfo) {
        this.extInfo = extInfo;
    }

    public PrintTemplateDetails getQrCode() {
        return this.qrCode;
    }

    public void setQrCode(PrintTemplateDetails qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Builds a debug string of id, PrintTemplateType and the entries from title to qrCode using
     * string concatenation. Null fields appear as the text null, and the other fields are rendered
     * by their own toString. mobileType and every field declared after qrCode are left out, so a
     * log of this string shows no statistics or member-module entries. After the empty
     * constructor, the result begins PrintTemplateEntity{id=null, PrintTemplateType=0, title=null.
     */
    @Override
    public String toString() {
        return "PrintTemplateEntity{" +
                "id=" + id +
                ", PrintTemplateType=" + PrintTemplateType +
                ", title=" + title +
                ", orderInfo=" + orderInfo +
                ", orderNo=" + orderNo +
                ", orderTime=" + orderTime +
                ", rechargeTime=" + rechargeTime +
                ", storeName=" + storeName +
                ", typeCardName=" + typeCardName +
                ", cashierName=" + cashierName +
                ", memberInfo=" + memberInfo +
                ", memberName=" + memberName +
                ", memberMobile=" + memberMobile +
                ", memberTotalBalance=" + memberTotalBalance +
                ", memberTypeCardBalance=" + memberTypeCardBalance +
                ", memberPoint=" + memberPoint +
                ", memberLevelName=" + memberLevelName +
                ", memberPlateNumber=" + memberPlateNumber +
                ", oilsInfo=" + oilsInfo +
                ", oilGun=" + oilGun +
                ", oilDetail=" + oilDetail +
                ", oilQuantity=" + oilQuantity +
                ", oilPrice=" + oilPrice +
                ", payInfo=" + payInfo +
                ", payType=" + payType +
                ", orderAmount=" + orderAmount +
                ", discountAmount=" + discountAmount +
                ", buyerPayAmount=" + buyerPayAmount +
                ", rechargeAmount=" + rechargeAmount +
                ", giveAmount=" + giveAmount +
                ", memberBalance=" + memberBalance +
                ", refundInfo=" + refundInfo +
                ", refundNo=" + refundNo +
                ", payAmount=" + payAmount +
                ", refundType=" + refundType +
                ", refundAmount=" + refundAmount +
                ", refundTime=" + refundTime +
                ", operatorName=" + operatorName +
                ", extInfo=" + extInfo +
                ", qrCode=" + qrCode +
                '}';
    }

    /**
     * Accessors from here to the end serve fields that toString leaves out. They store and return
     * references in the same way as those above.
     */
    public PrintTemplateDetails getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(PrintTemplateDetails totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * rechargeTotalAmount and orderTotalAmount are distinct from totalAmount and from the group
     * totals such as employeeTotalAmount, and each name maps to its own field.
     */
    public PrintTemplateDetails getRechargeTotalAmount() {
        return this.rechargeTotalAmount;
    }

    public void setRechargeTotalAmount(PrintTemplateDetails rechargeTotalAmount) {
        this.rechargeTotalAmount = rechargeTotalAmount;
    }

    public PrintTemplateDetails getOrderTotalAmount() {
        return this.orderTotalAmount;
    }

    public void setOrderTotalAmount(PrintTemplateDetails orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public PrintTemplateDetails getOtherDetail() {
        return this.otherDetail;
    }

    public void setOtherDetail(PrintTemplateDetails otherDetail) {
        this.otherDetail = otherDetail;
    }

    public PrintTemplateDetails getOtherDetailTitle() {
        return this.otherDetailTitle;
    }

    public void setOtherDetailTitle(PrintTemplateDetails otherDetailTitle) {
        this.otherDetailTitle = otherDetailTitle;
    }

    public PrintTemplateDetails getOtherStatisticsInfo() {
        return this.otherStatisticsInfo;
    }

    public void setOtherStatisticsInfo(PrintTemplateDetails otherStatisticsInfo) {
        this.otherStatisticsInfo = otherStatisticsInfo;
    }

    public PrintTemplateDetails getEmployeeDiscountAmount() {
        return this.employeeDiscountAmount;
    }

    public void setEmployeeDiscountAmount(PrintTemplateDetails employeeDiscountAmount) {
        this.employeeDiscountAmount = employeeDiscountAmount;
    }

    public PrintTemplateDetails getEmployeeReceiptAmount() {
        return this.employeeReceiptAmount;
    }

    public void setEmployeeReceiptAmount(PrintTemplateDetails employeeReceiptAmount) {
        this.employeeReceiptAmount = employeeReceiptAmount;
    }

    public PrintTemplateDetails getEmployeeTotalAmount() {
        return this.employeeTotalAmount;
    }

    public void setEmployeeTotalAmount(PrintTemplateDetails employeeTotalAmount) {
        this.employeeTotalAmount = employeeTotalAmount;
    }

    public PrintTemplateDetails getEmployeeOrderCount() {
        return this.employeeOrderCount;
    }

    public void setEmployeeOrderCount(PrintTemplateDetails employeeOrderCount) {
        this.employeeOrderCount = employeeOrderCount;
    }

    public PrintTemplateDetails getEmployeeDetail() {
        return this.employeeDetail;
    }

    public void setEmployeeDetail(PrintTemplateDetails employeeDetail) {
        this.employeeDetail = employeeDetail;
    }

    public PrintTemplateDetails getEmployeeDetailTitle() {
        return this.employeeDetailTitle;
    }

    public void setEmployeeDetailTitle(PrintTemplateDetails employeeDetailTitle) {
        this.employeeDetailTitle = employeeDetailTitle;
    }

    public PrintTemplateDetails getEmployeeStatisticsInfo() {
        return this.employeeStatisticsInfo;
    }

    public void setEmployeeStatisticsInfo(PrintTemplateDetails employeeStatisticsInfo) {
        this.employeeStatisticsInfo = employeeStatisticsInfo;
    }

    public PrintTemplateDetails getGunsTotalAmount() {
        return this.gunsTotalAmount;
    }

    public void setGunsTotalAmount(PrintTemplateDetails gunsTotalAmount) {
        this.gunsTotalAmount = gunsTotalAmount;
    }

    public PrintTemplateDetails getGunsReceiptAmount() {
        return this.gunsReceiptAmount;
    }

    public void setGunsReceiptAmount(PrintTemplateDetails gunsReceiptAmount) {
        this.gunsReceiptAmount = gunsReceiptAmount;
    }

    public PrintTemplateDetails getGunsDiscountAmount() {
        return this.gunsDiscountAmount;
    }

    public void setGunsDiscountAmount(PrintTemplateDetails gunsDiscountAmount) {
        this.gunsDiscountAmount = gunsDiscountAmount;
    }

    public PrintTemplateDetails getGunsQuantity() {
        return this.gunsQuantity;
    }

    public void setGunsQuantity(PrintTemplateDetails gunsQuantity) {
        this.gunsQuantity = gunsQuantity;
    }

    public PrintTemplateDetails getGunsDetail() {
        return this.gunsDetail;
    }

    public void setGunsDetail(PrintTemplateDetails gunsDetail) {
        this.gunsDetail = gunsDetail;
    }

    public PrintTemplateDetails getGunsDetailTitle() {
        return this.gunsDetailTitle;
    }

    public void setGunsDetailTitle(PrintTemplateDetails gunsDetailTitle) {
        this.gunsDetailTitle = gunsDetailTitle;
    }

    public PrintTemplateDetails getGunsStatisticsInfo() {
        return this.gunsStatisticsInfo;
    }

    public void setGunsStatisticsInfo(PrintTemplateDetails gunsStatisticsInfo) {
        this.gunsStatisticsInfo = gunsStatisticsInfo;
    }

    /**
     * Reads the oil statistics entry. oilTotalAmount in the general group is a different field
     * whose name differs only by the missing s.
     */
    public PrintTemplateDetails getOilsTotalAmount() {
        return this.oilsTotalAmount;
    }

    public void setOilsTotalAmount(PrintTemplateDetails oilsTotalAmount) {
        this.oilsTotalAmount = oilsTotalAmount;
    }

    public PrintTemplateDetails getOilsReceiptAmount() {
        return this.oilsReceiptAmount;
    }

    public void setOilsReceiptAmount(PrintTemplateDetails oilsReceiptAmount) {
        this.oilsReceiptAmount = oilsReceiptAmount;
    }

    public PrintTemplateDetails getOilsDiscountAmount() {
        return this.oilsDiscountAmount;
    }

    public void setOilsDiscountAmount(PrintTemplateDetails oilsDiscountAmount) {
        this.oilsDiscountAmount = oilsDiscountAmount;
    }

    public PrintTemplateDetails getOilsQuantity() {
        return this.oilsQuantity;
    }

    public void setOilsQuantity(PrintTemplateDetails oilsQuantity) {
        this.oilsQuantity = oilsQuantity;
    }

    public PrintTemplateDetails getOilsDetail() {
        return this.oilsDetail;
    }

    public void setOilsDetail(PrintTemplateDetails oilsDetail) {
        this.oilsDetail = oilsDetail;
    }

    public PrintTemplateDetails getOilsDetailTitle() {
        return this.oilsDetailTitle;
    }

    public void setOilsDetailTitle(PrintTemplateDetails oilsDetailTitle) {
        this.oilsDetailTitle = oilsDetailTitle;
    }

    public PrintTemplateDetails getOilsStatisticsInfo() {
        return this.oilsStatisticsInfo;
    }

    public void setOilsStatisticsInfo(PrintTemplateDetails oilsStatisticsInfo) {
        this.oilsStatisticsInfo = oilsStatisticsInfo;
    }

    /**
     * getEndTime and getStartTime return separate entries, and nothing here checks that one is set
     * when the other is.
     */
    public PrintTemplateDetails getEndTime() {
        return this.endTime;
    }

    public void setEndTime(PrintTemplateDetails endTime) {
        this.endTime = endTime;
    }

    public PrintTemplateDetails getStartTime() {
        return this.startTime;
    }

    public void setStartTime(PrintTemplateDetails startTime) {
        this.startTime = startTime;
    }

    public PrintTemplateDetails getReceiptAmount() {
        return this.receiptAmount;
    }

    public void setReceiptAmount(PrintTemplateDetails receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public PrintTemplateDetails getUnOilTotalAmount() {
        return this.unOilTotalAmount;
    }

    public void setUnOilTotalAmount(PrintTemplateDetails unOilTotalAmount) {
        this.unOilTotalAmount = unOilTotalAmount;
    }

    /**
     * oilTotalAmount in the singular belongs to the general group and is not oilsTotalAmount.
     * Likewise, oilActualAmount is a separate field from actualAmount.
     */
    public PrintTemplateDetails getOilTotalAmount() {
        return this.oilTotalAmount;
    }

    public void setOilTotalAmount(PrintTemplateDetails oilTotalAmount) {
        this.oilTotalAmount = oilTotalAmount;
    }

    public PrintTemplateDetails getActualAmount() {
        return this.actualAmount;
    }

    public void setActualAmount(PrintTemplateDetails actualAmount) {
        this.actualAmount = actualAmount;
    }

    public PrintTemplateDetails getOilActualAmount() {
        return this.oilActualAmount;
    }

    public void setOilActualAmount(PrintTemplateDetails oilActualAmount) {
        this.oilActualAmount = oilActualAmount;
    }

    public PrintTemplateDetails getTimeLimit() {
        return this.timeLimit;
    }

    public void setTimeLimit(PrintTemplateDetails timeLimit) {
        this.timeLimit = timeLimit;
    }

    public PrintTemplateDetails getStatisticsInfo() {
        return this.statisticsInfo;
    }

    public void setStatisticsInfo(PrintTemplateDetails statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }

    public PrintTemplateDetails getGivePoint() {
        return this.givePoint;
    }

    public void setGivePoint(PrintTemplateDetails givePoint) {
        this.givePoint = givePoint;
    }

    public PrintTemplateDetails getMerchantMemberBalance() {
        return this.merchantMemberBalance;
    }

    public void setMerchantMemberBalance(PrintTemplateDetails merchantMemberBalance) {
        this.merchantMemberBalance = merchantMemberBalance;
    }

    public PrintTemplateDetails getTotalTradeFee() {
        return this.totalTradeFee;
    }

    public void setTotalTradeFee(PrintTemplateDetails totalTradeFee) {
        this.totalTradeFee = totalTradeFee;
    }

    public PrintTemplateDetails getTotalRechargeBalance() {
        return this.totalRechargeBalance;
    }

    public void setTotalRechargeBalance(PrintTemplateDetails totalRechargeBalance) {
        this.totalRechargeBalance = totalRechargeBalance;
    }

    /**
     * Written on one line and without this., it still returns the field, because no parameter or
     * local variable here shares its name.
     */
    public PrintTemplateDetails getTotalGiveBalance() { return totalGiveBalance; }

    public void setTotalGiveBalance(PrintTemplateDetails totalGiveBalance) {
        this.totalGiveBalance = totalGiveBalance;
    }

    public PrintTemplateDetails getRechargeTradeFee() {
        return this.rechargeTradeFee;
    }

    public void setRechargeTradeFee(PrintTemplateDetails rechargeTradeFee) {
        this.rechargeTradeFee = rechargeTradeFee;
    }

    /**
     * The order-count accessors for oils and guns sit here, apart from the rest of their groups,
     * matching where those two fields are declared.
     */
    public PrintTemplateDetails getOilsOrderCount() {
        return this.oilsOrderCount;
    }

    public void setOilsOrderCount(PrintTemplateDetails oilsOrderCount) {
        this.oilsOrderCount = oilsOrderCount;
    }

    public PrintTemplateDetails getGunsOrderCount() {
        return this.gunsOrderCount;
    }

    public void setGunsOrderCount(PrintTemplateDetails gunsOrderCount) {
        this.gunsOrderCount = gunsOrderCount;
    }

    public PrintTemplateDetails getStatisticsType() {
        return this.statisticsType;
    }

    public void setStatisticsType(PrintTemplateDetails statisticsType) {
        this.statisticsType = statisticsType;
    }

    public PrintTemplateDetails getRechargeRefundAmount() {
        return this.rechargeRefundAmount;
    }

    public void setRechargeRefundAmount(PrintTemplateDetails rechargeRefundAmount) {
        this.rechargeRefundAmount = rechargeRefundAmount;
    }

    /**
     * mobileType's accessors are placed here, although the field is declared inside the member
     * group near the top and takes the matching early slot in the constructor.
     */
    public PrintTemplateDetails getMobileType() {
        return this.mobileType;
    }

    public void setMobileType(PrintTemplateDetails mobileType) {
        this.mobileType = mobileType;
    }

    public PrintTemplateDetails getRemark() {
        return this.remark;
    }

    public void setRemark(PrintTemplateDetails remark) {
        this.remark = remark;
    }

    public PrintTemplateDetails getTotalSettleAmount() {
        return this.totalSettleAmount;
    }

    public void setTotalSettleAmount(PrintTemplateDetails totalSettleAmount) {
        this.totalSettleAmount = totalSettleAmount;
    }

    public PrintTemplateDetails getTotalReceiptBalance() {
        return this.totalReceiptBalance;
    }

    /**
     * The parameter is wrapped onto its own line. Behaviour matches the other setters: the
     * reference is stored as given, and null is accepted.
     */
    public void setTotalReceiptBalance(
            PrintTemplateDetails totalReceiptBalance) {
        this.totalReceiptBalance = totalReceiptBalance;
    }
}
