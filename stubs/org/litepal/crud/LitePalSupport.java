/*
 * Stand-in for LitePal's model base class (org.litepal), which no package registry serves here:
 * save() inserts a new record, or updates the record whose "id" the model already has.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Saves the fields LitePal.columns picks, updating by a positive id or else inserting; a
 * reflection failure throws here, unlike LitePal, whose save() returns false.
 */
public class LitePalSupport {

    public boolean save() {
        try {
            String table = LitePal.table(getClass());
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columns(getClass())) {
                String name = field.getName();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
            Field idField = getClass().getDeclaredField("id");
            idField.setAccessible(true);
            long id = idField.getLong(this);
            if (id > 0) {
                return LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = LitePal.getDatabase().insert(table, null, values);
            idField.setLong(this, id);
            return id != -1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
