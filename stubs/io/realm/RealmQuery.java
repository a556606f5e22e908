/*
 * Stand-in for Realm's query (io.realm, not served for the JVM): conditions on the stored objects'
 * fields, read by name.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return where(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return where(fieldName, (Object[]) values);
    }

    /**
     * Returns a fixed snapshot, where Realm's results update live as the store changes.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : Realm.all(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(object))) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    public long count() {
        return findAll().size();
    }

    /** Null when no object matches. */
    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The field's value must equal one of the values. */
    private RealmQuery<E> where(String fieldName, Object... values) {
        Field field = field(clazz, fieldName);
        conditions.add(object -> Arrays.stream(values).anyMatch(value -> same(Realm.get(field, object), value)));
        return this;
    }

    /**
     * Matches only a field of the class itself, not a dotted path through a link as Realm accepts.
     */
    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    /** Numbers are equal by value, whatever their boxed types. */
    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }
}
