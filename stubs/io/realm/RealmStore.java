// Part of the stand-in for Realm Java (see Realm.java): the store itself. Each table keeps its
// columns, its primary key and its rows; the whole store is written as JSON to one file under the
// app's files dir, so the rows survive a restart. A table's rows become objects of the app's class
// the first time that class is used; a file whose stored version is older than the configuration's
// is handed to the configuration's migration first.
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Realm keeps its data in a native binary file and hands out managed proxy objects; here the file
 * is JSON text and each row is a plain instance of the app's class, filled by reflection.
 */
final class RealmStore {

    static final class Table {
        final String name;
        String primaryKey = null;
        /** Column name to the name of its Java type. */
        final Map<String, String> columns = new LinkedHashMap<>();
        /** The rows as read from the file, kept until the table's class is first used. */
        final List<JSONObject> storedRows = new ArrayList<>();
        /** The rows as objects of the table's class, once it is known. */
        List<RealmObject> objects = null;

        Table(String name) {
            this.name = name;
        }

        void addColumn(String columnName, Class<?> type, boolean isPrimaryKey) {
            columns.put(columnName, type.getName());
            if (isPrimaryKey) {
                primaryKey = columnName;
            }
            Object value = defaultValue(type);
            for (JSONObject row : storedRows) {
                if (!row.has(columnName)) {
                    put(row, columnName, value);
                }
            }
        }
    }

    private final File file;
    private long version;
    private final Map<String, Table> tables = new LinkedHashMap<>();

    private RealmStore(File file) {
        this.file = file;
    }

    static RealmStore open(File file, RealmConfiguration configuration) {
        RealmStore store = new RealmStore(file);
        store.version = configuration.getSchemaVersion();
        if (file.exists()) {
            try {
                store.load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
            if (store.version > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("The file's schema version " + store.version
                        + " is newer than " + configuration.getSchemaVersion());
            }
            if (store.version < configuration.getSchemaVersion()) {
                if (configuration.getMigration() == null) {
                    // Realm reports this case with a RealmMigrationNeededException; this stub
                    // throws IllegalStateException instead.
                    throw new IllegalStateException("Migration is required from schema version " + store.version);
                }
                configuration.getMigration().migrate(new DynamicRealm(store), store.version, configuration.getSchemaVersion());
                store.version = configuration.getSchemaVersion();
                store.save();
            }
        }
        return store;
    }

    synchronized Table table(String name) {
        return tables.get(name);
    }

    synchronized Table addTable(String name) {
        Table table = new Table(name);
        tables.put(name, table);
        return table;
    }

    /**
     * The live rows of the class's table. A table the file does not hold yet is made from the
     * class's fields, with the field "id" as its primary key when the class has one. A stored
     * table must hold every field of the class, or a migration is missing.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
        Table table = tables.get(clazz.getSimpleName());
        if (table == null) {
            table = addTable(clazz.getSimpleName());
            for (Field field : fields(clazz)) {
                // The field named "id" becomes the primary key. Realm does not go by the name: it
                // takes the key only from the field marked with @PrimaryKey.
                table.addColumn(field.getName(), field.getType(), field.getName().equals("id"));
            }
        }
        if (table.objects == null) {
            for (Field field : fields(clazz)) {
                if (!table.columns.containsKey(field.getName())) {
                    // Realm checks the stored schema against the classes when the file is opened
                    // and throws RealmMigrationNeededException. This stub checks only when a class
                    // is first used, and throws IllegalStateException.
                    throw new IllegalStateException("Migration is required: field '" + field.getName()
                            + "' is not in the stored table " + table.name);
                }
            }
            table.objects = new ArrayList<>();
            for (JSONObject row : table.storedRows) {
                E object = newInstance(clazz);
                for (Field field : fields(clazz)) {
                    set(field, object, row.isNull(field.getName()) ? null : row.opt(field.getName()));
                }
                object.realmStore = this;
                table.objects.add(object);
            }
            table.storedRows.clear();
        }
        return (List<E>) table.objects;
    }

    /**
     * There is no check that a transaction is open. Realm throws IllegalStateException when an
     * object is created outside a write transaction. Realm also throws
     * RealmPrimaryKeyConstraintException for a duplicate key, where this stub throws
     * IllegalArgumentException.
     */
    synchronized <E extends RealmObject> E create(Class<E> clazz, Object primaryKeyValue) {
        List<E> rows = objects(clazz);
        Table table = tables.get(clazz.getSimpleName());
        if (table.primaryKey == null) {
            throw new IllegalArgumentException(table.name + " has no primary key");
        }
        Field keyField = field(clazz, table.primaryKey);
        for (E row : rows) {
            Object key = get(keyField, row);
            if (key != null && key.toString().equals(String.valueOf(primaryKeyValue))) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        E object = newInstance(clazz);
        set(keyField, object, primaryKeyValue);
        object.realmStore = this;
        rows.add(object);
        return object;
    }

    synchronized void delete(RealmObject object) {
        for (Table table : tables.values()) {
            if (table.objects != null) {
                for (Iterator<RealmObject> it = table.objects.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                    }
                }
            }
        }
        // The object keeps its field values and can still be read. In Realm, a deleted object
        // becomes invalid and reading it throws IllegalStateException.
        object.realmStore = null;
    }

    synchronized String toJson() {
        JSONObject root = new JSONObject();
        JSONObject tablesJson = new JSONObject();
        put(root, "version", version);
        for (Table table : tables.values()) {
            JSONObject tableJson = new JSONObject();
            put(tableJson, "primaryKey", table.primaryKey);
            put(tableJson, "columns", new JSONObject(table.columns));
            JSONArray rows = new JSONArray();
            if (table.objects == null) {
                for (JSONObject row : table.storedRows) {
                    rows.put(row);
                }
            } else {
                for (RealmObject object : table.objects) {
                    JSONObject row = new JSONObject();
                    for (String column : table.columns.keySet()) {
                        Field field = findField(object.getClass(), column);
                        put(row, column, field != null ? get(field, object) : null);
                    }
                    rows.put(row);
                }
            }
            put(tableJson, "rows", rows);
            put(tablesJson, table.name, tableJson);
        }
        put(root, "tables", tablesJson);
        return root.toString();
    }

    /**
     * Puts the store back to an earlier toJson(); objects handed out before are no longer rows.
     */
    synchronized void restore(String json) {
        // A Realm rollback brings objects read before the transaction back to their stored state.
        // Here those objects are detached instead, and they keep whatever values the failed
        // transaction gave them.
        for (Table table : tables.values()) {
            if (table.objects != null) {
                for (RealmObject object : table.objects) {
                    object.realmStore = null;
                }
            }
        }
        tables.clear();
        load(json);
    }

    synchronized void save() {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(toJson().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }

    private void load(String json) {
        try {
            JSONObject root = new JSONObject(json);
            version = root.getLong("version");
            JSONObject tablesJson = root.getJSONObject("tables");
            for (Iterator<String> names = tablesJson.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject tableJson = tablesJson.getJSONObject(name);
                Table table = addTable(name);
                table.primaryKey = tableJson.isNull("primaryKey") ? null : tableJson.getString("primaryKey");
                JSONObject columns = tableJson.getJSONObject("columns");
                for (Iterator<String> columnNames = columns.keys(); columnNames.hasNext(); ) {
                    String column = columnNames.next();
                    table.columns.put(column, columns.getString(column));
                }
                JSONArray rows = tableJson.getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) {
                    table.storedRows.add(rows.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** The stored fields of a class: its own and its superclasses' up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        Field field = findField(clazz, name);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
        }
        return field;
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        Class<?> type = field.getType();
        Object converted;
        if (value == null) {
            converted = defaultValue(type);
        } else if (type == String.class) {
            converted = value.toString();
        } else if (type == int.class || type == Integer.class) {
            converted = ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            converted = ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            converted = ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            converted = ((Number) value).floatValue();
        } else {
            converted = value;
        }
        try {
            field.set(object, converted);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == double.class) {
            return 0d;
        } else if (type == float.class) {
            return 0f;
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getSimpleName() + " needs a public no-argument constructor", e);
        }
    }

    private static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
