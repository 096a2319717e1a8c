/*
 * Maps OrderDetailInfo objects to rows of the SQLite table "order_tb" for greenDAO's AbstractDao,
 * which drives the insert, load, refresh and update paths through the overrides below. Each field
 * has a fixed ordinal in Properties, and the same ordinal sets its column position in createTable.
 * It also sets its statement parameter index (ordinal + 1) in both bindValues overloads and its
 * cursor column (offset + ordinal) in readKey and both readEntity methods. These four places must
 * keep the same column order, or values would be written to or read from the wrong columns. After
 * an insert, updateKeyAfterInsert copies the SQLite row id back into the entity, which getKey and
 * hasKey then report.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "order_tb".
*/
public class OrderDetailInfoDao extends AbstractDao<OrderDetailInfo, Long> {

    /**
     * The same name is hard-coded in the quoted SQL of createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "order_tb";

    /**
     * Properties of entity OrderDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. For example, OutTradeNo has ordinal 5, so it
         * is bound as parameter 6 and read from cursor column offset + 5.
         */
        public final static Property RefundType = new Property(0, int.class, "refundType", false, "REFUND_TYPE");
        public final static Property MemberAmount = new Property(1, double.class, "memberAmount", false, "MEMBER_AMOUNT");
        public final static Property MemberGiveAmount = new Property(2, double.class, "memberGiveAmount", false, "MEMBER_GIVE_AMOUNT");
        public final static Property CaBalance = new Property(3, double.class, "caBalance", false, "CA_BALANCE");
        public final static Property OrderSource = new Property(4, int.class, "orderSource", false, "ORDER_SOURCE");
        public final static Property OutTradeNo = new Property(5, String.class, "outTradeNo", false, "OUT_TRADE_NO");
        public final static Property PayType = new Property(6, String.class, "payType", false, "PAY_TYPE");
        public final static Property PayTime = new Property(7, String.class, "payTime", false, "PAY_TIME");
        public final static Property TotalAmount = new Property(8, double.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property MerchantCode = new Property(9, String.class, "merchantCode", false, "MERCHANT_CODE");
        public final static Property OperatorId = new Property(10, String.class, "operatorId", false, "OPERATOR_ID");
        public final static Property MemberPayRealAmount = new Property(11, double.class, "memberPayRealAmount", false, "MEMBER_PAY_REAL_AMOUNT");
        public final static Property MemberPayGiveAmount = new Property(12, double.class, "memberPayGiveAmount", false, "MEMBER_PAY_GIVE_AMOUNT");
        public final static Property RechargeAmount = new Property(13, double.class, "rechargeAmount", false, "RECHARGE_AMOUNT");
        public final static Property GiftAmount = new Property(14, double.class, "giftAmount", false, "GIFT_AMOUNT");
        public final static Property RewardPoint = new Property(15, String.class, "rewardPoint", false, "REWARD_POINT");
        public final static Property RewardExp = new Property(16, String.class, "rewardExp", false, "REWARD_EXP");
        public final static Property Speaked = new Property(17, boolean.class, "speaked", false, "SPEAKED");
        /**
         * Id is the only property flagged as primary key, and it maps to "_id". Its ordinal is 18
         * rather than 0, so key lookups such as readKey read column offset + 18.
         */
        public final static Property Id = new Property(18, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(19, String.class, "createTime", false, "CREATE_TIME");
        public final static Property BankVoucherNo = new Property(20, String.class, "bankVoucherNo", false, "BANK_VOUCHER_NO");
    }


    /**
     * Builds a DAO from the given config only; no DaoSession is passed to the base class.
     */
    public OrderDetailInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the DaoSession to AbstractDao.
     */
    public OrderDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index statements. With ifNotExists
        // true, a repeated call is a no-op; with false, SQLite rejects the CREATE if the table or
        // index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL, while String and Long columns accept NULL.
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when it is bound as
        // NULL. The unique index on OUT_TRADE_NO makes an insert with an already stored non-null
        // trade number fail, while SQLite lets several rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"order_tb\" (" + //
                "\"REFUND_TYPE\" INTEGER NOT NULL ," + // 0: refundType
                "\"MEMBER_AMOUNT\" REAL NOT NULL ," + // 1: memberAmount
                "\"MEMBER_GIVE_AMOUNT\" REAL NOT NULL ," + // 2: memberGiveAmount
                "\"CA_BALANCE\" REAL NOT NULL ," + // 3: caBalance
                "\"ORDER_SOURCE\" INTEGER NOT NULL ," + // 4: orderSource
                "\"OUT_TRADE_NO\" TEXT," + // 5: outTradeNo
                "\"PAY_TYPE\" TEXT," + // 6: payType
                "\"PAY_TIME\" TEXT," + // 7: payTime
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 8: totalAmount
                "\"MERCHANT_CODE\" TEXT," + // 9: merchantCode
                "\"OPERATOR_ID\" TEXT," + // 10: operatorId
                "\"MEMBER_PAY_REAL_AMOUNT\" REAL NOT NULL ," + // 11: memberPayRealAmount
                "\"MEMBER_PAY_GIVE_AMOUNT\" REAL NOT NULL ," + // 12: memberPayGiveAmount
                "\"RECHARGE_AMOUNT\" REAL NOT NULL ," + // 13: rechargeAmount
                "\"GIFT_AMOUNT\" REAL NOT NULL ," + // 14: giftAmount
                "\"REWARD_POINT\" TEXT," + // 15: rewardPoint
                "\"REWARD_EXP\" TEXT," + // 16: rewardExp
                "\"SPEAKED\" INTEGER NOT NULL ," + // 17: speaked
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 18: id
                "\"CREATE_TIME\" TEXT," + // 19: createTime
                "\"BANK_VOUCHER_NO\" TEXT);"); // 20: bankVoucherNo
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_order_tb_OUT_TRADE_NO ON \"order_tb\"" +
                " (\"OUT_TRADE_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's indexes, including IDX_order_tb_OUT_TRADE_NO, together with
        // the table, so no separate DROP INDEX is issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"order_tb\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderDetailInfo entity) {
        // The statement may be reused for many entities, and null fields below are skipped rather
        // than bound. Clearing first resets every parameter to NULL, so a value left over from a
        // previous entity cannot leak into this row.
        stmt.clearBindings();
        // Parameter indices are 1-based, so ordinal 0 goes to index 1. The int is widened to a
        // long for binding.
        stmt.bindLong(1, entity.getRefundType());
        stmt.bindDouble(2, entity.getMemberAmount());
        stmt.bindDouble(3, entity.getMemberGiveAmount());
        stmt.bindDouble(4, entity.getCaBalance());
        stmt.bindLong(5, entity.getOrderSource());
 
        // A null String is not bound at all; after clearBindings, that leaves parameter 6 as SQL
        // NULL.
        String outTradeNo = entity.getOutTradeNo();
        if (outTradeNo != null) {
            stmt.bindString(6, outTradeNo);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(7, payType);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(8, payTime);
        }
        stmt.bindDouble(9, entity.getTotalAmount());
 
        String merchantCode = entity.getMerchantCode();
        if (merchantCode != null) {
            stmt.bindString(10, merchantCode);
        }
 
        String operatorId = entity.getOperatorId();
        if (operatorId != null) {
            stmt.bindString(11, operatorId);
        }
        stmt.bindDouble(12, entity.getMemberPayRealAmount());
        stmt.bindDouble(13, entity.getMemberPayGiveAmount());
        stmt.bindDouble(14, entity.getRechargeAmount());
        stmt.bindDouble(15, entity.getGiftAmount());
 
        String rewardPoint = entity.getRewardPoint();
        if (rewardPoint != null) {
            stmt.bindString(16, rewardPoint);
        }
 
        String rewardExp = entity.getRewardExp();
        if (rewardExp != null) {
            stmt.bindString(17, rewardExp);
        }
        // The boolean is stored as 1 or 0, and readEntity turns it back into a boolean by testing
        // the stored number against 0.
        stmt.bindLong(18, entity.getSpeaked() ? 1L: 0L);
 
        // When id is null, parameter 19 stays NULL and SQLite picks the next AUTOINCREMENT key on
        // insert. When id is set, the row is written with that explicit key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(19, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(20, createTime);
        }
 
        String bankVoucherNo = entity.getBankVoucherNo();
        if (bankVoucherNo != null) {
            stmt.bindString(21, bankVoucherNo);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's native SQLiteStatement. Both must bind
     * the same indices in the same order, or the two statement paths would store different
     * layouts.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderDetailInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRefundType());
        stmt.bindDouble(2, entity.getMemberAmount());
        stmt.bindDouble(3, entity.getMemberGiveAmount());
        stmt.bindDouble(4, entity.getCaBalance());
        stmt.bindLong(5, entity.getOrderSource());
 
        String outTradeNo = entity.getOutTradeNo();
        if (outTradeNo != null) {
            stmt.bindString(6, outTradeNo);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(7, payType);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(8, payTime);
        }
        stmt.bindDouble(9, entity.getTotalAmount());
 
        String merchantCode = entity.getMerchantCode();
        if (merchantCode != null) {
            stmt.bindString(10, merchantCode);
        }
 
        String operatorId = entity.getOperatorId();
        if (operatorId != null) {
            stmt.bindString(11, operatorId);
        }
        stmt.bindDouble(12, entity.getMemberPayRealAmount());
        stmt.bindDouble(13, entity.getMemberPayGiveAmount());
        stmt.bindDouble(14, entity.getRechargeAmount());
        stmt.bindDouble(15, entity.getGiftAmount());
 
        String rewardPoint = entity.getRewardPoint();
        if (rewardPoint != null) {
            stmt.bindString(16, rewardPoint);
        }
 
        String rewardExp = entity.getRewardExp();
        if (rewardExp != null) {
            stmt.bindString(17, rewardExp);
        }
        stmt.bindLong(18, entity.getSpeaked() ? 1L: 0L);
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(19, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(20, createTime);
        }
 
        String bankVoucherNo = entity.getBankVoucherNo();
        if (bankVoucherNo != null) {
            stmt.bindString(21, bankVoucherNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose _id column is NULL instead of a 0 key. offset lets the
        // entity's columns start after other columns in a joined cursor.
        return cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18);
    }    

    /** @inheritdoc */
    @Override
    public OrderDetailInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the ordinal order 0..20. Nullable columns are checked with isNull so
        // they come back as null rather than a default value. Primitive columns are read directly,
        // which relies on their NOT NULL constraint.
        OrderDetailInfo entity = new OrderDetailInfo( //
            cursor.getInt(offset + 0), // refundType
            cursor.getDouble(offset + 1), // memberAmount
            cursor.getDouble(offset + 2), // memberGiveAmount
            cursor.getDouble(offset + 3), // caBalance
            cursor.getInt(offset + 4), // orderSource
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // outTradeNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // payType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // payTime
            cursor.getDouble(offset + 8), // totalAmount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // merchantCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // operatorId
            cursor.getDouble(offset + 11), // memberPayRealAmount
            cursor.getDouble(offset + 12), // memberPayGiveAmount
            cursor.getDouble(offset + 13), // rechargeAmount
            cursor.getDouble(offset + 14), // giftAmount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rewardPoint
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rewardExp
            cursor.getShort(offset + 17) != 0, // speaked
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // createTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // bankVoucherNo
        );
        // The new instance is returned without any caching here; AbstractDao decides whether to
        // keep it in an identity scope.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderDetailInfo entity, int offset) {
        // Refreshes an existing instance in place, with the same column-to-field mapping as the
        // constructor path above. A field added to the entity must be added to both methods.
        entity.setRefundType(cursor.getInt(offset + 0));
        entity.setMemberAmount(cursor.getDouble(offset + 1));
        entity.setMemberGiveAmount(cursor.getDouble(offset + 2));
        entity.setCaBalance(cursor.getDouble(offset + 3));
        entity.setOrderSource(cursor.getInt(offset + 4));
        entity.setOutTradeNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPayType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPayTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTotalAmount(cursor.getDouble(offset + 8));
        entity.setMerchantCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOperatorId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMemberPayRealAmount(cursor.getDouble(offset + 11));
        entity.setMemberPayGiveAmount(cursor.getDouble(offset + 12));
        entity.setRechargeAmount(cursor.getDouble(offset + 13));
        entity.setGiftAmount(cursor.getDouble(offset + 14));
        entity.setRewardPoint(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRewardExp(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setSpeaked(cursor.getShort(offset + 17) != 0);
        // Overwrites the entity's key with the row's value, including null if the column is NULL.
        entity.setId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCreateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBankVoucherNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderDetailInfo entity, long rowId) {
        // The row id SQLite reported for the insert becomes the entity's id. For example,
        // inserting an entity with null id into a table whose last key was 6 yields rowId 7, so
        // getId() then returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderDetailInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderDetailInfo entity) {
        // True once an id has been assigned, either set by the caller or filled in by
        // updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows of this entity may be updated and that
        // entity instances can be filled in place, as in the three-argument readEntity.
        return true;
    }
    
}
