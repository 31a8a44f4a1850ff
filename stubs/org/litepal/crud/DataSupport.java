// Replacement for LitePal's DataSupport (the library is not served): see README. Stores models in
// Android's SQLite, one table per model class, one column per field.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A model class extends this to be kept in the database "litepal.db". Its table is named after the
 * class and is created, with an id column and a column for each of its own non-static fields of
 * type String, int, long, boolean, float or double, the first time the class is used. Conditions
 * are an SQL where clause with ? placeholders followed by their values.
 */
public class DataSupport {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<Class<?>> CREATED = new HashSet<>();

    private long id;

    /** Inserts a new row, or updates this model's row once it has been saved. */
    public synchronized boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            Object value = read(field, this);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        if (id > 0) {
            return db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(table(getClass()), null, values);
        return id > 0;
    }

    /** Deletes this model's row; returns the number of rows deleted. */
    public synchronized int delete() {
        if (id <= 0) {
            return 0;
        }
        int deleted = database(getClass()).delete(table(getClass()), "id = ?", new String[]{String.valueOf(id)});
        id = 0;
        return deleted;
    }

    /**
     * Takes no ids, unlike LitePal's findAll, which can limit the result to given ids.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return where().findFirst(modelClass);
    }

    /** Deletes the rows of the model class that match the conditions, or all of them without. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), clause(conditions), arguments(conditions));
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /** A query by conditions, read into the model class that {@code find} is given. */
    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, null);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> found = query(modelClass, "1");
            return found.isEmpty() ? null : found.get(0);
        }

        private <T> List<T> query(Class<T> modelClass, String limit) {
            List<T> models = new ArrayList<>();
            Cursor cursor = database(modelClass).query(table(modelClass), null, clause(conditions),
                    arguments(conditions), null, null, "id", limit);
            try {
                while (cursor.moveToNext()) {
                    models.add(fromCursor(modelClass, cursor));
                }
            } finally {
                cursor.close();
            }
            return models;
        }
    }

    private static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            ((DataSupport) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> type = field.getType();
                Object value;
                if (cursor.isNull(index)) {
                    continue;
                } else if (type == String.class) {
                    value = cursor.getString(index);
                } else if (type == int.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class) {
                    value = cursor.getLong(index);
                } else if (type == boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (type == float.class) {
                    value = cursor.getFloat(index);
                } else {
                    value = cursor.getDouble(index);
                }
                field.set(model, value);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] arguments = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, arguments, 0, arguments.length);
        return arguments;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                // Date, short, char, byte and associated models are skipped here, though LitePal
                // stores them.
                boolean stored = type == String.class || type == int.class || type == long.class
                        || type == boolean.class || type == float.class || type == double.class;
                if (stored && !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object read(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            helperContext = context;
            CREATED.clear();
            // The name and version are fixed here, where LitePal reads them from litepal.xml in
            // the assets.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (CREATED.add(modelClass)) {
            // Tables are made on each class's first use, while LitePal makes those of
            // litepal.xml's mapping list when the database is created.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                Class<?> type = field.getType();
                String sqlType = type == String.class ? "TEXT"
                        : type == float.class || type == double.class ? "REAL" : "INTEGER";
                sql.append(", ").append(field.getName()).append(' ').append(sqlType);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
