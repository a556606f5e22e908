/*
 * Stand-in for Realm (io.realm, not served for the JVM: its engine is native): one in-memory store
 * of the model objects, shared by every instance. Writing an object also writes the models it
 * links, and an object replaces the stored one with the same @PrimaryKey value.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    /** Objects by class, each class keyed by its primary key value, or by the object itself. */
    private static final Map<Class<?>, Map<Object, Object>> STORE = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            store(object, new IdentityHashMap<>());
        }
        return object;
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (STORE) {
            IdentityHashMap<Object, Boolean> seen = new IdentityHashMap<>();
            for (RealmModel object : objects) {
                store(object, seen);
            }
        }
    }

    /** The store keeps its objects past any instance's close, so the object itself serves. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return object;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    @Override
    public void close() {
    }

    /** The stored objects of the class, in the order they were first written. */
    static <E> List<E> all(Class<E> clazz) {
        synchronized (STORE) {
            Map<Object, Object> objects = STORE.get(clazz);
            List<E> list = new ArrayList<>();
            if (objects != null) {
                for (Object object : objects.values()) {
                    list.add(clazz.cast(object));
                }
            }
            return list;
        }
    }

    private static void store(Object object, IdentityHashMap<Object, Boolean> seen) {
        if (object == null || seen.put(object, Boolean.TRUE) != null) {
            return;
        }
        Object key = new Identity(object);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = value instanceof Number ? Long.valueOf(((Number) value).longValue()) : value;
            } else if (value instanceof RealmModel) {
                store(value, seen);
            } else if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmModel) {
                        store(item, seen);
                    }
                }
            }
        }
        STORE.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(key, object);
    }

    /** The instance fields of the class and its superclasses. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keys an object without a primary key by its identity. */
    private static final class Identity {
        private final Object object;

        Identity(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }
}
