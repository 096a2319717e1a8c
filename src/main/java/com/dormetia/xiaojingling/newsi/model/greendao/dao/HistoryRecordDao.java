/*
 * Maps HistoryRecord objects to rows of a two-column table, with remarkId as the row id and
 * content as a text column. The static createTable and dropTable set up or remove the table. The
 * two bindValues overloads copy an entity into an insert or update statement, and readKey and the
 * readEntity pair turn a cursor row back into an object. updateKeyAfterInsert writes the new row
 * id back into the entity, and every method uses the same fixed positions: ordinal 0 is remarkId
 * and 1 is content.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.HistoryRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "history_record_tb".
 */
public class HistoryRecordDao extends AbstractDao<HistoryRecord, Long> {

    public static final String TABLENAME = "history_record_tb";

    /**
     * Properties of entity HistoryRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the cursor row and one less than its bind index;
         * primary key true marks remarkId as the row key stored in _id.
         */
        public final static Property RemarkId = new Property(0, Long.class, "remarkId", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public HistoryRecordDao(DaoConfig config) {
        super(config);
    }

    public HistoryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"history_record_tb\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: remarkId
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"history_record_tb\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryRecord entity) {
        // Clearing first means a null field is simply left unbound and written as NULL rather than
        // keeping a previous entity's value. With remarkId null on insert, SQLite picks the next
        // id, e.g. 7, which updateKeyAfterInsert then puts into the entity.
        stmt.clearBindings();
        Long remarkId = entity.getRemarkId();
        if (remarkId != null) {
            stmt.bindLong(1, remarkId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryRecord entity) {
        stmt.clearBindings();
        Long remarkId = entity.getRemarkId();
        if (remarkId != null) {
            stmt.bindLong(1, remarkId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; each column is read
        // at offset plus its ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryRecord readEntity(Cursor cursor, int offset) {
        return new HistoryRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // remarkId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
    }

    @Override
    public void readEntity(Cursor cursor, HistoryRecord entity, int offset) {
        entity.setRemarkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryRecord entity, long rowId) {
        entity.setRemarkId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryRecord entity) {
        if (entity != null) {
            return entity.getRemarkId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryRecord entity) {
        // A null remarkId means the record has not been inserted yet.
        return entity.getRemarkId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
