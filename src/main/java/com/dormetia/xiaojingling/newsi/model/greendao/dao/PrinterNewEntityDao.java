/*
 * Maps PrinterNewEntity objects to rows of the printer_new_tb table and back, as a greenDAO
 * AbstractDao keyed by the Long id in column _id. Properties fixes each field's column position
 * and name. createTable lays the columns out in that same order, and the two bindValues methods
 * write an entity into statement parameters numbered position plus one. The readEntity methods
 * read fields back from cursor column offset plus position, and after an insert greenDAO passes
 * the new row id to updateKeyAfterInsert, which stores it in the entity. These orderings must stay
 * in step, so adding or moving a field means changing all of them together.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "printer_new_tb".
*/
public class PrinterNewEntityDao extends AbstractDao<PrinterNewEntity, Long> {

    /**
     * The CREATE and DROP statements below spell this table name out literally, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "printer_new_tb";

    /**
     * Properties of entity PrinterNewEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: it equals the column's place in
         * createTable, is one less than its bind index in bindValues, and is its cursor offset in
         * readEntity. Only Id is flagged as the primary key (true), and it maps to column _id
         * rather than a column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OperatorNo = new Property(1, String.class, "operatorNo", false, "OPERATOR_NO");
        public final static Property OperatorName = new Property(2, String.class, "operatorName", false, "OPERATOR_NAME");
        public final static Property PrinterName = new Property(3, String.class, "printerName", false, "PRINTER_NAME");
        /**
         * Declared with primitive int, so the column is created NOT NULL, always bound, and read
         * without a null check; the same holds for Format and Status.
         */
        public final static Property PrinterDeviceType = new Property(4, int.class, "printerDeviceType", false, "PRINTER_DEVICE_TYPE");
        public final static Property DepartmentNo = new Property(5, String.class, "departmentNo", false, "DEPARTMENT_NO");
        public final static Property DepartmentName = new Property(6, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property Ip = new Property(7, String.class, "ip", false, "IP");
        public final static Property Mac = new Property(8, String.class, "mac", false, "MAC");
        public final static Property Format = new Property(9, int.class, "format", false, "FORMAT");
        /**
         * Declared with boxed Integer, unlike Format and Status, so the column allows NULL and a
         * null count stays null rather than becoming 0.
         */
        public final static Property PrintCount = new Property(10, Integer.class, "printCount", false, "PRINT_COUNT");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property GmtModify = new Property(12, String.class, "gmtModify", false, "GMT_MODIFY");
        public final static Property PrintTypesJson = new Property(13, String.class, "printTypesJson", false, "PRINT_TYPES_JSON");
        public final static Property EmployeeRange = new Property(14, String.class, "employeeRange", false, "EMPLOYEE_RANGE");
        public final static Property OilGunRange = new Property(15, String.class, "oilGunRange", false, "OIL_GUN_RANGE");
        public final static Property CodeOrderRange = new Property(16, String.class, "codeOrderRange", false, "CODE_ORDER_RANGE");
        /**
         * The three Boolean flags live in INTEGER columns as 1 or 0, with NULL for a null flag.
         */
        public final static Property PlugOrderIsOn = new Property(17, Boolean.class, "plugOrderIsOn", false, "PLUG_ORDER_IS_ON");
        public final static Property HistoryOrderIsOn = new Property(18, Boolean.class, "historyOrderIsOn", false, "HISTORY_ORDER_IS_ON");
        public final static Property StoreQrIsOn = new Property(19, Boolean.class, "storeQrIsOn", false, "STORE_QR_IS_ON");
    }

    public PrinterNewEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the DaoSession to AbstractDao; the single-argument constructor
     * passes only the configuration.
     */
    public PrinterNewEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false SQLite reports an error if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite pick a
        // new row id larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"printer_new_tb\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPERATOR_NO\" TEXT," + // 1: operatorNo
                "\"OPERATOR_NAME\" TEXT," + // 2: operatorName
                "\"PRINTER_NAME\" TEXT," + // 3: printerName
                "\"PRINTER_DEVICE_TYPE\" INTEGER NOT NULL ," + // 4: printerDeviceType
                "\"DEPARTMENT_NO\" TEXT," + // 5: departmentNo
                "\"DEPARTMENT_NAME\" TEXT," + // 6: departmentName
                "\"IP\" TEXT," + // 7: ip
                "\"MAC\" TEXT," + // 8: mac
                "\"FORMAT\" INTEGER NOT NULL ," + // 9: format
                "\"PRINT_COUNT\" INTEGER," + // 10: printCount
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"GMT_MODIFY\" TEXT," + // 12: gmtModify
                "\"PRINT_TYPES_JSON\" TEXT," + // 13: printTypesJson
                "\"EMPLOYEE_RANGE\" TEXT," + // 14: employeeRange
                "\"OIL_GUN_RANGE\" TEXT," + // 15: oilGunRange
                "\"CODE_ORDER_RANGE\" TEXT," + // 16: codeOrderRange
                "\"PLUG_ORDER_IS_ON\" INTEGER," + // 17: plugOrderIsOn
                "\"HISTORY_ORDER_IS_ON\" INTEGER," + // 18: historyOrderIsOn
                "\"STORE_QR_IS_ON\" INTEGER);"); // 19: storeQrIsOn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, dropping a missing table
        // fails in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"printer_new_tb\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement greenDAO prepares for this table from the entity, numbering parameters
     * from 1, so field position n goes to parameter n + 1; for example storeQrIsOn, position 19,
     * binds to 20. It must stay identical to the SQLiteStatement overload below, which does the
     * same work for the other statement type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PrinterNewEntity entity) {
        // Nullable fields are skipped rather than bound when null, and an unbound parameter counts
        // as NULL; clearing first stops a value left from the previous entity on a reused
        // statement from being written in place of that NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the row goes in with NULL in _id and SQLite assigns the key,
        // which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operatorNo = entity.getOperatorNo();
        if (operatorNo != null) {
            stmt.bindString(2, operatorNo);
        }
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(3, operatorName);
        }
 
        String printerName = entity.getPrinterName();
        if (printerName != null) {
            stmt.bindString(4, printerName);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getPrinterDeviceType());
 
        String departmentNo = entity.getDepartmentNo();
        if (departmentNo != null) {
            stmt.bindString(6, departmentNo);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(7, departmentName);
        }
 
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(8, ip);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
        stmt.bindLong(10, entity.getFormat());
 
        Integer printCount = entity.getPrintCount();
        if (printCount != null) {
            // The Integer count is unboxed and widened to long for binding.
            stmt.bindLong(11, printCount);
        }
        stmt.bindLong(12, entity.getStatus());
 
        String gmtModify = entity.getGmtModify();
        if (gmtModify != null) {
            stmt.bindString(13, gmtModify);
        }
 
        String printTypesJson = entity.getPrintTypesJson();
        if (printTypesJson != null) {
            stmt.bindString(14, printTypesJson);
        }
 
        String employeeRange = entity.getEmployeeRange();
        if (employeeRange != null) {
            stmt.bindString(15, employeeRange);
        }
 
        String oilGunRange = entity.getOilGunRange();
        if (oilGunRange != null) {
            stmt.bindString(16, oilGunRange);
        }
 
        String codeOrderRange = entity.getCodeOrderRange();
        if (codeOrderRange != null) {
            stmt.bindString(17, codeOrderRange);
        }
 
        Boolean plugOrderIsOn = entity.getPlugOrderIsOn();
        if (plugOrderIsOn != null) {
            // True binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(18, plugOrderIsOn ? 1L: 0L);
        }
 
        Boolean historyOrderIsOn = entity.getHistoryOrderIsOn();
        if (historyOrderIsOn != null) {
            stmt.bindLong(19, historyOrderIsOn ? 1L: 0L);
        }
 
        Boolean storeQrIsOn = entity.getStoreQrIsOn();
        if (storeQrIsOn != null) {
            stmt.bindLong(20, storeQrIsOn ? 1L: 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * any change to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrinterNewEntity entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String operatorNo = entity.getOperatorNo();
        if (operatorNo != null) {
            stmt.bindString(2, operatorNo);
        }
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(3, operatorName);
        }
 
        String printerName = entity.getPrinterName();
        if (printerName != null) {
            stmt.bindString(4, printerName);
        }
        stmt.bindLong(5, entity.getPrinterDeviceType());
 
        String departmentNo = entity.getDepartmentNo();
        if (departmentNo != null) {
            stmt.bindString(6, departmentNo);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(7, departmentName);
        }
 
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(8, ip);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
        stmt.bindLong(10, entity.getFormat());
 
        Integer printCount = entity.getPrintCount();
        if (printCount != null) {
            stmt.bindLong(11, printCount);
        }
        stmt.bindLong(12, entity.getStatus());
 
        String gmtModify = entity.getGmtModify();
        if (gmtModify != null) {
            stmt.bindString(13, gmtModify);
        }
 
        String printTypesJson = entity.getPrintTypesJson();
        if (printTypesJson != null) {
            stmt.bindString(14, printTypesJson);
        }
 
        String employeeRange = entity.getEmployeeRange();
        if (employeeRange != null) {
            stmt.bindString(15, employeeRange);
        }
 
        String oilGunRange = entity.getOilGunRange();
        if (oilGunRange != null) {
            stmt.bindString(16, oilGunRange);
        }
 
        String codeOrderRange = entity.getCodeOrderRange();
        if (codeOrderRange != null) {
            stmt.bindString(17, codeOrderRange);
        }
 
        Boolean plugOrderIsOn = entity.getPlugOrderIsOn();
        if (plugOrderIsOn != null) {
            stmt.bindLong(18, plugOrderIsOn ? 1L: 0L);
        }
 
        Boolean historyOrderIsOn = entity.getHistoryOrderIsOn();
        if (historyOrderIsOn != null) {
            stmt.bindLong(19, historyOrderIsOn ? 1L: 0L);
        }
 
        Boolean storeQrIsOn = entity.getStoreQrIsOn();
        if (storeQrIsOn != null) {
            stmt.bindLong(20, storeQrIsOn ? 1L: 0L);
        }
    }

    /**
     * Reads the primary key from the first of this entity's columns, which start at offset in the
     * cursor, returning null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor row, reading field position n from column offset + n in
     * the order of the constructor's parameters; with offset 3, for example, mac (position 8) is
     * read from column 11.
     */
    @Override
    public PrinterNewEntity readEntity(Cursor cursor, int offset) {
        PrinterNewEntity entity = new PrinterNewEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operatorNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // operatorName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // printerName
            cursor.getInt(offset + 4), // printerDeviceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // departmentNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // departmentName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ip
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mac
            cursor.getInt(offset + 9), // format
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // printCount
            cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gmtModify
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // printTypesJson
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // employeeRange
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // oilGunRange
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // codeOrderRange
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // plugOrderIsOn
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // historyOrderIsOn
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0 // storeQrIsOn
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor row with the same column mapping as the
     * constructing readEntity, overwriting every field, nulls included.
     */
    @Override
    public void readEntity(Cursor cursor, PrinterNewEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperatorNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperatorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrinterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // printerDeviceType, format and status are read with getInt and no null check, relying on
        // their NOT NULL columns.
        entity.setPrinterDeviceType(cursor.getInt(offset + 4));
        entity.setDepartmentNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDepartmentName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFormat(cursor.getInt(offset + 9));
        entity.setPrintCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setGmtModify(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPrintTypesJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEmployeeRange(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOilGunRange(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCodeOrderRange(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // A NULL flag column becomes null rather than false, so an unset flag stays distinct from
        // a disabled one.
        entity.setPlugOrderIsOn(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setHistoryOrderIsOn(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setStoreQrIsOn(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
     }
    
    /**
     * Receives the row id SQLite assigned on insert; storing it gives the entity its database key,
     * so getKey and hasKey report it from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(PrinterNewEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has no id yet.
     */
    @Override
    public Long getKey(PrinterNewEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by the caller or copied in by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(PrinterNewEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells greenDAO that entities of this table may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
