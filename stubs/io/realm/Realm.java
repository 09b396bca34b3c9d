// Stand-in for io.realm.Realm (Realm Java). Realm is served by the registry, but its native core
// does not load on the JVM under Robolectric, so this small store does the work the app asks of
// it: the rows live in memory while the app runs and are written to a file under the app's files
// dir after each transaction. Written from the app's calls only.
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A handle on the store named by a configuration. Every handle on the same file shares one store,
 * so an object changed through one handle is seen through the others.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext = null;
    private static RealmConfiguration defaultConfiguration = null;
    private static final Map<String, RealmStore> stores = new HashMap<>();

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Called once when the app starts. Open stores are forgotten, so the next handle reads its
     * file again, as a new process would.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        stores.clear();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default configuration was set.");
        }
        File file = new File(applicationContext.getFilesDir(), defaultConfiguration.getName());
        RealmStore store = stores.get(file.getAbsolutePath());
        if (store == null) {
            store = RealmStore.open(file, defaultConfiguration);
            stores.put(file.getAbsolutePath(), store);
        }
        return new Realm(store);
    }

    /**
     * Runs the transaction and writes the store to its file. If the transaction throws, every
     * change it made is undone and the exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            String before = store.toJson();
            try {
                transaction.execute(this);
                store.save();
            } catch (RuntimeException | Error e) {
                store.restore(before);
                throw e;
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, store.objects(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    /**
     * The store stays open for the other handles; this handle holds nothing of its own.
     */
    public void close() {
    }
}
