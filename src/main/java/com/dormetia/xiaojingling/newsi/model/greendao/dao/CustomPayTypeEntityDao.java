/*
 * Maps CustomPayTypeEntity rows to and from custom_pay_type_tb for greenDAO. createTable defines
 * the three columns, the bindValues overloads write an entity into a statement, and the readEntity
 * methods build or refill an entity from a cursor. All four places use the same column order
 * (payId, payMethod, payMethodName): the Properties ordinals, the CREATE statement, the 1-based
 * bind positions and the 0-based cursor offsets. A column change must therefore update all four
 * together.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "custom_pay_type_tb", keyed by the backend's payId.
 */
public class CustomPayTypeEntityDao extends AbstractDao<CustomPayTypeEntity, Long> {

    public static final String TABLENAME = "custom_pay_type_tb";

    /**
     * Properties of entity CustomPayTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * payId is the key and is stored in _id, an INTEGER PRIMARY KEY, so SQLite uses it as the
         * rowid.
         */
        public final static Property PayId = new Property(0, int.class, "payId", true, "_id");
        public final static Property PayMethod = new Property(1, int.class, "payMethod", false, "PAY_METHOD");
        public final static Property PayMethodName = new Property(2, String.class, "payMethodName", false, "PAY_METHOD_NAME");
    }

    public CustomPayTypeEntityDao(DaoConfig config) {
        super(config);
    }

    public CustomPayTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"custom_pay_type_tb\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: payId
                "\"PAY_METHOD\" INTEGER NOT NULL ," + // 1: payMethod
                "\"PAY_METHOD_NAME\" TEXT);"); // 2: payMethodName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"custom_pay_type_tb\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomPayTypeEntity entity) {
        // Clearing first means a null payMethodName is bound as NULL rather than keeping a value
        // from an earlier row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPayId());
        stmt.bindLong(2, entity.getPayMethod());
        String payMethodName = entity.getPayMethodName();
        if (payMethodName != null) {
            stmt.bindString(3, payMethodName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomPayTypeEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPayId());
        stmt.bindLong(2, entity.getPayMethod());
        String payMethodName = entity.getPayMethodName();
        if (payMethodName != null) {
            stmt.bindString(3, payMethodName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public CustomPayTypeEntity readEntity(Cursor cursor, int offset) {
        // A null PAY_METHOD_NAME is read back as null. The two int columns are read without a null
        // check, which their NOT NULL constraints allow.
        return new CustomPayTypeEntity(
                cursor.getInt(offset + 0), // payId
                cursor.getInt(offset + 1), // payMethod
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // payMethodName
        );
    }

    @Override
    public void readEntity(Cursor cursor, CustomPayTypeEntity entity, int offset) {
        entity.setPayId(cursor.getInt(offset + 0));
        entity.setPayMethod(cursor.getInt(offset + 1));
        entity.setPayMethodName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomPayTypeEntity entity, long rowId) {
        // The row id returned by an insert equals payId here, because _id is the rowid alias.
        return rowId;
    }

    @Override
    public Long getKey(CustomPayTypeEntity entity) {
        if (entity != null) {
            // Widens the int payId to a long key; a null entity gives a null key.
            return (long) entity.getPayId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomPayTypeEntity entity) {
        // Always true, because payId is a primitive int, so every entity counts as keyed,
        // including one whose payId is 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
