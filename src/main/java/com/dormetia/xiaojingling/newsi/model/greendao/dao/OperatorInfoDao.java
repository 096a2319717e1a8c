/*
 * Maps OperatorInfo objects to rows of the SQLite table operator_tb and back, as a greenDAO
 * AbstractDao keyed by a Long row id. The nested Properties class gives each of the 45 columns an
 * ordinal, and that ordinal fixes the table layout, the binding and the reading. createTable lays
 * the columns out in the same order, the bindValues overloads bind column N at statement slot N+1,
 * and the readEntity methods read column N at cursor position offset+N. On insert, the entity is
 * bound, the statement runs, and updateKeyAfterInsert hands the new row id back to the entity.
 * Adding, removing or reordering a column means changing all of these places in step.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "operator_tb".
 */
public class OperatorInfoDao extends AbstractDao<OperatorInfo, Long> {

    /**
     * Table name exposed to callers; the SQL in createTable and dropTable spells the same name
     * again inside quotes, so a rename has to change all three places.
     */
    public static final String TABLENAME = "operator_tb";

    /**
     * Properties of entity OperatorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the fourth argument is true) mapped to column _id. Its
         * Long type lets it be null, which marks an entity that has no row yet. Each ordinal
         * equals the cursor offset used in readEntity and is one less than the slot used in
         * bindValues; for example Key, at ordinal 9, is read at offset+9 and bound at slot 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MerchantCode = new Property(1, String.class, "merchantCode", false, "MERCHANT_CODE");
        public final static Property MerchantName = new Property(2, String.class, "merchantName", false, "MERCHANT_NAME");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        /**
         * The OPERATOR_ID column has a UNIQUE constraint in createTable, so a plain insert of a
         * second row with the same non-null operatorId fails with a constraint error; SQLite still
         * lets several rows hold NULL in this column.
         */
        public final static Property OperatorId = new Property(4, String.class, "operatorId", false, "OPERATOR_ID");
        public final static Property MerchantId = new Property(5, String.class, "merchantId", false, "MERCHANT_ID");
        /**
         * Properties typed int or boolean map to NOT NULL INTEGER columns and are always bound;
         * String properties map to nullable TEXT columns and are left unbound when null.
         */
        public final static Property IsManager = new Property(6, int.class, "isManager", false, "IS_MANAGER");
        public final static Property OperatorName = new Property(7, String.class, "operatorName", false, "OPERATOR_NAME");
        public final static Property AppId = new Property(8, String.class, "appId", false, "APP_ID");
        public final static Property Key = new Property(9, String.class, "key", false, "KEY");
        public final static Property Role = new Property(10, int.class, "role", false, "ROLE");
        public final static Property IsAB = new Property(11, String.class, "isAB", false, "IS_AB");
        public final static Property SysVersion = new Property(12, String.class, "sysVersion", false, "SYS_VERSION");
        public final static Property LoginTime = new Property(13, String.class, "loginTime", false, "LOGIN_TIME");
        public final static Property ShiftTime = new Property(14, String.class, "shiftTime", false, "SHIFT_TIME");
        public final static Property Permission = new Property(15, String.class, "permission", false, "PERMISSION");
        public final static Property LastOfflineTime = new Property(16, String.class, "lastOfflineTime", false, "LAST_OFFLINE_TIME");
        public final static Property PlatformCode = new Property(17, String.class, "platformCode", false, "PLATFORM_CODE");
        public final static Property AgentCode = new Property(18, String.class, "agentCode", false, "AGENT_CODE");
        public final static Property BalanceConfig = new Property(19, String.class, "balanceConfig", false, "BALANCE_CONFIG");
        public final static Property BalancePayConfig = new Property(20, String.class, "balancePayConfig", false, "BALANCE_PAY_CONFIG");
        public final static Property DeviceModifyConfig = new Property(21, String.class, "deviceModifyConfig", false, "DEVICE_MODIFY_CONFIG");
        public final static Property ShiftLogConfig = new Property(22, String.class, "shiftLogConfig", false, "SHIFT_LOG_CONFIG");
        public final static Property ShiftLogRecordConfig = new Property(23, String.class, "shiftLogRecordConfig", false, "SHIFT_LOG_RECORD_CONFIG");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and are read back as true for any
         * nonzero value.
         */
        public final static Property EnableConsumeTimesCard = new Property(24, boolean.class, "enableConsumeTimesCard", false, "ENABLE_CONSUME_TIMES_CARD");
        public final static Property EnableTimesCardList = new Property(25, boolean.class, "enableTimesCardList", false, "ENABLE_TIMES_CARD_LIST");
        public final static Property MemberPswType = new Property(26, int.class, "memberPswType", false, "MEMBER_PSW_TYPE");
        public final static Property EnableOrderCenter = new Property(27, boolean.class, "enableOrderCenter", false, "ENABLE_ORDER_CENTER");
        public final static Property EnableDataBoard = new Property(28, boolean.class, "enableDataBoard", false, "ENABLE_DATA_BOARD");
        public final static Property EnableOverview = new Property(29, boolean.class, "enableOverview", false, "ENABLE_OVERVIEW");
        public final static Property EnableGiftCard = new Property(30, boolean.class, "enableGiftCard", false, "ENABLE_GIFT_CARD");
        public final static Property EnableOilManage = new Property(31, boolean.class, "enableOilManage", false, "ENABLE_OIL_MANAGE");
        public final static Property EnableCardManage = new Property(32, boolean.class, "enableCardManage", false, "ENABLE_CARD_MANAGE");
        public final static Property MerchantAdStatus = new Property(33, int.class, "merchantAdStatus", false, "MERCHANT_AD_STATUS");
        public final static Property GasOnType = new Property(34, int.class, "gasOnType", false, "GAS_ON_TYPE");
        public final static Property EnableSecondaryCard = new Property(35, boolean.class, "enableSecondaryCard", false, "ENABLE_SECONDARY_CARD");
        public final static Property ManualDiscountConfig = new Property(36, String.class, "manualDiscountConfig", false, "MANUAL_DISCOUNT_CONFIG");
        public final static Property BatchShiftConfig = new Property(37, String.class, "batchShiftConfig", false, "BATCH_SHIFT_CONFIG");
        public final static Property SetSettlementQueryConfig = new Property(38, String.class, "setSettlementQueryConfig", false, "SET_SETTLEMENT_QUERY_CONFIG");
        public final static Property UserName = new Property(39, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(40, String.class, "password", false, "PASSWORD");
        public final static Property IsSavePassWord = new Property(41, boolean.class, "isSavePassWord", false, "IS_SAVE_PASS_WORD");
        public final static Property NoAdStatus = new Property(42, int.class, "noAdStatus", false, "NO_AD_STATUS");
        public final static Property FiringAdStatus = new Property(43, int.class, "firingAdStatus", false, "FIRING_AD_STATUS");
        public final static Property IntervalAdTime = new Property(44, String.class, "intervalAdTime", false, "INTERVAL_AD_TIME");
    }


    /**
     * Creates the DAO from the table config alone, with no owning session passed to the base
     * class.
     */
    public OperatorInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO from the table config and passes the owning DaoSession to the base class
     * along with it.
     */
    public OperatorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because binding and reading are
        // positional. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with _id left
        // NULL gets a fresh id from SQLite that is larger than any id used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"operator_tb\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MERCHANT_CODE\" TEXT," + // 1: merchantCode
                "\"MERCHANT_NAME\" TEXT," + // 2: merchantName
                "\"LOGO\" TEXT," + // 3: logo
                "\"OPERATOR_ID\" TEXT UNIQUE ," + // 4: operatorId
                "\"MERCHANT_ID\" TEXT," + // 5: merchantId
                "\"IS_MANAGER\" INTEGER NOT NULL ," + // 6: isManager
                "\"OPERATOR_NAME\" TEXT," + // 7: operatorName
                "\"APP_ID\" TEXT," + // 8: appId
                "\"KEY\" TEXT," + // 9: key
                "\"ROLE\" INTEGER NOT NULL ," + // 10: role
                "\"IS_AB\" TEXT," + // 11: isAB
                "\"SYS_VERSION\" TEXT," + // 12: sysVersion
                "\"LOGIN_TIME\" TEXT," + // 13: loginTime
                "\"SHIFT_TIME\" TEXT," + // 14: shiftTime
                "\"PERMISSION\" TEXT," + // 15: permission
                "\"LAST_OFFLINE_TIME\" TEXT," + // 16: lastOfflineTime
                "\"PLATFORM_CODE\" TEXT," + // 17: platformCode
                "\"AGENT_CODE\" TEXT," + // 18: agentCode
                "\"BALANCE_CONFIG\" TEXT," + // 19: balanceConfig
                "\"BALANCE_PAY_CONFIG\" TEXT," + // 20: balancePayConfig
                "\"DEVICE_MODIFY_CONFIG\" TEXT," + // 21: deviceModifyConfig
                "\"SHIFT_LOG_CONFIG\" TEXT," + // 22: shiftLogConfig
                "\"SHIFT_LOG_RECORD_CONFIG\" TEXT," + // 23: shiftLogRecordConfig
                "\"ENABLE_CONSUME_TIMES_CARD\" INTEGER NOT NULL ," + // 24: enableConsumeTimesCard
                "\"ENABLE_TIMES_CARD_LIST\" INTEGER NOT NULL ," + // 25: enableTimesCardList
                "\"MEMBER_PSW_TYPE\" INTEGER NOT NULL ," + // 26: memberPswType
                "\"ENABLE_ORDER_CENTER\" INTEGER NOT NULL ," + // 27: enableOrderCenter
                "\"ENABLE_DATA_BOARD\" INTEGER NOT NULL ," + // 28: enableDataBoard
                "\"ENABLE_OVERVIEW\" INTEGER NOT NULL ," + // 29: enableOverview
                "\"ENABLE_GIFT_CARD\" INTEGER NOT NULL ," + // 30: enableGiftCard
                "\"ENABLE_OIL_MANAGE\" INTEGER NOT NULL ," + // 31: enableOilManage
                "\"ENABLE_CARD_MANAGE\" INTEGER NOT NULL ," + // 32: enableCardManage
                "\"MERCHANT_AD_STATUS\" INTEGER NOT NULL ," + // 33: merchantAdStatus
                "\"GAS_ON_TYPE\" INTEGER NOT NULL ," + // 34: gasOnType
                "\"ENABLE_SECONDARY_CARD\" INTEGER NOT NULL ," + // 35: enableSecondaryCard
                "\"MANUAL_DISCOUNT_CONFIG\" TEXT," + // 36: manualDiscountConfig
                "\"BATCH_SHIFT_CONFIG\" TEXT," + // 37: batchShiftConfig
                "\"SET_SETTLEMENT_QUERY_CONFIG\" TEXT," + // 38: setSettlementQueryConfig
                "\"USER_NAME\" TEXT," + // 39: userName
                "\"PASSWORD\" TEXT," + // 40: password
                "\"IS_SAVE_PASS_WORD\" INTEGER NOT NULL ," + // 41: isSavePassWord
                "\"NO_AD_STATUS\" INTEGER NOT NULL ," + // 42: noAdStatus
                "\"FIRING_AD_STATUS\" INTEGER NOT NULL ," + // 43: firingAdStatus
                "\"INTERVAL_AD_TIME\" TEXT);"); // 44: intervalAdTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, this produces DROP TABLE IF EXISTS, so dropping a missing table does
        // nothing; with false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"operator_tb\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field of the entity to a prepared insert or update statement through greenDAO's
     * Database wrapper. Slot N holds column N-1 of createTable. The SQLiteStatement overload below
     * binds the same slots and must stay identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OperatorInfo entity) {
        // A statement may be run for several entities in turn, so without clearing it, a null
        // field would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, which lets SQLite assign the row id on insert. A set id
        // is written as is, so inserting an entity whose id is already in the table collides with
        // the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String merchantCode = entity.getMerchantCode();
        if (merchantCode != null) {
            stmt.bindString(2, merchantCode);
        }
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(3, merchantName);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }
 
        String operatorId = entity.getOperatorId();
        if (operatorId != null) {
            stmt.bindString(5, operatorId);
        }
 
        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(6, merchantId);
        }
        // isManager is a primitive int and is bound without a check because its column is NOT
        // NULL; role, memberPswType and the other int fields below follow the same rule.
        stmt.bindLong(7, entity.getIsManager());
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(8, operatorName);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(9, appId);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
        stmt.bindLong(11, entity.getRole());
 
        String isAB = entity.getIsAB();
        if (isAB != null) {
            stmt.bindString(12, isAB);
        }
 
        String sysVersion = entity.getSysVersion();
        if (sysVersion != null) {
            stmt.bindString(13, sysVersion);
        }
 
        String loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindString(14, loginTime);
        }
 
        String shiftTime = entity.getShiftTime();
        if (shiftTime != null) {
            stmt.bindString(15, shiftTime);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(16, permission);
        }
 
        String lastOfflineTime = entity.getLastOfflineTime();
        if (lastOfflineTime != null) {
            stmt.bindString(17, lastOfflineTime);
        }
 
        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(18, platformCode);
        }
 
        String agentCode = entity.getAgentCode();
        if (agentCode != null) {
            stmt.bindString(19, agentCode);
        }
 
        String balanceConfig = entity.getBalanceConfig();
        if (balanceConfig != null) {
            stmt.bindString(20, balanceConfig);
        }
 
        String balancePayConfig = entity.getBalancePayConfig();
        if (balancePayConfig != null) {
            stmt.bindString(21, balancePayConfig);
        }
 
        String deviceModifyConfig = entity.getDeviceModifyConfig();
        if (deviceModifyConfig != null) {
            stmt.bindString(22, deviceModifyConfig);
        }
 
        String shiftLogConfig = entity.getShiftLogConfig();
        if (shiftLogConfig != null) {
            stmt.bindString(23, shiftLogConfig);
        }
 
        String shiftLogRecordConfig = entity.getShiftLogRecordConfig();
        if (shiftLogRecordConfig != null) {
            stmt.bindString(24, shiftLogRecordConfig);
        }
        // Booleans become 1L or 0L; for example, getEnableConsumeTimesCard() returning true stores
        // 1 in ENABLE_CONSUME_TIMES_CARD.
        stmt.bindLong(25, entity.getEnableConsumeTimesCard() ? 1L: 0L);
        stmt.bindLong(26, entity.getEnableTimesCardList() ? 1L: 0L);
        stmt.bindLong(27, entity.getMemberPswType());
        stmt.bindLong(28, entity.getEnableOrderCenter() ? 1L: 0L);
        stmt.bindLong(29, entity.getEnableDataBoard() ? 1L: 0L);
        stmt.bindLong(30, entity.getEnableOverview() ? 1L: 0L);
        stmt.bindLong(31, entity.getEnableGiftCard() ? 1L: 0L);
        stmt.bindLong(32, entity.getEnableOilManage() ? 1L: 0L);
        stmt.bindLong(33, entity.getEnableCardManage() ? 1L: 0L);
        // merchantAdStatus and gasOnType are ints passed to bindLong; Java widens each int to long
        // with no loss of value.
        stmt.bindLong(34, entity.getMerchantAdStatus());
        stmt.bindLong(35, entity.getGasOnType());
        stmt.bindLong(36, entity.getEnableSecondaryCard() ? 1L: 0L);
 
        String manualDiscountConfig = entity.getManualDiscountConfig();
        if (manualDiscountConfig != null) {
            stmt.bindString(37, manualDiscountConfig);
        }
 
        String batchShiftConfig = entity.getBatchShiftConfig();
        if (batchShiftConfig != null) {
            stmt.bindString(38, batchShiftConfig);
        }
 
        String setSettlementQueryConfig = entity.getSetSettlementQueryConfig();
        if (setSettlementQueryConfig != null) {
            stmt.bindString(39, setSettlementQueryConfig);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(40, userName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(41, password);
        }
        // Slots 42 to 44 are always bound, while slot 45, the last column, follows the null-check
        // rule for strings.
        stmt.bindLong(42, entity.getIsSavePassWord() ? 1L: 0L);
        stmt.bindLong(43, entity.getNoAdStatus());
        stmt.bindLong(44, entity.getFiringAdStatus());
 
        // The last slot is 45 because the table has 45 columns; a new column would add slot 46
        // here, in the overload below, in createTable and in both readEntity methods.
        String intervalAdTime = entity.getIntervalAdTime();
        if (intervalAdTime != null) {
            stmt.bindString(45, intervalAdTime);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement. If the two overloads ever bound different slots, a row written through one
     * path would read back with values in the wrong fields.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OperatorInfo entity) {
        // Cleared for the same reason as in the other overload: any slot skipped below because its
        // value is null must hold NULL, not a value left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String merchantCode = entity.getMerchantCode();
        if (merchantCode != null) {
            stmt.bindString(2, merchantCode);
        }
 
        String merchantName = entity.getMerchantName();
        if (merchantName != null) {
            stmt.bindString(3, merchantName);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }
 
        String operatorId = entity.getOperatorId();
        if (operatorId != null) {
            stmt.bindString(5, operatorId);
        }
 
        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(6, merchantId);
        }
        stmt.bindLong(7, entity.getIsManager());
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(8, operatorName);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(9, appId);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
        stmt.bindLong(11, entity.getRole());
 
        String isAB = entity.getIsAB();
        if (isAB != null) {
            stmt.bindString(12, isAB);
        }
 
        String sysVersion = entity.getSysVersion();
        if (sysVersion != null) {
            stmt.bindString(13, sysVersion);
        }
 
        String loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindString(14, loginTime);
        }
 
        String shiftTime = entity.getShiftTime();
        if (shiftTime != null) {
            stmt.bindString(15, shiftTime);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(16, permission);
        }
 
        String lastOfflineTime = entity.getLastOfflineTime();
        if (lastOfflineTime != null) {
            stmt.bindString(17, lastOfflineTime);
        }
 
        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(18, platformCode);
        }
 
        String agentCode = entity.getAgentCode();
        if (agentCode != null) {
            stmt.bindString(19, agentCode);
        }
 
        String balanceConfig = entity.getBalanceConfig();
        if (balanceConfig != null) {
            stmt.bindString(20, balanceConfig);
        }
 
        String balancePayConfig = entity.getBalancePayConfig();
        if (balancePayConfig != null) {
            stmt.bindString(21, balancePayConfig);
        }
 
        String deviceModifyConfig = entity.getDeviceModifyConfig();
        if (deviceModifyConfig != null) {
            stmt.bindString(22, deviceModifyConfig);
        }
 
        String shiftLogConfig = entity.getShiftLogConfig();
        if (shiftLogConfig != null) {
            stmt.bindString(23, shiftLogConfig);
        }
 
        String shiftLogRecordConfig = entity.getShiftLogRecordConfig();
        if (shiftLogRecordConfig != null) {
            stmt.bindString(24, shiftLogRecordConfig);
        }
        // Slots 25 to 36 feed NOT NULL columns, so they are bound without checks; booleans are
        // again encoded as 1L or 0L.
        stmt.bindLong(25, entity.getEnableConsumeTimesCard() ? 1L: 0L);
        stmt.bindLong(26, entity.getEnableTimesCardList() ? 1L: 0L);
        stmt.bindLong(27, entity.getMemberPswType());
        stmt.bindLong(28, entity.getEnableOrderCenter() ? 1L: 0L);
        stmt.bindLong(29, entity.getEnableDataBoard() ? 1L: 0L);
        stmt.bindLong(30, entity.getEnableOverview() ? 1L: 0L);
        stmt.bindLong(31, entity.getEnableGiftCard() ? 1L: 0L);
        stmt.bindLong(32, entity.getEnableOilManage() ? 1L: 0L);
        stmt.bindLong(33, entity.getEnableCardManage() ? 1L: 0L);
        stmt.bindLong(34, entity.getMerchantAdStatus());
        stmt.bindLong(35, entity.getGasOnType());
        stmt.bindLong(36, entity.getEnableSecondaryCard() ? 1L: 0L);
 
        String manualDiscountConfig = entity.getManualDiscountConfig();
        if (manualDiscountConfig != null) {
            stmt.bindString(37, manualDiscountConfig);
        }
 
        String batchShiftConfig = entity.getBatchShiftConfig();
        if (batchShiftConfig != null) {
            stmt.bindString(38, batchShiftConfig);
        }
 
        String setSettlementQueryConfig = entity.getSetSettlementQueryConfig();
        if (setSettlementQueryConfig != null) {
            stmt.bindString(39, setSettlementQueryConfig);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(40, userName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(41, password);
        }
        stmt.bindLong(42, entity.getIsSavePassWord() ? 1L: 0L);
        stmt.bindLong(43, entity.getNoAdStatus());
        stmt.bindLong(44, entity.getFiringAdStatus());
 
        String intervalAdTime = entity.getIntervalAdTime();
        if (intervalAdTime != null) {
            stmt.bindString(45, intervalAdTime);
        }
    }

    /**
     * Reads only the primary key, from column offset+0 of the current cursor row. It returns null
     * when that column is NULL, so callers can tell a missing key from an id of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new OperatorInfo from the cursor row by passing all 45 columns to the constructor
     * in ordinal order. offset is the cursor column where this table's columns begin: 0 for a
     * plain query, and larger when they follow other columns. For example, with offset 10,
     * merchantCode comes from cursor column 11.
     */
    @Override
    public OperatorInfo readEntity(Cursor cursor, int offset) {
        // The argument order must match the constructor's parameter order. The id and the nullable
        // TEXT columns are checked with isNull so that NULL becomes null. NOT NULL columns are
        // read directly, and booleans are decoded as getShort(...) != 0.
        OperatorInfo entity = new OperatorInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // merchantCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // merchantName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // operatorId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // merchantId
            cursor.getInt(offset + 6), // isManager
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // operatorName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // appId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // key
            cursor.getInt(offset + 10), // role
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isAB
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sysVersion
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // loginTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shiftTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // permission
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lastOfflineTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // platformCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // agentCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // balanceConfig
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // balancePayConfig
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deviceModifyConfig
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // shiftLogConfig
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shiftLogRecordConfig
            cursor.getShort(offset + 24) != 0, // enableConsumeTimesCard
            cursor.getShort(offset + 25) != 0, // enableTimesCardList
            cursor.getInt(offset + 26), // memberPswType
            cursor.getShort(offset + 27) != 0, // enableOrderCenter
            cursor.getShort(offset + 28) != 0, // enableDataBoard
            cursor.getShort(offset + 29) != 0, // enableOverview
            cursor.getShort(offset + 30) != 0, // enableGiftCard
            cursor.getShort(offset + 31) != 0, // enableOilManage
            cursor.getShort(offset + 32) != 0, // enableCardManage
            cursor.getInt(offset + 33), // merchantAdStatus
            cursor.getInt(offset + 34), // gasOnType
            cursor.getShort(offset + 35) != 0, // enableSecondaryCard
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // manualDiscountConfig
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // batchShiftConfig
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // setSettlementQueryConfig
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // userName
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // password
            cursor.getShort(offset + 41) != 0, // isSavePassWord
            cursor.getInt(offset + 42), // noAdStatus
            cursor.getInt(offset + 43), // firingAdStatus
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // intervalAdTime
        );
        // The returned entity already has its id set from column offset+0, so getKey and hasKey
        // work on it straight away.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets and
     * null handling as the constructor form, so an object already held can be refreshed in place
     * rather than replaced.
     */
    @Override
    public void readEntity(Cursor cursor, OperatorInfo entity, int offset) {
        // The id is overwritten too, so filling the entity from a row with a different _id changes
        // which row the object stands for.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMerchantCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMerchantName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperatorId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMerchantId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Int columns are read with getInt and no null check because createTable declares them NOT
        // NULL.
        entity.setIsManager(cursor.getInt(offset + 6));
        entity.setOperatorName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRole(cursor.getInt(offset + 10));
        entity.setIsAB(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSysVersion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLoginTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShiftTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPermission(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastOfflineTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPlatformCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAgentCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBalanceConfig(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBalancePayConfig(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDeviceModifyConfig(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShiftLogConfig(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShiftLogRecordConfig(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // A stored 0 becomes false and any other stored number becomes true; for example, both 1
        // and 2 read as true.
        entity.setEnableConsumeTimesCard(cursor.getShort(offset + 24) != 0);
        entity.setEnableTimesCardList(cursor.getShort(offset + 25) != 0);
        entity.setMemberPswType(cursor.getInt(offset + 26));
        entity.setEnableOrderCenter(cursor.getShort(offset + 27) != 0);
        entity.setEnableDataBoard(cursor.getShort(offset + 28) != 0);
        entity.setEnableOverview(cursor.getShort(offset + 29) != 0);
        entity.setEnableGiftCard(cursor.getShort(offset + 30) != 0);
        entity.setEnableOilManage(cursor.getShort(offset + 31) != 0);
        entity.setEnableCardManage(cursor.getShort(offset + 32) != 0);
        entity.setMerchantAdStatus(cursor.getInt(offset + 33));
        entity.setGasOnType(cursor.getInt(offset + 34));
        entity.setEnableSecondaryCard(cursor.getShort(offset + 35) != 0);
        entity.setManualDiscountConfig(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBatchShiftConfig(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSetSettlementQueryConfig(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setUserName(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPassword(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setIsSavePassWord(cursor.getShort(offset + 41) != 0);
        entity.setNoAdStatus(cursor.getInt(offset + 42));
        entity.setFiringAdStatus(cursor.getInt(offset + 43));
        // The last column, at offset+44, must stay in step with slot 45 in both bindValues
        // overloads.
        entity.setIntervalAdTime(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. For this table that row id is the
     * _id value, because an INTEGER PRIMARY KEY column is an alias of SQLite's rowid.
     */
    @Override
    protected final Long updateKeyAfterInsert(OperatorInfo entity, long rowId) {
        // Writing the id back lets the same object be updated or deleted by key afterwards. For
        // example, an entity inserted with a null id that lands in row 7 then returns 7 from
        // getId().
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when it has none. A null entity also gives null, so callers
     * can pass one without checking it first.
     */
    @Override
    public Long getKey(OperatorInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey, this
     * method reads the entity directly, so it expects a non-null argument.
     */
    @Override
    public boolean hasKey(OperatorInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls on this DAO; an update binds the entity through
     * bindValues and identifies the row by its key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
