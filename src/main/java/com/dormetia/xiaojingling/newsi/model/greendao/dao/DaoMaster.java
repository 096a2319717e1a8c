/*
 * Ties the app's ten greenDAO tables together. The static methods create or drop every table. The
 * constructor registers each DAO class so that sessions and migration can find its configuration.
 * The nested helpers decide what happens when the database file is created or upgraded. A new DAO
 * must be added to createAllTables, dropAllTables and the constructor alike, because
 * MySQLiteOpenHelper migrates only registered classes and onCreate creates only the tables listed
 * here.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Set;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version the open helpers pass to the database; raising it makes the platform call
     * onUpgrade on files created with a lower number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, as MySQLiteOpenHelper passes, existing tables are skipped; with
        // false, as onCreate passes, an existing table makes the CREATE fail.
        OperatorInfoDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        RemarkEntityDao.createTable(db, ifNotExists);
        LocalPrinterDao.createTable(db, ifNotExists);
        PrinterNewEntityDao.createTable(db, ifNotExists);
        PrintTemplateEntityDao.createTable(db, ifNotExists);
        OrderDetailInfoDao.createTable(db, ifNotExists);
        NotificationSettingEntityDao.createTable(db, ifNotExists);
        CustomPayTypeEntityDao.createTable(db, ifNotExists);
        HistoryRecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        OperatorInfoDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        RemarkEntityDao.dropTable(db, ifExists);
        LocalPrinterDao.dropTable(db, ifExists);
        PrinterNewEntityDao.dropTable(db, ifExists);
        PrintTemplateEntityDao.dropTable(db, ifExists);
        OrderDetailInfoDao.dropTable(db, ifExists);
        NotificationSettingEntityDao.dropTable(db, ifExists);
        CustomPayTypeEntityDao.dropTable(db, ifExists);
        HistoryRecordDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase and delegates to the
        // Database constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(OperatorInfoDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(RemarkEntityDao.class);
        registerDaoClass(LocalPrinterDao.class);
        registerDaoClass(PrinterNewEntityDao.class);
        registerDaoClass(PrintTemplateEntityDao.class);
        registerDaoClass(OrderDetailInfoDao.class);
        registerDaoClass(NotificationSettingEntityDao.class);
        registerDaoClass(CustomPayTypeEntityDao.class);
        registerDaoClass(HistoryRecordDao.class);
    }

    /** The DAO classes of all tables, for schema migration. */
    public Set<Class<? extends AbstractDao<?, ?>>> getDaoClasses() {
        // Returns the key set of the shared config map, which is a view of the map rather than a
        // copy, so callers should only read it.
        return daoConfigMap.keySet();
    }

    public DaoSession newSession() {
        // The default session uses a session identity scope, so loading the same key twice in one
        // session returns the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only for a new database file, where no table
            // exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table, losing all stored rows, and then recreates the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
