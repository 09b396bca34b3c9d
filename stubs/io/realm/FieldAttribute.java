// Stand-in for io.realm.FieldAttribute (Realm Java): the attribute the app's migration gives a
// column. Only the one the app names is here.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
