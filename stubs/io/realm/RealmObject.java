// Stand-in for io.realm.RealmObject (Realm Java): the base of the app's stored classes
// (CartData, WholesaleCartData). An object handed out by the stand-in store (Realm.java) is one of
// its rows, so its setters change the row itself; the store writes it at the end of the
// transaction.
package io.realm;

public abstract class RealmObject {

    /** The store that holds this object as a row, or null for an object made with new. */
    transient RealmStore realmStore = null;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("This object is not stored in a Realm.");
        }
        realmStore.delete(this);
    }
}
