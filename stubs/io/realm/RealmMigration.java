// Stand-in for io.realm.RealmMigration (Realm Java). The stand-in store (Realm.java) calls it when
// the version stored in its file is older than the configuration's schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
