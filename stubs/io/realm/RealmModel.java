/*
 * Stand-in for Realm's model marker (io.realm, not served for the JVM): what Realm stores.
 */
package io.realm;

public interface RealmModel {
}
