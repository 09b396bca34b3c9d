// Stand-in for io.realm.RealmObjectSchema (Realm Java): one stored table of the stand-in store
// (Realm.java) as a migration sees it.
package io.realm;

public class RealmObjectSchema {

    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore.Table table) {
        this.table = table;
    }

    /**
     * Adds a column; rows already stored get null, or zero/false for a primitive type. A null or
     * empty attribute list adds a plain column.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean primaryKey = false;
        if (attributes != null) {
            for (FieldAttribute attribute : attributes) {
                primaryKey |= attribute == FieldAttribute.PRIMARY_KEY;
            }
        }
        table.addColumn(fieldName, fieldType, primaryKey);
        return this;
    }
}
