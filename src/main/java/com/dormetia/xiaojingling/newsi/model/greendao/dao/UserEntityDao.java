/*
 * Maps UserEntity objects to the rows of an eight-column user table and back. The bindValues
 * overloads write an entity's fields into statement slots 1 to 8 in property order. readEntity
 * reads them back from cursor positions offset to offset+7 in the same order, so adding or moving
 * a column means changing Properties, createTable, both bindValues and both readEntity methods
 * together. The key is the primitive id, where 0 stands for an entity not yet stored; after an
 * insert, updateKeyAfterInsert replaces it with the new row id.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_tb".
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "user_tb";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * id uses primitive long, so unlike a Long key it can't be null; 0 plays that role
         * throughout this class.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property PassWord = new Property(2, String.class, "passWord", false, "PASS_WORD");
        public final static Property LoginTime = new Property(3, String.class, "loginTime", false, "LOGIN_TIME");
        /**
         * The two flags are stored as INTEGER NOT NULL columns holding 1 or 0.
         */
        public final static Property IsSavePassWord = new Property(4, boolean.class, "isSavePassWord", false, "IS_SAVE_PASS_WORD");
        public final static Property IsRefundPW = new Property(5, boolean.class, "isRefundPW", false, "IS_REFUND_PW");
        public final static Property RefundName = new Property(6, String.class, "refundName", false, "REFUND_NAME");
        public final static Property RefundPW = new Property(7, String.class, "refundPW", false, "REFUND_PW");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The five TEXT columns accept NULL; the two flag columns are NOT NULL, and bindValues
        // always binds them, so an insert never leaves them empty.
        db.execSQL("CREATE TABLE " + constraint + "\"user_tb\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"PASS_WORD\" TEXT," + // 2: passWord
                "\"LOGIN_TIME\" TEXT," + // 3: loginTime
                "\"IS_SAVE_PASS_WORD\" INTEGER NOT NULL ," + // 4: isSavePassWord
                "\"IS_REFUND_PW\" INTEGER NOT NULL ," + // 5: isRefundPW
                "\"REFUND_NAME\" TEXT," + // 6: refundName
                "\"REFUND_PW\" TEXT);"); // 7: refundPW
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_tb\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        stmt.clearBindings();
        // id is a primitive long: 0 means not stored yet, so _id is left for SQLite to assign.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(3, passWord);
        }
        String loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindString(4, loginTime);
        }
        // Flags are always bound, true as 1 and false as 0; e.g. isSavePassWord true and
        // isRefundPW false bind 1 at slot 5 and 0 at slot 6.
        stmt.bindLong(5, entity.getIsSavePassWord() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsRefundPW() ? 1L : 0L);
        String refundName = entity.getRefundName();
        if (refundName != null) {
            stmt.bindString(7, refundName);
        }
        String refundPW = entity.getRefundPW();
        if (refundPW != null) {
            stmt.bindString(8, refundPW);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Must stay identical to the DatabaseStatement overload.
        stmt.clearBindings();
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(3, passWord);
        }
        String loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindString(4, loginTime);
        }
        stmt.bindLong(5, entity.getIsSavePassWord() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsRefundPW() ? 1L : 0L);
        String refundName = entity.getRefundName();
        if (refundName != null) {
            stmt.bindString(7, refundName);
        }
        String refundPW = entity.getRefundPW();
        if (refundPW != null) {
            stmt.bindString(8, refundPW);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check here: id is primitive and _id is the row's integer primary key, so a
        // stored row always has a value in this column.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a flag reads true for any non-zero stored value, so 1
        // gives true and 0 gives false.
        UserEntity entity = new UserEntity(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passWord
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginTime
                cursor.getShort(offset + 4) != 0, // isSavePassWord
                cursor.getShort(offset + 5) != 0, // isRefundPW
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // refundName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // refundPW
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refills an existing object in place with the row's values, using the same column order
        // as the two-argument readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSavePassWord(cursor.getShort(offset + 4) != 0);
        entity.setIsRefundPW(cursor.getShort(offset + 5) != 0);
        entity.setRefundName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRefundPW(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a user inserted with id 0
        // leaves with its real id, e.g. 3, and later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // An id of 0 means not yet stored, the same test bindValues uses to leave _id unbound.
        return entity.getId() != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
