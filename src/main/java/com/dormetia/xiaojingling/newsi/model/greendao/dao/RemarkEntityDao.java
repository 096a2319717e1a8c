/*
 * Maps RemarkEntity objects to rows of the remark_tb table and back, as a greenDAO AbstractDao
 * keyed by remarkId in column _id. Properties fixes the three columns' positions, which
 * createTable, the two bindValues methods (parameter = position + 1) and the readEntity methods
 * (column = offset + position) all follow. An entity inserted without a remarkId gets the row id
 * SQLite assigns, copied back by updateKeyAfterInsert.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.RemarkEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "remark_tb".
*/
public class RemarkEntityDao extends AbstractDao<RemarkEntity, Long> {

    public static final String TABLENAME = "remark_tb";

    /**
     * Properties of entity RemarkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * remarkId is the primary key but maps to column _id, not a column named after the field,
         * so queries must go through this Property's column name.
         */
        public final static Property RemarkId = new Property(0, Long.class, "remarkId", true, "_id");
        public final static Property MerchantCode = new Property(1, String.class, "merchantCode", false, "MERCHANT_CODE");
        public final static Property OrderRemark = new Property(2, String.class, "orderRemark", false, "ORDER_REMARK");
    }

    public RemarkEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RemarkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both text columns allow NULL; only _id is constrained, and inserting NULL there lets
        // SQLite assign an ascending AUTOINCREMENT key.
        db.execSQL("CREATE TABLE " + constraint + "\"remark_tb\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: remarkId
                "\"MERCHANT_CODE\" TEXT," + // 1: merchantCode
                "\"ORDER_REMARK\" TEXT);"); // 2: orderRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"remark_tb\"";
        db.execSQL(sql);
    }

    /**
     * Binds remarkId, merchantCode and orderRemark to parameters 1, 2 and 3, skipping nulls; it
     * must match the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RemarkEntity entity) {
        // Clearing first leaves every skipped null field as NULL instead of a value from an
        // earlier binding on a reused statement.
        stmt.clearBindings();
 
        Long remarkId = entity.getRemarkId();
        // A null remarkId stays unbound so SQLite generates the key.
        if (remarkId != null) {
            stmt.bindLong(1, remarkId);
        }
 
        String merchantCode = entity.getMerchantCode();
        if (merchantCode != null) {
            stmt.bindString(2, merchantCode);
        }
 
        String orderRemark = entity.getOrderRemark();
        if (orderRemark != null) {
            stmt.bindString(3, orderRemark);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemarkEntity entity) {
        stmt.clearBindings();
 
        Long remarkId = entity.getRemarkId();
        if (remarkId != null) {
            stmt.bindLong(1, remarkId);
        }
 
        String merchantCode = entity.getMerchantCode();
        if (merchantCode != null) {
            stmt.bindString(2, merchantCode);
        }
 
        String orderRemark = entity.getOrderRemark();
        if (orderRemark != null) {
            stmt.bindString(3, orderRemark);
        }
    }

    /**
     * The key comes from the entity's first column at offset; NULL gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads columns offset, offset + 1 and offset + 2 into a new entity, keeping NULL text as
     * null.
     */
    @Override
    public RemarkEntity readEntity(Cursor cursor, int offset) {
        RemarkEntity entity = new RemarkEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // remarkId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // merchantCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // orderRemark
        );
        return entity;
    }
     
    /**
     * Overwrites all three fields of an existing entity from the same columns.
     */
    @Override
    public void readEntity(Cursor cursor, RemarkEntity entity, int offset) {
        entity.setRemarkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMerchantCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * Stores the row id from an insert as remarkId, so hasKey is true afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(RemarkEntity entity, long rowId) {
        entity.setRemarkId(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity or for one with no remarkId yet.
     */
    @Override
    public Long getKey(RemarkEntity entity) {
        if(entity != null) {
            return entity.getRemarkId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemarkEntity entity) {
        return entity.getRemarkId() != null;
    }

    /**
     * Entities of this table may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
