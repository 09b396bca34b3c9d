// Stand-in for io.realm.RealmResults (Realm Java): the rows a query of the stand-in store
// (Realm.java) found, in stored order.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * A query over these rows only.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(clazz, new ArrayList<>(rows));
    }

    /**
     * Deletes every row of these results from the store; the results are empty afterwards.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = !rows.isEmpty();
        for (E row : rows) {
            row.deleteFromRealm();
        }
        rows.clear();
        return deleted;
    }
}
