// Stand-in for io.realm.DynamicRealm (Realm Java): what a migration gets, the stored schema of
// the stand-in store (Realm.java) while it is being migrated.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
