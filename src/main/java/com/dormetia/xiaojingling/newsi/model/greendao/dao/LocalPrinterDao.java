/*
 * Maps LocalPrinter objects to rows of the printer_tb SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. Four things must agree: the Properties ordinals, the column order in
 * createTable, the 1-based positions in bindValues and the cursor offsets in readEntity. Property
 * ordinal n is bound at position n+1 and read at offset+n, so adding or reordering a column means
 * changing all of them together. AbstractDao calls bindValues when writing, readKey and readEntity
 * when loading rows, and updateKeyAfterInsert once an insert returns its row id. Null fields on
 * the entity are stored as SQL NULL.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocalPrinterDao extends AbstractDao<LocalPrinter, Long> {

    /**
     * The same name is also written out literally in the SQL of createTable and dropTable, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "printer_tb";

    /**
     * Properties of entity LocalPrinter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. Id maps to _id, which as an INTEGER PRIMARY KEY is SQLite's row id
         * for this table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PrinterName = new Property(1, String.class, "printerName", false, "PRINTER_NAME");
        public final static Property DepartmentNo = new Property(2, String.class, "departmentNo", false, "DEPARTMENT_NO");
        public final static Property DepartmentName = new Property(3, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property OperatorNo = new Property(4, String.class, "operatorNo", false, "OPERATOR_NO");
        public final static Property OperatorName = new Property(5, String.class, "operatorName", false, "OPERATOR_NAME");
        public final static Property Ip = new Property(6, String.class, "ip", false, "IP");
        /**
         * format, status and the two timestamps have primitive types and NOT NULL columns, while
         * printCount is an Integer whose column accepts NULL.
         */
        public final static Property Format = new Property(7, int.class, "format", false, "FORMAT");
        public final static Property PrintCount = new Property(8, Integer.class, "printCount", false, "PRINT_COUNT");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property GmtCreated = new Property(10, long.class, "gmtCreated", false, "GMT_CREATED");
        public final static Property GmtModify = new Property(11, long.class, "gmtModify", false, "GMT_MODIFY");
    }


    /**
     * This form takes no session; the next constructor passes a DaoSession on to AbstractDao.
     */
    public LocalPrinterDao(DaoConfig config) {
        super(config);
    }

    public LocalPrinterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"printer_tb\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRINTER_NAME\" TEXT," + // 1: printerName
                "\"DEPARTMENT_NO\" TEXT," + // 2: departmentNo
                "\"DEPARTMENT_NAME\" TEXT," + // 3: departmentName
                "\"OPERATOR_NO\" TEXT," + // 4: operatorNo
                "\"OPERATOR_NAME\" TEXT," + // 5: operatorName
                "\"IP\" TEXT," + // 6: ip
                "\"FORMAT\" INTEGER NOT NULL ," + // 7: format
                "\"PRINT_COUNT\" INTEGER," + // 8: printCount
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"GMT_CREATED\" INTEGER NOT NULL ," + // 10: gmtCreated
                "\"GMT_MODIFY\" INTEGER NOT NULL );"); // 11: gmtModify
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"printer_tb\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity. Position k holds the property with
     * ordinal k-1; for example, format (ordinal 7) goes to position 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPrinter entity) {
        // The statement can be reused for many entities. Clearing first turns every position
        // skipped below into NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 NULL, so on insert SQLite assigns a new row id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String printerName = entity.getPrinterName();
        if (printerName != null) {
            stmt.bindString(2, printerName);
        }

        String departmentNo = entity.getDepartmentNo();
        if (departmentNo != null) {
            stmt.bindString(3, departmentNo);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(4, departmentName);
        }

        String operatorNo = entity.getOperatorNo();
        if (operatorNo != null) {
            stmt.bindString(5, operatorNo);
        }

        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(6, operatorName);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(7, ip);
        }
        // format, status and both timestamps are bound with no null check, matching their NOT NULL
        // columns in createTable.
        stmt.bindLong(8, entity.getFormat());

        // printCount is the one nullable number; when it is null it stays unbound and is stored as
        // NULL.
        Integer printCount = entity.getPrintCount();
        if (printCount != null) {
            stmt.bindLong(9, printCount);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getGmtCreated());
        stmt.bindLong(12, entity.getGmtModify());
    }

    /**
     * Binds exactly like the DatabaseStatement overload, but for Android's SQLiteStatement; any
     * change to positions must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPrinter entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String printerName = entity.getPrinterName();
        if (printerName != null) {
            stmt.bindString(2, printerName);
        }

        String departmentNo = entity.getDepartmentNo();
        if (departmentNo != null) {
            stmt.bindString(3, departmentNo);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(4, departmentName);
        }

        String operatorNo = entity.getOperatorNo();
        if (operatorNo != null) {
            stmt.bindString(5, operatorNo);
        }

        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(6, operatorName);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(7, ip);
        }
        stmt.bindLong(8, entity.getFormat());

        Integer printCount = entity.getPrintCount();
        if (printCount != null) {
            stmt.bindLong(9, printCount);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getGmtCreated());
        stmt.bindLong(12, entity.getGmtModify());
    }

    /**
     * The key is the first of this entity's columns at offset; a NULL _id reads as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LocalPrinter readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so a cursor with other columns
        // in front still reads correctly. For example, with offset 3, ip is read from column 9.
        // The NOT NULL columns are read without an isNull check.
        LocalPrinter entity = new LocalPrinter(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // printerName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // departmentNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // departmentName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // operatorNo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // operatorName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ip
                cursor.getInt(offset + 7), // format
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // printCount
                cursor.getInt(offset + 9), // status
                cursor.getLong(offset + 10), // gmtCreated
                cursor.getLong(offset + 11) // gmtModify
        );
        return entity;
    }

    /**
     * Refills an existing entity using the same offsets as the constructor form. Every field is
     * overwritten, and nullable ones are set to null when their column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, LocalPrinter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPrinterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDepartmentNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepartmentName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperatorNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperatorName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFormat(cursor.getInt(offset + 7));
        entity.setPrintCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setGmtCreated(cursor.getLong(offset + 10));
        entity.setGmtModify(cursor.getLong(offset + 11));
    }

    /**
     * Writes the row id that SQLite returned into the entity and returns it as the key, since _id
     * is the row id.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalPrinter entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(LocalPrinter entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads from entity directly, so entity must not be null; an id of null
     * counts as having no key.
     */
    @Override
    public boolean hasKey(LocalPrinter entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that entities of this type can be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
