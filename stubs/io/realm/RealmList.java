/*
 * Stand-in for Realm's list of linked models (io.realm, not served for the JVM): a plain list.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /**
     * Sorts even an unmanaged list, for which Realm's own sort throws
     * UnsupportedOperationException.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sorted(this, fieldName, sortOrder);
    }

    /** A sorted copy of the objects, by the field's value; nulls come first when ascending. */
    @SuppressWarnings("unchecked")
    static <E> RealmResults<E> sorted(Collection<E> objects, String fieldName, Sort sortOrder) {
        List<E> list = new ArrayList<>(objects);
        if (!list.isEmpty()) {
            Field field = RealmQuery.field(list.get(0).getClass(), fieldName);
            Comparator<E> order = Comparator.comparing(
                    object -> (Comparable<Object>) Realm.get(field, object),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            list.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return new RealmResults<>(list);
    }
}
