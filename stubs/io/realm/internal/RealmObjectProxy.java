/*
 * Stand-in for Realm's managed-object type (io.realm, not served for the JVM). The stand-in store
 * keeps the model objects themselves, so no object is one of these.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
