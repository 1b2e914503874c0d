/*
 * Stand-in for the LitePal ORM library (org.litepal), which no package registry serves here.
 * It keeps only the calls this app makes: each model class gets a table of its own name in the
 * app's SQLite database, with an "id" key and one column for each other field of the class.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /** Called by LitePalApplication when the app starts. */
    public static void initialize(Context appContext) {
        context = appContext;
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public static SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** The model's fields that are stored, "id" left out. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Creates the model's table on first use and returns its name. */
    public static String table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName());
        }
        getDatabase().execSQL(sql.append(")").toString());
        return modelClass.getSimpleName();
    }

    /** All records of the class, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> records = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(table(modelClass), null, null, null, null, null, "id")) {
            Field id = modelClass.getDeclaredField("id");
            id.setAccessible(true);
            List<Field> columns = columns(modelClass);
            while (cursor.moveToNext()) {
                T record = modelClass.getDeclaredConstructor().newInstance();
                id.setLong(record, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(column)) {
                        continue;
                    } else if (type == int.class) {
                        field.setInt(record, cursor.getInt(column));
                    } else if (type == long.class) {
                        field.setLong(record, cursor.getLong(column));
                    } else if (type == double.class) {
                        field.setDouble(record, cursor.getDouble(column));
                    } else if (type == boolean.class) {
                        field.setBoolean(record, cursor.getInt(column) != 0);
                    } else {
                        field.set(record, cursor.getString(column));
                    }
                }
                records.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return records;
    }

    public static int deleteAll(Class<?> modelClass) {
        return getDatabase().delete(table(modelClass), null, null);
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }
}
