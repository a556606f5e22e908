/*
 * Stand-in for Realm's query results (io.realm, not served for the JVM): the objects found, in
 * store order.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> objects;

    /**
     * Wraps a fixed list, so it never updates as Realm's live results do.
     */
    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return RealmList.sorted(this, fieldName, sortOrder);
    }
}
