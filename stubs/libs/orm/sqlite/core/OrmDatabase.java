// Part of the in-house ORM (a small ORM over Android's SQLite; no registry serves it): opens a
// database at a version (reporting upgrades to a listener), creates tables from annotated
// classes, and runs SQL, each statement in a transaction when transactions are allowed.
package orm.sqlite.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.orm.db.model.annotation.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import orm.annotation.Foreign;
import orm.annotation.Id;
import orm.annotation.Table;
import orm.annotation.Transient;

public class OrmDatabase {

    public interface UpgradeListener {
        void onUpgrade(OrmDatabase db, int oldVersion, int newVersion);
    }

    private SQLiteDatabase db;
    private boolean allowTransaction;
    private boolean debug;

    private OrmDatabase() {
    }

    public static OrmDatabase create(Context context, String name, int version, final UpgradeListener listener) {
        final OrmDatabase orm = new OrmDatabase();
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                if (listener != null) {
                    orm.db = sqLiteDatabase;
                    listener.onUpgrade(orm, oldVersion, newVersion);
                }
            }
        };
        orm.db = helper.getWritableDatabase();
        return orm;
    }

    public void setAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Creates the table of type if it does not exist: named by @Table (else the class name), one
     * column per stored field (not static, transient or @Transient; @Id or @PrimaryKey is the
     * primary key; a @Foreign field is stored as its referenced field, under its column name).
     */
    public void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
        boolean first = true;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String column = columnDefinition(field);
                if (column != null) {
                    sql.append(first ? "" : ", ").append(column);
                    first = false;
                }
            }
        }
        execSql(sql.append(")").toString());
    }

    public void execSql(String sql) {
        if (debug) {
            Log.d("OrmDatabase", sql);
        }
        if (!allowTransaction) {
            db.execSQL(sql);
            return;
        }
        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static String columnDefinition(Field field) {
        int modifiers = field.getModifiers();
        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Transient.class)) {
            return null;
        }
        Foreign foreign = field.getAnnotation(Foreign.class);
        if (foreign != null) {
            String type = "TEXT";
            for (Class<?> c = field.getType(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    type = sqlType(c.getDeclaredField(foreign.foreign()).getType());
                    break;
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            return quote(foreign.column()) + " " + (type != null ? type : "TEXT");
        }
        String type = sqlType(field.getType());
        if (type == null) {
            return null;
        }
        boolean key = field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(PrimaryKey.class);
        return quote(field.getName()) + " " + type + (key ? " PRIMARY KEY" : "");
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
