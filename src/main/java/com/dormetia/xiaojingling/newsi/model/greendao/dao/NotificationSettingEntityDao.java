/*
 * Maps NotificationSettingEntity objects to rows of notification_setting_tb through greenDAO's
 * AbstractDao, keyed by the operatorNo string rather than a numeric row id. Writing goes through
 * bindValues, which places property ordinal n at statement position n+1. Loading goes through
 * readKey and readEntity, which read ordinal n at cursor offset+n, and both must stay in step with
 * createTable and Properties. Most columns are nullable text, and the two Boolean flags are stored
 * as INTEGER 1 or 0, or NULL when unset. Because the caller supplies the key, an insert produces
 * no new key, and updateKeyAfterInsert returns the one already set.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.NotificationSettingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotificationSettingEntityDao extends AbstractDao<NotificationSettingEntity, String> {

    /**
     * The name is also written out literally in createTable and dropTable, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "notification_setting_tb";

    /**
     * Properties of entity NotificationSettingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * OperatorNo is flagged as the primary key under its own column name, so this table has no
         * _id column, and entities are keyed by this string.
         */
        public final static Property OperatorNo = new Property(0, String.class, "operatorNo", true, "OPERATOR_NO");
        public final static Property OperatorName = new Property(1, String.class, "operatorName", false, "OPERATOR_NAME");
        public final static Property NofificationContextJson = new Property(2, String.class, "nofificationContextJson", false, "NOFIFICATION_CONTEXT_JSON");
        public final static Property NofificationBroadcastTimbreJson = new Property(3, String.class, "nofificationBroadcastTimbreJson", false, "NOFIFICATION_BROADCAST_TIMBRE_JSON");
        public final static Property EmployeeRange = new Property(4, String.class, "employeeRange", false, "EMPLOYEE_RANGE");
        public final static Property OilGunRange = new Property(5, String.class, "oilGunRange", false, "OIL_GUN_RANGE");
        public final static Property CodeOrderRange = new Property(6, String.class, "codeOrderRange", false, "CODE_ORDER_RANGE");
        /**
         * The flags use the Boolean wrapper, so each has three states: true, false and null.
         */
        public final static Property PlugOrderIsOn = new Property(7, Boolean.class, "plugOrderIsOn", false, "PLUG_ORDER_IS_ON");
        public final static Property StoreQrIsOn = new Property(8, Boolean.class, "storeQrIsOn", false, "STORE_QR_IS_ON");
        public final static Property DepartmentNo = new Property(9, String.class, "departmentNo", false, "DEPARTMENT_NO");
        public final static Property DepartmentName = new Property(10, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property Local2onLinePattern = new Property(11, String.class, "local2onLinePattern", false, "LOCAL2ON_LINE_PATTERN");
        /**
         * status is a primitive int, so its column is the only NOT NULL one apart from the key.
         */
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
    }


    /**
     * This form takes no session; the next constructor passes a DaoSession on to AbstractDao.
     */
    public NotificationSettingEntityDao(DaoConfig config) {
        super(config);
    }

    public NotificationSettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // OPERATOR_NO is TEXT PRIMARY KEY NOT NULL, so a plain insert whose operatorNo is null
        // leaves position 1 NULL and SQLite rejects the row. A plain insert that repeats an
        // existing operatorNo breaks the key and fails too.
        db.execSQL("CREATE TABLE " + constraint + "\"notification_setting_tb\" (" +
                "\"OPERATOR_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: operatorNo
                "\"OPERATOR_NAME\" TEXT," + // 1: operatorName
                "\"NOFIFICATION_CONTEXT_JSON\" TEXT," + // 2: nofificationContextJson
                "\"NOFIFICATION_BROADCAST_TIMBRE_JSON\" TEXT," + // 3: nofificationBroadcastTimbreJson
                "\"EMPLOYEE_RANGE\" TEXT," + // 4: employeeRange
                "\"OIL_GUN_RANGE\" TEXT," + // 5: oilGunRange
                "\"CODE_ORDER_RANGE\" TEXT," + // 6: codeOrderRange
                "\"PLUG_ORDER_IS_ON\" INTEGER," + // 7: plugOrderIsOn
                "\"STORE_QR_IS_ON\" INTEGER," + // 8: storeQrIsOn
                "\"DEPARTMENT_NO\" TEXT," + // 9: departmentNo
                "\"DEPARTMENT_NAME\" TEXT," + // 10: departmentName
                "\"LOCAL2ON_LINE_PATTERN\" TEXT," + // 11: local2onLinePattern
                "\"STATUS\" INTEGER NOT NULL );"); // 12: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"notification_setting_tb\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity for insert or update. Position k carries ordinal k-1; for example, status
     * (ordinal 12) goes to position 13.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationSettingEntity entity) {
        // The statement can be reused, so clearing first turns every skipped position into NULL
        // instead of a leftover value from the last entity.
        stmt.clearBindings();

        // A null operatorNo leaves the key position NULL, which the NOT NULL key column does not
        // accept on insert.
        String operatorNo = entity.getOperatorNo();
        if (operatorNo != null) {
            stmt.bindString(1, operatorNo);
        }

        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(2, operatorName);
        }

        String nofificationContextJson = entity.getNofificationContextJson();
        if (nofificationContextJson != null) {
            stmt.bindString(3, nofificationContextJson);
        }

        String nofificationBroadcastTimbreJson = entity.getNofificationBroadcastTimbreJson();
        if (nofificationBroadcastTimbreJson != null) {
            stmt.bindString(4, nofificationBroadcastTimbreJson);
        }

        String employeeRange = entity.getEmployeeRange();
        if (employeeRange != null) {
            stmt.bindString(5, employeeRange);
        }

        String oilGunRange = entity.getOilGunRange();
        if (oilGunRange != null) {
            stmt.bindString(6, oilGunRange);
        }

        String codeOrderRange = entity.getCodeOrderRange();
        if (codeOrderRange != null) {
            stmt.bindString(7, codeOrderRange);
        }

        // true is stored as 1 and false as 0, while a null flag is left unbound and stored as
        // NULL; readEntity reverses this.
        Boolean plugOrderIsOn = entity.getPlugOrderIsOn();
        if (plugOrderIsOn != null) {
            stmt.bindLong(8, plugOrderIsOn ? 1L : 0L);
        }

        Boolean storeQrIsOn = entity.getStoreQrIsOn();
        if (storeQrIsOn != null) {
            stmt.bindLong(9, storeQrIsOn ? 1L : 0L);
        }

        String departmentNo = entity.getDepartmentNo();
        if (departmentNo != null) {
            stmt.bindString(10, departmentNo);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(11, departmentName);
        }

        String local2onLinePattern = entity.getLocal2onLinePattern();
        if (local2onLinePattern != null) {
            stmt.bindString(12, local2onLinePattern);
        }
        // status is bound unconditionally, matching its NOT NULL column.
        stmt.bindLong(13, entity.getStatus());
    }

    /**
     * Binds exactly like the DatabaseStatement overload, but for Android's SQLiteStatement; any
     * change to positions must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationSettingEntity entity) {
        stmt.clearBindings();

        String operatorNo = entity.getOperatorNo();
        if (operatorNo != null) {
            stmt.bindString(1, operatorNo);
        }

        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(2, operatorName);
        }

        String nofificationContextJson = entity.getNofificationContextJson();
        if (nofificationContextJson != null) {
            stmt.bindString(3, nofificationContextJson);
        }

        String nofificationBroadcastTimbreJson = entity.getNofificationBroadcastTimbreJson();
        if (nofificationBroadcastTimbreJson != null) {
            stmt.bindString(4, nofificationBroadcastTimbreJson);
        }

        String employeeRange = entity.getEmployeeRange();
        if (employeeRange != null) {
            stmt.bindString(5, employeeRange);
        }

        String oilGunRange = entity.getOilGunRange();
        if (oilGunRange != null) {
            stmt.bindString(6, oilGunRange);
        }

        String codeOrderRange = entity.getCodeOrderRange();
        if (codeOrderRange != null) {
            stmt.bindString(7, codeOrderRange);
        }

        Boolean plugOrderIsOn = entity.getPlugOrderIsOn();
        if (plugOrderIsOn != null) {
            stmt.bindLong(8, plugOrderIsOn ? 1L : 0L);
        }

        Boolean storeQrIsOn = entity.getStoreQrIsOn();
        if (storeQrIsOn != null) {
            stmt.bindLong(9, storeQrIsOn ? 1L : 0L);
        }

        String departmentNo = entity.getDepartmentNo();
        if (departmentNo != null) {
            stmt.bindString(10, departmentNo);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(11, departmentName);
        }

        String local2onLinePattern = entity.getLocal2onLinePattern();
        if (local2onLinePattern != null) {
            stmt.bindString(12, local2onLinePattern);
        }
        stmt.bindLong(13, entity.getStatus());
    }

    /**
     * The key is the text in the first of this entity's columns; NULL reads as null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public NotificationSettingEntity readEntity(Cursor cursor, int offset) {
        // offset marks the first of this entity's 13 columns in the row, so the entity can be read
        // from a cursor that holds other columns first; with offset 2, departmentNo comes from
        // column 11. The flags are read with getShort, and any non-zero value counts as true. A
        // stored 1 gives true, 0 gives false, and NULL gives null. status is read as an int
        // without a null check.
        NotificationSettingEntity entity = new NotificationSettingEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // operatorNo
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operatorName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nofificationContextJson
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nofificationBroadcastTimbreJson
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // employeeRange
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // oilGunRange
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // codeOrderRange
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // plugOrderIsOn
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // storeQrIsOn
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // departmentNo
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // departmentName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // local2onLinePattern
                cursor.getInt(offset + 12) // status
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, using the same offsets and flag conversion as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, NotificationSettingEntity entity, int offset) {
        entity.setOperatorNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOperatorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNofificationContextJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNofificationBroadcastTimbreJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmployeeRange(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOilGunRange(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCodeOrderRange(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlugOrderIsOn(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setStoreQrIsOn(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setDepartmentNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDepartmentName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocal2onLinePattern(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
    }

    /**
     * rowId is ignored, because the key is operatorNo, which the entity already carries; it is
     * returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(NotificationSettingEntity entity, long rowId) {
        return entity.getOperatorNo();
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public String getKey(NotificationSettingEntity entity) {
        if (entity != null) {
            return entity.getOperatorNo();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null here; an operatorNo of null counts as having no key.
     */
    @Override
    public boolean hasKey(NotificationSettingEntity entity) {
        return entity.getOperatorNo() != null;
    }

    /**
     * Tells AbstractDao that entities of this type can be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
