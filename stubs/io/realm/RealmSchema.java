// Stand-in for io.realm.RealmSchema (Realm Java): the tables of the stand-in store's file
// (Realm.java), for a migration to read and change.
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * Returns the stored table of that class name, or null when the file has none.
     */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.table(className);
        return table == null ? null : new RealmObjectSchema(table);
    }

    public RealmObjectSchema create(String className) {
        if (store.table(className) != null) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(store.addTable(className));
    }
}
