/*
 * Stand-in for Realm's model base class (io.realm, not served for the JVM).
 */
package io.realm;

/**
 * Lacks Realm's instance methods, such as isValid and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
