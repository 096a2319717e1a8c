package com.dormetia.xiaojingling.newsi.model.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormetia.xiaojingling.newsi.model.greendao.dao.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the stored rows on a schema upgrade: creates new tables and adds new columns instead of
 * dropping the tables as DevOpenHelper does.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
        for (Class<? extends AbstractDao<?, ?>> daoClass : new DaoMaster(db).getDaoClasses()) {
            DaoConfig config = new DaoConfig(db, daoClass);
            Set<String> columns = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + config.tablename + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            for (Property property : config.properties) {
                if (!columns.contains(property.columnName)) {
                    // For example, a missing int property PAY_METHOD in custom_pay_type_tb becomes
                    // ADD COLUMN "PAY_METHOD" INTEGER NOT NULL DEFAULT 0.
                    db.execSQL("ALTER TABLE \"" + config.tablename + "\" ADD COLUMN \"" + property.columnName + "\" "
                            + sqlType(property.type));
                }
            }
        }
    }

    /**
     * Maps a property type to a column type: String to TEXT, float and double in either form to
     * REAL, other primitives to a NOT NULL integer, and any other type to a nullable INTEGER.
     * SQLite refuses to add a NOT NULL column without a non-null default.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // Primitive columns are read without a null check, so they get a default.
        return type.isPrimitive() ? "INTEGER NOT NULL DEFAULT 0" : "INTEGER";
    }
}
