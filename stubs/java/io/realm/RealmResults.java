// Stand-in for Realm Java's RealmResults: a live list view of a query over the in-process store, written for this app (Realm runs only on devices).
package io.realm;

import java.util.AbstractList;

/** Every size() and get() re-runs the query, so the list reflects later writes and deletions. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.matches().get(location);
    }

    @Override
    public int size() {
        return query.matches().size();
    }

    /** Deletes the matching rows from the store; needs an open write transaction. */
    @Override
    public void clear() {
        query.deleteMatches();
    }
}
