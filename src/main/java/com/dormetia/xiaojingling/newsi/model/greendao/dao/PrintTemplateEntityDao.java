/*
 * Maps PrintTemplateEntity objects to rows of the SQLite table print_template and back, as a
 * greenDAO AbstractDao keyed by a Long id. The table has 90 columns: an autoincrement _id, a
 * non-null integer template type, and 88 TEXT columns. Each TEXT column holds one
 * PrintTemplateDetails field, which its own PrintTemplateBeanConverter turns into a string on
 * write and back into an object on read. Writes go from the entity through bindValues into a
 * statement, at bind index equal to the column ordinal plus one. Reads go from a cursor through
 * readEntity, at cursor position equal to offset plus ordinal. Properties, createTable, both
 * bindValues overloads and both readEntity methods must list the columns in the same order, or
 * values land in the wrong fields.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateEntity;
import com.dormetia.xiaojingling.newsi.utils.PrintTemplateBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "print_template".
*/
public class PrintTemplateEntityDao extends AbstractDao<PrintTemplateEntity, Long> {

    /**
     * Name of the table this DAO reads and writes. The same literal appears again, quoted, inside
     * the SQL of createTable and dropTable. A rename has to change all three together, or
     * statements built from this constant would target a table that createTable never made.
     */
    public static final String TABLENAME = "print_template";

    /**
     * Properties of entity PrintTemplateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the column is named _id rather than following
         * the upper-case pattern of the others. Because its ordinal is 0, it is bound at statement
         * index 1 and read from cursor position offset + 0. The Long type lets null stand for an
         * entity that has not been inserted yet, which bindValues turns into an unbound parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, the only property typed as a primitive int and the only column declared NOT
         * NULL in createTable. bindValues binds it at index 2 on every write without a null check,
         * and both readEntity methods read it with getInt, also without a null check. The property
         * name starts with a capital P, and that spelling is what this Property object carries.
         */
        public final static Property PrintTemplateType = new Property(1, int.class, "PrintTemplateType", false, "PRINT_TEMPLATE_TYPE");
        /**
         * Ordinal 2, the first of the converter-backed properties, bound at index 3 and read from
         * offset + 2. Its declared class is String because that is the type the TEXT column
         * stores. The entity field itself is a PrintTemplateDetails, which titleConverter
         * translates in both directions.
         */
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Ordinal 3, bound at index 4 and read from offset + 3. From here on the pattern holds
         * line by line: ordinal n is bound at index n + 1 and read from cursor position offset +
         * n. The column name is the property name in upper snake case, so orderInfo becomes
         * ORDER_INFO.
         */
        public final static Property OrderInfo = new Property(3, String.class, "orderInfo", false, "ORDER_INFO");
        public final static Property OrderNo = new Property(4, String.class, "orderNo", false, "ORDER_NO");
        public final static Property OrderTime = new Property(5, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property RechargeTime = new Property(6, String.class, "rechargeTime", false, "RECHARGE_TIME");
        public final static Property StoreName = new Property(7, String.class, "storeName", false, "STORE_NAME");
        public final static Property TypeCardName = new Property(8, String.class, "typeCardName", false, "TYPE_CARD_NAME");
        public final static Property CashierName = new Property(9, String.class, "cashierName", false, "CASHIER_NAME");
        public final static Property MemberInfo = new Property(10, String.class, "memberInfo", false, "MEMBER_INFO");
        /**
         * Ordinal 11, between MemberInfo and MemberName. Inserting a property in the middle of
         * this list would shift every later ordinal, and with it every later bind index, cursor
         * position and column slot in createTable. A new property therefore has to be added
         * consistently in the list here, the table SQL, both bind methods and both read methods.
         */
        public final static Property MobileType = new Property(11, String.class, "mobileType", false, "MOBILE_TYPE");
        public final static Property MemberName = new Property(12, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberMobile = new Property(13, String.class, "memberMobile", false, "MEMBER_MOBILE");
        public final static Property MemberTotalBalance = new Property(14, String.class, "memberTotalBalance", false, "MEMBER_TOTAL_BALANCE");
        public final static Property MemberTypeCardBalance = new Property(15, String.class, "memberTypeCardBalance", false, "MEMBER_TYPE_CARD_BALANCE");
        public final static Property MemberPoint = new Property(16, String.class, "memberPoint", false, "MEMBER_POINT");
        public final static Property MemberLevelName = new Property(17, String.class, "memberLevelName", false, "MEMBER_LEVEL_NAME");
        /**
         * Ordinal 18, bound at index 19 and read from offset + 18, converted by
         * memberPlateNumberConverter. Like every TEXT column here, a NULL in the database becomes
         * a null field on the entity, and a null field becomes an unbound, and so NULL, parameter.
         */
        public final static Property MemberPlateNumber = new Property(18, String.class, "memberPlateNumber", false, "MEMBER_PLATE_NUMBER");
        public final static Property OilsInfo = new Property(19, String.class, "oilsInfo", false, "OILS_INFO");
        public final static Property OilGun = new Property(20, String.class, "oilGun", false, "OIL_GUN");
        public final static Property OilDetail = new Property(21, String.class, "oilDetail", false, "OIL_DETAIL");
        public final static Property OilQuantity = new Property(22, String.class, "oilQuantity", false, "OIL_QUANTITY");
        public final static Property OilPrice = new Property(23, String.class, "oilPrice", false, "OIL_PRICE");
        /**
         * Ordinal 24, bound at index 25, read from offset + 24. It is the first of the
         * payment-related columns that run through ordinal 31 (MemberBalance). Each has its own
         * converter field and its own guarded bind block in both bindValues overloads.
         */
        public final static Property PayInfo = new Property(24, String.class, "payInfo", false, "PAY_INFO");
        public final static Property PayType = new Property(25, String.class, "payType", false, "PAY_TYPE");
        public final static Property OrderAmount = new Property(26, String.class, "orderAmount", false, "ORDER_AMOUNT");
        public final static Property DiscountAmount = new Property(27, String.class, "discountAmount", false, "DISCOUNT_AMOUNT");
        public final static Property BuyerPayAmount = new Property(28, String.class, "buyerPayAmount", false, "BUYER_PAY_AMOUNT");
        public final static Property RechargeAmount = new Property(29, String.class, "rechargeAmount", false, "RECHARGE_AMOUNT");
        public final static Property GiveAmount = new Property(30, String.class, "giveAmount", false, "GIVE_AMOUNT");
        public final static Property MemberBalance = new Property(31, String.class, "memberBalance", false, "MEMBER_BALANCE");
        /**
         * Ordinal 32, bound at index 33 and read from offset + 32. It starts the refund-related
         * columns that run through RefundTime at ordinal 37.
         */
        public final static Property RefundInfo = new Property(32, String.class, "refundInfo", false, "REFUND_INFO");
        public final static Property RefundNo = new Property(33, String.class, "refundNo", false, "REFUND_NO");
        public final static Property PayAmount = new Property(34, String.class, "payAmount", false, "PAY_AMOUNT");
        public final static Property RefundType = new Property(35, String.class, "refundType", false, "REFUND_TYPE");
        public final static Property RefundAmount = new Property(36, String.class, "refundAmount", false, "REFUND_AMOUNT");
        public final static Property RefundTime = new Property(37, String.class, "refundTime", false, "REFUND_TIME");
        public final static Property OperatorName = new Property(38, String.class, "operatorName", false, "OPERATOR_NAME");
        public final static Property ExtInfo = new Property(39, String.class, "extInfo", false, "EXT_INFO");
        /**
         * Ordinal 40, bound at index 41 and read from offset + 40. Its stored value is whatever
         * qrCodeConverter produces from the entity's PrintTemplateDetails, so this class places no
         * further constraint on what the column holds.
         */
        public final static Property QrCode = new Property(40, String.class, "qrCode", false, "QR_CODE");
        public final static Property TotalAmount = new Property(41, String.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property RechargeTotalAmount = new Property(42, String.class, "rechargeTotalAmount", false, "RECHARGE_TOTAL_AMOUNT");
        public final static Property OrderTotalAmount = new Property(43, String.class, "orderTotalAmount", false, "ORDER_TOTAL_AMOUNT");
        /**
         * Ordinal 44, bound at index 45 and read from offset + 44. It is the first of three
         * "other" columns: OtherDetail, OtherDetailTitle, OtherStatisticsInfo at ordinals 44–46.
         */
        public final static Property OtherDetail = new Property(44, String.class, "otherDetail", false, "OTHER_DETAIL");
        public final static Property OtherDetailTitle = new Property(45, String.class, "otherDetailTitle", false, "OTHER_DETAIL_TITLE");
        public final static Property OtherStatisticsInfo = new Property(46, String.class, "otherStatisticsInfo", false, "OTHER_STATISTICS_INFO");
        public final static Property EmployeeDiscountAmount = new Property(47, String.class, "employeeDiscountAmount", false, "EMPLOYEE_DISCOUNT_AMOUNT");
        public final static Property EmployeeReceiptAmount = new Property(48, String.class, "employeeReceiptAmount", false, "EMPLOYEE_RECEIPT_AMOUNT");
        public final static Property EmployeeTotalAmount = new Property(49, String.class, "employeeTotalAmount", false, "EMPLOYEE_TOTAL_AMOUNT");
        public final static Property EmployeeOrderCount = new Property(50, String.class, "employeeOrderCount", false, "EMPLOYEE_ORDER_COUNT");
        /**
         * Ordinal 51, bound at index 52, read from offset + 51. The employee group spans ordinals
         * 47–53: discount, receipt, total, order count, detail, detail title, statistics info.
         */
        public final static Property EmployeeDetail = new Property(51, String.class, "employeeDetail", false, "EMPLOYEE_DETAIL");
        public final static Property EmployeeDetailTitle = new Property(52, String.class, "employeeDetailTitle", false, "EMPLOYEE_DETAIL_TITLE");
        public final static Property EmployeeStatisticsInfo = new Property(53, String.class, "employeeStatisticsInfo", false, "EMPLOYEE_STATISTICS_INFO");
        public final static Property GunsTotalAmount = new Property(54, String.class, "gunsTotalAmount", false, "GUNS_TOTAL_AMOUNT");
        public final static Property GunsReceiptAmount = new Property(55, String.class, "gunsReceiptAmount", false, "GUNS_RECEIPT_AMOUNT");
        public final static Property GunsDiscountAmount = new Property(56, String.class, "gunsDiscountAmount", false, "GUNS_DISCOUNT_AMOUNT");
        public final static Property GunsQuantity = new Property(57, String.class, "gunsQuantity", false, "GUNS_QUANTITY");
        /**
         * Ordinal 58, bound at index 59, read from offset + 58. The guns group spans ordinals
         * 54–60 in the same shape as the employee group. Its order count sits apart, at ordinal
         * 84.
         */
        public final static Property GunsDetail = new Property(58, String.class, "gunsDetail", false, "GUNS_DETAIL");
        public final static Property GunsDetailTitle = new Property(59, String.class, "gunsDetailTitle", false, "GUNS_DETAIL_TITLE");
        public final static Property GunsStatisticsInfo = new Property(60, String.class, "gunsStatisticsInfo", false, "GUNS_STATISTICS_INFO");
        public final static Property OilsTotalAmount = new Property(61, String.class, "oilsTotalAmount", false, "OILS_TOTAL_AMOUNT");
        public final static Property OilsReceiptAmount = new Property(62, String.class, "oilsReceiptAmount", false, "OILS_RECEIPT_AMOUNT");
        public final static Property OilsDiscountAmount = new Property(63, String.class, "oilsDiscountAmount", false, "OILS_DISCOUNT_AMOUNT");
        public final static Property OilsQuantity = new Property(64, String.class, "oilsQuantity", false, "OILS_QUANTITY");
        /**
         * Ordinal 65, bound at index 66, read from offset + 65. The oils group spans ordinals
         * 61–67 in the same shape. Its order count likewise sits apart, at ordinal 83.
         */
        public final static Property OilsDetail = new Property(65, String.class, "oilsDetail", false, "OILS_DETAIL");
        public final static Property OilsDetailTitle = new Property(66, String.class, "oilsDetailTitle", false, "OILS_DETAIL_TITLE");
        public final static Property OilsStatisticsInfo = new Property(67, String.class, "oilsStatisticsInfo", false, "OILS_STATISTICS_INFO");
        /**
         * Ordinal 68; END_TIME comes before START_TIME in the column order. Reads and writes go
         * purely by position, so this order must be kept exactly. Swapping these two lines alone
         * would put each value into the other's column.
         */
        public final static Property EndTime = new Property(68, String.class, "endTime", false, "END_TIME");
        /**
         * Ordinal 69, bound at index 70 and read from offset + 69, one position after EndTime.
         */
        public final static Property StartTime = new Property(69, String.class, "startTime", false, "START_TIME");
        public final static Property ReceiptAmount = new Property(70, String.class, "receiptAmount", false, "RECEIPT_AMOUNT");
        public final static Property UnOilTotalAmount = new Property(71, String.class, "unOilTotalAmount", false, "UN_OIL_TOTAL_AMOUNT");
        public final static Property OilTotalAmount = new Property(72, String.class, "oilTotalAmount", false, "OIL_TOTAL_AMOUNT");
        public final static Property ActualAmount = new Property(73, String.class, "actualAmount", false, "ACTUAL_AMOUNT");
        public final static Property OilActualAmount = new Property(74, String.class, "oilActualAmount", false, "OIL_ACTUAL_AMOUNT");
        /**
         * Ordinal 75, bound at index 76, read from offset + 75. Like the other text-backed
         * properties, its stored form comes from its own converter instance, timeLimitConverter.
         */
        public final static Property TimeLimit = new Property(75, String.class, "timeLimit", false, "TIME_LIMIT");
        public final static Property StatisticsInfo = new Property(76, String.class, "statisticsInfo", false, "STATISTICS_INFO");
        public final static Property GivePoint = new Property(77, String.class, "givePoint", false, "GIVE_POINT");
        public final static Property MerchantMemberBalance = new Property(78, String.class, "merchantMemberBalance", false, "MERCHANT_MEMBER_BALANCE");
        public final static Property TotalTradeFee = new Property(79, String.class, "totalTradeFee", false, "TOTAL_TRADE_FEE");
        public final static Property TotalRechargeBalance = new Property(80, String.class, "totalRechargeBalance", false, "TOTAL_RECHARGE_BALANCE");
        public final static Property TotalGiveBalance = new Property(81, String.class, "totalGiveBalance", false, "TOTAL_GIVE_BALANCE");
        public final static Property RechargeTradeFee = new Property(82, String.class, "rechargeTradeFee", false, "RECHARGE_TRADE_FEE");
        public final static Property OilsOrderCount = new Property(83, String.class, "oilsOrderCount", false, "OILS_ORDER_COUNT");
        public final static Property GunsOrderCount = new Property(84, String.class, "gunsOrderCount", false, "GUNS_ORDER_COUNT");
        /**
         * Ordinal 85, bound at index 86, read from offset + 85. Although named as a type, it is
         * stored through a converter as TEXT like the surrounding columns, not as the INTEGER used
         * for PrintTemplateType.
         */
        public final static Property StatisticsType = new Property(85, String.class, "statisticsType", false, "STATISTICS_TYPE");
        public final static Property RechargeRefundAmount = new Property(86, String.class, "rechargeRefundAmount", false, "RECHARGE_REFUND_AMOUNT");
        public final static Property Remark = new Property(87, String.class, "remark", false, "REMARK");
        public final static Property TotalSettleAmount = new Property(88, String.class, "totalSettleAmount", false, "TOTAL_SETTLE_AMOUNT");
        /**
         * Ordinal 89, the last property, bound at index 90 and read from offset + 89. The table
         * therefore has 90 columns. A cursor row read for one entity spans positions offset
         * through offset + 89; with offset 0 that is columns 0 through 89.
         */
        public final static Property TotalReceiptBalance = new Property(89, String.class, "totalReceiptBalance", false, "TOTAL_RECEIPT_BALANCE");
    }

    /**
     * One converter per TEXT column, each its own instance, created once with the DAO and kept for
     * its lifetime. bindValues calls convertToDatabaseValue on it only when the entity field is
     * non-null. Both readEntity methods call convertToEntityProperty only when the column is not
     * NULL, so the converter never receives null from this class.
     */
    private final PrintTemplateBeanConverter titleConverter = new PrintTemplateBeanConverter();
    /**
     * Paired with ordinal 3 (ORDER_INFO). The field name is the property name plus "Converter",
     * and each converter is used only for its own column in the bind and read methods.
     */
    private final PrintTemplateBeanConverter orderInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter orderNoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter orderTimeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter rechargeTimeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter storeNameConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter typeCardNameConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter cashierNameConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter mobileTypeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberNameConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberMobileConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberTotalBalanceConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberTypeCardBalanceConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberPointConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberLevelNameConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberPlateNumberConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsInfoConverter = new PrintTemplateBeanConverter();
    /**
     * Paired with ordinal 20 (OIL_GUN). It is used at bind index 21 in both bindValues overloads
     * and at cursor position offset + 20 in both readEntity methods.
     */
    private final PrintTemplateBeanConverter oilGunConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilDetailConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilQuantityConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilPriceConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter payInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter payTypeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter orderAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter discountAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter buyerPayAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter rechargeAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter giveAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter memberBalanceConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter refundInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter refundNoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter payAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter refundTypeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter refundAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter refundTimeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter operatorNameConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter extInfoConverter = new PrintTemplateBeanConverter();
    /**
     * Paired with ordinal 40 (QR_CODE). The 88 converter fields run from titleConverter to
     * totalReceiptBalanceConverter in the same order as the Properties list, one for each column
     * from ordinal 2 to 89.
     */
    private final PrintTemplateBeanConverter qrCodeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter totalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter rechargeTotalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter orderTotalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter otherDetailConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter otherDetailTitleConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter otherStatisticsInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter employeeDiscountAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter employeeReceiptAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter employeeTotalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter employeeOrderCountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter employeeDetailConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter employeeDetailTitleConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter employeeStatisticsInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter gunsTotalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter gunsReceiptAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter gunsDiscountAmountConverter = new PrintTemplateBeanConverter();
    /**
     * Paired with ordinal 57 (GUNS_QUANTITY), used at bind index 58 and cursor position offset +
     * 57.
     */
    private final PrintTemplateBeanConverter gunsQuantityConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter gunsDetailConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter gunsDetailTitleConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter gunsStatisticsInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsTotalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsReceiptAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsDiscountAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsQuantityConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsDetailConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsDetailTitleConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsStatisticsInfoConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter endTimeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter startTimeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter receiptAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter unOilTotalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilTotalAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter actualAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilActualAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter timeLimitConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter statisticsInfoConverter = new PrintTemplateBeanConverter();
    /**
     * Paired with ordinal 77 (GIVE_POINT), used at bind index 78 and cursor position offset + 77.
     */
    private final PrintTemplateBeanConverter givePointConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter merchantMemberBalanceConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter totalTradeFeeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter totalRechargeBalanceConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter totalGiveBalanceConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter rechargeTradeFeeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter oilsOrderCountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter gunsOrderCountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter statisticsTypeConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter rechargeRefundAmountConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter remarkConverter = new PrintTemplateBeanConverter();
    private final PrintTemplateBeanConverter totalSettleAmountConverter = new PrintTemplateBeanConverter();
    /**
     * Paired with the last column, ordinal 89 (TOTAL_RECEIPT_BALANCE). It is used at bind index 90
     * and at cursor position offset + 89.
     */
    private final PrintTemplateBeanConverter totalReceiptBalanceConverter = new PrintTemplateBeanConverter();

    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the superclass.
     */
    public PrintTemplateEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both its configuration and the owning DaoSession, handed on unchanged to
     * AbstractDao.
     */
    public PrintTemplateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "print_template",
        // so running it against a database that already has the table does nothing. With false,
        // SQLite reports an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement fixes the physical column order. It has to match the
        // Property ordinals, because bind indexes and cursor positions are computed from those
        // ordinals. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL
        // receives a fresh row id. Only PRINT_TEMPLATE_TYPE carries NOT NULL; every
        // converter-backed column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"print_template\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRINT_TEMPLATE_TYPE\" INTEGER NOT NULL ," + // 1: PrintTemplateType
                "\"TITLE\" TEXT," + // 2: title
                "\"ORDER_INFO\" TEXT," + // 3: orderInfo
                "\"ORDER_NO\" TEXT," + // 4: orderNo
                "\"ORDER_TIME\" TEXT," + // 5: orderTime
                "\"RECHARGE_TIME\" TEXT," + // 6: rechargeTime
                "\"STORE_NAME\" TEXT," + // 7: storeName
                "\"TYPE_CARD_NAME\" TEXT," + // 8: typeCardName
                "\"CASHIER_NAME\" TEXT," + // 9: cashierName
                "\"MEMBER_INFO\" TEXT," + // 10: memberInfo
                "\"MOBILE_TYPE\" TEXT," + // 11: mobileType
                "\"MEMBER_NAME\" TEXT," + // 12: memberName
                "\"MEMBER_MOBILE\" TEXT," + // 13: memberMobile
                "\"MEMBER_TOTAL_BALANCE\" TEXT," + // 14: memberTotalBalance
                "\"MEMBER_TYPE_CARD_BALANCE\" TEXT," + // 15: memberTypeCardBalance
                "\"MEMBER_POINT\" TEXT," + // 16: memberPoint
                "\"MEMBER_LEVEL_NAME\" TEXT," + // 17: memberLevelName
                "\"MEMBER_PLATE_NUMBER\" TEXT," + // 18: memberPlateNumber
                "\"OILS_INFO\" TEXT," + // 19: oilsInfo
                "\"OIL_GUN\" TEXT," + // 20: oilGun
                "\"OIL_DETAIL\" TEXT," + // 21: oilDetail
                "\"OIL_QUANTITY\" TEXT," + // 22: oilQuantity
                "\"OIL_PRICE\" TEXT," + // 23: oilPrice
                "\"PAY_INFO\" TEXT," + // 24: payInfo
                "\"PAY_TYPE\" TEXT," + // 25: payType
                "\"ORDER_AMOUNT\" TEXT," + // 26: orderAmount
                "\"DISCOUNT_AMOUNT\" TEXT," + // 27: discountAmount
                "\"BUYER_PAY_AMOUNT\" TEXT," + // 28: buyerPayAmount
                "\"RECHARGE_AMOUNT\" TEXT," + // 29: rechargeAmount
                "\"GIVE_AMOUNT\" TEXT," + // 30: giveAmount
                "\"MEMBER_BALANCE\" TEXT," + // 31: memberBalance
                "\"REFUND_INFO\" TEXT," + // 32: refundInfo
                "\"REFUND_NO\" TEXT," + // 33: refundNo
                "\"PAY_AMOUNT\" TEXT," + // 34: payAmount
                "\"REFUND_TYPE\" TEXT," + // 35: refundType
                "\"REFUND_AMOUNT\" TEXT," + // 36: refundAmount
                "\"REFUND_TIME\" TEXT," + // 37: refundTime
                "\"OPERATOR_NAME\" TEXT," + // 38: operatorName
                "\"EXT_INFO\" TEXT," + // 39: extInfo
                "\"QR_CODE\" TEXT," + // 40: qrCode
                "\"TOTAL_AMOUNT\" TEXT," + // 41: totalAmount
                "\"RECHARGE_TOTAL_AMOUNT\" TEXT," + // 42: rechargeTotalAmount
                "\"ORDER_TOTAL_AMOUNT\" TEXT," + // 43: orderTotalAmount
                "\"OTHER_DETAIL\" TEXT," + // 44: otherDetail
                "\"OTHER_DETAIL_TITLE\" TEXT," + // 45: otherDetailTitle
                "\"OTHER_STATISTICS_INFO\" TEXT," + // 46: otherStatisticsInfo
                "\"EMPLOYEE_DISCOUNT_AMOUNT\" TEXT," + // 47: employeeDiscountAmount
                "\"EMPLOYEE_RECEIPT_AMOUNT\" TEXT," + // 48: employeeReceiptAmount
                "\"EMPLOYEE_TOTAL_AMOUNT\" TEXT," + // 49: employeeTotalAmount
                "\"EMPLOYEE_ORDER_COUNT\" TEXT," + // 50: employeeOrderCount
                "\"EMPLOYEE_DETAIL\" TEXT," + // 51: employeeDetail
                "\"EMPLOYEE_DETAIL_TITLE\" TEXT," + // 52: employeeDetailTitle
                "\"EMPLOYEE_STATISTICS_INFO\" TEXT," + // 53: employeeStatisticsInfo
                "\"GUNS_TOTAL_AMOUNT\" TEXT," + // 54: gunsTotalAmount
                "\"GUNS_RECEIPT_AMOUNT\" TEXT," + // 55: gunsReceiptAmount
                "\"GUNS_DISCOUNT_AMOUNT\" TEXT," + // 56: gunsDiscountAmount
                "\"GUNS_QUANTITY\" TEXT," + // 57: gunsQuantity
                "\"GUNS_DETAIL\" TEXT," + // 58: gunsDetail
                "\"GUNS_DETAIL_TITLE\" TEXT," + // 59: gunsDetailTitle
                "\"GUNS_STATISTICS_INFO\" TEXT," + // 60: gunsStatisticsInfo
                "\"OILS_TOTAL_AMOUNT\" TEXT," + // 61: oilsTotalAmount
                "\"OILS_RECEIPT_AMOUNT\" TEXT," + // 62: oilsReceiptAmount
                "\"OILS_DISCOUNT_AMOUNT\" TEXT," + // 63: oilsDiscountAmount
                "\"OILS_QUANTITY\" TEXT," + // 64: oilsQuantity
                "\"OILS_DETAIL\" TEXT," + // 65: oilsDetail
                "\"OILS_DETAIL_TITLE\" TEXT," + // 66: oilsDetailTitle
                "\"OILS_STATISTICS_INFO\" TEXT," + // 67: oilsStatisticsInfo
                "\"END_TIME\" TEXT," + // 68: endTime
                "\"START_TIME\" TEXT," + // 69: startTime
                "\"RECEIPT_AMOUNT\" TEXT," + // 70: receiptAmount
                "\"UN_OIL_TOTAL_AMOUNT\" TEXT," + // 71: unOilTotalAmount
                "\"OIL_TOTAL_AMOUNT\" TEXT," + // 72: oilTotalAmount
                "\"ACTUAL_AMOUNT\" TEXT," + // 73: actualAmount
                "\"OIL_ACTUAL_AMOUNT\" TEXT," + // 74: oilActualAmount
                "\"TIME_LIMIT\" TEXT," + // 75: timeLimit
                "\"STATISTICS_INFO\" TEXT," + // 76: statisticsInfo
                "\"GIVE_POINT\" TEXT," + // 77: givePoint
                "\"MERCHANT_MEMBER_BALANCE\" TEXT," + // 78: merchantMemberBalance
                "\"TOTAL_TRADE_FEE\" TEXT," + // 79: totalTradeFee
                "\"TOTAL_RECHARGE_BALANCE\" TEXT," + // 80: totalRechargeBalance
                "\"TOTAL_GIVE_BALANCE\" TEXT," + // 81: totalGiveBalance
                "\"RECHARGE_TRADE_FEE\" TEXT," + // 82: rechargeTradeFee
                "\"OILS_ORDER_COUNT\" TEXT," + // 83: oilsOrderCount
                "\"GUNS_ORDER_COUNT\" TEXT," + // 84: gunsOrderCount
                "\"STATISTICS_TYPE\" TEXT," + // 85: statisticsType
                "\"RECHARGE_REFUND_AMOUNT\" TEXT," + // 86: rechargeRefundAmount
                "\"REMARK\" TEXT," + // 87: remark
                "\"TOTAL_SETTLE_AMOUNT\" TEXT," + // 88: totalSettleAmount
                "\"TOTAL_RECEIPT_BALANCE\" TEXT);"); // 89: totalReceiptBalance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this builds DROP TABLE IF EXISTS "print_template", which is harmless
        // when the table is absent. With false the statement is DROP TABLE "print_template", and
        // SQLite reports an error when there is no such table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"print_template\"";
        // Dropping removes every stored row along with the table.
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for one entity. Bind index n + 1 receives column ordinal
     * n, so _id goes to 1 and TOTAL_RECEIPT_BALANCE to 90. It must bind the same values at the
     * same indexes as the SQLiteStatement overload below, since either can be used depending on
     * the database wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintTemplateEntity entity) {
        // The statement object is reused across entities. Without clearing, a parameter bound for
        // a previous entity would stay in place whenever the current entity's field is null and
        // its block is skipped, writing the old value into the new row.
        stmt.clearBindings();
 
        // The key may be null for an entity that has never been stored.
        Long id = entity.getId();
        // When id is null, index 1 stays unbound after clearBindings and so is NULL. For the
        // INTEGER PRIMARY KEY AUTOINCREMENT column that makes SQLite assign a new row id, which
        // updateKeyAfterInsert then copies back onto the entity.
        if (id != null) {
            // A non-null id is written as-is, so inserting an entity that already carries an id
            // stored in the table hits the primary key constraint rather than creating a second
            // row.
            stmt.bindLong(1, id);
        }
        // The template type is a primitive int, so there is no null case. It is bound on every
        // call at index 2, matching the NOT NULL column.
        stmt.bindLong(2, entity.getPrintTemplateType());
 
        // Ordinal 2 goes to index 3. If the entity has no title, the parameter stays unbound and
        // the TITLE column is stored as NULL. readEntity later turns that NULL back into a null
        // field without calling the converter.
        PrintTemplateDetails title = entity.getTitle();
        // This guard keeps null away from titleConverter.
        if (title != null) {
            // The converter's string result is what gets stored.
            stmt.bindString(3, titleConverter.convertToDatabaseValue(title));
        }
 
        PrintTemplateDetails orderInfo = entity.getOrderInfo();
        if (orderInfo != null) {
            stmt.bindString(4, orderInfoConverter.convertToDatabaseValue(orderInfo));
        }
 
        PrintTemplateDetails orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(5, orderNoConverter.convertToDatabaseValue(orderNo));
        }
 
        PrintTemplateDetails orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(6, orderTimeConverter.convertToDatabaseValue(orderTime));
        }
 
        PrintTemplateDetails rechargeTime = entity.getRechargeTime();
        if (rechargeTime != null) {
            stmt.bindString(7, rechargeTimeConverter.convertToDatabaseValue(rechargeTime));
        }
 
        // Ordinal 7 goes to index 8; the same null-guard pattern repeats for each converter-backed
        // column down to index 90.
        PrintTemplateDetails storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(8, storeNameConverter.convertToDatabaseValue(storeName));
        }
 
        PrintTemplateDetails typeCardName = entity.getTypeCardName();
        if (typeCardName != null) {
            stmt.bindString(9, typeCardNameConverter.convertToDatabaseValue(typeCardName));
        }
 
        PrintTemplateDetails cashierName = entity.getCashierName();
        if (cashierName != null) {
            stmt.bindString(10, cashierNameConverter.convertToDatabaseValue(cashierName));
        }
 
        PrintTemplateDetails memberInfo = entity.getMemberInfo();
        if (memberInfo != null) {
            stmt.bindString(11, memberInfoConverter.convertToDatabaseValue(memberInfo));
        }
 
        // Ordinal 11 (MOBILE_TYPE) goes to index 12. Each block reads one getter, checks it, and
        // binds through the converter dedicated to that column. Using the wrong converter or index
        // here would still compile but would store data under another column.
        PrintTemplateDetails mobileType = entity.getMobileType();
        if (mobileType != null) {
            stmt.bindString(12, mobileTypeConverter.convertToDatabaseValue(mobileType));
        }
 
        PrintTemplateDetails memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(13, memberNameConverter.convertToDatabaseValue(memberName));
        }
 
        PrintTemplateDetails memberMobile = entity.getMemberMobile();
        if (memberMobile != null) {
            stmt.bindString(14, memberMobileConverter.convertToDatabaseValue(memberMobile));
        }
 
        PrintTemplateDetails memberTotalBalance = entity.getMemberTotalBalance();
        if (memberTotalBalance != null) {
            stmt.bindString(15, memberTotalBalanceConverter.convertToDatabaseValue(memberTotalBalance));
        }
 
        PrintTemplateDetails memberTypeCardBalance = entity.getMemberTypeCardBalance();
        if (memberTypeCardBalance != null) {
            stmt.bindString(16, memberTypeCardBalanceConverter.convertToDatabaseValue(memberTypeCardBalance));
        }
 
        // Ordinal 16 goes to index 17; a null memberPoint leaves MEMBER_POINT as NULL in the row.
        PrintTemplateDetails memberPoint = entity.getMemberPoint();
        if (memberPoint != null) {
            stmt.bindString(17, memberPointConverter.convertToDatabaseValue(memberPoint));
        }
 
        PrintTemplateDetails memberLevelName = entity.getMemberLevelName();
        if (memberLevelName != null) {
            stmt.bindString(18, memberLevelNameConverter.convertToDatabaseValue(memberLevelName));
        }
 
        PrintTemplateDetails memberPlateNumber = entity.getMemberPlateNumber();
        if (memberPlateNumber != null) {
            stmt.bindString(19, memberPlateNumberConverter.convertToDatabaseValue(memberPlateNumber));
        }
 
        PrintTemplateDetails oilsInfo = entity.getOilsInfo();
        if (oilsInfo != null) {
            stmt.bindString(20, oilsInfoConverter.convertToDatabaseValue(oilsInfo));
        }
 
        // Ordinal 20 goes to index 21.
        PrintTemplateDetails oilGun = entity.getOilGun();
        if (oilGun != null) {
            stmt.bindString(21, oilGunConverter.convertToDatabaseValue(oilGun));
        }
 
        PrintTemplateDetails oilDetail = entity.getOilDetail();
        if (oilDetail != null) {
            stmt.bindString(22, oilDetailConverter.convertToDatabaseValue(oilDetail));
        }
 
        PrintTemplateDetails oilQuantity = entity.getOilQuantity();
        if (oilQuantity != null) {
            stmt.bindString(23, oilQuantityConverter.convertToDatabaseValue(oilQuantity));
        }
 
        PrintTemplateDetails oilPrice = entity.getOilPrice();
        if (oilPrice != null) {
            stmt.bindString(24, oilPriceConverter.convertToDatabaseValue(oilPrice));
        }
 
        // Ordinal 24 goes to index 25, the first of the payment columns.
        PrintTemplateDetails payInfo = entity.getPayInfo();
        if (payInfo != null) {
            stmt.bindString(25, payInfoConverter.convertToDatabaseValue(payInfo));
        }
 
        PrintTemplateDetails payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(26, payTypeConverter.convertToDatabaseValue(payType));
        }
 
        PrintTemplateDetails orderAmount = entity.getOrderAmount();
        if (orderAmount != null) {
            stmt.bindString(27, orderAmountConverter.convertToDatabaseValue(orderAmount));
        }
 
        PrintTemplateDetails discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindString(28, discountAmountConverter.convertToDatabaseValue(discountAmount));
        }
 
        PrintTemplateDetails buyerPayAmount = entity.getBuyerPayAmount();
        if (buyerPayAmount != null) {
            stmt.bindString(29, buyerPayAmountConverter.convertToDatabaseValue(buyerPayAmount));
        }
 
        // Ordinal 29 goes to index 30.
        PrintTemplateDetails rechargeAmount = entity.getRechargeAmount();
        if (rechargeAmount != null) {
            stmt.bindString(30, rechargeAmountConverter.convertToDatabaseValue(rechargeAmount));
        }
 
        PrintTemplateDetails giveAmount = entity.getGiveAmount();
        if (giveAmount != null) {
            stmt.bindString(31, giveAmountConverter.convertToDatabaseValue(giveAmount));
        }
 
        PrintTemplateDetails memberBalance = entity.getMemberBalance();
        if (memberBalance != null) {
            stmt.bindString(32, memberBalanceConverter.convertToDatabaseValue(memberBalance));
        }
 
        PrintTemplateDetails refundInfo = entity.getRefundInfo();
        if (refundInfo != null) {
            stmt.bindString(33, refundInfoConverter.convertToDatabaseValue(refundInfo));
        }
 
        PrintTemplateDetails refundNo = entity.getRefundNo();
        if (refundNo != null) {
            stmt.bindString(34, refundNoConverter.convertToDatabaseValue(refundNo));
        }
 
        // Ordinal 34 goes to index 35. PAY_AMOUNT sits inside the refund group, between REFUND_NO
        // (34) and REFUND_TYPE (36), so the index sequence stays contiguous even though the names
        // change theme.
        PrintTemplateDetails payAmount = entity.getPayAmount();
        if (payAmount != null) {
            stmt.bindString(35, payAmountConverter.convertToDatabaseValue(payAmount));
        }
 
        PrintTemplateDetails refundType = entity.getRefundType();
        if (refundType != null) {
            stmt.bindString(36, refundTypeConverter.convertToDatabaseValue(refundType));
        }
 
        PrintTemplateDetails refundAmount = entity.getRefundAmount();
        if (refundAmount != null) {
            stmt.bindString(37, refundAmountConverter.convertToDatabaseValue(refundAmount));
        }
 
        PrintTemplateDetails refundTime = entity.getRefundTime();
        if (refundTime != null) {
            stmt.bindString(38, refundTimeConverter.convertToDatabaseValue(refundTime));
        }
 
        PrintTemplateDetails operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(39, operatorNameConverter.convertToDatabaseValue(operatorName));
        }
 
        PrintTemplateDetails extInfo = entity.getExtInfo();
        if (extInfo != null) {
            stmt.bindString(40, extInfoConverter.convertToDatabaseValue(extInfo));
        }
 
        // Ordinal 40 goes to index 41.
        PrintTemplateDetails qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(41, qrCodeConverter.convertToDatabaseValue(qrCode));
        }
 
        PrintTemplateDetails totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(42, totalAmountConverter.convertToDatabaseValue(totalAmount));
        }
 
        PrintTemplateDetails rechargeTotalAmount = entity.getRechargeTotalAmount();
        if (rechargeTotalAmount != null) {
            stmt.bindString(43, rechargeTotalAmountConverter.convertToDatabaseValue(rechargeTotalAmount));
        }
 
        PrintTemplateDetails orderTotalAmount = entity.getOrderTotalAmount();
        if (orderTotalAmount != null) {
            stmt.bindString(44, orderTotalAmountConverter.convertToDatabaseValue(orderTotalAmount));
        }
 
        PrintTemplateDetails otherDetail = entity.getOtherDetail();
        if (otherDetail != null) {
            stmt.bindString(45, otherDetailConverter.convertToDatabaseValue(otherDetail));
        }
 
        // Ordinal 45 goes to index 46.
        PrintTemplateDetails otherDetailTitle = entity.getOtherDetailTitle();
        if (otherDetailTitle != null) {
            stmt.bindString(46, otherDetailTitleConverter.convertToDatabaseValue(otherDetailTitle));
        }
 
        PrintTemplateDetails otherStatisticsInfo = entity.getOtherStatisticsInfo();
        if (otherStatisticsInfo != null) {
            stmt.bindString(47, otherStatisticsInfoConverter.convertToDatabaseValue(otherStatisticsInfo));
        }
 
        PrintTemplateDetails employeeDiscountAmount = entity.getEmployeeDiscountAmount();
        if (employeeDiscountAmount != null) {
            stmt.bindString(48, employeeDiscountAmountConverter.convertToDatabaseValue(employeeDiscountAmount));
        }
 
        PrintTemplateDetails employeeReceiptAmount = entity.getEmployeeReceiptAmount();
        if (employeeReceiptAmount != null) {
            stmt.bindString(49, employeeReceiptAmountConverter.convertToDatabaseValue(employeeReceiptAmount));
        }
 
        PrintTemplateDetails employeeTotalAmount = entity.getEmployeeTotalAmount();
        if (employeeTotalAmount != null) {
            stmt.bindString(50, employeeTotalAmountConverter.convertToDatabaseValue(employeeTotalAmount));
        }
 
        PrintTemplateDetails employeeOrderCount = entity.getEmployeeOrderCount();
        if (employeeOrderCount != null) {
            stmt.bindString(51, employeeOrderCountConverter.convertToDatabaseValue(employeeOrderCount));
        }
 
        // Ordinal 51 goes to index 52.
        PrintTemplateDetails employeeDetail = entity.getEmployeeDetail();
        if (employeeDetail != null) {
            stmt.bindString(52, employeeDetailConverter.convertToDatabaseValue(employeeDetail));
        }
 
        PrintTemplateDetails employeeDetailTitle = entity.getEmployeeDetailTitle();
        if (employeeDetailTitle != null) {
            stmt.bindString(53, employeeDetailTitleConverter.convertToDatabaseValue(employeeDetailTitle));
        }
 
        PrintTemplateDetails employeeStatisticsInfo = entity.getEmployeeStatisticsInfo();
        if (employeeStatisticsInfo != null) {
            stmt.bindString(54, employeeStatisticsInfoConverter.convertToDatabaseValue(employeeStatisticsInfo));
        }
 
        PrintTemplateDetails gunsTotalAmount = entity.getGunsTotalAmount();
        if (gunsTotalAmount != null) {
            stmt.bindString(55, gunsTotalAmountConverter.convertToDatabaseValue(gunsTotalAmount));
        }
 
        PrintTemplateDetails gunsReceiptAmount = entity.getGunsReceiptAmount();
        if (gunsReceiptAmount != null) {
            stmt.bindString(56, gunsReceiptAmountConverter.convertToDatabaseValue(gunsReceiptAmount));
        }
 
        PrintTemplateDetails gunsDiscountAmount = entity.getGunsDiscountAmount();
        if (gunsDiscountAmount != null) {
            stmt.bindString(57, gunsDiscountAmountConverter.convertToDatabaseValue(gunsDiscountAmount));
        }
 
        // Ordinal 57 goes to index 58.
        PrintTemplateDetails gunsQuantity = entity.getGunsQuantity();
        if (gunsQuantity != null) {
            stmt.bindString(58, gunsQuantityConverter.convertToDatabaseValue(gunsQuantity));
        }
 
        PrintTemplateDetails gunsDetail = entity.getGunsDetail();
        if (gunsDetail != null) {
            stmt.bindString(59, gunsDetailConverter.convertToDatabaseValue(gunsDetail));
        }
 
        PrintTemplateDetails gunsDetailTitle = entity.getGunsDetailTitle();
        if (gunsDetailTitle != null) {
            stmt.bindString(60, gunsDetailTitleConverter.convertToDatabaseValue(gunsDetailTitle));
        }
 
        PrintTemplateDetails gunsStatisticsInfo = entity.getGunsStatisticsInfo();
        if (gunsStatisticsInfo != null) {
            stmt.bindString(61, gunsStatisticsInfoConverter.convertToDatabaseValue(gunsStatisticsInfo));
        }
 
        PrintTemplateDetails oilsTotalAmount = entity.getOilsTotalAmount();
        if (oilsTotalAmount != null) {
            stmt.bindString(62, oilsTotalAmountConverter.convertToDatabaseValue(oilsTotalAmount));
        }
 
        PrintTemplateDetails oilsReceiptAmount = entity.getOilsReceiptAmount();
        if (oilsReceiptAmount != null) {
            stmt.bindString(63, oilsReceiptAmountConverter.convertToDatabaseValue(oilsReceiptAmount));
        }
 
        PrintTemplateDetails oilsDiscountAmount = entity.getOilsDiscountAmount();
        if (oilsDiscountAmount != null) {
            stmt.bindString(64, oilsDiscountAmountConverter.convertToDatabaseValue(oilsDiscountAmount));
        }
 
        // Ordinal 64 goes to index 65.
        PrintTemplateDetails oilsQuantity = entity.getOilsQuantity();
        if (oilsQuantity != null) {
            stmt.bindString(65, oilsQuantityConverter.convertToDatabaseValue(oilsQuantity));
        }
 
        PrintTemplateDetails oilsDetail = entity.getOilsDetail();
        if (oilsDetail != null) {
            stmt.bindString(66, oilsDetailConverter.convertToDatabaseValue(oilsDetail));
        }
 
        PrintTemplateDetails oilsDetailTitle = entity.getOilsDetailTitle();
        if (oilsDetailTitle != null) {
            stmt.bindString(67, oilsDetailTitleConverter.convertToDatabaseValue(oilsDetailTitle));
        }
 
        PrintTemplateDetails oilsStatisticsInfo = entity.getOilsStatisticsInfo();
        if (oilsStatisticsInfo != null) {
            stmt.bindString(68, oilsStatisticsInfoConverter.convertToDatabaseValue(oilsStatisticsInfo));
        }
 
        // Ordinal 68 goes to index 69; END_TIME is bound before START_TIME, following the column
        // order rather than the meaning of the fields.
        PrintTemplateDetails endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(69, endTimeConverter.convertToDatabaseValue(endTime));
        }
 
        // Ordinal 69 goes to index 70.
        PrintTemplateDetails startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(70, startTimeConverter.convertToDatabaseValue(startTime));
        }
 
        PrintTemplateDetails receiptAmount = entity.getReceiptAmount();
        if (receiptAmount != null) {
            stmt.bindString(71, receiptAmountConverter.convertToDatabaseValue(receiptAmount));
        }
 
        PrintTemplateDetails unOilTotalAmount = entity.getUnOilTotalAmount();
        if (unOilTotalAmount != null) {
            stmt.bindString(72, unOilTotalAmountConverter.convertToDatabaseValue(unOilTotalAmount));
        }
 
        PrintTemplateDetails oilTotalAmount = entity.getOilTotalAmount();
        if (oilTotalAmount != null) {
            stmt.bindString(73, oilTotalAmountConverter.convertToDatabaseValue(oilTotalAmount));
        }
 
        PrintTemplateDetails actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindString(74, actualAmountConverter.convertToDatabaseValue(actualAmount));
        }
 
        PrintTemplateDetails oilActualAmount = entity.getOilActualAmount();
        if (oilActualAmount != null) {
            stmt.bindString(75, oilActualAmountConverter.convertToDatabaseValue(oilActualAmount));
        }
 
        // Ordinal 75 goes to index 76.
        PrintTemplateDetails timeLimit = entity.getTimeLimit();
        if (timeLimit != null) {
            stmt.bindString(76, timeLimitConverter.convertToDatabaseValue(timeLimit));
        }
 
        PrintTemplateDetails statisticsInfo = entity.getStatisticsInfo();
        if (statisticsInfo != null) {
            stmt.bindString(77, statisticsInfoConverter.convertToDatabaseValue(statisticsInfo));
        }
 
        PrintTemplateDetails givePoint = entity.getGivePoint();
        if (givePoint != null) {
            stmt.bindString(78, givePointConverter.convertToDatabaseValue(givePoint));
        }
 
        PrintTemplateDetails merchantMemberBalance = entity.getMerchantMemberBalance();
        if (merchantMemberBalance != null) {
            stmt.bindString(79, merchantMemberBalanceConverter.convertToDatabaseValue(merchantMemberBalance));
        }
 
        PrintTemplateDetails totalTradeFee = entity.getTotalTradeFee();
        if (totalTradeFee != null) {
            stmt.bindString(80, totalTradeFeeConverter.convertToDatabaseValue(totalTradeFee));
        }
 
        PrintTemplateDetails totalRechargeBalance = entity.getTotalRechargeBalance();
        if (totalRechargeBalance != null) {
            stmt.bindString(81, totalRechargeBalanceConverter.convertToDatabaseValue(totalRechargeBalance));
        }
 
        PrintTemplateDetails totalGiveBalance = entity.getTotalGiveBalance();
        if (totalGiveBalance != null) {
            stmt.bindString(82, totalGiveBalanceConverter.convertToDatabaseValue(totalGiveBalance));
        }
 
        // Ordinal 82 goes to index 83.
        PrintTemplateDetails rechargeTradeFee = entity.getRechargeTradeFee();
        if (rechargeTradeFee != null) {
            stmt.bindString(83, rechargeTradeFeeConverter.convertToDatabaseValue(rechargeTradeFee));
        }
 
        PrintTemplateDetails oilsOrderCount = entity.getOilsOrderCount();
        if (oilsOrderCount != null) {
            stmt.bindString(84, oilsOrderCountConverter.convertToDatabaseValue(oilsOrderCount));
        }
 
        PrintTemplateDetails gunsOrderCount = entity.getGunsOrderCount();
        if (gunsOrderCount != null) {
            stmt.bindString(85, gunsOrderCountConverter.convertToDatabaseValue(gunsOrderCount));
        }
 
        PrintTemplateDetails statisticsType = entity.getStatisticsType();
        if (statisticsType != null) {
            stmt.bindString(86, statisticsTypeConverter.convertToDatabaseValue(statisticsType));
        }
 
        PrintTemplateDetails rechargeRefundAmount = entity.getRechargeRefundAmount();
        if (rechargeRefundAmount != null) {
            stmt.bindString(87, rechargeRefundAmountConverter.convertToDatabaseValue(rechargeRefundAmount));
        }
 
        // Ordinal 87 goes to index 88.
        PrintTemplateDetails remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(88, remarkConverter.convertToDatabaseValue(remark));
        }
 
        PrintTemplateDetails totalSettleAmount = entity.getTotalSettleAmount();
        if (totalSettleAmount != null) {
            stmt.bindString(89, totalSettleAmountConverter.convertToDatabaseValue(totalSettleAmount));
        }
 
        // Ordinal 89, the last column, goes to index 90.
        PrintTemplateDetails totalReceiptBalance = entity.getTotalReceiptBalance();
        if (totalReceiptBalance != null) {
            // After this block every one of the 90 parameters has either been bound or
            // deliberately left NULL by clearBindings.
            stmt.bindString(90, totalReceiptBalanceConverter.convertToDatabaseValue(totalReceiptBalance));
        }
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, written against Android's
     * SQLiteStatement. The two bodies must stay index-for-index identical, or rows written through
     * one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintTemplateEntity entity) {
        // Clearing here serves the same purpose as in the other overload, because the compiled
        // statement is reused between rows.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so SQLite generates the key; a non-null id is inserted
        // as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int template type is bound at index 2 unconditionally.
        stmt.bindLong(2, entity.getPrintTemplateType());
 
        PrintTemplateDetails title = entity.getTitle();
        // Android's bindString rejects a null string. For a non-null title, titleConverter must
        // therefore return a non-null value, or this bind throws instead of storing NULL.
        if (title != null) {
            // Ordinal 2 goes to index 3, exactly as in the first overload.
            stmt.bindString(3, titleConverter.convertToDatabaseValue(title));
        }
 
        PrintTemplateDetails orderInfo = entity.getOrderInfo();
        if (orderInfo != null) {
            stmt.bindString(4, orderInfoConverter.convertToDatabaseValue(orderInfo));
        }
 
        PrintTemplateDetails orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(5, orderNoConverter.convertToDatabaseValue(orderNo));
        }
 
        PrintTemplateDetails orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(6, orderTimeConverter.convertToDatabaseValue(orderTime));
        }
 
        PrintTemplateDetails rechargeTime = entity.getRechargeTime();
        if (rechargeTime != null) {
            stmt.bindString(7, rechargeTimeConverter.convertToDatabaseValue(rechargeTime));
        }
 
        PrintTemplateDetails storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(8, storeNameConverter.convertToDatabaseValue(storeName));
        }
 
        PrintTemplateDetails typeCardName = entity.getTypeCardName();
        if (typeCardName != null) {
            stmt.bindString(9, typeCardNameConverter.convertToDatabaseValue(typeCardName));
        }
 
        PrintTemplateDetails cashierName = entity.getCashierName();
        if (cashierName != null) {
            stmt.bindString(10, cashierNameConverter.convertToDatabaseValue(cashierName));
        }
 
        PrintTemplateDetails memberInfo = entity.getMemberInfo();
        if (memberInfo != null) {
            stmt.bindString(11, memberInfoConverter.convertToDatabaseValue(memberInfo));
        }
 
        PrintTemplateDetails mobileType = entity.getMobileType();
        if (mobileType != null) {
            stmt.bindString(12, mobileTypeConverter.convertToDatabaseValue(mobileType));
        }
 
        PrintTemplateDetails memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(13, memberNameConverter.convertToDatabaseValue(memberName));
        }
 
        PrintTemplateDetails memberMobile = entity.getMemberMobile();
        if (memberMobile != null) {
            stmt.bindString(14, memberMobileConverter.convertToDatabaseValue(memberMobile));
        }
 
        // Ordinal 14 goes to index 15.
        PrintTemplateDetails memberTotalBalance = entity.getMemberTotalBalance();
        if (memberTotalBalance != null) {
            stmt.bindString(15, memberTotalBalanceConverter.convertToDatabaseValue(memberTotalBalance));
        }
 
        PrintTemplateDetails memberTypeCardBalance = entity.getMemberTypeCardBalance();
        if (memberTypeCardBalance != null) {
            stmt.bindString(16, memberTypeCardBalanceConverter.convertToDatabaseValue(memberTypeCardBalance));
        }
 
        PrintTemplateDetails memberPoint = entity.getMemberPoint();
        if (memberPoint != null) {
            stmt.bindString(17, memberPointConverter.convertToDatabaseValue(memberPoint));
        }
 
        PrintTemplateDetails memberLevelName = entity.getMemberLevelName();
        if (memberLevelName != null) {
            stmt.bindString(18, memberLevelNameConverter.convertToDatabaseValue(memberLevelName));
        }
 
        PrintTemplateDetails memberPlateNumber = entity.getMemberPlateNumber();
        if (memberPlateNumber != null) {
            stmt.bindString(19, memberPlateNumberConverter.convertToDatabaseValue(memberPlateNumber));
        }
 
        PrintTemplateDetails oilsInfo = entity.getOilsInfo();
        if (oilsInfo != null) {
            stmt.bindString(20, oilsInfoConverter.convertToDatabaseValue(oilsInfo));
        }
 
        PrintTemplateDetails oilGun = entity.getOilGun();
        if (oilGun != null) {
            stmt.bindString(21, oilGunConverter.convertToDatabaseValue(oilGun));
        }
 
        PrintTemplateDetails oilDetail = entity.getOilDetail();
        if (oilDetail != null) {
            stmt.bindString(22, oilDetailConverter.convertToDatabaseValue(oilDetail));
        }
 
        PrintTemplateDetails oilQuantity = entity.getOilQuantity();
        if (oilQuantity != null) {
            stmt.bindString(23, oilQuantityConverter.convertToDatabaseValue(oilQuantity));
        }
 
        PrintTemplateDetails oilPrice = entity.getOilPrice();
        if (oilPrice != null) {
            stmt.bindString(24, oilPriceConverter.convertToDatabaseValue(oilPrice));
        }
 
        PrintTemplateDetails payInfo = entity.getPayInfo();
        if (payInfo != null) {
            stmt.bindString(25, payInfoConverter.convertToDatabaseValue(payInfo));
        }
 
        PrintTemplateDetails payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(26, payTypeConverter.convertToDatabaseValue(payType));
        }
 
        PrintTemplateDetails orderAmount = entity.getOrderAmount();
        if (orderAmount != null) {
            stmt.bindString(27, orderAmountConverter.convertToDatabaseValue(orderAmount));
        }
 
        PrintTemplateDetails discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindString(28, discountAmountConverter.convertToDatabaseValue(discountAmount));
        }
 
        PrintTemplateDetails buyerPayAmount = entity.getBuyerPayAmount();
        if (buyerPayAmount != null) {
            stmt.bindString(29, buyerPayAmountConverter.convertToDatabaseValue(buyerPayAmount));
        }
 
        PrintTemplateDetails rechargeAmount = entity.getRechargeAmount();
        if (rechargeAmount != null) {
            stmt.bindString(30, rechargeAmountConverter.convertToDatabaseValue(rechargeAmount));
        }
 
        // Ordinal 30 goes to index 31.
        PrintTemplateDetails giveAmount = entity.getGiveAmount();
        if (giveAmount != null) {
            stmt.bindString(31, giveAmountConverter.convertToDatabaseValue(giveAmount));
        }
 
        PrintTemplateDetails memberBalance = entity.getMemberBalance();
        if (memberBalance != null) {
            stmt.bindString(32, memberBalanceConverter.convertToDatabaseValue(memberBalance));
        }
 
        PrintTemplateDetails refundInfo = entity.getRefundInfo();
        if (refundInfo != null) {
            stmt.bindString(33, refundInfoConverter.convertToDatabaseValue(refundInfo));
        }
 
        PrintTemplateDetails refundNo = entity.getRefundNo();
        if (refundNo != null) {
            stmt.bindString(34, refundNoConverter.convertToDatabaseValue(refundNo));
        }
 
        PrintTemplateDetails payAmount = entity.getPayAmount();
        if (payAmount != null) {
            stmt.bindString(35, payAmountConverter.convertToDatabaseValue(payAmount));
        }
 
        PrintTemplateDetails refundType = entity.getRefundType();
        if (refundType != null) {
            stmt.bindString(36, refundTypeConverter.convertToDatabaseValue(refundType));
        }
 
        PrintTemplateDetails refundAmount = entity.getRefundAmount();
        if (refundAmount != null) {
            stmt.bindString(37, refundAmountConverter.convertToDatabaseValue(refundAmount));
        }
 
        PrintTemplateDetails refundTime = entity.getRefundTime();
        if (refundTime != null) {
            stmt.bindString(38, refundTimeConverter.convertToDatabaseValue(refundTime));
        }
 
        PrintTemplateDetails operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(39, operatorNameConverter.convertToDatabaseValue(operatorName));
        }
 
        PrintTemplateDetails extInfo = entity.getExtInfo();
        if (extInfo != null) {
            stmt.bindString(40, extInfoConverter.convertToDatabaseValue(extInfo));
        }
 
        PrintTemplateDetails qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(41, qrCodeConverter.convertToDatabaseValue(qrCode));
        }
 
        PrintTemplateDetails totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(42, totalAmountConverter.convertToDatabaseValue(totalAmount));
        }
 
        PrintTemplateDetails rechargeTotalAmount = entity.getRechargeTotalAmount();
        if (rechargeTotalAmount != null) {
            stmt.bindString(43, rechargeTotalAmountConverter.convertToDatabaseValue(rechargeTotalAmount));
        }
 
        PrintTemplateDetails orderTotalAmount = entity.getOrderTotalAmount();
        if (orderTotalAmount != null) {
            stmt.bindString(44, orderTotalAmountConverter.convertToDatabaseValue(orderTotalAmount));
        }
 
        PrintTemplateDetails otherDetail = entity.getOtherDetail();
        if (otherDetail != null) {
            stmt.bindString(45, otherDetailConverter.convertToDatabaseValue(otherDetail));
        }
 
        PrintTemplateDetails otherDetailTitle = entity.getOtherDetailTitle();
        if (otherDetailTitle != null) {
            stmt.bindString(46, otherDetailTitleConverter.convertToDatabaseValue(otherDetailTitle));
        }
 
        // Ordinal 46 goes to index 47.
        PrintTemplateDetails otherStatisticsInfo = entity.getOtherStatisticsInfo();
        if (otherStatisticsInfo != null) {
            stmt.bindString(47, otherStatisticsInfoConverter.convertToDatabaseValue(otherStatisticsInfo));
        }
 
        PrintTemplateDetails employeeDiscountAmount = entity.getEmployeeDiscountAmount();
        if (employeeDiscountAmount != null) {
            stmt.bindString(48, employeeDiscountAmountConverter.convertToDatabaseValue(employeeDiscountAmount));
        }
 
        PrintTemplateDetails employeeReceiptAmount = entity.getEmployeeReceiptAmount();
        if (employeeReceiptAmount != null) {
            stmt.bindString(49, employeeReceiptAmountConverter.convertToDatabaseValue(employeeReceiptAmount));
        }
 
        PrintTemplateDetails employeeTotalAmount = entity.getEmployeeTotalAmount();
        if (employeeTotalAmount != null) {
            stmt.bindString(50, employeeTotalAmountConverter.convertToDatabaseValue(employeeTotalAmount));
        }
 
        PrintTemplateDetails employeeOrderCount = entity.getEmployeeOrderCount();
        if (employeeOrderCount != null) {
            stmt.bindString(51, employeeOrderCountConverter.convertToDatabaseValue(employeeOrderCount));
        }
 
        PrintTemplateDetails employeeDetail = entity.getEmployeeDetail();
        if (employeeDetail != null) {
            stmt.bindString(52, employeeDetailConverter.convertToDatabaseValue(employeeDetail));
        }
 
        PrintTemplateDetails employeeDetailTitle = entity.getEmployeeDetailTitle();
        if (employeeDetailTitle != null) {
            stmt.bindString(53, employeeDetailTitleConverter.convertToDatabaseValue(employeeDetailTitle));
        }
 
        PrintTemplateDetails employeeStatisticsInfo = entity.getEmployeeStatisticsInfo();
        if (employeeStatisticsInfo != null) {
            stmt.bindString(54, employeeStatisticsInfoConverter.convertToDatabaseValue(employeeStatisticsInfo));
        }
 
        PrintTemplateDetails gunsTotalAmount = entity.getGunsTotalAmount();
        if (gunsTotalAmount != null) {
            stmt.bindString(55, gunsTotalAmountConverter.convertToDatabaseValue(gunsTotalAmount));
        }
 
        PrintTemplateDetails gunsReceiptAmount = entity.getGunsReceiptAmount();
        if (gunsReceiptAmount != null) {
            stmt.bindString(56, gunsReceiptAmountConverter.convertToDatabaseValue(gunsReceiptAmount));
        }
 
        PrintTemplateDetails gunsDiscountAmount = entity.getGunsDiscountAmount();
        if (gunsDiscountAmount != null) {
            stmt.bindString(57, gunsDiscountAmountConverter.convertToDatabaseValue(gunsDiscountAmount));
        }
 
        PrintTemplateDetails gunsQuantity = entity.getGunsQuantity();
        if (gunsQuantity != null) {
            stmt.bindString(58, gunsQuantityConverter.convertToDatabaseValue(gunsQuantity));
        }
 
        PrintTemplateDetails gunsDetail = entity.getGunsDetail();
        if (gunsDetail != null) {
            stmt.bindString(59, gunsDetailConverter.convertToDatabaseValue(gunsDetail));
        }
 
        PrintTemplateDetails gunsDetailTitle = entity.getGunsDetailTitle();
        if (gunsDetailTitle != null) {
            stmt.bindString(60, gunsDetailTitleConverter.convertToDatabaseValue(gunsDetailTitle));
        }
 
        PrintTemplateDetails gunsStatisticsInfo = entity.getGunsStatisticsInfo();
        if (gunsStatisticsInfo != null) {
            stmt.bindString(61, gunsStatisticsInfoConverter.convertToDatabaseValue(gunsStatisticsInfo));
        }
 
        PrintTemplateDetails oilsTotalAmount = entity.getOilsTotalAmount();
        if (oilsTotalAmount != null) {
            stmt.bindString(62, oilsTotalAmountConverter.convertToDatabaseValue(oilsTotalAmount));
        }
 
        // Ordinal 62 goes to index 63.
        PrintTemplateDetails oilsReceiptAmount = entity.getOilsReceiptAmount();
        if (oilsReceiptAmount != null) {
            stmt.bindString(63, oilsReceiptAmountConverter.convertToDatabaseValue(oilsReceiptAmount));
        }
 
        PrintTemplateDetails oilsDiscountAmount = entity.getOilsDiscountAmount();
        if (oilsDiscountAmount != null) {
            stmt.bindString(64, oilsDiscountAmountConverter.convertToDatabaseValue(oilsDiscountAmount));
        }
 
        PrintTemplateDetails oilsQuantity = entity.getOilsQuantity();
        if (oilsQuantity != null) {
            stmt.bindString(65, oilsQuantityConverter.convertToDatabaseValue(oilsQuantity));
        }
 
        PrintTemplateDetails oilsDetail = entity.getOilsDetail();
        if (oilsDetail != null) {
            stmt.bindString(66, oilsDetailConverter.convertToDatabaseValue(oilsDetail));
        }
 
        PrintTemplateDetails oilsDetailTitle = entity.getOilsDetailTitle();
        if (oilsDetailTitle != null) {
            stmt.bindString(67, oilsDetailTitleConverter.convertToDatabaseValue(oilsDetailTitle));
        }
 
        PrintTemplateDetails oilsStatisticsInfo = entity.getOilsStatisticsInfo();
        if (oilsStatisticsInfo != null) {
            stmt.bindString(68, oilsStatisticsInfoConverter.convertToDatabaseValue(oilsStatisticsInfo));
        }
 
        PrintTemplateDetails endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(69, endTimeConverter.convertToDatabaseValue(endTime));
        }
 
        PrintTemplateDetails startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(70, startTimeConverter.convertToDatabaseValue(startTime));
        }
 
        PrintTemplateDetails receiptAmount = entity.getReceiptAmount();
        if (receiptAmount != null) {
            stmt.bindString(71, receiptAmountConverter.convertToDatabaseValue(receiptAmount));
        }
 
        PrintTemplateDetails unOilTotalAmount = entity.getUnOilTotalAmount();
        if (unOilTotalAmount != null) {
            stmt.bindString(72, unOilTotalAmountConverter.convertToDatabaseValue(unOilTotalAmount));
        }
 
        PrintTemplateDetails oilTotalAmount = entity.getOilTotalAmount();
        if (oilTotalAmount != null) {
            stmt.bindString(73, oilTotalAmountConverter.convertToDatabaseValue(oilTotalAmount));
        }
 
        PrintTemplateDetails actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindString(74, actualAmountConverter.convertToDatabaseValue(actualAmount));
        }
 
        PrintTemplateDetails oilActualAmount = entity.getOilActualAmount();
        if (oilActualAmount != null) {
            stmt.bindString(75, oilActualAmountConverter.convertToDatabaseValue(oilActualAmount));
        }
 
        // Ordinal 75 goes to index 76.
        PrintTemplateDetails timeLimit = entity.getTimeLimit();
        if (timeLimit != null) {
            stmt.bindString(76, timeLimitConverter.convertToDatabaseValue(timeLimit));
        }
 
        PrintTemplateDetails statisticsInfo = entity.getStatisticsInfo();
        if (statisticsInfo != null) {
            stmt.bindString(77, statisticsInfoConverter.convertToDatabaseValue(statisticsInfo));
        }
 
        PrintTemplateDetails givePoint = entity.getGivePoint();
        if (givePoint != null) {
            stmt.bindString(78, givePointConverter.convertToDatabaseValue(givePoint));
        }
 
        PrintTemplateDetails merchantMemberBalance = entity.getMerchantMemberBalance();
        if (merchantMemberBalance != null) {
            stmt.bindString(79, merchantMemberBalanceConverter.convertToDatabaseValue(merchantMemberBalance));
        }
 
        PrintTemplateDetails totalTradeFee = entity.getTotalTradeFee();
        if (totalTradeFee != null) {
            stmt.bindString(80, totalTradeFeeConverter.convertToDatabaseValue(totalTradeFee));
        }
 
        PrintTemplateDetails totalRechargeBalance = entity.getTotalRechargeBalance();
        if (totalRechargeBalance != null) {
            stmt.bindString(81, totalRechargeBalanceConverter.convertToDatabaseValue(totalRechargeBalance));
        }
 
        PrintTemplateDetails totalGiveBalance = entity.getTotalGiveBalance();
        if (totalGiveBalance != null) {
            stmt.bindString(82, totalGiveBalanceConverter.convertToDatabaseValue(totalGiveBalance));
        }
 
        PrintTemplateDetails rechargeTradeFee = entity.getRechargeTradeFee();
        if (rechargeTradeFee != null) {
            stmt.bindString(83, rechargeTradeFeeConverter.convertToDatabaseValue(rechargeTradeFee));
        }
 
        PrintTemplateDetails oilsOrderCount = entity.getOilsOrderCount();
        if (oilsOrderCount != null) {
            stmt.bindString(84, oilsOrderCountConverter.convertToDatabaseValue(oilsOrderCount));
        }
 
        PrintTemplateDetails gunsOrderCount = entity.getGunsOrderCount();
        if (gunsOrderCount != null) {
            stmt.bindString(85, gunsOrderCountConverter.convertToDatabaseValue(gunsOrderCount));
        }
 
        // Ordinal 85 goes to index 86.
        PrintTemplateDetails statisticsType = entity.getStatisticsType();
        if (statisticsType != null) {
            stmt.bindString(86, statisticsTypeConverter.convertToDatabaseValue(statisticsType));
        }
 
        PrintTemplateDetails rechargeRefundAmount = entity.getRechargeRefundAmount();
        if (rechargeRefundAmount != null) {
            stmt.bindString(87, rechargeRefundAmountConverter.convertToDatabaseValue(rechargeRefundAmount));
        }
 
        PrintTemplateDetails remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(88, remarkConverter.convertToDatabaseValue(remark));
        }
 
        PrintTemplateDetails totalSettleAmount = entity.getTotalSettleAmount();
        if (totalSettleAmount != null) {
            stmt.bindString(89, totalSettleAmountConverter.convertToDatabaseValue(totalSettleAmount));
        }
 
        // Ordinal 89 goes to the last parameter, index 90.
        PrintTemplateDetails totalReceiptBalance = entity.getTotalReceiptBalance();
        if (totalReceiptBalance != null) {
            // The same non-null requirement on the converter result applies to every bindString
            // call in this overload.
            stmt.bindString(90, totalReceiptBalanceConverter.convertToDatabaseValue(totalReceiptBalance));
        }
    }

    /**
     * Reads only the primary key from a cursor row, without building an entity. The key sits at
     * ordinal 0, so with offset 0 it comes from column 0, and with offset 10 from column 10.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than the 0 that getLong would otherwise produce, so a
        // missing key is never confused with a real row id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row. Column ordinal n is read from position offset + n,
     * so the DAO's columns can start at any position in a wider row. With offset 0, TITLE is read
     * from column 2; with offset 5, from column 7.
     */
    @Override
    public PrintTemplateEntity readEntity(Cursor cursor, int offset) {
        // The constructor takes all 90 values in ordinal order. A converter-backed column that is
        // NULL becomes a null argument without calling its converter. A non-null string is turned
        // back into a PrintTemplateDetails by the same converter field that wrote it, and the
        // template type is read with getInt.
        PrintTemplateEntity entity = new PrintTemplateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // PrintTemplateType
            cursor.isNull(offset + 2) ? null : titleConverter.convertToEntityProperty(cursor.getString(offset + 2)), // title
            cursor.isNull(offset + 3) ? null : orderInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)), // orderInfo
            cursor.isNull(offset + 4) ? null : orderNoConverter.convertToEntityProperty(cursor.getString(offset + 4)), // orderNo
            cursor.isNull(offset + 5) ? null : orderTimeConverter.convertToEntityProperty(cursor.getString(offset + 5)), // orderTime
            cursor.isNull(offset + 6) ? null : rechargeTimeConverter.convertToEntityProperty(cursor.getString(offset + 6)), // rechargeTime
            cursor.isNull(offset + 7) ? null : storeNameConverter.convertToEntityProperty(cursor.getString(offset + 7)), // storeName
            cursor.isNull(offset + 8) ? null : typeCardNameConverter.convertToEntityProperty(cursor.getString(offset + 8)), // typeCardName
            cursor.isNull(offset + 9) ? null : cashierNameConverter.convertToEntityProperty(cursor.getString(offset + 9)), // cashierName
            cursor.isNull(offset + 10) ? null : memberInfoConverter.convertToEntityProperty(cursor.getString(offset + 10)), // memberInfo
            cursor.isNull(offset + 11) ? null : mobileTypeConverter.convertToEntityProperty(cursor.getString(offset + 11)), // mobileType
            cursor.isNull(offset + 12) ? null : memberNameConverter.convertToEntityProperty(cursor.getString(offset + 12)), // memberName
            cursor.isNull(offset + 13) ? null : memberMobileConverter.convertToEntityProperty(cursor.getString(offset + 13)), // memberMobile
            cursor.isNull(offset + 14) ? null : memberTotalBalanceConverter.convertToEntityProperty(cursor.getString(offset + 14)), // memberTotalBalance
            cursor.isNull(offset + 15) ? null : memberTypeCardBalanceConverter.convertToEntityProperty(cursor.getString(offset + 15)), // memberTypeCardBalance
            cursor.isNull(offset + 16) ? null : memberPointConverter.convertToEntityProperty(cursor.getString(offset + 16)), // memberPoint
            cursor.isNull(offset + 17) ? null : memberLevelNameConverter.convertToEntityProperty(cursor.getString(offset + 17)), // memberLevelName
            cursor.isNull(offset + 18) ? null : memberPlateNumberConverter.convertToEntityProperty(cursor.getString(offset + 18)), // memberPlateNumber
            cursor.isNull(offset + 19) ? null : oilsInfoConverter.convertToEntityProperty(cursor.getString(offset + 19)), // oilsInfo
            cursor.isNull(offset + 20) ? null : oilGunConverter.convertToEntityProperty(cursor.getString(offset + 20)), // oilGun
            cursor.isNull(offset + 21) ? null : oilDetailConverter.convertToEntityProperty(cursor.getString(offset + 21)), // oilDetail
            cursor.isNull(offset + 22) ? null : oilQuantityConverter.convertToEntityProperty(cursor.getString(offset + 22)), // oilQuantity
            cursor.isNull(offset + 23) ? null : oilPriceConverter.convertToEntityProperty(cursor.getString(offset + 23)), // oilPrice
            cursor.isNull(offset + 24) ? null : payInfoConverter.convertToEntityProperty(cursor.getString(offset + 24)), // payInfo
            cursor.isNull(offset + 25) ? null : payTypeConverter.convertToEntityProperty(cursor.getString(offset + 25)), // payType
            cursor.isNull(offset + 26) ? null : orderAmountConverter.convertToEntityProperty(cursor.getString(offset + 26)), // orderAmount
            cursor.isNull(offset + 27) ? null : discountAmountConverter.convertToEntityProperty(cursor.getString(offset + 27)), // discountAmount
            cursor.isNull(offset + 28) ? null : buyerPayAmountConverter.convertToEntityProperty(cursor.getString(offset + 28)), // buyerPayAmount
            cursor.isNull(offset + 29) ? null : rechargeAmountConverter.convertToEntityProperty(cursor.getString(offset + 29)), // rechargeAmount
            cursor.isNull(offset + 30) ? null : giveAmountConverter.convertToEntityProperty(cursor.getString(offset + 30)), // giveAmount
            cursor.isNull(offset + 31) ? null : memberBalanceConverter.convertToEntityProperty(cursor.getString(offset + 31)), // memberBalance
            cursor.isNull(offset + 32) ? null : refundInfoConverter.convertToEntityProperty(cursor.getString(offset + 32)), // refundInfo
            cursor.isNull(offset + 33) ? null : refundNoConverter.convertToEntityProperty(cursor.getString(offset + 33)), // refundNo
            cursor.isNull(offset + 34) ? null : payAmountConverter.convertToEntityProperty(cursor.getString(offset + 34)), // payAmount
            cursor.isNull(offset + 35) ? null : refundTypeConverter.convertToEntityProperty(cursor.getString(offset + 35)), // refundType
            cursor.isNull(offset + 36) ? null : refundAmountConverter.convertToEntityProperty(cursor.getString(offset + 36)), // refundAmount
            cursor.isNull(offset + 37) ? null : refundTimeConverter.convertToEntityProperty(cursor.getString(offset + 37)), // refundTime
            cursor.isNull(offset + 38) ? null : operatorNameConverter.convertToEntityProperty(cursor.getString(offset + 38)), // operatorName
            cursor.isNull(offset + 39) ? null : extInfoConverter.convertToEntityProperty(cursor.getString(offset + 39)), // extInfo
            cursor.isNull(offset + 40) ? null : qrCodeConverter.convertToEntityProperty(cursor.getString(offset + 40)), // qrCode
            cursor.isNull(offset + 41) ? null : totalAmountConverter.convertToEntityProperty(cursor.getString(offset + 41)), // totalAmount
            cursor.isNull(offset + 42) ? null : rechargeTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 42)), // rechargeTotalAmount
            cursor.isNull(offset + 43) ? null : orderTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 43)), // orderTotalAmount
            cursor.isNull(offset + 44) ? null : otherDetailConverter.convertToEntityProperty(cursor.getString(offset + 44)), // otherDetail
            cursor.isNull(offset + 45) ? null : otherDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 45)), // otherDetailTitle
            cursor.isNull(offset + 46) ? null : otherStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 46)), // otherStatisticsInfo
            cursor.isNull(offset + 47) ? null : employeeDiscountAmountConverter.convertToEntityProperty(cursor.getString(offset + 47)), // employeeDiscountAmount
            cursor.isNull(offset + 48) ? null : employeeReceiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 48)), // employeeReceiptAmount
            cursor.isNull(offset + 49) ? null : employeeTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 49)), // employeeTotalAmount
            cursor.isNull(offset + 50) ? null : employeeOrderCountConverter.convertToEntityProperty(cursor.getString(offset + 50)), // employeeOrderCount
            cursor.isNull(offset + 51) ? null : employeeDetailConverter.convertToEntityProperty(cursor.getString(offset + 51)), // employeeDetail
            cursor.isNull(offset + 52) ? null : employeeDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 52)), // employeeDetailTitle
            cursor.isNull(offset + 53) ? null : employeeStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 53)), // employeeStatisticsInfo
            cursor.isNull(offset + 54) ? null : gunsTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 54)), // gunsTotalAmount
            cursor.isNull(offset + 55) ? null : gunsReceiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 55)), // gunsReceiptAmount
            cursor.isNull(offset + 56) ? null : gunsDiscountAmountConverter.convertToEntityProperty(cursor.getString(offset + 56)), // gunsDiscountAmount
            cursor.isNull(offset + 57) ? null : gunsQuantityConverter.convertToEntityProperty(cursor.getString(offset + 57)), // gunsQuantity
            cursor.isNull(offset + 58) ? null : gunsDetailConverter.convertToEntityProperty(cursor.getString(offset + 58)), // gunsDetail
            cursor.isNull(offset + 59) ? null : gunsDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 59)), // gunsDetailTitle
            cursor.isNull(offset + 60) ? null : gunsStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 60)), // gunsStatisticsInfo
            cursor.isNull(offset + 61) ? null : oilsTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 61)), // oilsTotalAmount
            cursor.isNull(offset + 62) ? null : oilsReceiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 62)), // oilsReceiptAmount
            cursor.isNull(offset + 63) ? null : oilsDiscountAmountConverter.convertToEntityProperty(cursor.getString(offset + 63)), // oilsDiscountAmount
            cursor.isNull(offset + 64) ? null : oilsQuantityConverter.convertToEntityProperty(cursor.getString(offset + 64)), // oilsQuantity
            cursor.isNull(offset + 65) ? null : oilsDetailConverter.convertToEntityProperty(cursor.getString(offset + 65)), // oilsDetail
            cursor.isNull(offset + 66) ? null : oilsDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 66)), // oilsDetailTitle
            cursor.isNull(offset + 67) ? null : oilsStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 67)), // oilsStatisticsInfo
            cursor.isNull(offset + 68) ? null : endTimeConverter.convertToEntityProperty(cursor.getString(offset + 68)), // endTime
            cursor.isNull(offset + 69) ? null : startTimeConverter.convertToEntityProperty(cursor.getString(offset + 69)), // startTime
            cursor.isNull(offset + 70) ? null : receiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 70)), // receiptAmount
            cursor.isNull(offset + 71) ? null : unOilTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 71)), // unOilTotalAmount
            cursor.isNull(offset + 72) ? null : oilTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 72)), // oilTotalAmount
            cursor.isNull(offset + 73) ? null : actualAmountConverter.convertToEntityProperty(cursor.getString(offset + 73)), // actualAmount
            cursor.isNull(offset + 74) ? null : oilActualAmountConverter.convertToEntityProperty(cursor.getString(offset + 74)), // oilActualAmount
            cursor.isNull(offset + 75) ? null : timeLimitConverter.convertToEntityProperty(cursor.getString(offset + 75)), // timeLimit
            cursor.isNull(offset + 76) ? null : statisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 76)), // statisticsInfo
            cursor.isNull(offset + 77) ? null : givePointConverter.convertToEntityProperty(cursor.getString(offset + 77)), // givePoint
            cursor.isNull(offset + 78) ? null : merchantMemberBalanceConverter.convertToEntityProperty(cursor.getString(offset + 78)), // merchantMemberBalance
            cursor.isNull(offset + 79) ? null : totalTradeFeeConverter.convertToEntityProperty(cursor.getString(offset + 79)), // totalTradeFee
            cursor.isNull(offset + 80) ? null : totalRechargeBalanceConverter.convertToEntityProperty(cursor.getString(offset + 80)), // totalRechargeBalance
            cursor.isNull(offset + 81) ? null : totalGiveBalanceConverter.convertToEntityProperty(cursor.getString(offset + 81)), // totalGiveBalance
            cursor.isNull(offset + 82) ? null : rechargeTradeFeeConverter.convertToEntityProperty(cursor.getString(offset + 82)), // rechargeTradeFee
            cursor.isNull(offset + 83) ? null : oilsOrderCountConverter.convertToEntityProperty(cursor.getString(offset + 83)), // oilsOrderCount
            cursor.isNull(offset + 84) ? null : gunsOrderCountConverter.convertToEntityProperty(cursor.getString(offset + 84)), // gunsOrderCount
            cursor.isNull(offset + 85) ? null : statisticsTypeConverter.convertToEntityProperty(cursor.getString(offset + 85)), // statisticsType
            cursor.isNull(offset + 86) ? null : rechargeRefundAmountConverter.convertToEntityProperty(cursor.getString(offset + 86)), // rechargeRefundAmount
            cursor.isNull(offset + 87) ? null : remarkConverter.convertToEntityProperty(cursor.getString(offset + 87)), // remark
            cursor.isNull(offset + 88) ? null : totalSettleAmountConverter.convertToEntityProperty(cursor.getString(offset + 88)), // totalSettleAmount
            cursor.isNull(offset + 89) ? null : totalReceiptBalanceConverter.convertToEntityProperty(cursor.getString(offset + 89)) // totalReceiptBalance
        );
        // The returned entity holds whatever key the row had; if the _id column was NULL, the key
        // is null.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, using the same offset + ordinal
     * positions as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, PrintTemplateEntity entity, int offset) {
        // Every setter below runs unconditionally. A NULL column therefore clears the
        // corresponding field instead of leaving its previous value, so after this call the entity
        // mirrors the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Position offset + 1 is the NOT NULL template type, read with getInt just as in the
        // constructing overload.
        entity.setPrintTemplateType(cursor.getInt(offset + 1));
        // Position offset + 2 is TITLE; a NULL clears the title, while text is converted back
        // through titleConverter.
        entity.setTitle(cursor.isNull(offset + 2) ? null : titleConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setOrderInfo(cursor.isNull(offset + 3) ? null : orderInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setOrderNo(cursor.isNull(offset + 4) ? null : orderNoConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setOrderTime(cursor.isNull(offset + 5) ? null : orderTimeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setRechargeTime(cursor.isNull(offset + 6) ? null : rechargeTimeConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setStoreName(cursor.isNull(offset + 7) ? null : storeNameConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTypeCardName(cursor.isNull(offset + 8) ? null : typeCardNameConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setCashierName(cursor.isNull(offset + 9) ? null : cashierNameConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setMemberInfo(cursor.isNull(offset + 10) ? null : memberInfoConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setMobileType(cursor.isNull(offset + 11) ? null : mobileTypeConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setMemberName(cursor.isNull(offset + 12) ? null : memberNameConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setMemberMobile(cursor.isNull(offset + 13) ? null : memberMobileConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setMemberTotalBalance(cursor.isNull(offset + 14) ? null : memberTotalBalanceConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setMemberTypeCardBalance(cursor.isNull(offset + 15) ? null : memberTypeCardBalanceConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setMemberPoint(cursor.isNull(offset + 16) ? null : memberPointConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setMemberLevelName(cursor.isNull(offset + 17) ? null : memberLevelNameConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setMemberPlateNumber(cursor.isNull(offset + 18) ? null : memberPlateNumberConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setOilsInfo(cursor.isNull(offset + 19) ? null : oilsInfoConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setOilGun(cursor.isNull(offset + 20) ? null : oilGunConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setOilDetail(cursor.isNull(offset + 21) ? null : oilDetailConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setOilQuantity(cursor.isNull(offset + 22) ? null : oilQuantityConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setOilPrice(cursor.isNull(offset + 23) ? null : oilPriceConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setPayInfo(cursor.isNull(offset + 24) ? null : payInfoConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        // Position offset + 25 is PAY_TYPE, paired with bind index 26 on the write side.
        entity.setPayType(cursor.isNull(offset + 25) ? null : payTypeConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setOrderAmount(cursor.isNull(offset + 26) ? null : orderAmountConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setDiscountAmount(cursor.isNull(offset + 27) ? null : discountAmountConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setBuyerPayAmount(cursor.isNull(offset + 28) ? null : buyerPayAmountConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setRechargeAmount(cursor.isNull(offset + 29) ? null : rechargeAmountConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setGiveAmount(cursor.isNull(offset + 30) ? null : giveAmountConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setMemberBalance(cursor.isNull(offset + 31) ? null : memberBalanceConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setRefundInfo(cursor.isNull(offset + 32) ? null : refundInfoConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setRefundNo(cursor.isNull(offset + 33) ? null : refundNoConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setPayAmount(cursor.isNull(offset + 34) ? null : payAmountConverter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setRefundType(cursor.isNull(offset + 35) ? null : refundTypeConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setRefundAmount(cursor.isNull(offset + 36) ? null : refundAmountConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setRefundTime(cursor.isNull(offset + 37) ? null : refundTimeConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        entity.setOperatorName(cursor.isNull(offset + 38) ? null : operatorNameConverter.convertToEntityProperty(cursor.getString(offset + 38)));
        entity.setExtInfo(cursor.isNull(offset + 39) ? null : extInfoConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setQrCode(cursor.isNull(offset + 40) ? null : qrCodeConverter.convertToEntityProperty(cursor.getString(offset + 40)));
        entity.setTotalAmount(cursor.isNull(offset + 41) ? null : totalAmountConverter.convertToEntityProperty(cursor.getString(offset + 41)));
        entity.setRechargeTotalAmount(cursor.isNull(offset + 42) ? null : rechargeTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 42)));
        entity.setOrderTotalAmount(cursor.isNull(offset + 43) ? null : orderTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 43)));
        entity.setOtherDetail(cursor.isNull(offset + 44) ? null : otherDetailConverter.convertToEntityProperty(cursor.getString(offset + 44)));
        entity.setOtherDetailTitle(cursor.isNull(offset + 45) ? null : otherDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 45)));
        entity.setOtherStatisticsInfo(cursor.isNull(offset + 46) ? null : otherStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 46)));
        entity.setEmployeeDiscountAmount(cursor.isNull(offset + 47) ? null : employeeDiscountAmountConverter.convertToEntityProperty(cursor.getString(offset + 47)));
        entity.setEmployeeReceiptAmount(cursor.isNull(offset + 48) ? null : employeeReceiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 48)));
        entity.setEmployeeTotalAmount(cursor.isNull(offset + 49) ? null : employeeTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 49)));
        // Position offset + 50 is EMPLOYEE_ORDER_COUNT, which is stored and restored as a
        // converted PrintTemplateDetails rather than as a number.
        entity.setEmployeeOrderCount(cursor.isNull(offset + 50) ? null : employeeOrderCountConverter.convertToEntityProperty(cursor.getString(offset + 50)));
        entity.setEmployeeDetail(cursor.isNull(offset + 51) ? null : employeeDetailConverter.convertToEntityProperty(cursor.getString(offset + 51)));
        entity.setEmployeeDetailTitle(cursor.isNull(offset + 52) ? null : employeeDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 52)));
        entity.setEmployeeStatisticsInfo(cursor.isNull(offset + 53) ? null : employeeStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 53)));
        entity.setGunsTotalAmount(cursor.isNull(offset + 54) ? null : gunsTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 54)));
        entity.setGunsReceiptAmount(cursor.isNull(offset + 55) ? null : gunsReceiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 55)));
        entity.setGunsDiscountAmount(cursor.isNull(offset + 56) ? null : gunsDiscountAmountConverter.convertToEntityProperty(cursor.getString(offset + 56)));
        entity.setGunsQuantity(cursor.isNull(offset + 57) ? null : gunsQuantityConverter.convertToEntityProperty(cursor.getString(offset + 57)));
        entity.setGunsDetail(cursor.isNull(offset + 58) ? null : gunsDetailConverter.convertToEntityProperty(cursor.getString(offset + 58)));
        entity.setGunsDetailTitle(cursor.isNull(offset + 59) ? null : gunsDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 59)));
        entity.setGunsStatisticsInfo(cursor.isNull(offset + 60) ? null : gunsStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 60)));
        entity.setOilsTotalAmount(cursor.isNull(offset + 61) ? null : oilsTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 61)));
        entity.setOilsReceiptAmount(cursor.isNull(offset + 62) ? null : oilsReceiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 62)));
        entity.setOilsDiscountAmount(cursor.isNull(offset + 63) ? null : oilsDiscountAmountConverter.convertToEntityProperty(cursor.getString(offset + 63)));
        entity.setOilsQuantity(cursor.isNull(offset + 64) ? null : oilsQuantityConverter.convertToEntityProperty(cursor.getString(offset + 64)));
        entity.setOilsDetail(cursor.isNull(offset + 65) ? null : oilsDetailConverter.convertToEntityProperty(cursor.getString(offset + 65)));
        entity.setOilsDetailTitle(cursor.isNull(offset + 66) ? null : oilsDetailTitleConverter.convertToEntityProperty(cursor.getString(offset + 66)));
        entity.setOilsStatisticsInfo(cursor.isNull(offset + 67) ? null : oilsStatisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 67)));
        // Position offset + 68 is END_TIME and offset + 69 START_TIME, matching the
        // end-before-start column order used everywhere else.
        entity.setEndTime(cursor.isNull(offset + 68) ? null : endTimeConverter.convertToEntityProperty(cursor.getString(offset + 68)));
        entity.setStartTime(cursor.isNull(offset + 69) ? null : startTimeConverter.convertToEntityProperty(cursor.getString(offset + 69)));
        entity.setReceiptAmount(cursor.isNull(offset + 70) ? null : receiptAmountConverter.convertToEntityProperty(cursor.getString(offset + 70)));
        entity.setUnOilTotalAmount(cursor.isNull(offset + 71) ? null : unOilTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 71)));
        entity.setOilTotalAmount(cursor.isNull(offset + 72) ? null : oilTotalAmountConverter.convertToEntityProperty(cursor.getString(offset + 72)));
        entity.setActualAmount(cursor.isNull(offset + 73) ? null : actualAmountConverter.convertToEntityProperty(cursor.getString(offset + 73)));
        entity.setOilActualAmount(cursor.isNull(offset + 74) ? null : oilActualAmountConverter.convertToEntityProperty(cursor.getString(offset + 74)));
        entity.setTimeLimit(cursor.isNull(offset + 75) ? null : timeLimitConverter.convertToEntityProperty(cursor.getString(offset + 75)));
        entity.setStatisticsInfo(cursor.isNull(offset + 76) ? null : statisticsInfoConverter.convertToEntityProperty(cursor.getString(offset + 76)));
        entity.setGivePoint(cursor.isNull(offset + 77) ? null : givePointConverter.convertToEntityProperty(cursor.getString(offset + 77)));
        entity.setMerchantMemberBalance(cursor.isNull(offset + 78) ? null : merchantMemberBalanceConverter.convertToEntityProperty(cursor.getString(offset + 78)));
        entity.setTotalTradeFee(cursor.isNull(offset + 79) ? null : totalTradeFeeConverter.convertToEntityProperty(cursor.getString(offset + 79)));
        entity.setTotalRechargeBalance(cursor.isNull(offset + 80) ? null : totalRechargeBalanceConverter.convertToEntityProperty(cursor.getString(offset + 80)));
        entity.setTotalGiveBalance(cursor.isNull(offset + 81) ? null : totalGiveBalanceConverter.convertToEntityProperty(cursor.getString(offset + 81)));
        entity.setRechargeTradeFee(cursor.isNull(offset + 82) ? null : rechargeTradeFeeConverter.convertToEntityProperty(cursor.getString(offset + 82)));
        // Position offset + 83 is OILS_ORDER_COUNT and offset + 84 GUNS_ORDER_COUNT, placed after
        // the other oil and gun columns.
        entity.setOilsOrderCount(cursor.isNull(offset + 83) ? null : oilsOrderCountConverter.convertToEntityProperty(cursor.getString(offset + 83)));
        entity.setGunsOrderCount(cursor.isNull(offset + 84) ? null : gunsOrderCountConverter.convertToEntityProperty(cursor.getString(offset + 84)));
        entity.setStatisticsType(cursor.isNull(offset + 85) ? null : statisticsTypeConverter.convertToEntityProperty(cursor.getString(offset + 85)));
        entity.setRechargeRefundAmount(cursor.isNull(offset + 86) ? null : rechargeRefundAmountConverter.convertToEntityProperty(cursor.getString(offset + 86)));
        entity.setRemark(cursor.isNull(offset + 87) ? null : remarkConverter.convertToEntityProperty(cursor.getString(offset + 87)));
        entity.setTotalSettleAmount(cursor.isNull(offset + 88) ? null : totalSettleAmountConverter.convertToEntityProperty(cursor.getString(offset + 88)));
        // Position offset + 89 is the last column, so this method touches cursor positions offset
        // through offset + 89 and nothing beyond.
        entity.setTotalReceiptBalance(cursor.isNull(offset + 89) ? null : totalReceiptBalanceConverter.convertToEntityProperty(cursor.getString(offset + 89)));
     }
    
    /**
     * Runs after an insert with the row id SQLite reported. For a table whose key is INTEGER
     * PRIMARY KEY, that row id is the _id value just stored, so the entity now carries its real
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(PrintTemplateEntity entity, long rowId) {
        // Writing the id back is what lets later update or delete calls find this row. An entity
        // inserted with a null id would otherwise keep a null key.
        entity.setId(rowId);
        // The same value is returned as the key.
        return rowId;
    }
    
    /**
     * Returns the entity's id, which is null both for an unsaved entity and for a null entity
     * argument.
     */
    @Override
    public Long getKey(PrintTemplateEntity entity) {
        // The null check covers callers that pass a null entity. Such a call gets a null key
        // rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            // A null entity has no key.
            return null;
        }
    }

    /**
     * True only once the entity has an id, either assigned by the caller or copied back by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(PrintTemplateEntity entity) {
        // The entity itself must be non-null here. Unlike getKey, this method dereferences it
        // directly.
        return entity.getId() != null;
    }

    /**
     * Declares that rows of this table may be updated through the DAO, not only inserted and
     * deleted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables update operations for every PrintTemplateEntity handled by this
        // DAO.
        return true;
    }
    
}
